/*
 * Gson-mapped record for a trending item, with its counts kept as strings.
 */
package com.nortevio.data.information;

import com.google.gson.annotations.SerializedName;

public class HotTrack {
    public int id;
    public long createTime;
    public String emoticonNum;
    public String informationNum;
    /**
     * The JSON key is spelled differently from the field.
     */
    @SerializedName("informationTitile")
    public String informationTitle;
    public String topicTitle;

    /**
     * Returns an empty string instead of null when the key was absent.
     */
    public String getInformationTitle() {
        return informationTitle == null ? "" : informationTitle;
    }
}
