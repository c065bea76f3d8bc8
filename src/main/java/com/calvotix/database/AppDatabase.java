/*
 * Declares a Room database of five entity tables at schema version 1. It has one DAO accessor per
 * table and stores list and map columns through DbTypeConverter. getInstance gives every caller
 * the same single instance of the database.
 */
package com.calvotix.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.content.Context;

import com.calvotix.database.doa.BootMeDoa;
import com.calvotix.database.doa.CountryDoa;
import com.calvotix.database.doa.DownloadDoa;
import com.calvotix.database.doa.MoneyConsumeDoa;
import com.calvotix.database.doa.StateDoa;
import com.calvotix.database.model.BootMeItem;
import com.calvotix.database.model.CountryItem;
import com.calvotix.database.model.DownloadItem;
import com.calvotix.database.model.MoneyConsume;
import com.calvotix.database.model.StateItem;

@Database(entities = {DownloadItem.class, MoneyConsume.class, CountryItem.class, StateItem.class, BootMeItem.class}, version = 1)
@TypeConverters(DbTypeConverter.class)
public abstract class AppDatabase extends RoomDatabase {

    public abstract DownloadDoa downloadDoa();
    public abstract MoneyConsumeDoa moneyConsumeDoa();
    public abstract CountryDoa countryDoa();
    public abstract StateDoa stateDoa();
    public abstract BootMeDoa bootMeDoa();

    // volatile lets a thread that skips the lock see a fully built instance once it has been
    // assigned.
    private static volatile AppDatabase INSTANCE;

    public static AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // The application context keeps the singleton from holding an Activity alive.
                    // build() does not open the file; Room opens it on the first DAO access.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "chitchat.db").build();
                }
            }
        }
        return INSTANCE;
    }
}
