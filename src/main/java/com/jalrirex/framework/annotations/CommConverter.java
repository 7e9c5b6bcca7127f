/*
 * Static formatters that write a float into a TextView as a market-price label; each carries an
 * annotation used for view binding.
 */
package com.jalrirex.framework.annotations;

import android.widget.TextView;

public class CommConverter {

    @DemoAnnBind
    public static void demoTest(TextView v, float t) {
        // A value of 9.5 is appended as "9.5" after the label.
        v.setText("市场价: $" + t);
    }

    @PirceAnnBind
    public static void xxx(TextView v, float vx) {
        v.setText("市场价: $" + vx);
    }

    @PirceAnnBind
    public static void xxx(TextView v, float vx, IUpdateImageView imageView) {
        v.setText("市场价: $" + vx);
    }
}
