/*
 * Logs quote requests and responses as readable protobuf text when enabled. Callers register
 * parsers for each request id: one for the request body and one for the response. The first
 * getInstance adds a listener to QuoteProxy that routes send confirmations and received packets
 * back here, where the bytes are parsed, formatted and logged at verbose level. Registration is
 * ignored until setEnable(true) has been called, and an entry is dropped once a response shows a
 * SubOff or SubNone subscription type.
 */
package com.obnoria.quoteqas.util;

import com.nortevio.tools.YsLog;
import com.google.common.base.Function;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.TextFormat;
import com.alvelor.quote.Service;
import com.obnoria.quoteqas.tcpimpl.QuotePacket;
import com.obnoria.quoteqas.tcpimpl.QuotePacketListener;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

public class QuotePacketLogHelper {

    private static final String TAG = "QuotePacketLog";

    public static QuotePacketLogHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder class, so the instance, and with it the QuoteProxy listener registration, is created
     * once, on the first getInstance call, under the JVM's class initialisation lock.
     */
    private static class InstanceHolder {
        private static final QuotePacketLogHelper instance = new QuotePacketLogHelper();
    }

    private boolean isEnable = false;

    /**
     * Returns this so calls can be chained, e.g.
     * getInstance().setEnable(true).putPacketParser(...).
     */
    public QuotePacketLogHelper setEnable(boolean enable) {
        isEnable = enable;
        return this;
    }

    /**
     * Created lazily on the first accepted registration. It stays null while nothing has been
     * registered, which both handlers check before any lookup.
     */
    private Map<Long, PacketParser> packetParsers;

    private QuotePacketLogHelper() {
        QuoteProxy.getInstance().addListener(generatePacketListener());
    }

    public void putPacketParser(long reqId, Parser reqParser, Parser rspParser) {
        putPacketParser(reqId, reqParser, rspParser, false, null);
    }

    public void putPacketParser(long reqId, Parser reqParser, Parser rspParser, boolean singleLine) {
        putPacketParser(reqId, reqParser, rspParser, singleLine, null);
    }

    public void putPacketParser(long reqId, Parser reqParser, Parser rspParser, Function<GeneratedMessage, String> logConverter) {
        putPacketParser(reqId, reqParser, rspParser, false, logConverter);
    }

    public void putPacketParser(long reqId, Parser reqParser, Parser rspParser, boolean singleLine, Function<GeneratedMessage, String> logConverter) {
        if (!isEnable)
            return;
        if (packetParsers == null)
            packetParsers = new ConcurrentHashMap<>();
        // A second registration for the same id replaces the first.
        packetParsers.put(reqId, new PacketParser(reqParser, rspParser, singleLine, logConverter));
    }

    public boolean shouldProcess(QuotePacket packet) {
        // Ignores the packet; the answer depends only on the enable flag and on whether verbose
        // logging is active.
        return isEnable && YsLog.isLoggable(YsLog.LogLevel.VERBOSE);
    }

    private void onSendSuccessful(QuotePacket packet) {
        long reqId = packet.getReqId();
        if (packetParsers != null && packetParsers.containsKey(reqId)) {
            try {
                PacketParser parser = packetParsers.get(reqId);
                if (parser.reqParser != null) {
                    // The request payload is the BaseMsg body's message bytes. A null request
                    // parser means sends for this id are not logged.
                    GeneratedMessage msg = (GeneratedMessage) parser.reqParser.parseFrom(packet.getBaseMsg().getBody().getMsgData().toByteArray());
                    YsLog.v.logFormat(TAG, "---> %s reqId = %s: %s",
                            msg.getClass().getSimpleName(), reqId, formatMessage(msg, parser.singleLine));
                }
            } catch (InvalidProtocolBufferException e) {
                YsLog.w.logFormat(TAG, "---> %s reqId = %s: %s", "ERROR!", reqId, e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public void processReceiverPacket(QuotePacket packet) {
        long reqId = packet.getReqId();
        if (packetParsers != null && packetParsers.containsKey(reqId)) {
            try {
                PacketParser parser = packetParsers.get(reqId);
                if (parser.rspParser != null) {
                    // Responses are parsed from the packet's message data rather than from the
                    // BaseMsg body.
                    GeneratedMessage msg = (GeneratedMessage) parser.rspParser.parseFrom(packet.getMsgData());
                    String format = formatMessage(msg, parser.singleLine);
                    // A logConverter, if set, replaces the formatted text in the log line, but the
                    // formatted text is still built for the check below.
                    YsLog.v.logFormat(TAG, "<--- %s reqId = %s: %s",
                            msg.getClass().getSimpleName(), reqId,
                            parser.logConverter != null ? parser.logConverter.apply(msg) : format);
                    // The check runs on the whole formatted text, so a response in which any field
                    // renders as SubOff or SubNone removes the parser. Later packets with this id
                    // are then no longer logged.
                    if (format.contains(Service.SubType.SubOff.toString()) || format.contains(Service.SubType.SubNone.toString())) {
                        packetParsers.remove(reqId);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                YsLog.w.logFormat(TAG, "<--- %s reqId = %s: %s", "ERROR!", reqId, e.getMessage());
                e.printStackTrace();
            }
        }
    }

    private String formatMessage(GeneratedMessage msg, boolean singleLine) {
        String text = TextFormat.printToUnicodeString(msg);
        if (singleLine) {
            // Turns the multi-line TextFormat output into one line by replacing each newline with
            // a space.
            text = text.replace("\n", " ");
        }
        return text;
    }

    /**
     * Lets a lambda supply only getLog; apply forwards to it, so an instance can be passed as the
     * logConverter.
     */
    public interface LogResponse extends Function<GeneratedMessage, String> {
        String getLog(GeneratedMessage resp);

        default String apply(GeneratedMessage resp) { return getLog(resp); }
    }

    /**
     * Settings for one request id; either parser may be null, which skips logging in that
     * direction.
     */
    private static class PacketParser {
        private Parser reqParser;
        private Parser rspParser;
        private boolean singleLine;
        private Function<GeneratedMessage, String> logConverter;

        public PacketParser(Parser reqParser, Parser rspParser, boolean singleLine, Function<GeneratedMessage, String> logConverter) {
            this.reqParser = reqParser;
            this.rspParser = rspParser;
            this.singleLine = singleLine;
            this.logConverter = logConverter;
        }
    }

    private QuotePacketListener generatePacketListener() {
        return new QuotePacketListener() {

            @Override
            public void onSendSuccessful(QuotePacket packet) {
                QuotePacketLogHelper.this.onSendSuccessful(packet);
            }

            @Override
            public boolean shouldProcess(QuotePacket packet) {
                return QuotePacketLogHelper.this.shouldProcess(packet);
            }

            @Override
            public void processReceiverPacket(QuotePacket packet) {
                QuotePacketLogHelper.this.processReceiverPacket(packet);
            }

            // This listener only observes: it never asks for a reconnect and does nothing on send
            // failures or reconnection.
            @Override
            public boolean needReConnection(QuotePacket packet) {
                return false;
            }

            @Override
            public void processSendFailPacket(@Nullable QuotePacket packet, @Nullable Exception e) {

            }

            @Override
            public void reConnection() {

            }
        };
    }

}
