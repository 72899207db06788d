/*
 * Holds one information feed entry, an article or a video, with its source, teacher fields and
 * related stocks, and carries it between Android components as a Parcelable. Gson fills it from
 * JSON and accepts either "stockVoList" or "stockBeanList" for the stock list. The parcel
 * constructor and writeToParcel must keep the same field order. The stock list is written as a
 * typed list and rebuilt through StockBean.CREATOR.
 */
package com.nortevio.data.information;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InformationCommonBean implements Parcelable {
    public long id;
    public long showTime;
    /**
     * Starts at 1 for objects made with the no-argument constructor, and Gson keeps it when the
     * key is absent; the parcel constructor overwrites it with the written value.
     */
    public int sourceType = 1;
    public String source;
    public int recommendModule;
    public String title;
    public String thumbnailUrl;
    public long createTime;
    public String summary;
    public int articleType;
    public long clickNumber;
    public String discussNickname;
    public String discussContent;
    public String teacherNo;
    public String teacherName;
    @SerializedName(value = "stockVoList", alternate = "stockBeanList")
    public List<StockBean> stockVoList;
    public int informationType; //2 视频
    public long topTime;
    public int topFlag;

    public InformationCommonBean() {

    }

    protected InformationCommonBean(Parcel in) {
        id = in.readLong();
        showTime = in.readLong();
        sourceType = in.readInt();
        source = in.readString();
        recommendModule = in.readInt();
        title = in.readString();
        thumbnailUrl = in.readString();
        createTime = in.readLong();
        summary = in.readString();
        articleType = in.readInt();
        clickNumber = in.readLong();
        discussNickname = in.readString();
        discussContent = in.readString();
        teacherNo = in.readString();
        teacherName = in.readString();
        // A null list written by writeTypedList comes back as null, not as an empty list.
        stockVoList = in.createTypedArrayList(StockBean.CREATOR);
        informationType = in.readInt();
        topTime = in.readLong();
        topFlag = in.readInt();
    }

    /**
     * True only when informationType is 2; for example, 0 or 1 gives false.
     */
    public boolean isVideo() {
        return 2 == informationType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(showTime);
        dest.writeInt(sourceType);
        dest.writeString(source);
        dest.writeInt(recommendModule);
        dest.writeString(title);
        dest.writeString(thumbnailUrl);
        dest.writeLong(createTime);
        dest.writeString(summary);
        dest.writeInt(articleType);
        dest.writeLong(clickNumber);
        dest.writeString(discussNickname);
        dest.writeString(discussContent);
        dest.writeString(teacherNo);
        dest.writeString(teacherName);
        // This call must stay between teacherName and informationType so that it lines up with the
        // read in the parcel constructor.
        dest.writeTypedList(stockVoList);
        dest.writeInt(informationType);
        dest.writeLong(topTime);
        dest.writeInt(topFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InformationCommonBean> CREATOR = new Creator<InformationCommonBean>() {
        @Override
        public InformationCommonBean createFromParcel(Parcel in) {
            return new InformationCommonBean(in);
        }

        @Override
        public InformationCommonBean[] newArray(int size) {
            return new InformationCommonBean[size];
        }
    };
}
