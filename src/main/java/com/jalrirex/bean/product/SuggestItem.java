package com.jalrirex.bean.product;

/**
 * 搜索联想词（search/association_keyword 返回的词；showIcon 时在词前显示图标）
 */
public class SuggestItem {
    private final String text;
    private final boolean showIcon;

    public SuggestItem(String text, boolean showIcon) {
        this.text = text == null ? "" : text;
        this.showIcon = showIcon;
    }

    public String getText() {
        return text;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    @Override
    public String toString() {
        // 作为 SearchView 下拉框的条目时，选中后填入搜索框的文字
        return text;
    }
}
