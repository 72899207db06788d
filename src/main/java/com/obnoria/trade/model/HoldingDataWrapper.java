/*
 * Holds one position row for an instrument and direction: the previous-day and same-day
 * HoldingResult parts plus prices, lot counts, profit and loss figures and margin. It passes
 * between Android components as a Parcelable. Callers fill it through setters. Four price setters
 * round through formatScale, which rounds only once instCode is set, so setInstCode has to come
 * before them. The Parcel constructor and writeToParcel mirror each other field by field, and
 * getVolMul and the last-or-previous price getters derive values when fields are unset.
 */
package com.obnoria.trade.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.nortevio.data.customquote.InstCode;
import com.nortevio.data.customquote.InstCodeSQ;
import com.obnoria.data.trade.e.DirectionType;
import com.obnoria.trade.model.result.HoldingResult;

import java.math.BigDecimal;

public class HoldingDataWrapper implements Parcelable {

    /**
     * Required by the Parcelable contract: createFromParcel delegates to the protected Parcel
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<HoldingDataWrapper> CREATOR = new Parcelable.Creator<HoldingDataWrapper>() {
        @Override
        public HoldingDataWrapper createFromParcel(Parcel source) {
            return new HoldingDataWrapper(source);
        }

        @Override
        public HoldingDataWrapper[] newArray(int size) {
            return new HoldingDataWrapper[size];
        }
    };

    /**
     * Set only by the public constructor, as instrumentID concatenated with positionDirection;
     * e.g. "X1" and "3" give "X13". The setter is private, and a parcelled copy keeps the value
     * that was written.
     */
    private String flag;

    private String instrumentID;//合约代码
    private String positionDirection = "";//买卖方向
    /**
     * Both holdings start as empty HoldingResult objects, so a freshly built wrapper returns
     * non-null holdings; the Parcel constructor replaces them with whatever was written.
     */
    private HoldingResult historyHolding = new HoldingResult();//昨仓
    private HoldingResult todayHolding = new HoldingResult();//今仓

    private double lsPri;//最新价
    private double holdAvePri;//持仓均价
    private double openAvePri;//开仓均价
    private int totalCount;//总持仓手数
    private int availableCountTotal;//可用手数
    private double marketProfitLoss;
    private double holdingProfitLoss;//持仓盈亏

    private double limitUp;//涨停价
    private double limitDown;//跌停价

    private double preSettlementPrice;//昨结算价
    private double preClosetPrice;//昨收价
    private double settlementPrice;//结算价

    private double openCost;//持仓成本

    private InstCode instCode;

    private int volMul;//合约乘数

    private double useMargin;//使用保证金

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a field on one side only shifts every later value.
     * instCode is read with the InstCodeSQ class loader.
     */
    protected HoldingDataWrapper(Parcel in) {
        this.flag = in.readString();
        this.instrumentID = in.readString();
        this.positionDirection = in.readString();
        this.historyHolding = in.readParcelable(HoldingResult.class.getClassLoader());
        this.todayHolding = in.readParcelable(HoldingResult.class.getClassLoader());
        this.lsPri = in.readDouble();
        this.holdAvePri = in.readDouble();
        this.openAvePri = in.readDouble();
        this.totalCount = in.readInt();
        this.availableCountTotal = in.readInt();
        this.marketProfitLoss = in.readDouble();
        this.holdingProfitLoss = in.readDouble();
        this.limitUp = in.readDouble();
        this.limitDown = in.readDouble();
        this.preSettlementPrice = in.readDouble();
        this.preClosetPrice = in.readDouble();
        this.settlementPrice = in.readDouble();
        this.openCost = in.readDouble();
        this.instCode = in.readParcelable(InstCodeSQ.class.getClassLoader());
        this.volMul = in.readInt();
        this.useMargin = in.readDouble();
    }

    public HoldingDataWrapper(String instrumentID, String positionDirection) {
        this.instrumentID = instrumentID;
        this.positionDirection = positionDirection;
        setFlag(instrumentID + positionDirection);
    }

    public InstCode getInstCode() {
        return instCode;
    }

    public void setInstCode(InstCode instCode) {
        this.instCode = instCode;
    }

    public double getOpenCost() {
        return openCost;
    }

    public void setOpenCost(double openCost) {
        this.openCost = openCost;
    }

    public double getPreSettlementPrice() {
        return preSettlementPrice;
    }

    /**
     * Rounds only if instCode is already set; a value stored earlier is not rounded again when
     * instCode arrives later.
     */
    public void setPreSettlementPrice(double preSettlementPrice) {
        this.preSettlementPrice = formatScale(preSettlementPrice);
    }

    public void setPreClosetPrice(double preClosetPrice) {
        this.preClosetPrice = formatScale(preClosetPrice);
    }

    public double getSettlementPrice() {
        return settlementPrice;
    }

    public void setSettlementPrice(double settlementPrice) {
        this.settlementPrice = formatScale(settlementPrice);
    }

    public double getHoldingProfitLoss() {
        return holdingProfitLoss;
    }

    public void setHoldingProfitLoss(double holdingProfitLoss) {
        this.holdingProfitLoss = holdingProfitLoss;
    }

    public double getOpenAvePri() {
        return openAvePri;
    }

    public void setOpenAvePri(double openAvePri) {
        this.openAvePri = openAvePri;
    }

    public String getFlag() {
        return flag;
    }

    private void setFlag(String flag) {
        this.flag = flag;
    }

    public String getInstrumentID() {
        return instrumentID;
    }


    public String getPositionDirection() {
        return positionDirection;
    }

    /**
     * Only the exact string "3" maps to SELL; any other value, including the empty default or
     * null, maps to BUY.
     */
    public DirectionType getEnumDirection() {
        return "3".equals(positionDirection) ? DirectionType.SELL : DirectionType.BUY;
    }

    public HoldingResult getHistoryHolding() {
        return historyHolding;
    }

    public void setHistoryHolding(HoldingResult historyHolding) {
        this.historyHolding = historyHolding;
    }

    public HoldingResult getTodayHolding() {
        return todayHolding;
    }

    public void setTodayHolding(HoldingResult todayHolding) {
        this.todayHolding = todayHolding;
    }

    public double getLsPri() {
        return lsPri;
    }

    /**
     * Falls back when lsPri is zero or negative; e.g. lsPri 0 and preSettlementPrice 3500.0 return
     * 3500.0.
     */
    public double getLastOrPreSettlementPrice() {
        return lsPri > 0 ? lsPri : preSettlementPrice;
    }

    /**
     * Same fallback, but to the previous close, which has no getter of its own.
     */
    public double getLastOrPreClosetPrice() {
        return lsPri > 0 ? lsPri : preClosetPrice;
    }

    public void setLsPri(double lsPri) {
        this.lsPri = formatScale(lsPri);
    }

    public double getHoldAvePri() {
        return holdAvePri;
    }

    /**
     * Unlike the four rounding setters, the average prices, price limits and openCost are stored
     * exactly as passed.
     */
    public void setHoldAvePri(double holdAvePri) {
        this.holdAvePri = holdAvePri;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getAvailableCountTotal() {
        return availableCountTotal;
    }

    public void setAvailableCountTotal(int availableCountTotal) {
        this.availableCountTotal = availableCountTotal;
    }

    public double getMarketProfitLoss() {
        return marketProfitLoss;
    }

    public void setMarketProfitLoss(double marketProfitLoss) {
        this.marketProfitLoss = marketProfitLoss;
    }

    public double getLimitUp() {
        return limitUp;
    }

    public void setLimitUp(double limitUp) {
        this.limitUp = limitUp;
    }

    public double getLimitDown() {
        return limitDown;
    }

    public void setLimitDown(double limitDown) {
        this.limitDown = limitDown;
    }

    public void setVolMul(int volMul) {
        this.volMul = volMul;
    }

    /**
     * Three-step fallback: a positive stored volMul wins, then the instCode multiplier, then 1;
     * e.g. volMul 0 with instCode null gives 1.
     */
    public int getVolMul() {
        return volMul > 0 ? volMul : instCode != null ? instCode.getVolMul() : 1;
    }

    public double getUseMargin() {
        return useMargin;
    }

    public void setUseMargin(double useMargin) {
        this.useMargin = useMargin;
    }

    /**
     * Rounds half up to the instrument's decimal places, e.g. 3512.375 with 2 places gives
     * 3512.38. BigDecimal.valueOf(double) works on the decimal string form of the double. Without
     * instCode the value is left as is.
     */
    private double formatScale(double value) {
        return instCode != null ? BigDecimal.valueOf(value).setScale(instCode.getDecimalNum(), BigDecimal.ROUND_HALF_UP).doubleValue() : value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.flag);
        dest.writeString(this.instrumentID);
        dest.writeString(this.positionDirection);
        dest.writeParcelable(this.historyHolding, flags);
        dest.writeParcelable(this.todayHolding, flags);
        dest.writeDouble(this.lsPri);
        dest.writeDouble(this.holdAvePri);
        dest.writeDouble(this.openAvePri);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.availableCountTotal);
        dest.writeDouble(this.marketProfitLoss);
        dest.writeDouble(this.holdingProfitLoss);
        dest.writeDouble(this.limitUp);
        dest.writeDouble(this.limitDown);
        dest.writeDouble(this.preSettlementPrice);
        dest.writeDouble(this.preClosetPrice);
        dest.writeDouble(this.settlementPrice);
        dest.writeDouble(this.openCost);
        dest.writeParcelable(this.instCode, flags);
        dest.writeInt(this.volMul);
        dest.writeDouble(this.useMargin);
    }
}
