/*
 * Scans the methods declared on an object's class for BindItem annotations and builds a map from
 * each annotation's type value to a BindModel holding the method, type and layout.
 */
package com.gb.bind;

import com.gb.bind.annotations.BindItem;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BindViewAnalysis {
  public static Class[] Annotations = {
      BindItem.class
  };

  public static <T> HashMap<Integer, BindModel> parse(T context) throws Exception {
    HashMap<Integer, BindModel> map = new HashMap<>();

    Class<?> aClass = context.getClass();
    // Only methods declared directly on the runtime class are seen; inherited methods are skipped.
    Method[] declaredMethods = aClass.getDeclaredMethods();
    for (Method method : declaredMethods) {
      Annotation[] annotations = method.getDeclaredAnnotations();
      if (annotations == null || annotations.length == 0) continue;
      for (Annotation annotation : annotations) {
        for (Class cls : Annotations) {
          if (annotation.annotationType().equals(cls)) {
            BindModel model = new BindModel();
            model.method = method;

            // The type and layout attributes are read reflectively by name from the annotation
            // instance's class, and any failure propagates out of parse.
            Class<?> clazz = annotation.getClass();
            int type = (int) clazz.getDeclaredMethod("type").invoke(annotation);
            int layout = (int) clazz.getDeclaredMethod("layout").invoke(annotation);

            model.type = type;
            model.layout = layout;

            // Two methods with the same type overwrite each other, and getDeclaredMethods has no
            // fixed order, so it is not defined which one is kept.
            map.put(type, model);
          }
        }
      }
    }
    return map;
  }

}
