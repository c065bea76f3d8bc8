/*
 * Converts DownloadItem.Status to and from its stored integer. Reading accepts only 0, 1 and 2,
 * mapped in that order to NOT_DOWNLOADED, STARTED and COMPLETE.
 */
package com.calvotix.database;

import android.arch.persistence.room.TypeConverter;

import com.calvotix.database.model.DownloadItem;

public class StatusConverter {

    @TypeConverter
    public static DownloadItem.Status toStatus(int status) {
        if (status == 0) {
            return DownloadItem.Status.NOT_DOWNLOADED;
        } else if (status == 1) {
            return DownloadItem.Status.STARTED;
        } else if (status == 2) {
            return DownloadItem.Status.COMPLETE;
        } else {
            // Any other stored value, such as 3 or -1, throws instead of falling back to a default
            // status.
            throw new IllegalArgumentException("Could not recognize status");
        }
    }

    @TypeConverter
    public static int toInteger(DownloadItem.Status status) {
        return status.getCode();
    }

}
