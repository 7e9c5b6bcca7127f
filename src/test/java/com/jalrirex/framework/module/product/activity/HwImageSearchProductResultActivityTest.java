package com.jalrirex.framework.module.product.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fz.multistateview.MultiStateView;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.mlsdk.productvisionsearch.MLProductVisionSearch;
import com.huawei.hms.mlsdk.productvisionsearch.MLVisionSearchProduct;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.MLRemoteProductVisionSearchAnalyzer;
import com.jalrirex.R;
import com.jalrirex.framework.module.camere.JalrirexImageCropActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import server.StandInBackEnd;

/**
 * 以图搜图：拍照或相册选出的图片打开结果页，华为识别出的商品按分类分标签、按 SKU 列出；裁剪后按新图片重新搜索；
 * 识别失败时提示并显示出错页，没有识别出商品时显示空页
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HwImageSearchProductResultActivityTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @After
    public void huaweiUnavailableAgain() {
        MLRemoteProductVisionSearchAnalyzer.answerWith(null);
    }

    private HwImageSearchProductResultActivity openResults() throws Exception {
        File photo = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("upload_image_file_path", photo.getPath())
                .putExtra("open_product_detail_flag", "search_image_photos");
        return Robolectric.buildActivity(HwImageSearchProductResultActivity.class, intent).setup().get();
    }

    private static RecyclerView shownList(HwImageSearchProductResultActivity results) throws Exception {
        View root = results.getWindow().getDecorView();
        StandInBackEnd.await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            View page = results.homeFragment.resultFragments.isEmpty() ? null : results.homeFragment.resultFragments.get(0).getView();
            RecyclerView list = page == null ? null : page.findViewById(R.id.recyclerView);
            return list != null && list.getChildCount() > 0;
        });
        return results.homeFragment.resultFragments.get(0).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void theGoodsFoundAreListedBySkuAndACropSearchesAgain() throws Exception {
        MLRemoteProductVisionSearchAnalyzer.answerWith(Collections.singletonList(new MLProductVisionSearch(Arrays.asList(
                new MLVisionSearchProduct("ZF101", 0.9f, "{\"catName\": \"Dresses\"}"),
                new MLVisionSearchProduct("ZF102", 0.8f, "{\"catName\": \"Shirts\"}")))));
        HwImageSearchProductResultActivity results = openResults();

        RecyclerView list = shownList(results);
        assertEquals(2, list.getAdapter().getItemCount());
        TabLayout tabs = results.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("All", tabs.getTabAt(0).getText().toString());

        results.findViewById(R.id.iv_crop_image).performClick();
        Intent crop = shadowOf(results).getNextStartedActivity();
        assertEquals(JalrirexImageCropActivity.class.getName(), crop.getComponent().getClassName());
        File cropped = folder.newFile("cropped.png");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MLRemoteProductVisionSearchAnalyzer.answerWith(Collections.singletonList(new MLProductVisionSearch(
                Collections.singletonList(new MLVisionSearchProduct("ZF102", 0.9f, "{\"catName\": \"Shirts\"}")))));
        shadowOf(results).receiveResult(crop, 100, new Intent().putExtra("newImagePath", cropped.getPath()));
        StandInBackEnd.await(() -> results.homeFragment.allProducts.size() == 1);
        assertEquals(1, shownList(results).getAdapter().getItemCount());
    }

    @Test
    public void aFailedSearchSaysSo() throws Exception {
        HwImageSearchProductResultActivity results = openResults();
        StandInBackEnd.await(() -> results.homeFragment.multiStateView.getViewState() == MultiStateView.VIEW_STATE_ERROR);
        assertEquals("Failed to search by photo, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingFoundShowsTheEmptyPage() throws Exception {
        MLRemoteProductVisionSearchAnalyzer.answerWith(Collections.emptyList());
        HwImageSearchProductResultActivity results = openResults();
        StandInBackEnd.await(() -> results.homeFragment.multiStateView.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
    }
}
