/*
 * Room entity for a country, keyed by a non-null string id, with sortname, name and phonecode
 * columns.
 */
package com.calvotix.database.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity
public class CountryItem {

    @PrimaryKey
    @NonNull
    public String id;

    public String sortname;
    public String name;
    public String phonecode;
}
