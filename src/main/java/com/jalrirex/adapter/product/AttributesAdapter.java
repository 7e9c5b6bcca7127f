/*
 * Renders the product filter sheet as a list with two kinds of row: expandable attribute rows
 * whose values appear as checkable chips, and a price row driven by a two-thumb seek bar.
 * Attribute rows keep their state in the AttributeBean items themselves. A click flips a child's
 * checked flag or the item's expanded flag, then rebinds that row so convert redraws it. The price
 * row reads maxPrice, minPrice and the last thumb positions from public fields. It writes the
 * chosen range back to minSelected, maxSelected, lowerBound and upperBound for callers to read.
 */
package com.jalrirex.adapter.product;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.jalrirex.util.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.flexbox.FlexboxLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.bean.product.AttributeBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.jalrirex.util.LayoutDirectionUtils;

import com.jalrirex.util.CurrencyFormatter;

public class AttributesAdapter extends BaseMultiItemQuickAdapter<AttributeBean, BaseViewHolder> {

    /**
     * Row type for attribute rows. BaseMultiItemQuickAdapter picks each row's layout from its item
     * type, and the constructor registers only this value and RANGE_TYPE.
     */
    public static final int DEFAULT_TYPE = 0;

    // 价格区间
    private static final int RANGE_TYPE = 2;

    /**
     * Ends of the seek bar's scale, also shown as edge labels. They start at -1 and nothing here
     * assigns them, so they must be set before the price row is bound.
     */
    public int maxPrice = -1;
    public int minPrice = -1;

    // 当前滑动到的价格
    public int maxSelected;
    /**
     * Thumb positions in seek-bar units, updated on every drag. They are fed back as start values
     * when the row is rebound, so a redraw keeps the user's range.
     */
    public int minSelected;
    /**
     * Chosen price range in displayed price units, written only by the seek-bar listener. After
     * each update lowerBound is at most upperBound.
     */
    public int upperBound;
    public int lowerBound;

    // 选中的
    public SparseArray<Set<Integer>> selectedValues = new SparseArray<>();

    /**
     * Starts with an empty list and maps each row type to its layout, so every item must report
     * one of these two types.
     */
    public AttributesAdapter() {
        super(new ArrayList<>());
        addItemType(DEFAULT_TYPE, R.layout.item_filter);
        addItemType(RANGE_TYPE, R.layout.item_filter_price);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder holder, AttributeBean item) {
        final int viewType = holder.getItemViewType();
        switch (viewType) {
            case DEFAULT_TYPE:
                // Captured at bind time for the chip click listeners below. Each rebind after a
                // toggle captures it again.
                final int position = holder.getLayoutPosition();
                holder.setText(R.id.text_view_name, item.getName());

                final AppCompatImageView iconView = holder.getView(R.id.image_view_indicator);
                final FlexboxLayout flexBtnLayout = holder.getView(R.id.box_btn_item);

                // Rows are recycled, so chips left from the previously bound item are removed
                // before rebuilding.
                flexBtnLayout.removeAllViews();

                List<AttributeBean.Child> childList = item.getChildren();
                // The expanded check further down sets this visibility again and has the final
                // say.
                if (childList != null && !childList.isEmpty()) {
                    flexBtnLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(flexBtnLayout, View.VISIBLE);
                } else {
                    flexBtnLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(flexBtnLayout, View.GONE);
                }
                if (childList != null && !childList.isEmpty()) {
                    for (AttributeBean.Child child : childList) {
                        View childView;
                        // A child without a color code becomes a text chip. One with a color code
                        // becomes a color swatch, and its text is never set.
                        if (TextUtils.isEmpty(child.getColorCode())) {
                            childView =
                                    LayoutInflater.from(getContext()).inflate(R.layout.item_filter_btn_nocolor, flexBtnLayout,
                                            false);
                        } else {
                            childView =
                                    LayoutInflater.from(getContext()).inflate(R.layout.item_filter_btn_color, flexBtnLayout, false);
                            final StateListDrawable drawable = new StateListDrawable();
                            // mutate gives this chip its own drawable state, so setting the fill
                            // does not recolor other views sharing the resource. Color.parseColor
                            // throws IllegalArgumentException when the code is not a recognized
                            // color string.
                            final LayerDrawable selectedDrawable = (LayerDrawable) ContextCompat.getDrawable(getContext(), R.drawable.bg_button_checked).mutate();
                            GradientDrawable colorDrawable =
                                    (GradientDrawable) selectedDrawable.findDrawableByLayerId(R.id.shape);
                            colorDrawable.setColor(Color.parseColor(child.getColorCode()));

                            final LayerDrawable unSelectedDrawable = (LayerDrawable) ContextCompat.getDrawable(getContext(), R.drawable.bg_button_unchecked).mutate();
                            GradientDrawable colorDrawable1 =
                                    (GradientDrawable) unSelectedDrawable.findDrawableByLayerId(R.id.shape);
                            colorDrawable1.setColor(Color.parseColor(child.getColorCode()));

                            // The checked and unchecked backgrounds both carry the child's color
                            // in their shape layer. The state list switches between them as the
                            // CheckedTextView's checked state changes.
                            drawable.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);
                            drawable.addState(new int[]{-android.R.attr.state_checked}, unSelectedDrawable);
                            childView.setBackground(drawable);
                        }
                        final CheckedTextView textView = childView.findViewById(R.id.checked_text_view);
                        if (TextUtils.isEmpty(child.getColorCode())) {
                            textView.setText(child.getName());
                        }
                        // The checked state comes from the model, so it survives view recycling.
                        textView.setChecked(child.isChecked());
                        // After the model is toggled, the whole row is rebound, which flips the
                        // chip and refreshes the summary of checked names.
                        childView.setOnClickListener(v -> {
                            //选中/取消一个筛选值
                            child.toggleChecked();
                            notifyItemChanged(position);
                        });
                        flexBtnLayout.addView(childView);
                    }
                }
                // Builds the summary of checked sub item names. For example, checked "Red" and
                // "Blue" give "Red,Blue," and the trailing comma is then cut, leaving "Red,Blue".
                final List<AttributeBean.Child> subItems = item.getSubItems();
                final Iterator<AttributeBean.Child> iterator = subItems.iterator();
                StringBuilder builder = new StringBuilder();
                while (iterator.hasNext()) {
                    final AttributeBean.Child next = iterator.next();
                    if (next.isChecked()) {
                        builder.append(next.getName()).append(",");
                    }
                }
                final String name;
                // With nothing checked the summary is empty, and setGone hides its view.
                if (builder.length() == 0) {
                    name = "";
                } else {
                    name = builder.subSequence(0, builder.length() - 1).toString();
                }
                final String finalName = name;
                holder.setGone(R.id.text_view_item_data, StringUtils.isEmpty(finalName));
                holder.setText(R.id.text_view_item_data, finalName);

                // A collapsed row hides its chips even when it has some. An expanded row with no
                // children shows an empty box.
                if (item.isExpanded()) {
                    flexBtnLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(flexBtnLayout, View.VISIBLE);
                    iconView.setImageResource(R.drawable.ic_filter_up);
                } else {
                    iconView.setImageResource(R.drawable.ic_filter_down);
                    flexBtnLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(flexBtnLayout, View.GONE);
                }

                // The position is stored as a tag on every bind, so the header click rebinds the
                // row this view currently shows.
                holder.itemView.setTag(R.id.tag_position, position);
                holder.itemView.setOnClickListener(v -> {
                    //展开/收起筛选项
                    item.setExpanded(!item.isExpanded());
                    notifyItemChanged((int) v.getTag(R.id.tag_position));
                });
                break;
            case RANGE_TYPE:
                // Start values come from minSelected and maxSelected, so redrawing this row
                // restores the last drag.
                final CrystalRangeSeekbar rangeSeekbar = holder.getView(R.id.range_seek_bar);
                final TextView textMaxLeft = holder.getView(R.id.text_view_max_left);
                final TextView textMinLeft = holder.getView(R.id.text_view_min_left);
                final TextView textMaxRight = holder.getView(R.id.text_view_max_right);
                final TextView textMinRight = holder.getView(R.id.text_view_min_right);
                // 设置价格范围及当前选中的区间
                rangeSeekbar.setMaxValue(maxPrice).setMinValue(minPrice)
                        .setMaxStartValue(maxSelected).setMinStartValue(minSelected).apply();

                // The two left labels show the ends of the scale, in the opposite order depending
                // on layout direction.
                if (LayoutDirectionUtils.isRtl()) {
                    textMaxLeft.setText(maxPrice + "");
                    textMinLeft.setText(minPrice + "");
                } else {
                    textMaxLeft.setText(minPrice + "");
                    textMinLeft.setText(maxPrice + "");
                }

                // Runs on every thumb move: stores the raw thumb values, updates the labels and
                // derives the bounds.
                rangeSeekbar.setOnRangeSeekbarChangeListener((minValue, maxValue) -> {
                    minSelected = minValue.intValue();
                    maxSelected = maxValue.intValue();
                    String maxSelectPrice;
                    String minSelectPrice;
                    if (LayoutDirectionUtils.isRtl()) {
                        // 从右到左布局时价格反向
                        textMaxLeft.setText(CurrencyFormatter.getInstance().getCurrencyLabel());
                        textMinLeft.setText(CurrencyFormatter.getInstance().getCurrencyLabel());
                        // Right to left, each thumb value is reflected across the scale as
                        // maxPrice - (value - minPrice). With minPrice 0, maxPrice 100 and thumbs
                        // at 20 and 70, the labels read 80 and 30.
                        maxSelectPrice =
                                CurrencyFormatter.getInstance().formatPrice(maxPrice - (minSelected - minPrice), 1);
                        minSelectPrice =
                                CurrencyFormatter.getInstance().formatPrice(maxPrice - (maxSelected - minPrice), 1);
                        textMaxRight.setText(maxSelectPrice);
                        textMinRight.setText(minSelectPrice);
                        // Reflection reverses the order, so in that example upperBound is 30 and
                        // lowerBound 80 until the swap below.
                        upperBound = maxPrice - (maxSelected - minPrice);
                        lowerBound = maxPrice - (minSelected - minPrice);
                    } else {
                        // When the currency symbol is the euro sign, the currency labels are
                        // blanked. Prices and bounds are set the same way in both branches.
                        if ("€".equals(CurrencyFormatter.getInstance().getCurrencySymbol())) {
                            textMaxLeft.setText("");
                            textMinLeft.setText("");
                            maxSelectPrice =
                                    CurrencyFormatter.getInstance().formatPrice(minSelected, 1);
                            minSelectPrice =
                                    CurrencyFormatter.getInstance().formatPrice(maxSelected, 1);
                            textMaxRight.setText("" + maxSelectPrice);
                            textMinRight.setText("" + minSelectPrice);
                            // Left to right, the thumb values are used directly as the price
                            // bounds.
                            upperBound = maxSelected;
                            lowerBound = minSelected;
                        } else {
                            textMaxLeft.setText(CurrencyFormatter.getInstance().getCurrencyLabel());
                            textMinLeft.setText(CurrencyFormatter.getInstance().getCurrencyLabel());
                            maxSelectPrice =
                                    CurrencyFormatter.getInstance().formatPrice(minSelected, 1);
                            minSelectPrice =
                                    CurrencyFormatter.getInstance().formatPrice(maxSelected, 1);
                            textMaxRight.setText("" + maxSelectPrice);
                            textMinRight.setText("" + minSelectPrice);
                            upperBound = maxSelected;
                            lowerBound = minSelected;
                        }
                    }
                    // Swaps reversed bounds so callers can rely on lowerBound <= upperBound. Right
                    // to left, this swap runs whenever the thumbs are apart, turning 80 and 30
                    // into 30 and 80.
                    if (lowerBound > upperBound){
                        int value = upperBound;
                        upperBound = lowerBound;
                        lowerBound = value;
                    }
                });
        }
    }

}
