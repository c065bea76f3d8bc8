/*
 * Room entity for a state, keyed by a non-null string id; country_id is the column that
 * getAllStateOnCountry filters on.
 */
package com.calvotix.database.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity
public class StateItem {
    
    @PrimaryKey
    @NonNull
    public String id;
    
    public String name;
    
    public String country_id;
}
