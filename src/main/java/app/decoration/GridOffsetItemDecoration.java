/*
 * Sets spacing for vertical grid and staggered grid items so that outer column and row edges get a
 * full spacingRect side and facing sides get half each, adding up to one full gap. getItemOffsets
 * reads span count and span index from the layout manager and the item's params. It then
 * classifies the item by row (first, last, middle) and column (first, last, inner). Only vertical
 * orientation writes to outRect; for horizontal grids the call leaves it untouched.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridOffsetItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Rewritten from the layout manager on each call.
     */
    public int orientation = LinearLayoutManager.VERTICAL;
    public Rect spacingRect;

    /**
     * For example spacing 12 gives 12 at outer edges and 6 + 6 between neighbouring items.
     */
    public GridOffsetItemDecoration(int spacing) {
        this.spacingRect = new Rect(spacing, spacing, spacing, spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no rectangle the base ItemDecoration result is used and nothing else runs.
        if (spacingRect == null) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        RecyclerView.ViewHolder vh = parent.getChildViewHolder(view);
        int pos = vh.getAdapterPosition();
        int count = parent.getAdapter().getItemCount();

        int spanCount;
        int spanIdx;
        // The params casts assume each child carries the params type of its manager.
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            orientation = glm.getOrientation();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = glm.getSpanCount();
            spanIdx = lp.getSpanIndex();

        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager slm = (StaggeredGridLayoutManager) lm;
            orientation = slm.getOrientation();
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = slm.getSpanCount();
            spanIdx = lp.getSpanIndex();

        } else {
            // Any other layout manager ends the call with an exception.
            throw new RuntimeException("Unsupported LayoutManager used. " +
                    "Valid ones are GridLayoutManager and StaggeredGridLayoutManager");
        }

        if (orientation == LinearLayoutManager.VERTICAL) {
            // First row: full top and half bottom; the first and last columns take their full
            // outer side.
            if (pos < spanCount) { // top edge
                if (spanIdx == 0) {
                    outRect.set(spacingRect.left,
                            spacingRect.top,
                            spacingRect.right >> 1,
                            spacingRect.bottom >> 1);
                } else if ((spanCount - 1) == spanIdx) {
                    outRect.set(spacingRect.left >> 1,
                            spacingRect.top,
                            spacingRect.right,
                            spacingRect.bottom >> 1);

                } else {
                    outRect.set(spacingRect.left >> 1,
                            spacingRect.top,
                            spacingRect.right >> 1,
                            spacingRect.bottom >> 1);
                }

            } else {
                // Total number of rows by ceiling division, e.g. 10 items over 4 spans gives 2 + 1
                // = 3.
                int lastRowCount = count / spanCount + (count % spanCount > 0 ? 1 : 0);
                // Pre-incrementing makes pos 1-based, so the same ceiling gives this item's row:
                // pos 8 becomes 9, row 3, matching the total above.
                int curRowCount = ++pos / spanCount + (pos % spanCount > 0 ? 1 : 0);

                // Last row gets a bottom of 0, so the grid ends flush with its final row.
                if (lastRowCount == curRowCount) { //bottom edge
                    if (spanIdx == 0) {
                        outRect.set(spacingRect.left,
                                spacingRect.top >> 1,
                                spacingRect.right >> 1,
                                0);
                    } else if ((spanCount - 1) == spanIdx) {
                        outRect.set(spacingRect.left >> 1,
                                spacingRect.top >> 1,
                                spacingRect.right,
                                0);
                    } else {
                        outRect.set(spacingRect.left >> 1,
                                spacingRect.top >> 1,
                                spacingRect.right >> 1,
                                0);
                    }

                } else { //middle
                    // Middle rows take halves vertically and the full outer side in edge columns.
                    if (spanIdx == 0) {
                        outRect.set(spacingRect.left,
                                spacingRect.top >> 1,
                                spacingRect.right >> 1,
                                spacingRect.bottom >> 1);

                    } else if ((spanCount - 1) == spanIdx) {
                        outRect.set(spacingRect.left >> 1,
                                spacingRect.top >> 1,
                                spacingRect.right,
                                spacingRect.bottom >> 1);
                    } else {
                        outRect.set(spacingRect.left >> 1,
                                spacingRect.top >> 1,
                                spacingRect.right >> 1,
                                spacingRect.bottom >> 1);
                    }
                }
            }
        }
        if (spacingRect == null) {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

}
