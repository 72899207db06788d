/*
 * Parcels a live room's number, token and teacher details, plus an int navType, so the object can
 * pass between Android components.
 */
package com.nortevio.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomTeacher implements Parcelable {

  public static final int TYPE_NORMAL = 0;
  public static final int TYPE_WG = 1;

  public String roomNo; // 房间号
  public String roomToken;
  public String teacherNo;
  public String teacherName;
  public String teacherPhoto;
  public String teacherIntroduction;  // 名师介绍
  public int navType;

  public RoomTeacher() {}

  /**
   * Six strings are read in the exact order writeToParcel writes them, then navType. Adding a
   * field means adding it at the same position in both methods.
   */
  protected RoomTeacher(Parcel in) {
    roomNo = in.readString();
    roomToken = in.readString();
    teacherNo = in.readString();
    teacherName = in.readString();
    teacherPhoto = in.readString();
    teacherIntroduction = in.readString();
    // navType travels as an int and is read last, because it is written last.
    navType = in.readInt();
  }

  public static final Creator<RoomTeacher> CREATOR = new Creator<RoomTeacher>() {
    @Override
    public RoomTeacher createFromParcel(Parcel in) {
      return new RoomTeacher(in);
    }

    @Override
    public RoomTeacher[] newArray(int size) {
      return new RoomTeacher[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(roomNo);
    dest.writeString(roomToken);
    dest.writeString(teacherNo);
    dest.writeString(teacherName);
    dest.writeString(teacherPhoto);
    dest.writeString(teacherIntroduction);
    dest.writeInt(navType);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
