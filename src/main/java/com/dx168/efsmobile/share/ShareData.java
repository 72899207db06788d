/*
 * Carries the title, description, image URL and link of something to share, plus an optional Card
 * holding a time value, and moves them between components as a Parcelable. The SerializedName keys
 * let Gson fill it from the JSON fields content, imageUrl and url. The convenience constructors
 * chain, so each one adds a single field to the previous.
 */
package com.dx168.efsmobile.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShareData implements Parcelable {
    /**
     * Text fields start as empty strings rather than null.
     */
    public String title = "";
    @SerializedName("content")
    public String desc = "";
    @SerializedName("imageUrl")
    public String imgUrl = "";
    @SerializedName("url")
    public String link = "";
    /**
     * May stay null; writeParcelable records the null and readParcelable then gives back null.
     */
    public Card card;

    public static class Card implements Parcelable {
        public long time;

        public Card() {
        }

        public Card(long time) {
            this.time = time;
        }

        /**
         * Reads the single long that writeToParcel writes.
         */
        protected Card(Parcel in) {
            time = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(time);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Card> CREATOR = new Creator<Card>() {
            @Override
            public Card createFromParcel(Parcel in) {
                return new Card(in);
            }

            @Override
            public Card[] newArray(int size) {
                return new Card[size];
            }
        };
    }

    public ShareData() {
    }

    public ShareData(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public ShareData(String title, String desc, String link) {
        this(title, desc);
        this.link = link;
    }

    public ShareData(String title, String desc, String link, String imgUrl) {
        this(title, desc, link);
        this.imgUrl = imgUrl;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other mixes up the values.
     */
    protected ShareData(Parcel in) {
        title = in.readString();
        desc = in.readString();
        imgUrl = in.readString();
        link = in.readString();
        card = in.readParcelable(Card.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(imgUrl);
        dest.writeString(link);
        dest.writeParcelable(card, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel in) {
            return new ShareData(in);
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };
}
