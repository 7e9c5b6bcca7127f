/*
 * Shows the products of one category in a two-column grid and loads them page by page from the
 * server. requestData loads the BTS parameters once and then calls fetchProducts. fetchProducts
 * builds the request from the filter fields (category, price bounds, sort, attributes and the
 * selected guide word), turns the reply into adapter entities off the main thread, and hands them
 * to the base paged list. The first page also updates the host activity's result count, posts the
 * sub-category navigation event, builds the guide-word tabs and attaches exposure tracking, while
 * every page refreshes the toolbar's share data. The host activity changes the filters through the
 * public fields and setters; product taps open the detail screen and add-cart taps open the
 * attribute dialog, each with tracking.
 */
package com.jalrirex.framework.module.product.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvato.flowlayout.ScrollableTabView;
import com.google.android.gms.analytics.ecommerce.Product;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrirex.R;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.product.AfParamsBean;
import com.jalrirex.bean.product.GrowingGoodsBean;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.bean.product.entitys.CategoryProductAdapterEntity;
import com.jalrirex.bean.product.gsonbean.CategoryBean;
import com.jalrirex.bean.response.BtsResponse;
import com.jalrirex.bean.response.product.ProductsResponse;
import com.jalrirex.framework.base.BaseRecyclerViewFragment;
import com.jalrirex.framework.module.product.activity.CategoryProductActivity;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.framework.module.product.adapter.ProductsCategoryAdapter;
import com.jalrirex.framework.module.product.dialog.AttributeProductDialog;
import com.jalrirex.framework.remote.config.BtsParamsToJalrirexPHP;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.model.BtsManager;
import com.jalrirex.growingio.entity.SourceEntryEvarEntity;

import com.jalrirex.util.ActivityTransitionHelper;
import com.jalrirex.util.PriceTypeUtils;
import com.jalrirex.framework.module.product.helper.ToolbarHelper;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.event.CategoryNavEvent;
import com.jalrirex.framework.module.product.adapter.ProductClickListener;
import app.decoration.GridSpacingItemDecoration;
import com.jalrirex.framework.module.product.helper.ExposureHelper;
import com.jalrirex.framework.module.product.helper.PageStateUtils;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.util.AfTracker;
import com.jalrirex.util.GoodsTracker;
import com.jalrirex.util.ProductTracker;
import com.jalrirex.growingio.EventTracker;
import com.jalrirex.util.ParseUtil2;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.StringUtils2;
import com.valvato.flowlayout.GBTabAdapter;
import com.jalrirex.util.GrowingIOTracker;
import com.jalrirex.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 某个具体分类的商品列表
 */
public class CategoryProductsFragment extends BaseRecyclerViewFragment<ProductsCategoryAdapter>
        implements ProductsCategoryAdapter.ItemClickListener,
        ProductClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Guide-word tab strip. It is only assigned in onViewCreated, so it is null before the view
     * exists, which is why showGuideWords checks it.
     */
    public ScrollableTabView tabView;

    /**
     * Owns the options menu and the share data. It is created in onCreate and set to null in
     * onDestroy, so later callers check it for null first.
     */
    public ToolbarHelper toolbarHelper;
    /**
     * The price bounds use -1 to mean no bound, which is what onCreate gives them by default.
     * fillRequestParams sends price_max only when it is above 0, and price_min only when it is 0
     * or more.
     */
    public double minPrice;
    public double maxPrice;
    public String categoryId;
    /**
     * Sort key. It is sent as order_by, copied onto every entity and passed to the detail screen
     * as SORT.
     */
    public String orderBy;
    public String screenName;
    //分类名称
    public String title;
    /**
     * Attribute filter string, sent as selected_attr_list. setCategoryId clears it.
     */
    public String selectedAttrs;
    //选中的价格区间序号
    public int priceRange;
    //自定义属性
    public HashMap<String, String> refineMap;
    /**
     * Currently selected guide word, or "" when none is selected. onGuideWordClick toggles it.
     */
    public String selectedWord = "";
    /**
     * Sent as is_first_cate = 1 only until the first successful load, after which onSuccess clears
     * it.
     */
    public boolean firstPage = true;
    public String featuring;
    /**
     * Filled once from BtsManager. It is sent as bts_test on every request and handed to the
     * detail screen.
     */
    public ArrayList<BtsParamsToJalrirexPHP> btsParams;
    /**
     * Makes sure the BTS results are requested only on the first call to requestData.
     */
    public boolean btsRequested;
    public ExposureHelper exposureHelper;
    /**
     * Taken from the page 1 response only, then shared by the entities of every later page.
     */
    public AfParamsBean afParams;
    /**
     * Also taken from page 1 only. It feeds add-cart tracking and is passed to BtsManager.
     */
    public AfParamsBean afParamsColor;

    // 选中的引导词，作为搜索关键字
    public String keyword;
    /**
     * Passed to each RequestObserver to decide whether a loading indicator is shown during a
     * fetch.
     */
    public boolean showLoading = false;

    /**
     * Tapping the selected word again clears it, and tapping another word selects that word. For
     * example, with "red" selected, tapping "red" sets the keyword to "" and reloads without one,
     * while tapping "blue" reloads with keyword "blue". The activity is told only when a keyword
     * is now set.
     */
    private void onGuideWordClick(List mGuideWords, View view, int position) {
        String curSelectedKeyWord = (String) mGuideWords.get(position);
        if (!selectedWord.equals(curSelectedKeyWord)) {
            selectedWord = curSelectedKeyWord;
        } else {
            selectedWord = "";
        }
        // Clears the strip's own selection before the reload. showGuideWords then marks
        // selectedWord again on the next first page.
        tabView.resetSelection();
        keyword = StringUtils2.isEmpty(selectedWord) ? "" : selectedWord;

        if (!TextUtils.isEmpty(keyword) && getActivity() instanceof CategoryProductActivity) {
            ((CategoryProductActivity) getActivity()).onGuideWordSelected();
        }
        //刷新列表
        reloadData();
    }

    /**
     * 计算商品所占空间
     */
    private int getSpanSize(GridLayoutManager manager, int position) {
        // View type 0 is a product cell, which fills one of the two grid columns. Any other type
        // fills the whole row, so with a span count of 2 a product returns 1 and anything else
        // returns 2.
        int type = adapter.getItemViewType(position);
        if (type != 0) {
            // 非商品类型占满整行
            return manager.getSpanCount();
        }
        return 1;
    }


    @Override
    @NonNull
    public ProductsCategoryAdapter createAdapter() {
        return new ProductsCategoryAdapter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_category_detail;
    }

    public int getHeaderLayoutId() {
        return R.layout.header_product_category_detail;
    }



    /**
     * Runs inside the Rx map, so it runs on the io thread. A failed result throws, which sends the
     * chain to onError. A success with null data returns an empty ProductsResponse. Otherwise each
     * non-null goods entry is wrapped in a type-0 entity, and the list is stored in adapterBeans;
     * the list is empty when there are no goods.
     */
    private ProductsResponse parseProductsResponse(ApiResult apiResult) throws Exception {
        int minIndex;
        List<AdapterBean> adapterBeans = new ArrayList<>();
        ProductsResponse response = null;
        if (apiResult.isSuccess()) {
            response = (ProductsResponse) apiResult.getData();
            if (response != null) {
                List<ProductBean> productBeans = response.goods_list;
                /**设置 列表转换*/
                if (productBeans != null && productBeans.size() > 0) {
                    // Makes afRank a 1-based rank across all pages. For example, with pageSize 20
                    // and page 3, minIndex is 40 and the first item gets rank 41.
                    minIndex = pageSize * (page - 1);
                    // Only page 1 replaces the af params; later pages keep what page 1 set.
                    if(page == 1){
                        afParams = response.af_params;
                        afParamsColor = response.af_params_color;
                    }

                    if(null != response.child_nav) {
                        // The copy is taken before filterChildNav is applied, so oriChildNav keeps
                        // the unfiltered list, which onSuccess sends along with the filtered one.
                        // This happens only when the page has goods.
                        response.oriChildNav = new ArrayList<>(response.child_nav); // 备份原始子品类数据
                    }
                    PriceTypeUtils.filterChildNav(response.child_nav);

                    for (int i = 0; i < productBeans.size(); i++) {
                        ProductBean itemBean = productBeans.get(i);
                        // Null entries are skipped, but their index still counts toward the ranks
                        // that follow.
                        if (itemBean != null) {
                            CategoryProductAdapterEntity<ProductBean> entity = new CategoryProductAdapterEntity<>(0, itemBean);
                            entity.mScreenName = screenName;
                            entity.afParamsBean = afParams;
                            entity.categoryId = categoryId;
                            entity.orderBy = orderBy;
                            entity.afRank = minIndex + i + 1;
                            adapterBeans.add(entity);
                        }
                    }
                }
                response.adapterBeans = adapterBeans;
                return response;
            }
        }
        // On a success this is reached only when the data was null.
        if (!apiResult.isSuccess()) {
            throw new Exception("category products request failed");
        }
        return new ProductsResponse();
    }

    /**
     * 通知 Activity 当前分类是否有结果
     */
    public final void setActivityRefreshing(boolean isFinished) {
        // mActivity must be a CategoryProductActivity or the cast fails. The only caller passes
        // whether the result count is above 0.
        if(mActivity != null) {
            ((CategoryProductActivity)mActivity).onProductsLoaded(isFinished);
        }
    }

    /**
     * 请求参数
     */
    public final void fillRequestParams(RequestParam param) {
        // Keeps the toolbar's category in step with the one being requested.
        if (toolbarHelper != null) {
            toolbarHelper.setCategoryId(categoryId);
        }

        param.put("cat_id", categoryId);
        param.put("selected_price_num", priceRange);
        param.put("page", page);
        param.put("page_size", pageSize);

        if (StringUtils2.isNotEmpty(keyword)) {
            param.put("keyword", keyword);
        }

        if (StringUtils2.isNotEmpty(orderBy)) {
            param.put("order_by", orderBy);
        }

        if (StringUtils2.isNotEmpty(selectedAttrs)) {
            param.put("selected_attr_list", selectedAttrs);
        }

        // -1, the value for no bound, is left out of the request.
        if (maxPrice > 0) {
            param.put("price_max", maxPrice);
        }

        if (minPrice >= 0) {
            param.put("price_min", minPrice);
        }

        if (SizeTipUtils.isNotEmpty(featuring)) {
            param.put("featuring", featuring);
        }

        if(SizeTipUtils.hasItems(btsParams)) {
            param.put("bts_test", btsParams);
        }
        // Only the first request after creation sends 1.
        param.put("is_first_cate", firstPage ? 1 : 0);
    }

    /**
     * 获取商品列表
     */
    public final void fetchProducts() {
        RequestParam param = new RequestParam();
        // page and pageSize come from the base list and are read at this moment, so they must
        // already point at the page wanted.
        fillRequestParams(param);

        // map comes before observeOn, so parsing runs on the io thread. Any exception it throws
        // ends up in onError.
        ApiClient.getProductApi()
                .getCategoryProducts(param.createRequestBody())
                .map(this::parseProductsResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())//绑定View，在destroy时自动关闭
                .subscribe(new RequestObserver<ProductsResponse>(getContext(), showLoading) {

                    @Override
                    public void onSuccess(ProductsResponse response) {
                        //加载数据
                        List<String> guideWords = null;
                        List<AdapterBean> adapterBeans = null;
                        // Falls back to a single page when there is no response, so paging stops.
                        int maxPages = 1;
                        if (response != null) {
                            guideWords = response.getGuideWords();
                            adapterBeans = response.adapterBeans;
                            maxPages = response.total_page;
                        }
                        // An empty result is tracked together with the current refine map and
                        // sort.
                        if (response == null || !response.hasGoods()) {
                            GoodsTracker.trackNoResult("category_" + categoryId, refineMap, orderBy);
                        }
                        // Passes the entities and total_page to the base paged list.
                        setPagedData(adapterBeans, maxPages);
                        firstPage = false;
                        // Result count, sub-category navigation, guide words and exposure are
                        // handled on the first page only.
                        if (page == 1) {
                            updateResultCount(response);///跟新结果数控件
                            if (response != null) {
                                List<CategoryBean> oriSubNav = response.child_nav;
                                if (SizeTipUtils.hasItems(oriSubNav)) {
                                    //子品类bean
                                    CategoryBean curderBean = null;
                                    for (CategoryBean cateBean : oriSubNav) {
                                        // ObjectsCompat.equals copes with a null categoryId.
                                        // curderBean stays null when the current category is not
                                        // in the list.
                                        if (ObjectsCompat.equals(categoryId, cateBean.getCatId())) {
                                            curderBean = cateBean;
                                            break;
                                        }
                                    }
                                    //发送事件
                                    postEvent(new CategoryNavEvent(oriSubNav, response.oriChildNav, curderBean));
                                }
                                //是否有结果
                                setActivityRefreshing(response.getResultCount() > 0);
                            }
                            BtsManager.getInstance().putIncrementalBean(afParamsColor);
                            if (response != null) {
                                BtsManager.getInstance().putIncrementalBean(response.guideWordsBts);
                            }
                            showGuideWords(guideWords);
                            ((ProductsCategoryAdapter) adapter).setCompact(guideWords != null && guideWords.size() > 0);

                            // Exposure tracking is attached only once the first page is in the
                            // list.
                            if (exposureHelper != null && recyclerView != null) {
                                exposureHelper.attachTo(recyclerView);
                            }
                        }

                        // Share data is refreshed on every page, not just the first.
                        updateActionBar(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request or a parse failure is reported to the base list here.
                        onLoadFailed(true);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Stops the pull-to-refresh spinner.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public boolean requestData() {
        // Always returns true, so the base list treats every call as having started a load.
        boolean canLoadMore = true;
        if (!btsRequested) {
            btsRequested = true;
            // Both success and error go on to fetchProducts, so a failed BTS load only means no
            // bts_test parameter is sent.
            BtsManager.getInstance().loadRangeResults(this, "category_list_page_android", new RequestObserver<Map<String, BtsResponse.BtsResultData>>() {
                @Override
                public void onSuccess(Map<String, BtsResponse.BtsResultData> stringBtsResultDataMap) {
                    btsParams = BtsManager.getInstance().toParamsList(stringBtsResultDataMap);
                    fetchProducts();
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    fetchProducts();
                }
            });
        } else {
            fetchProducts();
        }
        return canLoadMore;
    }

    @Override
    public void onItemClick(View view, AdapterBean bean) {
        // value is expected to hold a ProductBean, which is how parseProductsResponse builds every
        // entity.
        ProductBean item = (ProductBean) bean.value;
        if (item != null) {
            trackProductClick(item);
            trackProductDetail(item);
            trackGrowingGoods(item);
            GoodsTracker.trackGoodsClick(item.getGoodsSn(), categoryId, null, null);

            SourceEntryEvarEntity sourceEntryEvar = new SourceEntryEvarEntity();
            sourceEntryEvar.goodsSourceType =  "推荐相关";
            sourceEntryEvar.goodSourceName = "category_" + categoryId;
            EventTracker.getInstance().setSourceEntry(sourceEntryEvar);

            //跳转到详情页
            Intent intent = new Intent(mActivity, ProductDetailActivity.class);
            intent.putExtra("productId", item.getGoodsId());
            intent.putExtra("title", item.getGoodsTitle());
            intent.putExtra("goods_sn", item.getGoodsSn());
            intent.putExtra("gaScreenName", screenName);
            intent.putExtra("productImg", item.getGoodsImg());
            intent.putExtra("open_product_detail_flag", "category_" + categoryId);
            intent.putExtra("_af_params_key", afParams);
            intent.putExtra("SORT", orderBy);
            // The cast assumes the bean was built by parseProductsResponse, which is where afRank
            // comes from.
            CategoryProductAdapterEntity adapterEntity = (CategoryProductAdapterEntity) bean;
            intent.putExtra("af_rank", adapterEntity.afRank);
            intent.putParcelableArrayListExtra("bts_params_to_php", btsParams);
            // Animates the product image into the detail screen as a shared element.
            ActivityTransitionHelper.startActivityWithTransition(mActivity, intent,
                    view.findViewById(R.id.iv_product_info), R.string.label_product_info_share);
        }
    }

    /**
     * google Analytics
     */
    public final void trackProductClick(ProductBean bean) {
        try {
            // google analytics： 点击商品
            Product product = new Product();
            product.setId(bean.getGoodsSn());
            product.setName(bean.getGoodsTitle());
            product.setCategory(bean.getCatName());
            // The position is always reported as 1, whatever the item's real place in the list.
            product.setPosition(1);
            Logger.debug("点击搜索或分类列表中的商品,goods id:" + bean.getGoodsId() + ",title:" + bean.getGoodsTitle() + ",screenName:" + screenName + ",cat_name:" + bean.getCatName());
            ProductTracker.getInstance().trackProductClick(mContext, screenName, product);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GrowingIO 商品事件
     */
    public final void trackGrowingGoods(ProductBean bean) {
        if (bean != null) {
            GrowingGoodsBean growingGoods = new GrowingGoodsBean();
            growingGoods.setCategoryId(bean.getCatId());
            growingGoods.setGoodsId(bean.getGoodsId());
            growingGoods.setGoodsName(bean.getGoodsTitle());
            growingGoods.setGoodsSn(bean.getGoodsSn());
            growingGoods.setBrand("");
            growingGoods.setPrice(bean.getShopPrice());
            growingGoods.setSaleType(ResourceUtils.getString(R.string.label_growingio_sale));
            EventTracker.getInstance().trackGoods(true, growingGoods);
        }
    }

    /**
     * productDetail
     */
    public final void trackProductDetail(ProductBean bean) {
        // bean must be non-null; onItemClick checks this before calling.
        GrowingIOTracker.trackGoodsDetail(mContext, screenName, bean.getCatName(), bean.getGoodsTitle(), bean.getGoodsSn(), bean.getShopPrice(), "Product Detail", bean.getGoodsSn());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two columns, which matches the full-row span that getSpanSize returns.
        return new GridLayoutManager(mContext, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridSpacingItemDecoration(0);
    }

    public void showGuideWords(List<String> mGuideWords) {
        if (tabView != null) {
            // A null or empty list hides the strip and turns compact mode off.
            boolean showGuideWords = (mGuideWords != null) && (mGuideWords.size() > 0);
            int visibility = showGuideWords ? View.VISIBLE : View.GONE;
            tabView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(tabView, visibility);
            if(showGuideWords) {
                ((ProductsCategoryAdapter)adapter).setCompact(true);
            } else {
                ((ProductsCategoryAdapter)adapter).setCompact(false);
            }
            if (showGuideWords) {
                tabView.setSelectedWords(selectedWord);
                // Keeps the selected word visible even when the server's list lacks it. The word
                // is inserted at the front of the list passed in, so the tabs and the click
                // positions both include it.
                if(StringUtils2.isNotEmpty(selectedWord) && !mGuideWords.contains(selectedWord)) {
                    mGuideWords.add(0, selectedWord);
                }
                tabView.setAdapter(new GBTabAdapter<String>(mGuideWords) {
                    @Override
                    public View createTabView(ViewGroup viewGroup, int index, String name) {
                        View v = LayoutInflater.from(mContext).inflate(R.layout.item_product_guidewords, viewGroup, false);
                        TextView viewById = v.findViewById(R.id.tv_guideword_search);
                        viewById.setText(name);
                        return v;
                    }
                });

                // The listener uses this same list, so a tab position maps to the word shown at
                // that position.
                tabView.setOnTabItemClickListener((view, position) ->
                {
                    onGuideWordClick(mGuideWords, view, position);
                });
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        exposureHelper = new ExposureHelper();
        //初始化intent
        Bundle args = getArguments();
        // getArguments must not be null here, because no check is made.
        categoryId = args.getString("categoryId");
        featuring = args.getString("featuring", "");
        orderBy = args.getString("SORT");
        priceRange = args.getInt("priceRange");
        selectedAttrs = args.getString("REFINE");

        // A missing or unparsable value becomes -1, which means no bound.
        maxPrice = ParseUtil2.parseFloat(args.getString("MAX_PRICE", "-1"), -1f).floatValue();
        minPrice = ParseUtil2.parseFloat(args.getString("MIN_PRICE", "-1"), -1f).floatValue();
        title = args.getString("title");
        // The screen name is used by every tracker and also as the adapter tag.
        screenName = "Cat - " + title;
        toolbarHelper = new ToolbarHelper(mActivity, true, "category_" + categoryId);
        toolbarHelper.setShowCart(false);

        //google analytics
        ProductTracker.getInstance().trackScreenView(getActivity(), screenName, null);
        //GrowingIO
        GrowingIOTracker.GrowingEventBuilder builder = GrowingIOTracker.builder(getActivity());
        builder.setPageName(screenName);
        builder.setScreenName(screenName);
        builder.send();

        adapter.setProductClickListener(this);
        adapter.setClickListener(this);
        adapter.setTag(screenName);
        // BaseQuickAdapter starts loading more this many items before the end. For example,
        // pageSize 20 starts the next load 10 items from the end.
        adapter.setPreLoadNumber(pageSize / 2);
        // Lets the grid ask getSpanSize how wide each position is.
        adapter.setSpanSizeLookup((manager, position) -> getSpanSize(manager, position));
        adapter.setOnItemChildClickListener(this);
        toolbarHelper.setPageType("ProductList");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // tv_header must exist in the layout, or the following line throws.
        TextView tv = (TextView) findViewById(R.id.tv_header);
        tv.setText(ResourceUtils.getFormatString(R.string.product_category_title, title));

        tabView = (ScrollableTabView) findViewById(R.id.layout_guideword_search);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        toolbarHelper.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Instrumentation hooks wrap the toolbar's own handling of the menu item.
        VdsAgent.onOptionsItemSelected(this, item);
        boolean handled = toolbarHelper.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //采集推荐数据
        postEvent(PageStateUtils.createExposureEvent(screenName, getActivity(), true));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (toolbarHelper != null) {
            toolbarHelper.onDestroy();
            // Set to null so that later calls to updateActionBar or fillRequestParams skip the
            // toolbar.
            toolbarHelper = null;
        }
    }

    /**
     * 跟新结果数控件
     *
     * @param response
     */
    public final void updateResultCount(ProductsResponse response) {
        String totalResult = "";
        if (mActivity != null) {
            if (response != null) {
                String s = mActivity.getResources().getString(R.string.results);
                int t = response.getResultCount();
                // The count is capped for display. For example, 123456 shows as "99999+ " followed
                // by the results label, and 42 as "42 " followed by the label. A null response
                // sends "" to the activity.
                totalResult = (t > 99999) ? "99999+" : "" + t;
                totalResult = String.format("%s " + s, totalResult);
            }
            ((CategoryProductActivity) mActivity).setResultCount(totalResult);
        }
    }

    /**
     * 更新类别信息如标题和分享链接
     *
     * @param response 产品响应
     */
    public void updateActionBar(ProductsResponse response) {
        //类别信息
        if (toolbarHelper != null) {
            toolbarHelper.setShareTitle(title);
            toolbarHelper.setShareDeepLink("shopapp://action?actiontype=2&name=" + title + "&url=" + categoryId);
            toolbarHelper.setShareText(getString(R.string.share_sharethis, title));

            //分享图片
            if (response != null) {
                // The share image is the first product of this page, if the page has one.
                List<ProductBean> productBeans = response.getGoodsList();
                ProductBean productBean = null;
                if (productBeans != null && productBeans.size() > 0) {
                    productBean = productBeans.get(0);
                }
                if (productBean != null) {
                    toolbarHelper.setShareImage(productBean.getGoodsImg());
                }
                toolbarHelper.setShareUrl(response.getShareUrl());
                toolbarHelper.setCopyLink(response.getShareUrl());
            }
            toolbarHelper.setShareSource("category_" + categoryId);
        }
    }

    /**
     * 加入购物车
     */
    @Override
    public void onAddToCart(View targetView, ProductBean goods) {
        // Builds the add-cart tracking event with the category, goods, sort and the page 1 colour
        // params.
        Map afParamsMap = new HashMap<>();
        afParamsMap.put("af_inner_mediasource", "category_" + categoryId);
        afParamsMap.put("af_content_id", goods.getGoodsSn());
        afParamsMap.put("af_sort", orderBy);
        afParamsMap.put("af_changed_size_or_color", "1");
        PriceTypeUtils.putAfParams(afParamsMap, afParamsColor);
        AfTracker.getInstance().trackEvent(mActivity, getString(R.string.screen_name_cat), afParamsMap);
    }

    public String getKeyword() {
        return keyword;
    }

    public void setCategoryId(String categoryId) {
        // Changing the category drops the attribute string. refineMap is left as it is.
        this.categoryId = categoryId;
        this.selectedAttrs = "";
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setRefineFilters(String refine, HashMap<String, String> map) {
        this.selectedAttrs = refine;
        this.refineMap = map;
    }

    public void scrollToTop() {
        try {
            // Exceptions, such as one raised before the list exists, are swallowed.
            recyclerView.scrollToPosition(0);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * click add cart handler
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the add-cart view is handled; other child clicks are ignored.
        if (view.getId() == R.id.add_cart) {
            AdapterBean bean = (AdapterBean) adapter.getItem(position);
            if (bean != null) {
                ProductBean goodsBean = (ProductBean) bean.value;
                if (goodsBean != null) {
                    AttributeProductDialog.Builder builder = AttributeProductDialog.with(mContext);
                    builder.setProductId(goodsBean.getGoodsId());
                    builder.setPageName("category_list");
                    builder.setPriceType(ParseUtil2.parseInt(goodsBean.getPriceType(), 0));
                    builder.setProductImage(goodsBean.getGoodsImg());
                    builder.setMarketPriceText(goodsBean.getMarketPrice());
                    builder.setShopPrice(goodsBean.getPromotePrice());
                    builder.setScreenName(screenName);
                    builder.setOpenDetailFlag("category_" + categoryId);
                    // setProductClickListener returns a more general builder type, so the result
                    // is cast back to keep chaining.
                    AttributeProductDialog.Builder listenerBuilder = (AttributeProductDialog.Builder) builder.setProductClickListener(this);
                    listenerBuilder.setShopPrice(goodsBean.getShopPrice());
                    listenerBuilder.setShowFindRelated(false);
                    listenerBuilder.setRunAddToCartAnimation(false);
                    listenerBuilder.show();
                }
            }
        }
    }
}
