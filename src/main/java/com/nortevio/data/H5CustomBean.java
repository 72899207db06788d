/*
 * Carries one security entry (market type, code, name, stock type, selected flag) across Android
 * process or component boundaries as a Parcelable. The fields are package-private, so other
 * packages reach them only through the getters and setters.
 */
package com.nortevio.data;

import android.os.Parcel;
import android.os.Parcelable;

public class H5CustomBean implements Parcelable {

    String MarketType;
    String SecurityCode;
    String SecurityName;
    String StockType;
    boolean Selected;

    public H5CustomBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, because a Parcel has no
     * field names. Reordering either side alone would shift every later value into the wrong
     * field.
     */
    protected H5CustomBean(Parcel in) {
        MarketType = in.readString();
        SecurityCode = in.readString();
        SecurityName = in.readString();
        StockType = in.readString();
        // A Parcel has no boolean slot here, so the flag travels as one byte: 1 for true, 0 for
        // false, and any nonzero byte reads back as true.
        Selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(MarketType);
        dest.writeString(SecurityCode);
        dest.writeString(SecurityName);
        dest.writeString(StockType);
        dest.writeByte((byte) (Selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this CREATOR field by reflection to rebuild instances and arrays from a
     * Parcel, so it must stay public static and keep this name.
     */
    public static final Creator<H5CustomBean> CREATOR = new Creator<H5CustomBean>() {
        @Override
        public H5CustomBean createFromParcel(Parcel in) {
            return new H5CustomBean(in);
        }

        @Override
        public H5CustomBean[] newArray(int size) {
            return new H5CustomBean[size];
        }
    };

    public String getMarketType() {
        return MarketType;
    }

    public void setMarketType(String marketType) {
        MarketType = marketType;
    }

    public String getSecurityCode() {
        return SecurityCode;
    }

    public void setSecurityCode(String securityCode) {
        SecurityCode = securityCode;
    }

    public String getSecurityName() {
        return SecurityName;
    }

    public void setSecurityName(String securityName) {
        SecurityName = securityName;
    }

    public String getStockType() {
        return StockType;
    }

    public void setStockType(String stockType) {
        StockType = stockType;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }
}
