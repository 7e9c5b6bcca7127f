/*
 * Gives every RecyclerView item the same fixed left, top, right and bottom offsets, in pixels,
 * taken from the constructor.
 */
package com.im.sdk.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {

    private int left, top, right, bottom;

    public SimplePaddingDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call clears outRect and every side is then overwritten, so two adjacent items
        // in a vertical list end up bottom plus top apart, e.g. 8 + 8 = 16.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = left;
        outRect.top = top;
        outRect.right = right;
        outRect.bottom = bottom;
    }
}
