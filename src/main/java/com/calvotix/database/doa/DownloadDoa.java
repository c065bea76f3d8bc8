package com.calvotix.database.doa;

import android.arch.persistence.room.Dao;

/**
 * Nothing queries the DownloadItem table yet, so this DAO declares no methods.
 */
@Dao
public interface DownloadDoa {
}
