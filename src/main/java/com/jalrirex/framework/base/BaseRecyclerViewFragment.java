/*
 * Base fragment for paged list screens. onCreate builds the adapter, the view callbacks wire up
 * the SwipeRefreshLayout, RecyclerView and state view, and the first load starts at the end of
 * onViewCreated. Every load goes through loadData, which records the request type, sets loading
 * and calls requestData, which calls onRefreshData and then onRequestRefresh or loadRemoteData,
 * the hooks that subclasses override. Subclasses report results through setListData, setPagedData,
 * setDataList or onLoadFailed and their many aliases, and all of these end in finishLoading.
 * finishLoading picks the content, empty or error state, settles the load-more footer, and clears
 * loading and the refresh spinner. page grows in onLoadMore and is rolled back whenever an append
 * is refused or fails.
 */
package com.jalrirex.framework.base;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.fz.multistateview.MultiStateView;
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.framework.remote.AutoDisposeHelper;
import com.jalrirex.framework.widget.ListLoadMoreView;
import com.jalrirex.framework.widget.MultiStatusView;
import com.jalrirex.util.LoginChecker;

import java.util.List;

import org.greenrobot.eventbus.EventBus;


@Deprecated
public abstract class BaseRecyclerViewFragment<ADAPTER extends RecyclerView.Adapter> extends ZFBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * 刷新
     */
    protected static final int REQ_TYPE_REFRESH = 17;
    /**
     * Used by reloadData, and by the first load when isAutoLoad is false. It loads without showing
     * the full-page loading state.
     */
    protected static final int REQ_TYPE_FIRST = 18;
    /**
     * The only request type for which loadData shows the loading state view. Visibility changes
     * and the default first load use it.
     */
    protected static final int REQ_TYPE_PAGE = 19;
    /**
     * 追加
     */
    protected static final int REQ_TYPE_APPEND = 20;

    /**
     * Type of the last request loadData accepted. A refused request never changes it. setListData
     * and isLoadMore read it to choose between appending and replacing.
     */
    public int requestType = REQ_TYPE_REFRESH;

    /**
     * 1-based page number. onRefresh and reloadData reset it to 1, and onLoadMore increments it
     * before loading. It is decremented again when an append is refused (already loading, or the
     * login check fails) or reported as failed.
     */
    public int page = 1;
    public int pageSize = 20;

    /**
     * adapter, listAdapter and productAdapter all point to the same instance, which is assigned
     * once in onCreate.
     */
    public ADAPTER adapter;
    public ADAPTER listAdapter;
    /**
     * loading blocks overlapping requests in loadData. loaded becomes true after the first
     * finishLoading, and failed records whether the last load ended in error.
     */
    public boolean loading = false;
    public boolean loaded = false;
    public boolean failed = false;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MultiStateView stateView;
    /** 空数据页（可改提示文字） */
    public MultiStatusView emptyStateView;

    public View floatView;

    /**
     * Returns false only for the subclass whose simple class name matches this string, so renaming
     * that class changes the result. The value is combined with isSwipeEnabled whenever the swipe
     * layout is enabled.
     */
    public boolean isRefreshEnabled() {
        // 社区页面不在本构建中，按类名判断
        return !"OutfitsBorderChildFragment".equals(getClass().getSimpleName());
    }

    /**
     * Scrolls straight to the top and plays the fade-and-shrink hide on the float button. It does
     * nothing when the list is not there.
     */
    private void handleFloatClick(View view) {
        VdsAgent.lambdaOnClick(view);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            animateHide(floatView);
        }
    }

    /**
     * Looks up viewId inside view and makes that child retry through reloadData, which restarts
     * from page 1. A missing view or child is skipped silently.
     */
    @Override
    public final void bindClickListener(@IdRes int viewId, View view) {
        if (view != null) {
            View target = view.findViewById(viewId);
            if (target != null) {
                target.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    reloadData();
                });
            }
        }
    }

    @Override
    public final void bindRetryView(View view) {
        bindClickListener(2131362066, view);
    }

    @Override
    @LayoutRes
    public final int getErrorViewResId() {
        return R.layout.view_page_error;
    }

    @Override
    @LayoutRes
    public final int getLoadingViewResId() {
        return R.layout.view_page_loading;
    }

    @Override
    @LayoutRes
    public int getNoNetworkViewResId() {
        return R.layout.view_page_error;
    }

    @Override
    public final int getStateViewId() {
        return R.id.state_view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @NonNull
    public abstract ADAPTER createAdapter();

    public RecyclerView.ItemDecoration getItemDecoration() {
        return createItemDecoration();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return createLayoutManager();
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new CustomLinearLayoutManager(context);
    }

    /**
     * Returns whether a request is still in flight. loadData uses this to decide whether to keep
     * loading set.
     */
    public boolean requestData() {
        return onRefreshData();
    }

    /** 是否分页加载（上拉加载更多） */
    public boolean isPagingEnabled() {
        return isEnableLoadMore();
    }

    public void setListBackgroundColor(int color) {
        if (recyclerView != null) {
            recyclerView.setBackgroundColor(color);
        }
    }

    public void scrollToPosition(int position) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    /** 没有数据时显示空数据页 */
    public void showEmptyState() {
        showEmptyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loaded = false;
        // The adapter is created once per fragment instance, before any view exists. It survives
        // view recreation and is reattached in onViewCreated.
        adapter = listAdapter = productAdapter = createAdapter();
        if (adapter == null) {
            throw new NullPointerException("RecyclerView adapter can't be null.");
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A root view kept from an earlier onCreateView is reused. A View may have only one
        // parent, so it is detached from its old container first, otherwise adding it again would
        // throw.
        View rootView = getRootView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            int layoutId = getLayoutId();
            if (layoutId != 0) {
                rootView = inflater.inflate(layoutId, container, false);
            }
        }
        // The state view is found by id, or is the root itself, or else a new MultiStatusView is
        // wrapped around the root and becomes the returned root.
        if (rootView != null) {
            stateView = rootView.findViewById(getStateViewId());
            if (stateView == null) {
                if (rootView instanceof MultiStateView) {
                    stateView = ((MultiStateView) rootView);
                } else {
                    stateView = new MultiStatusView(context, rootView);
                    rootView = stateView;
                }
            }
        }
        // emptyStateView is set only when the state view is a MultiStatusView, so it stays null
        // for other MultiStateView types.
        if (stateView instanceof MultiStatusView) {
            emptyStateView = (MultiStatusView) stateView;
        }
        this.rootView = rootView;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling stateView makes the show*View methods no-ops until onCreateView resolves it
        // again.
        stateView = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Lazy first load: it runs when the fragment is shown after its view exists, but only
        // until some load has finished.
        if (getRootView() != null && !loaded && !hidden) {
            loadData(REQ_TYPE_PAGE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Swipe refresh is turned off while paused. onResume turns it back on according to
        // isRefreshEnabled and isSwipeEnabled.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
        }
    }

    @Override
    public final void onRefresh() {
        // page is reset before loadData, so a pull-to-refresh always restarts from page 1. If
        // loadData refuses the request, it clears the spinner shown here.
        showRefreshing();
        page = 1;
        loadData(REQ_TYPE_REFRESH);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean refreshEnabled = isRefreshEnabled() && isSwipeEnabled();
        if (refreshLayout != null) {
            refreshLayout.setEnabled(refreshEnabled);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = findViewById(R.id.ll_refresh);
        // fragment_list（ZFBaseListFragment 所用的布局）中名为 swipeRefreshLayout
        if (refreshLayout == null) refreshLayout = findViewById(R.id.swipeRefreshLayout);
        // recyclerView and mRecyclerView refer to the same view.
        recyclerView = mRecyclerView = findViewById(R.id.recyclerView);
        if (stateView != null) {
            // The empty, error, no-network and loading layouts are set on the state view here. The
            // error and no-network views then get the retry click.
            stateView.setEmptyViewResId(getEmptyViewResId());
            stateView.setErrorViewResId(R.layout.view_page_error);
            stateView.setNoNetworkViewResId(getNoNetworkViewResId());
            stateView.setLoadingViewResId(R.layout.view_page_loading);
            bindRetryView(stateView.getErrorView());
            bindRetryView(stateView.getNoNetworkView());
        }

        floatView = findViewById(R.id.floatButton);

        // Load-more is turned on only when paging is enabled and this is not the community home
        // screen.
        boolean loadMoreEnable = isPagingEnabled() && !isCommunityHome();//禁用CommunityHome的加载更多

        // The load-more module is set up only for adapters that are both a BaseQuickAdapter and a
        // LoadMoreModule. Its listener feeds onLoadMore.
        if (adapter instanceof BaseQuickAdapter && adapter instanceof LoadMoreModule) {
            BaseQuickAdapter<?, ?> quickAdapter = (BaseQuickAdapter) adapter;
            if (loadMoreEnable) {
                BaseLoadMoreModule loadMoreModule = quickAdapter.getLoadMoreModule();
                loadMoreModule.setEnableLoadMore(true);
                loadMoreModule.setLoadMoreView(new ListLoadMoreView());
                loadMoreModule.setOnLoadMoreListener(this::onLoadMore);
            }
        }


        RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
        if (itemDecoration != null && recyclerView != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }

        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            throw new NullPointerException("RecyclerView layout manager can't be empty.");
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }

        boolean refreshEnabled = isRefreshEnabled() && isSwipeEnabled();
        if (refreshLayout != null) {
            refreshLayout.setEnabled(refreshEnabled);
        }

        // The first load runs once the list is fully wired. With isAutoLoad true it uses
        // REQ_TYPE_PAGE and shows the loading view; with false it uses REQ_TYPE_FIRST and keeps
        // the current content visible.
        loadData(isAutoLoad() ? REQ_TYPE_PAGE : REQ_TYPE_FIRST);
        // The float button starts GONE. The hide animation also sets its alpha and scale to 0.
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(floatView, View.GONE);
            floatView.setOnClickListener(this::handleFloatClick);
            animateHide(floatView);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same lazy first load as onHiddenChanged, triggered when this fragment becomes visible to
        // the user.
        if (getRootView() != null && !loaded && isVisibleToUser) {
            loadData(REQ_TYPE_PAGE);
        }
    }


    @Override
    public final void showContentView() {
        if (stateView != null) {
            stateView.setViewState(0);
        }
    }

    public final void showEmptyView() {
        if (stateView != null) {
            stateView.setViewState(2);
        }
    }

    public final void showErrorView() {
        loading = false;
        if (stateView != null) {
            stateView.setViewState(1);
        }
    }

    @Override
    public final void showLoadingView() {
        if (stateView != null) {
            stateView.setViewState(3);
        }
    }

    public void showRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }


    /**
     * 加载失败
     */
    public final void onLoadFailed(boolean isError) {
        // A failed append rolls back the page increment from onLoadMore, so the next load-more
        // asks for the same page again. finishLoading then shows the error view only if the list
        // is empty, and ends load-more.
        if (requestType == REQ_TYPE_APPEND) {
            page--;
        }
        finishLoading(true, false, true);
    }

    /**
     * Acts only once the RecyclerView exists. A null or empty list leaves the adapter data
     * untouched but still finishes the load. Otherwise an APPEND request adds the items and any
     * other type replaces the list.
     */
    public final void setListData(List list, boolean loadMoreEnabled) {
        if (recyclerView != null) {
            recyclerView.stopScroll();
            if (adapter instanceof BaseQuickAdapter) {
                BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
                if (list != null && list.size() > 0) {
                    if (requestType != REQ_TYPE_APPEND) {
                        quickAdapter.setList(list);
                    } else {
                        quickAdapter.addData(list);
                    }
                }
            }
            finishLoading(false, loadMoreEnabled, true);
        }
    }

    public final void finishLoading(boolean isError, boolean loadMoreEnabled, boolean disableRefreshLayout) {
        // The count comes from getData for BaseQuickAdapter, which excludes headers, and from
        // getItemCount for other adapters. For example, an error with 0 items shows the error
        // view, an error with 12 items keeps the content, and 0 items without an error shows the
        // empty state.
        int size;
        if (adapter instanceof BaseQuickAdapter) {
            List data = ((BaseQuickAdapter) adapter).getData();
            size = data != null ? data.size() : 0;
        } else {
            size = adapter != null ? adapter.getItemCount() : 0;
        }
        if (size > 0) {
            showContentView();
        } else {
            if (isError) {
                showErrorView();
            } else {
                showEmptyState();
            }
        }

        if (!isCommunityHome()) {
            if (adapter instanceof LoadMoreModule && adapter instanceof BaseQuickAdapter) {
                BaseQuickAdapter<?, ?> quickAdapter = (BaseQuickAdapter) adapter;
                // loadMoreComplete leaves the footer ready for the next page. loadMoreEnd(true)
                // marks that no pages are left.
                if (loadMoreEnabled) {
                    quickAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    quickAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }
        }

        // loaded is set even on error, so visibility changes do not start another automatic first
        // load.
        loaded = true;
        this.loading = false;
        this.failed = isError;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * @param totalPages 总页数
     */
    public final void setPagedData(List<?> data, int totalPages) {
        // For example, page 2 of 3 keeps load-more on, while page 3 of 3, or totalPages 0, turns
        // it off.
        boolean hasMorePages = page < totalPages;
        setListData(data, hasMorePages);
    }


    public final void onLoadMore() {
        //加载下一页，数据追加到列表
        page++;
        loadData(BaseRecyclerViewFragment.REQ_TYPE_APPEND);
    }

    public final void loadData(int reqType) {
        // A request that arrives while one is running is dropped. The spinner is cleared and an
        // append gives back its page increment.
        if (loading) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            if (reqType == REQ_TYPE_APPEND) {
                page--;
            }
            return;
        }

        // Every screen except the community home needs the login check to pass. On failure the
        // state view is set to state 4 and the request is dropped in the same way as a busy one.
        if (!isCommunityHome()) {
            if (!LoginChecker.check(context, true)) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if(null != stateView){
                    stateView.setViewState(4);
                }
                if (reqType == REQ_TYPE_APPEND) {
                    page--;
                }
                return;
            }
        }

        requestType = reqType;
        loading = true;
        // loading is set before requestData, so a subclass that finishes synchronously through
        // finishLoading turns it back to false. The check below then skips showing the loading
        // view.
        boolean requesting = requestData();
        // requestData() 里已同步结束本次加载（finishLoading）时不再显示加载中
        if (loading) {
            // A requestData that returns false, for example when both hooks keep their defaults,
            // leaves loading false right away.
            loading = requesting;
            if (loading && reqType == REQ_TYPE_PAGE) {
                showLoadingView();
            }
        }
    }

    //清空Adapter数据
    public final void clearAdapterData() {
        // Clears the adapter's backing list in place and notifies the removal after the headers.
        // For example, with 1 header and 5 items this is notifyItemRangeRemoved(1, 5), with the
        // size taken before clear.
        if(adapter instanceof BaseQuickAdapter<?,?>){
            BaseQuickAdapter<?,?> quickAdapter = (BaseQuickAdapter<?, ?>) adapter;
            List<?> data = quickAdapter.getData();
            int size = data.size();
            data.clear();
            adapter.notifyItemRangeRemoved(quickAdapter.getHeaderLayoutCount(), size);
        }
    }

    /**
     * Animates alpha and both scales to 0 over 400 ms. HideOnAnimationEnd then sets the view to
     * GONE.
     */
    public final void animateHide(final View view) {
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0f);
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 0f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 0f);

        final ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvhAlpha, pvhScaleX, pvhScaleY);
        objectAnimator.addListener(new HideOnAnimationEnd(view));
        objectAnimator.setDuration(400).start();
    }

    // 社区首页（不在本构建中）按类名判断
    private boolean isCommunityHome() {
        // Matched by simple class name, so renaming that subclass changes this check.
        return "CommunityHomeFragment".equals(getClass().getSimpleName());
    }

    public final void reloadData() {
        // Restarts from page 1 without showing the full-page loading view.
        page = 1;
        loadData(REQ_TYPE_FIRST);
    }


    // 以下为列表页(如 GeShopNativePageFragment2)所用的分页加载成员

    /**
     * 是否为加载下一页（追加）
     */
    public final boolean isLoadMore() {
        return requestType == REQ_TYPE_APPEND;
    }

    /**
     * 是否为首次加载或刷新
     */
    public final boolean isRefresh() {
        return !isLoadMore();
    }

    /**
     * 按请求类型开始加载
     */
    public final void startRequest(int reqType) {
        loadData(reqType);
    }

    /**
     * 结束本次加载（无新数据）
     */
    public final void finishRequest() {
        finishLoading(false, false, true);
    }

    public final void onRequestFailed(boolean isError) {
        onLoadFailed(isError);
    }

    /**
     * 设置一页数据，totalPages 为总页数
     */
    public final void setPageData(List<?> data, int totalPages) {
        setPagedData(data, totalPages);
    }

    public final int getPageCount(int totalCount, int pageSize) {
        // Ceiling division: 45 items with pageSize 20 gives (45 + 19) / 20 = 3, 40 items gives 2,
        // 0 items gives 0, and a pageSize of 0 or less gives 1.
        return pageSize <= 0 ? 1 : (totalCount + pageSize - 1) / pageSize;
    }

    public final void reload() {
        reloadData();
    }

    public final int getTotalItemCount() {
        return adapter != null ? adapter.getItemCount() : 0;
    }

    /**
     * 在列表视图上执行（视图已创建时排到其消息队列）
     */
    public void runOnView(Runnable runnable) {
        // Once a root view exists, the runnable is queued on that view's message queue. Before
        // that, it runs at once on the caller's thread.
        if (rootView != null) {
            rootView.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * 执行页面的附带任务（如曝光上报）
     */
    public final void addTask(Runnable task) {
        // Runs the task at once on the caller's thread. A null task is ignored.
        if (task != null) {
            task.run();
        }
    }

    /**
     * 请求随页面销毁而结束
     */
    public final <T> AutoDisposeHelper.LifecycleConverter<T> bindLifecycle() {
        return AutoDisposeHelper.bindLifecycle(this);
    }

    /**
     * 是否接收 EventBus 事件（在 onStart/onStop 间注册）
     */
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check stops a second registration of the same subscriber, which
        // EventBus would reject.
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // 只注销 onStart 注册的；ZFBaseFragment 在 onCreate 注册的页面在后台也接收事件（如评论成功后刷新）
        if (registerEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 以下为商品详情页（ProductDetailFragment，另一版本的基类）所用的成员

    public ADAPTER productAdapter;
    public RecyclerView mRecyclerView;

    /**
     * Main-looper handler that passes every message to handleMessage and marks it handled.
     * sendDelayedMessage and removeMessage post to it and cancel from it by the message's what
     * value.
     */
    private final Handler messageHandler = new Handler(Looper.getMainLooper(), msg -> {
        handleMessage(msg);
        return true;
    });

    /** 首次加载时是否显示加载中页面（否则直接请求，页面先显示已有内容） */
    public boolean isAutoLoad() {
        return true;
    }

    /** 请求数据（刷新或加载下一页，见 isRefresh()/isLoadMore()），开始请求时返回 true */
    public boolean onRefreshData() {
        // Short-circuits: loadRemoteData runs only when onRequestRefresh returns false. With both
        // defaults the result is false and no request is counted as running.
        return onRequestRefresh() || loadRemoteData();
    }

    public Context getHostContext() {
        return context;
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /** 宿主页面（提供 Toolbar） */
    public ZFBaseActivity getIToolbarListener() {
        return mBaseActivity;
    }

    public View getContentView() {
        return rootView;
    }

    public final <T> AutoDisposeHelper.LifecycleConverter<T> bindToLifecycle() {
        return bindLifecycle();
    }

    public final <T> AutoDisposeHelper.LifecycleConverter<T> bindUntilDestroy() {
        return bindLifecycle();
    }

    /** 下拉刷新整页 */
    public final void startRefresh() {
        onRefresh();
    }

    public final void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public final void hideLoading() {
        dismissLoading();
    }

    public void showToast(String message) {
        showMessage(message);
    }

    public final void startActivityForResult(Class<?> activityClass, int requestCode) {
        startActivityForResult(new Intent(context, activityClass), requestCode);
    }

    /** 设置列表数据（refresh 时替换，否则追加）并结束本次加载 */
    @SuppressWarnings("unchecked")
    public final void setDataList(boolean refresh, List list, boolean loadMoreEnabled) {
        // The refresh argument, not requestType, chooses between replacing and appending. A null
        // list leaves the data as it is, and finishLoading runs either way.
        if (adapter instanceof BaseQuickAdapter && list != null) {
            if (refresh) {
                ((BaseQuickAdapter) adapter).setList(list);
            } else {
                ((BaseQuickAdapter) adapter).addData(list);
            }
        }
        finishLoading(false, loadMoreEnabled, true);
    }

    /** 结束本次加载（list 为追加的数据，可为 null） */
    public final void loadComplete(List list, boolean loadMoreEnabled) {
        setDataList(false, list, loadMoreEnabled);
    }

    /** 加载前先显示的数据 */
    @SuppressWarnings("unchecked")
    public final void setAdapterData(List list, int page) {
        // Sets page and shows the data without finishing a load, so loading, loaded and the state
        // view stay as they were.
        this.page = page;
        if (adapter instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) adapter).setList(list);
        }
    }

    public void postRunnable(Runnable runnable) {
        runOnView(runnable);
    }

    public void handleMessage(Message msg) {
    }

    public final void sendDelayedMessage(int what, long delayMillis) {
        messageHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final void removeMessage(int what) {
        messageHandler.removeMessages(what);
    }

    // issue 13 / 13p: 帖子详情（CommunityPostDetailItemFragment，另一版本的基类）所用的成员

    public int curPage = 1;

    /** 请求数据（首次加载与刷新），开始请求时返回 true */
    public boolean onRequestRefresh() {
        return false;
    }

    /** 是否可以下拉刷新（isRefreshEnabled 为是否可以刷新数据） */
    public boolean isSwipeEnabled() {
        return true;
    }


    // 以下为社区列表页（CommunityMessagesFragment、FriendsSearchResultFragment，另一版本的基类）所用的成员

    /** 是否上拉加载下一页 */
    public boolean isEnableLoadMore() {
        return true;
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /** 设置整个列表的数据并结束本次加载 */
    public final void setDataList(List list) {
        setDataList(true, list, false);
    }

    public final void showLoadFailed(boolean isError) {
        onLoadFailed(isError);
    }

    /** 列表的最上层视图（置顶帖时让出标题栏的高度） */
    public View getTopView() {
        // Returns the swipe layout when the layout has one, otherwise the RecyclerView.
        return refreshLayout != null ? refreshLayout : recyclerView;
    }

    public final <T> AutoDisposeHelper.LifecycleConverter<T> bindDestroyLifecycle() {
        return bindLifecycle();
    }

    public final void postDelayed(Runnable runnable, long delayMillis) {
        // Unlike runOnView, a delayed runnable is dropped when there is no root view yet.
        if (rootView != null) {
            rootView.postDelayed(runnable, delayMillis);
        }
    }

    /** 刷新本页 */
    public void refresh() {
        onRefresh();
    }

    /** 请求一页数据（page、pageSize），开始请求时返回 true */
    public boolean loadRemoteData() {
        return false;
    }

    /** 一页数据已到，pages 为总页数 */
    public final void onPageLoaded(List<?> data, int pages) {
        setPagedData(data, pages);
    }

    public final void onPageLoadFailed(boolean isError) {
        onLoadFailed(isError);
    }

    public final void handleListData(List<?> data, int pageCount) {
        setPagedData(data, pageCount);
    }

    public final void handleLoadFailed(boolean isError) {
        onLoadFailed(isError);
    }

    public final void setRootBackgroundColor(int color) {
        if (rootView != null) {
            rootView.setBackgroundColor(color);
        }
    }
}
