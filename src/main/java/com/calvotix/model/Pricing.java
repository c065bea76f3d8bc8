/*
 * Holds the three optional price parts and moves them through a Parcel by hand. The parts have no
 * Parcelable support of their own, so writeToParcel flattens each part to a presence byte plus two
 * ints, and the protected constructor rebuilds new part objects from them. CREATOR is the entry
 * point Android uses to unparcel. Gson fills the fields by their serialized names, and a part left
 * out of the JSON stays null.
 */
package com.calvotix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A business user's prices for text, image and video messages, as the server sends them under
 * "pricing". Parceled inside User.
 */
public class Pricing implements Parcelable {
    /**
     * Any of the three parts may be null; every method here checks for that before touching one.
     */
    @SerializedName("text")
    private Text text;
    @SerializedName("image")
    private Image image;
    @SerializedName("video")
    private Video video;

    public Text getText() {
        return text;
    }

    public void setText(Text text) {
        this.text = text;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public Pricing() {
    }

    /**
     * Each part is written as a presence byte, then credits and enabled when present, in the order
     * text, image, video. The constructor below reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, text {5, 1} and video {20, 0} with no image give the byte sequence 1, 5, 1,
        // 0, 1, 20, 0.
        dest.writeByte(text != null ? (byte) 1 : (byte) 0);
        if (text != null) {
            dest.writeInt(text.getCredits());
            dest.writeInt(text.getEnabled());
        }
        dest.writeByte(image != null ? (byte) 1 : (byte) 0);
        if (image != null) {
            dest.writeInt(image.getCredits());
            dest.writeInt(image.getEnabled());
        }
        dest.writeByte(video != null ? (byte) 1 : (byte) 0);
        if (video != null) {
            dest.writeInt(video.getCredits());
            dest.writeInt(video.getEnabled());
        }
    }

    /**
     * A part that was null comes back null, while a part with credits 0 comes back as an object,
     * so the two cases stay distinct after a round trip.
     */
    protected Pricing(Parcel in) {
        // Any nonzero byte counts as present; only writeToParcel's 1 is ever written.
        if (in.readByte() != 0) {
            text = new Text();
            text.setCredits(in.readInt());
            text.setEnabled(in.readInt());
        }
        if (in.readByte() != 0) {
            image = new Image();
            image.setCredits(in.readInt());
            image.setEnabled(in.readInt());
        }
        if (in.readByte() != 0) {
            video = new Video();
            video.setCredits(in.readInt());
            video.setEnabled(in.readInt());
        }
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only bytes and ints, with no file descriptors.
        return 0;
    }

    public static final Creator<Pricing> CREATOR = new Creator<Pricing>() {
        @Override
        public Pricing createFromParcel(Parcel source) {
            // Reads in the order writeToParcel wrote, so the two methods must be changed together.
            return new Pricing(source);
        }

        @Override
        public Pricing[] newArray(int size) {
            return new Pricing[size];
        }
    };

    @Override
    public String toString() {
        // Missing parts print as null; present ones use their own toString.
        return "Pricing{" +
                "text=" + text +
                ", image=" + image +
                ", video=" + video +
                '}';
    }
}
