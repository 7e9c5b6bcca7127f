package com.jalrirex.view.widget.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可上拉的面板布局：第一个子控件为主内容，第二个为面板；收起（COLLAPSED）时面板在主内容下方，
 * 展开（EXPANDED）时面板上移盖住主内容
 */
public class SlidingUpPanelLayout extends FrameLayout {

    public enum PanelState {
        EXPANDED,
        COLLAPSED
    }

    private PanelState panelState = PanelState.COLLAPSED;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        panelState = state;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        View main = getChildCount() > 0 ? getChildAt(0) : null;
        View panel = getChildCount() > 1 ? getChildAt(1) : null;
        int mainHeight = 0;
        if (main != null) {
            measureChild(main, widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            mainHeight = main.getMeasuredHeight();
        }
        if (panel != null) {
            int panelHeight = panelState == PanelState.EXPANDED ? height : Math.max(0, height - mainHeight);
            panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(panelHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View main = getChildCount() > 0 ? getChildAt(0) : null;
        View panel = getChildCount() > 1 ? getChildAt(1) : null;
        int mainHeight = main == null ? 0 : main.getMeasuredHeight();
        if (main != null) {
            main.layout(0, 0, main.getMeasuredWidth(), mainHeight);
        }
        if (panel != null) {
            int panelTop = panelState == PanelState.EXPANDED ? 0 : mainHeight;
            panel.layout(0, panelTop, panel.getMeasuredWidth(), panelTop + panel.getMeasuredHeight());
        }
    }
}
