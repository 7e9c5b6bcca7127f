/*
 * Lays out a row of banner images inside one list item and reports taps on them.
 * drawBranchMultiBanner takes the CmsAdvertising held in the item's value, sizes one child view
 * per pit from the screen width cached by the constructor, and adds the children to a LinearLayout
 * container. Each child's tap goes through notifyItemClick to the BannerClickListener last passed
 * to setBannerClickListener, with the pit, its index and the total count.
 */
package com.jalrirex.framework.module.account.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.framework.bean.home.CmsAdvertising;
import com.jalrirex.framework.bean.home.CmsAdvertisingPit;
import com.jalrirex.framework.widget.RatioImageView;

import com.jalrirex.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class NewAccountBannerAdapter extends GBBaseBindAdapter<AdapterBean, BaseViewHolder> {
    public BannerClickListener listener;
    public int screenWidth;

    public NewAccountBannerAdapter() {
        super(new ArrayList<>());

        // Read once here, so every banner row is sized from this cached value and later width
        // changes are not seen.
        screenWidth = ScreenUtils2.getScreenWidth();
    }
    @BindItem(layout = 2131558542, type = 222)
    public void drawBranchMultiBanner(@NonNull BaseViewHolder holder, AdapterBean bean) {
        if (bean == null) {
            return;
        }

        // Items of this view type must carry a CmsAdvertising; any other value type fails this
        // cast.
        CmsAdvertising cmsBranchBannerCms = (CmsAdvertising) bean.value;
        List<CmsAdvertisingPit> list = cmsBranchBannerCms.list;
        if (list == null || list.size() <= 0) return;

        LinearLayout llBranchContainer = holder.getView(R.id.ll_branch_banner_container);
        // Clearing first keeps a recycled holder from showing the previous item's banners beside
        // the new ones.
        llBranchContainer.removeAllViews();
        int size = list.size();
        int display_count = cmsBranchBannerCms.display_count;
        // Each banner gets an equal share of the screen: width 1080 with display_count 3 gives
        // 360; display_count 0 falls back to the list size, so 4 pits give 270.
        int width = Math.round(screenWidth / (float) (display_count == 0 ? list.size() : display_count));
        for (int i = 0; i < size; i++) {
            final CmsAdvertisingPit pit = list.get(i);
            // Height follows the pit's own ratio, e.g. width 360 and ratio 1.5 give 540.
            int height = Math.round(width * pit.getImageRatio());

            View view = getItemView(R.layout.item_branch_multi_banner, llBranchContainer);
            RatioImageView ratioImageView = view.findViewById(R.id.iv_item_image);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            llBranchContainer.addView(view, layoutParams);

            // A copy of i is needed because the lambda can capture only effectively final locals.
            int next = i;
            view.setOnClickListener(v -> notifyItemClick(view, size, next, pit, v));

            ratioImageView.setImageUrl(pit.image);
        }
    }

    public void setBannerClickListener(BannerClickListener listener) {
        this.listener = listener;
    }

    private void notifyItemClick(View view, int size, int position, CmsAdvertisingPit banner, View originView) {
        VdsAgent.lambdaOnClick(originView);
        if (listener != null) {
            listener.onBannerClick(view, size, position, banner);
        }
	}

    public interface BannerClickListener {
        void onBannerClick(@NonNull View view, int size, int position, @NonNull CmsAdvertisingPit item);
    }
}
