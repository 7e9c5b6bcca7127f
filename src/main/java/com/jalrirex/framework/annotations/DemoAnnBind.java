/*
 * Runtime-retained annotation for fields or methods that carries a view id and a converter class,
 * and is itself marked with ViewBindConverter.
 */
package com.jalrirex.framework.annotations;

import androidx.annotation.IdRes;

import com.tp.bindbean.annotations.ViewBindConverter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ViewBindConverter
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface DemoAnnBind {
    @IdRes
    int id() default 0;

    // Defaults to CommConverter, whose static methods format prices into TextViews.
    Class converter() default CommConverter.class;
}
