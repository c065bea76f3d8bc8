/*
 * Formats epoch-millisecond timestamps as English-locale strings in the device's default time
 * zone. One method picks either a time or a date; the other always gives both.
 */
package com.calvotix.utils;

import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Locale;

public class DateUtil {

    public static String getDate(long timeStamp) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        // Today's year and day of year are read before setTimeInMillis replaces the calendar's
        // time. Both must match, so a timestamp from earlier today shows only its 12-hour time and
        // any other day shows month/day/year.
        int currentYear = calendar.get(Calendar.YEAR);
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTimeInMillis(timeStamp);
        String date ;
        if(currentYear==calendar.get(Calendar.YEAR) && currentDay==calendar.get(Calendar.DAY_OF_YEAR)) {
            date = DateFormat.format("hh:mm a", calendar).toString();
        }else {
            date = DateFormat.format("MM/dd/yyyy", calendar).toString();
        }
        return date;
    }

    public static String getDateTime(long timeStamp) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(timeStamp);
        return DateFormat.format("MM/dd/yyyy hh:mm a", calendar).toString();
    }

}
