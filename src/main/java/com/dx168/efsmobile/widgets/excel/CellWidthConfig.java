package com.dx168.efsmobile.widgets.excel;

/**
 * Width of one excel column: a share of the scroll area (TYPE_PERCENT_OF_SCROLL, value 0..1) or a
 * fixed width in dp (TYPE_SPECIFIC_DP).
 */
public class CellWidthConfig {
    public static final int TYPE_SPECIFIC_DP = 1;
    public static final int TYPE_PERCENT_OF_SCROLL = 2;

    public final int type;
    public final double value;

    public CellWidthConfig(int type, double value) {
        this.type = type;
        this.value = value;
    }
}
