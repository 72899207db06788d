package com.nortevio.data;

/**
 * JS-bridge payload to open the cloud chart of a plate.
 */
public class CloudChartInPlateNavigagte {
    public String plateCode;
    public String plateName;
}
