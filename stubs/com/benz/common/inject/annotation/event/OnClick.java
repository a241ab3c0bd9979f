// Stand-in for com.benz.common.inject.annotation.event.OnClick (outside library): marks a method(View) that InjectUtils binds as click handler of these ids.
package com.benz.common.inject.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnClick {
    int[] value();
}
