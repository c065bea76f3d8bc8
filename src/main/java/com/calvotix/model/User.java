/*
 * Holds one user's profile, business and relationship data as public fields that Gson fills from
 * JSON keys and that plain getters and setters read and write. Most keys match the field names;
 * only token binds to a different key, "_token". The object travels between Android components as
 * a Parcelable: writeToParcel and the Parcel constructor must walk the same fields in the same
 * order with the same types, and CREATOR links that constructor to the framework. The state,
 * country, count, following and friend fields are not written to the parcel, so a rebuilt copy
 * holds Java defaults for them.
 */
package com.calvotix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {

    /**
     * The fields from here through is_friend are skipped by writeToParcel, toString and the Parcel
     * constructor, so a User read back from a Parcel has null texts, zero counts and false flags
     * here even when the sender had values.
     */
    @SerializedName("state_text")
    public String state_text;
    /**
     * Unannotated fields bind to the JSON key equal to the field name, so renaming one of these
     * fields also changes the key Gson reads.
     */
    public String business_state_id;
    public String business_state_text;
    public int country;
    @SerializedName("country_text")
    public String country_text;
    public int followers_count;
    public int following_count;
    public int friends_count;
    public boolean is_following;
    public boolean is_friend;

    /**
     * Nested object written last by writeParcelable; a null pricing is carried as null and read
     * back as null.
     */
    public Pricing pricing;

    public String business_name;
    public String type_of_business;
    public String exemption_codes;
    public String account_no;
    public String tax_id;
    public String address;
    public String city;
    public String state;
    public String postal_code;
    public String paypal_email;
    public boolean is_verified;
    public boolean is_favorite;
    public boolean is_blocked;
    public boolean is_self;

    /**
     * These annotations repeat the field names, so they keep the JSON keys fixed even if a field
     * is renamed; removing an annotation leaves the key tied to the field name.
     */
    @SerializedName("horoscope")
    public String horoscope;
    @SerializedName("education")
    public String education;
    @SerializedName("gender")
    public String gender;
    @SerializedName("race")
    public String race;
    @SerializedName("incoming_messages")
    public int incoming_messages;
    @SerializedName("location")
    public String location;
    @SerializedName("username")
    public String username;

    /**
     * Stored as a number, while profession_text holds its text from a separate key.
     */
    public int profession;
    @SerializedName("profession_text")
    public String profession_text;
    /**
     * Kept as text rather than a number, so callers must parse it themselves.
     */
    @SerializedName("age")
    public String age;
    @SerializedName("notifications")
    public int notifications;
    @SerializedName("about_me")
    public String about_me;
    @SerializedName("user_type")
    public String user_type;
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("full_name")
    public String full_name;
    /**
     * The one field whose JSON key differs from its name; getToken and setToken use the field
     * name.
     */
    @SerializedName("_token")
    public String token;
    @SerializedName("profile_picture")
    public String profile_picture;
    @SerializedName("email")
    public String email;

    public String website;

    public String getBusiness_state_text() {
        return business_state_text;
    }

    public void setBusiness_state_text(String business_state_text) {
        this.business_state_text = business_state_text;
    }

    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public String getCountry_text() {
        return country_text;
    }

    public void setCountry_text(String country_text) {
        this.country_text = country_text;
    }

    public String getState_text() {
        return state_text;
    }

    public void setState_text(String state_text) {
        this.state_text = state_text;
    }

    public int getFollowing_count() {
        return following_count;
    }

    public void setFollowing_count(int following_count) {
        this.following_count = following_count;
    }

    public int getFollowers_count() {
        return followers_count;
    }

    public void setFollowers_count(int followers_count) {
        this.followers_count = followers_count;
    }

    public int getFriends_count() {
        return friends_count;
    }

    public void setFriends_count(int friends_count) {
        this.friends_count = friends_count;
    }

    public boolean is_following() {
        return is_following;
    }

    public void setIs_following(boolean is_following) {
        this.is_following = is_following;
    }

    public boolean is_friend() {
        return is_friend;
    }

    public void setIs_friend(boolean is_friend) {
        this.is_friend = is_friend;
    }

    public Pricing getPricing() {
        return pricing;
    }

    public void setPricing(Pricing pricing) {
        this.pricing = pricing;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getType_of_business() {
        return type_of_business;
    }

    public void setType_of_business(String type_of_business) {
        this.type_of_business = type_of_business;
    }

    public String getExemption_codes() {
        return exemption_codes;
    }

    public void setExemption_codes(String exemption_codes) {
        this.exemption_codes = exemption_codes;
    }

    public String getAccount_no() {
        return account_no;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public String getTax_id() {
        return tax_id;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public String getPaypal_email() {
        return paypal_email;
    }

    public void setPaypal_email(String paypal_email) {
        this.paypal_email = paypal_email;
    }

    public boolean is_verified() {
        return is_verified;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public boolean is_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public boolean is_blocked() {
        return is_blocked;
    }

    public void setIs_blocked(boolean is_blocked) {
        this.is_blocked = is_blocked;
    }

    public boolean is_self() {
        return is_self;
    }

    public void setIs_self(boolean is_self) {
        this.is_self = is_self;
    }

    public int getProfession() {
        return profession;
    }

    public void setProfession(int profession) {
        this.profession = profession;
    }

    /**
     * Accessors from here on use camelCase names over snake_case fields; only the field names and
     * annotations decide the JSON keys.
     */
    public String getProfessionText() {
        return profession_text;
    }

    public void setProfessionText(String professionText) {
        this.profession_text = professionText;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHoroscope() {
        return horoscope;
    }

    public void setHoroscope(String horoscope) {
        this.horoscope = horoscope;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRace() {
        return race;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public int getIncomingMessages() {
        return incoming_messages;
    }

    public void setIncomingMessages(int incomingMessages) {
        this.incoming_messages = incomingMessages;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getNotifications() {
        return notifications;
    }

    public void setNotifications(int notifications) {
        this.notifications = notifications;
    }

    public String getAboutMe() {
        return about_me;
    }

    public void setAboutMe(String aboutMe) {
        this.about_me = aboutMe;
    }

    public String getUserType() {
        return user_type;
    }

    public void setUserType(String userType) {
        this.user_type = userType;
    }

    public String getUserId() {
        return user_id;
    }

    public void setUserId(String userId) {
        this.user_id = userId;
    }

    public String getFullName() {
        return full_name;
    }

    public void setFullName(String fullName) {
        this.full_name = fullName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getProfilePicture() {
        return profile_picture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profile_picture = profilePicture;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Exact, case-sensitive match of user_type against "business"; a User whose user_type is still
     * null, such as one from the no-arg constructor that was never filled, makes this call throw
     * NullPointerException.
     */
    public boolean isBussinessType() {
        return this.getUserType().equals("business");
    }

    /**
     * Same exact match against "normal"; any user_type other than "business" or "normal" makes
     * both checks return false.
     */
    public boolean isNormalType() {
        return this.getUserType().equals("normal");
    }

    @Override
    public int describeContents() {
        // Zero tells the framework the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.horoscope);
        dest.writeString(this.education);
        dest.writeString(this.gender);
        dest.writeString(this.race);
        dest.writeInt(this.incoming_messages);
        dest.writeString(this.location);
        dest.writeString(this.username);
        dest.writeInt(this.profession);
        dest.writeString(this.profession_text);
        dest.writeString(this.age);
        dest.writeInt(this.notifications);
        dest.writeString(this.about_me);
        dest.writeString(this.user_type);
        dest.writeString(this.user_id);
        dest.writeString(this.full_name);
        dest.writeString(this.token);
        dest.writeString(this.profile_picture);
        dest.writeString(this.email);
        dest.writeString(this.website);
        dest.writeString(this.business_name);
        dest.writeString(this.type_of_business);
        dest.writeString(this.exemption_codes);
        dest.writeString(this.account_no);
        dest.writeString(this.tax_id);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.postal_code);
        dest.writeString(this.paypal_email);
        // Each boolean goes as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.is_verified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_favorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_blocked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_self ? (byte) 1 : (byte) 0);
        // Passes the caller's flags through so Pricing writes itself under the same conditions as
        // this object.
        dest.writeParcelable(this.pricing, flags);
    }

    /**
     * Leaves every field at its Java default (null, 0 or false); Gson can use it to create a User
     * before filling fields from JSON.
     */
    public User() {
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them; fields it never reads keep
     * their defaults.
     */
    protected User(Parcel in) {
        this.horoscope = in.readString();
        this.education = in.readString();
        this.gender = in.readString();
        this.race = in.readString();
        this.incoming_messages = in.readInt();
        this.location = in.readString();
        this.username = in.readString();
        this.profession = in.readInt();
        this.profession_text = in.readString();
        this.age = in.readString();
        this.notifications = in.readInt();
        this.about_me = in.readString();
        this.user_type = in.readString();
        this.user_id = in.readString();
        this.full_name = in.readString();
        this.token = in.readString();
        this.profile_picture = in.readString();
        this.email = in.readString();
        this.website = in.readString();
        this.business_name = in.readString();
        this.type_of_business = in.readString();
        this.exemption_codes = in.readString();
        this.account_no = in.readString();
        this.tax_id = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.postal_code = in.readString();
        this.paypal_email = in.readString();
        this.is_verified = in.readByte() != 0;
        this.is_favorite = in.readByte() != 0;
        this.is_blocked = in.readByte() != 0;
        this.is_self = in.readByte() != 0;
        // Pricing's class loader lets the framework resolve the Pricing class named in the parcel.
        this.pricing = in.readParcelable(Pricing.class.getClassLoader());
    }

    /**
     * The framework finds this field by its name, so it must stay public, static and named CREATOR
     * for Users to be rebuilt from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            // Supplies a typed array when a User array is read from a Parcel.
            return new User[size];
        }
    };

    @Override
    public String toString() {
        // Lists the same fields that are parcelled, with pricing through its own toString, and
        // leaves out the state, country, count, following and friend fields.
        return "User{" +
                "horoscope='" + horoscope + '\'' +
                ", education='" + education + '\'' +
                ", gender='" + gender + '\'' +
                ", race='" + race + '\'' +
                ", incoming_messages=" + incoming_messages +
                ", location='" + location + '\'' +
                ", username='" + username + '\'' +
                ", profession=" + profession +
                ", profession_text='" + profession_text + '\'' +
                ", age='" + age + '\'' +
                ", notifications=" + notifications +
                ", about_me='" + about_me + '\'' +
                ", user_type='" + user_type + '\'' +
                ", user_id='" + user_id + '\'' +
                ", full_name='" + full_name + '\'' +
                ", token='" + token + '\'' +
                ", profile_picture='" + profile_picture + '\'' +
                ", email='" + email + '\'' +
                ", website='" + website + '\'' +
                ", business_name='" + business_name + '\'' +
                ", type_of_business='" + type_of_business + '\'' +
                ", exemption_codes='" + exemption_codes + '\'' +
                ", account_no='" + account_no + '\'' +
                ", tax_id='" + tax_id + '\'' +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", postal_code='" + postal_code + '\'' +
                ", paypal_email='" + paypal_email + '\'' +
                ", is_verified=" + is_verified +
                ", is_favorite=" + is_favorite +
                ", is_blocked=" + is_blocked +
                ", is_self=" + is_self +
                ", pricing=" + pricing +
                '}';
    }
}
