package com.jalrirex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.fz.multistateview.MultiStateView;
import com.jalrirex.R;
import com.jalrirex.view.widget.sticker.SwimmerStickerView;

/**
 * activity_swimming_top_and_bottom 的视图绑定（构建不生成 ViewBinding 类，按布局写出）
 */
public final class ActivitySwimmingTopAndBottomBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final View actionButton;
    public final MultiStateView stateView;
    public final SwimmerStickerView stickerView;
    public final LinearLayout layoutTips;
    public final View layoutEnter;
    public final ImageView ivEnter;
    public final View layoutEmptyHint;
    public final View layoutBottom;
    public final FrameLayout flContent;

    private ActivitySwimmingTopAndBottomBinding(View rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        actionButton = rootView.findViewById(R.id.action_button);
        stateView = rootView.findViewById(R.id.state_view);
        stickerView = rootView.findViewById(R.id.sticker_view);
        layoutTips = rootView.findViewById(R.id.layout_tips);
        layoutEnter = rootView.findViewById(R.id.layout_enter);
        ivEnter = rootView.findViewById(R.id.iv_enter);
        layoutEmptyHint = rootView.findViewById(R.id.layout_empty_hint);
        layoutBottom = rootView.findViewById(R.id.layout_bottom);
        flContent = rootView.findViewById(R.id.fl_content);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySwimmingTopAndBottomBinding bind(View rootView) {
        return new ActivitySwimmingTopAndBottomBinding(rootView);
    }
}
