/*
 * Handles pushed side data for one contract and one kind of subscription: ticks, level-2 depth,
 * instrument status or alarms. subscribeQuote and queryHistoryTick register the packet listener
 * with the shared QuoteProxy before sending their request, while unSubscribeQuote removes it and
 * sends SubOff. Each reply is parsed by message ID, stored in the matching provider from
 * ExtraDataProviderFactory, and handed to every registered IExtraResponseListener with only the
 * argument for its kind filled in. The listener parses all four message IDs whatever the subscribe
 * type, and parse or listener failures reach all listeners through processErrorResponse.
 */
package com.nortevio.chart.dataCenter;

import android.text.TextUtils;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.api.QuoteSubscribeHelper;
import com.nortevio.chart.dataProvider.AlarmDataProvider;
import com.nortevio.chart.dataProvider.ExtraDataProviderFactory;
import com.nortevio.chart.dataProvider.InstStatusDataProvider;
import com.nortevio.chart.dataProvider.Level2DataProvider;
import com.nortevio.chart.dataProvider.TickDataProvider;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.entity.SubscribeType;
import com.nortevio.chart.interfaces.IExtraResponseListener;
import com.nortevio.chart.util.ChartHelper;
import com.alvelor.quote.Inststatus.InstStatus;
import com.alvelor.quote.Inststatus.TypeInstStatus;
import com.alvelor.quote.Level2OuterClass.Level2;
import com.alvelor.quote.Service;
import com.alvelor.quote.Service.SubType;
import com.alvelor.quote.Sysalarm;
import com.obnoria.quoteqas.tcpimpl.ChartQuotePacketListener;
import com.obnoria.quoteqas.tcpimpl.QuotePacket;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 推送数据 统一监听模块
 */
public class ExtraDataCenter {

    /**
     * The list is copy-on-write, so each loop below iterates a snapshot, and listeners may be
     * added or removed inside a callback without a ConcurrentModificationException.
     */
    private final List<IExtraResponseListener> extraResponseListeners = new CopyOnWriteArrayList<>();

    private final String contractMarket;
    private final String contractCode;
    private final SubscribeType subscribeType;

    ExtraDataCenter(String contractMarket, String contractCode, SubscribeType subscribeType) {
        this.contractMarket = contractMarket;
        this.contractCode = contractCode;
        this.subscribeType = subscribeType;
    }

    /**
     * Duplicates are ignored and this instance is returned for chaining, so a listener gets each
     * callback once however often it is added.
     */
    public ExtraDataCenter addExtraResponseListener(IExtraResponseListener responseListener) {
        if (!extraResponseListeners.contains(responseListener)) {
            extraResponseListeners.add(responseListener);
        }
        return this;
    }

    public ExtraDataCenter removeExtraResponseListener(IExtraResponseListener responseListener) {
        extraResponseListeners.remove(responseListener);
        return this;
    }

    private final ChartQuotePacketListener subPacketListener = new ChartQuotePacketListener() {

        @Override
        public String getRequestKey(QuotePacket packet) {
            // Market, code, subscribe type name and message ID are concatenated with no separator,
            // so one instance yields a different key for each message kind.
            return contractMarket + contractCode + subscribeType.name() + packet.getEnumMsgID();
        }

        @Override
        public void processReceiverPacket(QuotePacket packet) {
            try {
                switch (packet.getEnumMsgID()) {
                    case Msg_Quotation_RspTick:
                        Service.ResponseTick responseTick = Service.ResponseTick.parseFrom(packet.getMsgData());
                        Service.SubType subType = responseTick.getSub();
                        // Replies flagged SubOff are dropped before the result check, so
                        // unsubscribing produces no callback.
                        if (subType == SubType.SubOff)
                            return;
                        if (!isSuccess(responseTick.getResult(), packet))
                            return;
                        // An empty tick list still reaches listeners, although
                        // updateExtraDataProvider skips storing it.
                        List<QuoteTradeData> quoteTradeDatas = ChartHelper.toQuoteTradeDataListByTick(responseTick.getTickDataList());
                        updateExtraDataProvider(quoteTradeDatas, subType, contractMarket, contractCode);
                        List<IExtraResponseListener> iExtraResponseListeners = extraResponseListeners;
                        for (IExtraResponseListener iExtraResponseListener : iExtraResponseListeners) {
                            iExtraResponseListener.processSuccessResponse(quoteTradeDatas, null, null, null, subType, contractMarket, contractCode);
                        }
                        break;
                    case Msg_Quotation_RspLevel2:
                        Service.ResponseLevel2 responseLevel2 = Service.ResponseLevel2.parseFrom(packet.getMsgData());
                        subType = responseLevel2.getSub();
                        if (subType == SubType.SubOff)
                            return;
                        if (!isSuccess(responseLevel2.getResult(), packet))
                            return;
                        List<Level2> level2List = responseLevel2.getLevel2DataList();
                        if (ArrayUtils.isEmpty(level2List))
                            return;
                        // Only the first Level2 entry is stored and sent; an empty list ends
                        // handling with no callback.
                        Level2 level2 = level2List.get(0);
                        updateExtraDataProvider(level2, contractMarket, contractCode);
                        iExtraResponseListeners = extraResponseListeners;
                        for (IExtraResponseListener iExtraResponseListener : iExtraResponseListeners) {
                            iExtraResponseListener.processSuccessResponse(null, null, null, level2, subType, contractMarket, contractCode);
                        }
                        break;
                    case Msg_Quotation_RspInstrumentStatus:
                        Service.ResponseInstStatus responseInstStatus = Service.ResponseInstStatus.parseFrom(packet.getMsgData());
                        subType = responseInstStatus.getSub();
                        if (subType == SubType.SubOff)
                            return;
                        if (!isSuccess(responseInstStatus.getResult(), packet))
                            return;
                        List<InstStatus> instStatusList = responseInstStatus.getInstStatusDataList();
                        if (ArrayUtils.isEmpty(instStatusList))
                            return;
                        // As with level 2, only the first status counts, and only its status type
                        // is passed on.
                        InstStatus instStatus = instStatusList.get(0);
                        TypeInstStatus statusType = instStatus.getStatusType();
                        updateExtraDataProvider(statusType, contractMarket, contractCode);
                        iExtraResponseListeners = extraResponseListeners;
                        for (IExtraResponseListener iExtraResponseListener : iExtraResponseListeners) {
                            iExtraResponseListener.processSuccessResponse(null, null, statusType, null, subType, contractMarket, contractCode);
                        }
                        break;
                    case Msg_Quotation_RspSysAlarm:
                        Service.ResponseSysAlarm responseSysAlarm = Service.ResponseSysAlarm.parseFrom(packet.getMsgData());
                        subType = responseSysAlarm.getSub();
                        if (subType == SubType.SubOff)
                            return;
                        if (!isSuccess(responseSysAlarm.getResult(), packet))
                            return;
                        List<Sysalarm.SysAlarm> sysAlarm = responseSysAlarm.getSysAlarmDataList();
                        // The alarms are copied into a new list, which is empty when the reply has
                        // none, so listeners get a list even when the provider is left untouched.
                        List<Sysalarm.SysAlarm> sysAlarmList = ArrayUtils.isEmpty(sysAlarm) ? new ArrayList<Sysalarm.SysAlarm>() : new ArrayList<>(sysAlarm);
                        updateAlarmDataProvider(sysAlarmList, contractMarket, contractCode);
                        iExtraResponseListeners = extraResponseListeners;
                        for (IExtraResponseListener iExtraResponseListener : iExtraResponseListeners) {
                            iExtraResponseListener.processSuccessResponse(null, sysAlarmList, null, null, subType, contractMarket, contractCode);
                        }
                        break;
                }
            } catch (Exception e) {
                // Protobuf parse errors and anything thrown by a provider or listener land here;
                // every listener then gets processErrorResponse, including one that threw.
                e.printStackTrace();
                List<IExtraResponseListener> iExtraResponseListeners = extraResponseListeners;
                for (IExtraResponseListener iExtraResponseListener : iExtraResponseListeners) {
                    iExtraResponseListener.processErrorResponse(e, contractMarket, contractCode);
                }
            }
        }

        @Override
        public void processSendFailPacket(QuotePacket quotePacket, Exception e) {
            //ignore
        }

        @Override
        public void reConnection() {
            QuoteSubscribeHelper.reConnection();
        }
    };

    public void subscribeQuote() {
        // The listener is added before the SubOn request goes out, so it is in place when the
        // first reply arrives.
        QuoteProxy.getInstance().addListener(subPacketListener);

        switch (subscribeType) {
            case TICK:
                QuoteSubscribeHelper.subscribeTick(SubType.SubOn, contractMarket, contractCode);
                break;
            case LEVEL2:
                QuoteSubscribeHelper.subscribeLevel2(SubType.SubOn, contractMarket, contractCode);
                break;
            case ALARM:
                QuoteSubscribeHelper.subscribePlateAlarm(SubType.SubOn, contractMarket, contractCode);
                break;
            case INSTSTATUS:
                QuoteSubscribeHelper.subscribeInstrumentStatus(SubType.SubOn, contractMarket, contractCode);
                break;
        }
    }

    public void unSubscribeQuote() {
        // Here the order is reversed: the listener is removed before SubOff is sent, so this
        // instance does not handle that reply, which the SubOff check would drop anyway.
        QuoteProxy.getInstance().removeListener(subPacketListener);

        switch (subscribeType) {
            case TICK:
                QuoteSubscribeHelper.subscribeTick(SubType.SubOff, contractMarket, contractCode);
                break;
            case LEVEL2:
                QuoteSubscribeHelper.subscribeLevel2(SubType.SubOff, contractMarket, contractCode);
                break;
            case ALARM:
                QuoteSubscribeHelper.subscribePlateAlarm(SubType.SubOff, contractMarket, contractCode);
                break;
            case INSTSTATUS:
                QuoteSubscribeHelper.subscribeInstrumentStatus(SubType.SubOff, contractMarket, contractCode);
                break;
        }
    }

    private void updateExtraDataProvider(Level2 level2, String contractMarket, String contractCode) {
        if (!isCurrentQuote(contractMarket, contractCode) || level2 == null)
            return;
        // The factory's provider for this key is cast to the class matching the subscribe type,
        // and each update method below uses the same pattern.
        Level2DataProvider level2DataProvider = (Level2DataProvider) ExtraDataProviderFactory.getDataProvider(contractMarket, contractCode, SubscribeType.LEVEL2);
        level2DataProvider.setData(level2);
    }

    private void updateExtraDataProvider(TypeInstStatus instStatus, String contractMarket, String contractCode) {
        if (!isCurrentQuote(contractMarket, contractCode) || instStatus == null)
            return;
        InstStatusDataProvider instStatusDataProvider = (InstStatusDataProvider) ExtraDataProviderFactory.getDataProvider(contractMarket, contractCode, SubscribeType.INSTSTATUS);
        instStatusDataProvider.setData(instStatus);
    }

    private void updateExtraDataProvider(List<QuoteTradeData> quoteTradeDatas, SubType subType, String contractMarket, String contractCode) {
        if (!isCurrentQuote(contractMarket, contractCode) || ArrayUtils.isEmpty(quoteTradeDatas))
            return;
        TickDataProvider tickDataProvider = (TickDataProvider) ExtraDataProviderFactory.getDataProvider(contractMarket, contractCode, SubscribeType.TICK);
        // A SubNone reply is put ahead of the existing ticks; any other accepted reply fills an
        // empty provider or is appended after what it holds.
        if (subType == SubType.SubNone) {
            tickDataProvider.preAppend(quoteTradeDatas);
        } else {
            if (tickDataProvider.isEmpty()) {
                tickDataProvider.setDatas(quoteTradeDatas);
            } else {
                tickDataProvider.append(quoteTradeDatas);
            }
        }
    }

    private void updateAlarmDataProvider(List<Sysalarm.SysAlarm> sysAlarms, String contractMarket, String contractCode) {
        if (!isCurrentQuote(contractMarket, contractCode) || ArrayUtils.isEmpty(sysAlarms))
            return;
        AlarmDataProvider alarmDataProvider = (AlarmDataProvider) ExtraDataProviderFactory.getDataProvider(contractMarket, contractCode, SubscribeType.ALARM);
        // The first batch fills the empty store, and later batches are appended.
        if (alarmDataProvider.isEmpty()) {
            alarmDataProvider.setDatas(sysAlarms);
        } else {
            alarmDataProvider.append(sysAlarms);
        }
    }

    private boolean isCurrentQuote(String contractMarket, String contractCode) {
        // Both arguments must be non-empty and equal to this instance's own fields. Every caller
        // here passes those same fields, so in practice this rejects only a null or empty market
        // or code.
        return !TextUtils.isEmpty(contractMarket) && !TextUtils.isEmpty(contractCode)
                && TextUtils.equals(this.contractMarket, contractMarket) && TextUtils.equals(this.contractCode, contractCode);
    }

    public void queryHistoryTick() {
        // This registers the listener and sends a history query rather than a SubOn subscription.
        QuoteProxy.getInstance().addListener(subPacketListener);
        QuoteSubscribeHelper.queryHistoryTick(contractMarket, contractCode);
    }
}
