package com.calvotix.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a String map into one JSON object string and back. stringToMap(mapToString(m)) gives
 * back the same entries.
 */
public class MapUtil {

    private static final Gson GSON = new Gson();

    public static Map<String, String> stringToMap(String data) {
        return GSON.fromJson(data, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }

    /**
     * A null map stays null, so Room stores NULL.
     */
    public static String mapToString(Map<String, String> map) {
        return map == null ? null : GSON.toJson(map);
    }
}
