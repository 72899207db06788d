/*
 * Parcelable trade-strategy order whose int status and direction codes are turned into position
 * and direction types. It also derives the handled price, the two stop prices and a Chinese action
 * label from those codes.
 */
package com.obnoria.data.trade;

import android.os.Parcel;
import android.os.Parcelable;

import com.obnoria.data.trade.e.DirectionType;
import com.obnoria.data.trade.e.PositionType;

public class TradeStrategy implements Parcelable {

    public String orderCode;
    /**
     * 0 means SELL; getDirectionType treats any other value as BUY.
     */
    public int direction;
    public String categoryName;
    public String orderCategory;
    public long createTime;
    public long sellTime;
    public double positionBuildPrice;
    public double sellPrice;
    public double profitPoint;
    public double losePoint;

    /**
     * 0开仓 1平仓
     */
    public int status;

    public TradeStrategy() {
    }

    public PositionType getPositionType() {
        // Any status other than 0, not only 1, counts as CLOSE.
        return status == 0 ? PositionType.OPEN : PositionType.CLOSE;
    }

    public DirectionType getDirectionType() {
        return direction == 0 ? DirectionType.SELL : DirectionType.BUY;
    }

    public double getHandlePrice(){
        // Open positions report their build price, and closed ones their sell price.
        return getPositionType() == PositionType.OPEN ? positionBuildPrice : sellPrice;
    }

    /**
     * For BUY the profit-stop price comes from losePoint and the loss-stop price from profitPoint,
     * while SELL maps them straight through. E.g. BUY with profitPoint 10 and losePoint 12 gives a
     * profit stop of 12 and a loss stop of 10.
     */
    public double getProfitStopPrice(){
        return getDirectionType()==DirectionType.BUY?losePoint:profitPoint;
    }

    public double getLossStopPrice(){
        return getDirectionType()==DirectionType.BUY?profitPoint:losePoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, because values are read back
        // by position; createTime and sellTime come last.
        dest.writeString(this.orderCode);
        dest.writeInt(this.direction);
        dest.writeString(this.categoryName);
        dest.writeString(this.orderCategory);
        dest.writeDouble(this.positionBuildPrice);
        dest.writeDouble(this.sellPrice);
        dest.writeDouble(this.profitPoint);
        dest.writeDouble(this.losePoint);
        dest.writeInt(this.status);
        dest.writeLong(this.createTime);
        dest.writeLong(this.sellTime);
    }

    /**
     * Reads fields in the same order that writeToParcel writes them.
     */
    protected TradeStrategy(Parcel in) {
        this.orderCode = in.readString();
        this.direction = in.readInt();
        this.categoryName = in.readString();
        this.orderCategory = in.readString();
        this.positionBuildPrice = in.readDouble();
        this.sellPrice = in.readDouble();
        this.profitPoint = in.readDouble();
        this.losePoint = in.readDouble();
        this.status = in.readInt();
        this.createTime = in.readLong();
        this.sellTime = in.readLong();
    }

    /**
     * Lets Android rebuild instances from a Parcel, such as when a TradeStrategy is passed in an
     * Intent or Bundle.
     */
    public static final Creator<TradeStrategy> CREATOR = new Creator<TradeStrategy>() {
        @Override
        public TradeStrategy createFromParcel(Parcel source) {
            return new TradeStrategy(source);
        }

        @Override
        public TradeStrategy[] newArray(int size) {
            return new TradeStrategy[size];
        }
    };

    /**
     * Combines position and direction into one of four labels: entry or exit, each for a long
     * (BUY) or short (SELL) order.
     */
    public String getOperationDes() {
        PositionType positionType = getPositionType();
        String dec;
        if (positionType==PositionType.OPEN){
            dec=getDirectionType()==DirectionType.BUY?"多单入场":"空单入场";
        }else{
            dec=getDirectionType()==DirectionType.BUY?"多单离场":"空单离场";
        }
        return dec;
    }
}
