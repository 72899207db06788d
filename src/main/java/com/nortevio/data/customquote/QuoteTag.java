/*
 * Holds one quote tag, with its sort market and plate codes, and passes it between Android
 * components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must change together. compareTo orders tags by index
 * alone, so sorting a list of tags arranges them by that field. handleSortPlateAndMarket copies
 * the plate and market codes of a SortMarket constant onto an existing tag.
 */
package com.nortevio.data.customquote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description:自定义tag
 */
public class QuoteTag implements Parcelable, Comparable<QuoteTag> {

    public QuoteTag() {
    }

    /**
     * Leaves index, type and isMutiMain at 0, so a tag built here counts as custom (type 0) and
     * not multi-main.
     */
    public QuoteTag(long tagId, String tagCode, String tagName, String sortMarket, String sortPlate) {
        this.TagID = tagId;
        this.TagCode = tagCode;
        this.TagName = tagName;
        this.SortMarket = sortMarket;
        this.SortPlate = sortPlate;
    }

    public long TagID;
    public String TagCode;
    public String TagName = "";
    public int index;
    public String SortMarket;         //自定义市场 OWNSORTMARKET
    public String SortPlate;          //自定义板块 the.fu
    public int type;          // 标识是自定义标签还是市场标签 0为自定义 1为市场标签
    public int isMutiMain; // 1为多主力合约 其它为非多主力合约

    /**
     * Reads the same types in the same order that writeToParcel writes them: a long, two strings,
     * an int, two strings and two ints. A mismatch would shift every later field.
     */
    protected QuoteTag(Parcel in) {
        TagID = in.readLong();
        TagCode = in.readString();
        TagName = in.readString();
        index = in.readInt();
        SortMarket = in.readString();
        SortPlate = in.readString();
        type = in.readInt();
        isMutiMain = in.readInt();
    }

    public static final Creator<QuoteTag> CREATOR = new Creator<QuoteTag>() {
        @Override
        public QuoteTag createFromParcel(Parcel in) {
            return new QuoteTag(in);
        }

        @Override
        public QuoteTag[] newArray(int size) {
            return new QuoteTag[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int compareTo(QuoteTag quoteTag) {
        if (this.index < quoteTag.index) {
            return -1;
        } else if (this.index == quoteTag.index) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(TagID);
        dest.writeString(TagCode);
        dest.writeString(TagName);
        dest.writeInt(index);
        dest.writeString(SortMarket);
        dest.writeString(SortPlate);
        dest.writeInt(type);
        dest.writeInt(isMutiMain);
    }

    /**
     * Changes and returns the same tag passed in; for SortMarket.CFFEX the plate code becomes an
     * empty string and the market code becomes "CFFEX".
     */
    public static QuoteTag handleSortPlateAndMarket(SortMarket sortMarket, QuoteTag quoteTag){
        quoteTag.SortPlate = sortMarket.getPlateCode();
        quoteTag.SortMarket = sortMarket.getMarketCode();
        return quoteTag;
    }

    /**
     * True only for the value 1; any other value, including the default 0, reads as not
     * multi-main.
     */
    public boolean isMutiMain() {
        return isMutiMain == 1;
    }
}
