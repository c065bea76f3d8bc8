/*
 * Concrete AppDatabase run by Room. createOpenHelper supplies the SQL that creates, drops and
 * checks the five tables. clearAllTables empties them in one transaction, and each DAO accessor
 * creates its implementation on first use. The invalidation tracker watches the same five table
 * names. The identity hash written to room_master_table is also passed to RoomOpenHelper, and the
 * two copies must stay equal or opening the database fails.
 */
package com.calvotix.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.calvotix.database.doa.BootMeDoa;
import com.calvotix.database.doa.BootMeDoa_Impl;
import com.calvotix.database.doa.CountryDoa;
import com.calvotix.database.doa.CountryDoa_Impl;
import com.calvotix.database.doa.DownloadDoa;
import com.calvotix.database.doa.DownloadDoa_Impl;
import com.calvotix.database.doa.MoneyConsumeDoa;
import com.calvotix.database.doa.MoneyConsumeDoa_Impl;
import com.calvotix.database.doa.StateDoa;
import com.calvotix.database.doa.StateDoa_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is set once under the lock in its accessor. volatile lets the
   * unlocked read see the finished object.
   */
  private volatile DownloadDoa _downloadDoa;

  private volatile MoneyConsumeDoa _moneyConsumeDoa;

  private volatile CountryDoa _countryDoa;

  private volatile StateDoa _stateDoa;

  private volatile BootMeDoa _bootMeDoa;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 matches the @Database version. RoomOpenHelper calls createAllTables and then
    // onCreate for a new file, validateMigration after an upgrade, and onOpen on every open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is TEXT NOT NULL and the key; the other three columns accept NULL. validateMigration
        // checks these same flags, so the two places must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadItem` (`id` TEXT NOT NULL, `status` INTEGER, `group_id` TEXT, `local_path` TEXT, PRIMARY KEY(`id`))");
        // Only amount is NOT NULL among the non-key columns; purchase_token may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MoneyConsume` (`id` TEXT NOT NULL, `purchase_token` TEXT, `amount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CountryItem` (`id` TEXT NOT NULL, `name` TEXT, `sortname` TEXT, `phonecode` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StateItem` (`id` TEXT NOT NULL, `name` TEXT, `country_id` TEXT, PRIMARY KEY(`id`))");
        // Unlike the TEXT keys of the other four tables, this key is an INTEGER that SQLite
        // auto-increments.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BootMeItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profession` TEXT, `message_timeout` INTEGER NOT NULL)");
        // The master table holds the schema identity hash. INSERT OR REPLACE on a fixed id keeps a
        // single row, which RoomOpenHelper compares on each open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"98dda45ffb9ec210926d674f053ccdde\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the five entity tables. room_master_table stays and is rewritten when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `DownloadItem`");
        _db.execSQL("DROP TABLE IF EXISTS `MoneyConsume`");
        _db.execSQL("DROP TABLE IF EXISTS `CountryItem`");
        _db.execSQL("DROP TABLE IF EXISTS `StateItem`");
        _db.execSQL("DROP TABLE IF EXISTS `BootMeItem`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs callbacks added on the Room builder after the tables exist. The builder in
        // AppDatabase.getInstance adds none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened database first, so the invalidation tracker and any callbacks below
        // can use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Rebuilds the expected layout of each table and compares it with what TableInfo.read
        // finds in the file. Any difference in a column's name, type, notNull flag or key position
        // throws.
        final HashMap<String, TableInfo.Column> _columnsDownloadItem = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, SQL type, notNull and 1-based primary key position, where 0
        // means not in the key. Here id is NOT NULL and key column 1.
        _columnsDownloadItem.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDownloadItem.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
        _columnsDownloadItem.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0));
        _columnsDownloadItem.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0));
        // Both sets are empty, so a table found with any foreign key or index also fails the
        // comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadItem = new TableInfo("DownloadItem", _columnsDownloadItem, _foreignKeysDownloadItem, _indicesDownloadItem);
        final TableInfo _existingDownloadItem = TableInfo.read(_db, "DownloadItem");
        // A mismatch aborts the open with an exception listing the expected and the found layout,
        // so queries never run against a differing table.
        if (! _infoDownloadItem.equals(_existingDownloadItem)) {
          throw new IllegalStateException("Migration didn't properly handle DownloadItem(com.calvotix.database.model.DownloadItem).\n"
                  + " Expected:\n" + _infoDownloadItem + "\n"
                  + " Found:\n" + _existingDownloadItem);
        }
        final HashMap<String, TableInfo.Column> _columnsMoneyConsume = new HashMap<String, TableInfo.Column>(3);
        _columnsMoneyConsume.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsMoneyConsume.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", false, 0));
        // The NOT NULL flag here must match the DDL for amount in createAllTables.
        _columnsMoneyConsume.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMoneyConsume = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMoneyConsume = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMoneyConsume = new TableInfo("MoneyConsume", _columnsMoneyConsume, _foreignKeysMoneyConsume, _indicesMoneyConsume);
        final TableInfo _existingMoneyConsume = TableInfo.read(_db, "MoneyConsume");
        if (! _infoMoneyConsume.equals(_existingMoneyConsume)) {
          throw new IllegalStateException("Migration didn't properly handle MoneyConsume(com.calvotix.database.model.MoneyConsume).\n"
                  + " Expected:\n" + _infoMoneyConsume + "\n"
                  + " Found:\n" + _existingMoneyConsume);
        }
        final HashMap<String, TableInfo.Column> _columnsCountryItem = new HashMap<String, TableInfo.Column>(4);
        _columnsCountryItem.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCountryItem.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCountryItem.put("sortname", new TableInfo.Column("sortname", "TEXT", false, 0));
        _columnsCountryItem.put("phonecode", new TableInfo.Column("phonecode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryItem = new TableInfo("CountryItem", _columnsCountryItem, _foreignKeysCountryItem, _indicesCountryItem);
        final TableInfo _existingCountryItem = TableInfo.read(_db, "CountryItem");
        if (! _infoCountryItem.equals(_existingCountryItem)) {
          throw new IllegalStateException("Migration didn't properly handle CountryItem(com.calvotix.database.model.CountryItem).\n"
                  + " Expected:\n" + _infoCountryItem + "\n"
                  + " Found:\n" + _existingCountryItem);
        }
        final HashMap<String, TableInfo.Column> _columnsStateItem = new HashMap<String, TableInfo.Column>(3);
        _columnsStateItem.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsStateItem.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsStateItem.put("country_id", new TableInfo.Column("country_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStateItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStateItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStateItem = new TableInfo("StateItem", _columnsStateItem, _foreignKeysStateItem, _indicesStateItem);
        final TableInfo _existingStateItem = TableInfo.read(_db, "StateItem");
        if (! _infoStateItem.equals(_existingStateItem)) {
          throw new IllegalStateException("Migration didn't properly handle StateItem(com.calvotix.database.model.StateItem).\n"
                  + " Expected:\n" + _infoStateItem + "\n"
                  + " Found:\n" + _existingStateItem);
        }
        final HashMap<String, TableInfo.Column> _columnsBootMeItem = new HashMap<String, TableInfo.Column>(3);
        // Declared INTEGER and key column 1. AUTOINCREMENT is not part of what TableInfo.read
        // reports, so it is not compared.
        _columnsBootMeItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBootMeItem.put("profession", new TableInfo.Column("profession", "TEXT", false, 0));
        _columnsBootMeItem.put("message_timeout", new TableInfo.Column("message_timeout", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBootMeItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBootMeItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBootMeItem = new TableInfo("BootMeItem", _columnsBootMeItem, _foreignKeysBootMeItem, _indicesBootMeItem);
        final TableInfo _existingBootMeItem = TableInfo.read(_db, "BootMeItem");
        if (! _infoBootMeItem.equals(_existingBootMeItem)) {
          throw new IllegalStateException("Migration didn't properly handle BootMeItem(com.calvotix.database.model.BootMeItem).\n"
                  + " Expected:\n" + _infoBootMeItem + "\n"
                  + " Found:\n" + _existingBootMeItem);
        }
      }
    }, "98dda45ffb9ec210926d674f053ccdde");
    // Takes the file name from the Room configuration and attaches the callback above, which
    // handles creation, upgrade and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The configured factory builds the helper. The file is opened only when a readable or
    // writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction: either every table is emptied, or on an exception
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DownloadItem`");
      _db.execSQL("DELETE FROM `MoneyConsume`");
      _db.execSQL("DELETE FROM `CountryItem`");
      _db.execSQL("DELETE FROM `StateItem`");
      _db.execSQL("DELETE FROM `BootMeItem`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failed delete; the transaction rolls back because
      // setTransactionSuccessful was not reached.
      super.endTransaction();
      // Fully checkpoints the write-ahead log so the deletions reach the main database file. The
      // returned cursor is closed immediately.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. It is skipped when an outer transaction is
      // still open, for example when clearAllTables is called within runInTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the tables whose changes notify observers. A table left out here would never trigger
    // invalidation.
    return new InvalidationTracker(this, "DownloadItem","MoneyConsume","CountryItem","StateItem","BootMeItem");
  }

  @Override
  public DownloadDoa downloadDoa() {
    // Double-checked creation: the unlocked read returns the cached DAO, and the recheck under the
    // lock stops two threads from each building one. The other four accessors follow the same
    // pattern.
    if (_downloadDoa != null) {
      return _downloadDoa;
    } else {
      synchronized(this) {
        if(_downloadDoa == null) {
          _downloadDoa = new DownloadDoa_Impl(this);
        }
        return _downloadDoa;
      }
    }
  }

  @Override
  public MoneyConsumeDoa moneyConsumeDoa() {
    if (_moneyConsumeDoa != null) {
      return _moneyConsumeDoa;
    } else {
      synchronized(this) {
        if(_moneyConsumeDoa == null) {
          _moneyConsumeDoa = new MoneyConsumeDoa_Impl(this);
        }
        return _moneyConsumeDoa;
      }
    }
  }

  @Override
  public CountryDoa countryDoa() {
    if (_countryDoa != null) {
      return _countryDoa;
    } else {
      synchronized(this) {
        if(_countryDoa == null) {
          _countryDoa = new CountryDoa_Impl(this);
        }
        return _countryDoa;
      }
    }
  }

  @Override
  public StateDoa stateDoa() {
    if (_stateDoa != null) {
      return _stateDoa;
    } else {
      synchronized(this) {
        if(_stateDoa == null) {
          _stateDoa = new StateDoa_Impl(this);
        }
        return _stateDoa;
      }
    }
  }

  @Override
  public BootMeDoa bootMeDoa() {
    if (_bootMeDoa != null) {
      return _bootMeDoa;
    } else {
      synchronized(this) {
        if(_bootMeDoa == null) {
          _bootMeDoa = new BootMeDoa_Impl(this);
        }
        return _bootMeDoa;
      }
    }
  }
}
