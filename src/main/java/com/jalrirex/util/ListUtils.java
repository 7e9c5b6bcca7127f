package com.jalrirex.util;

import java.util.Collection;

/**
 * 列表判空
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static int size(java.util.List<?> list) {
        return list == null ? 0 : list.size();
    }

    // issue 13 / 13h: 社区列表去掉用户不再看的帖子、已屏蔽用户的帖子
    /** 不再显示的帖子 id（举报或不感兴趣的帖子） */
    public static final java.util.Set<String> hiddenKeys = java.util.Collections.synchronizedSet(new java.util.HashSet<>());
    /** 已屏蔽的用户 id */
    public static final java.util.Set<String> blockedKeys = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    /** 去掉 key 在 hiddenKeys 里的条目 */
    public static <T> void removeHidden(java.util.List<T> list, java.util.function.Function<T, String> key) {
        if (list != null) {
            list.removeIf(item -> hiddenKeys.contains(key.apply(item)));
        }
    }

    /** 去掉 key 在 blockedKeys 里的条目 */
    public static <T> void removeBlocked(java.util.List<T> list, java.util.function.Function<T, String> key) {
        if (list != null) {
            list.removeIf(item -> blockedKeys.contains(key.apply(item)));
        }
    }
}
