/*
 * Carries settings that Gson fills from JSON, with each field read from the key named in its
 * @SerializedName.
 */
package com.calvotix.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class BootMe {
    @SerializedName("message_timeout")
    public int message_timeout;
    @SerializedName("business_share_type")
    private String businessShareType;

    @SerializedName("business_share")
    public int businessShare;

    @SerializedName("credit_currency")
    private String creditCurrency;

    @SerializedName("credit_value")
    private double creditValue;


    /**
     * Starts as an empty map, so it stays non-null when the JSON omits this key.
     */
    @SerializedName("profession")
    public Map<String, String> profession = new HashMap<>();
}
