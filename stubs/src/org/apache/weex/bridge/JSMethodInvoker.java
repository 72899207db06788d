// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
// Calls a method of a module or component the way the engine does for a page script: the method is found by
// its annotation and name, and each argument is converted to the parameter's type (JSON text and maps become
// the declared type; a JSCallback is passed on as it is).
package org.apache.weex.bridge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;

import org.apache.weex.common.WXException;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class JSMethodInvoker {
    private JSMethodInvoker() {
    }

    /** The public method of target's class named methodName that carries the annotation, or null. */
    public static Method find(Class<?> clazz, Class<? extends Annotation> annotation, String methodName) {
        for (Method m : clazz.getMethods()) {
            if (m.getName().equals(methodName) && m.isAnnotationPresent(annotation)) {
                return m;
            }
        }
        return null;
    }

    public static Object invoke(Object target, Method method, Object[] args) throws WXException {
        Type[] types = method.getGenericParameterTypes();
        Object[] converted = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            converted[i] = convert(args != null && i < args.length ? args[i] : null, types[i]);
        }
        try {
            return method.invoke(target, converted);
        } catch (IllegalAccessException e) {
            throw new WXException(method.getName() + " cannot be called", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new WXException(method.getName() + " failed", cause);
        }
    }

    public static Object convert(Object value, Type type) {
        Class<?> raw = type instanceof Class ? (Class<?>) type
                : type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : Object.class;
        if (value == null) {
            if (raw == boolean.class) {
                return false;
            }
            return raw.isPrimitive() ? TypeUtils.cast(0, raw, ParserConfig.getGlobalInstance()) : null;
        }
        if (raw.isInstance(value)) {
            return value;
        }
        if (value instanceof String && raw != String.class && !raw.isPrimitive() && !Number.class.isAssignableFrom(raw)
                && raw != Boolean.class) {
            return JSON.parseObject((String) value, type);
        }
        return TypeUtils.cast(value, type, ParserConfig.getGlobalInstance());
    }
}
