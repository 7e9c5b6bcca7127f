package com.jalrirex.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 分组的键值缓存 (进程内): put(分组, 键, 有效秒数, 值), 有效秒数 <= 0 表示不过期;
 * 另按 分组 + key 保存列表 (lpush/lrange), 每项可带标记与有效期
 */
public final class FineCache {

    private static final class Entry {
        final Object value;
        final long expireAt;

        Entry(Object value, long expireAt) {
            this.value = value;
            this.expireAt = expireAt;
        }

        boolean expired() {
            return expireAt > 0 && System.currentTimeMillis() > expireAt;
        }
    }

    private static final Map<String, Map<String, Entry>> GROUPS = new ConcurrentHashMap<>();

    private FineCache() {
    }

    /** 存入: expireSeconds <= 0 不过期; value 为 null 时删除该键 */
    public static void put(String group, String key, long expireSeconds, Object value) {
        if (group == null || key == null) {
            return;
        }
        if (value == null) {
            remove(group, key);
            return;
        }
        long expireAt = expireSeconds > 0 ? System.currentTimeMillis() + expireSeconds * 1000L : 0L;
        Map<String, Entry> entries = GROUPS.get(group);
        if (entries == null) {
            GROUPS.putIfAbsent(group, new ConcurrentHashMap<String, Entry>());
            entries = GROUPS.get(group);
        }
        entries.put(key, new Entry(value, expireAt));
    }

    /** 取出: 没有或已过期时返回 defaultValue */
    @SuppressWarnings("unchecked")
    public static <T> T get(String group, String key, T defaultValue) {
        if (group == null || key == null) {
            return defaultValue;
        }
        Map<String, Entry> entries = GROUPS.get(group);
        Entry entry = entries == null ? null : entries.get(key);
        if (entry == null) {
            return defaultValue;
        }
        if (entry.expired()) {
            entries.remove(key);
            return defaultValue;
        }
        return (T) entry.value;
    }

    /** 删除: key 为 null 时清空整个分组 */
    public static void remove(String group, String key) {
        if (group == null) {
            return;
        }
        if (key == null) {
            GROUPS.remove(group);
            return;
        }
        Map<String, Entry> entries = GROUPS.get(group);
        if (entries != null) {
            entries.remove(key);
        }
    }

    private static final Map<String, Map<String, List<Entry>>> LISTS = new ConcurrentHashMap<>();

    /**
     * 向列表尾部追加一项
     *
     * @param expireMillis 有效时长（毫秒），0 表示不过期
     */
    public static void lpush(String group, String key, String tag, long expireMillis, Object value) {
        long expireAt = expireMillis > 0 ? System.currentTimeMillis() + expireMillis : 0;
        Map<String, List<Entry>> map = LISTS.computeIfAbsent(group, g -> new ConcurrentHashMap<>());
        List<Entry> list = map.computeIfAbsent(key, k -> new ArrayList<>());
        synchronized (list) {
            list.add(new Entry(value, expireAt));
        }
    }

    /** 读取列表中未过期的项 */
    @SuppressWarnings("unchecked")
    public static <T> List<T> lrange(String group, String key) {
        List<T> result = new ArrayList<>();
        Map<String, List<Entry>> map = LISTS.get(group);
        List<Entry> list = map == null ? null : map.get(key);
        if (list == null) {
            return result;
        }
        synchronized (list) {
            for (Entry entry : list) {
                if (!entry.expired()) {
                    result.add((T) entry.value);
                }
            }
        }
        return result;
    }

    /** 删除整个列表 */
    public static void lremove(String group, String key) {
        Map<String, List<Entry>> map = LISTS.get(group);
        if (map != null) {
            map.remove(key);
        }
    }

    /** 清空全部缓存 */
    public static void clear() {
        GROUPS.clear();
        LISTS.clear();
    }
}
