// Stand-in for the BindBean library's meta-annotation (com.tp.bindbean, not served by Maven Central):
// it marks an annotation whose `converter` class holds the static methods that bind a bean value to a view.
package com.tp.bindbean.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewBindConverter {
}
