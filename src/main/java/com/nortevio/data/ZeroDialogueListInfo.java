package com.nortevio.data;

public class ZeroDialogueListInfo {
    public String id;//房间id
    public long createTime;//房间创建时间
    public String teacherNo;//老师编号
    public String teacherName;//老师名字
    public String teacherHeadImgUrl;//老师头像地址
    public String pfieldOne;//老师的头衔
    /**
     * online stays 0 unless it is set; both time fields default to 0.
     */
    public int online = 0;//是否在线
    public long completedTime;//最后一句留言时间
}
