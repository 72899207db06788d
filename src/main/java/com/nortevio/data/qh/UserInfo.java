/*
 * Holds the logged-in user's profile, chat credentials, token and trade accounts in a JSON-shaped
 * bean that callers read mostly through getters. getPhone returns the stored phone unchanged when
 * it is 11 characters long and otherwise passes it to AESUtil.decrypt. Trade accounts sit two
 * levels deep, under tradeTypeAccount and its qh bean, to mirror the JSON. getTradeAccountList and
 * setTradeAccountList hide that nesting: the getter falls back to an empty list, and the setter
 * creates any missing level. toString renders the whole object with Gson.
 */
package com.nortevio.data.qh;

import android.text.TextUtils;

import com.nortevio.data.AESUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class UserInfo {
    private String unionid;
    /**
     * 微信昵称
     */
    private String wechatNickname;
    /**
     * 微信头像
     */
    private String wechatHeadImg;
    /**
     * 昵称名
     */
    private String nickname;
    /**
     * 券商码
     */
    private String brokerCode = "";
    /**
     * 手机号
     */
    private String phone = "";
    /**
     * 环信token
     */
    private String roomToken = "";
    /**
     * 虚拟用户Id
     */
    private String username = "";
    /**
     * 头像url
     */
    private String headImage;
    /**
     * 用户类型 1：普通用户 2：讲师 3：裁判 4：裁剪委 5：大咖用户
     */
    private int userType;
    /**
     * 用户服务id
     */
    private int serverId;
    /**
     * 用户是否为新用户
     */
    private int isNewUser;
    /**
     * 用户级别 1代表普通用户，其他都不是
     */
    private int userLevel;

    /**
     * 用户唯一id
     */
    private String hxid = "";

    /**
     * 密码
     */
    private String hxidPwd = "";

    /**
     * 云之讯id
     */
    private String cusId = "";

    /**
     * Null until JSON supplies it or setTradeAccountList builds it; every reader here checks each
     * level before going deeper.
     */
    private TradeTypeBean tradeTypeAccount;

    private String token;// 用户登录token

    @Override
    public String toString() {
        // A fresh default Gson per call, so null fields are left out and every non-null field is
        // written, token and hxidPwd included.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * 返回 虚拟用户Id
     */
    public String getUsername() {
        return username;
    }

    public String getBrokerCode() {
        return brokerCode;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        // Example: a stored "12345678901" has 11 characters and is returned as is, while a
        // 24-character value goes to AESUtil.decrypt; an empty or null phone also takes the
        // decrypt branch.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            return phone;
        }
        return AESUtil.decrypt(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRoomToken() {
        return roomToken;
    }

    public int getServerId() {
        return serverId;
    }

    public String getToken() {
        return token;
    }

    public String getUnionid() {
        return unionid;
    }

    /**
     * 返回 虚拟用户Id
     */
    @Deprecated
    public String getUserName() {
        return username;
    }

    /**
     * 返回 用户类型
     */
    public int getUserType() {
        return userType;
    }

    /**
     * 返回 用户类型的String
     */
    public String getUserTypeString() {
        // Plain String.valueOf of the int; for example, userType 2 gives "2", and an unset value
        // gives "0".
        return String.valueOf(userType);
    }

    public String getHxid() {
        return hxid;
    }

    public void setHxid(String hxid) {
        this.hxid = hxid;
    }

    public String getHxidPwd() {
        return hxidPwd;
    }

    public void setHxidPwd(String hxidPwd) {
        this.hxidPwd = hxidPwd;
    }

    public String getCusId() {
        return cusId;
    }

    public void setCusId(String cusId) {
        this.cusId = cusId;
    }

    public String getWechatNickname() {
        return wechatNickname;
    }

    public String getWechatHeadImg() {
        return wechatHeadImg;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public List<TradeAccountInfo> getTradeAccountList() {
        // Returns the stored inner list itself, so a caller's edits change this object; when any
        // level is missing, a new empty list is returned and edits to it are not kept.
        if (tradeTypeAccount != null
                && tradeTypeAccount.getAccountBean() != null
                && tradeTypeAccount.getAccountBean().getTradeAccountList() != null)
            return tradeTypeAccount.getAccountBean().getTradeAccountList();
        else
            return new ArrayList<>();
    }

    public void setTradeAccountList(List<TradeAccountInfo> tradeAccountInfoList) {
        // Creates each missing level on demand, so the assignment below never meets a null parent;
        // an existing qh bean keeps its accUserType.
        if (tradeTypeAccount == null) {
            tradeTypeAccount = new TradeTypeBean();
        }

        if (tradeTypeAccount.getAccountBean() == null) {
            tradeTypeAccount.setAccountBean(new TradeTypeBean.TradeAccountBean());
        }
        // Stores a copy, so later changes to the caller's list don't reach this object; a null
        // argument makes the ArrayList constructor throw NullPointerException.
        tradeTypeAccount.getAccountBean().tradeAccountList = new ArrayList<>(tradeAccountInfoList);
    }

    public TradeTypeBean getTradeTypeAccount() {
        return tradeTypeAccount;
    }

    public String getCtxsUserName() {
        return "";
    }

    /**
     * Middle level of the nesting; its single field is named qh so it matches the JSON key.
     */
    public static class TradeTypeBean {

        /**
         * 字段名与接口返回的json键一致
         */
        private TradeAccountBean qh;

        public TradeAccountBean getAccountBean() {
            return qh;
        }

        /**
         * Package-private, so code outside com.nortevio.data.qh can't swap the qh bean; UserInfo
         * uses it to build the level on demand.
         */
        void setAccountBean(TradeAccountBean qh) {
            this.qh = qh;
        }

        public static class TradeAccountBean {
            private int accUserType;
            /**
             * Has no setter: JSON fills it, or UserInfo.setTradeAccountList assigns it directly.
             */
            private List<TradeAccountInfo> tradeAccountList;

            public int getAccUserType() {
                return accUserType;
            }

            public void setAccUserType(int accUserType) {
                this.accUserType = accUserType;
            }

            public List<TradeAccountInfo> getTradeAccountList() {
                return tradeAccountList;
            }
        }
    }
}
