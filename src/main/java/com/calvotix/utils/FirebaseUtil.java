/*
 * Reads typed values from named children of a database snapshot and coerces text values. Every
 * exception is swallowed, so an absent child, another type or unparseable text falls back to 0, an
 * empty string or false.
 */
package com.calvotix.utils;

import com.google.firebase.database.DataSnapshot;

public class FirebaseUtil {

    public static int getInt(DataSnapshot dataSnapshot, String childname) {
        int value = 0;
        try {
            // Text such as " 42 " is trimmed and parsed. Other values are cast to Long, so a
            // Double or Boolean child throws and leaves 0.
            if (dataSnapshot.hasChild(childname)) {
                if (dataSnapshot.child(childname).getValue() instanceof String) {
                    value = Integer.valueOf(String.valueOf(dataSnapshot.child(childname).getValue()).trim());
                } else {
                    value = ((Long) dataSnapshot.child(childname).getValue()).intValue();
                }
            }
        } catch (Exception e) {

        }
        return value;
    }

    public static String getString(DataSnapshot dataSnapshot, String childname) {
        String value = "";
        try {
            if (dataSnapshot.hasChild(childname)) {
                // Non-text values are turned into text, so a Long 5 becomes "5". A missing child
                // returns the empty string.
                value = String.valueOf(dataSnapshot.child(childname).getValue()).trim();

            }
        } catch (Exception e) {

        }
        return value;
    }

    public static long getLong(DataSnapshot dataSnapshot, String childname) {
        long value = 0;
        try {
            // There is no hasChild check here. A missing child gives a null value whose cast and
            // unboxing throw, and the catch turns that into 0.
            if (dataSnapshot.child(childname).getValue() instanceof String) {
                value = Long.valueOf(String.valueOf(dataSnapshot.child(childname).getValue()).trim());
            } else {
                value = (Long) dataSnapshot.child(childname).getValue();
            }
        } catch (Exception e) {

        }
        return value;
    }

    public static boolean getBoolean(DataSnapshot dataSnapshot, String childname) {
        boolean value = false;
        try {
            if (dataSnapshot.child(childname).getValue() instanceof Boolean) {
                value = (boolean) dataSnapshot.child(childname).getValue();
            } else if (dataSnapshot.child(childname).getValue() instanceof String) {
                // Only the text "true", in any letter case, gives true. Other strings and other
                // types leave false.
                value = Boolean.valueOf(String.valueOf(dataSnapshot.child(childname).getValue()).trim());
            }
        } catch (Exception e) {

        }
        return value;
    }


}
