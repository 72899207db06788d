/*
 * Turns a call on a proxied service method that returns Observable<X> into a quote request sent
 * over QuoteProxy. invoke reads the market and log converter from parameters tagged with JField.
 * It asks QuotePacketManager for a request id under a fresh key and puts that id into a copy of
 * the first argument's head. Each subscription registers a response handle under the key, stores
 * the parsed request body and the log parsers by request id, then sends the message. The response
 * body is parsed by reflection into X, emitted once, and the stream completes.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.google.common.base.Function;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.alvelor.base.protobuf.YryBaseProto;
import com.alvelor.quote.Service;
import com.yrytrade.tradecommon.proto.YryMsgIDProto;
import com.obnoria.quoteqas.util.QuotePacketLogHelper;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Random;
import java.util.concurrent.TimeUnit;

class ApiMethod {
    private YryMsgIDProto.EnumMsgID msgID;
    private Service.SubType subType;
    private Method method;
    private Type clazz;

    /**
     * Set by invoke from a JField("market") parameter and empty otherwise, so without one the
     * request key starts directly with the message id name.
     */
    private String market = "";
    private Function<GeneratedMessage, String> logConverter;

    /**
     * Request body class taken from the JSocket annotation; invoke parses the outgoing body with
     * it so the request can be stored by id.
     */
    private Class realType;

    ApiMethod(YryMsgIDProto.EnumMsgID msgID, Service.SubType subType, Class clazz, Method method) {
        this.msgID = msgID;
        this.subType = subType;
        this.realType = clazz;
        this.method = method;
        this.clazz = method.getReturnType();
    }

    private Random random = new Random();

    /**
     * Returns Observable.empty(), and sends nothing, when the return type is not Observable or
     * args[0] is not a BaseMsg.
     */
    Object invoke(Object[] args) {
        if (clazz == Observable.class) {
            YryBaseProto.BaseMsg baseMsg = null;
            if (args[0] instanceof YryBaseProto.BaseMsg) {
                baseMsg = (YryBaseProto.BaseMsg) args[0];
            }
            if (baseMsg == null)
                return Observable.empty();
            //拦截market and logConverter
            Annotation[][] paramArray = method.getParameterAnnotations();
            // Parameter annotations line up with args by index; a failure on one parameter is
            // printed and the scan moves on to the next.
            for (int i = 0; i < args.length; i++) {
                try {
                    Annotation[] annotations = paramArray[i];
                    for (Annotation annotation : annotations) {
                        if (annotation instanceof JField) {
                            if ("market".equals(((JField) annotation).value())) {
                                // A null market argument throws on toString and is caught below,
                                // leaving market as it was.
                                market = args[i].toString();
                            }
                            if ("logConverter".equals(((JField) annotation).value())) {
                                try {
                                    logConverter = (Function<GeneratedMessage, String>) args[i];
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Appending the current millis and a random int makes the key differ between calls, so
            // repeated requests with the same market, message and sub type get separate ids and
            // handles.
            final String key = market + msgID.name() + subType.name() + System.currentTimeMillis() + random.nextInt();
            long reqId = QuotePacketManager.getInstance().getRequestId(key);
            // Only the head's request id changes; the caller's BaseMsg is copied, not modified.
            YryBaseProto.BaseHead baseHead = YryBaseProto.BaseHead.newBuilder(baseMsg.getHead()).setReqID(reqId).build();
            YryBaseProto.BaseMsg wapMsg = YryBaseProto.BaseMsg.newBuilder(baseMsg).setHead(baseHead).build();

            Type type = method.getGenericReturnType();
            // The return type must be declared parameterized, as Observable<SomeResponse>, with a
            // concrete class argument, because getParse casts it to Class.
            final Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
            // Registering, storing and sending run at subscription time, so every subscriber sends
            // its own request; the 30 second timeout and the removal of the message by request id
            // on error apply to that subscription.
            return Observable.create(emitter -> {
                //Observable subscribe
                QuotePacketManager.getInstance().putHandle(key, packet -> {
                    if (packet instanceof QuotePacket) {
                        QuotePacketLogHelper logHelper = QuotePacketLogHelper.getInstance();
                        if (logHelper.shouldProcess(packet)) {
                            logHelper.processReceiverPacket(packet);
                        }
                    }
                    Parser parser = getParse(actualTypeArguments[0]);
                    try {
                        emitter.onNext(parser.parseFrom(packet.getMsgData()));
                        emitter.onComplete();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                        emitter.onError(e);
                    }
                });
                //Send data
                Parser parser = getParse(realType);
                // Stored by request id so that listeners such as QuickQuotePacketListener can
                // later find which request a response answers.
                QuotePacketManager.getInstance().putRequestInfo(reqId, parser.parseFrom(wapMsg.getBody().getMsgData()));
                QuotePacketLogHelper.getInstance().putPacketParser(reqId, parser, getParse(actualTypeArguments[0]), logConverter);
                QuoteProxy.getInstance().sendPacket(wapMsg);
            }).timeout(30 * 1000, TimeUnit.MILLISECONDS)//请求30秒超时
                    .doOnError(throwable -> QuoteProxy.getInstance().removeMsg(reqId));
        }
        return Observable.empty();
    }

    /**
     * 要求返回的类型T必须继承GeneratedMessage
     */
    private <T extends com.google.protobuf.MessageLite> Parser<T> getParse(Object response) {
        // Builds T through the generated class's private (CodedInputStream, ExtensionRegistryLite)
        // constructor. Reflection failures are printed and give null instead of an exception; a
        // parse failure thrown by that constructor is passed on as InvalidProtocolBufferException.
        return new AbstractParser<T>() {
            @Override
            public T parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                try {
                    Constructor constructor = ((Class) response).getDeclaredConstructor(CodedInputStream.class, ExtensionRegistryLite.class); //private
                    constructor.setAccessible(true);
                    return (T) constructor.newInstance(input, extensionRegistry);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof InvalidProtocolBufferException) {
                        throw (InvalidProtocolBufferException) e.getCause();
                    }
                    e.printStackTrace();
                }
                return null;
            }
        };
    }
}
