package com.jalrirex.framework.event;

/**
 * 显示帖子详情“相关商品”按钮的引导气泡；只由一个页面处理（consumed）
 */
public class ShowGuideEvent {
    private boolean consumed;

    public boolean isConsumed() {
        return consumed;
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }
}
