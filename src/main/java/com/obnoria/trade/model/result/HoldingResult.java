/*
 * Holds one position record and is passed between components as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the same field order. clone gives a field copy, so callers can
 * change today, yesterday, cost and available values on the copy without changing the original.
 */
package com.obnoria.trade.model.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 持仓信息，一条记录对应一个合约的一个方向
 */
public class HoldingResult extends TradeResult implements Parcelable, Cloneable {

    private String InstrumentID = ""; // 合约代码
    private String PosiDirection = ""; // 持仓方向（2:多，3:空）
    private int Position; // 总持仓
    private int TodayPosition; // 今持仓
    private int YdPosition; // 昨持仓
    private double PositionCost; // 持仓成本
    private double OpenCost; // 开仓成本
    private double UseMargin; // 占用保证金
    private int LongFrozen; // 多头冻结
    private int ShortFrozen; // 空头冻结
    private int TodayLongFrozen; // 今日多头冻结
    private int TodayShortFrozen; // 今日空头冻结
    /**
     * Not sent by the server: worked out from the positions and frozen counts after the split into
     * today and history holdings.
     */
    private transient int availablePosition; // 可用持仓

    public HoldingResult() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. errorCode, errorMsg and IsLast
     * from TradeResult are not parceled, so they return to their defaults.
     */
    protected HoldingResult(Parcel in) {
        // A field read out of order shifts every later value, because Parcel stores bare values
        // with no names.
        InstrumentID = in.readString();
        PosiDirection = in.readString();
        Position = in.readInt();
        TodayPosition = in.readInt();
        YdPosition = in.readInt();
        PositionCost = in.readDouble();
        OpenCost = in.readDouble();
        UseMargin = in.readDouble();
        LongFrozen = in.readInt();
        ShortFrozen = in.readInt();
        TodayLongFrozen = in.readInt();
        TodayShortFrozen = in.readInt();
        // transient only affects Java serialization; this field is still carried through the
        // Parcel.
        availablePosition = in.readInt();
    }

    /**
     * Parcel uses this to rebuild objects and arrays of this type, for example in readParcelable
     * or createTypedArrayList.
     */
    public static final Creator<HoldingResult> CREATOR = new Creator<HoldingResult>() {
        @Override
        public HoldingResult createFromParcel(Parcel in) {
            return new HoldingResult(in);
        }

        @Override
        public HoldingResult[] newArray(int size) {
            return new HoldingResult[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field needs a write here and a read at the same position in the Parcel
        // constructor.
        dest.writeString(InstrumentID);
        dest.writeString(PosiDirection);
        dest.writeInt(Position);
        dest.writeInt(TodayPosition);
        dest.writeInt(YdPosition);
        dest.writeDouble(PositionCost);
        dest.writeDouble(OpenCost);
        dest.writeDouble(UseMargin);
        dest.writeInt(LongFrozen);
        dest.writeInt(ShortFrozen);
        dest.writeInt(TodayLongFrozen);
        dest.writeInt(TodayShortFrozen);
        dest.writeInt(availablePosition);
    }

    /**
     * A field-by-field copy; all fields are values, so the copy shares nothing with this one.
     */
    @Override
    public HoldingResult clone() {
        try {
            // super.clone works because Cloneable is implemented, so the catch cannot run in
            // practice; it becomes an AssertionError so callers need not handle a checked
            // exception.
            return (HoldingResult) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getInstrumentID() {
        return InstrumentID;
    }

    public String getPosiDirection() {
        return PosiDirection;
    }

    public int getPosition() {
        return Position;
    }

    public int getTodayPosition() {
        return TodayPosition;
    }

    /**
     * Changing today or yesterday position does not update Position, which has no setter.
     */
    public void setTodayPosition(int todayPosition) {
        TodayPosition = todayPosition;
    }

    public int getYdPosition() {
        return YdPosition;
    }

    public void setYdPosition(int ydPosition) {
        YdPosition = ydPosition;
    }

    public double getPositionCost() {
        return PositionCost;
    }

    public void setPositionCost(double positionCost) {
        PositionCost = positionCost;
    }

    public double getOpenCost() {
        return OpenCost;
    }

    public double getUseMargin() {
        return UseMargin;
    }

    public int getLongFrozen() {
        return LongFrozen;
    }

    public int getShortFrozen() {
        return ShortFrozen;
    }

    public int getTodayLongFrozen() {
        return TodayLongFrozen;
    }

    public int getTodayShortFrozen() {
        return TodayShortFrozen;
    }

    /**
     * Stays 0 until setAvailablePosition is called, and is 0 after a default construction.
     */
    public int getAvailablePosition() {
        return availablePosition;
    }

    public void setAvailablePosition(int availablePosition) {
        this.availablePosition = availablePosition;
    }
}
