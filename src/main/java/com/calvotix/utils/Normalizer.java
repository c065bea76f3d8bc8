package com.calvotix.utils;

import java.util.Locale;

public class Normalizer {

    /**
     * Lower-cases the query, drops accents (é becomes e) and trims surrounding spaces.
     */
    public static String forSearch(CharSequence input) {
        if (input == null) return "";
        String decomposed = java.text.Normalizer.normalize(input, java.text.Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }
}
