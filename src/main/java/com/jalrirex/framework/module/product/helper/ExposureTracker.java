package com.jalrirex.framework.module.product.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.util.Logger;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 列表曝光上报：列表停下时把新露出的条目（按标题）报一次，页面名与附加参数随上报
 */
public class ExposureTracker {
    private final String page;
    private final Map<String, Object> extra;
    private final Set<Integer> reported = new HashSet<>();

    public ExposureTracker(String page, Map<String, Object> extra) {
        this.page = page;
        this.extra = extra;
    }

    public void track(RecyclerView recyclerView, final TitleProvider titleProvider) {
        ExposureHelper helper = new ExposureHelper() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                report(titleProvider);
            }
        };
        helper.attachTo(recyclerView);
        recyclerView.post(() -> report(titleProvider, helper));
        this.helper = helper;
    }

    private ExposureHelper helper;

    private void report(TitleProvider titleProvider) {
        report(titleProvider, helper);
    }

    private void report(TitleProvider titleProvider, ExposureHelper helper) {
        if (helper == null) {
            return;
        }
        for (Integer position : helper.exposedPositions) {
            if (reported.add(position)) {
                Logger.log("exposure " + page + " " + titleProvider.getTitle(position) + (extra == null ? "" : " " + extra));
            }
        }
    }

    /** 条目的标题，用于曝光上报 */
    public interface TitleProvider {
        String getTitle(int position);
    }
}
