/*
 * Spaces grid and staggered grid items with a column-share formula: each column's left plus right
 * inset totals the same amount, and facing insets of neighbours add up to one spacing. The sides
 * are mirrored when FeatureChecker reports right-to-left. The first skipCount positions are
 * subtracted before column and first-row checks. Subclasses can override shouldSkip to zero an
 * item's offsets or columnIndex to change column placement. Setters return this for chaining.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.Px;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalrirex.util.FeatureChecker;
import com.jalrirex.MainApplication;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Spacing in pixels used for every side.
     */
    @Px
    public int spacing;
    /**
     * Leading positions left out of column math; negative values are treated as 0 via Math.max.
     */
    public int skipCount = 0;
    public boolean includeEdge = true; // 如果去掉第一行顶部padding，则设置为false

    public GridSpacingItemDecoration(@Px int spacing) {
        setSpacing(spacing);
    }

    public GridSpacingItemDecoration(@Px int spacing, @IntRange(from = -1) int skipCount) {
        this(spacing);
        setSkipCount(skipCount);
    }

    /**
     * Returns false for every item here, so by default nothing is exempt.
     */
    public boolean shouldSkip(int type, int position, View view) {
        return false;
    }

    /**
     * Plain modulo; an offset inside the skipped region is negative and yields a negative column.
     */
    public int columnIndex(int position, int spanCount) {
        return position % spanCount;
    }

    public GridSpacingItemDecoration setIncludeEdge(boolean includeEdge){
        this.includeEdge = includeEdge;
        return this;
    }

    public GridSpacingItemDecoration setSpacing(@Px int spacing) {
        this.spacing = spacing;
        return this;
    }

    public GridSpacingItemDecoration setSkipCount(@IntRange(from = -1) int skipCount) {
        this.skipCount = skipCount;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        RecyclerView.ViewHolder vh = parent.getChildViewHolder(view);
        int type = vh.getItemViewType();
        // Layout position is used, not adapter position.
        int pos = vh.getLayoutPosition();

        int spanCount = 0;
        if (lm instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) lm).getSpanCount();

        } else if (lm instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();

        } else {
            // Other managers return without writing outRect.
            return;
        }

        if (shouldSkip(type, pos, view)) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        int spacing = this.spacing;
        // For example skipCount 2 and pos 5 give offset 3.
        int offset = pos - Math.max(skipCount, 0);
        int column = columnIndex(offset, spanCount);
        if (FeatureChecker.isRtl(MainApplication.getInstance())) {
            // With spacing 12 and 3 spans (LTR): column 0 gets left 12, right 4; column 1 gets 8,
            // 8; column 2 gets 4, 12. Facing sides sum to 12 and the outer edges get 12.
            outRect.right = spacing - column * spacing / spanCount;
            outRect.left = (column + 1) * spacing / spanCount;
        } else {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        }

        // Only the first row gets a top inset, and only while includeEdge is true.
        if (offset < spanCount && includeEdge) { // top edge
            outRect.top = spacing;
        }
        // Every item gets a full bottom, which serves as the gap between rows.
        outRect.bottom = spacing;
    }

}
