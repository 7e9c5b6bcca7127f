/*
 * Renders an expandable category tree with parent rows that can expand or collapse and child rows.
 * Both kinds are indented by their level. Tapping the text of either kind stores that category's
 * id in selectedCategory, redraws the whole list and forwards the tap to the item click listener.
 * Child rows show a check image when they match selectedCategory. On a parent row, the arrow icon
 * toggles expand or collapse through the base tree adapter.
 */
package com.jalrirex.framework.module.product.adapter;

import dimen.DimenUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import strings.StringUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.adapter.base.BaseMultistageTreeAdapter;
import com.jalrirex.bean.product.gsonbean.CategoryBean;

import java.util.ArrayList;

import numeric.MathUtils;

public class CategoriesListAdapter extends BaseMultistageTreeAdapter {
    public static final int VIEW_TYPE_PARENT = 0x1101;
    public static final int VIEW_TYPE_CHILD = 0x1102;

    /**
     * Written by both click handlers. Each child row compares it through isSameCategory on every
     * bind.
     */
    public String selectedCategory;
    /**
     * Both indent values are converted to pixels once, in the constructor, from 16dp and 8dp.
     */
    public int indentWidth;
    public int indentStep;

    public CategoriesListAdapter(FragmentActivity activity) {
        super(new ArrayList<>());
        this.indentWidth = DimenUtils.dp2px(activity, 16);
        this.indentStep = DimenUtils.dp2px(activity, 8);
        addItemType(VIEW_TYPE_PARENT, R.layout.item_category_list_parent);
        addItemType(VIEW_TYPE_CHILD, R.layout.item_category_list_child);
    }

    /**
     * The expanded state is read from the bean captured at bind time. The position is taken from
     * the holder when the click happens.
     */
    private void onParentClick(BaseViewHolder holder, CategoryBean value, View view) {
        VdsAgent.lambdaOnClick(view);
        int position = holder.getLayoutPosition();
        if (value.isExpanded()) {
            collapse(position);
        } else {
            expand(position);
        }
    }

    @Override
    public final void convert(@NonNull BaseViewHolder holder, Object data) {
        CategoryBean categoryBean = (CategoryBean) data;
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_PARENT: {
                int level = categoryBean.getLevel();
                // Margin formula: indentWidth*level - indentStep*(level-1). At 1x density, level 0
                // gives 8, level 1 gives 16, level 2 gives 24 and level 3 gives 32, so each level
                // adds 8dp.
                int paddingLeft = indentWidth * level - indentStep * (level - 1);
                TextView tvProductGroupName = holder.getView(R.id.tv_item_main);
                ViewGroup.MarginLayoutParams textViewMarginLayoutParams = (ViewGroup.MarginLayoutParams) tvProductGroupName.getLayoutParams();
                textViewMarginLayoutParams.setMarginStart(paddingLeft);
                tvProductGroupName.setLayoutParams(textViewMarginLayoutParams);
                holder.setText(R.id.tv_item_main, categoryBean.getCatName());
                holder.setImageResource(R.id.iv_item_indicator, categoryBean.isExpanded() ? R.drawable.ic_arrow_drop_up_black_24dp : R.drawable.ic_arrow_drop_down_black_24dp);
                // The bound position is stored in the tag for the click handler. If no item exists
                // there, the selection is left alone but the listener is still called.
                tvProductGroupName.setTag(R.id.item_position, holder.getLayoutPosition());
                tvProductGroupName.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    int position = MathUtils.toInt(0, v.getTag(R.id.item_position));
                    if (position > -1) {
                        CategoryBean item = (CategoryBean) getItemOrNull(position);
                        if (item != null) {
                            selectedCategory = item.getCatId();
                            // A full refresh is needed so every child row re-checks its check
                            // image against the new selection.
                            notifyDataSetChanged();
                        }
                        if (getOnItemClickListener() != null) {
                            getOnItemClickListener().onItemClick(CategoriesListAdapter.this, v, position);
                        }
                    }
                });
                holder.getView(R.id.iv_item_indicator).setOnClickListener(v -> onParentClick(holder, categoryBean, v));
            }
            break;
            case VIEW_TYPE_CHILD: {
                int level = categoryBean.getLevel();
                int paddingLeft = indentWidth * level - indentStep * (level - 1);
                TextView tvProductGroupName = holder.getView(R.id.tv_item_main);
                ViewGroup.MarginLayoutParams textViewMarginLayoutParams = (ViewGroup.MarginLayoutParams) tvProductGroupName.getLayoutParams();
                textViewMarginLayoutParams.setMarginStart(paddingLeft);
                tvProductGroupName.setLayoutParams(textViewMarginLayoutParams);
                holder.setText(R.id.tv_item_main, categoryBean.getCatName());
                int position = holder.getLayoutPosition();
                // Image resource 0 clears the check on recycled holders that previously showed it.
                if (StringUtils.isNotEmpty(selectedCategory) && categoryBean.isSameCategory(selectedCategory)) {
                    holder.setImageResource(R.id.iv_item_check, R.drawable.ic_arrow_category);
                } else {
                    holder.setImageResource(R.id.iv_item_check, 0);
                }
                holder.itemView.setTag(R.id.item_position, position);
                // Same selection flow as the parent text, but the whole child row is the click
                // target.
                holder.itemView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    int pos = MathUtils.toInt(0, v.getTag(R.id.item_position));
                    if (pos > -1) {
                        CategoryBean item = (CategoryBean) getItemOrNull(pos);
                        if (item != null) {
                            selectedCategory = item.getCatId();
                            notifyDataSetChanged();
                        }
                        if (getOnItemClickListener() != null) {
                            getOnItemClickListener().onItemClick(CategoriesListAdapter.this, v, pos);
                        }
                    }
                });
            }
            break;
        }
    }
}
