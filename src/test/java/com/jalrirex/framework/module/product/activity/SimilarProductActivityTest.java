package com.jalrirex.framework.module.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fz.multistateview.MultiStateView;
import com.huawei.hms.mlsdk.productvisionsearch.MLVisionSearchProduct;
import com.jalrirex.R;
import com.jalrirex.framework.module.cart.activity.CartActivity;
import com.jalrirex.framework.module.product.ButterKnifeClicks;
import com.jalrirex.framework.module.product.dialog.AttributeProductDialog;
import com.jalrirex.framework.module.product.fragment.ImageSearchProductsResultFragment;
import com.jalrirex.framework.module.setting.activity.ChangeCountryActivity;
import com.jalrirex.framework.module.system.activity.MainActivity;
import com.jalrirex.framework.widget.indexablerv.IndexableLayout;
import com.jalrirex.framework.remote.model.BtsManagerTest;
import com.jalrirex.framework.remote.model.CartManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

import server.StandInBackEnd;

/**
 * 找相似：购物车商品的找相似打开相似商品页，列出替身后端找到的商品，点击商品打开商品详情；
 * 没有相似商品或请求失败时提示；选了菲律宾站的用户从缺货商品的加购弹窗按图找（实验 B 组），华为没有识别出商品时结果页显示空页；后端不知道找相似的实验时，每次都按 sku 找
 */
@RunWith(RobolectricTestRunner.class)
public class SimilarProductActivityTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    private final Locale locale = Locale.getDefault();

    /** 换站也换了应用的语言（Locale.setDefault） */
    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Before
    public void cartSimilarSearchBySku() throws Exception {
        //购物车找相似的实验：本站（US）是 A 组，按 sku 找相似（B 组走华为以图搜图）；不用之前的测试缓存的分组
        BtsManagerTest.forgetPlans();
    }

    @Test
    public void theSimilarGoodsOfACartItemOpenTheirDetail() throws Exception {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        CartManager.getInstance().searchSimilarProduct(cart, "ZF101", "", "101");
        StandInBackEnd.await(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(SimilarProductActivity.class.getName(), next.getComponent().getClassName());

        SimilarProductActivity similar = Robolectric.buildActivity(SimilarProductActivity.class, next).setup().get();
        RecyclerView list = similar.findViewById(R.id.recyclerView);
        StandInBackEnd.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(similar).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("productId"));
        assertEquals("ZF102", detail.getStringExtra("goods_sn"));
        assertEquals("Striped Cotton Shirt", detail.getStringExtra("title"));
    }

    @Test
    public void theGoodsHuaweiFoundAreListedBySku() throws Exception {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        ArrayList<MLVisionSearchProduct> found = new ArrayList<>();
        found.add(new MLVisionSearchProduct("ZF102", 0.9f));
        found.add(new MLVisionSearchProduct("ZF101", 0.8f));
        HwSimilarProductActivity.start(cart, "101", found);
        Intent next = shadowOf(cart).getNextStartedActivity();

        HwSimilarProductActivity similar = Robolectric.buildActivity(HwSimilarProductActivity.class, next).setup().get();
        RecyclerView list = similar.findViewById(R.id.recyclerView);
        StandInBackEnd.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 1;
        });
        list.getChildAt(1).performClick();
        assertEquals("ZF101", shadowOf(similar).getNextStartedActivity().getStringExtra("goods_sn"));
    }

    @Test
    public void aSkuWithoutSimilarGoodsSaysSo() throws Exception {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        CartManager.getInstance().searchSimilarProduct(cart, "ZF999", "", "999");
        StandInBackEnd.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No similar items found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void inThePhilippinesFindSimilarSearchesByImage() throws Exception {
        //用户在设置里选菲律宾：该站是实验的 B 组
        ChangeCountryActivity countries = Robolectric.buildActivity(ChangeCountryActivity.class).setup().get();
        RecyclerView list = ((IndexableLayout) countries.findViewById(R.id.wil_country)).getRecyclerView();
        StandInBackEnd.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            return country(list, "Philippines") != null;
        });
        country(list, "Philippines").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(countries.isFinishing());
        //换站后首页重新打开
        assertEquals(MainActivity.class.getName(), shadowOf(countries).getNextStartedActivity().getComponent().getClassName());

        //缺货商品的加购弹窗点“找相似”，两次（第二次起实验结果从缓存同步答复）
        JsonObject specs = backEnd.server.store().get("goods_specs").getAsJsonObject();
        specs.getAsJsonObject("101").addProperty("goods_number", 0);
        backEnd.server.store().put("goods_specs", specs);
        for (int i = 0; i < 2; i++) {
            CategoryProductActivity category = CategoryProductActivityTest.open("12", null);
            StandInBackEnd.await(() -> CategoryProductActivityTest.goodsIds(category.fragment).equals("101"));
            CategoryProductActivityTest.layout(category.fragment.recyclerView);
            category.fragment.recyclerView.getChildAt(0).findViewById(R.id.add_cart).performClick();
            AttributeProductDialog dialog = CategoryProductActivityTest.dialog(category);
            StandInBackEnd.await(() -> dialog.productDetail != null);
            //防连点（ClickUtils）记着最后一次点击的时刻，各测试的时钟从同一时刻开始：在任何测试的点击之后点，也不留在之后测试的间隔里
            ShadowSystemClock.advanceBy(Duration.ofDays(30));
            ButterKnifeClicks.enable();
            assertTrue(dialog.btnAddCart.isShown() && dialog.btnAddCart.isEnabled());
            dialog.btnAddCart.performClick();
            StandInBackEnd.await(() -> shadowOf(category).peekNextStartedActivity() != null);
            Intent next = shadowOf(category).getNextStartedActivity();
            assertEquals(HwSimilarProductActivity.class.getName(), next.getComponent().getClassName());

            //华为没有识别出商品：结果页显示空页
            HwSimilarProductActivity similar = Robolectric.buildActivity(HwSimilarProductActivity.class, next).setup().get();
            ImageSearchProductsResultFragment results = (ImageSearchProductsResultFragment) similar.getSupportFragmentManager().findFragmentById(R.id.fl_frame_content);
            StandInBackEnd.await(() -> results.stateView.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
            TextView empty = (TextView) results.stateView.getView(MultiStateView.VIEW_STATE_EMPTY);
            assertTrue(empty.isShown());
            assertEquals("Nothing here yet", empty.getText().toString());
        }
    }

    /** 国家列表里显示这个名字的行 */
    static View country(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && name.contentEquals(((TextView) row).getText())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void anExperimentTheBackEndDoesNotKnowSearchesBySkuEveryTime() throws Exception {
        JsonArray plans = new JsonArray();
        for (JsonElement plan : backEnd.server.store().list("bts")) {
            if (!"cartanhuawei".equals(plan.getAsJsonObject().get("plancode").getAsString())) {
                plans.add(plan);
            }
        }
        backEnd.server.store().put("bts", plans);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            CartManager.getInstance().searchSimilarProduct(cart, "ZF101", "", "101");
            StandInBackEnd.await(() -> shadowOf(cart).peekNextStartedActivity() != null);
            assertEquals(SimilarProductActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aFailedRequestSaysSo() throws Exception {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        backEnd.server.stop();
        CartManager.getInstance().searchSimilarProduct(cart, "ZF101", "", "101");
        StandInBackEnd.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Failed to find similar items", ShadowToast.getTextOfLatestToast());
    }
}
