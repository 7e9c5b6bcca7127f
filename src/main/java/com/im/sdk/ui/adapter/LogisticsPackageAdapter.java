/*
 * Binds each ShipPackage row of a shipment list: shipping number, dates, from and to codes and,
 * when the package has track data, one nested list per track level built by addTrackLevel and
 * backed by its own ShipTrackAdapter. Tapping a row's arrow animates that row's track section open
 * or shut through expand and collapse, which share createHeightAnimator. The collapsedHeight and
 * animating fields belong to the adapter rather than to a row, so only one animation runs at a
 * time across the whole list. The label and prefix setters should be called before rows bind,
 * because bindPackage reads those fields on every bind.
 */
package com.im.sdk.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.R;
import com.im.sdk.bean.ai.ShipPackage;
import com.im.sdk.ui.CustomLinearLayoutManager;
import com.im.sdk.widget.RotateImageView;

import java.util.List;

/**
 * 物流信息
 */

public class LogisticsPackageAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Natural height of the track section. It is measured each time a collapsed section is about
     * to open and is used as the target height of expand. It stays -1 until the first measurement.
     */
    private int   collapsedHeight = -1;
    /**
     * True from a tap until that animation ends. While it is set, taps on the arrow of every row
     * are ignored, so two animations never overlap.
     */
    public  boolean animating       = false;

    public LogisticsPackageAdapter(List data) {
        super(data);
        addItemType(0, R.layout.im_item_logistics_package);
    }

    /**
     * Optional display texts. The label fields are written into their views as they are, possibly
     * null, on each bind.
     */
    public String shippingNoLabel, etaLabel, shipTimeLabel, deadlineLabel;
    /**
     * When a prefix is empty, bindPackage uses a string resource formatted with the code instead.
     * Otherwise the code is appended directly, so prefix "To: " and code "US" give "To: US".
     */
    public String fromPrefix, toPrefix;
    public String shipInfoLabel;

    public void setShippingNoLabel(String shippingNoLabel) {
        this.shippingNoLabel = shippingNoLabel;
    }

    public void setShipTimeLabel(String shipTimeLabel) {
        this.shipTimeLabel = shipTimeLabel;
    }

    public void setEtaLabel(String etaLabel) {
        this.etaLabel = etaLabel;
    }

    public void setDeadlineLabel(String deadlineLabel) {
        this.deadlineLabel = deadlineLabel;
    }

    public void setToPrefix(String toPrefix) {
        this.toPrefix = toPrefix;
    }

    public void setFromPrefix(String fromPrefix) {
        this.fromPrefix = fromPrefix;
    }

    public void setShipInfoLabel(String shipInfoLabel) {
        this.shipInfoLabel = shipInfoLabel;
    }


    /**
     * Every item is cast to ShipPackage, so the list passed to the constructor must hold only that
     * type.
     */
    @Override
    public void convert(BaseViewHolder helper,
            Object   o) {
        bindPackage(helper,
                (ShipPackage) o);
    }

    /**
     * Runs again whenever a recycled row view is reused. For that reason the visibility of the
     * from/to texts, the track list and the tip views is set explicitly in both branches below.
     */
    public void bindPackage(BaseViewHolder helper,
            ShipPackage sp) {
        helper.setText(R.id.tv_shipping_no_label, shippingNoLabel);
        helper.setText(R.id.tv_eta_label, etaLabel);
        helper.setText(R.id.tv_ship_time_label, shipTimeLabel);
        helper.setText(R.id.tv_deadline_label, deadlineLabel);
        helper.setText(R.id.tv_shipping_no_label, shippingNoLabel);
        helper.setText(R.id.tv_shipping_no, sp.getShippingNumber());
        helper.setText(R.id.tv_eta, sp.eta);
        helper.setText(R.id.tv_ship_time, sp.shipDate);
        helper.setText(R.id.tv_deadline, sp.deadlineDate);
        String from = TextUtils.isEmpty(fromPrefix) ?
                mContext.getString(R.string.im_text_ship_from, sp.fromCode) :
                fromPrefix + sp.fromCode;
        String to = TextUtils.isEmpty(toPrefix) ?
                mContext.getString(R.string.im_text_ship_to, sp.toCode) :
                toPrefix + sp.toCode;
        helper.setText(R.id.tv_ship_to, to);
        helper.setText(R.id.tv_ship_from, from);
        // The deadline label and value are hidden together when the package has no deadline date.
        boolean show = !TextUtils.isEmpty(sp.deadlineDate);
        helper.setVisible(R.id.tv_deadline, show);
        helper.setVisible(R.id.tv_deadline_label, show);

        final View trackLayout = helper.getView(R.id.cl_logistics_track);
        final RotateImageView rotatable = helper.getView(R.id.iv_up);
        // A fresh listener replaces the previous one on each bind, so it captures this row's
        // views.
        rotatable.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (animating) {
                    return;
                }
                animating = true;
                // A GONE view has no current height. It is therefore measured at its current width
                // with unbounded height to find how tall it will be once open.
                if (trackLayout.getVisibility() == View.GONE) {
                    trackLayout.measure(
                            View.MeasureSpec.makeMeasureSpec(trackLayout.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    collapsedHeight = trackLayout.getMeasuredHeight();
                }
                // Visibility here still reflects the state before the tap, because the tap has not
                // yet changed it.
                if (trackLayout.getVisibility() == View.GONE) {
                    expand(trackLayout);
                    rotatable.setRotated(false);

                } else {
                    collapse(trackLayout);
                    rotatable.setRotated(true);
                }
            }
        });

        LinearLayout linearLayout = helper.getView(R.id.ll_track_list);
        // Row views are recycled, so levels added for a previous package are removed before new
        // ones are added.
        linearLayout.removeAllViews();
        if (sp.hasTrackInfo()) {
            helper.setVisible(R.id.tv_ship_to, true);
            helper.setVisible(R.id.tv_ship_from, true);
            linearLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(linearLayout, View.VISIBLE);
            helper.setVisible(R.id.tv_no_ship_track_tips, false);
            helper.setVisible(R.id.tv_ship_track_url, false);
            // 只高亮最靠前的非空层级
            List<ShipPackage.TrackBean> sites = sp.to;
            // Levels are added in the order to, from, frist, and an empty level adds nothing. For
            // example, with to empty, from holding two entries and frist holding three,
            // toHighlight is false, fromHighlight is true and isHighlight is false. Only the from
            // level then checks its last entry.
            boolean toHighlight = sites != null && sites.size() > 0;
            addTrackLevel(linearLayout, toHighlight, to, "", sites);
            sites = sp.from;
            boolean fromHighlight = sites != null && sites.size() > 0 && !toHighlight;
            addTrackLevel(linearLayout, fromHighlight, from, "", sites);
            sites = sp.frist;
            boolean isHighlight = sites != null && sites.size() > 0 && !fromHighlight && !toHighlight;
            addTrackLevel(linearLayout, isHighlight,
                    TextUtils.isEmpty(shipInfoLabel) ? mContext.getString(R.string.im_text_first_vessel) : shipInfoLabel, "", sites);

        } else {
            helper.setVisible(R.id.tv_ship_to, false);
            helper.setVisible(R.id.tv_ship_from, false);
            linearLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(linearLayout, View.GONE);
            // With no track data, a tip text and the package's trackUrl are shown in place of the
            // list.
            helper.setVisible(R.id.tv_no_ship_track_tips, true);
            helper.setVisible(R.id.tv_ship_track_url, true);
            helper.setText(R.id.tv_no_ship_track_tips,
                    R.string.im_tips_no_ship_track_info);
            helper.setText(R.id.tv_ship_track_url, sp.trackUrl);
        }

    }

    /**
     * 添加不同层级的物流轨迹信息
     */
    public void addTrackLevel(LinearLayout levelLayout,
            boolean highlight,
            String level,
            String queryTakes, List<ShipPackage.TrackBean> sites) {
        // A null or empty level adds no view, so no heading appears for it. queryTakes is shown in
        // tv_level_query_takes, and bindPackage always passes an empty string for it.
        if (sites != null && sites.size() > 0) {
            View itemView = getItemView(R.layout.im_item_track_level, levelLayout);
            TextView tvLevel = itemView.findViewById(R.id.tv_level);
            tvLevel.setText(level);
            TextView takeTip = itemView.findViewById(R.id.tv_level_query_takes);
            takeTip.setText(queryTakes);
            RecyclerView rvLevel = itemView.findViewById(R.id.rv_level_track);
            // Each level gets its own ShipTrackAdapter, which checks its last entry only when
            // highlight is true.
            ShipTrackAdapter shipTrackAdapter = new ShipTrackAdapter(highlight, sites);
            rvLevel.setLayoutManager(new CustomLinearLayoutManager(mContext, true));
            rvLevel.setAdapter(shipTrackAdapter);
            levelLayout.addView(itemView);
        }
    }

    private void expand(final View v) {
        // The view is made visible before the animation so that its growing height is laid out
        // frame by frame. The height animates from 0 up to collapsedHeight and stays at that fixed
        // pixel value afterwards.
        v.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(v, View.VISIBLE);
        ValueAnimator valueAnimator = createHeightAnimator(v, 0, collapsedHeight);
        // Clearing animating only at the end keeps further taps ignored until the height reaches
        // its target.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }
        });
        valueAnimator.start();

    }

    private void collapse(final View v) {
        // The animation starts from the current measured height. Visibility becomes GONE only once
        // the height reaches 0, and that GONE state is what the next tap checks to choose expand.
        // The height parameter is left at 0, which expand overwrites from its first frame.
        ValueAnimator valueAnimator = createHeightAnimator(v, v.getMeasuredHeight(), 0);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(v, View.GONE);
                animating = false;
            }
        });
        valueAnimator.start();
    }

    private ValueAnimator createHeightAnimator(final View target, int start, int end) {
        // Over 600 ms, each frame writes the interpolated value into the view's layout height, and
        // reassigning the params requests a new layout. With the default accelerate-decelerate
        // timing, a run from 0 to 300 is at 150 at the 300 ms mark.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(600);
        valueAnimator.setStartDelay(0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                layoutParams.height = value;
                target.setLayoutParams(layoutParams);
            }
        });
        return valueAnimator;
    }
}
