/*
 * Offsets items in a StaggeredGridLayoutManager by treating even adapter positions as one column
 * and odd positions as the other. Each item gets the full spacing on its outer side and half on
 * its inner side, so the two columns meet with one spacing between them. Positions 0 and 1 also
 * get a top inset; later items get a top of 0. Every item gets a bottom spacing, which forms the
 * vertical gap. Sides are mirrored when FeatureChecker reports right-to-left, and other managers
 * leave outRect unwritten.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalrirex.util.FeatureChecker;
import com.jalrirex.util.ResUtils;
import com.jalrirex.MainApplication;

public class StaggeredSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A value of -1 means the spacing is read from a dimension resource on each call.
     */
    public int spacing;

    /**
     * Defaults to the resource-backed spacing.
     */
    public StaggeredSpacingItemDecoration() {
        spacing = -1;
    }

    public StaggeredSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // May be -1 for a view with no adapter position; -1 % 2 is -1 in Java, so such an item
        // takes the odd branch.
        int position = parent.getChildAdapterPosition(view);
        // Only -1 triggers the resource lookup; any other value, including 0, is used directly.
        int spacing = this.spacing == -1 ? ResUtils.getDimensionPixelSize(2131165206) : this.spacing;
        if (lm instanceof StaggeredGridLayoutManager) {
            if (FeatureChecker.isRtl(MainApplication.getInstance())) {
                // The RTL case mirrors the LTR one, so position 0 has its half inset on the left.
                if (position == 0) {
                    outRect.set(
                            spacing / 2,
                            spacing,
                            spacing,
                            spacing
                    );
                } else if (position == 1) {
                    outRect.set(
                            spacing,
                            spacing,
                            spacing / 2,
                            spacing
                    );
                } else {
                    // For example spacing 10 and position 4 give left 5, top 0, right 10, bottom
                    // 10.
                    if (position % 2 == 0) {
                        outRect.set(
                                spacing / 2,
                                0,
                                spacing,
                                spacing
                        );
                    } else {
                        outRect.set(
                                spacing,
                                0,
                                spacing / 2,
                                spacing
                        );
                    }
                }
            } else {
                // In the LTR case position 0 sits at the left edge, so it gets full left and half
                // right.
                if (position == 0) {
                    outRect.set(
                            spacing,
                            spacing,
                            spacing / 2,
                            spacing
                    );
                } else if (position == 1) {
                    outRect.set(
                            spacing / 2,
                            spacing,
                            spacing,
                            spacing
                    );
                } else {
                    // For example spacing 10 and position 4 give left 10, top 0, right 5, bottom
                    // 10.
                    if (position % 2 == 0) {
                        outRect.set(
                                spacing,
                                0,
                                spacing / 2,
                                spacing
                        );
                    } else {
                        outRect.set(
                                spacing / 2,
                                0,
                                spacing,
                                spacing
                        );
                    }
                }
            }
        }
    }

}
