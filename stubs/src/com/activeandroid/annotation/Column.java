// Stand-in for ActiveAndroid (com.activeandroid), not served by any reachable registry:
// marks a Model field stored in a column of the model's table.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String name() default "";

    boolean index() default false;

    boolean unique() default false;
}
