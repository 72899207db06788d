/*
 * One stair-chart record, filled by Gson from JSON keys named in the SerializedName annotations.
 * The signal fields kdtj, kktj, lpoint and spoint and mean have no annotation and keep their
 * defaults unless set in code. Records compare and hash only by signalTime. ICacheData exposes
 * tradingDay and signalTime as Joda DateTime values.
 */
package com.nortevio.chart.model;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * 屏幕上边阶梯显示的K线传来的结构体数据
 *
 */

public class GoldenStairData implements Cloneable, ICacheData {
    @SerializedName("TradingDay")
    public int tradingDay;

    /**
     * 大白
     */
    @SerializedName("SBottom")
    public float sBottom;
    /**
     * 大黄
     */
    @SerializedName("UpLine")
    public float upLine;

    /**
     * 蓝线
     */
    @SerializedName("DownMid")
    public float downMid;

    /**
     * 黄线
     */
    @SerializedName("UpMid")
    public float upMid;

    /**
     * 大白信号
     */
    @SerializedName("SUpLine")
    public float sUpLine;

    @SerializedName("BeginPrice")
    public float beginPrice;

    @SerializedName("EndPrice")
    public float endPrice;

    /**
     * The initial values of -1 here, NaN for mean and 0 for the signal codes stay in place when
     * those keys are absent.
     */
    @SerializedName("Position")
    public int position = -1;

    public float mean = Float.NaN;

    /**
     * 标识是打点调整[操作指南]
     * 0：无效
     * 1 = 做多
     * 2 = 做空
     * 3 = 调整
     */
    public int kdtj = 0;

    /**
     * 标识是开空买入[操作指南]
     * 0：无效
     * 1 = 开多
     * 2 = 开空
     * 3 = 卖出
     * 4 = 买入
     */
    public int kktj = 0;
    /**
     * 实体左[波段王]
     * 0:无效
     * 1 = 多转空
     * 2 = 空转多
     */
    public int lpoint = 0;

    /**
     * 实体右[波段王]
     * 0:无效
     * 1 = 多转空
     * 2 = 空转多
     */
    public int spoint = 0;

    /**
     * 日线趋势
     */
    @SerializedName("Trend")
    public float trend;

    /**
     * 体温
     */
    @SerializedName("Temper")
    public float temper;

    /**
     * 大底
     */
    @SerializedName("Bottom")
    public float bottom;

    @SerializedName("SignalTime")
    public long signalTime;


    /**
     * Every field is a primitive, so the shallow copy from Object.clone is fully independent. The
     * catch cannot run because the class implements Cloneable, but if it did, the method would
     * return null.
     */
    @Override
    public GoldenStairData clone() {

        try {
            return (GoldenStairData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Two records are equal when their signalTime matches, whatever their prices or signals, so
     * two records with the same signal time count as duplicates.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoldenStairData that = (GoldenStairData) o;

        return signalTime == that.signalTime;

    }

    /**
     * Folds the 64-bit signalTime into 32 bits by XOR of its high and low halves, in step with
     * equals.
     */
    @Override
    public int hashCode() {
        return (int) (signalTime ^ (signalTime >>> 32));
    }

    /**
     * tradingDay is a yyyyMMdd integer: division by 10000 gives the year, the middle two digits
     * give the month and modulo 100 gives the day, at midnight in the default zone.
     */
    @Override
    public DateTime getTradingDay() {
        return new DateTime(tradingDay / 10000, tradingDay % 10000 / 100, tradingDay % 100, 0, 0, 0, 0);
    }

    /**
     * signalTime is held in seconds and multiplied by 1000 to give epoch milliseconds.
     */
    @Override
    public DateTime getTime() {
        return new DateTime(signalTime * 1000);
    }
}
