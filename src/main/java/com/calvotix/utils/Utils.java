package com.calvotix.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.calvotix.R;
import com.calvotix.model.Group;
import com.calvotix.model.Image;
import com.calvotix.model.Member;
import com.calvotix.model.Pricing;
import com.calvotix.model.Text;
import com.calvotix.model.User;
import com.calvotix.model.Video;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Utils {

    private static final String FIRE_USER_PREFIX = "user_";

    /**
     * The Firebase form of a user id: "user_" + id. An id already in that form is returned as it
     * is, so applying this twice gives the same id.
     */
    public static String fireUserId(String id) {
        if (id == null || id.startsWith(FIRE_USER_PREFIX)) return id;
        return FIRE_USER_PREFIX + id;
    }

    /**
     * The plain user id: strips the "user_" prefix when present.
     */
    public static String removefireUserId(String id) {
        if (id == null || !id.startsWith(FIRE_USER_PREFIX)) return id;
        return id.substring(FIRE_USER_PREFIX.length());
    }

    /**
     * The chat group id of two users: both plain ids, the numerically smaller first, joined with
     * "_". Either order of the arguments gives the same id.
     */
    public static String generateGroupID(String firstUserId, String secondUserId) {
        String a = removefireUserId(firstUserId);
        String b = removefireUserId(secondUserId);
        return Long.parseLong(a) <= Long.parseLong(b) ? a + "_" + b : b + "_" + a;
    }

    /**
     * A null or empty url shows the light grey placeholder.
     */
    public static void loadUrlImage(Context context, String url, ImageView imageView) {
        Picasso.with(context).load(TextUtils.isEmpty(url) ? null : url).placeholder(R.color.light_grey).into(imageView);
    }

    public static void loadLocalImage(Context context, String path, ImageView imageView) {
        if (TextUtils.isEmpty(path)) return;
        Picasso.with(context).load(new File(path)).into(imageView);
    }

    /**
     * The push token of this device, or null before it is generated.
     */
    public static String getFCMToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }

    /**
     * The display word for a request type: "image" becomes "Picture", others get a capital first
     * letter ("video" becomes "Video").
     */
    public static String UppcaseOrChangeImageToPicture(String type) {
        if (TextUtils.isEmpty(type)) return "";
        if (type.equalsIgnoreCase("image")) return "Picture";
        return type.substring(0, 1).toUpperCase() + type.substring(1);
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) view = new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isMemberisEmpty(Member member) {
        return member == null || TextUtils.isEmpty(member.getUser_id());
    }

    public static boolean isUserisEmpty(User user) {
        return user == null || TextUtils.isEmpty(user.getUserId());
    }

    public static boolean isGroupisEmpty(Group group) {
        return group == null || TextUtils.isEmpty(group.getGroup_id());
    }

    /**
     * Inbox order: the group with the newest last message first.
     */
    public static int compareGroup(Group first, Group second) {
        return Long.compare(second.getLast_message_time(), first.getLast_message_time());
    }

    /**
     * The first key whose value equals value, or null when there is none.
     */
    public static Object getKeyFromValue(Map map, Object value) {
        for (Object key : map.keySet()) {
            Object entryValue = map.get(key);
            if (entryValue != null && entryValue.equals(value)) return key;
        }
        return null;
    }

    public static void expand(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void collapse(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * A new file in the public Movies/Calvotix folder for a downloaded video.
     */
    public static File provideVideoStorageDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Calvotix");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
    }

    /**
     * The "avatar" part of profile/update, holding the picture file at path.
     */
    public static MultipartBody.Part creteFormData(String path, String mimeType) {
        File file = new File(path);
        MediaType type = MediaType.parse(TextUtils.isEmpty(mimeType) ? "image/jpeg" : mimeType);
        return MultipartBody.Part.createFormData("avatar", file.getName(), RequestBody.create(type, file));
    }

    /**
     * The pricing field of profile/update, in the JSON shape of Pricing:
     * {"text":{"credits":5,"enabled":1},"image":{...},"video":{...}}. Credits are whole numbers
     * (empty counts as 0), enabled is 1 or 0. Only a business user has prices; for others this
     * is null and the field is left out.
     */
    public static String createPriceJson(boolean isBusiness, String textCredits, boolean textEnabled,
                                         String imageCredits, boolean imageEnabled,
                                         String videoCredits, boolean videoEnabled) {
        if (!isBusiness) return null;
        Text text = new Text();
        text.setCredits(toCredits(textCredits));
        text.setEnabled(textEnabled ? 1 : 0);
        Image image = new Image();
        image.setCredits(toCredits(imageCredits));
        image.setEnabled(imageEnabled ? 1 : 0);
        Video video = new Video();
        video.setCredits(toCredits(videoCredits));
        video.setEnabled(videoEnabled ? 1 : 0);
        Pricing pricing = new Pricing();
        pricing.setText(text);
        pricing.setImage(image);
        pricing.setVideo(video);
        return new Gson().toJson(pricing);
    }

    private static int toCredits(String credits) {
        if (TextUtils.isEmpty(credits)) return 0;
        try {
            return (int) Math.round(Double.parseDouble(credits.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
