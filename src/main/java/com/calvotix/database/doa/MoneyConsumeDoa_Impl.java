/*
 * Implements MoneyConsumeDoa on a RoomDatabase with three statements built in the constructor and
 * reused: an insertion adapter, a deletion adapter keyed on id, and a shared DELETE FROM
 * MoneyConsume. Each method runs its statement inside its own transaction and ends it in finally,
 * so a failure rolls the change back instead of leaving a partial write.
 */
package com.calvotix.database.doa;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

import com.calvotix.database.model.MoneyConsume;

@SuppressWarnings("unchecked")
public class MoneyConsumeDoa_Impl implements MoneyConsumeDoa {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMoneyConsume;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMoneyConsume;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MoneyConsumeDoa_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMoneyConsume = new EntityInsertionAdapter<MoneyConsume>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MoneyConsume`(`id`,`purchase_token`,`amount`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoneyConsume value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.purchase_token == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.purchase_token);
        }
        // amount is an int and is always bound, widened to long.
        stmt.bindLong(3, value.amount);
      }
    };
    this.__deletionAdapterOfMoneyConsume = new EntityDeletionOrUpdateAdapter<MoneyConsume>(__db) {
      @Override
      public String createQuery() {
        // Only id is bound, so delete matches rows on id alone and ignores the purchase_token and
        // amount of the object passed.
        return "DELETE FROM `MoneyConsume` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoneyConsume value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MoneyConsume";
        return _query;
      }
    };
  }

  @Override
  public long insert(final MoneyConsume moneyConsume) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMoneyConsume.insertAndReturnId(moneyConsume);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final MoneyConsume moneyConsume) {
    // handle returns the number of rows removed, so a MoneyConsume whose id is not stored gives 0.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfMoneyConsume.handle(moneyConsume);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // the next deleteAll call can reuse the same compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the count of deleted rows is not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
