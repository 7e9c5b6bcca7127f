/*
 * Displays received message text, turning bracketed emoji tokens back into characters and drawing
 * them as image spans. The setText override runs every non-empty text through newline-to-break
 * conversion, HTML parsing, buildMessage and EmojiProcessHelper.addEmojis before handing it to
 * ImTextView. Emoji size, alignment and the range to process come from XML attributes, and the
 * current text is re-applied once those are read.
 */
package com.im.sdk.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.im.sdk.R;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.widget.ImTextView;

public final class EmojiTextView extends ImTextView {
    private int defaultTextSize;
    private int emojiconSize;
    private int emojiconAlignment;
    /**
     * Start index and char count passed to addEmojis; a length of -1 means the rest of the text.
     */
    private int emojiconTextStart  = 0;
    private int emojiconTextLength = -1;

    public EmojiTextView(Context context) {
        super(context);
        initAttributes(null);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public void setEmojiconSize(int pixels) {
        emojiconSize = pixels;
        // super.setText(CharSequence) still ends in the setText(CharSequence, BufferType) override
        // below, so the text is reprocessed at the new size.
        super.setText(getText());
    }

    private void initAttributes(AttributeSet attrs) {
        defaultTextSize = (int)getTextSize();
        if(attrs == null) {
            emojiconSize = (int)getTextSize();
        }else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Im_Emojicon);
            emojiconSize = (int)a.getDimension(R.styleable.Im_Emojicon_emojiconSize, getTextSize());
            emojiconAlignment = a.getInt(R.styleable.Im_Emojicon_emojiconAlignment, 1);
            emojiconTextStart = a.getInteger(R.styleable.Im_Emojicon_emojiconTextStart, 0);
            emojiconTextLength = a.getInteger(R.styleable.Im_Emojicon_emojiconTextLength, -1);
            a.recycle();
        }
        // Re-applies the current text so it goes through the override with the values just read.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if(!TextUtils.isEmpty(text)) {
            // Escaped two-char newline sequences and real newlines all become br tags before
            // parsing; the \r\n forms are replaced before the lone \n forms so each pair yields
            // one break. Any other HTML in the text is also interpreted.
            Spanned              imgSpanned  = Html.fromHtml(text.toString().replace("\\r\\n", "<br/>").replace("\\n", "<br/>").replace("\r\n", "<br/>").replace("\n", "<br/>"));
            SpannableStringBuilder spannable = new SpannableStringBuilder(imgSpanned);
            // Tokens must become characters before addEmojis runs, since addEmojis matches code
            // points, not tokens.
            buildMessage(spannable);
            EmojiProcessHelper.addEmojis(getContext(), spannable, emojiconSize, emojiconAlignment, defaultTextSize, emojiconTextStart, emojiconTextLength);
            text             = spannable;
        }
        super.setText(text, type);
    }

    /**
     * For each index, asks ImUtils.findEmoJi for a token at that position and, if
     * EMOJI_TO_UNICODE_MAP knows it, replaces the token with its character string.
     */
    public static void buildMessage(Editable text){
        if(ImUtils.isNotEmpty(text)) {
            int start  = 0;
            int length = text.length();

            while (start < length) {
                String emoJi = ImUtils.findEmoJi(start, text);
                if(ImUtils.isNotEmpty(emoJi)) {
                    String emojiChar = EmojiProcessHelper.EMOJI_TO_UNICODE_MAP.get(emoJi);
                    if(ImUtils.isNotEmpty(emojiChar)) {
                        int emLength = emojiChar.length();
                        text.replace(start, start + emoJi.length(), emojiChar);
                        // Moves past the inserted one or two chars, and length is re-read because
                        // the text shrank from the token's length.
                        start += emLength;
                        length = text.length();
                    }else{
                        start += 1;
                    }
                } else {
                    start += 1;
                }
            }
        }
    }
}
