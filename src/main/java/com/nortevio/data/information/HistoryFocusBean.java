/*
 * Holds one recommended history entry (source type and id, recommendation date, text) and carries
 * it between Android components as a Parcelable. The parcel constructor reads the four fields in
 * exactly the order writeToParcel writes them, and CREATOR is what the platform calls to rebuild
 * instances.
 */
package com.nortevio.data.information;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryFocusBean implements Parcelable {
    public int sourceType;
    public int sourceId;
    public String recommendDate;
    public String content;

    public HistoryFocusBean() {

    }

    /**
     * The read order must match writeToParcel field for field, because reordering either side
     * shifts every later value.
     */
    protected HistoryFocusBean(Parcel in) {
        sourceType = in.readInt();
        sourceId = in.readInt();
        recommendDate = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sourceType);
        dest.writeInt(sourceId);
        dest.writeString(recommendDate);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HistoryFocusBean> CREATOR = new Creator<HistoryFocusBean>() {
        @Override
        public HistoryFocusBean createFromParcel(Parcel in) {
            return new HistoryFocusBean(in);
        }

        @Override
        public HistoryFocusBean[] newArray(int size) {
            return new HistoryFocusBean[size];
        }
    };
}
