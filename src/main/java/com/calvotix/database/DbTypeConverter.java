/*
 * Room type converters that store integer lists and string-to-string maps each in one text column,
 * using Room's StringUtil for lists and MapUtil for maps.
 */
package com.calvotix.database;

import android.arch.persistence.room.TypeConverter;
import android.arch.persistence.room.util.StringUtil;

import com.calvotix.utils.MapUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbTypeConverter {
    @TypeConverter
    public static List<Integer> stringToIntList(String data) {
        if (data == null) {
            // A null column becomes an empty list instead of null. Collections.emptyList is
            // immutable, so callers cannot add to it.
            return Collections.emptyList();
        }
        return StringUtil.splitToIntList(data);
    }

    @TypeConverter
    public static String intListToString(List<Integer> ints) {
        return StringUtil.joinIntoString(ints);
    }

    @TypeConverter
    public static Map<String, String> stringToHashMapofStringString(String data) {
        if (data == null) {
            // A null column becomes a new, mutable empty HashMap, unlike the immutable empty list
            // above.
            return new HashMap<>();
        }
        return MapUtil.stringToMap(data);
    }

    @TypeConverter
    public static String HashMapofStringStringToString(Map<String, String> map) {
        return MapUtil.mapToString(map);
    }
}
