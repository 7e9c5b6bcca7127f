package com.valvato.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量选择：减、数量、加；数量在 1 与最大数量之间，变化时回调
 */
public class NumberSelectView extends LinearLayout {

    public interface OnNumberChangeListener {
        void onNumberChange(View v, int num, boolean manualInput);
    }

    private final TextView leftView;
    private final TextView numberView;
    private final TextView rightView;
    private int number = 1;
    private int maxCount = Integer.MAX_VALUE;
    private OnNumberChangeListener listener;

    public NumberSelectView(Context context) {
        this(context, null);
    }

    public NumberSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = newButton("-");
        numberView = newButton("1");
        rightView = newButton("+");
        leftView.setOnClickListener(v -> changeNumber(number - 1));
        rightView.setOnClickListener(v -> changeNumber(number + 1));
    }

    private TextView newButton(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        addView(view);
        return view;
    }

    private void changeNumber(int newNumber) {
        if (newNumber < 1 || newNumber > maxCount) {
            return;
        }
        setNumber(newNumber);
        if (listener != null) {
            listener.onNumberChange(this, number, false);
        }
    }

    public void setNumber(int number) {
        this.number = number;
        numberView.setText(String.valueOf(number));
        leftView.setEnabled(number > 1);
        rightView.setEnabled(number < maxCount);
    }

    public int getNumber() {
        return number;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setLeftViewEnabled(boolean enabled) {
        leftView.setEnabled(enabled);
    }

    public void setRightViewEnabled(boolean enabled) {
        rightView.setEnabled(enabled);
    }

    public void setButtonsEnabled(boolean leftEnabled, boolean rightEnabled) {
        leftView.setEnabled(leftEnabled);
        rightView.setEnabled(rightEnabled);
    }

    public void setOnNumberChangeListener(OnNumberChangeListener changeListener) {
        listener = changeListener;
    }
}
