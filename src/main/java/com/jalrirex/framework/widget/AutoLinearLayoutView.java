/*
 * Lays out up to maxNum item views in a horizontal row. Views are inflated once and reused on
 * later calls. setItems sizes the pool, and bindItems attaches, tags and binds the views.
 */
package com.jalrirex.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;

import com.jalrirex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示列表子项
 */
public class AutoLinearLayoutView extends LinearLayout {
    /**
     * The pool grows but never shrinks; views beyond itemCount stay here for reuse.
     */
    public List<View> views = new ArrayList<>();
    public int itemCount;

    public AutoLinearLayoutView(Context context) {
        super(context);
        initOrientation();
    }

    public AutoLinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOrientation();
    }

    public void initOrientation(){
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setItems(List<?> data, int maxNum, @LayoutRes int itemLayout, ItemBinder itemBinder) {
        if (data == null || itemBinder == null) {
            return;
        }

        try {
            // For 5 items and maxNum 3, itemCount is 3. A null list or binder leaves the row as it
            // was.
            itemCount = data.size() < maxNum ? data.size() : maxNum;
            if (itemCount > views.size()) {
                int missingCount = data.size() - views.size();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                for (int i=0;i<missingCount; i++) {
                    // itemLayout applies only to newly inflated views; reused views keep the
                    // layout they came from.
                    View view = inflater.inflate(itemLayout, this, false);
                    views.add(view);
                }
            }

            bindItems(data, itemBinder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindItems(List<?> data, ItemBinder itemBinder) {
        removeAllViews();
        for (int i=0; i < itemCount; i++) {
            View view = views.get(i);
            addView(view);
            // Each view keeps its data item under R.id.tag, where the shared itemBinder, which is
            // also the click listener, can read it.
            view.setTag(R.id.tag, data.get(i));
            view.setOnClickListener(itemBinder);
        }

        for (int i=0; i< itemCount; i++) {
            // bind runs only after every view is attached, and gets the view, its item and its
            // index.
            itemBinder.bind(views.get(i),  data.get(i), i);
        }
    }

    public interface ItemBinder<T,V> extends OnClickListener {
        void bind(V view, T data, int position);
    }
}
