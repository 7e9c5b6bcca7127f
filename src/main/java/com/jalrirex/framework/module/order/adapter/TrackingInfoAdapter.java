/*
 * Renders a shipment-tracking list of mixed rows: a goods row, a shipment row with the carrier and
 * tracking number, and timeline entries. Each TrackingInfoEntity carries a view type and a value,
 * and convert casts that value to the class its type requires. The constructor maps each type to a
 * layout. convert switches on the holder's view type to fill the row, and the shipment row
 * registers this adapter as the click handler for its copy icon and its "more" link. onClick then
 * either copies the tracking number stored in the copy icon's tag, or passes the listener, cast to
 * TrackingInfoFragment, to TrackingInfoFragment.openTrackingUrl.
 */
package com.jalrirex.framework.module.order.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemLoadMoreAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrirex.R;
import com.jalrirex.bean.address.TrackingInfoBean;
import com.jalrirex.framework.module.order.fragment.TrackingInfoFragment;
import com.jalrirex.framework.widget.RatioImageView;

import java.util.List;

import com.jalrirex.util.CollectionUtils;
import com.jalrirex.util.PriceTypeUtils;

public class TrackingInfoAdapter extends BaseMultiItemLoadMoreAdapter implements View.OnClickListener {
    /**
     * Used for the carrier label string, the clipboard copy and the toast in onClick. Only the
     * toast step checks it for null.
     */
    public Context context;

    public interface ItemListener {
    }

    /**
     * Gates every click: onClick returns before doing anything while this is null. For the
     * tracking-more link it is cast to TrackingInfoFragment, so for that click it must be one.
     */
    public ItemListener listener;

    /**
     * Types 3, 4 and 5 share one timeline layout. convert tells them apart only by which connector
     * lines, which dot and which text colour it sets.
     */
    public TrackingInfoAdapter(Context context, List<TrackingInfoEntity> elements) {
        super(elements);
        this.context = context;
        addItemType(1, R.layout.list_tracking_title);
        addItemType(2, R.layout.list_tracking_shipment);
        addItemType(4, R.layout.array_tracking_value);
        addItemType(3, R.layout.array_tracking_value);
        addItemType(5, R.layout.array_tracking_value);
        addItemType(6, R.layout.array_tracking_goods);
        addItemType(7, R.layout.array_line);
        addItemType(8, R.layout.array_weight_size);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        // A null item survives this cast. Each branch checks for null later and returns before
        // reading item.value.
        TrackingInfoEntity item = (TrackingInfoEntity) o;
        switch (baseViewHolder.getItemViewType()) {
            // Type 1 expects a TrackingInfoBean.Goods value. The quantity is shown with an "X"
            // prefix, so a goods_num of 2 reads "X2".
            case 1:
                if (item == null)
                    return;
                TrackingInfoBean.Goods goods = (TrackingInfoBean.Goods) item.value;
                RatioImageView imageView = (RatioImageView) baseViewHolder.getView(R.id.product_photo);
                imageView.setImageUrl(goods.wp_image);
                baseViewHolder.setText(R.id.tv_name, goods.goods_title);
                baseViewHolder.setText(R.id.tv_size, "X" + goods.goods_num);
                break;
            case 2:
                TextView trackingMoreTv = baseViewHolder.getView(R.id.tv_tracking_more);
                View copyView = baseViewHolder.getView(R.id.iv_copy);
                if (item == null)
                    return;
                // Type 2 expects the whole TrackingInfoBean as its value.
                TrackingInfoBean trackingInfoBean = (TrackingInfoBean) item.value;
                // The carrier text prefers shipping_company and falls back to shipping_name. If
                // both are empty, tracking stays "" and the info view is hidden by the next line.
                // For example, an empty company and a name of "Post" give "<carrier label>: Post".
                String tracking = "";
                if (CollectionUtils.isNotEmpty(trackingInfoBean.shipping_company)) {
                    tracking = context.getString(R.string.track_shipping_carrier) + ": " + trackingInfoBean.shipping_company;
                } else if (CollectionUtils.isNotEmpty(trackingInfoBean.shipping_name)) {
                    tracking = context.getString(R.string.track_shipping_carrier) + ": " + trackingInfoBean.shipping_name;
                }
                baseViewHolder.setVisible(R.id.tv_shipment_info, CollectionUtils.isNotEmpty((tracking)));
                baseViewHolder.setText(R.id.tv_shipment_info, tracking);
                baseViewHolder.setText(R.id.tv_tracking_number, trackingInfoBean.shipping_no);
                // The "more" link is shown, underlined and made clickable only when tracking_url
                // is non-empty; otherwise it is GONE. Each visibility change is also reported to
                // VdsAgent with the same value.
                if (CollectionUtils.isNotEmpty(trackingInfoBean.tracking_url)) {
                    trackingMoreTv.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG);//下划线
                    trackingMoreTv.getPaint().setAntiAlias(true);//抗锯齿
                    trackingMoreTv.setOnClickListener(this);
                    trackingMoreTv.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(trackingMoreTv, View.VISIBLE);
                } else {
                    trackingMoreTv.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(trackingMoreTv, View.GONE);
                }
                // The tag is set on every bind because holders are recycled. onClick reads it back
                // as the text to copy, so it must hold this row's shipping_no.
                copyView.setTag(trackingInfoBean.shipping_no);
                copyView.setOnClickListener(this);
                break;
            // Type 4 shows the dot with a line above it only. The down line is INVISIBLE, so it
            // keeps its space, while the centre line is GONE. Unlike types 3 and 5, this branch
            // sets no text colour.
            case 4:
                TextView statusTv = baseViewHolder.getView(R.id.tv_status);
                TextView ondateTv = baseViewHolder.getView(R.id.tv_ondate);
                View lineCenter = baseViewHolder.getView(R.id.v_line_center);
                lineCenter.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(lineCenter, View.GONE);
                View lineDown = baseViewHolder.getView(R.id.v_line_down);
                lineDown.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(lineDown, View.INVISIBLE);
                View lineUp = baseViewHolder.getView(R.id.v_line_up);
                lineUp.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(lineUp, View.VISIBLE);
                View point = baseViewHolder.getView(R.id.v_point);
                point.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(point, View.VISIBLE);
                if (item == null)
                    return;
                TrackingInfoBean.TrackingMessage trackingMessage = (TrackingInfoBean.TrackingMessage) item.value;
                statusTv.setText(trackingMessage.status);
                ondateTv.setText(trackingMessage.ondate);
                break;
            // Type 3 shows the dot with the centre and downward lines and no line above. Its
            // status and date text use the subtitle colour.
            case 3:
                TextView statusTv_3 = baseViewHolder.getView(R.id.tv_status);
                TextView ondateTv_3 = baseViewHolder.getView(R.id.tv_ondate);
                statusTv_3.setTextColor(ContextCompat.getColor(getContext(), R.color.subtitleTextColor));
                ondateTv_3.setTextColor(ContextCompat.getColor(getContext(), R.color.subtitleTextColor));
                View lineCenter_3 = baseViewHolder.getView(R.id.v_line_center);
                lineCenter_3.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(lineCenter_3, View.VISIBLE);
                View lineDown_3 = baseViewHolder.getView(R.id.v_line_down);
                lineDown_3.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(lineDown_3, View.VISIBLE);
                View lineUp_3 = baseViewHolder.getView(R.id.v_line_up);
                lineUp_3.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(lineUp_3, View.GONE);
                View point_3 = baseViewHolder.getView(R.id.v_point);
                point_3.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(point_3, View.VISIBLE);
                if (item == null)
                    return;
                TrackingInfoBean.TrackingMessage trackingMessage_3 = (TrackingInfoBean.TrackingMessage) item.value;
                statusTv_3.setText(trackingMessage_3.status);
                ondateTv_3.setText(trackingMessage_3.ondate);
                break;
            // Type 5 shows no dot; the dot and upward line are INVISIBLE, so the row keeps its
            // alignment with the other types. Only the centre and downward lines are drawn, and
            // the text uses the subtitle colour.
            case 5:
                TextView statusTv_5 = baseViewHolder.getView(R.id.tv_status);
                TextView ondateTv_5 = baseViewHolder.getView(R.id.tv_ondate);
                statusTv_5.setTextColor(ContextCompat.getColor(getContext(), R.color.subtitleTextColor));
                ondateTv_5.setTextColor(ContextCompat.getColor(getContext(), R.color.subtitleTextColor));
                View lineCenter_5 = baseViewHolder.getView(R.id.v_line_center);
                lineCenter_5.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(lineCenter_5, View.VISIBLE);
                View lineDown_5 = baseViewHolder.getView(R.id.v_line_down);
                lineDown_5.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(lineDown_5, View.VISIBLE);
                View lineUp_5 = baseViewHolder.getView(R.id.v_line_up);
                lineUp_5.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(lineUp_5, View.INVISIBLE);
                View point_5 = baseViewHolder.getView(R.id.v_point);
                point_5.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(point_5, View.INVISIBLE);
                if (item == null)
                    return;
                TrackingInfoBean.TrackingMessage trackingMessage_5 = (TrackingInfoBean.TrackingMessage) item.value;
                statusTv_5.setText(trackingMessage_5.status);
                ondateTv_5.setText(trackingMessage_5.ondate);
                break;
        }
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        // The click is reported to VdsAgent before the listener check, so it is recorded even when
        // no listener is set.
        VdsAgent.onClick(this, v);
        if (listener == null)
            return;
        switch (v.getId()) {
            // Copies the shipping_no placed in the tag during binding. The toast is built with
            // null text, then given the copied message through the application context. Any
            // throwable from the toast is caught and printed, so the copy still stands.
            case R.id.iv_copy:
                String clip = v.getTag().toString();
                PriceTypeUtils.copyText(context, clip);
                if (context != null) {
                    try {
                        Toast toast = Toast.makeText(context.getApplicationContext(), null, Toast.LENGTH_LONG);
                        toast.setText(R.string.copied);
                        toast.show();
                        VdsAgent.showToast(toast);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Opening the URL is delegated entirely to the fragment's static method.
            case R.id.tv_tracking_more:
                TrackingInfoFragment.openTrackingUrl((TrackingInfoFragment) listener);
                break;
        }
    }
}
