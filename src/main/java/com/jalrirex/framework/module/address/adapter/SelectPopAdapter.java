/*
 * Single-choice list of strings. The row whose layout position equals selectedPosition gets the
 * selected text state and a visible check icon. Other rows keep the icon INVISIBLE, so it still
 * takes up space, and every row's divider is hidden.
 */
package com.jalrirex.framework.module.address.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;

import java.util.List;

public class SelectPopAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * -1 means no row is selected, since no layout position matches it.
     */
    public int selectedPosition = -1;

    public SelectPopAdapter(@Nullable List<String> data) {
        super(R.layout.item_single_select,data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        int position = helper.getLayoutPosition();
        ImageView ivSelected = helper.getView(R.id.iv_selected);
        View divider = helper.getView(R.id.divider);
        divider.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(divider, View.GONE);
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item);
        tvContent.setSelected(selectedPosition==position);
        ivSelected.setVisibility(selectedPosition==position?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * Rebinds every row so the old selection is cleared and the new one is drawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
