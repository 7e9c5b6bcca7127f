/*
 * Turns the first occurrence of a configured customer-service phrase inside a text into a
 * clickable span. Both methods fetch the phrase from ConfigUtils under "soa_customerservice". When
 * the phrase is null or not in the text, they hand back the input builder untouched. Otherwise
 * they return a new builder holding the same characters.
 */
package com.valvato.hqpay.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

public class SpanUtils {

    public static SpannableStringBuilder linkText(Context context,ClickableSpan clickableSpan, SpannableStringBuilder spannableStringBuilder){

        // Rebuilding from toString copies only the characters, so any spans on the input are
        // dropped from the result.
        SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder();
        String strText = spannableStringBuilder.toString();
        spannableStringBuilder1.append(strText);
        String strCustomerService = ConfigUtils.getConfigString(context, "soa_customerservice");
        if(strCustomerService != null){
            if(strText.contains(strCustomerService)){
                // Only the first match is linked, and later repeats of the phrase stay plain.
                int playIndex = strText.indexOf(strCustomerService);
                int end = playIndex + strCustomerService.length();
                spannableStringBuilder1.setSpan(clickableSpan,playIndex,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                return spannableStringBuilder;
            }
        }else{
            return spannableStringBuilder;
        }
        return spannableStringBuilder1;
    }

    public static SpannableStringBuilder linkTextKeepSpans(Context context,ClickableSpan clickableSpan, SpannableStringBuilder spannableStringBuilder){
        SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder();
        String strText = spannableStringBuilder.toString();
        spannableStringBuilder1.append(strText);
        String strCustomerService = ConfigUtils.getConfigString(context, "soa_customerservice");
        if(strCustomerService != null){
            if(strText.contains(strCustomerService)){
                int playIndex = strText.indexOf(strCustomerService);
                int end = playIndex + strCustomerService.length();
                // Existing spans are copied only when they lie wholly before or after the linked
                // range. With the phrase at 5..12, a span at 0..4 is kept and one at 3..8 is
                // dropped, so nothing overlaps the clickable part.
                Object[] spans = spannableStringBuilder.getSpans(0,spannableStringBuilder.length(),Object.class);
                if (spans!=null && spans.length > 0){
                    for (Object what:spans) {
                        int spanStart = spannableStringBuilder.getSpanStart(what);
                        int spanEnd = spannableStringBuilder.getSpanEnd(what);
                        if(spanEnd<=playIndex || spanStart>=end){
                            // Copied spans get exclusive-exclusive flags, whatever flags they had
                            // in the input.
                            spannableStringBuilder1.setSpan(what, spanStart, spanEnd,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                spannableStringBuilder1.setSpan(clickableSpan,playIndex,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                return spannableStringBuilder;
            }

        }else{
            return spannableStringBuilder;
        }
        return spannableStringBuilder1;
    }

}
