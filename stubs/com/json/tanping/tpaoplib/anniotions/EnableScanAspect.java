package com.json.tanping.tpaoplib.anniotions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for tpaoplib's EnableScanAspect (an AOP marker for its build-time weaving, not served by any registry):
 * a plain marker annotation; nothing weaves it here.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface EnableScanAspect {
}
