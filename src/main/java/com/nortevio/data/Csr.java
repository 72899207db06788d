/*
 * Holds one adviser's chat id, numeric id, nickname, avatar and welcome text. It is passed between
 * screens as a Parcelable and stored as JSON through toString. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so adding a field means changing both
 * together.
 */
package com.nortevio.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * The customer-service adviser the user chats with.
 */
public class Csr implements Parcelable {
    private String hxid;
    /**
     * There is no setter, so only Parcel or JSON reading fills this; otherwise it stays 0.
     */
    private int csrId;
    private String nickname;
    private String avatar;
    private String welcome;

    public Csr() {
    }

    public String getHXID() {
        return hxid;
    }

    public void setHxid(String hxid) {
        this.hxid = hxid;
    }

    public int getCsrId() {
        return csrId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The nickname, or the chat id when there is none.
     */
    public String getDisplayName() {
        // A null or empty nickname falls back to hxid, which may itself be null.
        return TextUtils.isEmpty(nickname) ? hxid : nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    /**
     * The JSON form, which UserHelper stores and reads back.
     */
    @Override
    public String toString() {
        return GsonUtil.getGson().toJson(this);
    }

    /**
     * Fields are read in the order hxid, csrId, nickname, avatar, welcome; any mismatch shifts
     * every later value.
     */
    protected Csr(Parcel in) {
        hxid = in.readString();
        csrId = in.readInt();
        nickname = in.readString();
        avatar = in.readString();
        welcome = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hxid);
        dest.writeInt(csrId);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(welcome);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds parcelled advisers through this public static field named CREATOR.
     */
    public static final Creator<Csr> CREATOR = new Creator<Csr>() {
        @Override
        public Csr createFromParcel(Parcel in) {
            return new Csr(in);
        }

        @Override
        public Csr[] newArray(int size) {
            return new Csr[size];
        }
    };
}
