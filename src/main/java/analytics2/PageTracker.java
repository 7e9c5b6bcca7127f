package analytics2;

/**
 * 网页访问记录：保存最近打开的网页地址，作为后续页面统计的来源页
 */
public final class PageTracker {

    private static volatile String lastUrl;
    private static final PageTracker INSTANCE = new PageTracker();
    private volatile String lastPage;

    private PageTracker() {
    }

    public static void recordUrl(String url) {
        lastUrl = url;
    }

    public static String getLastUrl() {
        return lastUrl;
    }

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    /**
     * 记录打开的页面（页面名 pageName，附带参数 params 可为 null）
     */
    public void trackPage(android.content.Context context, String pageName, java.util.Map<String, Object> params) {
        lastPage = pageName;
    }

    public String getLastPage() {
        return lastPage;
    }
}
