/*
 * Snapshot of one stock's quote. It is filled from JSON whose keys, such as LastPrice or
 * SecurityCode, map onto short field names through SerializedName, and it is carried between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor share a fixed
 * sequence of 39 values that follows neither the declaration order nor the JSON, so any field
 * added or moved must be changed identically on both sides. toString renders the object through
 * GsonUtil's shared Gson.
 */
package com.nortevio.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.nortevio.data.GsonUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 股票行情信息
 */
public class StockQuote implements Parcelable {
    /** 最新成交价 */
    @SerializedName("LastPrice")
    public double LsPri;
    /** 开盘价 */
    @SerializedName("OpenPrice")
    public double OpPri;
    /** 最高价 */
    @SerializedName("HighPrice")
    public double HiPri;
    /** 最低价 */
    @SerializedName("LowPrice")
    public double LoPri;
    /** 涨停价 */
    @SerializedName("LimitUp")
    public double ULP;
    /** 跌停价 */
    @SerializedName("LimitDown")
    public double LLP;
    /** 股票名称 */
    @SerializedName("SecurityName")
    public String quoteName;
    /** 市场号 */
    public String marketType = "";
    /** 成交量 */
    @SerializedName("Volume")
    public long TotalVol;
    /** 昨日收盘价 */
    @SerializedName("PreClosePrice")
    public double PreClPri;
    /** 成交笔数 */
    public long TradeVol;
    /** 静态市盈率 */
    public double PES;
    /** 动态市盈率 */
    public double PED;
    /** 交易净值 */
    public double NAV;
    /** 换手率 */
    @SerializedName("TurnoverRate")
    public double TuovRate;
    /** 平均价格 */
    public double AvPri;
    /** 量比 */
    @SerializedName("Ratio")
    public double VolumeRatio;
    /** 委比 */
    public double Committee;
    /** 总市值 */
    public double TotVal;
    /** 流通市值 */
    public double CirVal;
    /** 总股数 */
    public double TotStock;
    /** 流通股数 */
    public double CirStock;
    /** 成交额 */
    @SerializedName("Turnover")
    public double TotalTuov;
    /** 安全系数 */
    public double SA;
    /** 状态符 */
    public String Status;
    /** 委卖价 */
    public List<Double> SP;
    /** 委卖量 */
    public List<Long> SV;
    /** 委买价 */
    public List<Double> BP;
    /** 委买量 */
    public List<Long> BV;
    /** 行情ID */
    @SerializedName("SecurityCode")
    public String quoteId;
    /** 交易日期 */
    @SerializedName("Date")
    public DateTime TrdDy;
    /** 更新时间 */
    @SerializedName("UpdTime")
    public DateTime UpdTm;
    /** 净利润(元) */
    public double NP;
    /** 每股净资产 */
    public double WP;
    /** 小数位数 */
    public int decimalDigits;

    /** 外盘 */
    public long D;
    /** 内盘 */
    public long P;
    /** 风险值 */
    public long Z;
    /** 换手 */
    public long Ei;

    /**
     * Declared explicitly because the Parcel constructor would otherwise remove Java's implicit
     * no-arg constructor.
     */
    public StockQuote() {
    }

    /**
     * Reads in exactly the writeToParcel sequence, Ei first and D last; a read on one side without
     * its matching write misaligns every value after it.
     */
    protected StockQuote(Parcel in) {
        Ei = in.readLong();
        marketType = in.readString();
        quoteName = in.readString();
        quoteId = in.readString();
        // Dates travel through Java serialization, so a null written on the other side comes back
        // as null and the cast yields null.
        UpdTm = (DateTime) in.readSerializable();
        TotalVol = in.readLong();
        TotalTuov = in.readDouble();
        LsPri = in.readDouble();
        OpPri = in.readDouble();
        HiPri = in.readDouble();
        LoPri = in.readDouble();
        PreClPri = in.readDouble();
        AvPri = in.readDouble();
        PED = in.readDouble();
        PES = in.readDouble();
        NAV = in.readDouble();
        VolumeRatio = in.readDouble();
        Committee = in.readDouble();
        CirVal = in.readDouble();
        TotVal = in.readDouble();
        CirStock = in.readDouble();
        TotStock = in.readDouble();
        TuovRate = in.readDouble();
        SA = in.readDouble();
        // Each depth list gets a new ArrayList before readList fills it, so BP, BV, SP and SV are
        // never null after unparceling; the Double and Long class loaders cover the boxed items.
        BP = new ArrayList<>();
        in.readList(BP, Double.class.getClassLoader());
        BV = new ArrayList<>();
        in.readList(BV, Long.class.getClassLoader());
        SP = new ArrayList<>();
        in.readList(SP, Double.class.getClassLoader());
        SV = new ArrayList<>();
        in.readList(SV, Long.class.getClassLoader());
        TradeVol = in.readLong();
        decimalDigits = in.readInt();
        ULP = in.readDouble();
        LLP = in.readDouble();
        Status = in.readString();
        NP = in.readDouble();
        WP = in.readDouble();
        // TrdDy is read here, apart from UpdTm, because this is where writeToParcel writes it.
        TrdDy = (DateTime) in.readSerializable();
        Z = in.readLong();
        P = in.readLong();
        D = in.readLong();
    }

    /**
     * Standard Parcelable factory; Android uses it to rebuild StockQuote objects and arrays from a
     * Parcel.
     */
    public static final Creator<StockQuote> CREATOR = new Creator<StockQuote>() {
        @Override
        public StockQuote createFromParcel(Parcel in) {
            return new StockQuote(in);
        }

        @Override
        public StockQuote[] newArray(int size) {
            return new StockQuote[size];
        }
    };

    @Override
    public String toString() {
        // Uses the shared Gson from GsonUtil rather than a new one, so the output follows that
        // instance's settings, and SerializedName keys such as LastPrice appear in place of the
        // field names.
        Gson gson = GsonUtil.getGson();
        return gson.toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the wire order that the Parcel constructor reads back; the order-book lists go in as
     * BP, BV, SP, SV, buy side before sell side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(Ei);
        dest.writeString(marketType);
        dest.writeString(quoteName);
        dest.writeString(quoteId);
        // UpdTm goes through writeSerializable, the counterpart of readSerializable in the
        // constructor, and a null value passes through.
        dest.writeSerializable(UpdTm);
        dest.writeLong(TotalVol);
        dest.writeDouble(TotalTuov);
        dest.writeDouble(LsPri);
        dest.writeDouble(OpPri);
        dest.writeDouble(HiPri);
        dest.writeDouble(LoPri);
        dest.writeDouble(PreClPri);
        dest.writeDouble(AvPri);
        dest.writeDouble(PED);
        dest.writeDouble(PES);
        dest.writeDouble(NAV);
        dest.writeDouble(VolumeRatio);
        dest.writeDouble(Committee);
        dest.writeDouble(CirVal);
        dest.writeDouble(TotVal);
        dest.writeDouble(CirStock);
        dest.writeDouble(TotStock);
        dest.writeDouble(TuovRate);
        dest.writeDouble(SA);
        // writeList writes each element with its type tag, which is why readList needs only a
        // class loader to restore the Double and Long values.
        dest.writeList(BP);
        dest.writeList(BV);
        dest.writeList(SP);
        dest.writeList(SV);
        dest.writeLong(TradeVol);
        dest.writeInt(decimalDigits);
        dest.writeDouble(ULP);
        dest.writeDouble(LLP);
        dest.writeString(Status);
        dest.writeDouble(NP);
        dest.writeDouble(WP);
        dest.writeSerializable(TrdDy);
        dest.writeLong(Z);
        dest.writeLong(P);
        dest.writeLong(D);
    }
}
