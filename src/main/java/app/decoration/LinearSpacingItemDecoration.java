/*
 * Spaces items in LinearLayoutManager lists from a four-sided rectangle, halving the sides that
 * face a neighbour so two neighbours sum to one full gap. With includeEdge, the list ends and
 * cross-axis sides get 0. Without it, the ends get full sides and the cross-axis sides get the
 * rectangle values. Grid managers also pass the instanceof test, since they extend
 * LinearLayoutManager. Other managers get the base result.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Stored as passed, so later changes to that Rect show up in subsequent offsets.
     */
    public Rect offsets;
    public boolean includeEdge;// 为true时去掉外侧边距，只保留item之间的间距

    public LinearSpacingItemDecoration(@Px int spacing) {
        this(new Rect(spacing, spacing, spacing, spacing));
    }

    public LinearSpacingItemDecoration(@NonNull Rect rect) {
        this(rect, false);
    }

    public LinearSpacingItemDecoration(@NonNull Rect rect, boolean includeEdge) {
        this.offsets = rect;
        this.includeEdge = includeEdge;
    }
    
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids are handled here too.
        if (!(lm instanceof LinearLayoutManager)) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        int orientation = ((LinearLayoutManager) lm).getOrientation();
        int pos = parent.getChildViewHolder(view).getAdapterPosition();
        int count = 0;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            count = adapter.getItemCount();
        }

        if (orientation == RecyclerView.HORIZONTAL) {
            if (includeEdge) {
                int left = pos == 0 ? 0 : offsets.left >> 1;
                // Pre-decrementing turns count into the last index: with 5 items, position 4 gets
                // right 0 and position 3 gets half. With no adapter, count becomes -1 and every
                // item gets the end value.
                int right = --count > pos ? offsets.right >> 1 : 0;
                outRect.set(left, 0, right, 0);
            } else {
                // Without includeEdge the first item takes the full left side and the last the
                // full right side.
                int left = pos == 0 ? offsets.left : offsets.left >> 1;
                int right = --count > pos ? offsets.right >> 1 : offsets.right;
                outRect.set(left, offsets.top, right, offsets.bottom);
            }
        } else {
            // Vertical lists follow the same rules on top and bottom instead of left and right.
            if (includeEdge) {
                int top = pos == 0 ? 0 : offsets.top >> 1;
                int bottom = --count > pos ? offsets.bottom >> 1 : 0;
                outRect.set(0, top, 0, bottom);
            } else {
                int top = pos == 0 ? offsets.top : offsets.top >> 1;
                int bottom = --count > pos ? offsets.bottom >> 1 : offsets.bottom;
                outRect.set(offsets.left, top, offsets.right, bottom);
            }
        }
    }

}
