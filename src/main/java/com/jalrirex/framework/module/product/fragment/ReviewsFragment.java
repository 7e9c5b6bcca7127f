/*
 * Shows paged product reviews for one goods SN, with a type choice (all or with photos) and a sort
 * choice, plus a sticky filter header that appears once the list scrolls past its first row.
 * requestData posts goods_sn, page, page_size, type and sort; parseReviews, in the map step before
 * observeOn switches to the main thread, turns the response into adapter rows and collects every
 * review photo into picEntries. onSuccess replaces the list on page 1 and appends on later pages.
 * Type and sort changes from the sticky header, the in-list filter bar or ReviewPresenter reset
 * page to 1 and reload. Photo clicks open a viewer with all collected photos and the current
 * paging state.
 */
package com.jalrirex.framework.module.product.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrirex.util.Logger;
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.product.ReviewBean;
import com.jalrirex.bean.product.ReviewSortBean;
import com.jalrirex.bean.response.product.ReviewsResponse;
import com.jalrirex.framework.base.BaseRecyclerViewFragment;
import com.jalrirex.framework.bean.product.ReviewPicViewEntity;
import com.jalrirex.framework.module.product.activity.ProductReviewPhotosViewActivity;
import com.jalrirex.framework.module.product.adapter.ProductReviewsAdapter;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.widget.RotateIndicatorTextView;
import com.jalrirex.R;
import com.jalrirex.bean.community.CommunityListItem;

import app.decoration.FlexibleItemDecoration;
import com.jalrirex.framework.module.product.helper.ReviewPresenter;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.util.AfTracker;
import com.jalrirex.util.DensityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReviewsFragment extends BaseRecyclerViewFragment<ProductReviewsAdapter>
        implements ProductReviewsAdapter.OnPicClickListener, ReviewPresenter.Callback, ProductReviewsAdapter.ReviewActionListener {
    // 类型，0:全部，1：带有图片
    public String type = "0";
    // 全部类型选项
    public TextView allTypeView;
    // 有图类型选项
    public TextView photoTypeView;
    public ReviewPresenter presenter;
    // 排序view
    public RotateIndicatorTextView sortIndicatorView;
    // 当前选择的排序类型
    public ReviewSortBean sortBean;
    // 顶部悬浮吸顶控件
    public ViewGroup headerView;
    // 商品sn
    public String goodsSn;
    // 一共的页数
    public int totalPage = -1;
    // 图片总数
    public int picTotal = 1;
    // 评价图片控件数据实体类
    public ArrayList<ReviewPicViewEntity> picEntries = new ArrayList<>();
    // 是否请求网络
    public boolean isRequesting = false;

    @Override
    public int getLayoutId() {
        return 2131558483;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new CustomLinearLayoutManager(context);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new FlexibleItemDecoration(true, 0, DensityUtils.dp2px(1));
    }

    @Override
    public ProductReviewsAdapter createAdapter() {
        return new ProductReviewsAdapter();
    }

    public final void inflateHeader() {
        // Inflated lazily into rootView, the first time the scroll listener needs it, then reused
        // and only toggled between visible and gone.
        headerView = (ViewGroup) LayoutInflater.from(context).inflate(2131558984, (ViewGroup) rootView, false);
        headerView.setBackgroundColor(Color.WHITE);

        ((ViewGroup) rootView).addView(headerView);

        ConstraintLayout clSortContainer = headerView.findViewById(2131362196);
        allTypeView = headerView.findViewById(2131363823);
        photoTypeView = headerView.findViewById(2131364151);
        sortIndicatorView = headerView.findViewById(2131363963);
        // Syncs the two type options with the adapter's filter type right after inflation, so the
        // header matches a choice made earlier in the in-list bar.
        updateSortSelection();
        allTypeView.setOnClickListener(this::onSortAllClick);
        photoTypeView.setOnClickListener(this::onSortPhotoClick);
        // The header's own sort container is passed on, so the presenter shows the filter from the
        // header rather than from the in-list bar.
        sortIndicatorView.setOnClickListener(view -> onIndicatorClick(clSortContainer, view));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        arguments.getString("productId");
        goodsSn = arguments.getString("goods_sn");
        adapter.setOnPicClickListener(this);
        adapter.setActionListener(this);
        // AF统计进入评价
        AfTracker.getInstance().track("af_enter_comment", "enter comment", goodsSn);
        // 创建评价排序控制器
        presenter = new ReviewPresenter(activity, this);
    }

    @Override
    public void onDestroy() {
        // AF统计退出评价
        AfTracker.getInstance().track("af_exit_comment", "exit comment", goodsSn);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // When the first visible position is above 0, the header is shown, and inflated on first
        // use; at position 0 it is hidden, since the first page begins with its own head rows.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() > 0) {
                    if (headerView == null) {
                        inflateHeader();
                    } else {
                        headerView.setVisibility(View.VISIBLE);
                        // Each visibility change is also reported to VdsAgent, keeping the
                        // analytics SDK's view state in step.
                        VdsAgent.onSetViewVisibility(headerView, View.VISIBLE);
                    }
                } else {
                    if (headerView != null) {
                        headerView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(headerView, View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public boolean requestData() {
        RequestParam param = new RequestParam();
        param.put("goods_sn", goodsSn);
        param.put("page", page);
        param.put("page_size", pageSize);
        param.put("type", type);
        // When no sort has been chosen yet, the fixed value "5" is sent.
        param.put("sort", sortBean != null ? sortBean.getSortType() : "5");

        // 请求评价列表
        ApiClient.productApi().getGoodsReviewList(param.createRequestBody())
                .map(this::parseReviews)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle())
                .subscribe(new RequestObserver<ReviewsResponse>(context, isRequesting) {
                    @Override
                    public void onSuccess(ReviewsResponse response) {
                        if (activity != null && response != null) {
                            List adapterBeans = response.adapterBeans;
                            // Page 1 replaces the list, dropping rows from an earlier type or
                            // sort; later pages are appended.
                            if (page == 1) {
                                adapter.setNewData(adapterBeans);
                            } else {
                                adapter.addData(adapterBeans);
                            }
                            totalPage = response.getTotalPage();
                            picTotal = response.getPicTotal();
                            // The has-more flag is page < totalPage: page 2 of 3 gives true, while
                            // page 3 of 3 gives false and ends loading.
                            finishLoading(false, page < totalPage, true);
                        }
                        // Cleared even when the activity or response is null, so a later reload is
                        // not blocked.
                        isRequesting = false;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        isRequesting = false;
                        onLoadFailed(true);
                    }
                });
        return true;
    }

    /**
     * Page 1 starts with two fixed head rows (types 4100 and 4097, the latter the in-list filter
     * bar); type 4099 is added when there are no reviews, and each review becomes a 4098 row.
     */
    private ReviewsResponse parseReviews(ApiResponse<ReviewsResponse> result) throws Exception {
        ReviewsResponse response = (ReviewsResponse) result.result;
        List<ReviewBean> reviews = response.getReviews();
        List adapterBeans = new ArrayList<>();
        if (response != null) {
            if (response.getCurrentPage() == 1) {
                adapterBeans.add(new CommunityListItem(4100, response));
                adapterBeans.add(new CommunityListItem(4097, ""));
                if (reviews == null || reviews.size() == 0) {
                    adapterBeans.add(new CommunityListItem(4099, ""));
                }
                if (picEntries == null) {
                    picEntries = new ArrayList<>();
                }
                // Clearing here, on page 1 only, restarts the photo list for each new type or
                // sort, and each such page-1 parse also records a view-reviews event.
                picEntries.clear();
                trackViewReviews();
            }
            if (reviews != null) {
                for (ReviewBean bean : reviews) {
                    adapterBeans.add(new CommunityListItem(4098, bean));
                    // Adds one viewer entry per image, each copying the review's content,
                    // attributes and size; a review with 3 images adds 3 entries.
                    if (bean.getImgs() != null && bean.getImgs().size() > 0) {
                        for (ReviewBean.ReviewPicBean picBean : bean.getImgs()) {
                            ReviewPicViewEntity viewEntity = new ReviewPicViewEntity();
                            viewEntity.setOriginPic(picBean.getOriginPic());
                            viewEntity.setContent(bean.getContent());
                            viewEntity.setAttrStrs(bean.getAttrStrs());
                            viewEntity.setReviewSize(bean.getReviewSize());
                            picEntries.add(viewEntity);
                        }
                    }
                }
            }
        }
        response.adapterBeans = adapterBeans;
        return response;
    }

    @Override
    public void onPicClick(View view, String originPic) {
        Intent intent = new Intent(context, ProductReviewPhotosViewActivity.class);
        intent.putExtra("select_pic_url", originPic);
        intent.putExtra("enter_goods_sn", goodsSn);
        // The viewer receives all collected photos plus the current type, sort, page, total page
        // and photo total.
        intent.putParcelableArrayListExtra("review_data", picEntries);
        intent.putExtra("enter_from_type", type);
        intent.putExtra("enter_from_sort_type", sortBean != null ? sortBean.getSortType() : "");
        intent.putExtra("enter_from_page", page);
        intent.putExtra("enter_from_total_page", totalPage);
        intent.putExtra("pic_total_number", picTotal);
        if (getActivity() != null) {
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(android.R.anim.fade_in, 0);
        }
    }

    @Override
    public void onSortChanged(ReviewSortBean bean) {
        Logger.d("当前选择的属性排序方式：" + bean);
        sortBean = bean;
        // Resetting to page 1 makes the response replace the list instead of appending to it.
        page = 1;
        isRequesting = true;
        requestData();
    }

    @Override
    public void onTypeChanged(String type) {
        page = 1;
        this.type = type;
        // Only updates the sticky header when it has already been inflated; otherwise the header
        // syncs itself when it is created.
        updateSortSelection();
        requestData();
    }

    @Override
    public void showFilter(ConstraintLayout layout) {
        presenter.showFilter(layout);
    }

    // 列表内的筛选栏（ProductReviewsAdapter 4097）：排序、类型（0 全部，1 带图）
    @Override
    public void onLayoutChanged(ConstraintLayout mainFiltersLayout) {
        showFilter(mainFiltersLayout);
    }

    @Override
    public void onTabSelected(int filterType) {
        // Sets the adapter's filter type before reloading, because updateSortSelection reads the
        // adapter's value rather than this.type.
        adapter.setSelectedFilter(filterType);
        adapter.setFilterType(String.valueOf(filterType));
        onTypeChanged(String.valueOf(filterType));
    }

    // 评论条目的“更多”：评论内容在本页已全文显示（条目布局不显示该入口）
    @Override
    public void onSortChanged(String content) {
    }

    private void onSortAllClick(View view) {
        VdsAgent.lambdaOnClick(view);
        // Clicking the option that is already selected does nothing, so it causes no duplicate
        // reload.
        if (!allTypeView.isSelected()) {
            adapter.setFilterType("0");
            onTypeChanged("0");
        }
    }

    private void onSortPhotoClick(View view) {
        VdsAgent.lambdaOnClick(view);
        if (!photoTypeView.isSelected()) {
            adapter.setFilterType("1");
            onTypeChanged("1");
        }
    }

    private void onIndicatorClick(ConstraintLayout layout, View v) {
        VdsAgent.lambdaOnClick(v);
        showFilter(layout);
    }

    public final void updateSortSelection() {
        if (headerView != null) {
            // Selection state is read from the adapter's filter type, which both the header and
            // the in-list bar update.
            allTypeView.setSelected("0".equals(adapter.getFilterType()));
            photoTypeView.setSelected("1".equals(adapter.getFilterType()));
        }
    }

    /**
     * 统计查看评论
     */
    public final void trackViewReviews() {
        // getString throws when the fragment is not attached; the catch prints the error, so
        // tracking never interrupts page-1 parsing.
        try {
            String eventName = getString(R.string.af_event_content_view_9r);
            Map<String, Object> values = new HashMap<>();
            values.put("af_content_id", goodsSn);
            values.put("af_content_type", "view reviewpage");
            AfTracker.getInstance().trackEvent(context, eventName, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
