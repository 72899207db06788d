/*
 * Throws the given exception when the object is null, and otherwise does nothing.
 */
package com.obnoria.weex.util;

public class AssertUtil {

    public static void throwIfNull(Object object, RuntimeException e) {
        if (object == null) {
            throw e;
        }
    }
}
