package com.jalrirex.framework.module.community.helper;

import android.text.Editable;
import android.widget.EditText;

/**
 * 发帖正文里的话题输入：找出光标前正在输入的 #话题，选中联想的话题后替换为完整话题
 */
public final class TopicTextHelper {

    private TopicTextHelper() {
    }

    /** 光标前正在输入的话题（以 # 开头、不含空白），没有时返回 null */
    public static String findInputTopic(EditText editText, Editable text) {
        int end = editText.getSelectionEnd();
        if (end < 0 || end > text.length()) {
            end = text.length();
        }
        for (int i = end - 1; i >= 0; i--) {
            char c = text.charAt(i);
            if (c == '#') {
                return text.subSequence(i, end).toString();
            }
            if (Character.isWhitespace(c)) {
                return null;
            }
        }
        return null;
    }

    /** 把光标前正在输入的 keyword 换成话题 topic（后跟一个空格），光标移到其后 */
    public static void insertTopic(EditText editText, String topic, String keyword) {
        Editable text = editText.getText();
        if (text == null || topic == null) {
            return;
        }
        int end = editText.getSelectionEnd();
        if (end < 0 || end > text.length()) {
            end = text.length();
        }
        int start = end;
        if (keyword != null && end >= keyword.length()
                && text.subSequence(end - keyword.length(), end).toString().equals(keyword)) {
            start = end - keyword.length();
        }
        String insert = topic + " ";
        text.replace(start, end, insert);
        editText.setSelection(Math.min(text.length(), start + insert.length()));
    }
}
