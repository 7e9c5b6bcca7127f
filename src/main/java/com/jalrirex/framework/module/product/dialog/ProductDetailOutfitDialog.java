/*
 * Shows a bottom sheet of products that can be worn with the current product in a review, and
 * reports them as an impression event. The builder puts the SKU and review id into the arguments,
 * which onCreate reads. onCreateDialog styles the window, and onCreateView and onViewCreated
 * inflate the layout once and create the adapter and presenter. onStart then asks the presenter to
 * load unless an earlier load succeeded. onRequest chains two calls: one fetches the outfit SKUs
 * for the review and SKU, and the other fetches those products. Its results go to the presenter,
 * and its failures go to presenter.loadFailed.
 */
package com.jalrirex.framework.module.product.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.fz.dialog.BaseDialogFragment;
import com.fz.multistateview.MultiStateView;
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.bean.response.product.SearchProductListBySkuResponse;
import com.jalrirex.framework.module.product.adapter.OutfitProductAdapter;
import com.jalrirex.framework.remote.config.NewCommunityRequestParam;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.widget.DefaultLoadMoreView;

import com.fz.dialog.BaseDialogBuilder;
import com.jalrirex.util.AutoDisposeHelper;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.module.product.helper.OutfitListDefaults;
import com.jalrirex.framework.module.product.helper.OutfitPresenter;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.util.AfTracker;
import com.jalrirex.util.DensityUtils;
import com.jalrirex.util.ResourceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Outfit弹框
 */
public class ProductDetailOutfitDialog extends BaseDialogFragment implements OutfitPresenter.View {
    /**
     * Inflated once and reused by onCreateView, so a new view pass keeps the same layout and
     * listeners.
     */
    public View rootView;
    /**
     * Sheet height in dp, read in onCreate before onCreateDialog uses it; buildArgs in this
     * builder sets no MAX_HEIGHT, so there the 490 default applies.
     */
    public int maxHeight;
    public OutfitProductAdapter adapter;
    public OutfitPresenter presenter;
    public MultiStateView multiStateView;
    public RecyclerView recyclerView;
    /**
     * Read from the arguments under REVIEW_ID and GOODS_SN; each defaults to an empty string when
     * the key is absent.
     */
    public String reviewId, goodsSn;
    /**
     * Set only when a response arrives non-null, so later onStart calls skip reloading.
     */
    public boolean loaded = false;

    public static OutfitDialogBuilder builder(Context context, FragmentManager manager) {
        return new OutfitDialogBuilder(context, manager,
                ProductDetailOutfitDialog.class);
    }

    /**
     * Runs from onCreateDialog, before the dialog is shown, so the attributes below apply from the
     * first frame.
     */
    public void applyWindowStyle(Dialog dialog) {
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                window.setWindowAnimations(2131951871);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                window.getDecorView().setPadding(0, 0, 0, 0);
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.horizontalMargin = 0;
                // A non-positive maxHeight falls back to 490 dp; for example maxHeight 300 gives
                // dp2px(300) pixels, and 0 gives dp2px(490).
                attributes.height = DensityUtils.dp2px(maxHeight > 0 ? maxHeight : 490);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * 上报支持搭配商品
     */
    public void reportOutfitProducts(List<ProductBean> products) {
        if (products != null) {
            try {
                StringBuilder skus = new StringBuilder();
                StringBuilder rankSb = new StringBuilder();
                List<Map> products_info = new ArrayList<>();
                for (int i = 0; i < products.size(); i++) {
                    ProductBean bean = products.get(i);
                    // SKUs and 1-based ranks are joined with a trailing comma that is cut off
                    // below; three products A, B, C give "A,B,C" and "1,2,3".
                    skus.append(bean.getGoodsSn()).append(",");
                    rankSb.append(i + 1).append(",");

                    // The screen name is put into the map that getEventParams returns.
                    Map map = bean.getEventParams();
                    map.put(ResourceUtils.getString(R.string.af_screen_name),
                            ResourceUtils.getString(R.string.screen_product_detail));

                    products_info.add(map);
                }

                // On an empty list the length is 0, so substring(0, -1) throws; the catch then
                // swallows it and no event is sent.
                String vr_sku = skus.toString().substring(0, skus.toString().length() - 1);
                String vr_rank = rankSb.toString().substring(0, rankSb.toString().length() - 1);

                Map europeEventValues = new HashMap<>();
                europeEventValues.put("af_content_id", vr_sku);
                // The review id is appended so impressions from different reviews' outfit lists
                // stay apart.
                europeEventValues.put("af_inner_mediasource", "product_detail_outfits_" + reviewId);
                europeEventValues.put("af_rank", vr_rank);
                // The current product's SKU is sent only when it is non-empty.
                if (!TextUtils.isEmpty(goodsSn)) {
                    europeEventValues.put("af_current_content_id", goodsSn);
                }

                AfTracker.getInstance().trackEventWithItems(context, ResourceUtils.getString(R.string.af_event_impression), europeEventValues, products_info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public boolean isEnableLoadMore() {
        return OutfitListDefaults.isEnableLoadMore(this);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new CustomLinearLayoutManager(context);
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        return OutfitListDefaults.createItemAnimator(this);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return OutfitListDefaults.createItemDecoration(this);
    }

    @Override
    public LoadMoreView getLoadMoreView() {
        return new DefaultLoadMoreView();
    }

    /**
     * offset and pageSize are not used; the whole outfit is fetched in one page. Returning false
     * when the SKU is empty makes no request.
     */
    @Override
    public boolean onRequest(int offset, int pageSize) {
        if (SizeTipUtils.isEmpty(goodsSn)) return false;

        NewCommunityRequestParam params = new NewCommunityRequestParam();
        params.put("reviewId", reviewId);
        params.put("sku", goodsSn);

        // getViewLifecycleOwner needs a created view, so this must run after onCreateView; onStart
        // satisfies that.
        ApiClient.getCommunityApi().getOutfitSkus(params.createRequestBody())
                .map(ApiResult::getData)
                .flatMap(bean -> {
                    StringBuilder skuBuilder = new StringBuilder();
                    List<String> skus = bean.skus;
                    // Joins SKUs with commas and no trailing comma; ["A","B","C"] gives "A,B,C",
                    // and an empty list gives "" with page_size 0.
                    for (int i = 0; i < skus.size(); i++) {
                        if (i < skus.size() - 1) {
                            skuBuilder.append(skus.get(i)).append(",");
                        } else {
                            skuBuilder.append(skus.get(i));
                        }
                    }
                    RequestParam searchParams = new RequestParam();
                    searchParams.put("goods_sn", skuBuilder.toString());
                    searchParams.put("page", 1);
                    searchParams.put("returnOutOfStock", 1);
                    // Page 1 with page_size equal to the SKU count returns every outfit product in
                    // one page.
                    searchParams.put("page_size", skus.size());
                    return ApiClient.getProductApi().searchProductListBySku(searchParams.createRequestBody());
                }).map(ApiResponse::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.bindLifecycle(getViewLifecycleOwner()))
                .subscribe(new RequestObserver<SearchProductListBySkuResponse>() {

                    @Override
                    public void onSuccess(SearchProductListBySkuResponse bean) {
                        // A null body leaves loaded false and the views unchanged, so the next
                        // onStart tries again.
                        if (bean != null) {
                            loaded = true;
                            if (presenter != null) {
                                presenter.setData(bean.getGoodsList());
                            }
                            // 支持搭配商品的上报
                            reportOutfitProducts(bean.getGoodsList());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An exception thrown inside the chain, for example a null skus list, also
                        // arrives here and is passed to the presenter as a failed load.
                        super.onError(e);
                        if (presenter != null) {
                            presenter.loadFailed(true);
                        }
                    }
                });

        return true;
    }

    @Override
    public boolean isInitCheckNetwork() {
        return OutfitListDefaults.isInitCheckNetwork(this);
    }

    @Override
    public void showNoNetworkView() {
        if (multiStateView != null) {
            multiStateView.showNoNetwork();
        }
    }

    @Override
    public void showContentView() {
        if (multiStateView != null) {
            multiStateView.showContent();
        }
    }

    @Override
    public void showEmptyView() {
        if (multiStateView != null) {
            multiStateView.showEmpty();
        }
    }

    @Override
    public void showErrorView() {
        if (multiStateView != null) {
            multiStateView.showError();
        }
    }

    @Override
    public void showLoadingView() {
        if (multiStateView != null) {
            multiStateView.showLoading();
        }
    }

    /**
     * The id found inside the multi-state view, the error state's button, asks the presenter to
     * retry. The id found on the root view dismisses the sheet; the state-loss variant avoids an
     * exception once state has been saved.
     */
    public final void onClick(View v) {
        VdsAgent.lambdaOnClick(v);
        switch (v.getId()) {
            case 2131362054:
                if (presenter != null) {
                    presenter.retry();
                }
                break;
            case 2131362731:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing arguments leave maxHeight at 0, reviewId and goodsSn null; applyWindowStyle
            // then uses 490 dp and onRequest returns false when goodsSn counts as empty.
            this.maxHeight = arguments.getInt("MAX_HEIGHT", 490);
            this.reviewId = arguments.getString("REVIEW_ID", "");
            this.goodsSn = arguments.getString("GOODS_SN", "");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (loaded) return;
        if (presenter != null) {
            // Runs on every start until a load succeeds, so returning to the screen after a
            // failure or a null response retries.
            presenter.load(19);
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Tapping outside the sheet cancels it.
        Dialog dialog = new Dialog(context, 2131951633);
        dialog.setCanceledOnTouchOutside(true);
        applyWindowStyle(dialog);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_content);
        TextView titleView = view.findViewById(2131364326);
        multiStateView = view.findViewById(R.id.multi_state_view);
        // Registers the custom error layout, so showErrorView displays it and its button can be
        // wired to retry below.
        multiStateView.setViewForState(view.findViewById(R.id.outfit_error_view), MultiStateView.VIEW_STATE_ERROR);
        multiStateView.findViewById(2131362054).setOnClickListener(this::onClick);
        view.findViewById(2131362731).setOnClickListener(this::onClick);
        // Both are created only when missing, so a second view pass reuses the same adapter,
        // presenter and loaded data.
        if (adapter == null) {
            adapter = new OutfitProductAdapter(getActivity(), reviewId);
        }
        if (presenter == null) {
            presenter = new OutfitPresenter<>(recyclerView, adapter, this);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(2131558598, container, false);
            // Consumes every touch that reaches the root itself, so taps on empty parts of the
            // sheet go no further.
            rootView.setOnTouchListener((v, event) -> true);
        }
        return rootView;
    }

    /**
     * Collects the SKU and review id and turns them into the arguments that onCreate reads.
     */
    public static final class OutfitDialogBuilder extends BaseDialogBuilder {

        public String goodsSn, reviewId;

        /**
         * The context parameter is accepted but not stored or passed on.
         */
        public OutfitDialogBuilder(@NonNull Context context, @NonNull FragmentManager manager, @NonNull Class dialogType) {
            super(manager, dialogType);
        }

        @NonNull
        public OutfitDialogBuilder returnSelf() {
            return this;
        }

        @NonNull
        @Override
        public Bundle buildArgs() {
            // Keys must match those read in onCreate; MAX_HEIGHT is not set here.
            Bundle bundle = new Bundle();
            bundle.putString("GOODS_SN", goodsSn);
            bundle.putString("REVIEW_ID", reviewId);
            return bundle;
        }

        @NonNull
        @Override
        public BaseDialogBuilder self() {
            return returnSelf();
        }

        public OutfitDialogBuilder setGoodsSn(String goodsSn) {
            this.goodsSn = goodsSn;
            return returnSelf();
        }

        public OutfitDialogBuilder setReviewId(String reviewId) {
            this.reviewId = reviewId;
            return returnSelf();
        }
    }
}
