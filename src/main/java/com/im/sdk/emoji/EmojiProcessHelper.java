/*
 * Holds the fixed set of supported emoji and converts between three forms: a code point, a
 * bracketed text token, and a drawable resource. Three static tables are filled once, in the
 * static block, from the same 45 keys: code point to drawable, code point to token, and token to
 * character string. Outgoing text uses the code point to token table, incoming text uses the token
 * to character table, and addEmojis uses the drawable table to place image spans on matching code
 * points. DATA lists the same entries as Emojicon objects.
 */
package com.im.sdk.emoji;

import android.content.Context;
import android.text.Spannable;
import android.util.SparseIntArray;

import com.im.sdk.R;

import java.util.HashMap;
import java.util.Map;

public class EmojiProcessHelper {
    /**
     * Token to character string; the inverse of UNICODE_TO_EMOJI_MAP, used when displaying
     * received text.
     */
    public static final       Map<String, String>  EMOJI_TO_UNICODE_MAP  = new HashMap<>(45);
    /**
     * Code point to token; used to encode text before it is sent.
     */
    public static final       Map<Integer, String> UNICODE_TO_EMOJI_MAP  = new HashMap<>(45);
    /**
     * Code point to drawable resource id; SparseIntArray returns 0 for a missing key, which
     * addEmojis treats as no emoji.
     */
    private static final      SparseIntArray       resIdByCodePoint      = new SparseIntArray(45);

    /**
     * Entries whose value fits in one char are built with fromChar, the rest with fromCodePoint;
     * keep this list in step with the three tables below.
     */
    public static final Emojicon[] DATA = new Emojicon[] {
            Emojicon.fromCodePoint(0x1f44a, R.drawable.emoji_1f44a),
            Emojicon.fromCodePoint(0x1f44d, R.drawable.emoji_1f44d),
            Emojicon.fromChar((char)0x261d, R.drawable.emoji_261d),
            Emojicon.fromChar((char)0x270b, R.drawable.emoji_270b),
            Emojicon.fromCodePoint(0x1f446, R.drawable.emoji_1f446),
            Emojicon.fromCodePoint(0x1f447, R.drawable.emoji_1f447),
            Emojicon.fromCodePoint(0x1f60c, R.drawable.emoji_1f60c),
            Emojicon.fromCodePoint(0x1f628, R.drawable.emoji_1f628),
            Emojicon.fromCodePoint(0x1f637, R.drawable.emoji_1f637),
            Emojicon.fromCodePoint(0x1f644, R.drawable.emoji_1f644),
            Emojicon.fromCodePoint(0x1f612, R.drawable.emoji_1f612),
            Emojicon.fromCodePoint(0x1f630, R.drawable.emoji_1f630),
            Emojicon.fromCodePoint(0x1f64f, R.drawable.emoji_1f64f),
            Emojicon.fromCodePoint(0x1f44b, R.drawable.emoji_1f44b),
            Emojicon.fromChar((char)0xe41f, R.drawable.emoji_1f44f),
            Emojicon.fromChar((char)0xe056, R.drawable.emoji_1f60a), 
            Emojicon.fromCodePoint(0x1f604, R.drawable.emoji_1f604),
            Emojicon.fromCodePoint(0x1f61e, R.drawable.emoji_1f61e),
            Emojicon.fromCodePoint(0x1f620, R.drawable.emoji_1f620),
            Emojicon.fromCodePoint(0x1f61c, R.drawable.emoji_1f61c),
            Emojicon.fromCodePoint(0x1f60d, R.drawable.emoji_1f60d),
            Emojicon.fromCodePoint(0x1f631, R.drawable.emoji_1f631),
            Emojicon.fromCodePoint(0x1f613, R.drawable.emoji_1f613),
            Emojicon.fromCodePoint(0x1f622, R.drawable.emoji_1f622),
            Emojicon.fromCodePoint(0x1f60f, R.drawable.emoji_1f60f),
            Emojicon.fromCodePoint(0x1f614, R.drawable.emoji_1f614),
            Emojicon.fromCodePoint(0x1f601, R.drawable.emoji_1f601),
            Emojicon.fromCodePoint(0x1f609, R.drawable.emoji_1f609),
            Emojicon.fromCodePoint(0x1f623, R.drawable.emoji_1f623),
            Emojicon.fromCodePoint(0x1f616, R.drawable.emoji_1f616),
            Emojicon.fromCodePoint(0x1f62a, R.drawable.emoji_1f62a),
            Emojicon.fromCodePoint(0x1f61d, R.drawable.emoji_1f61d),
            Emojicon.fromCodePoint(0x1f635, R.drawable.emoji_1f635),
            Emojicon.fromCodePoint(0x1f62d, R.drawable.emoji_1f62d),
            Emojicon.fromCodePoint(0x1f602, R.drawable.emoji_1f602),
            Emojicon.fromCodePoint(0x1f625, R.drawable.emoji_1f625),
            Emojicon.fromChar((char)0x263a, R.drawable.emoji_263a),
            Emojicon.fromCodePoint(0x1f603, R.drawable.emoji_1f603),
            Emojicon.fromCodePoint(0x1f621, R.drawable.emoji_1f621),
            Emojicon.fromCodePoint(0x1f61a, R.drawable.emoji_1f61a),
            Emojicon.fromCodePoint(0x1f618, R.drawable.emoji_1f618),
            Emojicon.fromChar((char)0xe419, R.drawable.emoji_1f440),
            Emojicon.fromChar((char)0xe420, R.drawable.emoji_1f44c),
            Emojicon.fromChar((char)0xe421, R.drawable.emoji_1f44e),
            Emojicon.fromChar((char)0xe422, R.drawable.emoji_1f450),
    };

    static {
        // Each key here must also appear in both token tables, or that emoji is drawn but cannot
        // be sent or received as a token.
        resIdByCodePoint.put(0x1f44a, R.drawable.emoji_1f44a);
        resIdByCodePoint.put(0x1f44d, R.drawable.emoji_1f44d);
        resIdByCodePoint.put(0x261d, R.drawable.emoji_261d);
        resIdByCodePoint.put(0x270b, R.drawable.emoji_270b);
        resIdByCodePoint.put(0x1f446, R.drawable.emoji_1f446);
        resIdByCodePoint.put(0x1f447, R.drawable.emoji_1f447);
        resIdByCodePoint.put(0x1f60c, R.drawable.emoji_1f60c);
        resIdByCodePoint.put(0x1f628, R.drawable.emoji_1f628);
        resIdByCodePoint.put(0x1f637, R.drawable.emoji_1f637);
        resIdByCodePoint.put(0x1f644, R.drawable.emoji_1f644);
        resIdByCodePoint.put(0x1f612, R.drawable.emoji_1f612);
        resIdByCodePoint.put(0x1f630, R.drawable.emoji_1f630);
        resIdByCodePoint.put(0x1f64f, R.drawable.emoji_1f64f);
        resIdByCodePoint.put(0x1f44b, R.drawable.emoji_1f44b);
        resIdByCodePoint.put(0xe41f, R.drawable.emoji_1f44f);
        resIdByCodePoint.put(0xe056, R.drawable.emoji_1f60a); 
        resIdByCodePoint.put(0x1f604, R.drawable.emoji_1f604);
        resIdByCodePoint.put(0x1f61e, R.drawable.emoji_1f61e);
        resIdByCodePoint.put(0x1f620, R.drawable.emoji_1f620);
        resIdByCodePoint.put(0x1f61c, R.drawable.emoji_1f61c);
        resIdByCodePoint.put(0x1f60d, R.drawable.emoji_1f60d);
        resIdByCodePoint.put(0x1f631, R.drawable.emoji_1f631);
        resIdByCodePoint.put(0x1f613, R.drawable.emoji_1f613);
        resIdByCodePoint.put(0x1f622, R.drawable.emoji_1f622);
        resIdByCodePoint.put(0x1f60f, R.drawable.emoji_1f60f);
        resIdByCodePoint.put(0x1f614, R.drawable.emoji_1f614);
        resIdByCodePoint.put(0x1f601, R.drawable.emoji_1f601);
        resIdByCodePoint.put(0x1f609, R.drawable.emoji_1f609);
        resIdByCodePoint.put(0x1f623, R.drawable.emoji_1f623);
        resIdByCodePoint.put(0x1f616, R.drawable.emoji_1f616);
        resIdByCodePoint.put(0x1f62a, R.drawable.emoji_1f62a);
        resIdByCodePoint.put(0x1f61d, R.drawable.emoji_1f61d);
        resIdByCodePoint.put(0x1f635, R.drawable.emoji_1f635);
        resIdByCodePoint.put(0x1f62d, R.drawable.emoji_1f62d);
        resIdByCodePoint.put(0x1f602, R.drawable.emoji_1f602);
        resIdByCodePoint.put(0x1f625, R.drawable.emoji_1f625);
        resIdByCodePoint.put(0x263a, R.drawable.emoji_263a);
        resIdByCodePoint.put(0x1f603, R.drawable.emoji_1f603);
        resIdByCodePoint.put(0x1f621, R.drawable.emoji_1f621);
        resIdByCodePoint.put(0x1f61a, R.drawable.emoji_1f61a);
        resIdByCodePoint.put(0x1f618, R.drawable.emoji_1f618);
        resIdByCodePoint.put(0xe419, R.drawable.emoji_1f440);
        resIdByCodePoint.put(0xe420, R.drawable.emoji_1f44c);
        resIdByCodePoint.put(0xe421, R.drawable.emoji_1f44e);
        resIdByCodePoint.put(0xe422, R.drawable.emoji_1f450);

        // Keys are ints, so a surrogate pair must be looked up by its full code point, as
        // Character.codePointAt returns, not by its first char.
        UNICODE_TO_EMOJI_MAP.put(0x1f44a ,"[U+E00D]");
        UNICODE_TO_EMOJI_MAP.put(0x1f44d ,"[U+E00E]");
        UNICODE_TO_EMOJI_MAP.put(0x261d ,"[U+E00F]");
        UNICODE_TO_EMOJI_MAP.put(0x270b ,"[U+E012]");
        UNICODE_TO_EMOJI_MAP.put(0x1f446 ,"[U+E22E]");
        UNICODE_TO_EMOJI_MAP.put(0x1f447 ,"[U+E22F]");
        UNICODE_TO_EMOJI_MAP.put(0x1f60c ,"[U+E40A]");
        UNICODE_TO_EMOJI_MAP.put(0x1f628 ,"[U+E40B]");
        UNICODE_TO_EMOJI_MAP.put(0x1f637 ,"[U+E40C]");
        UNICODE_TO_EMOJI_MAP.put(0x1f644 ,"[U+E40D]");
        UNICODE_TO_EMOJI_MAP.put(0x1f612 ,"[U+E40E]");
        UNICODE_TO_EMOJI_MAP.put(0x1f630 ,"[U+E40F]");
        UNICODE_TO_EMOJI_MAP.put(0x1f64f ,"[U+E41D]");
        UNICODE_TO_EMOJI_MAP.put(0x1f44b ,"[U+E41E]");
        UNICODE_TO_EMOJI_MAP.put(0xe41f, "[U+E41F]");
        UNICODE_TO_EMOJI_MAP.put(0xe056, "[U+E056]");
        UNICODE_TO_EMOJI_MAP.put(0x1f604, "[U+E057]");
        UNICODE_TO_EMOJI_MAP.put(0x1f61e, "[U+E058]");
        UNICODE_TO_EMOJI_MAP.put(0x1f620, "[U+E059]");
        UNICODE_TO_EMOJI_MAP.put(0x1f61c, "[U+E105]");
        UNICODE_TO_EMOJI_MAP.put(0x1f60d, "[U+E106]");
        UNICODE_TO_EMOJI_MAP.put(0x1f631, "[U+E107]");
        UNICODE_TO_EMOJI_MAP.put(0x1f613, "[U+E108]");
        UNICODE_TO_EMOJI_MAP.put(0x1f622, "[U+E401]");
        UNICODE_TO_EMOJI_MAP.put(0x1f60f, "[U+E402]");
        UNICODE_TO_EMOJI_MAP.put(0x1f614, "[U+E403]");
        UNICODE_TO_EMOJI_MAP.put(0x1f601, "[U+E404]");
        UNICODE_TO_EMOJI_MAP.put(0x1f609, "[U+E405]");
        UNICODE_TO_EMOJI_MAP.put(0x1f623, "[U+E406]");
        UNICODE_TO_EMOJI_MAP.put(0x1f616, "[U+E407]");
        UNICODE_TO_EMOJI_MAP.put(0x1f62a, "[U+E408]");
        UNICODE_TO_EMOJI_MAP.put(0x1f61d, "[U+E409]");
        UNICODE_TO_EMOJI_MAP.put(0x1f635, "[U+E410]");
        UNICODE_TO_EMOJI_MAP.put(0x1f62d, "[U+E411]");
        UNICODE_TO_EMOJI_MAP.put(0x1f602, "[U+E412]");
        UNICODE_TO_EMOJI_MAP.put(0x1f625, "[U+E413]");
        UNICODE_TO_EMOJI_MAP.put(0x263a,  "[U+E414]");
        UNICODE_TO_EMOJI_MAP.put(0x1f603, "[U+E415]");
        UNICODE_TO_EMOJI_MAP.put(0x1f621, "[U+E416]");
        UNICODE_TO_EMOJI_MAP.put(0x1f61a, "[U+E417]");
        UNICODE_TO_EMOJI_MAP.put(0x1f618, "[U+E418]");
        UNICODE_TO_EMOJI_MAP.put(0xe419, "[U+E419]");
        UNICODE_TO_EMOJI_MAP.put(0xe420, "[U+E420]");
        UNICODE_TO_EMOJI_MAP.put(0xe421, "[U+E421]");
        UNICODE_TO_EMOJI_MAP.put(0xe422, "[U+E422]");

        // Values are built so each matches the chars a codePointAt scan reads back: one char for
        // values below 0x10000, a surrogate pair otherwise.
        EMOJI_TO_UNICODE_MAP.put("[U+E00D]", newString(0x1f44a));
        EMOJI_TO_UNICODE_MAP.put("[U+E00E]", newString(0x1f44d));
        // 0x261d fits in one char, so a plain char cast gives the same string newString would.
        EMOJI_TO_UNICODE_MAP.put("[U+E00F]", Character.toString((char)0x261d));
        EMOJI_TO_UNICODE_MAP.put("[U+E012]", Character.toString((char)0x270b));
        EMOJI_TO_UNICODE_MAP.put("[U+E22E]", newString(0x1f446));
        EMOJI_TO_UNICODE_MAP.put("[U+E22F]", newString(0x1f447));
        EMOJI_TO_UNICODE_MAP.put("[U+E40A]", newString(0x1f60c));
        EMOJI_TO_UNICODE_MAP.put("[U+E40B]", newString(0x1f628));
        EMOJI_TO_UNICODE_MAP.put("[U+E40C]", newString(0x1f637));
        EMOJI_TO_UNICODE_MAP.put("[U+E40D]", newString(0x1f644));
        EMOJI_TO_UNICODE_MAP.put("[U+E40E]", newString(0x1f612));
        EMOJI_TO_UNICODE_MAP.put("[U+E40F]", newString(0x1f630));
        EMOJI_TO_UNICODE_MAP.put("[U+E41D]", newString(0x1f64f));
        EMOJI_TO_UNICODE_MAP.put("[U+E41E]", newString(0x1f44b));
        EMOJI_TO_UNICODE_MAP.put("[U+E41F]", Character.toString((char)0xe41f)); 
        EMOJI_TO_UNICODE_MAP.put("[U+E056]", Character.toString((char)0xe056)); 
        EMOJI_TO_UNICODE_MAP.put("[U+E057]", newString(0x1f604));
        EMOJI_TO_UNICODE_MAP.put("[U+E058]", newString(0x1f61e));
        EMOJI_TO_UNICODE_MAP.put("[U+E059]", newString(0x1f620));
        EMOJI_TO_UNICODE_MAP.put("[U+E105]", newString(0x1f61c));
        EMOJI_TO_UNICODE_MAP.put("[U+E106]", newString(0x1f60d));
        EMOJI_TO_UNICODE_MAP.put("[U+E107]", newString(0x1f631));
        EMOJI_TO_UNICODE_MAP.put("[U+E108]", newString(0x1f613));
        EMOJI_TO_UNICODE_MAP.put("[U+E401]", newString(0x1f622));
        EMOJI_TO_UNICODE_MAP.put("[U+E402]", newString(0x1f60f));
        EMOJI_TO_UNICODE_MAP.put("[U+E403]", newString(0x1f614));
        EMOJI_TO_UNICODE_MAP.put("[U+E404]", newString(0x1f601));
        EMOJI_TO_UNICODE_MAP.put("[U+E405]", newString(0x1f609));
        EMOJI_TO_UNICODE_MAP.put("[U+E406]", newString(0x1f623));
        EMOJI_TO_UNICODE_MAP.put("[U+E407]", newString(0x1f616));
        EMOJI_TO_UNICODE_MAP.put("[U+E408]", newString(0x1f62a));
        EMOJI_TO_UNICODE_MAP.put("[U+E409]", newString(0x1f61d));
        EMOJI_TO_UNICODE_MAP.put("[U+E410]", newString(0x1f635));
        EMOJI_TO_UNICODE_MAP.put("[U+E411]", newString(0x1f62d));
        EMOJI_TO_UNICODE_MAP.put("[U+E412]", newString(0x1f602));
        EMOJI_TO_UNICODE_MAP.put("[U+E413]", newString(0x1f625));
        EMOJI_TO_UNICODE_MAP.put("[U+E414]", Character.toString((char)0x263a));
        EMOJI_TO_UNICODE_MAP.put("[U+E415]", newString(0x1f603));
        EMOJI_TO_UNICODE_MAP.put("[U+E416]", newString(0x1f621));
        EMOJI_TO_UNICODE_MAP.put("[U+E417]", newString(0x1f61a));
        EMOJI_TO_UNICODE_MAP.put("[U+E418]", newString(0x1f618));
        EMOJI_TO_UNICODE_MAP.put("[U+E419]", Character.toString((char)0xe419));
        EMOJI_TO_UNICODE_MAP.put("[U+E420]", Character.toString((char)0xe420));
        EMOJI_TO_UNICODE_MAP.put("[U+E421]", Character.toString((char)0xe421));
        EMOJI_TO_UNICODE_MAP.put("[U+E422]", Character.toString((char)0xe422));
    }

    private static int resIdForCodePoint(int codePoint) {
        // Yields 0 when the code point has no drawable.
        return resIdByCodePoint.get(codePoint);
    }

    /**
     * Processes the whole text: start 0 and length -1, which means no length limit.
     */
    public static void addEmojis(Context context, Spannable text, int emojiSize, int emojiAlignment, int textSize) {
        addEmojis(context, text, emojiSize, emojiAlignment, textSize, 0, -1);
    }

    /**
     *新串
     */
    public static final String newString(int codePoint) {
        // Code points below 0x10000 need one char; for example 0x263a becomes a one-char string,
        // while 0x1f44a takes the else branch and becomes a two-char surrogate pair.
        if(Character.charCount(codePoint) == 1) {
            return String.valueOf((char) codePoint);
        }else{
            return new String(Character.toChars(codePoint));
        }
    }

    /**
     * Removes every emoji span in text, then walks the chosen range by code point and places an
     * EmojiconSpan on each one that has a drawable. A null text returns at once; an empty text
     * finds no spans and skips the loop.
     */
    public static void addEmojis(Context context, Spannable text, int emojiSize, int emojiAlignment, int textSize, int emojiconTextStart, int emojiconTextLength) {
        if(text == null) {
            return;
        }
        int textLengthToProcess = text.length();
        int end                 = textLengthToProcess;
        // A negative length means process to the end of the text.
        if(emojiconTextLength >= 0) {
            // Limits end only when the range fits inside the text. With length 10, start 2 and
            // range length 3, end is 5; with range length 20, 20 is not below 8, so end stays 10.
            if(emojiconTextLength < textLengthToProcess - emojiconTextStart) {
                end = emojiconTextLength + emojiconTextStart;
            }
        }

        // Old spans are cleared across the whole text, not just the range, so spans outside the
        // range are lost too.
        EmojiconSpan[] oldSpans = text.getSpans(0, textLengthToProcess, EmojiconSpan.class);
        for(int i = 0; i < oldSpans.length; i++) {
            text.removeSpan(oldSpans[i]);
        }

        // Attach an emoji span to every code point that has a drawable
        int       i        = emojiconTextStart;
        while (i < end) {
            int codePoint  = Character.codePointAt(text, i);
            int charCount  = Character.charCount(codePoint);
            // Code points up to 0xFF never get a lookup, so plain Latin-1 text costs only the
            // scan.
            int resourceId = codePoint > 0xFF ? resIdForCodePoint(codePoint) : 0;

            if (resourceId > 0) {
                // Spans exactly the one or two chars of the code point, and EXCLUSIVE_EXCLUSIVE
                // keeps text typed at either edge out of the span.
                text.setSpan(new EmojiconSpan(context, resourceId, emojiSize, emojiAlignment, textSize), i, i + charCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Steps by charCount so both chars of a surrogate pair are covered by one span and
            // never scanned separately.
            i += charCount;
        }
    }
}
