/*
 * Room DAO for CountryItem: insertAll writes a list with replace-on-conflict and returns the row
 * ids, getTotalCount counts rows synchronously, and getAll reads every row lazily as a Maybe.
 */
package com.calvotix.database.doa;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.calvotix.database.model.CountryItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Maybe;

@Dao
public interface CountryDoa {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(ArrayList<CountryItem> countryItems);

    @Query("SELECT COUNT(*) FROM CountryItem")
    Integer getTotalCount();

    @Query("SELECT * FROM CountryItem")
    Maybe<List<CountryItem>> getAll();
}
