package com.gb.bind.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在 adapter 的绑定方法上：该方法绑定 type 类型的条目，条目布局为 layout。
 * 运行时由 BindViewAnalysis 读取。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BindItem {
    int type() default 0;

    int layout();
}
