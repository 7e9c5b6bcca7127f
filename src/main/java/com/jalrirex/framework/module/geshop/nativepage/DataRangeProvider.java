package com.jalrirex.framework.module.geshop.nativepage;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 按范围提供列表数据(曝光统计用)
 */
public interface DataRangeProvider {
    List getDataRange(int start, int end);

    @NonNull
    String getTag();
}
