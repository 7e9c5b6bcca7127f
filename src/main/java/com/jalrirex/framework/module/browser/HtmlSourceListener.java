package com.jalrirex.framework.module.browser;

/**
 * 网页源码回调：JsInterface.showSource 把网页通过 JS 交出的 HTML 交给它
 */
public interface HtmlSourceListener {

    void onHtmlSource(String html);
}
