/*
 * Shows a list of products passed in through the fragment arguments, marks every one selected, and
 * tells the hosting Activity whether any item is selected. createArguments builds the bundle that
 * onCreate reads back. requestData makes no request; it selects each position and then hands the
 * list to the adapter. Selection changes go from the adapter through notifySelectionChanged to the
 * listener only while the fragment is shown and user-visible, and onHiddenChanged and
 * setUserVisibleHint resend the current state when it becomes visible. Item clicks record a source
 * event and open the product detail screen, and a CollocationLoader bound in onViewCreated looks
 * up goods SNs by position.
 */
package com.jalrirex.framework.module.product.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.framework.base.BaseRecyclerViewFragment;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.framework.module.product.adapter.MatchPurchaseProductAdapter;
import com.jalrirex.growingio.entity.SourceEntryEvarEntity;

import com.jalrirex.R;
import com.jalrirex.analytics.CollocationLoader;
import com.jalrirex.growingio.EventTracker;
import com.jalrirex.util.ActivityTransitionHelper;
import com.jalrirex.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchPurchaseProductListFragment extends BaseRecyclerViewFragment<MatchPurchaseProductAdapter> {
    /**
     * Filled from the "PRODUCTS" argument in onCreate; stays null when the fragment has no
     * arguments, and requestData then selects nothing.
     */
    public List<ProductBean> products;
    /**
     * Set only when the attaching context implements OnSelectionChangedListener; otherwise it
     * stays null, and every notify path checks for that.
     */
    public OnSelectionChangedListener listener;

    public CollocationLoader collocationLoader;

    @NonNull
    @Override
    public MatchPurchaseProductAdapter createAdapter() {
        return new MatchPurchaseProductAdapter();
    }

    /**
     * The "PRODUCTS" key must match the one onCreate reads; "TITLE" is stored but not read in this
     * class.
     */
    public static Bundle createArguments(String pageTitle, ArrayList<ProductBean> products) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("PRODUCTS", products);
        bundle.putString("TITLE", pageTitle);
        return bundle;
    }

    public boolean isAutoLoadEnabled() {
        return false;
    }

    /**
     * Walks every adapter position and keeps non-null items whose position is marked selected; the
     * result is an empty list, never null, when nothing is selected.
     */
    public List<ProductBean> getSelectedProducts() {
        List<ProductBean> result = new ArrayList<>();
        int size = adapter.getItemCount();
        for (int i = 0; i < size; i++) {
            ProductBean it = adapter.getItem(i);
            if (it != null) {
                if (adapter.isItemSelected(i)) {
                    result.add(it);
                }
            }
        }
        return result;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSelectionChangedListener) {
            listener = (OnSelectionChangedListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            products = (List<ProductBean>) arguments.getSerializable("PRODUCTS");
        }
        adapter.setOnSelectionChangedListener(this::notifySelectionChanged);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Notifications are dropped while hidden, so the current state is sent again once the
        // fragment is shown.
        if (!hidden && listener != null) {
            listener.onSelectionChanged(adapter.hasSelectedItems());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && listener != null) {
            listener.onSelectionChanged(adapter.hasSelectedItems());
        }
    }

    @Override
    public boolean requestData() {
        // 默认全选
        if (products != null) {
            // Selection is set by index before setListData, so index i in products lines up with
            // adapter position i; for three products, positions 0, 1 and 2 start selected.
            int size = products.size();
            for (int i = 0; i < size; i++) {
                adapter.setItemSelected(i, true);
            }
        }
        setListData(products, false);
        // Reports the initial all-selected state, subject to the same visibility check as later
        // changes.
        notifySelectionChanged(adapter.hasSelectedItems());
        return false;
    }

    private void notifySelectionChanged(boolean isSelected) {
        if (listener != null) {
            // Both checks must pass: a page that is hidden, or not the user-visible page, reports
            // nothing until it is shown again.
            if (!isHidden() && getUserVisibleHint()) {
                listener.onSelectionChanged(isSelected);
            }
        }
    }

    private void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        ProductBean match = this.adapter.getItem(position);
        if (match != null) {
            SourceEntryEvarEntity evarEntity = new SourceEntryEvarEntity();
            // The source name matches the "open_product_detail_flag" extra and the
            // CollocationLoader id, so all three tag this list the same way.
            evarEntity.goodsSourceType = "其他";
            evarEntity.goodSourceName = "recommend_collocation";
            EventTracker.getInstance().trackSourceEntry(evarEntity);

            Intent intent = new Intent(getContext(), ProductDetailActivity.class);
            intent.putExtra("productId", match.getProductId());
            intent.putExtra("title", match.getTitle());
            intent.putExtra("goods_sn", match.getGoodsSn());
            intent.putExtra("open_product_detail_flag", "recommend_collocation");
            intent.putExtra("productImg", match.getProductImg());
            // The product image inside the clicked row is the shared element for the transition
            // into the detail screen.
            ActivityTransitionHelper.startActivityWithTransition(activity, intent, view.findViewById(R.id.iv_match_product_9m), R.string.transition_product_image);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        collocationLoader = new CollocationLoader(ResourceUtils.getString(R.string.match_purchase_title_9m)
                , "recommend_collocation", "");
        // The loader gets each goods SN through getProductSn, which returns null when the item at
        // that position is null.
        collocationLoader.bind(recyclerView, this::getProductSn);
    }

    private String getProductSn(int position) {
        String productSn = null;
        ProductBean match = adapter.getData().get(position);
        if (match != null) {
            productSn = match.getGoodsSn();
        }
        return productSn;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(boolean selected);
    }
}
