/*
 * Binds the entries of one track level as a vertical timeline. Connector lines are drawn between
 * rows, and the last row is marked as checked only when the owning level was chosen for
 * highlighting.
 */
package com.im.sdk.ui.adapter;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.im.sdk.R;
import com.im.sdk.bean.ai.ShipPackage;

import java.util.List;

/**
 * 物流轨迹
 */

public class ShipTrackAdapter extends BaseMultiItemQuickAdapter {

    /**
     * LogisticsPackageAdapter passes true only for the foremost non-empty level of a package.
     */
    private boolean highlightLast;



    public ShipTrackAdapter(boolean highlightLast, List<ShipPackage.TrackBean> data) {
        super(data);
        this.highlightLast=highlightLast;
        addItemType(0, R.layout.im_item_logistics_track);
    }

    public void bindTrack(BaseViewHolder helper,
                          ShipPackage.TrackBean track) {

        final CheckedTextView tvStatus = helper.getView(R.id.tv_status);
        final CheckedTextView tvStatusDesc = helper.getView(R.id.tv_ship_message);
        final CheckedTextView tvStatusTime = helper.getView(R.id.tv_ship_date);

        // Take three entries as an example. Position 2 is last, so its upper line is hidden and it
        // is checked if highlightLast is set. Position 0 hides its bottom line. A single entry
        // hides both lines.
        int layoutPosition = helper.getLayoutPosition();
        boolean highlight = layoutPosition == getItemCount() - 1;
        tvStatusDesc.setText(track.status);
        tvStatusTime.setText(track.ondate);
        tvStatusDesc.setChecked(highlight && highlightLast);
        tvStatusTime.setChecked(highlight && highlightLast);
        tvStatus.setChecked(highlight && highlightLast);
        helper.setVisible(R.id.vv_up_line, !highlight);
        helper.setVisible(R.id.vv_bottom_line, layoutPosition != 0);


    }

    @Override
    public void convert(BaseViewHolder helper,
                           Object item) {
        bindTrack(helper,
                (ShipPackage.TrackBean) item);
    }


}
