package com.jalrirex.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面加载耗时监控：按页面名记下开始、请求、渲染的时间，report 时写入日志
 */
public final class PageTracer {

    private static final PageTracer INSTANCE = new PageTracer();

    /** 页面名 -> 页面类 */
    private final Map<String, Class<?>> pages = new HashMap<>();
    /** 页面名 -> 各阶段的时间点 */
    private final Map<String, Map<String, Long>> marks = new HashMap<>();

    public static PageTracer getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Class<?> pageClass, String page) {
        pages.put(page, pageClass);
    }

    public synchronized void start(String page) {
        marks.put(page, new HashMap<>());
        mark(page, "start");
    }

    public synchronized void startRequest(String page, String url) {
        mark(page, "request:" + url);
    }

    public synchronized void endRequest(String page) {
        mark(page, "response");
    }

    public synchronized void beginRender(String page) {
        mark(page, "render");
    }

    /** 请求出错：记下错误，已处理返回 true */
    public synchronized boolean handleError(String page, Throwable e) {
        mark(page, "error:" + (e == null ? "" : e.getClass().getSimpleName()));
        return false;
    }

    public synchronized void report(String page) {
        Map<String, Long> pageMarks = marks.remove(page);
        if (pageMarks != null) {
            Logger.logWithTag("PageTracer", page + " " + pageMarks);
        }
    }

    private void mark(String page, String stage) {
        Map<String, Long> pageMarks = marks.get(page);
        if (pageMarks == null) {
            pageMarks = new HashMap<>();
            marks.put(page, pageMarks);
        }
        pageMarks.put(stage, System.currentTimeMillis());
    }
}
