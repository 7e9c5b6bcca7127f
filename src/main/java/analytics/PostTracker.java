package analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * 社区帖子的点击统计：帖子 id、所在页面与列表、入口、帖子类型（normal / video）
 */
public final class PostTracker {

    private PostTracker() {
    }

    public static void trackPostClick(String reviewId, String pageName, String listName, String firstEntrance,
                                      String postType, Map<String, Object> extra) {
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", reviewId);
        params.put("page_name", pageName);
        params.put("list_name", listName);
        params.put("first_entrance", firstEntrance);
        params.put("post_type", postType);
        if (extra != null) {
            params.putAll(extra);
        }
        Analytics.Companion.trackEvent("post_click", params);
    }
}
