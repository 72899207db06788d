/*
 * Parcels a stock code and a room number as two strings, so the pair can be passed between Android
 * components.
 */
package com.nortevio.data;

import android.os.Parcel;
import android.os.Parcelable;

public class H5StockPool implements Parcelable {
    public String stockCode;
    public String roomNo;

    public H5StockPool() {
    }

    /**
     * Reads stockCode then roomNo, matching the write order in writeToParcel. Both must change
     * together if a field is added.
     */
    protected H5StockPool(Parcel in) {
        stockCode = in.readString();
        roomNo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stockCode);
        dest.writeString(roomNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<H5StockPool> CREATOR = new Creator<H5StockPool>() {
        @Override
        public H5StockPool createFromParcel(Parcel in) {
            return new H5StockPool(in);
        }

        @Override
        public H5StockPool[] newArray(int size) {
            return new H5StockPool[size];
        }
    };
}
