package com.calvotix.database.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * A completed purchase kept until the server has credited it and the purchase is consumed.
 */
@Entity
public class MoneyConsume {

    /**
     * Primary key. It must be set before insert and cannot be null.
     */
    @PrimaryKey
    @NonNull
    public String id;

    public String purchase_token;

    public int amount;

    public MoneyConsume() {
    }

    @Ignore
    public MoneyConsume(@NonNull String id, String purchase_token, int amount) {
        this.id = id;
        this.purchase_token = purchase_token;
        this.amount = amount;
    }
}
