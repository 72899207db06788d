/*
 * Static entry points that wrap each trade request as a lazy RxJava Observable. Each method builds
 * a packet from a Command and a Jsonable parameter through buildPacket. When subscribed, it
 * creates a TradeCallback around the subscriber and hands packet and callback to sendRequest on
 * the TradeProxy singleton. Because this work runs inside OnSubscribe, nothing is sent until
 * someone subscribes, and each subscription sends its own request.
 */
package com.obnoria.trade;

import com.nortevio.data.Jsonable;
import com.obnoria.trade.model.Parameter;
import com.obnoria.trade.model.result.TradeLoginResult;
import com.obnoria.trade.model.result.TradeResult;
import com.obnoria.trade.network.Command;
import com.obnoria.trade.network.TradePacket;

import rx.Observable;
import rx.Subscriber;

public class TradeApi {
    private final static String TAG = "TradeApi";
    private final static String DATE_TIME_PATTERN = "yyyy-MM-dd hh:mm:ss";

    /**
     * Sets the command id on a new builder. A null content leaves the packet without content, and
     * a non-null one is serialized with its own toJson.
     */
    public static TradePacket buildPacket(Command wCmd, Jsonable content) {
        TradePacket.PacketBuilder builder = new TradePacket.PacketBuilder().withWCmd(wCmd.getId());
        if (content != null) {
            builder.withContent(content.toJson());
        }
        return builder.build();
    }

    /**
     * The parameter is passed on unchanged, so a null login parameter produces a packet with no
     * content.
     */
    public static Observable<TradeLoginResult> login(final Parameter.LoginParamter parameter) {
        return Observable.create(new Observable.OnSubscribe<TradeLoginResult>() {
            public void call(final Subscriber<? super TradeLoginResult> subscriber) {
                TradeCallback<TradeLoginResult> mTradeCallback = new TradeCallback<>(subscriber);
                TradeProxy.getInstance().sendRequest(buildPacket(Command.TRADE_LOGIN, parameter), mTradeCallback);
            }
        });
    }

    /**
     * Takes no arguments and always sends CONFIRM_BILL with an empty parameter object rather than
     * with no content.
     */
    public static Observable<TradeResult> confirmTrade() {
        return Observable.create(new Observable.OnSubscribe<TradeResult>() {
            public void call(final Subscriber<? super TradeResult> subscriber) {
                TradeCallback<TradeResult> mTradeCallback = new TradeCallback<>(subscriber);
                TradeProxy.getInstance().sendRequest(buildPacket(Command.CONFIRM_BILL, Parameter.buildEmpty()), mTradeCallback);
            }
        });
    }

    /**
     * Generic request for any command. A null parameter is replaced by Parameter.buildEmpty(), so
     * the packet always carries content, unlike the packets of the other methods here.
     */
    public static Observable<TradeResult> query(final Command cmd, final Parameter parameter, final boolean isUurgent) {
        return Observable.create(new Observable.OnSubscribe<TradeResult>() {
            public void call(final Subscriber<? super TradeResult> subscriber) {
                TradeCallback<TradeResult> mTradeCallback = new TradeCallback<TradeResult>(subscriber);
                final TradePacket packet = buildPacket(cmd, parameter != null ? parameter : Parameter.buildEmpty());
                // The urgency flag is stored on the packet before it is handed to sendRequest.
                packet.setIsUrgent(isUurgent);
                TradeProxy.getInstance().sendRequest(packet, mTradeCallback);
            }
        });
    }

    /**
     * Sends HANDLE_ORDER with the given parameter as content.
     */
    public static Observable<TradeResult> handleOrder(final Parameter.HandleOrderParameter parameter) {
        return Observable.create(new Observable.OnSubscribe<TradeResult>() {
            public void call(final Subscriber<? super TradeResult> subscriber) {
                TradeCallback<TradeResult> mTradeCallback = new TradeCallback<TradeResult>(subscriber);
                TradeProxy.getInstance().sendRequest(buildPacket(Command.HANDLE_ORDER, parameter), mTradeCallback);
            }
        });
    }

    /**
     * Sends CREATE_ORDER; createLimitlOrder takes the same parameter type but sends
     * CREATE_LIMIT_ORDER.
     */
    public static Observable<TradeResult> createQHOrder(final Parameter.CreateOrderParameter parameter) {
        return Observable.create(new Observable.OnSubscribe<TradeResult>() {
            public void call(final Subscriber<? super TradeResult> subscriber) {
                TradeCallback<TradeResult> mTradeCallback = new TradeCallback<TradeResult>(subscriber);
                TradeProxy.getInstance().sendRequest(buildPacket(Command.CREATE_ORDER, parameter), mTradeCallback);
            }
        });
    }

    /**
     * Sends BACK_HAND with the given parameter as content.
     */
    public static Observable<TradeResult> backHandOrder(final Parameter.BackHandParameter parameter) {
        return Observable.create(new Observable.OnSubscribe<TradeResult>() {
            public void call(final Subscriber<? super TradeResult> subscriber) {
                TradeCallback<TradeResult> mTradeCallback = new TradeCallback<TradeResult>(subscriber);
                TradeProxy.getInstance().sendRequest(buildPacket(Command.BACK_HAND, parameter), mTradeCallback);
            }
        });
    }

    /**
     * The caller chooses the command, so the same parameter type can be sent under whichever
     * command id is passed in.
     */
    public static Observable<TradeResult> modifyPassword(final Parameter.ModifyPwdParameter parameter, final Command command) {
        return Observable.create(new Observable.OnSubscribe<TradeResult>() {
            public void call(final Subscriber<? super TradeResult> subscriber) {
                TradeCallback<TradeResult> mTradeCallback = new TradeCallback<TradeResult>(subscriber);
                TradeProxy.getInstance().sendRequest(buildPacket(command, parameter), mTradeCallback);
            }
        });
    }
    public static Observable<TradeResult> createLimitlOrder(final Parameter.CreateOrderParameter parameter) {
        return Observable.create(new Observable.OnSubscribe<TradeResult>() {
            public void call(final Subscriber<? super TradeResult> subscriber) {
                TradeCallback<TradeResult> mTradeCallback = new TradeCallback<TradeResult>(subscriber);
                TradeProxy.getInstance().sendRequest(buildPacket(Command.CREATE_LIMIT_ORDER, parameter), mTradeCallback);
            }
        });
    }
    /**
     * As in modifyPassword, the caller supplies the command that the transfer parameter is sent
     * under.
     */
    public static Observable<TradeResult> transfer (final Parameter.TransferParameter parameter, final Command command) {
        return Observable.create(new Observable.OnSubscribe<TradeResult>() {
            public void call(final Subscriber<? super TradeResult> subscriber) {
                TradeCallback<TradeResult> mTradeCallback = new TradeCallback<TradeResult>(subscriber);
                TradeProxy.getInstance().sendRequest(buildPacket(command, parameter), mTradeCallback);
            }
        });
    }

}
