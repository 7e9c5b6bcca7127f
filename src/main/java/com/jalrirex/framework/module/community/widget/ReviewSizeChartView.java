package com.jalrirex.framework.module.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalrirex.R;
import com.jalrirex.bean.response.product.ReviewListResponse;

import java.util.Locale;

/**
 * 评论尺码合身统计（商品详情页与评论页头部）：偏小、合适、偏大各一行，显示所占比例
 */
public class ReviewSizeChartView extends LinearLayout {
    // 三行：偏小、合适、偏大
    private final ProgressBar[] bars = new ProgressBar[3];
    private final TextView[] percents = new TextView[3];

    public ReviewSizeChartView(Context context) {
        this(context, null);
    }

    public ReviewSizeChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int[] labels = {R.string.review_size_small_9r, R.string.review_size_true_9r, R.string.review_size_large_9r};
        for (int i = 0; i < labels.length; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(context);
            label.setText(labels[i]);
            row.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            bars[i] = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            bars[i].setMax(100);
            row.addView(bars[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
            percents[i] = new TextView(context);
            percents[i].setGravity(Gravity.END);
            row.addView(percents[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(row);
        }
    }

    /**
     * 设置尺码合身统计：各项人数占总数 all_size 的比例；没有统计时不显示
     */
    public void setSizeOverAll(ReviewListResponse.ReviewSizeStats sizeOverAll) {
        int total = sizeOverAll != null ? sizeOverAll.getAllSize() : 0;
        setVisibility(total > 0 ? VISIBLE : GONE);
        if (total <= 0) {
            return;
        }
        int[] counts = {sizeOverAll.getSmall(), sizeOverAll.getOk(), sizeOverAll.getBig()};
        for (int i = 0; i < counts.length; i++) {
            int percent = Math.round(counts[i] * 100f / total);
            bars[i].setProgress(percent);
            percents[i].setText(String.format(Locale.US, "%d%%", percent));
        }
    }
}
