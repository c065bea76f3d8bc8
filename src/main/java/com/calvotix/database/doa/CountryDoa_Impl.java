/*
 * Implements CountryDoa on a RoomDatabase. insertAll sends the whole list through one INSERT OR
 * REPLACE adapter inside a single transaction, so either every item is written or none is.
 * getTotalCount runs COUNT(*) at once on the calling thread, while getAll defers SELECT * into a
 * Maybe that runs again on each subscription. All four columns, id included, are text, and a null
 * field is written as NULL and read back as null.
 */
package com.calvotix.database.doa;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.calvotix.database.model.CountryItem;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class CountryDoa_Impl implements CountryDoa {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCountryItem;

  public CountryDoa_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountryItem = new EntityInsertionAdapter<CountryItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CountryItem`(`id`,`name`,`sortname`,`phonecode`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountryItem value) {
        // Each absent string is bound as SQL NULL, so bindString is never given null.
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
        if (value.sortname == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sortname);
        }
        if (value.phonecode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.phonecode);
        }
      }
    };
  }

  @Override
  public List<Long> insertAll(final ArrayList<CountryItem> countryItems) {
    // One transaction covers the whole list: a failure on any item rolls back the items already
    // written, and the ids come back in the list's order.
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCountryItem.insertAndReturnIdsList(countryItems);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer getTotalCount() {
    final String _sql = "SELECT COUNT(*) FROM CountryItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs immediately on the calling thread, unlike getAll.
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      // COUNT(*) always yields one row, so an empty table gives 0, not null; the null branches
      // apply only if the cursor has no row or holds NULL.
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
      _cursor.close();
      // Released right after use, unlike getAll, whose statement lives until its callable is
      // collected.
      _statement.release();
    }
  }

  @Override
  public Maybe<List<CountryItem>> getAll() {
    final String _sql = "SELECT * FROM CountryItem";
    // Acquired at call time and shared by every subscription of the returned Maybe.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<CountryItem>>() {
      @Override
      public List<CountryItem> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // A missing column makes getColumnIndexOrThrow throw IllegalArgumentException, which the
          // subscriber receives as an error.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSortname = _cursor.getColumnIndexOrThrow("sortname");
          final int _cursorIndexOfPhonecode = _cursor.getColumnIndexOrThrow("phonecode");
          // Presized to the row count; an empty table yields an empty list, so the Maybe still
          // succeeds rather than completing empty.
          final List<CountryItem> _result = new ArrayList<CountryItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CountryItem _item;
            _item = new CountryItem();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.sortname = _cursor.getString(_cursorIndexOfSortname);
            _item.phonecode = _cursor.getString(_cursorIndexOfPhonecode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed even when reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared statement only when the callable is garbage collected.
        _statement.release();
      }
    });
  }
}
