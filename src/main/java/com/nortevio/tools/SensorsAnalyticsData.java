/*
 * Reports app events and user attributes to the Sensors Analytics SDK through static calls, each
 * building a JSONObject of named properties for the shared SensorsDataAPI instance. Some methods
 * register super properties, which the SDK stores and attaches to every event tracked afterwards.
 * Most methods track a single event with its own properties. Page timing needs two calls in order:
 * sensorsPageScreenStart begins a timer under an event name, and a later end method reports that
 * exact name with the elapsed time. Every method except the two track overloads at the end catches
 * any exception and only prints it, so a reporting failure never reaches the caller.
 */
package com.nortevio.tools;

import android.content.Context;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SensorsAnalyticsData {
    /** ---------------------------------------------  自定义属性   --------------------------------------------------- */
    public enum UserType {
        /**
         * Each constant holds a fixed Chinese label that getType returns; the methods below take
         * user_type as a plain String, so they do not require one of these labels.
         */
        VISITOR("游客"), REGISTRAR("注册"), OPEN_ACCOUNT("开户"), ACTIVATION("激活");

        /**
         * Set only by the enum constructor from the constant's label argument.
         */
        private String type;
        UserType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum LoginType {
        /**
         * Same label pattern as UserType: getType returns the text given to each constant, and
         * login_type parameters below are plain Strings that do not enforce these values.
         */
        QUICK_LOGIN("账号快捷登录"), WECHAT("微信登录"), QQ("QQ");

        private String type;
        LoginType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Fixed org and biz values that sensorsSupperProperties registers, so once registered they
     * ride along on every later event.
     */
    private static final String ORG = "示例机构";
    private static final String BIZ = "期货";


    /**
     * Registers the app-wide super properties; the SDK merges them into its stored set, so events
     * tracked after this call carry them until they are overwritten or removed with
     * removeSupperProperties. A null String argument makes JSONObject.put drop that key instead of
     * storing null, so any value registered earlier under that key stays in effect.
     */
    public static void sensorsSupperProperties(Context context, String user_type, int trade_account_type, String trade_account, String sid, String reffer, String channelName, boolean isYsShare, int channel) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("org", ORG);//组织
            properties.put("biz", BIZ);//业务
            // The app value is read from the R.string.app_name resource, so it follows whatever
            // name the build's resources define.
            properties.put("app", context.getResources().getString(R.string.app_name));//哪个APP
            properties.put("user_type", user_type);//用户类型游客，注册，开户，激活
            properties.put("trade_account_type", trade_account_type);//交易账号类型
            properties.put("trade_account", trade_account);//交易账号
            properties.put("sid", sid);
            properties.put("reffer", reffer);
            // ysUserId is added only when isYsShare is true; if getIMEI returns null, put drops
            // the key just as if the flag were false.
            if (isYsShare) {
                String imei = TelephoneUtil.getIMEI(context);
                properties.put("ysUserId", imei);//以设备IMEI作为用户ID
            }
            // channel is stored as a JSON number and channelName as a string, so the same channel
            // appears under two keys with different types.
            properties.put("channel", channel); //渠道号
            properties.put("channelName", channelName); //渠道名称

            SensorsDataAPI.sharedInstance(context)
                    .registerSuperProperties(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Registers the login-related super properties: user type, login status label, user name,
     * phone, nickname, unionid and account_type. sensorsTrackLogin and sensorsTrackLoginCallBack
     * call it after tracking their event, so those events still carry the values registered before
     * the login.
     */
    public static void sensorsSupperPropertiesLogin(Context context, String user_type, String login_status, String userName, String phone, String wx_nick_name, String wx_union_id) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("user_type", user_type);//用户类型游客，注册，开户，激活
            properties.put("user_status", login_status);//登录状态,已登录，未登录
            properties.put("userName", userName);//用户名
            properties.put("iphone", phone);//手机号
            properties.put("nickname", wx_nick_name);
            properties.put("unionid", wx_union_id);
            // account_type is stored as the string "1" when hasTradeAccountUser() is true and "0"
            // otherwise, while the open-account events below send account_type as an int.
            properties.put("account_type", UserHelper.getInstance().hasTradeAccountUser()?"1":"0");//是否有交易账号 0未开通 1开通
            SensorsDataAPI.sharedInstance(context)
                    .registerSuperProperties(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers exactly the keys the caller put into properties, with none of the fixed org, biz
     * or app values added; the object goes to the SDK as given.
     */
    public static void sensorsSupperProperties(Context context, JSONObject properties) {
        try {
            SensorsDataAPI.sharedInstance(context)
                    .registerSuperProperties(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除公共的属性（如果有必要的时候）
     *
     * @param context
     * @param key 此处key对应的是公共属性的常量
     */
    public static void removeSupperProperties(Context context, String key) {
        try {
            // Removes only this key; all other registered super properties stay attached to later
            // events.
            SensorsDataAPI.sharedInstance(context)
                    .unregisterSuperProperty(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ---------------------------------------------  自定义事件的数据   --------------------------------------------------- */
    public static void sensorsCommonClick(Context context, String eventName) {
        try {
            JSONObject properties = new JSONObject();

            SensorsDataAPI.sharedInstance(context)
                    .track(eventName, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送自选列表 删除或添加事件
     *
     * @param context
     * @param product_id
     * @param isAdd
     * @param event
     */
    public static void sensorsAddDeleteQuote(Context context, String product_id, boolean isAdd, String event) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("product_id", product_id);
            // isAdd goes in as a JSON boolean; the event name comes from the caller, so add and
            // remove can share one name and differ only by this flag.
            properties.put("isAdd", isAdd);

            SensorsDataAPI.sharedInstance(context)
                    .track(event, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录事件，并更新登录相关的公共属性
     * @param context
     * @param user_type
     * @param login_type
     */
    public static void sensorsTrackLogin(Context context, String user_type, String login_type) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("login_type", login_type);
            // The login event is sent before the super properties are refreshed below, so it is
            // reported with whatever login state was registered before this call.
            SensorsDataAPI.sharedInstance(context)
                    .track("login", properties);

            // If getUserInfo() returns null, the chained calls throw NullPointerException and the
            // catch skips the super-property refresh, though the login event has already been
            // sent.
            String wechatNickname = UserHelper.getInstance(context).getUserInfo().getWechatNickname();
            String unionid = UserHelper.getInstance(context).getUserInfo().getUnionid();
            // Null nickname or unionid become "" so put keeps the keys; with null, put would drop
            // them and the values registered for an earlier user would stay in effect. Username
            // and phone get no such default, so a null there is left out.
            String nick_name = wechatNickname == null ? "" : wechatNickname;
            String union_id = unionid == null ? "" : unionid;
            //登录成功后需要更新以下属性
            sensorsSupperPropertiesLogin(context, user_type, UserHelper.getInstance(context).isLogin() ? "已登录" : "未登录", UserHelper.getInstance(context).getUserInfo().getUsername(), UserHelper.getInstance(context).getUserInfo().getPhone(), nick_name, union_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录回调事件
     * 属性：登录方式
     * @param context
     * @param user_type
     * @param login_type
     */
    public static void sensorsTrackLoginCallBack(Context context, String user_type, String login_type) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("login_type", login_type);
            // Same flow as sensorsTrackLogin except for the event name login_callback; a change to
            // the super-property refresh below must be made in both methods.
            SensorsDataAPI.sharedInstance(context)
                    .track("login_callback", properties);

            String wechatNickname = UserHelper.getInstance(context).getUserInfo().getWechatNickname();
            String unionid = UserHelper.getInstance(context).getUserInfo().getUnionid();
            String nick_name = wechatNickname == null ? "" : wechatNickname;
            String union_id = unionid == null ? "" : unionid;
            //登录成功后需要更新以下属性
            sensorsSupperPropertiesLogin(context, user_type, UserHelper.getInstance(context).isLogin() ? "已登录" : "未登录", UserHelper.getInstance(context).getUserInfo().getUsername(), UserHelper.getInstance(context).getUserInfo().getPhone(), nick_name, union_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 触发行为：页面-点击开户按钮事件
     * 属性：无
     * @param context
     * @param value
     */
    public static void sensorsOpenAccount(Context context, String value) {
        try {
            JSONObject properties = new JSONObject();

            // Tracks the event open with an empty property object, the same name and properties
            // sent by sensorsHomeOpenAccount and sensorsMineOpenAccount.
            SensorsDataAPI.sharedInstance(context)
                    .track("open", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开户回调事件
     * 属性：用户手机号、是否成功、账户类型、从哪个页面带入开户流程
     */
    public static void sensorsOpenAccountCallBack(Context context, boolean isProperties_success, String user_phone, int account_type, String open_account) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("user_phone", user_phone); //用户手机号
            // is_success is sent as a JSON boolean and account_type as a JSON number.
            properties.put("is_success", isProperties_success); //是否成功
            properties.put("account_type", account_type); //账户类型
            properties.put("open_account", open_account);//从哪个流程进入的开户

            SensorsDataAPI.sharedInstance(context)
                    .track("open_account_callback", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks open_account_login with the phone and an int account type; a null phone is dropped by
     * put, so the event then carries only account_type.
     */
    public static void sensorsOpenAccountLogin(Context context, String user_phone, int account_type) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("user_phone", user_phone); //用户手机号
            properties.put("account_type", account_type); //账户类型

            SensorsDataAPI.sharedInstance(context)
                    .track("open_account_login", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开户时上传用户信息
     * 属性：用户信息、账户类型
     * @param context
     */
    public static void openAccountUploadUserInfo(Context context, String user_info, int account_type) {
        try {
            JSONObject properties = new JSONObject();
            // user_info is stored as one string value; JSON text passed here stays a quoted string
            // rather than a nested object.
            properties.put("user_info", user_info); //用户信息
            properties.put("account_type", account_type); //账户类型

            SensorsDataAPI.sharedInstance(context)
                    .track("open_account_user_info", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 触发行为：分享事件触发
     * 属性：分享到哪里、从哪个页面发起分享、分享标题、分享链接
     * @param context
     */
    public static void sensorsShare(Context context, String value, String share, String page_name, String share_title, String share_url) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("share", share);
            properties.put("page_name", page_name);
            properties.put("share_title", share_title);
            properties.put("share_url", share_url);

            // The event name is fixed to share_app for every share target; targets and source
            // pages are told apart only through the share and page_name properties.
            SensorsDataAPI.sharedInstance(context)
                    .track("share_app", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks activate_app with is_first_start as a JSON boolean and the channel id; whether this
     * is the first start is decided by the caller.
     */
    public static void sensorsAppStart(Context context, String value, boolean first_start, String channelId) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_first_start", first_start);
            properties.put("channel_id", channelId);//渠道ID

            SensorsDataAPI.sharedInstance(context)
                    .track("activate_app", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录交易账号事件
     * @param context
     * @param client_id
     * @param bank
     * @param login 事件名
     */
    public static void sensorsTradeLogin(Context context, String client_id, String bank, String login) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("client_id", client_id);
            properties.put("trade_bank", bank); //账号激活到哪家银行

            // The event name comes from the login argument, so the caller picks which trade-login
            // event this becomes.
            SensorsDataAPI.sharedInstance(context)
                    .track(login, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 交易密码相关事件
     * @param context
     * @param event 事件名
     * @param type 密码类型
     */
    public static void sensorsSetTradePwd(Context context, String event, String type) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("type", type);

            // The event name comes from the caller and the password type goes under the key type.
            SensorsDataAPI.sharedInstance(context)
                    .track(event, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 触发行为：入口-点击开户按钮事件
     * 属性：暂无
     * @param context
     * @param value
     */
    public static void sensorsHomeOpenAccount(Context context, String value) {
        try {
            JSONObject properties = new JSONObject();

            // Tracks the event open with an empty property object, the same as sensorsOpenAccount
            // and sensorsMineOpenAccount.
            SensorsDataAPI.sharedInstance(context)
                    .track("open", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 触发行为：入口-点击开户按钮事件
     * 属性：暂无
     * @param context
     * @param value
     */
    public static void sensorsMineOpenAccount(Context context, String value) {
        try {
            JSONObject properties = new JSONObject();

            SensorsDataAPI.sharedInstance(context)
                    .track("open", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * -------开始埋交易相关点--------- */
    /**
     * 品种详情-进入下单页
     *
     * @param context
     * @param product_name
     * @param product_id
     */
    public static void sensorsTradeSelectOrder(Context context, String product_name, String product_id) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("product_name", product_name);
            properties.put("product_id", product_id);

            SensorsDataAPI.sharedInstance(context)
                    .track("select_order", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 交易中心-页面-点击下单按钮（买入价格）事件
     */
    public static void sensorsCreatePurchaseOrder(Context context, String product_name, String product_id, String trade_price, String trade_num) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("product_name", product_name);
            properties.put("product_id", product_id);
            // Price and quantity are sent as strings, not JSON numbers, so the reported values are
            // exactly the text the caller passed.
            properties.put("trade_price", trade_price);
            properties.put("trade_num", trade_num);

            SensorsDataAPI.sharedInstance(context)
                    .track("trade_purchase", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 交易中心-页面-点击下单按钮（卖出价格）事件
     *
     */
    public static void sensorsCreateSellOrder(Context context, String product_name, String product_id, String trade_price, String trade_num) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("product_name", product_name);
            properties.put("product_id", product_id);
            properties.put("trade_price", trade_price);
            properties.put("trade_num", trade_num);

            // Property set matches sensorsCreatePurchaseOrder; only the event name trade_sell
            // separates a sell from a buy.
            SensorsDataAPI.sharedInstance(context)
                    .track("trade_sell", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 交易中心-页面-点击挂单取消按钮事件
     * @param context
     * @param exchange_id
     * @param order_sys_id
     */
    public static void sensorsCancelOrder(Context context, String exchange_id, String order_sys_id) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("exchange_id", exchange_id);
            properties.put("order_sys_id", order_sys_id);

            SensorsDataAPI.sharedInstance(context)
                    .track("trade_cancel", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 交易中心-平仓事件
     * @param context
     * @param product_name
     * @param product_id
     * @param direction
     * @param num
     */
    public static void sensorsCloseOrder(Context context, String product_name, String product_id, String direction, String num) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("product_name", product_name);
            properties.put("product_id", product_id);
            // close_order, stop_loss and stop_profit share this product_name, product_id,
            // direction and num layout and differ only in event name; all four values are strings.
            properties.put("direction", direction);
            properties.put("num", num);

            SensorsDataAPI.sharedInstance(context)
                    .track("close_order", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 交易中心-持仓界面-点击止损按钮事件
     * @param context
     * @param product_name
     * @param product_id
     * @param direction
     * @param num
     */
    public static void sensorsStopLoss(Context context, String product_name, String product_id, String direction, String num) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("product_name", product_name);
            properties.put("product_id", product_id);
            properties.put("direction", direction);
            properties.put("num", num);

            SensorsDataAPI.sharedInstance(context)
                    .track("stop_loss", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 交易中心-持仓界面-点击止盈按钮事件
     * @param context
     * @param product_name
     * @param product_id
     * @param direction
     * @param num
     */
    public static void sensorsStopProfit(Context context, String product_name, String product_id, String direction, String num) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("product_name", product_name);
            properties.put("product_id", product_id);
            properties.put("direction", direction);
            properties.put("num", num);

            SensorsDataAPI.sharedInstance(context)
                    .track("stop_profit", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 交易中心-入金页-确认金额按钮事件
     * @param context
     * @param bank_account
     * @param account_id
     * @param money
     */
    public static void sensorsTransferIn(Context context, String bank_account, String account_id, String money) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("bank_account", bank_account);
            properties.put("account_id", account_id);
            // money is sent as the caller's string, not as a number.
            properties.put("money", money);

            SensorsDataAPI.sharedInstance(context)
                    .track("transfer_in_confirm", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 交易中心-出金页-确认金额按钮事件
     * @param context
     * @param bank_account
     * @param account_id
     * @param money
     */
    public static void sensorsTransferOut(Context context, String bank_account, String account_id, String money) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("bank_account", bank_account);
            properties.put("account_id", account_id);
            // Same keys as sensorsTransferIn; only the event name transfer_out_confirm separates
            // the two.
            properties.put("money", money);

            SensorsDataAPI.sharedInstance(context)
                    .track("transfer_out_confirm", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sensorsHJJTClick(Context context, String product_id, String eventName) {
        try {
            JSONObject properties = new JSONObject();
            // The product_id argument is stored under the key quote_id, not product_id, and the
            // event name comes from the caller.
            properties.put("quote_id", product_id);

            SensorsDataAPI.sharedInstance(context)
                    .track(eventName, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ---------------------------------------------  页面事件   --------------------------------------------------- */
    /**
     * 页面事件开始
     * @param context
     * @param eventName event_name
     */
    public static void sensorsPageScreenStart(Context context, String eventName) {
        try {
            // trackTimerBegin starts a timer in seconds keyed by eventName; the duration is
            // reported only by a later trackTimerEnd with the same name, for example a start with
            // "page_login" paired with sensorsLoginPageScreen.
            SensorsDataAPI.sharedInstance(context)
                    .trackTimerBegin(eventName, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面事件结束(登录页面)
     * @param context
     */
    public static void sensorsLoginPageScreen(Context context) {
        try {
            JSONObject properties = new JSONObject();

            // Ends the timer started under page_login and tracks that event with an empty property
            // object.
            SensorsDataAPI.sharedInstance(context)
                    .trackTimerEnd("page_login", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 页面事件结束(找回密码页面)
     * @param context
     */
    public static void sensorsForgetPageScreen(Context context) {
        try {
            JSONObject properties = new JSONObject();

            // The start call must pass this exact string, page_foerget_password, or this end call
            // has no timer of that name to pair with.
            SensorsDataAPI.sharedInstance(context)
                    .trackTimerEnd("page_foerget_password", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 页面事件结束(首页页面)
     * @param context
     */
    public static void sensorsHomePageScreen(Context context) {
        try {
            JSONObject properties = new JSONObject();

            // Each fixed-name end method pairs only with a start call using the same literal; here
            // that is page_home.
            SensorsDataAPI.sharedInstance(context)
                    .trackTimerEnd("page_home", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 报价页
     * @param context
     */
    public static void sensorsQuotePageScreen(Context context) {
        try {
            JSONObject properties = new JSONObject();

            // Pairs with a start call using page_quote.
            SensorsDataAPI.sharedInstance(context)
                    .trackTimerEnd("page_quote", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 交易中心-页面
     * @param context
     */
    public static void sensorsTradePageScreen(Context context) {
        try {
            JSONObject properties = new JSONObject();

            // Pairs with a start call using page_trade.
            SensorsDataAPI.sharedInstance(context)
                    .trackTimerEnd("page_trade", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播
     * @param context
     */
    public static void sensorsLivePageScreen(Context context) {
        try {
            JSONObject properties = new JSONObject();

            // Pairs with a start call using page_live.
            SensorsDataAPI.sharedInstance(context)
                    .trackTimerEnd("page_live", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 页面事件结束(我的页面)
     * @param context
     */
    public static void sensorsMinePageScreen(Context context) {
        try {
            JSONObject properties = new JSONObject();

            // Pairs with a start call using page_mine.
            SensorsDataAPI.sharedInstance(context)
                    .trackTimerEnd("page_mine", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 页面事件结束(web页面)
     * @param context
     */
    public static void sensorsWebPageScreen(Context context, String title, String url) {
        try {
            JSONObject properties = new JSONObject();
            // Every web page ends the same page_news_detail timer, so the start call must use that
            // name, and different pages are told apart only by title and url.
            properties.put("title", title);
            properties.put("url", url);

            SensorsDataAPI.sharedInstance(context)
                    .trackTimerEnd("page_news_detail", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 聊天页面打点 */
    public static void sensorsChatPageScreen(Context context) {
        try {
            JSONObject properties = new JSONObject();

            // Pairs with a start call using page_im.
            SensorsDataAPI.sharedInstance(context)
                    .trackTimerEnd("page_im", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 行情详情页面
     * @param context
     */
    public static void sensorsQuoteDetailPageScreen(Context context) {
        try {
            JSONObject properties = new JSONObject();

            // Pairs with a start call using page_chart_detail.
            SensorsDataAPI.sharedInstance(context)
                    .trackTimerEnd("page_chart_detail", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面事件结束(自定义事件名称)
     * @param context
     */
    public static void sensorsPageScreenEnd(Context context, String eventName) {
        // Delegates with a new empty JSONObject, so the timed event carries only super properties.
        sensorsPageScreenEnd(context, eventName, new JSONObject());
    }

    /**
     * Ends the timer for any caller-chosen eventName and attaches properties as given.
     */
    public static void sensorsPageScreenEnd(Context context, String eventName, JSONObject properties) {
        try {
            SensorsDataAPI.sharedInstance(context)
                    .trackTimerEnd(eventName, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ---------------------------------------------  自定义事件   --------------------------------------------------- */
    public static void track(Context context, String eventName) {
        // Null or empty event names are dropped silently. This method has no try/catch, so an
        // exception from the SDK reaches the caller.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        // Tracking is skipped when sharedInstance returns null.
        if (SensorsDataAPI.sharedInstance(context) != null) {
            SensorsDataAPI.sharedInstance(context).track(eventName);
        }
    }

    public static void track(Context context, String eventName, JSONObject properties) {
        // Same guards as the one-argument overload; properties go to the SDK as given, and SDK
        // exceptions are not caught here.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        if (SensorsDataAPI.sharedInstance(context) != null) {
            SensorsDataAPI.sharedInstance(context).track(eventName, properties);
        }
    }
}
