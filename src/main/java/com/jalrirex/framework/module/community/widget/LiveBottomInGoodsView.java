/*
 * Bottom panel that shows a live room's goods either as a horizontally snapping detail pager or as
 * a vertical list, with a loading state and a mask view. The detail pager is built in the
 * constructor, but the list adapter is created only on the first switch to list mode. For that
 * reason goods, the trying-on id and click listeners are kept in fields and handed to whichever
 * adapters exist. showLoading hides both lists behind the progress view, and showContent reveals
 * only the list of the current mode.
 */
package com.jalrirex.framework.module.community.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrirex.R;
import com.jalrirex.framework.bean.community.CommunityLiveItemsBean;
import com.jalrirex.framework.module.community.adapter.CommunityListDetailsItemAdapter;
import com.jalrirex.framework.module.community.adapter.LiveBottomInGoodsDetailAdapter;
import com.jalrirex.view.widget.ProgressView;

import com.jalrirex.util.CollectionUtils;
import com.jalrirex.util.DensityUtils;

import java.util.List;

public class LiveBottomInGoodsView extends FrameLayout {
    @BindView(R.id.csRoot)
    public ConstraintLayout csRoot;
    @BindView(R.id.rvBottomInGoodsList)
    public RecyclerView rvBottomInGoodsList;
    @BindView(R.id.rvBottomInGoodsDetail)
    public RecyclerView rvBottomInGoodsDetail;
    @BindView(R.id.tvToggleGoods)
    public TextView tvToggleGoods;
    @BindView(R.id.progressView)
    public ProgressView progressView;
    //遮罩
    @BindView(R.id.viewBg)
    public View viewBg;

    /**
     * False means the detail pager is active; toggleGoods flips it and showContent reads it to
     * decide which list to reveal.
     */
    public boolean listMode;
    public CommunityListDetailsItemAdapter listAdapter;
    public LiveBottomInGoodsDetailAdapter detailAdapter;
    public PopupWindow.OnDismissListener dismissListener;
    public BaseQuickAdapter.OnItemClickListener goodsItemClickListener;
    public BaseQuickAdapter.OnItemChildClickListener goodsItemChildClickListener;
    /**
     * Kept so an adapter created later, such as the lazily built list adapter, starts with the
     * current trying-on id.
     */
    public String tryingOnGoodsId;
    public List<CommunityLiveItemsBean.GoodsBean> goodsBeans;

    public LiveBottomInGoodsView(@NonNull Context context) {
        this(context, null);
    }

    public LiveBottomInGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBottomInGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, then added explicitly with MATCH_PARENT (-1) on both axes.
        // Binding must come before initDetailList, which uses the bound RecyclerView.
        View rootView = inflater.inflate(R.layout.layout_live_bottom_in_goods, this, false);
        ButterKnife.bind(this, rootView);
        addView(rootView, new LayoutParams(-1, -1));
        initDetailList();
    }

    public void setGoodsList(String liveId, List<CommunityLiveItemsBean.GoodsBean> goodsList) {
        goodsBeans = goodsList;
        if (detailAdapter != null) {
            detailAdapter.setNewData(goodsList);
            detailAdapter.setLiveId(liveId);
        }
        // Null until the first switch to list mode; initGoodsList then reads goodsBeans, so data
        // set now is not lost.
        if (listAdapter != null) {
            listAdapter.setNewData(goodsList);
        }
        // The mask follows the data: it is shown for a non-empty list and hidden otherwise, and
        // showLoading also shows it.
        if (CollectionUtils.isNotEmpty(goodsList)) {
            viewBg.setVisibility(VISIBLE);
        } else {
            viewBg.setVisibility(GONE);
        }
    }

    public final void initDetailList() {
        rvBottomInGoodsDetail.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Spacing is 12 dp at the outer edges and 6 dp on each side between items, so neighbours
        // sit 12 dp apart. A single item takes the first-item branch and gets 12 dp on the left
        // and 6 dp on the right.
        int edge = DensityUtils.dpToPx(12);
        rvBottomInGoodsDetail.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int halfDec = edge / 2;
                if (position == 0) {
                    outRect.left = edge;
                    outRect.right = halfDec;
                } else if (position == parent.getAdapter().getItemCount() - 1) {
                    outRect.left = halfDec;
                    outRect.right = edge;
                } else {
                    outRect.left = halfDec;
                    outRect.right = halfDec;
                }
            }
        });
        // At construction goodsBeans and tryingOnGoodsId are still unset, so the adapter starts
        // without data; setGoodsList and setCurrentTryingOnGoodsId fill it later.
        detailAdapter = new LiveBottomInGoodsDetailAdapter(goodsBeans);
        detailAdapter.setEmptyView(R.layout.empty_common_layout, rvBottomInGoodsDetail);
        detailAdapter.setTryingOnId(tryingOnGoodsId);
        detailAdapter.bindToRecyclerView(rvBottomInGoodsDetail);
        // Snaps the horizontal list so one detail card settles at a time.
        new PagerSnapHelper().attachToRecyclerView(rvBottomInGoodsDetail);

    }

    public final void initGoodsList() {
        rvBottomInGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new CommunityListDetailsItemAdapter(false);
        listAdapter.setEmptyView(R.layout.empty_common_layout, rvBottomInGoodsList);
        listAdapter.setTryingOnId(tryingOnGoodsId);
        // Listeners registered before this list existed were only stored; they are attached now.
        if (goodsItemClickListener != null) {
            listAdapter.setOnItemClickListener(goodsItemClickListener);
        }
        if (goodsItemChildClickListener != null) {
            listAdapter.setOnItemChildClickListener(goodsItemChildClickListener);
        }
        listAdapter.setNewData(goodsBeans);
        listAdapter.bindToRecyclerView(rvBottomInGoodsList);
    }

    @OnClick(R.id.ivCloseBottomInGoods)
    public void close() {
        // Only notifies; hiding the panel is left to the listener.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void showLoading() {
        viewBg.setVisibility(VISIBLE);
        progressView.setVisibility(VISIBLE);
        rvBottomInGoodsDetail.setVisibility(GONE);
        rvBottomInGoodsList.setVisibility(GONE);
    }

    public List<CommunityLiveItemsBean.GoodsBean> getGoodsBeanList() {
        return goodsBeans;
    }

    public void setCurrentTryingOnGoodsId(String goodsId) {
        tryingOnGoodsId = goodsId;
        if (listAdapter != null) {
            listAdapter.setTryingOnId(goodsId);
        }
        if (detailAdapter != null) {
            detailAdapter.setTryingOnId(goodsId);
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnGoodsListItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener listener) {
        goodsItemChildClickListener = listener;
        if (listAdapter != null) {
            listAdapter.setOnItemChildClickListener(listener);
        }
    }

    public void setOnGoodsListItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        goodsItemClickListener = listener;
        if (listAdapter != null) {
            listAdapter.setOnItemClickListener(listener);
        }
    }

    @OnClick(R.id.tvToggleGoods)
    public void toggleGoods() {
        boolean progressVisible = progressView.getVisibility() == VISIBLE;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(csRoot);
        // listMode still describes the mode being left; it is flipped after the constraints are
        // applied.
        if (listMode) {
            // While loading, both lists stay hidden and only the mode changes; showContent later
            // reveals the right one.
            if (!progressVisible) {
                constraintSet.setVisibility(R.id.rvBottomInGoodsDetail, VISIBLE);
                constraintSet.setVisibility(R.id.rvBottomInGoodsList, INVISIBLE);
            }
            // The button label and icon name the other mode, the one a tap would switch to.
            tvToggleGoods.setText(R.string.live_product_list);
            tvToggleGoods.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.live_pop_show_goods_list, 0, 0, 0);
        } else {
            if (listAdapter == null) {
                initGoodsList();
            }
            if (!progressVisible) {
                constraintSet.setVisibility(R.id.rvBottomInGoodsDetail, INVISIBLE);
                constraintSet.setVisibility(R.id.rvBottomInGoodsList, VISIBLE);
            }
            tvToggleGoods.setText(R.string.live_product_details);
            tvToggleGoods.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.live_pop_show_goods_detail, 0, 0, 0);
        }
        // Must come before applyTo so the visibility change is animated.
        TransitionManager.beginDelayedTransition(csRoot);
        constraintSet.applyTo(csRoot);
        listMode = !listMode;
    }

    public void showContent() {
        progressView.setVisibility(GONE);
        if (listMode) {
            rvBottomInGoodsList.setVisibility(VISIBLE);
        } else {
            rvBottomInGoodsDetail.setVisibility(VISIBLE);
        }
    }

    // issue 14: 14W —— 直播间（CommunityLiveDetailsFragmentZego）用的两个名字：
    // 商品数据到达时先 reset() 结束加载中（showLoading 的反面），再 setData() 填入商品

    public void setData(String liveId, List<CommunityLiveItemsBean.GoodsBean> goodsList) {
        setGoodsList(liveId, goodsList);
    }

    /**
     * Does not clear data; it only ends the loading state and shows the list for the current mode.
     */
    public void reset() {
        showContent();
    }
}
