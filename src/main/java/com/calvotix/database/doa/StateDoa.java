/*
 * Room DAO for StateItem: insertAll writes a list with replace-on-conflict, getTotalCount and
 * getAll run synchronously, and getAllStateOnCountry returns, as a Maybe, only rows whose
 * country_id equals the argument.
 */
package com.calvotix.database.doa;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.calvotix.database.model.StateItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Maybe;

@Dao
public interface StateDoa {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(ArrayList<StateItem> stateItems);

    @Query(" SELECT COUNT(*) FROM StateItem")
    Integer getTotalCount();

    @Query("SELECT * FROM StateItem")
    List<StateItem> getAll();

    /**
     * A null argument matches no rows, because = NULL is never true in SQL.
     */
    @Query("SELECT * FROM StateItem WHERE country_id = :country_id")
    Maybe<List<StateItem>> getAllStateOnCountry(String country_id);
}
