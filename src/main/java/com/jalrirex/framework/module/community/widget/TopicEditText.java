package com.jalrirex.framework.module.community.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发帖的输入框：正文里的 #话题 高亮显示；高亮时对文字的改动不算用户输入（isIgnoringTextChange）
 */
public class TopicEditText extends AppCompatEditText {

    private static final Pattern TOPIC = Pattern.compile("#[^\\s#]+");
    private static final int TOPIC_COLOR = Color.parseColor("#FF8A00");

    private boolean ignoringTextChange;

    public TopicEditText(Context context) {
        this(context, null);
    }

    public TopicEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                highlightTopics(s);
            }
        });
    }

    /** 是否正在处理自身的改动（此时外部的文字监听应忽略） */
    public boolean isIgnoringTextChange() {
        return ignoringTextChange;
    }

    /** 给正文里的 #话题 上色 */
    private void highlightTopics(Editable text) {
        if (ignoringTextChange) {
            return;
        }
        ignoringTextChange = true;
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            text.removeSpan(span);
        }
        Matcher matcher = TOPIC.matcher(text);
        while (matcher.find()) {
            text.setSpan(new ForegroundColorSpan(TOPIC_COLOR), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ignoringTextChange = false;
    }
}
