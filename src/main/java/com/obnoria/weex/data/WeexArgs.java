/*
 * Carries a Weex page's type, stock code, stock market and layout width between Android components
 * as a Parcelable. The parcel constructor reads the four fields in the same order writeToParcel
 * writes them, and Android uses CREATOR to rebuild the object from a parcel.
 */
package com.obnoria.weex.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extra options of a Weex page: its type, the stock it shows, and the design width the page is
 * laid out for.
 */
public class WeexArgs implements Parcelable {
    private String pageType;
    private String stockCode;
    private String stockMarket;
    private int weexWidth;

    /**
     * Reads three strings and then the int in writeToParcel's order; reordering only one side
     * would shift every field read after the change.
     */
    protected WeexArgs(Parcel in) {
        pageType = in.readString();
        stockCode = in.readString();
        stockMarket = in.readString();
        weexWidth = in.readInt();
    }

    public String getPageType() {
        return pageType;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockMarket() {
        return stockMarket;
    }

    public int getWeexWidth() {
        return weexWidth;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageType);
        dest.writeString(stockCode);
        dest.writeString(stockMarket);
        dest.writeInt(weexWidth);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WeexArgs> CREATOR = new Creator<WeexArgs>() {
        @Override
        public WeexArgs createFromParcel(Parcel in) {
            return new WeexArgs(in);
        }

        @Override
        public WeexArgs[] newArray(int size) {
            return new WeexArgs[size];
        }
    };
}
