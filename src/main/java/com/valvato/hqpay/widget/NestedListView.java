/*
 * A ListView that, when its height is not fixed, sizes itself to fit its items. onMeasure adds up
 * the measured heights of at most 99 items plus one divider per measured item, and caps the result
 * at an AT_MOST limit. The view also listens to its own scroll and touch events.
 */
package com.valvato.hqpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

public class NestedListView extends ListView implements View.OnTouchListener, 
	AbsListView.OnScrollListener {
	
	public int scrollState = -1;
	
	public NestedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Setting another scroll or touch listener from outside replaces these hooks.
		this.setOnScrollListener(this);
		this.setOnTouchListener(this);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int newHeight = heightSize;
        if (heightMode != MeasureSpec.EXACTLY) {
            Adapter adapter = getAdapter();
            if (adapter == null || adapter.isEmpty()) {
                newHeight = 0;
            } else {
                newHeight = 0;
                View listItem;
                int i = 0;
                for (; i < adapter.getCount() && i < 99; i++) {
                    // A null convertView makes the adapter build a fresh view for each item, used
                    // only to measure it.
                    listItem = adapter.getView(i, null, this);
                    if (listItem instanceof ViewGroup) {
                        listItem.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    }

                    listItem.measure(widthMeasureSpec, heightMeasureSpec);
                    newHeight += listItem.getMeasuredHeight();
                }
                // Only the measured items (at most 99) get a divider
                newHeight += getDividerHeight() * i;
            }

            // Example: three 40px items with 2px dividers give 126. Under an AT_MOST limit of 100
            // the height becomes 100, while UNSPECIFIED keeps 126.
            if (heightMode == MeasureSpec.AT_MOST && newHeight > heightSize) {
                if (newHeight > heightSize) {
                	newHeight = heightSize;
                }
            }
        } else {
        	// With an exact height, the size from ListView's own measure is kept.
        	newHeight = getMeasuredHeight();
        }
        setMeasuredDimension(getMeasuredWidth(), newHeight);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (this.getAdapter() == null) {
			return;
		}
		if (this.getAdapter().getCount() > 99 && scrollState == SCROLL_STATE_FLING) {
			this.scrollBy(0, -1);
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (this.getAdapter() == null) {
			return false;
		}
		if (this.getAdapter().getCount() > 99 && scrollState == SCROLL_STATE_FLING) {
			this.scrollBy(0, 1);
		}
		// Returning false leaves the touch unconsumed, so the list still handles it.
		return false;
	}

}
