/*
 * Shows an editable field that draws known emoji characters as image spans while the user types,
 * and can produce an outgoing copy where those characters become bracketed tokens. Every text
 * change re-runs EmojiProcessHelper.addEmojis over the whole text, using the emoji size, alignment
 * and base text size held in the three fields. getConvertText and buildSendMessage handle the
 * outgoing side and leave the displayed text unchanged.
 */
package com.im.sdk.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.im.sdk.R;
import com.im.sdk.utils.ImUtils;

public class EmojiEditText extends AppCompatEditText
{
    private int defaultTextSize;
    private int emojiconSize;
    private int emojiconAlignment;

    public EmojiEditText(Context context)
    {
        super(context);
        // No attributes are given here, so the emoji size follows the current text size and
        // alignment keeps the int default of 0.
        emojiconSize = (int) getTextSize();
        defaultTextSize = (int)getTextSize();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Rescans the whole text on every change; addEmojis first strips every existing
        // EmojiconSpan, so repeated edits do not stack spans.
        refreshEmojis();
    }

    public EmojiEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAttributes(attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public void setEmojiconSize(int pixels)
    {
        emojiconSize = pixels;
        refreshEmojis();
    }

    private void initAttributes(AttributeSet attrs)
    {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Im_Emojicon);
        emojiconSize = (int) a.getDimension(R.styleable.Im_Emojicon_emojiconSize, getTextSize());
        emojiconAlignment = a.getInt(R.styleable.Im_Emojicon_emojiconAlignment, 1);
        a.recycle();

        defaultTextSize = (int) getTextSize();
        // Re-setting the text fires onTextChanged, so any emoji already in the text is redrawn
        // with the size and alignment just read.
        setText(getText());
    }

    private void refreshEmojis()
    {
        EmojiProcessHelper.addEmojis(getContext(), getText(), emojiconSize, emojiconAlignment, defaultTextSize);
    }

    /**
     * Rewrites text in place, replacing each code point above 255 that has an entry in
     * UNICODE_TO_EMOJI_MAP with its token. Example: "a", U+1F44A (two chars), "b" has length 4;
     * index 1 is replaced by the 8-char "[U+E00D]", start jumps to 9, length becomes 10, and "b"
     * is then passed over.
     */
    public static void buildSendMessage(Editable text)
    {
        if(ImUtils.isNotEmpty(text)) {
            int start  = 0;
            int length = text.length();

            while (start < length) {
                int uCharCodePoint = Character.codePointAt(text, start);
                int charCount      = Character.charCount(uCharCodePoint);

                if(uCharCodePoint > 255) {
                    String          emojiUnicode = EmojiProcessHelper.UNICODE_TO_EMOJI_MAP.get(uCharCodePoint);
                    if(ImUtils.isNotEmpty(emojiUnicode)){
                        int             emLength = emojiUnicode.length();
                        text.replace(start, start+charCount, emojiUnicode);
                        // Skips the whole inserted token, and length is re-read because the token
                        // is longer than the one or two chars it replaced.
                        start += emLength;
                        length = text.length();
                    }else{
                        // An unmapped code point advances only one char, so the second char of an
                        // unmapped surrogate pair is looked up next on its own.
                        start += 1;
                    }
                } else {
                    start += 1;
                }
            }
        }
    }

    public Editable getConvertText(){
        Editable              editable  = super.getText();
        // Converts a copy, so the field keeps its own characters and spans.
        SpannableStringBuilder editMsg  = new SpannableStringBuilder(editable);
        buildSendMessage(editMsg);
        return editMsg;
    }
}
