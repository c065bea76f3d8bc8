/*
 * Implements DownloadDoa, which declares no methods, so it only keeps the database handed to its
 * constructor.
 */
package com.calvotix.database.doa;

import android.arch.persistence.room.RoomDatabase;

@SuppressWarnings("unchecked")
public class DownloadDoa_Impl implements DownloadDoa {
  private final RoomDatabase __db;

  public DownloadDoa_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
