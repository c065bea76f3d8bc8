/*
 * Implements BootMeDoa on a RoomDatabase. insertItem binds one BootMeItem into a prepared INSERT
 * OR REPLACE through an adapter built once in the constructor, runs it in a transaction and
 * returns the new row id. getAll returns a Maybe whose callable runs SELECT * on each subscription
 * and turns every cursor row into a BootMeItem. The profession map is kept in one text column,
 * written and read through the matching pair of DbTypeConverter methods.
 */
package com.calvotix.database.doa;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.calvotix.database.DbTypeConverter;
import com.calvotix.database.model.BootMeItem;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class BootMeDoa_Impl implements BootMeDoa {
  private final RoomDatabase __db;

  /**
   * Created once per DAO and reused for each insertItem call; it fills the statement from
   * createQuery by calling bind.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBootMeItem;

  public BootMeDoa_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBootMeItem = new EntityInsertionAdapter<BootMeItem>(__db) {
      // OR REPLACE means a row that conflicts on a key replaces the stored one instead of making
      // the insert fail.
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next key.
        return "INSERT OR REPLACE INTO `BootMeItem`(`id`,`profession`,`message_timeout`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BootMeItem value) {
        // Parameters 1 to 3 follow the column order in createQuery, so changing one side means
        // changing the other.
        stmt.bindLong(1, value.id);
        final String _tmp;
        _tmp = DbTypeConverter.HashMapofStringStringToString(value.profession);
        // A null conversion result is stored as SQL NULL instead of being passed to bindString.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.message_timeout);
      }
    };
  }

  @Override
  public long insertItem(final BootMeItem bootMeItem) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back before the exception reaches the caller.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfBootMeItem.insertAndReturnId(bootMeItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<List<BootMeItem>> getAll() {
    final String _sql = "SELECT * FROM BootMeItem";
    // The statement is acquired when getAll is called, not when the Maybe is subscribed, and every
    // subscription shares it until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable never returns null, so the Maybe always succeeds with a list, possibly empty,
    // or fails with the query's exception; it never completes empty.
    return Maybe.fromCallable(new Callable<List<BootMeItem>>() {
      @Override
      public List<BootMeItem> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up once per query; getColumnIndexOrThrow raises
          // IllegalArgumentException for a missing column, and the subscriber receives it as an
          // error.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProfession = _cursor.getColumnIndexOrThrow("profession");
          final int _cursorIndexOfMessageTimeout = _cursor.getColumnIndexOrThrow("message_timeout");
          final List<BootMeItem> _result = new ArrayList<BootMeItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BootMeItem _item;
            _item = new BootMeItem();
            // id is read back as an int.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfProfession);
            // Reverses the conversion used in bind, so a NULL column reaches
            // stringToHashMapofStringString as null.
            _item.profession = DbTypeConverter.stringToHashMapofStringString(_tmp);
            _item.message_timeout = _cursor.getInt(_cursorIndexOfMessageTimeout);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a row fails to convert.
          _cursor.close();
        }
      }

      // Returns the pooled statement only once this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
