package analytics2;

/**
 * 网页访问记录：保存最近打开的网页地址，作为后续页面统计的来源页
 */
public final class PageTracker {

    private static volatile String lastUrl;

    private PageTracker() {
    }

    public static void recordUrl(String url) {
        lastUrl = url;
    }

    public static String getLastUrl() {
        return lastUrl;
    }
}
