package com.jalrirex.framework.module.community.helper;

import com.jalrirex.R;
import com.jalrirex.util.ResourceUtils;

/**
 * 直播观看人数的文字（“120 watching”）
 */
public final class ViewerCountText {

    private ViewerCountText() {
    }

    public static String format(String count) {
        return ResourceUtils.getString(R.string.community_live_viewer_count_14Y, count);
    }
}
