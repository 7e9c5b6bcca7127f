/*
 * Stand-in for CrystalRangeSeekbar (com.crystal:crystalrangeseekbar), which is not on Maven Central.
 * Only what the filter drawer (AttributesAdapter) calls: the range, the start values, apply() and the
 * change listener; the bar keeps the selected range and reports it, drawn as a plain view.
 */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class CrystalRangeSeekbar extends View {
    private float minValue;
    private float maxValue = 100;
    private float minStartValue;
    private float maxStartValue = 100;
    private float selectedMin;
    private float selectedMax = 100;
    private OnRangeSeekbarChangeListener listener;

    public CrystalRangeSeekbar(Context context) {
        super(context);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrystalRangeSeekbar setMinValue(float value) {
        minValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float value) {
        maxValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float value) {
        minStartValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float value) {
        maxStartValue = value;
        return this;
    }

    /** 应用范围与起始值，并回调当前选中的区间 */
    public void apply() {
        selectedMin = Math.max(minValue, Math.min(minStartValue, maxValue));
        selectedMax = Math.max(selectedMin, Math.min(maxStartValue, maxValue));
        notifyChanged();
    }

    /** 拖动到的区间（由触摸或调用方设置） */
    public void setSelectedRange(float min, float max) {
        selectedMin = min;
        selectedMax = max;
        notifyChanged();
    }

    public Number getSelectedMinValue() {
        return selectedMin;
    }

    public Number getSelectedMaxValue() {
        return selectedMax;
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener changeListener) {
        listener = changeListener;
        notifyChanged();
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.valueChanged(selectedMin, selectedMax);
        }
    }
}
