/*
 * Holds one calendar day as a {year, month, day} int array plus an int type, each read and written
 * through plain accessors.
 */
package com.dx168.efsmobile.quote.entity;

public class CalendarDateBean {
    private int[] solar; //新历日期，格式：{年,月,日}

    private int type;

    public int[] getSolar() {
        return solar;
    }

    public void setSolar(int year, int month, int day) {
        this.solar = new int[]{year, month, day};
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
