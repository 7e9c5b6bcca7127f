/*
 * Makes the localized customer-service phrase inside a styled text clickable. Both methods build a
 * new SpannableStringBuilder with the given ClickableSpan over the phrase's first occurrence only.
 * When the phrase is absent or the lookup yields null, both return the input builder itself,
 * unchanged.
 */
package com.valvato.hqpay.utils;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;

public class SpannableUtils {
    public static SpannableStringBuilder addCustomerServiceSpan(Context context, ClickableSpan clickableSpan,SpannableStringBuilder oldSpannableStringBuilder){
        // Only the plain text is copied, so any spans already on the input are absent from the
        // result.
        SpannableStringBuilder newSpannableStringBuilder = new SpannableStringBuilder();
        String string = oldSpannableStringBuilder.toString();
        newSpannableStringBuilder.append(string);
        //获取客服在本地化里的string
        String customerServiceString = LanguageUtil.getString(context ,"soa_customerservice");
        if (customerServiceString != null && string.contains(customerServiceString)){
            int indexStart = string.indexOf(customerServiceString);

            newSpannableStringBuilder.setSpan(clickableSpan,indexStart,indexStart + customerServiceString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else
        {
            return oldSpannableStringBuilder;
        }
        return newSpannableStringBuilder;
    }

    public static SpannableStringBuilder replaceCustomerServiceSpan(Context context, ClickableSpan clickableSpan,SpannableStringBuilder oldSpannableStringBuilder){
        SpannableStringBuilder newSpannableStringBuilder = new SpannableStringBuilder();
        String string = oldSpannableStringBuilder.toString();
        newSpannableStringBuilder.append(string);
        //获取客服在本地化里的string
        String customerServiceString = LanguageUtil.getString(context ,"soa_customerservice");
        if (customerServiceString != null && string.contains(customerServiceString)){
            int indexStart = string.indexOf(customerServiceString);
            int indexEnd = indexStart + customerServiceString.length();
            int targetLength = oldSpannableStringBuilder.length();
            // Old spans are re-attached only when they lie wholly outside the phrase range. For a
            // phrase at 5–20, a span at 0–5 is kept while one at 3–8 is dropped. Kept spans are
            // given exclusive-exclusive flags whatever their original flags were.
            Object spans[] =  oldSpannableStringBuilder.getSpans(0,targetLength,Object.class);
            if (spans != null && spans.length > 0){
                for (Object span:spans){
                    int spanStart = oldSpannableStringBuilder.getSpanStart(span);
                    int spanEnd = oldSpannableStringBuilder.getSpanEnd(span);
                    if (spanEnd <= indexStart || spanStart >= indexEnd){
                        newSpannableStringBuilder.setSpan(span,spanStart,spanEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            newSpannableStringBuilder.setSpan(clickableSpan,indexStart,indexEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else
        {
            return oldSpannableStringBuilder;
        }
        return newSpannableStringBuilder;
    }
}
