/*
 * Parcelable, cloneable snapshot of one contract's market data: identity strings, prices, open
 * interest, volumes and trading settings. Instances start empty or from a market id, quote id and
 * name, and are then filled field by field. getNewSid joins the market id and quote id into one
 * key, and getDayIncrease derives the day's open-interest change. writeToParcel and the Parcel
 * constructor must list the fields in the same order, with each boolean sent as one byte.
 */
package com.nortevio.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能: 行情列表实体类
 */
public class QuoteList implements Parcelable, Cloneable {
    /**
     * 行情ID，品种编号，这是合约唯一标识
     */
    public String quoteId = "";
    /**
     * 行情名称
     */
    public String quoteName;

    /**
     * 合约所属市场
     */
    public String marketId = "";

    /**
     * 合约所属类型
     */
    public String marketType = "";

    /**
     * 最高价
     */
    public double HiPri;

    /**
     * 之前的最高价，暂时用来记录最近一段时间的最高价
     */
    public double LoLiPrice;

    /**
     * 最低价
     */
    public double LoPri;
    /**
     * 最新报价
     */
    public double LsPri;

    /**
     * 昨日成交价
     */
    public double PreLsPri;
    /**
     * 持仓量
     */
    public double OpInt;

    /**
     * 开盘价
     */
    public double OpPri;

    /**
     * 昨日结算价
     */
    public double PreClPri;

    /**
     * 昨日持仓量
     */
    public double PreOpInt;

    /**
     * 前次结算价
     */
    public double PreSePri;

    /**
     * 结算价
     */
    public double SePri;

    /**
     * 成交额
     */
    public double Tuov;

    /**
     * 现量
     */
    public long LastVol;

    /**
     * 成交量
     */
    public long Vol;

    /**
     * 交易单位
     */
    public int tradingUnit;

    /**
     * 交易保证金
     */
    public double tradingMargin;

    /**
     * 做空标志  1 禁止做空
     */
    public boolean haveZuojie = true;

    /**
     * 平均价格
     */
    public double SA;

    /**
     * 涨停幅度
     */
    public double upDownSpeed;

    /**
     * 小数位位数
     */
    public int priceDecimalBitNum;
    /**
     * 有前持
     */
    public boolean havePreOpenInterest = true;

    public QuoteList() {
    }

    /**
     * 获取日增仓数
     */
    public double getDayIncrease() {
        // Example: OpInt 1500 and PreOpInt 1200 give 300; a fall in open interest gives a negative
        // value.
        return OpInt - PreOpInt;
    }

    /**
     * Fields not passed keep their defaults: marketType stays "", numbers are 0, and both boolean
     * flags are true.
     */
    public QuoteList(String marketId, String quoteId, String quoteName) {
        this.marketId = marketId;
        this.quoteId = quoteId;
        this.quoteName = quoteName;
    }

    /**
     * Shallow copy from Object.clone. Every field is a primitive or a String, so the copy shares
     * no mutable state with the original. Because the class implements Cloneable, super.clone
     * succeeds and the catch branch is not taken.
     */
    @Override
    public QuoteList clone() {
        QuoteList o = null;
        try {
            o = (QuoteList) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * 获取行情标识
     */
    public String getNewSid() {
        // Plain concatenation with no separator: marketId "A" and quoteId "01" give "A01", and a
        // null part appears as the text "null".
        return marketId + quoteId;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * This order is the wire format; the Parcel constructor reads the same 25 values in the same
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.quoteId);
        dest.writeString(this.quoteName);
        dest.writeString(this.marketId);
        dest.writeString(this.marketType);
        dest.writeDouble(this.HiPri);
        dest.writeDouble(this.LoLiPrice);
        dest.writeDouble(this.LoPri);
        dest.writeDouble(this.LsPri);
        dest.writeDouble(this.PreLsPri);
        dest.writeDouble(this.OpInt);
        dest.writeDouble(this.OpPri);
        dest.writeDouble(this.PreClPri);
        dest.writeDouble(this.PreOpInt);
        dest.writeDouble(this.PreSePri);
        dest.writeDouble(this.SePri);
        dest.writeDouble(this.Tuov);
        dest.writeLong(this.LastVol);
        dest.writeLong(this.Vol);
        dest.writeInt(this.tradingUnit);
        dest.writeDouble(this.tradingMargin);
        // Booleans are stored as a byte, 1 for true and 0 for false.
        dest.writeByte(this.haveZuojie ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.SA);
        dest.writeDouble(this.upDownSpeed);
        dest.writeInt(this.priceDecimalBitNum);
        dest.writeByte(havePreOpenInterest ? (byte) 1 : (byte) 0);
    }

    /**
     * Must stay in step with writeToParcel; a new field has to be added at the same position on
     * both sides.
     */
    protected QuoteList(Parcel in) {
        this.quoteId = in.readString();
        this.quoteName = in.readString();
        this.marketId = in.readString();
        this.marketType = in.readString();
        this.HiPri = in.readDouble();
        this.LoLiPrice = in.readDouble();
        this.LoPri = in.readDouble();
        this.LsPri = in.readDouble();
        this.PreLsPri = in.readDouble();
        this.OpInt = in.readDouble();
        this.OpPri = in.readDouble();
        this.PreClPri = in.readDouble();
        this.PreOpInt = in.readDouble();
        this.PreSePri = in.readDouble();
        this.SePri = in.readDouble();
        this.Tuov = in.readDouble();
        this.LastVol = in.readLong();
        this.Vol = in.readLong();
        this.tradingUnit = in.readInt();
        this.tradingMargin = in.readDouble();
        // Any non-zero byte reads as true, matching the 1 or 0 written.
        this.haveZuojie = in.readByte() != 0;
        this.SA = in.readDouble();
        this.upDownSpeed = in.readDouble();
        this.priceDecimalBitNum = in.readInt();
        this.havePreOpenInterest = in.readByte() != 0;
    }

    /**
     * Factory Android calls to rebuild QuoteList objects and arrays from a Parcel.
     */
    public static final Creator<QuoteList> CREATOR = new Creator<QuoteList>() {
        @Override
        public QuoteList createFromParcel(Parcel source) {
            return new QuoteList(source);
        }

        @Override
        public QuoteList[] newArray(int size) {
            return new QuoteList[size];
        }
    };
}
