/*
 * Shows a native promotional page as one flat RecyclerView list built from server-defined
 * components. The first load zips a page-structure request with an async-data request and merges
 * them by component id in mergeInitialResponses. buildAdapterBeans then flattens the result into
 * rows, recording where each component starts, each tab's index and the first 0x0010 header. Later
 * paging, filter and load-more work goes through loadAsyncComponents, which asks only for named
 * components and lets parseAsyncComponents append or replace their goods before the adapter is
 * updated. The navigation helper and sticky container keep the tab strip in step with scrolling by
 * reading the componentPositions and componentIndexes maps filled during the build.
 */
package com.jalrirex.framework.module.geshop.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrirex.MainApplication;
import com.jalrirex.R;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.framework.base.BaseRecyclerViewFragment;
import com.jalrirex.framework.module.geshop.ScrollSpeedLinearLayoutManager;
import com.jalrirex.framework.module.geshop.adapter2.GeShopNativePageAdapter;
import com.jalrirex.framework.module.geshop.entities.AsyncInfoBean;
import com.jalrirex.framework.module.geshop.entities.GeShopComponent;
import com.jalrirex.framework.module.geshop.entities.GeShopFilterData;
import com.jalrirex.framework.module.geshop.entities.GeShopResponse;
import com.jalrirex.framework.module.geshop.entities.PageBean;
import com.jalrirex.framework.module.geshop.sticky.StickyHeadContainer;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.remote.model.BtsManager;

import com.jalrirex.framework.event.EventMessage;
import com.jalrirex.framework.module.geshop.ComponentTypes;
import com.jalrirex.framework.module.geshop.GeShopAdapterBean;
import com.jalrirex.framework.module.geshop.GoodsItemBuilder;
import com.jalrirex.framework.module.geshop.navigation.GeShopNavigationHelper;
import com.jalrirex.framework.module.geshop.navigation.StickyBuilder;
import com.jalrirex.framework.module.geshop.navigation.StickyHelper;
import com.jalrirex.framework.module.geshop.tracking.ExposureTracker;
import com.jalrirex.framework.module.geshop.tracking.PageTrackHelper;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.util.DeviceInfoUtils;
import com.jalrirex.util.ListUtils;
import com.jalrirex.util.Logger;
import com.jalrirex.util.ParseUtil2;
import com.jalrirex.util.RecyclerViewUtils;
import com.jalrirex.util.StringUtils2;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives tab clicks and tab changes from the navigation helper, which registers it as listener
 * in onViewCreated.
 */
public class GeShopNativePageFragment2 extends BaseRecyclerViewFragment<GeShopNativePageAdapter>
        implements GeShopNavigationHelper.OnNavigationListener {

    /**
     * Filled by ButterKnife in onViewCreated and set back to null when the unbinder runs in
     * onDestroyView.
     */
    @BindView(R.id.shc_navigation)
    public StickyHeadContainer shcNavigation;
    public Unbinder unbinder;
    /**
     * Created in onViewCreated; onTabClick and updateRefineState use it without a null check, so
     * they must only run after the view exists.
     */
    public GeShopNavigationHelper navigationHelper;
    /**
     * Built once by createLayoutManager and reused, so onComponentScrolled switches slow scrolling
     * on the same instance the list uses.
     */
    public ScrollSpeedLinearLayoutManager layoutManager;
    /**
     * 应用当前推荐模块的类目id
     */
    public String categoryId;

    /**
     * Sent as refine_id by loadAsyncComponents only when it holds at least one entry;
     * onCategorySelected empties it.
     */
    public HashMap<String, List<String>> refineMap;
    /**
     * 应用当前推荐模块的排序id
     */
    public String sortId;

    public ExposureTracker exposureTracker;

    public String pageTitle;
    /**
     * 页码
     */
    public PageBean pageBean;

    public void setPriceMax(double priceMax) {
        this.priceMax = priceMax;
    }

    public void setPriceMin(double priceMin) {
        this.priceMin = priceMin;
    }

    /**
     * -1 marks an unset bound and resetFilters restores it; loadAsyncComponents sends price_min
     * for any value above -1, so 0 is sent, but sends price_max only when it is above 0.
     */
    public double priceMax = -1, priceMin = -1;

    /**
     * 当前页面的专题ID
     */
    public String specialId;
    /**
     * 当前页面的专题名称
     */
    public String specialTitle;

    /**
     * Set in onCreate by prefixing the trimmed special id with native_topic_, and handed to the
     * adapter as its open-detail flag.
     */
    public String nativeTopicKey;

    /**
     * Set from the 1-based component counter in buildAdapterBeans, so a header that is the first
     * valid component gives 1; it is reset to -1 at the start of each build and stays -1 when no
     * such module appears.
     */
    public int headerIndex = -1;//component_type=0x0010的模块在汇总列表中的位置
    /**
     * Values are the running row count at the moment a 0x0001 or 0x0020 component is reached;
     * onTabClick scrolls there, and a tab id missing here only changes the selection.
     */
    public Map<String, Integer> componentPositions = new HashMap<>();//汇总列表中各component开始显示的位置信息
    /**
     * Filled from the data list of each 0x0004 component, mapping every tab's component_id to its
     * tab index; onScrolled looks up row tags here, and an unknown id yields null.
     */
    public Map<String, Integer> componentIndexes = new HashMap<>();//汇总列表中item的各component_id信息

    /**
     * Set before a tab-driven scroll so onScrolled does not reselect tabs from the rows passing
     * under the sticky bar; the scroll listener clears it once scrolling goes idle.
     */
    public boolean scrollingToComponent = false;

    /**
     * Updated by onTabClick and onTabChanged; getSelectedIndex resolves it through
     * componentIndexes.
     */
    public String currentComponentId;
    /**
     * 操作过程中保留的component对象
     */
    public GeShopComponent currentComponent, selectedComponent, subComponent;
    /**
     * Set by startLoadMore; while true, requestData reloads the header component and its sub
     * component, and parseAsyncComponents appends goods instead of replacing them. The success and
     * error handlers of both requests clear it.
     */
    public boolean loadingMore = false;

    /**
     * Called by the sticky helper with an adapter position; the row's value must be a
     * GeShopComponent. It is kept as selectedComponent so later builds can refresh its refine
     * list, and the row is bound into the sticky header. Null rows are ignored.
     */
    private void onNavigationItemClick(int position) {
        AdapterBean bean = adapter.getItem(position);
        if (bean != null) {
            selectedComponent = ((GeShopComponent) bean.value);
            navigationHelper.bindStickyItem(bean);
        }
    }

    private void scrollToComponentIndex(int index) {
        scrollToPosition(index);
    }

    /**
     * Posting queues the runnable on the list's message queue so it runs after the current
     * callback returns; without a list the base class handles it.
     */
    @Override
    public void runOnView(Runnable runnable) {
        if (recyclerView != null) {
            recyclerView.post(runnable);
        } else {
            super.runOnView(runnable);
        }
    }

    /**
     * Runs on an io thread inside the map step of loadAsyncComponents. Each requested id is
     * matched only against currentComponent, subComponent and the component owning pageBean, so
     * async data for any other id is skipped; only components that received goods contribute rows.
     */
    private ArrayList<AdapterBean> parseAsyncComponents(final String[] componentIdArray, final GeShopResponse response) throws Exception {
        //异步请求返回的component的数据Map
        Map<String, AsyncInfoBean> map = (Map<String, AsyncInfoBean>) response.getResult();
        ArrayList<AdapterBean> beans = new ArrayList<>();
        // A null or empty result map gives an empty list, which the caller still handles as a
        // successful answer.
        if (map != null && map.size() > 0) {
            for (String componentId : componentIdArray) {
                //准备需要操作的数据结构
                AsyncInfoBean value = map.get(componentId);
                //查找component对象
                GeShopComponent component = findComponentById(componentId, currentComponent, subComponent,
                        pageBean == null ? null : pageBean.parent);

                //当前有加载数据时才进
                if (value != null && component != null) {
                    //处理有变化的component的商品项信息(有则追加到汇总列表)
                    if (!ListUtils.isEmpty(value.goods_list)) {
                        // Captured before the goods list changes, so appendGoodsItems gets the
                        // start position from the last build, unaffected by this update.
                        int startPosition = component.position;

                        // Load-more keeps earlier pages and adds the new goods; any other async
                        // refresh swaps the whole list.
                        if (loadingMore) {
                            component.appendGoodsList(value.goods_list);
                        } else {
                            component.replaceGoodsList(value.goods_list);
                        }
                        //根据变化信息中的页码信息更新component数据
                        if (value.hasPagination()) {
                            component.pagination = value.pagination;
                            //如果当前正等待更新数据中包含页面信息,并且页面信息所属的ComponentId与值对应,更新页码信息对象
                            if (pageBean != null && ObjectsCompat.equals(componentId, pageBean.getComponentId())) {
                                pageBean = component.pagination;
                                if (pageBean != null) {
                                    pageBean.parent = component;
                                }
                            }
                        }

                        // toViewType returns Integer.MIN_VALUE for types this page cannot show,
                        // and such components get no rows.
                        int componentType = ComponentTypes.toViewType(component.component_type);
                        if (componentType != Integer.MIN_VALUE) {
                            //增量加载的情况下,需要根据已加载的数据量,动态拼装位置相关字段
                            GoodsItemBuilder.appendGoodsItems(component, pageTitle, specialId, sortId, componentType, startPosition, component.component_id, loadingMore,component.hasPagination(), value.goods_list, beans);
                        }
                    }
                    //数据是全量替换的情况
                    component.setCategoryList(value.category_list);
                    component.setRefineList(value.refine_list);
                    component.setSortList(value.sort_list);
                    // Category, refine and sort lists are replaced even when no goods came back,
                    // and refreshFilterData runs only after all three are set.
                    component.refreshFilterData();
                }
            }
        }
        return beans;
    }

    /**
     * 合并首次返回的数据结构
     */
    private List mergeInitialResponses(final GeShopResponse structureRes,
                                       final GeShopResponse asyncRes) throws Exception {
        // Both responses must succeed and both results must be non-empty; otherwise an empty list
        // goes on and buildAdapterBeans turns it into an empty page.
        if (structureRes != null && structureRes.isSuccess() && asyncRes != null && asyncRes.isSuccess()) {
            List<GeShopComponent> componentList = (List<GeShopComponent>) structureRes.getResult();
            Map<String, AsyncInfoBean> asyncInfo = (Map<String, AsyncInfoBean>) asyncRes.getResult();
            if (componentList != null && componentList.size() > 0 && asyncInfo != null && asyncInfo.size() > 0) {
                //存档异步返回的af打点信息
                if (isRefresh()) {
                    // Tracking parameters arrive under the af_params key and are archived only
                    // when isRefresh() holds.
                    AsyncInfoBean afInfo = asyncInfo.get("af_params");
                    if (afInfo != null) {
                        //存档af数据
                        BtsManager.getInstance().putIncrementalBean(afInfo.getAfParams());
                    }
                }
                //按照返回顺序更新结构数据
                for (GeShopComponent dataBean : componentList) {
                    //查找异步返回数据
                    AsyncInfoBean value = asyncInfo.get(dataBean.component_id);
                    // Components without an async entry keep their structure data unchanged.
                    if (value != null) {
                        //覆盖商品列表与页码信息
                        if (!ListUtils.isEmpty(value.goods_list)) {
                            // Goods and pagination are overwritten only when the async list is
                            // non-empty, so an empty async goods list leaves the structure's goods
                            // in place; tsk_info and the filter lists below are always
                            // overwritten.
                            dataBean.list = value.goods_list;
                            dataBean.pagination = value.pagination;
                        }
                        dataBean.tsk_info = value.tsk_info;
                        dataBean.setCategoryList(value.category_list);
                        dataBean.setRefineList(value.refine_list);
                        dataBean.setSortList(value.sort_list);
                        if (!ListUtils.isEmpty(value.sort_list)) {
                            // The first sort entry is taken as the default and its title shown for
                            // this component.
                            GeShopFilterData defaultSort = value.sort_list.get(0);
                            if (defaultSort != null) {
                                if (navigationHelper != null){
                                    navigationHelper.setSortTitle(dataBean.component_id, defaultSort.item_title);
                                }
                            }
                        }
                    }
                }
                return componentList;
            }
        }
        return new ArrayList();
    }

    /**
     * 保存筛选项并更新筛选状态
     */
    public void setRefineMapAndReload(int mapRes, HashMap<String, List<String>> refineMap) {
        // Stores the map for the next loadAsyncComponents call and redraws the list; no request is
        // started here.
        this.refineMap = refineMap;
        updateRefineState(mapRes);
    }

    /**
     * 更新筛选状态并刷新列表
     */
    public void updateRefineState(int mapRes) {
        // Rebinds every row so the filter bar reflects the new state.
        navigationHelper.updateRefineState(mapRes);
        adapter.notifyDataSetChanged();
    }

    /**
     * A category change drops any refine selection and sort order and resets the navigation
     * filters before recording the new category title; no data request is started here.
     */
    public void onCategorySelected(String componentId, GeShopFilterData filterData) {
        categoryId = filterData.item_id;
        if (refineMap != null) {
            refineMap.clear();
        }
        sortId = null;
        updateRefineState(0);
        if (navigationHelper != null) {
            navigationHelper.reset();
            navigationHelper.setCategoryTitle(componentId, filterData.item_title);
            navigationHelper.refreshFilter(currentComponent);
        }

        //更新header上的"all categories"图片
        if (headerIndex > 1) {
            adapter.notifyItemChanged(headerIndex - 1);
        }
    }

    /**
     * Unlike a category change, a sort change keeps the category and refine selection.
     */
    public void onSortSelected(String componentId, GeShopFilterData filterData) {
        sortId = filterData.item_id;
        if (navigationHelper != null){
            navigationHelper.setSortTitle(componentId, filterData.item_title);
        }
        if (navigationHelper != null) {
            navigationHelper.refreshFilter(currentComponent);
        }
        //更新header上的"all categories"图片
        if (headerIndex > 1) {
            adapter.notifyItemChanged(headerIndex - 1);
        }
    }

    /**
     * Selects the clicked tab, then jumps to the row recorded in componentPositions; a tab without
     * a recorded position only changes the selection. Exposure is tracked before the jump so rows
     * visible now are counted, and the scroll is posted to run after the click handling.
     */
    @Override
    public void onTabClick(GeShopComponent.DataBean dataBean, boolean lastLoadingFrom) {
        if (dataBean == null) {
            return;
        }
        this.currentComponentId = ParseUtil2.parseString(dataBean.component_id);
        // getSelectedIndex returns null when the id has no tab index.
        navigationHelper.selectPosition(getSelectedIndex());
        //跳转到对应组件的起始位置
        int position = ParseUtil2.parseInt(componentPositions.get(currentComponentId), -1);
        if (position >= 0) {
            scrollingToComponent = true;
            if (recyclerView != null && exposureTracker != null) {
                exposureTracker.track(recyclerView);
            }
            runOnView(() -> scrollToComponentIndex(position));
        }
    }

    @Override
    public void onTabChanged(GeShopComponent.DataBean dataBean) {
        this.currentComponentId = ParseUtil2.parseString(dataBean.component_id);
    }

    @Override
    public Integer getSelectedIndex() {
        // Null when currentComponentId has no entry in componentIndexes.
        return componentIndexes.get(currentComponentId);
    }

    @NonNull
    @Override
    public GeShopNativePageAdapter createAdapter() {
        return new GeShopNativePageAdapter();
    }

    /**
     * Chooses among three loads in priority order: a pending load-more of the header component,
     * the next page of the paginated component, then a full first load. Every branch returns true,
     * including the paging branch that skips the request when the component id is empty.
     */
    @Override
    public boolean requestData() {
        //本地正在操作商品列表加载更多的应该优先级最高
        if (loadingMore && currentComponent != null) {
            // The sub component id goes first because loadAsyncComponents falls back to
            // componentIdArray[0] as the key of the goods rows it replaces.
            loadAsyncComponents(currentComponent.getSubComponentId(), currentComponent.component_id);
            return true;
        }
        // Requests the paginated component and, when one is known, the header component, so
        // parseAsyncComponents can refresh the header's filter lists too.
        if (isLoadMore() && pageBean != null) {
            String componentId = pageBean.getComponentId();
            if (StringUtils2.isNotEmpty(componentId)) {
                String scrollingComponent = currentComponent == null ? null : currentComponent.component_id;
                loadAsyncComponents(componentId, scrollingComponent);
            }
            return true;
        }
        // A full load starts unfiltered, so every filter is cleared before the request is built.
        resetFilters();
        //首次进页面,需要拼装完整数据
        RequestParam param = new RequestParam();
        param.setHasData(false);
        param.put("site_code", "zf-app");
        param.put("page_id", specialId);
        param.put("api_version ", "v1");
        param.put("cookie_id", DeviceInfoUtils.getCustomUserId(MainApplication.getApp()));
        param.put("agent","Android");
        param.put("pipeline", AppPreferenceManager.getForeverValueOrDefault("_loc_pipeline", "ZF"));
        param.put("user_group", getUserGroup());
        // zip emits once both requests answer; merging and flattening then run on the io thread,
        // and showComponents runs on the main thread.
        Flowable<? extends GeShopResponse> asyncFlowable = ApiClient.geShopApi().getAsyncInfo(param.createRequestBody());

        //两个请求的结果合并处理
        Flowable.zip(ApiClient.geShopApi().getPageStructure(param.createRequestBody()), asyncFlowable, (structureRes, asyncRes) -> {
            return mergeInitialResponses(structureRes, asyncRes);
        }).map(components -> {
            return buildAdapterBeans((List<GeShopComponent>) components);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle())
                .subscribe(new RequestObserver<List<AdapterBean>>(context, loadingMore) {
                    @Override
                    public void onSuccess(List<AdapterBean> components) {
                        showComponents(components);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed first load clears load-more state and reports the failure to
                        // the base class with true.
                        super.onError(e);
                        loadingMore = false;
                        onRequestFailed(true);
                    }
                });
        return true;
    }

    /**
     * Flattens components into rows with two counters: componentPosition is the running row count,
     * itemPosition a 1-based count of valid components. Example: a 0x0004 tab strip, a 0x0001
     * component, a 0x0008 goods component whose builder adds 3 rows, then a 0x0010 header give row
     * counts 1, 2, 5, 6; the 0x0001 component is recorded at row 1, and headerIndex becomes 4 with
     * the header as currentComponent.
     */
    public final List<AdapterBean> buildAdapterBeans(List<GeShopComponent> componentList) {
        int componentPosition = 0, itemPosition = 0, type;
        String textFilterId = null;
        ArrayList<AdapterBean> beans = new ArrayList<>();
        // Reset before every build, so the header and current component always come from this
        // list.
        headerIndex = -1;
        currentComponent = null;
        if (componentList != null && componentList.size() > 0) {
            for (GeShopComponent component : componentList) {
                // Invalid components and unknown types are skipped without advancing either
                // counter.
                if (!component.isValid()) {
                    continue;
                }
                type = ComponentTypes.toViewType(component.component_type);
                if (type == Integer.MIN_VALUE) {
                    continue;
                }
                itemPosition++;
                component.position = componentPosition;
                // Copies the fresh refine list into the component shown in the sticky header when
                // both share an id, so the pinned copy shows current refine options.
                if (type == 0x0010) {
                    component.refreshFilterData();
                    if (selectedComponent != null && ObjectsCompat.equals(selectedComponent.component_id, component.component_id)) {
                        if (selectedComponent.component_data != null && component.component_data != null){
                            selectedComponent.component_data.refine_list =component.component_data.refine_list;
                        }
                    }
                }
                // A tab strip records each tab's index and stops passing the last 0x0001 id to
                // later goods.
                if (type == 0x0004) {
                    componentPosition++;
                    List<GeShopComponent.DataBean> list = component.getDataList();
                    for (int i = 0, size = list.size(); i < size; i++) {
                        componentIndexes.put(list.get(i).component_id, i);
                    }
                    GeShopAdapterBean<GeShopComponent> bean = new GeShopAdapterBean<>(type, component);
                    bean.setScreenName(pageTitle);
                    bean.setComponentIndex(itemPosition);
                    bean.setSourceName(specialId);
                    bean.setPosition(componentPosition);
                    beans.add(bean);
                    textFilterId = null;
                } else if (type == 0x0008) {
                    //记录当前子页签所属component
                    if (currentComponent != null && ObjectsCompat.equals(component.component_id, currentComponent.getSubComponentId())) {
                        subComponent = component;
                    }
                    // When several goods components paginate, the last one in the list owns
                    // pageBean.
                    if (component.hasPagination()) {
                        pageBean = component.pagination;
                        if (pageBean != null) {
                            pageBean.parent = component;
                        }
                    }
                    // textFilterId carries the id of the nearest preceding 0x0001 component, or
                    // null after a tab strip or any other component; the returned count advances
                    // the row counter.
                    componentPosition += GoodsItemBuilder.appendGoodsItems(component, pageTitle, specialId, sortId, type, componentPosition, textFilterId, true,component.hasPagination(), component.list, beans);
                } else {
                    // Only 0x0001 and 0x0020 components become scroll targets for tab clicks,
                    // keyed by their start row.
                    if (type == 0x0001 || type == 0x0020) {
                        componentPositions.put(component.component_id, componentPosition);
                    }
                    componentPosition++;
                    textFilterId = type == 0x0001 ? component.component_id : null;
                    GeShopAdapterBean<GeShopComponent> bean = new GeShopAdapterBean<>(type, component);
                    bean.setScreenName(pageTitle);//当前展示页面的screenName
                    bean.setComponentIndex(itemPosition);
                    bean.setSourceName(specialId);
                    bean.setPosition(componentPosition);
                    beans.add(bean);
                }
                //记录第一个0x0010模块
                if (headerIndex == -1 && type == 0x0010) {
                    headerIndex = itemPosition;
                    currentComponent = component;
                }
            }
        }
        return beans;
    }

    /**
     * The page count comes from the paginated component when there is one, else 1.
     */
    public final void showComponents(List<AdapterBean> componentList) {
        Logger.d("components>" + componentList);
        setPageData(componentList, pageBean != null ? getPageCount(pageBean.total_count, pageBean.page_size) : 1);
        loadingMore = false;

        // Exposure is tracked only for refresh results, not for load-more pages.
        if (isRefresh()) {
            if (recyclerView != null && exposureTracker != null) {
                exposureTracker.track(recyclerView);
            }
        }
    }

    /**
     * 新用户用户组为0
     * 其他用户用户组为1
     */
    public int getUserGroup() {
        // A missing flag defaults to 1, so users without it get group 0.
        return AppPreferenceManager.getForeverValueOrDefault("_is_new_user", 1) == 1 ? 0 :1 ;
    }

    @Override
    public LinearLayoutManager createLayoutManager() {
        // Created lazily, so repeated calls return the same manager.
        if (layoutManager == null) {
            layoutManager = new ScrollSpeedLinearLayoutManager(context, findViewById(R.id.marquee_view));
        }
        return layoutManager;
    }

    public String getNativeTopicKey() {
        return this.nativeTopicKey;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_native_geshop_page;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle1 = getArguments();
        if (bundle1 != null) {
            // Without arguments specialId stays null; with them a missing id becomes "" and the
            // value is trimmed.
            specialId = bundle1.getString("SPECIAL_ID", "").trim();
            specialTitle = bundle1.getString("SPECIAL_TITLE", "");
        }
        // The adapter receives screen, source and list names once here, before any rows are built.
        pageTitle = getString(R.string.geshop_data_tracking_category_cat_page);
        adapter.setScreenName(pageTitle);
        adapter.setSourceName(specialId);
        adapter.setListSource(specialTitle);
        exposureTracker = new ExposureTracker();
        nativeTopicKey = "native_topic_" + specialId;
        adapter.setOpenDetailFlag(nativeTopicKey);
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View bundle, @Nullable Bundle savedState) {
        super.onViewCreated(bundle, savedState);
        unbinder = ButterKnife.bind(this, bundle);
        this.navigationHelper = new GeShopNavigationHelper(context);
        navigationHelper.setStickyContainer(shcNavigation);
        this.navigationHelper.setOnNavigationListener(this);
        // Throws ClassCastException unless the host activity implements FilterHost.
        this.navigationHelper.setFilterHost((GeShopNavigationHelper.FilterHost) activity);
        adapter.setBindListener(this.navigationHelper);
        // Registers a layout resource with the helper for view types 0x0004 and 0x0010.
        navigationHelper.registerLayout(0x0004, 2131558884);
        navigationHelper.registerLayout(0x0010, 2131558885);
        StickyBuilder stickyBuilder = StickyHelper.builder();
        stickyBuilder.setRecyclerView(recyclerView);
        stickyBuilder.setStickyContainer(shcNavigation);
        stickyBuilder.setOffset(20);
        // Each sticky change hands the adapter position to onNavigationItemClick.
        stickyBuilder.setOnStickyChangeListener(position -> {
            onNavigationItemClick(position);
        });
        stickyBuilder.build();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Any scroll coming to rest ends a tab-driven scroll, letting onScrolled drive
                    // tab selection again.
                    scrollingToComponent = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (scrollingToComponent) {
                    return;
                }
                // Probes the row just below the sticky bar's visible bottom at x = 5, reads its
                // tag as a component id and selects the matching tab; rows without a tag leave the
                // selection alone, and an unknown tag passes null.
                Rect targetRect = new Rect();
                shcNavigation.getLocalVisibleRect(targetRect);
                View view = recyclerView.findChildViewUnder(5, targetRect.bottom);
                if (view != null) {
                    String tag = ParseUtil2.parseString(view.getTag());
                    if (StringUtils2.isNotEmpty(tag)) {
                        Integer position = componentIndexes.get(tag);
                        Logger.d("position>>>" + position + "\ncomponentId:" + tag);
                        runOnView(() -> {
                            if (navigationHelper != null) {
                                navigationHelper.selectPosition(position);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Restarts paging at page 1 and marks load-more so requestData reloads the header and its sub
     * component.
     */
    public void startLoadMore() {
        page = 1;
        loadingMore = true;
        startRequest(17);
    }

    public void onComponentScrolled(int scrollY, int scrollYDiff, GeShopComponent geShopComponent) {
        // Slow scrolling is on only for this jump and is switched off right after it starts.
        layoutManager.setSlowScroll(true);
        scrollToComponentIndex(scrollYDiff);
        layoutManager.setSlowScroll(false);
    }

    public void loadAsyncComponents(String... componentIdArray) {
        // Carries the first load's base parameters plus the active category, sort, price and
        // refine filters and the current page.
        RequestParam param = new RequestParam(false);
        param.setHasData(false);
        param.put("site_code", "zf-app");
        param.put("page_id", specialId);
        param.put("api_version ", "v1");
        param.put("cookie_id", DeviceInfoUtils.getCustomUserId(MainApplication.getApp()));
        param.put("agent", "Android");
        if (StringUtils2.isNotEmpty(categoryId)) {
            param.put("category_id", categoryId);
        }
        if (StringUtils2.isNotEmpty(sortId)) {
            param.put("sort_id", sortId);
        }
        if (priceMin > -1) {
            param.put("price_min", priceMin);
        }
        if (priceMax > 0) {
            param.put("price_max", priceMax);
        }
        if (refineMap != null && refineMap.size() > 0) {
            param.put("refine_id", refineMap);
        }
        param.put("page_size", pageSize);
        param.put("page_no", page);
        param.put("pipeline", AppPreferenceManager.getForeverValueOrDefault("_loc_pipeline", "ZF"));
        param.put("user_group",getUserGroup());
        // With no ids the request is skipped and the base class is told the request finished.
        if (componentIdArray.length == 0){
            finishRequest();
            return;
        }
        // Arrays.toString gives "[a, b]"; cutting the brackets sends "a, b".
        String idList = Arrays.toString(componentIdArray);
        param.put("component_id", idList.substring(1, idList.length() - 1));
        ApiClient.geShopApi().getAsyncInfo(param.createRequestBody())
                .map((response) -> parseAsyncComponents(componentIdArray, response))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle())
                .subscribe(new RequestObserver<List<AdapterBean>>(context, loadingMore) {
                    @Override
                    public void onSuccess(List<AdapterBean> components) {
                        if (components != null) {
                            int itemCount = pageBean != null ? getPageCount(pageBean.total_count, pageBean.page_size) : 1;
                            // On load-more only the affected part is redrawn: the row before the
                            // header, or row 0, and the goods rows under the header, keyed by the
                            // sub component's id or else by the first requested id.
                            if (loadingMore) {
                                //刷新"瀑布流"项
                                adapter.notifyItemChanged(headerIndex > 1 ? headerIndex - 1 : 0);
                                //刷新瀑布流的商品项
                                adapter.replaceComponentItems(headerIndex, subComponent != null ? subComponent.component_id : componentIdArray[0], components);
                                //刷新底下面的分页项
                                setPageData(null, itemCount);
                            } else {
                                setPageData(components, itemCount);
                            }
                            // parseAsyncComponents never returns null, so this runs after every
                            // successful answer.
                            loadingMore = false;
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Unlike the first load, a failure here does not call onRequestFailed.
                        loadingMore = false;
                    }
                });
    }

    /**
     * Returns the first non-null argument whose id equals the target, in argument order, or null
     * when none matches or no sources are given.
     */
    public GeShopComponent findComponentById(String tartgetComponent, GeShopComponent... sourceComponents) {
        for (GeShopComponent sourceComponent : sourceComponents) {
            if (sourceComponent != null && ObjectsCompat.equals(sourceComponent.component_id, tartgetComponent)) {
                return sourceComponent;
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears shcNavigation first; the page's exposure task is queued afterwards.
        unbinder.unbind();
        addTask(PageTrackHelper.createExposureTask(pageTitle, getActivity(), true));
    }

    /**
     * Clears the helper's filters, tells a FilterHost activity to reset its filter indexes, then
     * drops sort, price bounds and category; refineMap is left as it is.
     */
    public final void resetFilters() {
        //清除筛选属性
        if (navigationHelper != null) {
            navigationHelper.reset();
        }
        //重置筛选项索引
        if (activity instanceof GeShopNavigationHelper.FilterHost) {
            ((GeShopNavigationHelper.FilterHost) activity).onFiltersReset();
        }
        sortId = null;
        priceMax = priceMin = -1;
        categoryId = null;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EventMessage event) {
        if (event.code == 63) {
            reload();
        }
    }

    /**
     * True while the last visible row comes before the final item; false when there is no list.
     */
    public boolean canScrollFurther() {
        return recyclerView != null && RecyclerViewUtils.findLastVisiblePosition(recyclerView) < getTotalItemCount() - 1;
    }
}
