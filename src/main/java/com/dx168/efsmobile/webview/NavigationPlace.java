/*
 * Lists the navigation targets a web page can request, each paired with the integer code sent in
 * JSON. Each SerializedName carries the same code as text so Gson can map a JSON type value
 * straight to a constant, while fromValue does the same lookup for an int read directly. Codes
 * have gaps and the constants are not all in code order, so lookups go by value, not by ordinal.
 */
package com.dx168.efsmobile.webview;

import com.google.gson.annotations.SerializedName;

public enum NavigationPlace {
    /**
     * None is what fromValue returns for any unknown code, which sends Navigation.fromJson to its
     * generic branch.
     */
    @SerializedName("0")
    None(0),

    @SerializedName("1")
    Chat(1),

    @SerializedName("2")
    Activity(2),

    @SerializedName("3")
    Article(3),

    @SerializedName("4")
    Lotto(4),

    @SerializedName("5")
    OpenAccount(5),

    @SerializedName("6")
    OpenAccountWithType(6),

    @SerializedName("8")
    VIP(8),

    @SerializedName("9")
    HJJT(9),

    @SerializedName("10")
    JumpToDownloadApp(10),

    @SerializedName("11")
    BindPhoneSuccess(11),

    @SerializedName("14")
    SHARE(14),

    @SerializedName("15")
    @Deprecated
    JumpWeb(15),

    @SerializedName("16")
    ShareWX(16),

    @SerializedName("17")
    ShareWXMoment(17),

    @SerializedName("18")
    ShareQQ(18),

    @SerializedName("20")
    BuildShare(20),

    @SerializedName("40")
    REGISTER_SUCCESS(40),

    @SerializedName("101")
    APPREGISTER(101),

    @SerializedName("102")
    Quote(102),

    @SerializedName("103")
    Login(103),

    @SerializedName("104")
    BindPhone(104),

    @SerializedName("105")
    GO_CHAT(105),

    @SerializedName("106")
    GO_CHAT_WITH_DIALOG(106),

    @SerializedName("108")
    Register(108),

    @SerializedName("109")
    LIVE_TAB(109),

    @SerializedName("120")
    USStockOpenAccount(120),

    @SerializedName("141")
    WxDialog(141),

    @SerializedName("201")
    IdCardFront(201),

    @SerializedName("202")
    IdCardBack(202),

    @SerializedName("301")
    CLOUD_CHART_IN_PLATE(301),

    @SerializedName("302")
    CLOUD_CHART_STOCK_DETAIL(302),

    @SerializedName("303")
    ADD_CUSTOM(303),

    @SerializedName("304")
    ADD_LOCAL_CUSTOM(304),

    @SerializedName("312")
    TO_WECHAT(312),

    /**
     * 666 sits among the 300s in declaration order; that changes only the order of values(), and
     * fromValue still finds it by code.
     */
    @SerializedName("666")
    TO_WECHAT_NEW(666),

    @SerializedName("314")
    JOIN_CLASS(314),

    @SerializedName("315")
    WX_SERVICE(315),

    @SerializedName("320")
    GO_LOGIN(320),

    @SerializedName("325")
    DOWNLOAD_IMG(325),

    @SerializedName("326")
    GO_BACK(326),

    @SerializedName("327")
    CHANGE_STATUSBAR_COLOR(327),

    @SerializedName("328")
    JUMP_ARTICLE(328),

    @SerializedName("329")
    JUMP_VIP(329),

    @SerializedName("330")
    JUMP_SIM_TRADE(330),

    @SerializedName("350")
    SchemeJump(350),

    @SerializedName("400")
    RESET_PWD_SUCCESS(400),

    @SerializedName("401")
    USER_SERVICE_AGREEMENT(401),

    @SerializedName("402")
    DISCLAIMER(402),

    @SerializedName("403")
    PRIVACY(403),

    @SerializedName("450")
    TASK_CALLBACK(450),

    @SerializedName("454")
    @Deprecated
    MINI_PROGRAM_HZYD(454),

    @SerializedName("455")
    STOCK_DETAIL(455),

    @SerializedName("456")
    RESERVATION_SUCCESS(456),

    @SerializedName("457")
    TEACHER_VIEW_HEIGHT(457),

    @SerializedName("460")
    LAUNCH_MINI_PROGRAM(460),

    @SerializedName("461")
    @Deprecated
    LAUNCH_HZXGB(461),

    @SerializedName("470")
    SWITCH_PHONE(470),

    @SerializedName("480")
    FINISH_WEB(480),

    @SerializedName("501")
    JUMP_TRADE_OR_OPEN_ACCOUNT(501),

    @SerializedName("705")
    OPEN_URL(705),

    @SerializedName("910")
    WEEX_PAGE(910),

    @SerializedName("1000")
    UpdateAPP(1000),

    @SerializedName("5001")
    BuyBid(5001),

    @SerializedName("5002")
    SellBid(5002),

    @SerializedName("5004")
    Transfer(5004),

    @SerializedName("20000")
    TradeLogin(20000),

    @SerializedName("20001")
    BackToOpenAccount(20001),

    @SerializedName("20002")
    JumpToHome(20002),

    @SerializedName("20003")
    ChangePhoneSuccess(20003),

    @SerializedName("100000")
    LiveTv(100000);

    /**
     * Code that has to match the SerializedName text of the same constant, or Gson and fromValue
     * would disagree.
     */
    private int value;

    NavigationPlace(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan over values() returning the first constant with the code; the codes are distinct
     * here, so 330 gives JUMP_SIM_TRADE and an unlisted 7 gives None.
     */
    public static NavigationPlace fromValue(int type) {
        NavigationPlace[] places = NavigationPlace.values();
        for (NavigationPlace place : places) {
            if (type == place.value) {
                return place;
            }
        }
        return None;
    }
}
