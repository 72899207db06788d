/*
 * Carries one advertising slot entry and passes it between Android components as a Parcelable. The
 * constants name the audience codes 1 to 7, and isVisible turns the visible flag into a boolean.
 * writeToParcel and the Parcel constructor must handle the same twelve fields in the same order,
 * because a Parcel stores values by position, not by name.
 */
package com.nortevio.data.banner;

import android.os.Parcel;
import android.os.Parcelable;

public class AdBanner implements Parcelable {
    public static final int ALL_USER = 1;  //全部用户
    public static final int NOT_FIRST_START_USER = 2;  //非第一次启动用户
    public static final int NO_PERMISSION_USER = 3;//无任何权限用户
    public static final int NOT_LOGIN_USER = 4;  //未登录用户
    public static final int LOGIN_USER = 5; //登陆用户
    public static final int NOT_ACTIVE_USER = 6; //看不了直播和两个权限用户
    public static final int ACTIVE_USER = 7; //同时拥有看直播和两个个股权限的用户

    /**
     * 广告的位置,diamond_banner表示精彩内容下面的Banner广告位,welfare_banner表示更多精彩下面的Banner广告位,
     * livehall_banner 直播大厅滚动广告位id，livehall_banner_bottom 直播大厅下方广告位,open_screen 开机广告图，
     * mine_community 我的-多空圈广告位，userbuy_zero_banner 购买主页banner
     */
    public String seat = "";

    public String photoUrl = "";       //图片地址
    public String iphoneXphotoUrl = "";//iphoneX图片地址
    public String videoUrl = "";       //jumpUrl协议地址为空且videoUrl不为空时，播放视频
    public String textChainAdTitle = ""; //点击跳转广告的title
    public String jumpUrl = "";        //点击跳转地址
    public int visible = 1;            //1可见，0不可见
    public int visiblePermissionType = 1;//默认显示，1全部用户，2非第一次启动用户，3无任何权限用户，4未登录用户，5登陆用户
    public String smallRoutineId = "";
    public String smallRoutineUrl = "";
    public long systemTime;
    public int userType;

    /**
     * The no-arg constructor keeps the field initializers: every string starts empty, and both
     * visible and visiblePermissionType start at 1. A new banner therefore counts as visible to
     * all users until these are set.
     */
    public AdBanner() {
    }

    /**
     * Only the value 1 counts as visible; 0 or any other number, such as 2, gives false.
     */
    public boolean isVisible() {
        return visible == 1;
    }

    /**
     * Restores the fields in the exact order writeToParcel wrote them, from jumpUrl first to
     * visiblePermissionType last. A new field has to go in at the same position in both methods.
     */
    protected AdBanner(Parcel in) {
        jumpUrl = in.readString();
        photoUrl = in.readString();
        iphoneXphotoUrl = in.readString();
        seat = in.readString();
        smallRoutineId = in.readString();
        smallRoutineUrl = in.readString();
        videoUrl = in.readString();
        textChainAdTitle = in.readString();
        visible = in.readInt();
        systemTime = in.readLong();
        userType = in.readInt();
        visiblePermissionType = in.readInt();
    }

    public static final Creator<AdBanner> CREATOR = new Creator<AdBanner>() {
        @Override
        public AdBanner createFromParcel(Parcel in) {
            return new AdBanner(in);
        }

        @Override
        public AdBanner[] newArray(int size) {
            return new AdBanner[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jumpUrl);
        dest.writeString(photoUrl);
        dest.writeString(iphoneXphotoUrl);
        dest.writeString(seat);
        dest.writeString(smallRoutineId);
        dest.writeString(smallRoutineUrl);
        dest.writeString(videoUrl);
        dest.writeString(textChainAdTitle);
        dest.writeInt(visible);
        dest.writeLong(systemTime);
        dest.writeInt(userType);
        dest.writeInt(visiblePermissionType);
    }
}
