// Stand-in for GrowingIO SDK's com.growingio.android.sdk.instrumentation.Instrumented
// (not on Maven Central): the marker annotation its bytecode plugin puts on tracked callbacks.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE})
public @interface Instrumented {
}
