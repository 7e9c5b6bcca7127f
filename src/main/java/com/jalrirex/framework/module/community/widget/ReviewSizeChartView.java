package com.jalrirex.framework.module.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrirex.R;
import com.jalrirex.bean.response.product.ReviewListResponse;

/**
 * 评论的尺码合身统计：偏小、合适、偏大三行，各显示所占百分比
 */
public class ReviewSizeChartView extends LinearLayout {
    private final TextView[] labels = new TextView[3];
    private final ProgressBar[] bars = new ProgressBar[3];

    public ReviewSizeChartView(Context context) {
        this(context, null);
    }

    public ReviewSizeChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < 3; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            labels[i] = new TextView(context);
            bars[i] = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            bars[i].setMax(100);
            row.addView(labels[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            row.addView(bars[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setSizeOverAll(ReviewListResponse.ReviewSizeStats stats) {
        int all = stats == null ? 0 : stats.getAllSize();
        int[] counts = stats == null ? new int[3] : new int[]{stats.getSmall(), stats.getOk(), stats.getBig()};
        int[] names = {R.string.review_size_small_9da, R.string.review_size_fit_9da, R.string.review_size_large_9da};
        for (int i = 0; i < 3; i++) {
            int percent = all > 0 ? Math.round(counts[i] * 100f / all) : 0;
            labels[i].setText(getContext().getString(names[i], percent));
            bars[i].setProgress(percent);
        }
    }
}
