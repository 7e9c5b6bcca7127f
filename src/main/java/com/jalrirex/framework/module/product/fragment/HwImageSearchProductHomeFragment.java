/*
 * Runs a cloud product vision search on one photo and shows the matches as tabbed pages.
 * onViewCreated binds the views, creates the pager adapter and calls loadSearchImage. That call
 * clears the previous results, compresses the image unless told to skip, and hands the file
 * through loadImage to analyseImage, which sends a bitmap to the remote analyzer. On success,
 * products from every result are pooled, reported to the trackers, grouped by the "catName" field
 * of their custom content, and turned into an all-products tab plus the largest categories.
 * Tapping the image opens a crop screen, and its result reruns the search on the cropped file
 * without compression.
 */
package com.jalrirex.framework.module.product.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fz.multistateview.MultiStateView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.productvisionsearch.MLProductVisionSearch;
import com.huawei.hms.mlsdk.productvisionsearch.MLVisionSearchProduct;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.MLRemoteProductVisionSearchAnalyzer;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.MLRemoteProductVisionSearchAnalyzerSetting;
import com.jalrirex.MainApplication;
import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.module.camere.JalrirexImageCropActivity;
import com.jalrirex.framework.module.product.activity.HwImageSearchProductResultActivity;
import com.jalrirex.framework.remote.model.BranchManager;
import com.jalrirex.framework.remote.model.FacebookEventManager;
import com.jalrirex.framework.remote.model.SearchImageManager;
import com.jalrirex.growingio.entity.SourceEntryEvarEntity;

import com.jalrirex.util.AppPaths;
import com.jalrirex.framework.remote.config.BranchEventParams;
import com.jalrirex.framework.remote.config.OrderParams;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.growingio.EventTracker;
import com.jalrirex.util.MenuHelper;
import com.jalrirex.api.AsyncExecutor;
import com.jalrirex.util.AfTracker;
import com.jalrirex.adapter.FragmentTabAdapter;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.util.ClickUtils;
import com.jalrirex.util.FileUtils;
import com.jalrirex.util.LayoutDirectionUtils;
import com.jalrirex.util.LoginChecker;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.StringUtils2;
import com.jalrirex.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HwImageSearchProductHomeFragment extends ZFBaseFragment {

    @BindView(R.id.multi_state_view)
    public MultiStateView multiStateView;
    @BindView(R.id.iv_crop_image)
    public ImageView ivCropImage;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    /**
     * Parallel to tabTitles: index i of both lists describes the same tab, so they are filled and
     * reversed together.
     */
    public ArrayList<HwImageSearchProductsResultFragment> resultFragments = new ArrayList<>();
    public FragmentTabAdapter pagerAdapter;
    public Unbinder unbinder;
    public MenuHelper menuHelper;
    public ArrayList<String> tabTitles = new ArrayList<>();
    public String imagePath;
    public Rect cropRect;

    /**
     * Pool of every product returned by the analyzer for the current search; emptied at the start
     * of each loadSearchImage.
     */
    public ArrayList<MLVisionSearchProduct> allProducts = new ArrayList<>();

    /**
     * Keyed by category name; after buildTabs it also holds the all-products title mapped to
     * allProducts.
     */
    public HashMap<String, ArrayList<MLVisionSearchProduct>> productsByCategory = new HashMap<>();
    /**
     * Set through setResultActivity, and buildTabs calls it directly, so it has to be set before a
     * search succeeds.
     */
    public HwImageSearchProductsResultFragment.SearchCallback searchListener;
    public String productDetailFlag;

    /**
     * Replaced by each analyseImage call, and stopped after success, after failure and in
     * onDestroyView.
     */
    public MLRemoteProductVisionSearchAnalyzer visionAnalyzer;
    /**
     * Runs the file deletion through AsyncExecutor instead of on the calling thread.
     */
    public void clearImageCacheAsync() {
        AsyncExecutor.execute(this::clearCachedImage);
    }

    private void clearCachedImage() {
        File cacheImageFile = new File(AppPaths.Dirs.cacheImagePath);
        if (cacheImageFile.exists()) {
            // The delete runs only when the cache path exists; after it, the same path is passed
            // to FileUtils.scanFile.
            FileUtils.delete(cacheImageFile, true);
            FileUtils.scanFile(context, cacheImageFile);
        }
    }

    @OnClick(R.id.iv_crop_image)
    public void onClick(View v) {
        // Ignores taps that ClickUtils counts as too quick, on top of the debouncing listener
        // installed by the view binding.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_crop_image) {
            startCropActivity();
        }
    }

    /**
     * The retry button on the no-network page reruns the search with compression and the loading
     * page, like the first load.
     */
    private void onRetryClick(View view) {
        loadSearchImage(imagePath, false);
    }

    public final boolean hasCategory(String category) {
        return productsByCategory.containsKey(category);
    }

    public final void addAllProductsTab() {
        HwImageSearchProductsResultFragment f = new HwImageSearchProductsResultFragment();
        Bundle args = new Bundle();
        args.putString("open_product_detail_flag", productDetailFlag);
        f.setArguments(args);
        f.setProducts(allProducts);
        f.setSearchCallback(searchListener);
        resultFragments.add(f);
        tabTitles.add(getString(R.string.all_products));
    }

    /**
     * Products with empty custom content or no catName are skipped, and a JSON error is caught per
     * product, so one bad entry does not stop the rest. Example: catNames "Shoes", "Bags", "Shoes"
     * give {Shoes: [p1, p3], Bags: [p2]}.
     */
    public final void groupProductsByCategory() {
        if (allProducts != null && allProducts.size() > 0) {
            for (MLVisionSearchProduct product : allProducts) {
                String customContent = product.getCustomContent();
                try {
                    if (!StringUtils2.isNotEmpty(customContent)) {
                        continue;
                    }

                    JSONObject jsonObject = new JSONObject(customContent);
                    String categoryName = jsonObject.optString("catName");
                    if (!StringUtils2.isNotEmpty(categoryName)) {
                        continue;
                    }

                    // The first product of a category creates its list, and later ones append to
                    // it, which keeps the analyzer's order inside each category.
                    if (!hasCategory(categoryName)) {
                        ArrayList<MLVisionSearchProduct> productList = new ArrayList<>();
                        productList.add(product);
                        productsByCategory.put(categoryName, productList);
                    } else {
                        productsByCategory.get(categoryName).add(product);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * Flattens the product list of every result into allProducts. An empty result list shows the
     * empty page without reporting a search event.
     */
    private void onAnalyseSuccess(Bitmap originBitmap, List<MLProductVisionSearch> results) {
        if (SizeTipUtils.isNotEmpty(results)) {
            for (MLProductVisionSearch result : results) {
                List<MLVisionSearchProduct> productList = result.getProductList();
                allProducts.addAll(productList);
            }
            onSearchResult(allProducts != null ? allProducts.size() : 0);
        } else {
            if (multiStateView != null) {
                multiStateView.showEmpty();
            }
        }
        // Both the success and failure paths stop the analyzer, recycle the decoded bitmap and
        // dismiss the loading dialog once the task has finished with the frame.
        if (visionAnalyzer != null) {
            visionAnalyzer.stop();
        }

        originBitmap.recycle();

        dismissLoading();
    }

    /**
     * Sends one search to several trackers. The Branch and Facebook calls are wrapped so that an
     * exception there does not skip the source-entry event that follows.
     */
    public final void reportSearchEvent(int searchTotalNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("af_content_type", "no keyword");
        params.put("af_search_page", "pic_search");
        // 自定字段，搜索结果商品数量。
        params.put("af_search_number", String.valueOf(searchTotalNum));
        // 自定义字段。首个入口。
        params.put("af_first_entrance", "search");
        AfTracker.getInstance().trackEvent(MainApplication.getContext(), ResourceUtils.getString(R.string.af_search), params);

        try {
            BranchEventParams searchInfo = new BranchEventParams();
            searchInfo.searchType = "pic_search";
            OrderParams searchParams = new OrderParams();
            // The result count reaches Facebook through OrderParams, while Branch receives only
            // the search type.
            searchParams.searchTotalNum = searchTotalNum;
            BranchManager.getInstance().trackSearch(activity, searchInfo);
            FacebookEventManager.getInstance().logSearch(searchParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SourceEntryEvarEntity sourceEvarEntity = new SourceEntryEvarEntity();
        sourceEvarEntity.firstSourceName = "搜索";
        sourceEvarEntity.goodsSourceType = "搜索相关";
        sourceEvarEntity.goodSourceName = "pic_search";
        EventTracker.getInstance().trackSourceEntry(sourceEvarEntity);
    }

    /**
     * The event is reported even for zero results. Tabs are built only while the fragment is added
     * and its views are bound, because tabLayout is null after unbind.
     */
    public final void onSearchResult(int searchTotalNum) {
        reportSearchEvent(searchTotalNum);

        if (searchTotalNum > 0) {
            if (isAdded() && tabLayout != null) {
                if (multiStateView != null) {
                    multiStateView.showContent();
                }

                // Grouping must come first because buildTabs reads productsByCategory.
                groupProductsByCategory();
                buildTabs();
            }
        } else {
            if (multiStateView != null) {
                multiStateView.showEmpty();
            }
        }
    }

    /**
     * For an exception that is not an MLException, the log keeps errorCode -1 and an empty
     * message. showError("") then falls back to the default error text.
     */
    private void onAnalyseFailure(Bitmap originBitmap, Exception e) {
        int errorCode = -1;
        String errorMessage = "";
        if (e instanceof MLException) {
            MLException mlException = (MLException) e;
            // 错误码
            errorCode = mlException.getErrCode();
            // 错误信息
            errorMessage = mlException.getMessage();
        }

        Logger.error("华为拍照购数据异常>>>errorCode=" + errorCode + ";errorMessage=" + errorMessage);
        showError("");
        if (visionAnalyzer != null) {
            visionAnalyzer.stop();
        }

        originBitmap.recycle();

        dismissLoading();
    }

    public void refreshCurrentPage() {
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            // Guards against a pager position left over after the lists were cleared or rebuilt
            // with fewer tabs.
            if (currentItem < resultFragments.size()) {
                resultFragments.get(currentItem).refresh();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image_search_product_home;
    }

    public void setResultActivity(HwImageSearchProductResultActivity activity) {
        searchListener = activity;
    }

    /**
     * When skipCompress is true (the crop path), the loading page is skipped here and analyseImage
     * shows the loading dialog instead. State is cleared before the path is checked, so an empty
     * path also removes old tabs before the empty page appears.
     */
    public void loadSearchImage(String imagePath, boolean skipCompress) {
        if (!skipCompress) {
            if (multiStateView != null) {
                multiStateView.showLoading();
            }
        }

        if (LoginChecker.isAvailable()) {
            // 2. 清除状态
            allProducts.clear();
            productsByCategory.clear();
            resultFragments.clear();
            tabTitles.clear();
            // pagerAdapter is created in onViewCreated, so this method needs to run after that
            // point.
            pagerAdapter.clear();
            pagerAdapter.notifyDataSetChanged();

            if (StringUtils2.isNotEmpty(imagePath)) {
                // 3. 压缩图片
                if (skipCompress) {
                    loadImage(new File(imagePath), true);
                } else {
                    // Compression completes asynchronously; only its success continues to
                    // loadImage with the compressed file, and an error shows the error page.
                    SearchImageManager.getInstance().compressAndSaveImage(imagePath,
                            new RequestObserver<File>(activity, false) {

                                @Override
                                public void onSuccess(File file) {
                                    Logger.info("SEARCH_IMAGE>>>", "COMPRESS Success");
                                    loadImage(file, false);
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    super.onError(e);
                                    showError("");
                                }
                            });
                }
            } else {
                if (multiStateView != null) {
                    multiStateView.showEmpty();
                }
            }
        } else {
            if (multiStateView != null) {
                multiStateView.showNoNetwork();
            }
        }
    }

    public final void loadImage(File imageFile, boolean skipCompress) {
        // A null or missing file ends the search on the error page without calling the analyzer.
        if (imageFile == null || !imageFile.exists()) {
            showError("");
            return;
        }

        analyseImage(imageFile, skipCompress);
    }

    /**
     * Decodes the whole file into one bitmap shared by both listeners, so whichever listener runs
     * recycles it. The settings cap the results at 100 products.
     */
    public final void analyseImage(File imageFile, boolean skipCompress) {
        // Only the crop path shows the dialog here, because the other path already shows the
        // loading page in loadSearchImage.
        if (skipCompress) {
            showLoading();
        }

        final Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
        // 创建一个云端图像检测分析器
        MLRemoteProductVisionSearchAnalyzerSetting settings = new MLRemoteProductVisionSearchAnalyzerSetting.Factory()
                .setLargestNumOfReturns(100)
                .setProductSetId("acme_products1")
                .setRegion(1004)
                .create();
        visionAnalyzer = MLAnalyzerFactory.getInstance().getRemoteProductVisionSearchAnalyzer(settings);
        // 创建代表图片的 MLFrame 对象
        MLFrame mlFrame = new MLFrame.Creator().setBitmap(bitmap).create();
        Task<List<MLProductVisionSearch>> task = visionAnalyzer.asyncAnalyseFrame(mlFrame);
        task.addOnSuccessListener(results -> onAnalyseSuccess(bitmap, results))
                .addOnFailureListener(e -> onAnalyseFailure(bitmap, e));
    }

    /**
     * Example: Hats 7, Shoes 5, Bags 2 sort by descending size into the tabs All, Hats, Shoes,
     * Bags. With 20 categories, only the 14 largest get a tab, making 15 tabs in all.
     */
    public final void buildTabs() {
        addAllProductsTab();

        List<Map.Entry<String, ArrayList<MLVisionSearchProduct>>> changeList =
                new ArrayList<>(productsByCategory.entrySet());
        Collections.sort(changeList, (e1, e2) ->
                e2.getValue().size() - e1.getValue().size());
        // maximun number
        int maxCount = Math.min(changeList.size(), 14);
        for (int i = 0; i < maxCount; i++) {
            Map.Entry<String, ArrayList<MLVisionSearchProduct>> e = changeList.get(i);
            HwImageSearchProductsResultFragment f = new HwImageSearchProductsResultFragment();
            Bundle args = new Bundle();
            args.putString("open_product_detail_flag", productDetailFlag);
            f.setArguments(args);
            f.setProducts(e.getValue());
            f.setSearchCallback(searchListener);
            resultFragments.add(f);
            tabTitles.add(e.getKey());
            Logger.debug("Map Sort --- >" + e.getKey() + " : " + e.getValue().size());
        }

        // Added after the loop, so the all-products entry is never sorted or given a second tab
        // during this build.
        productsByCategory.put(getString(R.string.all_products), allProducts);

        // Right-to-left layouts list the tabs in reverse order
        if (LayoutDirectionUtils.isRtl()) {
            Collections.reverse(resultFragments);
            Collections.reverse(tabTitles);
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Tabs are shown only when at least one category tab exists beside the all-products tab,
        // and the activity is told either way.
        if (tabTitles.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
            searchListener.onTabsShown();
        } else {
            searchListener.onTabsHidden();
            tabLayout.setVisibility(View.GONE);
        }

        // Up to three tabs share the width; more tabs scroll.
        tabLayout.setTabMode(tabTitles.size() <= 3
                ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);

        appBarLayout.setVisibility(tabTitles.size() > 0 ? View.VISIBLE : View.GONE);
        pagerAdapter.setData(resultFragments, tabTitles);
        pagerAdapter.notifyDataSetChanged();
        // Selects the all-products tab, which sits at index 0, or at the last index after the
        // right-to-left reversal.
        viewPager.setCurrentItem(LayoutDirectionUtils.isRtl()
                ? resultFragments.size() - 1 : 0);
        tabLayout.scrollTo(0, 0);
    }

    public final void showError(String errorMessage) {
        String message = errorMessage;
        // An empty message is replaced by the search_photo_error string.
        if (SizeTipUtils.isEmpty(message)) {
            message = ResourceUtils.getString(R.string.search_photo_error);
        }
        showMessage(message);

        if (multiStateView != null) {
            multiStateView.showError();
        }
    }

    /**
     * Sends the current path and the last crop rectangle. Request code 1 is the one
     * onActivityResult checks.
     */
    public final void startCropActivity() {
        Intent intent = new Intent(getActivity(), JalrirexImageCropActivity.class);
        intent.putExtra("filePath", imagePath);
        intent.putExtra("cropRect", cropRect);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && data != null) {
            String newImagePath = data.getStringExtra("newImagePath");
            // The rectangle is stored even when no new path comes back, and it is sent again on
            // the next crop.
            cropRect = data.getParcelableExtra("cropRect");
            if (StringUtils2.isNotEmpty(newImagePath)) {
                // 加载图片
                ivCropImage.setImageURI(Uri.fromFile(new File(newImagePath)));
                // The cropped file is analysed as it is, without compression.
                loadSearchImage(newImagePath, true);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        menuHelper = new MenuHelper(context);
        menuHelper.setSearchVisible(false);
        menuHelper.setCartVisible(true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            imagePath = arguments.getString("upload_image_file_path", "");
            // Without arguments, imagePath stays null and productDetailFlag stays null.
            productDetailFlag = arguments.getString("open_product_detail_flag",
                    "unknow mediasource");
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before any of the setup below. The Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        //各状态页（本工程的 MultiStateView 不读布局属性，在此给出）
        multiStateView.setEmptyViewResId(getEmptyViewResId());
        multiStateView.setErrorViewResId(getErrorViewResId());
        multiStateView.setLoadingViewResId(getLoadingViewResId());
        multiStateView.setNoNetworkViewResId(R.layout.layout_search_photo_no_network);

        appBarLayout.setVisibility(View.GONE);

        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // The retry button lives in the no-network layout set just above, so that layout must be
        // set first.
        multiStateView.getNoNetworkView()
                .findViewById(R.id.btn_retry_network)
                .setOnClickListener(this::onRetryClick);
        tabLayout.setupWithViewPager(viewPager, true);

        if (StringUtils2.isNotEmpty(imagePath)) {
            ivCropImage.setImageURI(Uri.fromFile(new File(imagePath)));
        }
        // Runs even with an empty path; loadSearchImage then shows the empty page.
        loadSearchImage(imagePath, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the callbacks check multiStateView and
        // tabLayout for null.
        unbinder.unbind();

        // Stops an analysis that may still be pending once the view is gone.
        if (visionAnalyzer != null) {
            visionAnalyzer.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (menuHelper != null) {
            menuHelper.release();
            // Nulled after release, so the release runs only once here.
            menuHelper = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menuHelper.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean processed = menuHelper.onOptionsItemSelected(item);
        return processed;
    }
}
