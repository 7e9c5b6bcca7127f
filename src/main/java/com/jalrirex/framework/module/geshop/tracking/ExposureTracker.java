package com.jalrirex.framework.module.geshop.tracking;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.framework.module.geshop.nativepage.DataRangeProvider;
import com.jalrirex.growingio.track.GrowingIoTrackable;

import org.json.JSONObject;

import java.util.List;

/**
 * 列表曝光：上报当前可见条目的 GrowingIO 曝光参数（无 SDK 时写入日志）
 */
public class ExposureTracker {

    public void track(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (!(manager instanceof LinearLayoutManager) || !(adapter instanceof DataRangeProvider)) {
            return;
        }
        int first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (first < 0 || last < first) {
            return;
        }
        DataRangeProvider provider = (DataRangeProvider) adapter;
        List<?> items = provider.getDataRange(first, last + 1);
        if (items == null) {
            return;
        }
        for (Object item : items) {
            if (item instanceof GrowingIoTrackable) {
                for (JSONObject params : ((GrowingIoTrackable) item).getGrowingIoParams()) {
                    Log.d("ExposureTracker", provider.getTag() + " " + params);
                }
            }
        }
    }
}
