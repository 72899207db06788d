/*
 * Links a stock code and name to an article, and can be parceled so it can travel inside
 * InformationCommonBean's stock list. The four fields must be read in the same order that
 * writeToParcel writes them.
 */
package com.nortevio.data.information;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StockBean implements Parcelable{
    public long id;
    /**
     * Gson fills this from "articleId" or "reportId"; if both keys appear, the last one read wins.
     */
    @SerializedName(value = "articleId", alternate = "reportId")
    public long articleId;
    public String stockCode;
    public String stockName;

    public StockBean() {

    }

    /**
     * Called only through CREATOR, including when a parent list is rebuilt with
     * createTypedArrayList.
     */
    protected StockBean(Parcel in) {
        id = in.readLong();
        articleId = in.readLong();
        stockCode = in.readString();
        stockName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(articleId);
        dest.writeString(stockCode);
        dest.writeString(stockName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StockBean> CREATOR = new Creator<StockBean>() {
        @Override
        public StockBean createFromParcel(Parcel in) {
            return new StockBean(in);
        }

        @Override
        public StockBean[] newArray(int size) {
            return new StockBean[size];
        }
    };
}
