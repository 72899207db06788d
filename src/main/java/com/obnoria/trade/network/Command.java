/*
 * Lists the numeric command codes carried in a packet header's wCmd field, each marked as a query
 * or not, and maps a received code back to its constant. The one-argument constructor sets the
 * query flag to false, so HEART_HEAT counts as a non-query.
 */
package com.obnoria.trade.network;

public enum Command {
    //心跳包
    HEART_HEAT(50003),//心跳,

    TRADE_LOGIN(6000, false),  //交易登录////客户端==》服务端
    TRADE_LOGOUT(6001, false), //退出登录//客户端==》服务端
    MODIFY_TRADE_PASSWORD(6022, false),//修改交易密码
    MODIFY_FUND_PASSWORD(6024, false),//修改资金密码
    CLOSE_BID(6032, false),    //批注平仓////客户端==》服务端
    CONFIRM_BILL(6002, false), //交割单确认////客户端==》服务端
    CREATE_ORDER(6003, false), //建仓////客户端==》服务端
    CREATE_ORDER_BACK(6004, false), //建仓////服务端==》客户端
    DEAL_ORDER_BACK(6005, false), //平仓////服务端==》客户端
    HANDLE_ORDER(6023, false), //平仓////客户端==》服务端
    BACK_HAND(6036, false), //反手////客户端==》服务端
    CREATE_LIMIT_ORDER(6033, false), //条件单下单////客户端==》服务端
    CREATE_LIMIT_ORDER_BACK(6034, false), //条件单下单////服务端==》客户端

    QUERY_FUND(6007, true),//查询资金////客户端==》服务端
    QUERY_BILL_LIST(6035, true),  //交割单列表////客户端==》服务端
    QUERY_ORDER_LIST(6016, true), //查询委托////客户端==》服务端
    QUERY_DEAL_LIST(6015, true),  //查询成交////客户端==》服务端
    QUERY_HOLDING_LIST(6008, true),//查询持仓////客户端==》服务端
    QUERY_LIMIT_LIST(6040, true),//条件查询////客户端==》服务端
    QUERY_TRADE_PARAM(6031, true), //查询交易参数////客户端==》服务端
    QUERY_HISTORY_DEAL_LIST(6045, true),  //历史成交////客户端==》服务端
    QUERY_HISTORY_FUND_LIST(6041, true), //资金流水////客户端==》服务端

    TRANSFER_OUT(6027, false), //转出请求(客户端请求转出)////客户端==》服务端
    TRANSFER_IN(6026, false), //转入请求(客户端请求转入)////客户端==》服务端
    TRANSFER_IN_BACK(6037, false), //转入结果////服务端==》客户端
    TRANSFER_OUT_BACK(6038, false), //转出结果////服务端==》客户端
    QUERY_BANK_LIST(6025, true), //查询银行账户
    QUERY_TRANSFER_RECORD(6028, true), //查询转账记录
    TRANSFER_IN_BACK_DESPIRED(6029, false), //转入结果(未知接口)
    TRANSFER_OUT_BACK_DESPIRED(6030, false), //转出结果


    QUERY_INSTRUMENT(6006, true), //查询合约////客户端==》服务端
    ;

    /**
     * Code written to and matched against header.wCmd by TradePacket and by fromId.
     */
    private int id;
    /**
     * True for request types that fetch lists or account data, such as QUERY_FUND; read only
     * through isQuery().
     */
    private boolean isQuery;

    Command(int id) {
        this(id, false);
    }

    Command(int id, boolean isQuery) {
        this.id = id;
        this.isQuery = isQuery;
    }

    public int getId() {
        return id;
    }

    public boolean isQuery() {
        return isQuery;
    }

    /**
     * 通过code得到Cmd
     */
    public static Command fromId(int cmd) {
        Command[] commands = Command.values();
        for (Command command : commands) {
            if (command.getId() == cmd) {
                return command;
            }
        }
        return null;
    }

}
