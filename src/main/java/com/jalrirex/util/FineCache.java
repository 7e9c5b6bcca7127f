package com.jalrirex.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 轻量缓存：按 分组 + key 保存一个列表（如启动页广告的资源记录），每项可带标记与有效期。
 */
public final class FineCache {

    private static final Map<String, Map<String, List<Entry>>> GROUPS = new ConcurrentHashMap<>();

    private FineCache() {
    }

    private static final class Entry {
        final String tag;
        final long expireAt;
        final Object value;

        Entry(String tag, long expireAt, Object value) {
            this.tag = tag;
            this.expireAt = expireAt;
            this.value = value;
        }

        boolean expired(long now) {
            return expireAt > 0 && now > expireAt;
        }
    }

    /**
     * 向列表尾部追加一项
     *
     * @param expireMillis 有效时长（毫秒），0 表示不过期
     */
    public static void lpush(String group, String key, String tag, long expireMillis, Object value) {
        long expireAt = expireMillis > 0 ? System.currentTimeMillis() + expireMillis : 0;
        Map<String, List<Entry>> map = GROUPS.computeIfAbsent(group, g -> new ConcurrentHashMap<>());
        List<Entry> list = map.computeIfAbsent(key, k -> new ArrayList<>());
        synchronized (list) {
            list.add(new Entry(tag, expireAt, value));
        }
    }

    /** 读取列表中未过期的项 */
    @SuppressWarnings("unchecked")
    public static <T> List<T> lrange(String group, String key) {
        List<T> result = new ArrayList<>();
        Map<String, List<Entry>> map = GROUPS.get(group);
        List<Entry> list = map == null ? null : map.get(key);
        if (list == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        synchronized (list) {
            for (Entry entry : list) {
                if (!entry.expired(now)) {
                    result.add((T) entry.value);
                }
            }
        }
        return result;
    }

    /** 删除整个列表 */
    public static void lremove(String group, String key) {
        Map<String, List<Entry>> map = GROUPS.get(group);
        if (map != null) {
            map.remove(key);
        }
    }

    /** 清空全部缓存 */
    public static void clear() {
        GROUPS.clear();
    }
}
