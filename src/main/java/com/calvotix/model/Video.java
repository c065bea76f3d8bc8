package com.calvotix.model;

import com.google.gson.annotations.SerializedName;

/**
 * The video price of a business user: credits per video message, and enabled as 1 or 0.
 */
public class Video {
    @SerializedName("credits")
    private int credits;
    @SerializedName("enabled")
    private int enabled;

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "Video{" +
                "credits=" + credits +
                ", enabled=" + enabled +
                '}';
    }
}
