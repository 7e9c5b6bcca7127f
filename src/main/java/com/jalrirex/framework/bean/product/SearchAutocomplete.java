/*
 * Mutable holder for one autocomplete keyword and a show-history switch, each with a plain getter
 * and setter.
 */
package com.jalrirex.framework.bean.product;

/**
 * 尾单自动补齐数据
 */

@SuppressWarnings("unused")
public class SearchAutocomplete {

    private String keyword;

    /**
     * Stays false until setShowHistory is called.
     */
    private boolean isShowHistory;

    public boolean isShowHistory() {
        return isShowHistory;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setShowHistory(boolean showHistory) {
        isShowHistory = showHistory;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
