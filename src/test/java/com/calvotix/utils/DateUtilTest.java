/*
 * Pins DateUtil's two display rules: a time from today shows only a 12-hour clock time, any other
 * day shows month/day/year, and getDateTime joins the date and the time.
 */
package com.calvotix.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void todayShowsTheTimeOtherDaysTheDate() {
        Calendar today = Calendar.getInstance();
        // 15:07 today must render as "03:07 PM", in 12-hour form with a leading zero.
        today.set(Calendar.HOUR_OF_DAY, 15);
        today.set(Calendar.MINUTE, 7);
        assertEquals("03:07 PM", DateUtil.getDate(today.getTimeInMillis()));

        Calendar other = Calendar.getInstance();
        // 4 March 2019 at 9:30 gives "03/04/2019", with the month first.
        other.set(2019, Calendar.MARCH, 4, 9, 30);
        assertEquals("03/04/2019", DateUtil.getDate(other.getTimeInMillis()));
        assertEquals("03/04/2019 09:30 AM", DateUtil.getDateTime(other.getTimeInMillis()));
    }
}
