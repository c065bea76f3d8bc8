/*
 * Room DAO for BootMeItem, implemented by BootMeDoa_Impl: insertItem writes one item with
 * replace-on-conflict, and getAll reads every row lazily as a Maybe.
 */
package com.calvotix.database.doa;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.calvotix.database.model.BootMeItem;

import java.util.List;

import io.reactivex.Maybe;

@Dao
public interface BootMeDoa {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertItem(BootMeItem bootMeItem);

    @Query("SELECT * FROM BootMeItem")
    Maybe<List<BootMeItem>> getAll();
}
