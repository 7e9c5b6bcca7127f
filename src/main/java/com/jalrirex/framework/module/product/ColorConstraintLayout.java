/*
 * A ConstraintLayout subclass that adds no behaviour. Its three constructors forward to the
 * matching superclass constructors, so it can be built in code or inflated from XML, with or
 * without a default style.
 */
package com.jalrirex.framework.module.product;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ColorConstraintLayout extends ConstraintLayout {

    public ColorConstraintLayout(Context context) {
        super(context);
    }

    public ColorConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
