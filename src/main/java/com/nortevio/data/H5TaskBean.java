/*
 * Parcels a task's id and sign as two strings for passing between Android components.
 */
package com.nortevio.data;

import android.os.Parcel;
import android.os.Parcelable;

public class H5TaskBean implements Parcelable {
    //任务taskId
    public String taskId;
    public String taskSign;

    public H5TaskBean() {}

    /**
     * Reads taskId then taskSign, the same order writeToParcel writes them. If this order changes
     * without the writer, the two values swap.
     */
    protected H5TaskBean(Parcel in) {
        taskId = in.readString();
        taskSign = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeString(taskSign);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<H5TaskBean> CREATOR = new Creator<H5TaskBean>() {
        @Override
        public H5TaskBean createFromParcel(Parcel in) {
            return new H5TaskBean(in);
        }

        @Override
        public H5TaskBean[] newArray(int size) {
            return new H5TaskBean[size];
        }
    };
}
