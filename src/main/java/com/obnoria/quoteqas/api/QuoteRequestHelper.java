/*
 * Holds all quote credentials and request builders as static state. init records the app identity,
 * picks the org code and TCP token from the debug flag, then starts two asynchronous fetches: the
 * TCP token through getToken and the HTTP token through queryHttpToken. Both tokens are cached in
 * SharedPreferences through a weakly held Context, and sendAuth reads the cached TCP token back
 * when it builds the auth packet. The send*Request methods get a request id, register the request
 * with QuotePacketManager and push a packet through QuoteProxy. getInstrumentList, getDyna and
 * getStatistics instead return Observables from QuoteAPI.
 */
package com.obnoria.quoteqas.api;

import android.content.Context;
import android.text.TextUtils;

import com.nortevio.data.CommonResult;
import com.nortevio.data.Result;
import com.nortevio.data.javabean.Parameter;
import com.nortevio.data.quote.QuoteAuthData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.YsLog;
import com.alvelor.base.protobuf.YryBaseProto;
import com.alvelor.quote.Service;
import com.alvelor.quote.Sysalarm;
import com.yrytrade.tradecommon.proto.YryMsgIDProto;
import com.obnoria.quoteqas.tcpimpl.ProtocolBufferUtils;
import com.obnoria.quoteqas.tcpimpl.QuotePacketManager;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;
import com.obnoria.quoteqas.util.QuotePacketLogHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class QuoteRequestHelper {
    private static final String TAG = "QAS_QuoteRequestHelper";
    /**
     * Exponent for the retry delay in onTcpTokenInValid. -1 means no failed attempt yet;
     * markTcpTokenValid puts it back to -1.
     */
    private static int tcpTokenRetryCount = -1;
    private static String orgCode = "tc";
    /**
     * TCP token, set by init and replaced on every sendAuth call; getRequestBody also sends it in
     * the HTTP login.
     */
    private static String token;
    private static String appName = "lzcj";
    private static String appVer = "0.0.1";
    /**
     * Stays empty until queryHttpToken succeeds or getPreToken loads a cached value.
     */
    public static String httpToken = "";

    /**
     * Cache key for the HTTP token; the TCP token is cached under QUOTE_QAS_TOKEN.
     */
    private static final String SP_KEY = "quote_qas_http_token";
    private static boolean isDebug;
    /**
     * Starts with a null referent, so any cache read or write made before init is skipped.
     */
    private static WeakReference<Context> contextWR = new WeakReference<Context>(null);

    private static final String QUOTE_ORG_CODE_DEFAULT = "yr";

    private static final String QUOTE_ORG_CODE_DEFAULT_DEBUG = "yr";
    private static final String QUOTE_QAS_DEFAULT = "YOUR_QAS_TOKEN";
    private static final String QUOTE_QAS_DEFAULT_DEBUG = "YOUR_QAS_DEBUG_TOKEN";
    private static final String QUOTE_QAS_TOKEN = "QUOTE_QAS_TOKEN";


    /**
     * Must run before the other methods, because getToken, getRequestBody and sendAuth all read
     * the fields set here.
     */
    public static void init(Context context, String appName, String appVer, boolean isDebug) {
        QuoteRequestHelper.isDebug = isDebug;
        QuoteRequestHelper.orgCode = isDebug ? QUOTE_ORG_CODE_DEFAULT_DEBUG : QUOTE_ORG_CODE_DEFAULT;
        QuoteRequestHelper.appName = appName;
        QuoteRequestHelper.appVer = appVer;
        QuoteRequestHelper.contextWR = new WeakReference<>(context);
        // In debug mode the fixed debug token is used and the cache is ignored; otherwise the
        // cached token is used, falling back to QUOTE_QAS_DEFAULT.
        QuoteRequestHelper.token = isDebug ? QUOTE_QAS_DEFAULT_DEBUG : SharedPreferenceUtil.getString(context, QUOTE_QAS_TOKEN, QUOTE_QAS_DEFAULT);
        // 提前获取，tcp token
        QuoteRequestHelper.getToken(null);
        // 获取 http token
        QuoteRequestHelper.queryHttpToken();
    }

    /**
     * Call after a successful auth so the next invalid-token event retries without delay.
     */
    public static void markTcpTokenValid() {
        tcpTokenRetryCount = -1;
    }

    /**
     * The delay is min(2^count, 100) seconds, truncated to a long. Count -1 gives (long)0.5 = 0,
     * so the first retry is immediate. Counts 0, 1 and 2 then give 1, 2 and 4 seconds, and from
     * count 7 onward (2^7 = 128) the delay is capped at 100.
     */
    public static void onTcpTokenInValid(final OnGetTokenListener listener) {
        Observable.timer(Math.min((long) Math.pow(2, tcpTokenRetryCount), 100), TimeUnit.SECONDS)
                .flatMap(i -> Observable.<CommonResult<String>>create(e -> getToken(e)))
                .subscribe(o -> {
                    // The count also grows on success, so a later invalidation waits longer unless
                    // markTcpTokenValid ran in between.
                    tcpTokenRetryCount++;
                    if (listener != null) {
                        listener.onGetToken();
                    }
                }, throwable -> {
                    tcpTokenRetryCount++;
                    // Recursion schedules the next attempt with the increased exponent and the
                    // same listener.
                    onTcpTokenInValid(listener);
                });
    }

    /**
     * The emitter may be null, as it is when init calls this. In that case the result is only
     * cached and nobody is notified.
     */
    public static void getToken(final ObservableEmitter<CommonResult<String>> emitter) {
        // This local variable hides the token field: it holds orgCode + appName + appVer, and sign
        // is the uppercase MD5 hex of that string.
        String token = orgCode + appName + appVer;
        String sign = QuoteRequestHelper.md5(token).toUpperCase();
        com.belromex.library.provider.ApiFactory.getQasTokenApi().getToken(token, sign)
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<CommonResult<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(CommonResult<String> value) {
                        // The token is cached only when the server reports success and the Context
                        // is still alive. sendAuth and later init calls read this cached value.
                        if (value.isSuccess() && QuoteRequestHelper.contextWR.get() != null) {
                            SharedPreferenceUtil.saveString(QuoteRequestHelper.contextWR.get(), QUOTE_QAS_TOKEN, value.data);

                        }
                        if (emitter != null) {
                            emitter.onNext(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        YsLog.e.withThrowable(e).inFile("Quote").log(TAG, "get tcp token error!");
                        if (emitter != null) {
                            // The emitter gets only onNext or onError and is never completed.
                            emitter.onError(e);
                        }
                    }
                });
    }

    /**
     * Sends the JSON login built by getRequestBody and handles the result on the main thread. On a
     * network or parsing error it falls back to the last cached HTTP token.
     */
    public static void queryHttpToken() {
        RequestBody body = getRequestBody();
        com.belromex.library.provider.ApiFactory.getQuoteQasApi()
                .login(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            saveToken(result);
                        }, throwable -> {
                            getPreToken();
                        });
    }

    /**
     * If the Context has been collected, httpToken keeps its current value.
     */
    public static void getPreToken() {
        if (contextWR.get() != null) {
            httpToken = SharedPreferenceUtil.getString(contextWR.get(), SP_KEY, "");
        }
    }


    /**
     * Only the first auth entry's token is taken. A failed result, or one with a null or empty
     * list, leaves httpToken unchanged and does not fall back to the cache.
     */
    public static void saveToken(Result<QuoteAuthData> result) {
        if (result.isSuccess() && result.data != null && result.data.authDatas != null && result.data.authDatas.size() > 0) {
            httpToken = result.data.authDatas.get(0).token;
            if (contextWR.get() != null) {
                SharedPreferenceUtil.saveString(contextWR.get(), SP_KEY, httpToken);
            }
        }
    }

    /**
     * Reads the current static fields, so the login reflects init's values, or the token last set
     * by sendAuth.
     */
    public static RequestBody getRequestBody() {
        Parameter.QuoteQasLogin login = new Parameter.QuoteQasLogin();
        login.orgCode = orgCode;
        login.token = token;
        login.appName = appName;
        login.appVer = appVer;
        login.appType = "android";
        login.tag = "tag";
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), login.toJson());
    }

    /**
     * A null or empty input returns "". Each byte is masked to 0..255 and padded to two hex
     * digits, so byte -1 becomes "ff" and byte 10 becomes "0a". The result is 32 lowercase
     * characters, which getToken uppercases.
     */
    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String result = "";
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset.
            byte[] bs = digest.digest(str.getBytes());

            for (byte aB : bs) {
                String hex = Integer.toHexString(0xFF & aB);
                if (hex.length() == 1) {
                    hex = '0' + hex;
                }
                result += hex;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable.
        return "";
    }

    public static void sendAuth() {
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(0L, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqAuth);

        // The else branch covers both debug mode and a collected Context; both send the debug
        // token.
        if (!isDebug && contextWR.get() != null) {
            token = SharedPreferenceUtil.getString(contextWR.get(), QUOTE_QAS_TOKEN, QUOTE_QAS_DEFAULT);
        } else {
            token = QUOTE_QAS_DEFAULT_DEBUG;
        }
        Service.RequestAuth reqAuth = Service.RequestAuth.newBuilder()
                .setOrgCode(orgCode)
                .setToken(token)
                .setAppName(appName)
                .setAppVer(appVer)
                .setAppType("android")
                .setTag("QuoteTAG")
                .build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, YryBaseProto.BaseBody.newBuilder().setMsgData(reqAuth.toByteString()).build());
        // Uses sendAuthPacket rather than sendPacket, with request id 0 set above.
        QuoteProxy.getInstance().sendAuthPacket(baseMsg);
    }

    /**
     * Title: sendStaticRequest <br>
     * Description: 静态数据请求<br>
     *
     * @param market
     * @param instrument
     */
    public static void sendStaticRequest(String market, String instrument, Service.SubType sub) {
        // The key joins market, instrument and the string form of the response message ID, and
        // QuotePacketManager returns the request id for that key.
        String key = new StringBuilder(market).append(instrument).append(YryMsgIDProto.EnumMsgID.Msg_Quotation_RspStatic).toString();
        YryMsgIDProto.EnumMsgID msgID = YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqStatic;

        long reqId = QuotePacketManager.getInstance().getRequestId(key);
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(reqId, msgID);
        Service.RequestStatic staticRequest = Service.RequestStatic.newBuilder()
                .setMarket(market)
                .setInstrument(instrument)
                .setSub(sub)
                .build();

        // The request and its parsers are registered under reqId before the packet is sent.
        // Requests in the same id space therefore reach QuotePacketManager and the log helper
        // ahead of any reply.
        QuotePacketManager.getInstance().putRequestInfo(reqId, staticRequest);
        QuotePacketLogHelper.getInstance().putPacketParser(reqId, Service.RequestStatic.PARSER, Service.ResponseStatic.PARSER);

        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, YryBaseProto.BaseBody.newBuilder().setMsgData(staticRequest.toByteString()).build());
        QuoteProxy.getInstance().sendPacket(baseMsg);
    }

    /**
     * Title: sendStatisticRequest <br>
     * Description: 统计数据请求<br>
     *
     * @param market
     * @param instrument
     */
    public static void sendStatisticRequest(String market, String instrument, Service.SubType sub) {
        // Same key scheme as sendStaticRequest, but with the statistics response ID.
        String key = new StringBuilder(market).append(instrument).append(YryMsgIDProto.EnumMsgID.Msg_Quotation_RspStatistics).toString();
        YryMsgIDProto.EnumMsgID msgID = YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqStatistics;

        long reqId = QuotePacketManager.getInstance().getRequestId(key);
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(reqId, msgID);
        Service.RequestStatistics statisticRequest = Service.RequestStatistics.newBuilder()
                .setMarket(market)
                .setInstrument(instrument)
                .setSub(sub)
                .build();

        QuotePacketManager.getInstance().putRequestInfo(reqId, statisticRequest);
        QuotePacketLogHelper.getInstance().putPacketParser(reqId, Service.RequestStatistics.PARSER, Service.ResponseStatistics.PARSER);

        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, YryBaseProto.BaseBody.newBuilder().setMsgData(statisticRequest.toByteString()).build());
        QuoteProxy.getInstance().sendPacket(baseMsg);
    }

    /**
     * Title: sendDynaRequest <br>
     * Description: 动态数据请求<br>
     *
     * @param market
     * @param instrument
     */
    public static void sendDynaRequest(String market, String instrument, Service.SubType sub) {
        // Same key scheme as sendStaticRequest, but with the dyna response ID.
        String key = new StringBuilder(market).append(instrument).append(YryMsgIDProto.EnumMsgID.Msg_Quotation_RspDyna).toString();
        YryMsgIDProto.EnumMsgID msgID = YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqDyna;

        long reqId = QuotePacketManager.getInstance().getRequestId(key);
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(reqId, msgID);
        Service.RequestDyna dynaRequest = Service.RequestDyna.newBuilder()
                .setMarket(market)
                .setInstrument(instrument)
                .setSub(sub)
                .build();

        QuotePacketManager.getInstance().putRequestInfo(reqId, dynaRequest);
        QuotePacketLogHelper.getInstance().putPacketParser(reqId, Service.RequestDyna.PARSER, Service.ResponseDyna.PARSER);

        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, YryBaseProto.BaseBody.newBuilder().setMsgData(dynaRequest.toByteString()).build());
        QuoteProxy.getInstance().sendPacket(baseMsg);
    }

    /**
     * Title: sendSysAlarmRequest <br>
     * Description: 系统预警请求<br>
     *
     * @param ruleType
     * @param market
     * @param sub
     */
    public static void sendSysAlarmRequest(Sysalarm.EnumRuleType ruleType, String market, Service.SubType sub) {
        // This key uses the rule type in place of an instrument.
        String key = new StringBuilder(market).append(ruleType).append(YryMsgIDProto.EnumMsgID.Msg_Quotation_RspSysAlarm).toString();
        YryMsgIDProto.EnumMsgID msgID = YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqSysAlarm;

        long reqId = QuotePacketManager.getInstance().getRequestId(key);
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(reqId, msgID);
        Service.RequestSysAlarm sysAlarmRequest = Service.RequestSysAlarm.newBuilder()
                .setMarket(market)
                .setRuleType(ruleType)
                .setSub(sub)
                .build();

        // Unlike the static, statistics and dyna requests, no parsers are registered with
        // QuotePacketLogHelper here, nor in the fund-flow and base-price requests.
        QuotePacketManager.getInstance().putRequestInfo(reqId, sysAlarmRequest);

        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, YryBaseProto.BaseBody.newBuilder().setMsgData(sysAlarmRequest.toByteString()).build());
        QuoteProxy.getInstance().sendPacket(baseMsg);
    }

    /**
     * Title: sendStockFundFlowRequest <br>
     * Description: 资金流请求<br>
     *
     * @param market
     * @param instrument
     * @param sub
     */
    public static void sendStockFundFlowRequest(String market, String instrument, Service.SubType sub) {
        // Same key scheme as sendStaticRequest, but with the fund-flow response ID.
        String key = new StringBuilder(market).append(instrument).append(YryMsgIDProto.EnumMsgID.Msg_Quotation_RspFundFlow).toString();
        YryMsgIDProto.EnumMsgID msgID = YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqFundFlow;

        long reqId = QuotePacketManager.getInstance().getRequestId(key);
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(reqId, msgID);
        Service.RequestFundFlow fundFlowRequest = Service.RequestFundFlow.newBuilder()
                .setMarket(market)
                .setInstrument(instrument)
                .setSub(sub)
                .build();

        QuotePacketManager.getInstance().putRequestInfo(reqId, fundFlowRequest);

        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, YryBaseProto.BaseBody.newBuilder().setMsgData(fundFlowRequest.toByteString()).build());
        QuoteProxy.getInstance().sendPacket(baseMsg);
    }

    /**
     * Title: sendBasePrice <br>
     * Description: 基准价请求<br>
     *
     * @param market
     * @param instrument
     * @param sub
     */
    public static void sendBasePrice(String market, String instrument, Service.SubType sub) {
        // Same key scheme as sendStaticRequest, but with the base-price response ID.
        String key = new StringBuilder(market).append(instrument).append(YryMsgIDProto.EnumMsgID.Msg_Quotation_RspBasePrice).toString();
        YryMsgIDProto.EnumMsgID msgID = YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqBasePrice;

        long reqId = QuotePacketManager.getInstance().getRequestId(key);
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(reqId, msgID);
        Service.RequestBasePrice basePriceRequest = Service.RequestBasePrice.newBuilder()
                .setMarket(market)
                .setInstrument(instrument)
                .setSub(sub)
                .build();

        QuotePacketManager.getInstance().putRequestInfo(reqId, basePriceRequest);

        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, YryBaseProto.BaseBody.newBuilder().setMsgData(basePriceRequest.toByteString()).build());
        QuoteProxy.getInstance().sendPacket(baseMsg);
    }

    /**
     * Title: getInstrumentList <br>
     * Description: 获取合约列表<br>
     *
     * @param market
     * @param industry
     * @param sortField
     * @param startId
     * @param endId
     * @param orderBy
     * @return
     */
    public static Observable<Service.ResponseInstrumentList> getInstrumentList(String market, String industry, String sortField, int startId, int endId, boolean orderBy) {
        // Request id 0 is used and nothing is registered with QuotePacketManager; the reply comes
        // only through the returned Observable.
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(0L, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentList);
        Service.RequestInstrumentList requestInstrumentList = Service.RequestInstrumentList.newBuilder()
                .setMarket(market)
                .setIndustry(industry)
                .setSub(Service.SubType.SubNone)
                .setStartID(startId)
                .setEndID(endId)
                .setSortField(sortField)
                .setOrderBy(orderBy ? 1L : 0L)
                .build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, YryBaseProto.BaseBody.newBuilder().setMsgData(requestInstrumentList.toByteString()).build());
        return ApiFactory.getQuoteAPI().getInstrumentList(baseMsg, industry);
    }

    /**
     * Builds a one-off unsubscribed dyna request, and the Observable from QuoteAPI carries the
     * reply.
     */
    public static Observable<Service.ResponseDyna> getDyna(String market, String instrument) {
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(0L, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqDyna);
        Service.RequestDyna dyna = Service.RequestDyna.newBuilder()
                .setMarket(market)
                .setInstrument(instrument)
                .setSub(Service.SubType.SubNone)
                .build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, YryBaseProto.BaseBody.newBuilder().setMsgData(dyna.toByteString()).build());
        // 5000 is passed as the @JField timeout value.
        return ApiFactory.getQuoteAPI().getDyna(baseMsg, market, 5000L);
    }

    /**
     * Builds a one-off unsubscribed statistics request, with the same 5000 timeout as getDyna.
     */
    public static Observable<Service.ResponseStatistics> getStatistics(String market, String instrument) {
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(0L, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqStatistics);
        Service.RequestStatistics statistics = Service.RequestStatistics.newBuilder()
                .setMarket(market)
                .setInstrument(instrument)
                .setSub(Service.SubType.SubNone)
                .build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, YryBaseProto.BaseBody.newBuilder().setMsgData(statistics.toByteString()).build());
        return ApiFactory.getQuoteAPI().getStatistics(baseMsg, market, 5000L);
    }

    /**
     * Called by onTcpTokenInValid after a token request gets any reply from the server, whether or
     * not that reply reports success.
     */
    public interface OnGetTokenListener {
        void onGetToken();
    }
}
