/*
 * Room DAO for MoneyConsume: insert writes with replace-on-conflict and returns the row id, delete
 * removes by id and returns the count removed, deleteAll empties the table.
 */
package com.calvotix.database.doa;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.calvotix.database.model.MoneyConsume;

@Dao
public interface MoneyConsumeDoa {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(MoneyConsume moneyConsume);

    @Delete
    int delete(MoneyConsume moneyConsume);

    @Query("DELETE FROM MoneyConsume")
    void deleteAll();
}
