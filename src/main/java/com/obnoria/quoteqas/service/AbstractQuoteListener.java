/*
 * Keeps a listener's subscription keys in a copy-on-write list, so they can change while another
 * thread reads them, and leaves onReceive to subclasses.
 */
package com.obnoria.quoteqas.service;

import com.yrytrade.tradecommon.proto.YryMsgIDProto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * IQuoteListener that keeps its subscription keys and takes every quote update: static, statistics and
 * dynamic data.
 */
public abstract class AbstractQuoteListener implements IQuoteListener {

    private final List<String> quoteKeys = new CopyOnWriteArrayList<>();

    @Override
    public void addQuoteKey(String key) {
        // A key already held is not added again.
        if (!quoteKeys.contains(key)) {
            quoteKeys.add(key);
        }
    }

    @Override
    public void removeQuoteKey(String key) {
        quoteKeys.remove(key);
    }

    @Override
    public List<String> getQuoteKeyList() {
        // Returns a copy, so a caller can remove keys while going through the list without
        // touching the kept keys.
        return new ArrayList<>(quoteKeys);
    }

    @Override
    public boolean shouldProcess(YryMsgIDProto.EnumMsgID msgID) {
        return msgID == YryMsgIDProto.EnumMsgID.Msg_Quotation_RspStatic
                || msgID == YryMsgIDProto.EnumMsgID.Msg_Quotation_RspStatistics
                || msgID == YryMsgIDProto.EnumMsgID.Msg_Quotation_RspDyna;
    }
}
