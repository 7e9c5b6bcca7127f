/*
 * Holds one annotated method with the view type and layout read from its annotation.
 */
package com.gb.bind;

import androidx.annotation.LayoutRes;

import java.lang.reflect.Method;

public class BindModel {
    public Method method;
    public int type;
    @LayoutRes public int layout;
}
