/*
 * Room entity that tracks one download by string id, with its status, group_id and local_path;
 * Status is stored through StatusConverter.
 */
package com.calvotix.database.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;

import com.calvotix.database.StatusConverter;

@Entity
public class DownloadItem {

    @PrimaryKey
    @NonNull
    public String id;

    @TypeConverters(StatusConverter.class)
    public Status status;
    public String group_id;
    public String local_path;

    public DownloadItem(String id, Status status, String group_id, String local_path) {
        this.id = id;
        this.status = status;
        this.group_id = group_id;
        this.local_path = local_path;
    }

    /**
     * Each constant carries a fixed code, from 0 for NOT_DOWNLOADED up to 2 for COMPLETE, which
     * getCode returns.
     */
    public enum Status {
        NOT_DOWNLOADED(0),
        STARTED(1), COMPLETE(2);

        private int code;

        Status(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
