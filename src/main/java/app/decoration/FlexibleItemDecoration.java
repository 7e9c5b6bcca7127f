/*
 * Computes each item's offsets in a RecyclerView from a four-sided spacing rectangle. Each side
 * gets a full rectangle side, half of one (right shift by one) or the negated spacing field,
 * chosen by layout manager, orientation and the item's place in the list or grid. getItemOffsets
 * first checks excludedPositions. It then follows the edge-aware branches when enabled is true, or
 * gives every item half of each side when it is false. In vertical grid and staggered layouts, the
 * first headerCount positions pass through applyFullSpan and return without writing outRect. The
 * orientation field is rewritten from the current layout manager during the enabled path, so it
 * holds whatever the last measured item saw.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class FlexibleItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Source of every side value; when null, both the enabled and disabled paths hand off to the
     * base ItemDecoration result.
     */
    public Rect spacingRect;

    /**
     * Selects the layout-aware branches of getItemOffsets (true) or the uniform half-spacing at
     * its end (false); constructors set it from their includeEdge argument.
     */
    public boolean enabled = false;
    /**
     * When true, the first row's top (vertical) becomes -spacing instead of spacingRect.top; in
     * horizontal linear lists it replaces the left side of every item, not only the first.
     */
    public boolean includeTopEdge = false;
    /**
     * Replaces the trailing side of the first linear item with -spacing; vertical grids also read
     * it when the computed row total is two.
     */
    public boolean includeBottomEdge = false;

    /**
     * Leading positions treated as headers in vertical grid and staggered layouts; the row
     * arithmetic runs on positions with this count subtracted.
     */
    public int headerCount;

    /**
     * Overwritten on each enabled getItemOffsets call from the layout manager, so the VERTICAL
     * default only matters before the first call.
     */
    public int orientation = LinearLayoutManager.VERTICAL;

    // 对于指定位置的item，不进行padding处理
    public boolean[] excludedPositions;

    /**
     * Negated on the sides that should sit flush or extend outward; with the default 0 those sides
     * simply get 0. The four-argument constructor stores its edge argument here.
     */
    public int spacing = 0;

    /**
     * Equal sides and enabled left false, so every item gets half on each side, e.g. spacing 16
     * gives 8 all round and 16 between neighbours.
     */
    public FlexibleItemDecoration(int spacing) {
        this.spacingRect = new Rect(spacing, spacing, spacing, spacing);
    }

    /**
     * Same rectangle, but the edge-aware branches run; the spacing field stays 0, so all -spacing
     * sides become 0.
     */
    public FlexibleItemDecoration(int spacing, boolean includeEdge) {
        this(spacing);
        enabled = includeEdge;
    }

    /**
     * Delegates with edge 0, so the spacing field is 0 and includeTopEdge chooses between 0 and
     * spacingRect.top.
     */
    public FlexibleItemDecoration(boolean includeEdge, boolean includeTopEdge, int spacing) {
        this(includeEdge, 0, spacing);
        this.includeTopEdge = includeTopEdge;
    }

    /**
     * For example (true, 4, 20) yields rectangle sides of 20 and -4 on every side that uses
     * -spacing.
     */
    public FlexibleItemDecoration(boolean includeEdge, int edge, int spacing) {
        this.spacingRect = new Rect(spacing, spacing, spacing, spacing);
        this.enabled = includeEdge;
        this.spacing = edge;
    }

    /**
     * Compares against the last index; with no adapter it compares against 0, so position 0 then
     * counts as last.
     */
    public boolean isLastItem(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return position == (adapter != null ? adapter.getItemCount() - 1 : 0);
    }

    /**
     * Lets a header view span the full width in a staggered grid.
     */
    public final void applyFullSpan(View view) {
        // Only staggered params carry a full-span flag; a view with any other params type is left
        // unchanged.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
            p.leftMargin = 0;
            p.rightMargin = 0;
            view.setLayoutParams(p);
        }
    }

    /**
     * Steps run in a fixed order: exclusion check, then the enabled layout branches, then the
     * uniform fallback; each earlier step returns so later ones never overwrite its result.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        // An item being removed can report -1 here; it then matches no excluded index and, in
        // linear lists, falls to the middle-item case.
        int position = viewHolder.getAdapterPosition();
        // Reads the adapter without a null check; only the horizontal grid branch uses this count.
        int count = parent.getAdapter().getItemCount();

        // An excluded item gets -spacing on all four sides and skips every other rule. The loop
        // only fires at i == position, so it amounts to reading excludedPositions[position]; e.g.
        // {true} with spacing 0 gives position 0 zero offsets.
        if (excludedPositions != null && excludedPositions.length > 0 && position < excludedPositions.length) {
            if (position < excludedPositions.length) {
                for (int i = 0; i < excludedPositions.length; i++) {
                    if (i == position && excludedPositions[i]) {
                        outRect.set(-spacing, -spacing, -spacing, -spacing);
                        return;
                    }
                }
            }

        }
        if (enabled) {
            if (spacingRect == null) {
                super.getItemOffsets(outRect, view, parent, state);
                return;
            }

            int spanCount;
            int spanIdx;
            // GridLayoutManager extends LinearLayoutManager, so the second test keeps grids out of
            // this list branch.
            if (layoutManager instanceof LinearLayoutManager && !(layoutManager instanceof GridLayoutManager)) {
                orientation = ((LinearLayoutManager) layoutManager).getOrientation();

                // Left and right are always -spacing. The first item gets the full top and half
                // the bottom, the last gets half the top and the full bottom, and inner items get
                // halves, so bottom 16 plus the next top 16 gives 8 + 8 = 16.
                if (orientation == LinearLayoutManager.VERTICAL) {
                    if (position == 0) {
                        outRect.set(-spacing,
                                includeTopEdge ? -spacing : spacingRect.top,
                                -spacing,
                                includeBottomEdge ? -spacing : spacingRect.bottom >> 1);
                    } else if (isLastItem(parent, position)) {
                        // Position 0 is tested first, so a one-item list takes the first-item
                        // case, not this one.
                        outRect.set(-spacing, spacingRect.top >> 1, -spacing, spacingRect.bottom);
                    } else {
                        outRect.set(-spacing, spacingRect.top >> 1, -spacing, spacingRect.bottom >> 1);
                    }
                } else {
                    // Horizontal lists mirror the vertical rules on left and right, with top and
                    // bottom set to -spacing.
                    if (position == 0) {
                        outRect.set(includeTopEdge ? -spacing : spacingRect.left,
                                -spacing,
                                includeBottomEdge ? -spacing : spacingRect.right >> 1,
                                -spacing);
                    } else if (isLastItem(parent, position)) {
                        outRect.set(includeTopEdge ? -spacing : spacingRect.left >> 1,
                                -spacing,
                                spacingRect.right,
                                -spacing);
                    } else {
                        outRect.set(includeTopEdge ? -spacing : spacingRect.left >> 1,
                                -spacing,
                                spacingRect.right >> 1,
                                -spacing);
                    }
                }

            } else {
                // The layout-params casts assume each child carries the params type of its
                // manager.
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager glm = (GridLayoutManager) layoutManager;
                    orientation = glm.getOrientation();
                    GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                    spanCount = glm.getSpanCount();
                    spanIdx = lp.getSpanIndex();

                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager slm = (StaggeredGridLayoutManager) layoutManager;
                    orientation = slm.getOrientation();
                    StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    spanCount = slm.getSpanCount();
                    spanIdx = lp.getSpanIndex();

                } else {
                    // Any other manager ends the call with an exception before outRect is written.
                    throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                }

                if (orientation == LinearLayoutManager.VERTICAL) {
                    // header项占满整行，不加间距
                    if (position < headerCount) {
                        // Returns without writing outRect, so the header gets no spacing from this
                        // decoration.
                        applyFullSpan(view);
                        return;
                    } else {
                        // Makes row math start at the first non-header item, e.g. headerCount 1
                        // turns adapter position 3 into 2.
                        position -= headerCount;
                    }

                    // In the first row the outer column side is -spacing, inner column sides are
                    // halves, and the top is full or -spacing under includeTopEdge.
                    if (position < spanCount) { // top edge
                        if (spanIdx == 0) {
                            outRect.set(-spacing,
                                    includeTopEdge ? -spacing : spacingRect.top,
                                    spacingRect.right >> 1,
                                    spacingRect.bottom >> 1);
                        } else if ((spanCount - 1) == spanIdx) {
                            outRect.set(spacingRect.left >> 1, includeTopEdge ? -spacing : spacingRect.top,
                                    -spacing,
                                    spacingRect.bottom >> 1);

                        } else {
                            outRect.set(spacingRect.left >> 1,
                                    includeTopEdge ? -spacing : spacingRect.top,
                                    spacingRect.right >> 1,
                                    spacingRect.bottom >> 1);
                        }

                    } else {
                        int noHeaderCount = parent.getAdapter().getItemCount() - headerCount;
                        if (noHeaderCount <= 0) {
                            return;
                        }

                        // Despite its name this is the total number of rows, by ceiling division:
                        // 7 items over 3 spans gives 2 + 1 = 3.
                        int lastRowItemCount = noHeaderCount / spanCount + (noHeaderCount % spanCount > 0 ? 1 : 0);
                        // Shifts to a 1-based count so the same ceiling gives this item's row:
                        // position 6 becomes 7, row 3, which equals the total and so takes the
                        // bottom-edge case.
                        position += 1;
                        int curRowItemCount = position / spanCount + (position % spanCount > 0 ? 1 : 0);

                        // In the last row the bottom is -spacing and the top is half, while
                        // columns follow the same outer/inner rule as the first row.
                        if (lastRowItemCount == curRowItemCount) { //bottom edge
                            if (spanIdx == 0) {
                                outRect.set(-spacing,
                                        spacingRect.top >> 1,
                                        spacingRect.right >> 1,
                                        -spacing);
                            } else if ((spanCount - 1) == spanIdx) {
                                outRect.set(spacingRect.left >> 1,
                                        spacingRect.top >> 1,
                                        -spacing,
                                        -spacing);
                            } else {
                                outRect.set(spacingRect.left >> 1,
                                        spacingRect.top >> 1,
                                        spacingRect.right >> 1,
                                        -spacing);
                            }
                        } else if (lastRowItemCount == 2) {
                            // Reached only for a row that is neither first nor last when the total
                            // row count is two; includeBottomEdge then swaps the half top for
                            // -spacing.
                            if (spanIdx == 0) {
                                outRect.set(-spacing,
                                        includeBottomEdge ? -spacing : spacingRect.top >> 1,
                                        spacingRect.right >> 1,
                                        spacingRect.bottom >> 1);
                            } else if ((spanCount - 1) == spanIdx) {
                                outRect.set(spacingRect.left >> 1,
                                        includeBottomEdge ? -spacing : spacingRect.top >> 1,
                                        -spacing,
                                        spacingRect.bottom >> 1);
                            } else {
                                outRect.set(spacingRect.left >> 1,
                                        includeBottomEdge ? -spacing : spacingRect.top >> 1,
                                        spacingRect.right >> 1,
                                        spacingRect.bottom >> 1);
                            }

                        } else { //middle
                            // Middle rows take halves on every inner side and -spacing on the
                            // outer column side.
                            if (spanIdx == 0) {
                                outRect.set(-spacing,
                                        spacingRect.top >> 1,
                                        spacingRect.right >> 1,
                                        spacingRect.bottom >> 1);

                            } else if ((spanCount - 1) == spanIdx) {
                                outRect.set(spacingRect.left >> 1,
                                        spacingRect.top >> 1,
                                        -spacing,
                                        spacingRect.bottom >> 1);
                            } else {
                                outRect.set(spacingRect.left >> 1,
                                        spacingRect.top >> 1,
                                        spacingRect.right >> 1,
                                        spacingRect.bottom >> 1);
                            }
                        }
                    }

                } else { // horizontal
                    // Horizontal grids ignore span index and headerCount, using only the adapter
                    // position against count: left is 0 for the first item, right is full for the
                    // last, halves elsewhere, and top and bottom are 0.
                    if (position == 0) {
                        outRect.set(0, 0, spacingRect.right >> 1, 0);

                    } else if (position == (count - 1)) {
                        outRect.set(spacingRect.left >> 1, 0, spacingRect.right, 0);

                    } else {
                        outRect.set(spacingRect.left >> 1, 0, spacingRect.right >> 1, 0);
                    }
                }
            }
            // Keeps the enabled path from falling through to the uniform half spacing below.
            return;
        }

        if (spacingRect == null) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        // Halves every side, so neighbours sum to one full side and the outer edges get half, e.g.
        // 16 gives 8 at the list edges.
        outRect.set(spacingRect.left >> 1,
                spacingRect.top >> 1,
                spacingRect.right >> 1,
                spacingRect.bottom >> 1);
    }

}
