package com.calvotix.utils;

import com.calvotix.model.FeaturedItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * App-wide constants and the in-memory featured list cache.
 */
public class AppConstant {

    /**
     * The US states by id, 1 to 50 in alphabetical order. The app's countries/states data file uses
     * the same ids.
     */
    public static final LinkedHashMap<Integer, String> states = new LinkedHashMap<>();

    static {
        states.put(1, "Alabama");
        states.put(2, "Alaska");
        states.put(3, "Arizona");
        states.put(4, "Arkansas");
        states.put(5, "California");
        states.put(6, "Colorado");
        states.put(7, "Connecticut");
        states.put(8, "Delaware");
        states.put(9, "Florida");
        states.put(10, "Georgia");
        states.put(11, "Hawaii");
        states.put(12, "Idaho");
        states.put(13, "Illinois");
        states.put(14, "Indiana");
        states.put(15, "Iowa");
        states.put(16, "Kansas");
        states.put(17, "Kentucky");
        states.put(18, "Louisiana");
        states.put(19, "Maine");
        states.put(20, "Maryland");
        states.put(21, "Massachusetts");
        states.put(22, "Michigan");
        states.put(23, "Minnesota");
        states.put(24, "Mississippi");
        states.put(25, "Missouri");
        states.put(26, "Montana");
        states.put(27, "Nebraska");
        states.put(28, "Nevada");
        states.put(29, "New Hampshire");
        states.put(30, "New Jersey");
        states.put(31, "New Mexico");
        states.put(32, "New York");
        states.put(33, "North Carolina");
        states.put(34, "North Dakota");
        states.put(35, "Ohio");
        states.put(36, "Oklahoma");
        states.put(37, "Oregon");
        states.put(38, "Pennsylvania");
        states.put(39, "Rhode Island");
        states.put(40, "South Carolina");
        states.put(41, "South Dakota");
        states.put(42, "Tennessee");
        states.put(43, "Texas");
        states.put(44, "Utah");
        states.put(45, "Vermont");
        states.put(46, "Virginia");
        states.put(47, "Washington");
        states.put(48, "West Virginia");
        states.put(49, "Wisconsin");
        states.put(50, "Wyoming");
    }

    /**
     * The next featured page to request. FeatureFragment resets it to 1 on a refresh.
     */
    public static int featuredpageLoaded = 1;

    private static final List<FeaturedItem> cachefeaturedItems = new ArrayList<>();

    /**
     * The featured items loaded so far, shared by every FeatureFragment for the process lifetime.
     */
    public static List<FeaturedItem> getCachefeaturedItems() {
        return cachefeaturedItems;
    }
}
