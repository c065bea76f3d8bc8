package com.calvotix.database.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;

import com.calvotix.database.DbTypeConverter;

import java.util.Map;

/**
 * Room cannot store a Map column directly, so profession goes through DbTypeConverter.
 */
@Entity
@TypeConverters({DbTypeConverter.class})
public class BootMeItem {

    // Leave id at 0 on insert to let SQLite assign the key.
    @PrimaryKey(autoGenerate = true)
    public int id;
    
    public int message_timeout;

    public Map<String, String> profession;
}
