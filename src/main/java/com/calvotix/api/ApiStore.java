/*
 * Declares the app's REST calls for Retrofit, which builds an implementation from these
 * annotations: sign-in and registration, profile reads and edits, paged user lists, blocking and
 * favorites, and sending chat messages. Each method returns a Flowable of the shared Response
 * wrapper, and with Retrofit's RxJava 2 call adapter no request is made until that Flowable is
 * subscribed. Most calls after sign-in carry the session token as a `_token` body field rather
 * than a header. Form-encoded calls drop any @Field argument passed as null, so optional values
 * can be left out by passing null.
 */
package com.calvotix.api;

import com.calvotix.api.model.Response;
import com.calvotix.model.BootMe;
import com.calvotix.model.FeaturedItem;
import com.calvotix.model.User;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Every path below is relative, so it is appended to the base URL the Retrofit instance is built
 * with; a path beginning with a slash would instead resolve from the host root.
 */
public interface ApiStore {

    /**
     * Base URLs for the API; each ends with a slash, which Retrofit requires of a base URL so that
     * relative paths extend its last segment instead of replacing it.
     */
    String BASE_URL = "http://192.168.168.114/chitchat/public/api/v1/";
    String BASE_URL_2 = "http://dev.example/app/public/api/v1/";
    String BASE_URL_3 = "https://panel.example/api/v1/";


    //    auth

    @GET("boot-me-up")
    Flowable<Response<BootMe>> boot_me();

    // Login
    @FormUrlEncoded
    @POST("login")
    Flowable<Response<User>> login(@Field("email") String email,
                                   @Field("password") String password,
                                   @Field("device_token") String device_token,
                                   @Field("device_type") String device_type);

    // Facebook Login
    @FormUrlEncoded
    @POST("fb-login")
    Flowable<Response<User>> facebook_login(@Field("facebook_token") String facebook_token,
                                            @Field("device_token") String device_token,
                                            @Field("device_type") String device_type);

    // Logout
    @FormUrlEncoded
    @POST("logout")
    Flowable<Response<Object>> logout(@Field("_token") String token);

    // Register
    @FormUrlEncoded
    @POST("register")
    Flowable<Response<Object>> register(@Field("email") String email,
                                        @Field("password") String password,
                                        @Field("username") String username,
                                        @Field("full_name") String full_name,
                                        @Field("user_type") String user_type,
                                        @Field("paypal_email") String paypal_email,
                                        @Field("business_name") String business_name,
                                        @Field("type_of_business") String type_of_business,
                                        @Field("exemption_codes") String exemption_codes,
                                        @Field("address") String address,
                                        @Field("city") String city,
                                        @Field("business_state") Integer business_state,
                                        @Field("postal_code") String postal_code,
                                        @Field("account_no") String account_no,
                                        @Field("tax_id") String tax_id,
                                        @Field("facebook_token") String facebook_token);

    // Reset Password
    @FormUrlEncoded
    @POST("reset-password")
    Flowable<Response<Object>> reset_password(@Field("email") String email);


    //    account
    @FormUrlEncoded
    @POST("profile/me")
    Flowable<Response<User>> my_profile(@Field("_token") String token);

    /**
     * The user id is substituted into the URL path, where Retrofit percent-encodes it and rejects
     * a null value with an exception; the token still goes in the form body.
     */
    @FormUrlEncoded
    @POST("profile/view/{user_id}")
    Flowable<Response<User>> user_profile(@Path("user_id") String user_id,
                                          @Field("_token") String token);

    /**
     * Sent as multipart because the avatar is a file part built by the caller. The String and
     * Integer parts are turned into request bodies by the converter registered with Retrofit, and
     * any part whose argument is null is left out of the request, so unchanged fields can be
     * skipped.
     */
    @Multipart
    @POST("profile/update")
    Flowable<Response<User>> profile_update(@Part("_token") String _token,
                                            @Part("old_pwd") String old_pwd,
                                            @Part("password") String password,
                                            @Part("full_name") String full_name,
                                            @Part("email") String email,
                                            @Part("gender") String gender,
                                            @Part("age") String age,
                                            @Part("horoscope") String horoscope,
                                            @Part("race") String race,
                                            @Part("about_me") String about_me,
                                            @Part("education") String education,
                                            @Part("profession") Integer profession,
                                            @Part("location") String location,
                                            @Part("country") Integer country,
                                            @Part("state") Integer state,
                                            @Part("website") String website,
                                            @Part("paypal_email") String paypal_email,
                                            @Part("notifications") Integer notifications,
                                            @Part("incoming_messages") Integer incoming_messages,
                                            @Part("pricing") String pricing,
                                            @Part("device_token") String device_token,
                                            @Part MultipartBody.Part avatar);

    /**
     * Sends the same business fields that register accepts, for an account that already exists and
     * is identified only by its token; business_state is a boxed Integer, so it can be null and
     * omitted.
     */
    @FormUrlEncoded
    @POST("profile/upgrade")
    Flowable<Response<User>> upgrade_user(@Field("_token") String _token,
                                          @Field("paypal_email") String paypal_email,
                                          @Field("business_name") String business_name,
                                          @Field("type_of_business") String type_of_business,
                                          @Field("exemption_codes") String exemption_codes,
                                          @Field("address") String address,
                                          @Field("city") String city,
                                          @Field("business_state") Integer business_state,
                                          @Field("postal_code") String postal_code,
                                          @Field("account_no") String account_no,
                                          @Field("tax_id") String tax_id);

    /**
     * Only the token is sent; the reply carries a User, as with upgrade.
     */
    @FormUrlEncoded
    @POST("profile/downgrade")
    Flowable<Response<User>> downgrade_user(@Field("_token") String _token);

    /**
     * credits is a primitive int, so it is always sent, written as decimal text such as
     * credits=50.
     */
    @FormUrlEncoded
    @POST("profile/recharge")
    Flowable<Response<Object>> recharge(@Field("_token") String _token,
                                        @Field("credits") int credits);

    /**
     * Any of the four URLs or the information text can be passed as null and is then left out of
     * the form.
     */
    @FormUrlEncoded
    @POST("profile/verify")
    Flowable<Response<Object>> verify(@Field("_token") String _token,
                                      @Field("facebook_url") String facebook_url,
                                      @Field("twitter_url") String twitter_url,
                                      @Field("instagram_url") String instagram_url,
                                      @Field("website_url") String website_url,
                                      @Field("information") String information);

    /**
     * Here page comes before limit in the argument list, while the followers, friends and
     * favorites calls take limit first; the form names decide what the server sees, so callers
     * must follow each method's own order.
     */
    @FormUrlEncoded
    @POST("list/featured")
    Flowable<Response<List<FeaturedItem>>> list_featured(@Field("_token") String _token,
                                                         @Field("page") String page,
                                                         @Field("limit") String limit);

    /**
     * The Java parameter named followers_of_user_id is sent under the form key user_id, naming
     * whose followers to list.
     */
    @FormUrlEncoded
    @POST("list/followers")
    Flowable<Response<List<FeaturedItem>>> list_followers(@Field("_token") String _token,
                                                          @Field("user_id") String followers_of_user_id,
                                                          @Field("limit") String limit,
                                                          @Field("page") String page);

    /**
     * As with followers, the owner of the friend list is sent under the key user_id.
     */
    @FormUrlEncoded
    @POST("list/friends")
    Flowable<Response<List<FeaturedItem>>> list_friends(@Field("_token") String _token,
                                                        @Field("user_id") String friends_of_user_id,
                                                        @Field("limit") String limit,
                                                        @Field("page") String page);

    /**
     * user_id is a primitive int here, so unlike the String arguments it can never be omitted and
     * is always sent; it sits between limit and page in the argument order.
     */
    @FormUrlEncoded
    @POST("list/favorites")
    Flowable<Response<List<FeaturedItem>>> list_favorite(@Field("_token") String _token,
                                                         @Field("limit") String limit,
                                                         @Field("user_id") int user_id,
                                                         @Field("page") String page);

    /**
     * Every filter is optional: a null String or Integer drops that field, so a call with only
     * search and the paging values narrows by text alone. country and state are boxed Integers, so
     * they too can be null.
     */
    @FormUrlEncoded
    @POST("list/search")
    Flowable<Response<List<FeaturedItem>>> list_search(@Field("_token") String _token,
                                                       @Field("search") String search,
                                                       @Field("age") String age,
                                                       @Field("profession") String profession,
                                                       @Field("gender") String gender,
                                                       @Field("race") String race,
                                                       @Field("city") String city,
                                                       @Field("country") Integer country,
                                                       @Field("state") Integer state,
                                                       @Field("postal_code") String postal_code,
                                                       @Field("limit") String limit,
                                                       @Field("page") String page);

    /**
     * A GET with no token: the state id fills the path segment, so state_id 7 requests
     * list/cities/7, and the reply is a plain list of strings.
     */
    @GET("list/cities/{state_id}")
    Flowable<Response<List<String>>> cities(@Path("state_id") int state_id);

    /**
     * PUT with a form body: the token travels in the body and the target user in the path, and
     * unblock sends DELETE to the same path to undo it.
     */
    @FormUrlEncoded
    @PUT("block/{user_id}")
    Flowable<Response<Object>> block(@Field("_token") String _token,
                                     @Path("user_id") String user_id);

    @FormUrlEncoded
    @HTTP(method = "DELETE", hasBody = true, path = "block/{user_id}")
    Flowable<Response<Object>> unblock(@Field("_token") String _token,
                                       @Path("user_id") String user_id);

    /**
     * Mirrors block: PUT adds the user to favorites, and remove_favorite sends DELETE to the same
     * path.
     */
    @FormUrlEncoded
    @PUT("favorite/{user_id}")
    Flowable<Response<Object>> add_favorite(@Field("_token") String _token,
                                            @Path("user_id") String user_id);

    @FormUrlEncoded
    @HTTP(method = "DELETE", hasBody = true, path = "favorite/{user_id}")
    Flowable<Response<Object>> remove_favorite(@Field("_token") String _token,
                                               @Path("user_id") String user_id);


    //    chat
    @FormUrlEncoded
    @POST("chat/send")
    Flowable<Response<Object>> send_message(@Field("_token") String _token,
                                            @Field("send_to") int send_to,
                                            @Field("message") String message,
                                            @Field("message_type") String message_type,
                                            @Field("video_url") String video_url,
                                            @Field("requested_for") String requested_for,
                                            @Field("requested_type") String requested_type);


}
