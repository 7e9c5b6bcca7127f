/*
 * Shows the products matched by an image search, or by a find-similar request, in a two-column
 * paged grid. The full list of matching goods numbers arrives in the fragment arguments.
 * requestBtsThenLoad fetches one BTS plan, then loadSearchPage sends the current page's goods
 * numbers as a comma-separated request, and onSearchProductsLoaded may add a count header before
 * handing the page to setPagedData. Tapping an item opens ProductDetailActivity, and the heart
 * icon adds or removes a favorite, with selectedPosition carrying the tapped row into the async
 * result callbacks. Favorite changes are broadcast as CollectEvent, events from other sources
 * reload the current page, and a scroll listener reports direction flips to the host.
 */
package com.jalrirex.framework.module.product.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.analytics.ecommerce.Product;
import com.jalrirex.R;
import com.jalrirex.adapter.product.ImageSearchProductsResultAdapter;
import com.jalrirex.bean.product.GrowingGoodsBean;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.bean.response.BtsResponse;
import com.jalrirex.bean.response.product.SearchProductListBySkuResponse;
import com.jalrirex.bean.response.product.UploadProductSearchImageResponse;
import com.jalrirex.bean.response.user.DeleteFavoriteResponse;
import com.jalrirex.framework.base.BaseRecyclerViewFragment;
import com.jalrirex.framework.bean.cart.AddOrCancelResponse;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.framework.module.product.activity.SimilarProductActivity;
import com.jalrirex.framework.remote.config.BtsParamsToJalrirexPHP;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.model.BtsManager;
import com.jalrirex.framework.remote.model.FavoriteManager;
import com.jalrirex.framework.remote.model.LoginManager;

import com.jalrirex.growingio.EventTracker;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.ApiResponse;
import app.decoration.SpaceItemDecoration;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.framework.event.CollectEvent;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.util.AfTracker;
import com.jalrirex.util.GaEcommerceTracker;
import com.jalrirex.util.GoodsTracker;
import com.jalrirex.util.ActivityTransitionHelper;
import com.jalrirex.util.PriceTypeUtils;
import com.jalrirex.util.ValidationUtils;
import com.jalrirex.util.ParseUtil2;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.StringUtils2;
import com.jalrirex.util.ToastUtils;
import com.jalrirex.util.GrowingIOTracker;
import com.jalrirex.util.GrowingIOTracker.GrowingEventBuilder;
import com.jalrirex.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageSearchProductsResultFragment extends BaseRecyclerViewFragment<ImageSearchProductsResultAdapter> {
    public int pageEnterType = 0;//0显示上传图片的结果页面，1显示寻找相似商品的结果页面
    /**
     * Set once in onCreate and reused as the screen name for every analytics event and as the
     * gaScreenName extra for the detail page.
     */
    public String screenName;
    /**
     * Read from the arguments, with a fixed fallback text, and forwarded both to the detail page
     * and to the AfTracker impression event.
     */
    public String mediaSource;
    public int selectedPosition;
    /**
     * When true, the adapter is given the total result count and the first page gets a header row
     * of item type 1000.
     */
    public boolean showNumber = false;
    /**
     * Recomputed on every loadSearchPage from the full result size and pageSize, and passed to
     * setPagedData so the base class knows when paging ends.
     */
    public int totalPages = 1;
    /**
     * The complete image-search result taken from the arguments. It is paged locally: each request
     * sends only the goods numbers for the current page's slice.
     */
    public ArrayList<UploadProductSearchImageResponse.ProductSearchData> searchProducts;
    /**
     * Holds one plan built from the BTS result. It stays null if the BTS call failed or returned
     * null, and then no bts_test parameter is sent.
     */
    public ArrayList<BtsParamsToJalrirexPHP> btsParams;
    /**
     * Set to true on the first call and not cleared in this class, so later calls skip the BTS
     * request and go straight to loadSearchPage.
     */
    public boolean isRequesting;//标记bts是否已请求过

    /*控制搜索图标显示和隐藏的滚动参数*/
    public int scrollDistance = 0;
    /**
     * True while scrolling is in the state that counts positive dy, false while it counts negative
     * dy. It starts true, so the first flip needs downward content movement.
     */
    public boolean scrollingUp = true;
    /**
     * Set by the host. While it is null the scroll listener returns early and tracks no distance.
     */
    public ScrollActionListener scrollActionListener;

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return getLayoutRes();
    }

    public int getLayoutRes() {
        return 2131558632;
    }

    @Override
    public boolean requestData() {
        // Every load, including the first page and later pages, goes through the BTS step, which
        // only hits the network once.
        return requestBtsThenLoad();
    }

    public boolean requestBtsThenLoad() {
        if(!isRequesting){
            isRequesting = true;
            // Success and error both end in loadSearchPage, so the product page loads even when
            // the BTS lookup fails. It loads without bts_test in that case.
            BtsManager.getInstance().loadBtsResult(ImageSearchProductsResultFragment.this, "anproductphoto", new RequestObserver<BtsResponse.BtsResultData>() {
                @Override
                public void onSuccess(BtsResponse.BtsResultData rs) {
                    if(rs != null){
                        btsParams = new ArrayList<>(1);
                        btsParams.add(new BtsParamsToJalrirexPHP(rs.getPlancode(), rs.getPolicy()));
                    }
                    loadSearchPage();
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    loadSearchPage();
                }
            });
        }else{
            loadSearchPage();
        }

        // Always returns true, whichever branch ran.
        return true;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two spans per row. getSpanSize lets the header and the load-more row span both.
        return new GridLayoutManager(mContext, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return createItemDecoration();
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        // Returns a decoration only when the list has none yet. That way repeated calls during
        // view setup do not stack extra spacing.
        return (recyclerView.getItemDecorationCount() == 0) ? new SpaceItemDecoration(0) :  null;
    }

    @Override
    @NonNull
    public ImageSearchProductsResultAdapter createAdapter() {
        return new ImageSearchProductsResultAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            // Missing keys fall back to the defaults given here. Without arguments at all,
            // searchProducts stays null and loadSearchPage shows an empty page.
            pageEnterType = bundle.getInt("page_enter", 0);
            searchProducts = bundle.getParcelableArrayList("groupData");
            mediaSource = bundle.getString("open_product_detail_flag", "unknow mediasource");
            showNumber = bundle.getBoolean("IS_SHOW_NUM", false);
        }
        // Paging starts from 1. loadSearchPage turns page into a slice of searchProducts.
        page = 1;
        screenName = "Search - ImageSearch";
        GaEcommerceTracker.getInstance().sendScreenView(mActivity, screenName, null);
        GrowingEventBuilder pageBuilder = GrowingIOTracker.newPage(mActivity);
        pageBuilder.setPageName(screenName);
        pageBuilder.setPageTitle(screenName);
        pageBuilder.sendPageView();
        // The lambdas forward the adapter callbacks to the private handlers below. getSpanSize
        // depends on the layout manager being a GridLayoutManager.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> getSpanSize(gridLayoutManager, position));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = (TextView) findViewById(R.id.title_name);
        title.setText(ResourceUtils.getString(R.string.image_search_result_title));
        // Adds the scroll listener once each time the view is created.
        addScrollListener();
    }

    /*给recyclerview添加监听器,便于宿主页面控制图片搜索图标的显示和隐藏*/
    public final void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(scrollActionListener == null){
                    return;
                }
                // The threshold is checked before this callback's dy is added, so a crossing is
                // reported on the next scroll callback. For example, with scrollingUp true, dy 15
                // then 10 gives a distance of 25, and the third callback sends 4098 and resets the
                // distance to 0.
                if (scrollDistance > 20 && scrollingUp){
                    scrollingUp = false;
                    scrollActionListener.onScrollAction(4098);
                    scrollDistance = 0;
                } else if (scrollDistance < -20 && !scrollingUp){
                    scrollingUp = true;
                    scrollActionListener.onScrollAction(4099);
                    scrollDistance = 0;
                }
                //只累计与当前状态方向一致的滑动距离
                boolean stateChanged = (scrollingUp && dy > 0) || (!scrollingUp && dy < 0);
                if (stateChanged) {
                    scrollDistance += dy;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectMessage(CollectEvent event) {
        //非本页发出的收藏事件，需要重新调用接口获取相关数据
        if(!"PRODUCTS_RESULT_FRAGMENT".equals(event.source)) {
            requestBtsThenLoad();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can return null for a position outside the data, such as the load-more row.
        ProductBean data = this.adapter.getItem(position);
        //1000为头部类型
        if((data == null) || (data.getItemType() == 1000)) {
            return;
        }

        //Google统计
        trackProductClick(data);
        trackProductDetailClick(data);
        sendGrowingEvent(true, data);

        // The goods-click source tag depends on which activity hosts this fragment, not on
        // pageEnterType.
        if(getActivity() instanceof SimilarProductActivity) {
            GoodsTracker.trackGoodsClick(data.getGoodsSn(), "unline_similar_page", null);
        }else{
            GoodsTracker.trackGoodsClick(data.getGoodsSn(), "picSearchResult", null);
        }

        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
        intent.putExtra("productId",  data.getGoodsId());
        intent.putExtra("title", data.getGoodsTitle());
        intent.putExtra("goods_sn", data.getGoodsSn());
        intent.putExtra("_goods_cat_key", data.getGoodsCatKey());
        intent.putExtra("gaScreenName", screenName);
        intent.putExtra("productImg", data.getGoodsImg());
        intent.putExtra("open_product_detail_flag", mediaSource);
        // btsParams may be null here when the BTS lookup failed or gave no result.
        intent.putParcelableArrayListExtra("bts_params_to_php", btsParams);
        // The product image view in the tapped row is the shared element of the transition, keyed
        // by the transition_product_image string.
        ActivityTransitionHelper.startActivityWithTransition(mActivity, intent, view.findViewById(R.id.sdv_product_img), R.string.transition_product_image);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_favorite:
                toggleFavorite(position);
                break;
        }
    }

    public void toggleFavorite(int position) {
        // Only the latest tapped position is kept. Both result callbacks read it from this field
        // rather than taking it as a parameter.
        selectedPosition = position;
        final ProductBean bean = adapter.getItem(position);
        if (bean == null){
            return;
        }
        // An isCollect of 1 means the item is already a favorite, so the tap removes it. Any other
        // value adds it.
        if(bean.getIsCollect() == 1){
            //取消收藏
            Logger.debug("删除收藏");
            final RequestObserver<ApiResult<DeleteFavoriteResponse>> observer = new RequestObserver<ApiResult<DeleteFavoriteResponse>>(mContext) {
                @Override
                public void onSuccess(ApiResult<DeleteFavoriteResponse> data) {
                    // The result callback runs only when the response reports success and carries
                    // data. Otherwise nothing updates, and this observer adds no failure toast of
                    // its own.
                    if (data.isSuccess(true)) {
                        DeleteFavoriteResponse response = data.getData();
                        if (response != null) {
                            onDeleteFavoriteResult(response, bean.getGoodsSn());
                        }
                    }
                }
            };
            FavoriteManager.getInstance().removeFavorite("search_image_result_channel", bean.getGoodsId(), observer);
        }else{
            //添加收藏
            Logger.debug("添加收藏");
            final RequestObserver<ApiResult<AddOrCancelResponse>> observer = new RequestObserver<ApiResult<AddOrCancelResponse>>(mContext) {
                @Override
                public void onSuccess(ApiResult<AddOrCancelResponse> data) {
                    if (data.isSuccess(true)) {
                        AddOrCancelResponse response = data.getData();
                        if (response != null) {
                            onAddFavoriteResult(response);
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    // Only the add path shows a toast when the request throws. The remove path
                    // falls back to the default onError.
                    showToast(R.string.add_to_wishlist_failed);
                }
            };
            FavoriteManager.getInstance().addFavorite("search_image_result_channel", bean.getGoodsId(), observer);
        }
    }

    //收藏结果回调
    public void onAddFavoriteResult(@NonNull AddOrCancelResponse response) {
        Logger.debug("添加收藏成功");
        // The position is copied and the field reset first, so the rest of this method works on
        // the copy.
        int position = selectedPosition;
        selectedPosition = 0;
        if(response != null){
            AddOrCancelResponse.FavoriteResult bean = response.getResult();
            if(ValidationUtils.isNotNull(bean)){
                if (StringUtils2.isNotEmpty(bean.getToken())){
                    // A non-empty token in the result replaces the stored login token before the
                    // status is checked.
                    LoginManager.getInstance().updateToken( bean.getToken());
                }

                if (response.getStatus() == 0) {
                    showToast(R.string.add_to_wishlist_success);
                    // Tagged with this fragment's source so onCollectMessage here ignores it,
                    // while other screens listening for CollectEvent can refresh.
                    postEvent(new CollectEvent("PRODUCTS_RESULT_FRAGMENT", 23));
                    String goods_sn = bean.getGoodsSn();
                    String cat_name = bean.getCatName();
                    final ProductBean data = adapter.getItem(position);
                    if (data != null) {
                        String goods_id = bean.getGoodsId();
                        // The flag is set only if the row still holds the same goods id as the
                        // result. This guards against the list having changed while the request
                        // was in flight.
                        if (data.getGoodsId().equals(goods_id)) {
                            data.setIsCollect(1);
                        }
                    }

                    //AppsFlyer统计
                    Map<String, Object> eventValues = new HashMap<>();
                    eventValues.put("af_content_id", goods_sn);
                    eventValues.put("af_price", bean.getPrice());
                    eventValues.put("af_content_type", "product");
                    eventValues.put("af_content_category", cat_name);
                    eventValues.put("af_currency", "USD");
                    eventValues.put("af_inner_mediasource", "pic search");
                    AfTracker.getInstance().trackEvent(mContext, ResourceUtils.getString(R.string.af_add_to_wishlist), eventValues);
                    Logger.debug("onAddToFavoriteSuccess,goods_sn:" + goods_sn);
                    //growingIo统计
                    GrowingEventBuilder eventBuilder = GrowingIOTracker.newEvent(mContext);
                    eventBuilder.setEventName("add_to_wishlist");
                    eventBuilder.setQuantity(1);
                    eventBuilder.setItemCategory(cat_name);
                    eventBuilder.setItemName(bean.getGoodsTitle());
                    eventBuilder.setItemId(goods_sn);
                    eventBuilder.setValue(ParseUtil2.parseDouble(bean.getPrice()));
                    eventBuilder.setPrice(ParseUtil2.parseDouble(bean.getPrice()));
                    eventBuilder.setCurrency("USD");
                    eventBuilder.sendEvent();
                    // Redraws the heart icon for the row whose flag changed.
                    adapter.notifyDataSetChanged();
                }else {
                    ToastUtils.showText(mContext, response.getMsg());
                }
                return;
            }
        }
        // Reached when the result bean is missing. A response with a bean returns above, whatever
        // its status.
        showToast(R.string.request_failed_try_again);
    }

    //取消收藏结果回调
    public void onDeleteFavoriteResult(@NonNull DeleteFavoriteResponse response, String goodsSn) {
        try {
            if (response.getError() == 0) {
                // Reads selectedPosition directly. It is reset only after the adapter refresh, so
                // the row is found before the field is cleared.
                final ProductBean data = adapter.getItem(selectedPosition);
                if (data != null) {
                    data.setIsCollect(0);
                }
                postEvent(new CollectEvent("PRODUCTS_RESULT_FRAGMENT", 22));

            } else {
                // 提示取消收藏失败
                ToastUtils.showText(mContext, response.getMsg());
            }
            // Runs on failure as well as success, and any exception in this block is caught and
            // printed.
            adapter.notifyDataSetChanged();
            selectedPosition = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param position 当前条目位置
     * @return 加载更多和头部占满一行, 普通商品占一格
     */
    private int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        int size;

        /*position等于getItemCount()时为加载更多视图*/
        if (position == adapter.getItemCount()) {
            /*加载更多占满一行*/
            size = gridLayoutManager.getSpanCount();
        } else if (adapter.getItemViewType(position) == 1000){
            size = gridLayoutManager.getSpanCount(); //让头部占满一行
        } else {
            size = 1;//普通商品占一格
        }

        return size;
    }

    /**
     * 按当前页码从图片搜索结果中取出商品编号，请求对应的商品详情数据。
     */
    public final void loadSearchPage(){
        // An empty or missing result list clears the grid with zero pages and skips the network
        // request.
        if((searchProducts == null) || (searchProducts.size() <= 0)){
            setPagedData(null, 0);//没有商品：显示空页
            return;
        }

        Logger.debug("获取产品详情数据 allSearchProducts=" + searchProducts.size());
        final int allCount = searchProducts.size();
        // The count shown in the header is the whole result size, not the size of the current
        // page.
        adapter.setCount(showNumber ? allCount : 0);
        totalPages = PriceTypeUtils.getPageCount(allCount, pageSize);
        Logger.debug("totalPage==" + totalPages+ ",currentPage=" + page);
        // Example with 25 results and pageSize 10: page 2 gives endIndex 20, which is below 25, so
        // startIndex is 10 and endIndex is 19. Page 3 gives endIndex 30, so startIndex is 20 and
        // endIndex is clamped to 24.
        int endIndex = page * pageSize;
        // When page is beyond totalPages, no request is sent and setPagedData is not called.
        if (page <= totalPages) {
            // load page
            RequestParam requestParam = new RequestParam();
            requestParam.put("page", page);
            requestParam.put("page_size", pageSize);
            StringBuffer buffer=new StringBuffer();
            int startIndex ;
            //当剩余数量小于每次单个请求的数量时使用剩余数量作为参数去请求
            if(endIndex < allCount){
                startIndex = (endIndex - pageSize);
                endIndex = endIndex - 1;
            }else{
                startIndex = (page - 1) * pageSize;
                endIndex = allCount - 1;
            }

            // endIndex is inclusive here. A comma separates each goods number except the last, for
            // example "A,B,C".
            for (int i = startIndex; i <= endIndex; i++) {
                if (i < endIndex) {
                    buffer.append(searchProducts.get(i).getGoodsSn());
                    buffer.append(",");
                } else {
                    buffer.append(searchProducts.get(i).getGoodsSn());
                }
            }
            requestParam.put("goods_sn", buffer.toString());
            if(SizeTipUtils.isNotEmpty(btsParams)) {
                requestParam.put("bts_test", btsParams);
            }
            ApiClient.getProductApi().searchProductListBySku(requestParam.createRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new RequestObserver<ApiResponse<SearchProductListBySkuResponse>>() {

                        @Override
                        public void onSuccess(ApiResponse<SearchProductListBySkuResponse> rs) {
                            onSearchProductsLoaded(rs.result);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            // A failed page request goes to the base class failure handling.
                            // setPagedData is not called for it.
                            onLoadFailed(true);
                        }
                    });
        }
    }

    public void onSearchProductsLoaded(SearchProductListBySkuResponse response) {
        List<ProductBean> resources = null;
        if(response != null) {
            resources = response.getGoodsList();
            if(resources != null && resources.size() > 0) {
                // The header row is added only on page 1, so it appears once at the top. The
                // trackers below that skip type 1000 leave it out of their goods lists.
                if(page == 1 && showNumber){
                    resources.add(0, new ProductBean(1000));
                }

                // Repeats the count set in loadSearchPage, this time using the live searchProducts
                // size.
                if(showNumber){
                    adapter.setCount(searchProducts.size());
                }else{
                    adapter.setCount(0);
                }
                trackAppsFlyerItems(resources);
                trackProductImpressions(resources);
                trackItemListView(resources);
                for (ProductBean productBean : resources){
                    // Each loaded product is sent as an exposure event (isClick false).
                    // onItemClick sends the click variant.
                    sendGrowingEvent(false, productBean);
                }
                if(pageEnterType == 1){
                    trackFindSimilar(resources);
                }
            }
        }
        // Runs for null and empty responses too, so the base class always receives the page result
        // and totalPages.
        setPagedData(resources, totalPages);
    }

    //拼接商品编号用于找相似统计
    public final void trackFindSimilar(List<ProductBean> list) {
        StringBuilder goodsIdsBuilder = new StringBuilder();
        for(int i = 0; i < list.size(); i++) {
            ProductBean bean = list.get(i);
            // Header rows carry no goods number, so they are left out of the joined list.
            if(bean.getItemType() == 1000) {
                continue;
            }
            goodsIdsBuilder.append(bean.getGoodsSn());
            if (i < list.size() - 1) {
                goodsIdsBuilder.append(",");
            }
        }

        //AppsFlyer统计
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put("af_content_id", goodsIdsBuilder);
        eventValues.put("af_content_type", "findsimilar");
        AfTracker.getInstance().trackEvent(mContext, ResourceUtils.getString(R.string.af_find_similar), eventValues);
    }

    public final void sendGrowingEvent(boolean isClick, ProductBean bean) {
        //growingIo统计
        if(bean != null) {
            GrowingGoodsBean goodsBean = new GrowingGoodsBean();
            goodsBean.setGoodsCatKey(bean.getGoodsCatKey());
            goodsBean.setGoodsId(bean.getGoodsId());
            goodsBean.setGoodsTitle(bean.getGoodsTitle());
            goodsBean.setGoodsSn(bean.getGoodsSn());
            goodsBean.setCatName("");
            goodsBean.setMarketPrice(bean.getMarketPrice());
            goodsBean.setPageName(ResourceUtils.getString(R.string.image_search_page_name));
            goodsBean.setSourceType("Image Search");
            goodsBean.setSourceName("Image Search");
            // The result count is the whole image-search result size, or "0" when there is none.
            goodsBean.setResultCount(searchProducts != null ? String.valueOf(searchProducts.size()) : "0");
            EventTracker.getInstance().trackGoods(isClick, goodsBean);
        }
    }

    public final void trackProductDetailClick(ProductBean data) {
        //GrowingIO统计商品点击
        try {
            GrowingEventBuilder goodsBuilder = GrowingIOTracker.newEvent(mContext);
            goodsBuilder.setScreenName(screenName);
            GrowingEventBuilder productBuilder = GrowingIOTracker.newItem();
            productBuilder.setItemCategory(data.getCatName());
            productBuilder.setItemName(data.getGoodsTitle());
            productBuilder.setItemId(data.getGoodsSn());
            productBuilder.setCurrency("USD");
            // Any exception while building or sending the event is caught and printed, so tracking
            // cannot stop the detail page from opening.
            productBuilder.setPrice(data.getPrice());
            goodsBuilder.setItem(productBuilder.build());
            goodsBuilder.setContentType("Product Detail");
            goodsBuilder.setItemId(data.getGoodsSn());
            goodsBuilder.setEventName("select_content");
            goodsBuilder.sendEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void trackItemListView(List<ProductBean> list) {
        //GrowingIO统计商品列表曝光
        try {
            List growingItems = new ArrayList<>();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    ProductBean bean = list.get(i);
                    GrowingEventBuilder productBuilder = GrowingIOTracker.newItem();
                    productBuilder.setItemCategory(bean.getCatName());
                    productBuilder.setItemName(bean.getGoodsTitle());
                    productBuilder.setItemId(bean.getGoodsSn());
                    // Index is 1-based within the list passed in, so it starts again at 1 for each
                    // loaded page.
                    productBuilder.setIndex(i + 1);
                    productBuilder.setCurrency("USD");
                    productBuilder.setPrice(bean.getPrice());
                    growingItems.add(productBuilder.build());
                }
            }
            GrowingEventBuilder goodsBuilder = GrowingIOTracker.newEvent(mContext);
            goodsBuilder.setEventName("view_item_list");
            goodsBuilder.setScreenName(screenName);
            goodsBuilder.setItems(growingItems);
            goodsBuilder.sendEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Google Analytics 统计打点
    public final void trackProductClick(ProductBean su) {
        try {
            Product product = new Product();
            product.setId(su.getGoodsSn());
            product.setName(su.getGoodsTitle());
            product.setCategory(su.getCatName());
            // The click is always reported at position 1, whatever the row's place in the grid.
            product.setPosition(1);

            Logger.debug( "点击搜索或分类列表中的商品,goods id:" + su.getGoodsId() + ",title:" + su.getGoodsTitle() + ",screenName:" + screenName + ",cat_name:" + su.getCatName());
            GaEcommerceTracker.getInstance().sendProductClick(mContext, screenName, product);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void trackProductImpressions(List<ProductBean> list) {
        try {
            List<Product> products=new ArrayList<>();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    ProductBean result = list.get(i);
                    Product product = new Product();
                    product.setId(result.getGoodsSn());
                    product.setName(result.getGoodsTitle());
                    product.setCategory(result.getCatName());
                    // Positions are 1-based within the current page's list, not across all loaded
                    // pages.
                    product.setPosition(i + 1);
                    products.add(product);
                }
            }
            GaEcommerceTracker.getInstance().sendProductImpressions(mContext,screenName,products);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void trackAppsFlyerItems(List<ProductBean> list) {
        if (list != null) {
            try {
                StringBuilder builder = new StringBuilder();
                List<Map> items = new ArrayList<>();
                for(int i = 0; i < list.size(); i++) {
                    ProductBean bean = list.get(i);
                    // Header rows are skipped, so only real products become item maps and goods
                    // numbers.
                    if(bean.getItemType() == 1000) {
                        continue;
                    }
                    builder.append(bean.getGoodsSn());
                    builder.append(",");
                    Map item = new HashMap<>();
                    PriceTypeUtils.putAfParams(item, bean.getAfParams());
                    item.put(ResourceUtils.getString(R.string.af_screen_name), screenName);
                    items.add(item);
                }
                // Removes the trailing comma left by the loop. For example, "A,B," becomes "A,B".
                String content_id = builder.toString().substring(0, builder.toString().length() - 1);

                Map<String, Object> eventValues = new HashMap<>();
                eventValues.put("af_content_id", content_id);
                eventValues.put("af_inner_mediasource", mediaSource);
                AfTracker.getInstance().trackEventWithItems(mContext, ResourceUtils.getString(R.string.af_impression), eventValues, items);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The host receives 4098 when the scroll state flips away from scrollingUp and 4099 when it
     * flips back.
     */
    public interface ScrollActionListener {
        void onScrollAction(int action);
    }
}
