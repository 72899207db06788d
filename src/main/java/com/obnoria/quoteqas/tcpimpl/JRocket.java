/*
 * Gives callers a working implementation of a quote service interface through a JDK Proxy. Every
 * interface call is routed to ApiMethod, which combines the method's annotated message id, sub
 * type and request class with the call's arguments to build a request Observable. Both create
 * methods reject classes that are not interfaces.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.alvelor.quote.Service;
import com.yrytrade.tradecommon.proto.YryMsgIDProto;

import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;

public class JRocket {
    private static final String TAG = "QAS_JRocket";
    public static long timeout = 30 * 1000;//超时时间

    public static <T> T create(final Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("service must be interfaces");
        }
        return create(service, null);
    }

    public static <T> T create(final Class<T> service, final Object methodCallback) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("service must be interfaces");
        }
        // Each call on the proxy builds a new ApiMethod from the method's JSocket annotation.
        // Methods without one return null, except Object's hashCode and equals, which go by identity.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service},
                (proxy, method, args) -> {
                    //获取注解
                    Annotation[] annotations = method.getAnnotations();
                    YryMsgIDProto.EnumMsgID msgID = null;
                    Service.SubType subType = null;
                    Class clazz = null;

                    for (Annotation annotation : annotations) {
                        if (annotation instanceof JSocket) {
                            msgID = ((JSocket) annotation).msgID();
                            subType = ((JSocket) annotation).subType();
                            clazz = ((JSocket) annotation).reqClass();
                        }

                    }

                    // msgID stays null when the method has no JSocket annotation, so such methods
                    // fall through below.
                    if (msgID != null) {
                        return new ApiMethod(msgID, subType, clazz, method).invoke(args);
                    }
                    if (method.getDeclaringClass() == Object.class) {
                        if ("hashCode".equals(method.getName())) return System.identityHashCode(proxy);
                        // args[0] is the object compared; equality holds only for the very same
                        // proxy instance.
                        if ("equals".equals(method.getName())) return proxy == args[0];
                    }
                    return null;
                });
    }
}
