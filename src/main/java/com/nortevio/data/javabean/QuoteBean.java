/*
 * Holds one instrument's identity (exchange, code, name, flag image) and its quote figures, which
 * Gson fills from keys such as "ExchCode", "InstCode" and "UpDown". Identity is what decides
 * equality: equals and hashCode compare code and market case-insensitively, so the same instrument
 * with different casing or prices matches in sets and maps. Only market, code, name and imgCountry
 * survive parceling. After a round trip, every price comes back as NaN, time and volume as 0, and
 * the volume lists as null.
 */
package com.nortevio.data.javabean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuoteBean implements Parcelable {
    @SerializedName("ExchCode")
    public String market;
    @SerializedName("InstCode")
    public String code;
    @SerializedName("InstName")
    public String name;

    public int imgCountry;

    @SerializedName("Day")
    public int day;
    /**
     * NaN marks a figure that has not been filled. Unannotated doubles keep NaN unless the JSON
     * carries a key with the field's own name.
     */
    public double lastPrice = Double.NaN;
    public double preClosePrice = Double.NaN;
    public double highestPrice = Double.NaN;
    public double lowestPrice = Double.NaN;
    public double turnoverRate = Double.NaN;
    public double sa = Double.NaN;
    public double ratio = Double.NaN;                 // 量比
    public double updownSpeed = Double.NaN;           // 涨速
    @SerializedName("UpDown")
    public double updown = Double.NaN;
    public double updownPrice = Double.NaN;
    public double openUpdown = Double.NaN;
    public double amount = Double.NaN;
    public double peRatio = Double.NaN;
    public double totVal = Double.NaN;
    public double cirVal = Double.NaN;
    public double priceDay5 = Double.NaN;
    public double priceDay10 = Double.NaN;
    public double priceDay20 = Double.NaN;
    public double priceDay60 = Double.NaN;
    public double priceDay120 = Double.NaN;
    public double priceDay250 = Double.NaN;
    public double priceYear = Double.NaN;
    @SerializedName("Time")
    public long time;
    public long volume;
    public List<Long> sellVolumeList;
    public List<Long> buyVolumeList;
    @SerializedName("Board")
    public int board;
    @SerializedName("Form")
    public String updownFrom;

    public QuoteBean() {
    }

    /**
     * Reads the four identity fields in writeToParcel's order; quote data is not restored.
     */
    public QuoteBean(Parcel in) {
        market = in.readString();
        code = in.readString();
        name = in.readString();
        imgCountry = in.readInt();
    }

    public static final Creator<QuoteBean> CREATOR = new Creator<QuoteBean>() {
        @Override
        public QuoteBean createFromParcel(Parcel in) {
            return new QuoteBean(in);
        }

        @Override
        public QuoteBean[] newArray(int size) {
            return new QuoteBean[size];
        }
    };

    public QuoteBean(String market, String code) {
        this.market = market;
        this.code = code;
    }

    public QuoteBean(String market, String code, String name) {
        this.market = market;
        this.code = code;
        this.name = name;
    }

    public QuoteBean(String market, String code, String name, int imgCountry) {
        this.market = market;
        this.code = code;
        this.name = name;
        this.imgCountry = imgCountry;
    }

    /**
     * Returns this so it can be chained, for example new QuoteBean(m, c).setName(n).
     */
    public QuoteBean setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof QuoteBean)) {
            return false;
        }

        final QuoteBean other = (QuoteBean) obj;
        // Compares "code.market" keys after lower-casing, so "600000"/"SH" equals "600000"/"sh".
        // Both objects need non-null code and market, or toLowerCase throws.
        return (this.code.toLowerCase() + "." + this.market.toLowerCase()).equals(other.code.toLowerCase() + "." + other.market.toLowerCase());
    }

    @Override
    public int hashCode() {
        // Hashes the same lower-cased key as equals, so objects that are equal get the same hash.
        return (this.code.toLowerCase() + "." + this.market.toLowerCase()).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(market);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeInt(imgCountry);
    }
}
