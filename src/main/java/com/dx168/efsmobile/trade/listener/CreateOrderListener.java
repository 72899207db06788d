/*
 * Handles the replies to order creation, reverse orders and limit-order replies. It parses each
 * packet's JSON into DelegateCallbackInfo and posts onProcess through UIHandler. onProcess picks a
 * snackbar or a dialog from the success flag, OrderStatus and command, then refreshes trade data.
 * The two dialog fields and preCancelMsg persist across replies, so repeated replies reuse a
 * dialog instead of stacking new ones.
 */
package com.dx168.efsmobile.trade.listener;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.activeandroid.query.Select;
import com.nortevio.base.widget.ColoredDialogBuilder;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SnackbarUtil;
import com.nortevio.tools.UIHandler;
import com.obnoria.socketConnection.listener.PacketListener;
import com.obnoria.socketConnection.network.Packet;
import com.obnoria.socketConnection.network.SocketConnection;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeGsonHelper;
import com.obnoria.trade.model.TradeEvent;
import com.obnoria.trade.model.result.DelegateCallbackInfo;
import com.obnoria.trade.network.Command;
import com.obnoria.trade.network.TradePacket;

public class CreateOrderListener implements PacketListener {
    private Dialog preHandleDialog;//预处理弹框（创建、反手订单）
    private Dialog preCancelDialog;//预处理弹框（撤单）
    /**
     * Message text of the current preCancelDialog; a different incoming errorMsg forces a new
     * dialog.
     */
    private String preCancelMsg;

    /**
     * Accepts four command ids; the cast assumes every packet offered here is a TradePacket.
     */
    @Override
    public boolean shouldProcess(Packet receiverPacket) {
        TradePacket packet = (TradePacket) receiverPacket;
        return packet.header.wCmd == Command.CREATE_ORDER_BACK.getId()
                || packet.header.wCmd == Command.CREATE_ORDER.getId()
                || packet.header.wCmd == Command.BACK_HAND.getId()
                || packet.header.wCmd == Command.CREATE_LIMIT_ORDER_BACK.getId();
    }

    @Override
    public void processReceiverPacket(Packet receiverPacket, SocketConnection connection) {
        // Any exception from the cast or from Gson posts onFailure instead, so a malformed reply
        // still triggers the vital-data refresh.
        try {
            final TradePacket packet = (TradePacket) receiverPacket;
            DelegateCallbackInfo info = TradeGsonHelper.getGson().fromJson(packet.jsonContent, DelegateCallbackInfo.class);
            UIHandler.get().post(() -> onProcess(packet.header.wCmd, info));
        } catch (Exception e) {
            e.printStackTrace();
            UIHandler.get().post(() -> onFailure());
        }
    }

    @Override
    public void processSendFailPacket(Packet sendPacket, SocketConnection connection) {
        // Runs on the calling thread, not through UIHandler.
        onFailure();
    }

    public void onProcess(int cmd, DelegateCallbackInfo info) {
        // Cleared only when a limit-order deletion succeeds; every other path refreshes vital data
        // at the end.
        boolean needQueryVitalData = true;//是否需要查询基础数据
        if (info.isSuccess()) {
            // Statuses other than "3", "4", "5", "a" and "e" show nothing but still reach the
            // refreshes below.
            switch (info.OrderStatus) {
                case "3":
                    //当委托回复通知消息为空时,不做快捷通知回显
                    if (TextUtils.isEmpty(info.OrderStatus) || TextUtils.isEmpty(info.InstrumentID))
                        break;
                    // Looks up the local instrument row by stockId; with no row, no snackbar
                    // appears, but the refresh still runs.
                    InstCodeSQ instCode = new Select().from(InstCodeSQ.class)
                            .where("stockId = ?", info.InstrumentID)
                            .executeSingle();
                    if (instCode == null)
                        break;
                    // Example: Direction "0" with CombOffsetFlag "0" gives 买开仓, and Direction "1"
                    // with flag "1" or "3" gives 平多仓. Any other combination leaves the label
                    // empty, and the message is still shown.
                    String tradeTypeStr = "";
                    if ("0".equals(info.Direction)) {
                        if ("0".equals(info.CombOffsetFlag)) {
                            tradeTypeStr = "买开仓";
                        } else if ("1".equals(info.CombOffsetFlag) || "3".equals(info.CombOffsetFlag)) {
                            tradeTypeStr = "平空仓";
                        }
                    } else if ("1".equals(info.Direction)) {
                        if ("0".equals(info.CombOffsetFlag)) {
                            tradeTypeStr = "卖开仓";
                        } else if ("1".equals(info.CombOffsetFlag) || "3".equals(info.CombOffsetFlag)) {
                            tradeTypeStr = "平多仓";
                        }
                    }

                    // The price is passed to BigDecimalUtil.format with the instrument's
                    // decimalNum; the volume is appended unformatted.
                    SnackbarUtil.getInstance().showSuccess("委托成功，"
                            + instCode.InstNm
                            + "，"
                            + tradeTypeStr
                            + "，价格"
                            + BigDecimalUtil.format(info.LimitPrice, instCode.decimalNum)
                            + "，数量"
                            + info.VolumeTotalOriginal
                            + "手");

                    break;
                // "4" and "5" share one branch. For commands other than CREATE_LIMIT_ORDER_BACK, a
                // non-empty errorMsg from the server replaces the default "撤单成功".
                case "4":
                case "5":
                    if (cmd == Command.CREATE_LIMIT_ORDER_BACK.getId()) {
                        //当删除限价委托成功时
                        SnackbarUtil.getInstance().showSuccess("已删除");
                        // The limit list is still re-queried below, because cmd is
                        // CREATE_LIMIT_ORDER_BACK here.
                        needQueryVitalData = false;
                    } else {
                        SnackbarUtil.getInstance().showSuccess(TextUtils.isEmpty(info.errorMsg) ? "撤单成功" : info.errorMsg);
                    }
                    break;
                case "a":
                    // Outside the B2B domain, status "a" shows nothing.
                    if (TradeDataHelper.getInstance().getDomain().isB2B) {
                        SnackbarUtil.getInstance().showWarning(info.errorMsg);
                    }
                    break;
                case "e":
                    // With no top activity, no dialog is shown for status "e".
                    Activity topActivity = LifecycleCallBacks.getTopActivity();
                    if (topActivity != null) {
                        //防止dialog重复弹出
                        if (preCancelDialog == null || preCancelDialog.getContext() != topActivity
                                || !TextUtils.equals(preCancelMsg, info.errorMsg)) {
                            // The dialog is rebuilt when the top activity has changed, because the
                            // old one belongs to the context it was created with, or when the
                            // message has changed.
                            if (preCancelDialog != null && preCancelDialog.getContext() == topActivity) {
                                preCancelDialog.dismiss();
                            }
                            // Recorded before building, so that the next reply with the same
                            // message in the same activity only re-shows this dialog.
                            preCancelMsg = info.errorMsg;
                            preCancelDialog = new ColoredDialogBuilder(topActivity)
                                    .setTitle("温馨提示")
                                    .setMessage(info.errorMsg)
                                    .setPositiveButton("我知道了", (dialog, which) -> {
                                        dialog.dismiss();
                                    })
                                    .setCancelable(false)
                                    .show();
                        } else {
                            // Same activity and same message: the dialog is shown again.
                            preCancelDialog.show();
                        }
                    }
                    break;
            }
        } else {
            // Only errorCode 10000 on CREATE_ORDER or BACK_HAND gets a dialog; for example, 10000
            // on CREATE_LIMIT_ORDER_BACK falls to the snackbar warning.
            if (info.errorCode == 10000 && (cmd == Command.CREATE_ORDER.getId() || cmd == Command.BACK_HAND.getId())) {
                Activity topActivity = LifecycleCallBacks.getTopActivity();
                if (topActivity != null) {
                    //防止dialog重复弹出
                    if (preHandleDialog == null || preHandleDialog.getContext() != topActivity) {
                        // The negative button posts JumpToCancelOrderEvent on the bus so another
                        // component can switch to the cancel screen.
                        preHandleDialog = new ColoredDialogBuilder(topActivity)
                                .setTitle("温馨提示")
                                .setMessage(info.errorMsg)
                                .setPositiveButton("确定", (dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .setNegativeButton("去撤单", (dialog, which) -> {
                                    //发消息 切换到撤单界面
                                    BusProvider.getInstance().post(new TradeEvent.JumpToCancelOrderEvent());
                                })
                                .setCancelable(false)
                                .show();
                    } else {
                        preHandleDialog.show();
                    }
                }
            } else {
                SnackbarUtil.getInstance().showWarning(info.errorMsg);
            }
        }

        // Runs after every reply, successful or not, except a successful limit-order deletion.
        if (needQueryVitalData) {
            TradeDataHelper.getInstance().queryVitalDatas();
        }

        //限价委托回执后,刷新限价列表
        if (cmd == Command.CREATE_LIMIT_ORDER_BACK.getId()) {
            // Runs whatever the reply's success flag or status was.
            TradeDataHelper.getInstance().query(Command.QUERY_LIMIT_LIST);
        }
    }

    /**
     * Only refreshes vital data; no message is shown.
     */
    public void onFailure() {
        TradeDataHelper.getInstance().queryVitalDatas();
    }
}
