/*
 * Stores one watch-list contract as a row of the ActiveAndroid table custom, and exposes it
 * through IQuoteListInfo so quote lists can treat it like other contract types. Only the @Column
 * fields are persisted; index, IsMain, IndexType and quoteList live in memory only. Instances
 * travel between components as Parcelables, and toJson serializes them with Gson through an
 * instrumentation wrapper. The setters return this, so code and name can be chained while an entry
 * is built.
 */
package com.nortevio.data.customquote;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.nortevio.data.Jsonable;
import com.nortevio.data.quote.IQuoteListInfo;
import com.nortevio.data.quote.QuoteList;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

@Table(name = "custom")
public class CustomQuote extends Model implements Parcelable, Jsonable, IQuoteListInfo {

    @Column(name = "innerId")
    public long innerId;

    @Column(name = "stockId")
    public String contractCode;

    @Column(name = "stockName")
    public String contractName;

    @Column(name = "marketId")
    public String marketId;


    /**
     * 商品代码小数位
     */
    @Column(name = "decimalNum")
    public int decimalDigits;

    // *****************云自选的相关属性
    /**
     * 是否为云自选的标识，0：不是，1：是
     */
    @Column(name = "isCloud")
    public int isCloud;

    /**
     * 位置索引
     */
    public int index;

    @Column(name = "securityType")
    public String securityType;

    @Column(name = "marketType")
    @Deprecated
    public String marketType;

    /**
     * 是否是主力合约。0，非主力；1，主力
     */
    private int IsMain;
    private int IndexType;
    private QuoteList quoteList;

    public CustomQuote() {
        super();
    }

    /**
     * Reads eight fields in the order writeToParcel writes them. index, IsMain, IndexType and
     * quoteList are not in the parcel, so a copy comes back with 0, 0, 0 and null.
     */
    protected CustomQuote(Parcel in) {
        innerId = in.readLong();
        contractCode = in.readString();
        contractName = in.readString();
        marketId = in.readString();
        decimalDigits = in.readInt();
        marketType = in.readString();
        securityType = in.readString();
        isCloud = in.readInt();
    }

    public static final Creator<CustomQuote> CREATOR = new Creator<CustomQuote>() {
        @Override
        public CustomQuote createFromParcel(Parcel in) {
            return new CustomQuote(in);
        }

        @Override
        public CustomQuote[] newArray(int size) {
            return new CustomQuote[size];
        }
    };

    @Override
    public String toJson() {
        Gson gson = new Gson();
        return NBSGsonInstrumentation.toJson(gson, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(innerId);
        dest.writeString(contractCode);
        dest.writeString(contractName);
        dest.writeString(marketId);
        dest.writeInt(decimalDigits);
        dest.writeString(marketType);
        dest.writeString(securityType);
        dest.writeInt(isCloud);
    }

    /**
     * stockMarket must be non-null because it is uppercased. For example, "shfe" is stored as
     * "SHFE", so getNewSid and case-sensitive comparisons see the upper-case code.
     */
    public CustomQuote setStockCodeAndMaret(String stockCode, String stockMarket) {
        this.contractCode = stockCode;
        this.marketId = stockMarket.toUpperCase();
        return this;
    }

    public CustomQuote setStockName(String stockName) {
        this.contractName = stockName;
        return this;
    }

    /**
     * Always empty, since this type keeps no product id field.
     */
    @Override
    public String getProductID() {
        return "";
    }

    @Override
    public int getDecimalDigits() {
        return decimalDigits;
    }

    @Override
    public void setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    /**
     * Reports false, and setCustom ignores its argument, so this type never marks itself custom
     * through the interface.
     */
    @Override
    public boolean isCustom() {
        return false;
    }

    @Override
    public void setCustom(boolean isCustom) {

    }

    @Override
    public String getMarketType() {
        return marketType;
    }

    @Override
    public String getContractName() {
        return contractName;
    }

    @Override
    public String getContractCode() {
        return contractCode;
    }

    @Override
    public String getMarketId() {
        return marketId;
    }

    @Override
    public QuoteList getQuoteList() {
        return quoteList;
    }

    @Override
    public void setQuoteList(QuoteList quoteList) {
        this.quoteList = quoteList;
    }

    @Override
    public int getIsMain() {
        return IsMain;
    }

    @Override
    public void setIsMain(int isMain) {
        this.IsMain = isMain;
    }

    /**
     * Joins market id and contract code: "SHFE" and "cu" give "SHFEcu". A null part is appended as
     * the text "null".
     */
    @Override
    public String getNewSid() {
        return marketId + contractCode;
    }

    /**
     * index is not a column, so it is 0 on rows loaded from the table unless it is set after
     * loading.
     */
    @Override
    public int getIndex() {
        return index;
    }
}
