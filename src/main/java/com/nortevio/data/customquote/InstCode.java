/*
 * Holds one contract's static data as received in JSON, where Gson maps keys such as ExchangeID,
 * InstrumentID and PriceDecimalBitNum onto the short field names. toJson writes it back out
 * through the Gson from GsonUtil.getGson(), and it passes between components as a Parcelable.
 * writeToParcel, readFromParcel and the Parcel constructor handle the same twenty fields in the
 * same order, so all three must change together.
 */
package com.nortevio.data.customquote;

import android.os.Parcel;
import android.os.Parcelable;

import com.nortevio.data.GsonUtil;
import com.nortevio.data.Jsonable;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class InstCode implements Parcelable, Jsonable {
    public int Ei;
    private int Index;
    @SerializedName("ExchangeID")
    private String Exch;
    @SerializedName("ExchangeName")
    private String ExchNm;
    @SerializedName("InstrumentID")
    private String Inst;
    @SerializedName("InstrumentName")
    private String InstNm;
    @SerializedName("PriceDecimalBitNum")
    private int DecimalNum;
    @SerializedName("IsMain")
    private int IsMain;
    private int InstType;// 是否是特殊合约类型，0表示普通合约，1表示叠加合约，2表示滚动合约
    private int HaveNight;//0表示没有夜盘，1表示有夜盘
    @SerializedName("RootCode")
    private String ProductID;//所属品种代码
    @SerializedName("TradingVariety")
    private String ProductName;//所属品种名称
    private String RealEi;//对于实时合约，取实时合约id，否则取ei
    public String DfCode;//发布的功夫品种代码
    public String DfName;//发布的功夫品种名称
    @SerializedName("TradingUnit")
    private int VolMul;//合约乘数
    @SerializedName("MinPriceChange")
    private double PriTick;//商品代码最小变动量
    /**
     * Both ratios start at 1.0, so an object built by the no-arg constructor reports 1.0 until a
     * value is filled in. There are no setters, so only deserialization or a parcel replaces them.
     */
    private double LongMaRatio = 1.0;//多头保证金率
    private double ShortMaRatio = 1.0;//空头保证金率
    /**
     * Has no JSON rename and no default; it stays null until setQuoteListTag, deserialization or a
     * parcel fills it.
     */
    private String quoteListTag;

    public InstCode() {
    }

    public int getHaveNight() {
        return HaveNight;
    }

    public void setHaveNight(int haveNight) {
        HaveNight = haveNight;
    }

    public String getRealEi() {
        return RealEi;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getProductName() {
        return ProductName;
    }

    public int getEi() {
        return Ei;
    }

    public void setEi(int ei) {
        Ei = ei;
    }

    public String getExch() {
        return Exch;
    }

    public void setExch(String exch) {
        Exch = exch;
    }

    public String getExchNm() {
        return ExchNm;
    }

    public void setExchNm(String exchNm) {
        ExchNm = exchNm;
    }

    public String getInst() {
        return Inst;
    }

    public void setInst(String inst) {
        Inst = inst;
    }

    public String getInstNm() {
        return InstNm;
    }

    public int getIsMain() {
        return IsMain;
    }

    /**
     * Returns 0 when nothing filled the field, since it has no initializer; the same holds for
     * getPriTick with 0.0.
     */
    public int getVolMul() {
        return VolMul;
    }

    public int getDecimalNum() {
        return DecimalNum;
    }

    public void setDecimalNum(int decimalNum) {
        DecimalNum = decimalNum;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }

    public int getInstType() {
        return InstType;
    }

    public String getQuoteListTag() {
        return quoteListTag;
    }

    public void setQuoteListTag(String quoteListTag) {
        this.quoteListTag = quoteListTag;
    }

    public String getDfCode() {
        return DfCode;
    }

    public String getDfName() {
        return DfName;
    }

    public double getPriTick() {
        return PriTick;
    }

    public double getLongMaRatio() {
        return LongMaRatio;
    }

    public double getShortMaRatio() {
        return ShortMaRatio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toJson() {
        Gson gson = GsonUtil.getGson();
        return NBSGsonInstrumentation.toJson(gson, this);
    }

    /**
     * Writes ints, strings and doubles in a fixed sequence. readFromParcel and the Parcel
     * constructor read by position, so inserting a field anywhere shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Ei);
        dest.writeInt(this.Index);
        dest.writeString(this.Exch);
        dest.writeString(this.ExchNm);
        dest.writeString(this.Inst);
        dest.writeString(this.InstNm);
        dest.writeInt(this.DecimalNum);
        dest.writeInt(this.IsMain);
        dest.writeInt(this.InstType);
        dest.writeInt(this.HaveNight);
        dest.writeString(this.ProductID);
        dest.writeString(this.ProductName);
        dest.writeString(this.RealEi);
        dest.writeString(this.DfCode);
        dest.writeString(this.DfName);
        dest.writeInt(this.VolMul);
        dest.writeDouble(this.PriTick);
        dest.writeDouble(this.LongMaRatio);
        dest.writeDouble(this.ShortMaRatio);
        dest.writeString(this.quoteListTag);
    }

    /**
     * Overwrites every field of an existing object from the parcel, in the same sequence as the
     * Parcel constructor, so a reused instance can be refilled.
     */
    public void readFromParcel(Parcel source) {
        this.Ei = source.readInt();
        this.Index = source.readInt();
        this.Exch = source.readString();
        this.ExchNm = source.readString();
        this.Inst = source.readString();
        this.InstNm = source.readString();
        this.DecimalNum = source.readInt();
        this.IsMain = source.readInt();
        this.InstType = source.readInt();
        this.HaveNight = source.readInt();
        this.ProductID = source.readString();
        this.ProductName = source.readString();
        this.RealEi = source.readString();
        this.DfCode = source.readString();
        this.DfName = source.readString();
        this.VolMul = source.readInt();
        this.PriTick = source.readDouble();
        this.LongMaRatio = source.readDouble();
        this.ShortMaRatio = source.readDouble();
        this.quoteListTag = source.readString();
    }

    /**
     * Used by CREATOR; it repeats readFromParcel step for step, so the two must be kept identical.
     */
    protected InstCode(Parcel in) {
        this.Ei = in.readInt();
        this.Index = in.readInt();
        this.Exch = in.readString();
        this.ExchNm = in.readString();
        this.Inst = in.readString();
        this.InstNm = in.readString();
        this.DecimalNum = in.readInt();
        this.IsMain = in.readInt();
        this.InstType = in.readInt();
        this.HaveNight = in.readInt();
        this.ProductID = in.readString();
        this.ProductName = in.readString();
        this.RealEi = in.readString();
        this.DfCode = in.readString();
        this.DfName = in.readString();
        this.VolMul = in.readInt();
        this.PriTick = in.readDouble();
        this.LongMaRatio = in.readDouble();
        this.ShortMaRatio = in.readDouble();
        this.quoteListTag = in.readString();
    }

    /**
     * Lets Parcel rebuild InstCode objects; newArray only allocates an array of nulls of the given
     * size.
     */
    public static final Creator<InstCode> CREATOR = new Creator<InstCode>() {
        @Override
        public InstCode createFromParcel(Parcel source) {
            return new InstCode(source);
        }

        @Override
        public InstCode[] newArray(int size) {
            return new InstCode[size];
        }
    };

}
