/*
 * Callback handed an ImageView, the matched card type text and a flag named canCardNo.
 */
package com.valvato.hqpay.listener;

import android.widget.ImageView;

public interface CardTypeMatchListener {
    public void match(ImageView iv, CharSequence matchedType, boolean canCardNo);
}
