package com.im.sdk.bean;

/**
 * 站点初始化（InitWebSite）的结果：站点是否关闭
 */
public class InitWebSiteBean {
    private boolean isClosed;

    public boolean isIsClosed() {
        return isClosed;
    }

    public void setIsClosed(boolean isClosed) {
        this.isClosed = isClosed;
    }

    @Override
    public String toString() {
        return "InitWebSiteBean{isClosed=" + isClosed + '}';
    }
}
