package library.recyclerview.refresh;

import android.view.View;

/**
 * Stand-in for the refresh header contract of com.fz:xrecyclerview (package library.recyclerview.refresh, not
 * served by any registry): the pull-to-refresh header that XRecyclerView drives while the list is pulled.
 */
public interface RefreshHeader {
    /** the header's visible height now */
    int getVisibleHeight();

    /** the list was pulled by delta pixels, at touchY */
    void onMove(float delta, float touchY);

    /** the pull was let go; true when the header asks for a refresh */
    boolean onRelease();

    /** the refresh is done */
    void refreshComplete();

    View getHeaderView();
}
