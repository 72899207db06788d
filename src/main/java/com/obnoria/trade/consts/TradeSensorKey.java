/*
 * Event names for tracking user actions in the trade screens, kept as string constants, plus one
 * helper that builds the shared event properties. Callers pass a constant as the event name and
 * may attach the JSON from buildTradeParamJson. That JSON combines the current trade account, the
 * logged-in user's phone, a contract and an optional lot count. The class holds no state of its
 * own; the helper reads the two helper singletons each time it runs.
 */
package com.obnoria.trade.consts;

import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.UserHelper;
import com.obnoria.trade.TradeDataHelper;

import org.json.JSONObject;

public class TradeSensorKey {

    //交易
    public static final String trade_menu = "trade_menu";
    //登录相关
    public static final String tradeLogin_changeServer = "tradeLogin_changeServer";
    public static final String tradeLogin_page = "tradeLogin_page";
    public static final String tradeLogin_open = "tradeLogin_open";

    /**
     * Every constant's string equals its own identifier, so a new key should follow the same
     * pattern to keep the name and the sent value matching.
     */
    public static final String trade_capital = "trade_capital";
    public static final String trade_depute = "trade_depute";
    public static final String trade_account = "trade_account";
    public static final String trade_specialPermissions = "trade_specialPermissions";



    public static final String addsltp_page = "addsltp_page";
    public static final String trdsltpListBtn_page = "trdsltpListBtn_page";
    public static final String untrsltpList_page = "untrsltpList_page";

    //	交易流水
    public static final String capital_page = "capital_page";
    /**
     * The period keys current_month through nearly_a_year name the time-range choices and, unlike
     * most keys here, carry no trade_ prefix.
     */
    public static final String current_month = "current_month"; //当月

    public static final String nearly_three_months = "nearly_three_months"; //近三月
    public static final String nearly_half_a_year = "nearly_half_a_year"; //近半年
    public static final String nearly_a_year = "nearly_a_year"; //近一年
    public static final String BFTransfer_page = "BFTransfer_page";
    public static final String tradeSet_page = "tradeSet_page";//交易设置

    public static final String trade_page = "trade_page"; //交易

    public static final String trade_login = "trade_login";
    public static final String trade_logout = "trade_logout";

    public static final String mntrade_addaccount = "mntrade_addaccount";

    public static final String trade_open = "trade_open";


    //菜单 格式：page_控件_控件点击类型
    public static final String trade_menu_TradeSet = "trade_menu_TradeSet";
    public static final String trade_menu_logout = "trade_menu_logout";
    public static final String trade_menu_chgServer = "trade_menu_chgServer";
    public static final String trade_menu_SettlementInfo = "trade_menu_SettlementInfo";
    public static final String trade_menu_service = "trade_menu_service";
    public static final String trade_menu_chgTraPwd = "trade_menu_chgTraPwd";
    public static final String trade_menu_chgCapPwd = "trade_menu_chgCapPwd";
    public static final String trade_menu_BFTransfer = "trade_menu_BFTransfer";
    public static final String trade_menu_sltpList = "trade_menu_sltpList";



    public static final String trade_aboutUs = "trade_aboutUs";

    //下单 格式：page_控件_控件点击类型
    public static final String order_page = "order_page";
    /**
     * Order-screen keys start with order_; tab keys end in Tab, button keys end in Btn, and
     * position-row buttons carry the PositionTab segment.
     */
    public static final String order_timeChart = "order_timeChart";
    public static final String order_deputeTab = "order_deputeTab";
    public static final String order_menu = "order_menu";
    public static final String order_carryTab = "order_carryTab";
    public static final String order_dealTab = "order_dealTab";
    public static final String order_listTab = "order_listTab";
    public static final String order_listTab_cancel = "order_listTab_cancel";
    public static final String order_capital = "order_capital";
    public static final String order_saleBtn = "order_saleBtn";
    public static final String order_buyBtn = "order_buyBtn";
    public static final String order_PositionTab_fastOffBtn = "order_PositionTab_fastOffBtn";
    public static final String order_PositionTab_ReverseBtn = "order_PositionTab_ReverseBtn";
    public static final String order_PositionTab_sltpBtn = "order_PositionTab_sltpBtn";
    public static final String order_offsetBtn = "order_offsetBtn";

    public static final String trade_TradingRules = "trade_TradingRules";  //交易规则
    public static final String trade_BELDAVIA = "trade_BELDAVIA";  //中期监控
    public static final String trade_BFTransfer = "trade_BFTransfer";  //银期转账
    public static final String trade_Tab = "trade_Tab"; //交易tab
    public static final String trade_TradingTime = "trade_TradingTime"; //交易时间
    public static final String trade_newcomer = "trade_newcomer";
    public static final String trade_changePwd = "trade_changePwd";
    public static final String trade_my = "trade_my";
    public static final String trade_FA_open = "trade_FA_open";
    public static final String trade_placeOrder = "trade_placeOrder";//立即下单



    /**
     * These two keys carry neither a trade_ nor an order_ prefix.
     */
    public static final String search_record = "search_record";
    public static final String total_equity = "total_equity";


    /**
     * Builds the property object for trade events; contract is sent as given and lots is optional.
     * The TradeDataHelper and UserHelper singletons are read at call time, so the account and
     * phone reflect whoever is logged in when the event fires.
     */
    public static JSONObject buildTradeParamJson(String contract , Integer lots){
        JsonObjBuilder builder = new JsonObjBuilder().withParam("Taccount", TradeDataHelper.getInstance().getAccount()).withParam("phone", UserHelper.getInstance().getUserInfo().getPhone()).withParam("contract", contract);
        // lots is added only when non-null: with contract "cu" and lots 3 the result has Taccount,
        // phone, contract and lots 3; with null lots the lots key is left out entirely rather than
        // sent as null.
        if (lots !=null){
            builder.withParam("lots", lots.intValue());
        }
        return builder.build();
    }

}
