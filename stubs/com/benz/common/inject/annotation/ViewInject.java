// Stand-in for com.benz.common.inject.annotation.ViewInject (outside library): marks a field that InjectUtils fills with the view of this id.
package com.benz.common.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
    int value();
}
