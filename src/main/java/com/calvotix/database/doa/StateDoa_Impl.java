/*
 * Reads and writes StateItem rows through Room. The constructor keeps the database and builds one
 * insertion adapter, and every insertAll call reuses that adapter. Each read acquires a
 * RoomSQLiteQuery, runs it on the database and maps each row to a new StateItem by column name. It
 * then closes the cursor and releases the statement. getTotalCount, getAll and insertAll query at
 * once on the calling thread, while getAllStateOnCountry only binds its argument and defers the
 * query into an RxJava Maybe.
 */
package com.calvotix.database.doa;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.calvotix.database.model.StateItem;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class StateDoa_Impl implements StateDoa {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfStateItem;

  public StateDoa_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStateItem = new EntityInsertionAdapter<StateItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert whose id already exists overwrite that row instead of
        // failing, so a batch where two items share an id keeps the later one.
        return "INSERT OR REPLACE INTO `StateItem`(`id`,`name`,`country_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StateItem value) {
        // Parameters are numbered from 1 in column order id, name, country_id, and a null field
        // goes through bindNull so the column is stored as SQL NULL.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.country_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.country_id);
        }
      }
    };
  }

  @Override
  public List<Long> insertAll(final ArrayList<StateItem> stateItems) {
    // If any insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls back the whole batch, so no partial batch is written.
    __db.beginTransaction();
    try {
      // One row id per input item, in the same order as stateItems.
      List<Long> _result = __insertionAdapterOfStateItem.insertAndReturnIdsList(stateItems);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer getTotalCount() {
    final String _sql = " SELECT COUNT(*) FROM StateItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      // COUNT(*) returns one row even for an empty table, so an empty table yields 0 rather than
      // null.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Done in finally so both are freed on every path, including when mapping throws; after
      // release the statement must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StateItem> getAll() {
    final String _sql = "SELECT * FROM StateItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("country_id");
      final List<StateItem> _result = new ArrayList<StateItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StateItem _item;
        _item = new StateItem();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.country_id = _cursor.getString(_cursorIndexOfCountryId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Maybe<List<StateItem>> getAllStateOnCountry(String country_id) {
    // With a null country_id the WHERE clause compares with NULL, which is never true in SQL, so
    // the Maybe emits an empty list.
    final String _sql = "SELECT * FROM StateItem WHERE country_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (country_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, country_id);
    }
    // Nothing is queried until subscription, and each subscription reruns call on the same bound
    // statement. A result with no rows still emits an empty list rather than completing empty.
    return Maybe.fromCallable(new Callable<List<StateItem>>() {
      @Override
      public List<StateItem> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("country_id");
          final List<StateItem> _result = new ArrayList<StateItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StateItem _item;
            _item = new StateItem();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.country_id = _cursor.getString(_cursorIndexOfCountryId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, so later subscriptions can run the statement again;
          // the statement is released in finalize when the callable is garbage-collected.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
