/*
 * Parcelable selection option that carries a label, a selected flag, and either an int value or a
 * market string, depending on which constructor built it.
 */
package com.dx168.efsmobile.trade.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleSelectBean implements Parcelable {
    public boolean isSelected = false;
    public String label;
    public int value;
    public String market;

    /**
     * The int-keyed constructors leave market null, and the market-keyed ones leave value at 0.
     * Both fields are still written to the parcel.
     */
    public SingleSelectBean(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public SingleSelectBean(String label, String market) {
        this.label = label;
        this.market = market;
    }

    public SingleSelectBean(boolean isSelected, String label, int value) {
        this.isSelected = isSelected;
        this.label = label;
        this.value = value;
    }

    public SingleSelectBean(boolean isSelected, String label, String market) {
        this.isSelected = isSelected;
        this.label = label;
        this.market = market;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: selection byte, label,
     * value, market. Changing one side without the other misreads the parcel.
     */
    protected SingleSelectBean(Parcel in) {
        isSelected = in.readByte() != 0;
        label = in.readString();
        value = in.readInt();
        market = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true, and is read back as true for any non-zero
        // byte.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(label);
        dest.writeInt(value);
        dest.writeString(market);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SingleSelectBean> CREATOR = new Creator<SingleSelectBean>() {
        @Override
        public SingleSelectBean createFromParcel(Parcel in) {
            return new SingleSelectBean(in);
        }

        @Override
        public SingleSelectBean[] newArray(int size) {
            return new SingleSelectBean[size];
        }
    };
}
