/*
 * Casts an object to a given class only when it is an instance of it, giving null rather than a
 * ClassCastException.
 */
package com.nortevio.tools;

public class BeanCheckUtil<T> {
    private T t;

    /**
     * 强制类型转换：检查anObject是不是clazz类的实例
     *
     * @param clazz
     * @param anObject
     * @param <T>
     * @return
     */
    public static <T> T forceCastCheck(Class<T> clazz, Object anObject) {
        T result = null;
        try {
            // Null input and a non-instance both yield null.
            if (anObject != null) {
                if (clazz.isInstance(anObject)) {
                    result = (T) anObject;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
