package com.jalrirex.framework.module.product.helper;

import android.content.Context;
import android.text.TextUtils;

/**
 * 商品热卖标签的显示文字：去掉首尾空白，超过 maxWords 个词时只取前 maxWords 个；没有标签时为 null
 */
public final class HotTagResolver {

    private HotTagResolver() {
    }

    public static String resolve(Context context, String hotTag, int maxWords) {
        if (TextUtils.isEmpty(hotTag) || TextUtils.isEmpty(hotTag.trim())) {
            return null;
        }
        String[] words = hotTag.trim().split("\\s+");
        if (words.length <= maxWords) {
            return hotTag.trim();
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < maxWords; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(words[i]);
        }
        return builder.toString();
    }
}
