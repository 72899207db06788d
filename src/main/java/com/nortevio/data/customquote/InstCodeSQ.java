/*
 * Stores one contract as a row of the ActiveAndroid table InstCode, with a unique, indexed innerId
 * column for Ei. It exposes the contract through IQuoteListInfo so quote lists can show it
 * alongside watch-list entries. quoteList and isCustom have no @Column, so they exist only in
 * memory. Instances pass between components as Parcelables, with writeToParcel and the Parcel
 * constructor handling eighteen fields in one order. equals accepts either another InstCodeSQ or a
 * CustomQuote, so a contract can be matched against a watch-list entry.
 */
package com.nortevio.data.customquote;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.nortevio.data.quote.IQuoteListInfo;
import com.nortevio.data.quote.QuoteList;

import java.util.Objects;

@Table(name = "InstCode")
public class InstCodeSQ extends Model implements Parcelable, IQuoteListInfo {

    /**
     * 广科网交易所代码
     */
    @Column(name = "marketId")
    public String Exch = "";

    /**
     * 交易所名称
     */
    @Column(name = "marketName")
    public String ExchNm = "";

    /**
     * 交易所合约
     */
    @Column(name = "stockId")
    public String Inst = "";

    /**
     * 合约名称
     */
    @Column(name = "stockName")
    public String InstNm = "";

    /**
     * 来源于json，以后效用不明
     */
    @Column(name = "details")
    public String details = "";

    /**
     * 广科网id
     */
    @Column(name = "innerId", unique = true, index = true)
    public int Ei;

    /**
     * 0:非主力合约 1:主力合约
     */
    @Column(name = "isMain")
    public int IsMain;

    @Column(name = "decimalNum")
    public int decimalNum;

    @Column(name = "indexNum")
    public int Index;

    @Column(name = "instType")
    public int InstType;

    @Column(name = "productID")
    public String ProductID;

    @Column(name = "productName")
    public String ProductName;

    @Column(name = "haveNight")
    public int HaveNight;

    @Column(name = "quoteListTag")
    public String quoteListTag;

    @Column(name = "RealEi")
    public String RealEi;//对于实时合约，取实时合约id，否则取Ei

    @Column(name = "DfCode")
    public String DfCode;

    @Column(name = "DfName")
    public String DfName;

    @Column(name = "priTick")
    public double PriTick;

    private QuoteList quoteList;

    /**
     * Not a column and not parcelled, so it is false on every object loaded from the table or a
     * parcel until setCustom runs.
     */
    private boolean isCustom;

    public InstCodeSQ() {
        super();
    }

    /**
     * True for any InstType other than 0, such as 1 or 2. An ordinary contract has 0, which is
     * also the value before anything is set.
     */
    public boolean isSpecialContract() {
        return InstType != 0;
    }

    /**
     * Reads the eighteen parcelled fields in writeToParcel's order. quoteList and isCustom are not
     * in the parcel, so a copy starts with null and false.
     */
    protected InstCodeSQ(Parcel in) {
        Ei = in.readInt();
        Exch = in.readString();
        ExchNm = in.readString();
        Inst = in.readString();
        InstNm = in.readString();
        IsMain = in.readInt();
        decimalNum = in.readInt();
        details = in.readString();
        Index = in.readInt();
        InstType = in.readInt();
        ProductID = in.readString();
        ProductName = in.readString();
        HaveNight = in.readInt();
        quoteListTag = in.readString();
        RealEi = in.readString();
        DfCode = in.readString();
        DfName = in.readString();
        PriTick = in.readDouble();
    }

    public static final Creator<InstCodeSQ> CREATOR = new Creator<InstCodeSQ>() {
        @Override
        public InstCodeSQ createFromParcel(Parcel in) {
            return new InstCodeSQ(in);
        }

        @Override
        public InstCodeSQ[] newArray(int size) {
            return new InstCodeSQ[size];
        }
    };

    /**
     * Sets only name and code; every other column keeps its initializer, so Exch, ExchNm and
     * details are empty and Ei is 0.
     */
    public InstCodeSQ(String InstNm, String Inst) {
        super();
        this.InstNm = InstNm;
        this.Inst = Inst;
    }

    /**
     * Lists only Ei, exchange id, code, name and details, so log output leaves out the other
     * columns.
     */
    @Override
    public String toString() {
        return "InstCodeSQ{" +
                "Ei=" + Ei +
                ", Exch='" + Exch + '\'' +
                ", Inst='" + Inst + '\'' +
                ", InstNm='" + InstNm + '\'' +
                ",  details='" + details + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Ei);
        dest.writeString(Exch);
        dest.writeString(ExchNm);
        dest.writeString(Inst);
        dest.writeString(InstNm);
        dest.writeInt(IsMain);
        dest.writeInt(decimalNum);
        dest.writeString(details);
        dest.writeInt(Index);
        dest.writeInt(InstType);
        dest.writeString(ProductID);
        dest.writeString(ProductName);
        dest.writeInt(HaveNight);
        dest.writeString(quoteListTag);
        dest.writeString(RealEi);
        dest.writeString(DfCode);
        dest.writeString(DfName);
        dest.writeDouble(PriTick);
    }

    @Override
    public String getProductID() {
        return ProductID;
    }

    @Override
    public int getDecimalDigits() {
        return decimalNum;
    }

    @Override
    public void setDecimalDigits(int decimalDigits) {
        this.decimalNum = decimalDigits;
    }

    @Override
    public boolean isCustom() {
        return isCustom;
    }

    @Override
    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    /**
     * Always empty; this type carries no market type.
     */
    @Override
    public String getMarketType() {
        return "";
    }

    @Override
    public String getContractName() {
        return InstNm;
    }

    @Override
    public String getContractCode() {
        return Inst;
    }

    @Override
    public String getMarketId() {
        return Exch;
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
        IsMain = isMain;
    }

    /**
     * Builds the key as market id followed by contract code, the same scheme as
     * CustomQuote.getNewSid, so matching contracts from both types give the same key: "DCE" and
     * "m" give "DCEm".
     */
    @Override
    public String getNewSid() {
        return getMarketId() + Inst;
    }

    @Override
    public int getIndex() {
        return Index;
    }

    public String getRealEi() {
        return RealEi;
    }

    public String getDfCode() {
        return DfCode;
    }

    public String getDfName() {
        return DfName;
    }

    public int getInstType() {
        return InstType;
    }

    /**
     * Against another InstCodeSQ, it compares exchange id, exchange name, code and name with
     * null-safe Objects.equals. Against a CustomQuote, it compares only market id, code and name,
     * case-sensitively, and ignores ExchNm. Ei and the other columns play no part.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof InstCodeSQ) {
            InstCodeSQ codeInfo = (InstCodeSQ) obj;
            return (Objects.equals(Exch, codeInfo.Exch) &&
                    Objects.equals(ExchNm, codeInfo.ExchNm) &&
                    Objects.equals(Inst, codeInfo.Inst) &&
                    Objects.equals(InstNm, codeInfo.InstNm));

        } else if (obj instanceof CustomQuote) {
            CustomQuote myQuote = (CustomQuote) obj;
            return TextUtils.equals(Exch, myQuote.getMarketId()) &&
                    TextUtils.equals(Inst, myQuote.getContractCode()) &&
                    TextUtils.equals(InstNm, myQuote.getContractName());
        }

        return false;
    }

    /**
     * Hashes exchange id, code and name, a subset of what equals compares between two InstCodeSQ
     * objects, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(Exch, Inst, InstNm);
    }
}
