package com.im.sdk.emoji;

import java.io.Serializable;

/**
 * 一个表情：面板上显示的图标与输入框中插入的字符
 * （图标为删除键、字符为空时表示面板的删除键；图标为 0 表示占位格）
 */
public class Emojicon implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 表情图资源 */
    private int icon;
    /** 表情字符 */
    private String emoji;

    public Emojicon(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }

    public Emojicon(Emojicon other) {
        this(other.icon, other.emoji);
    }

    /**
     * 由 Unicode 码点（可能在 BMP 之外）创建
     */
    public static Emojicon fromCodePoint(int codePoint, int icon) {
        return new Emojicon(icon, EmojiProcessHelper.newString(codePoint));
    }

    /**
     * 由单个字符创建
     */
    public static Emojicon fromChar(char ch, int icon) {
        return new Emojicon(icon, Character.toString(ch));
    }

    public int getIcon() {
        return icon;
    }

    public String getEmoji() {
        return emoji;
    }
}
