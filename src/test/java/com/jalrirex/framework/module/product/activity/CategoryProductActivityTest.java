package com.jalrirex.framework.module.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fz.multistateview.MultiStateView;
import com.google.gson.JsonObject;
import com.jalrirex.R;
import com.jalrirex.framework.module.product.ButterKnifeClicks;
import com.jalrirex.bean.user.UserBean;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.framework.module.product.dialog.AttributeProductDialog;
import com.jalrirex.framework.module.product.fragment.CategoryProductsFragment;
import com.jalrirex.framework.remote.model.BtsManagerTest;
import com.jalrirex.framework.remote.model.CartManager;
import com.jalrirex.framework.remote.model.LoginManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.StandInBackEnd;

/**
 * 分类商品列表（分类 deep link 打开）：排序、筛选改变列表，打开商品；加购弹窗选颜色、尺码后加入购物车；
 * 没有结果、请求失败、缺货时的页面；缺货商品的找相似
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryProductActivityTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    @Before
    public void enableButterKnifeClicks() throws Exception {
        ButterKnifeClicks.enable();
    }

    /** 按 CategoryDeepLinkHandler 的 extras 打开 */
    static CategoryProductActivity open(String categoryId, String refine) {
        Intent intent = new Intent().putExtra("categoryId", categoryId).putExtra("title", "Women").putExtra("REFINE", refine);
        return Robolectric.buildActivity(CategoryProductActivity.class, intent).setup().get();
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2400);
    }

    /** 加购弹窗（显示由碎片事务完成） */
    static AttributeProductDialog dialog(CategoryProductActivity activity) throws InterruptedException {
        StandInBackEnd.await(() -> activity.getSupportFragmentManager().findFragmentByTag(AttributeProductDialog.TAG) != null);
        return (AttributeProductDialog) activity.getSupportFragmentManager().findFragmentByTag(AttributeProductDialog.TAG);
    }

    static String goodsIds(CategoryProductsFragment fragment) {
        StringBuilder ids = new StringBuilder();
        for (Object item : fragment.adapter.getData()) {
            ids.append(((ProductBean) ((AdapterBean) item).value).getGoodsId()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void sortAndFilterChangeTheListAndAProductOpensItsDetail() throws Exception {
        CategoryProductActivity activity = open("1", null);
        StandInBackEnd.await(() -> goodsIds(activity.fragment).equals("101 102"));
        assertEquals("2 Results", activity.tvResultCount.getText().toString());

        //排序：价格从低到高
        activity.tvSort.performClick();
        layout(activity.rvSort);
        activity.rvSort.getChildAt(2).performClick();
        StandInBackEnd.await(() -> goodsIds(activity.fragment).equals("102 101"));
        assertEquals("Price Low to High", activity.tvSort.getText().toString());

        //筛选：颜色 Red
        activity.bflRefine.performClick();
        StandInBackEnd.await(() -> activity.attributesAdapter.getData().size() == 1);
        layout(activity.rvRefine);
        ViewGroup buttons = activity.rvRefine.getChildAt(0).findViewById(R.id.box_btn_item);
        buttons.getChildAt(0).performClick();
        activity.findViewById(R.id.btn_refine_apply).performClick();
        StandInBackEnd.await(() -> goodsIds(activity.fragment).equals("101"));
        assertEquals(1, activity.bflRefine.getBadgeCount());

        //打开商品
        layout(activity.fragment.recyclerView);
        activity.fragment.recyclerView.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("productId"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        storeTwentyMoreGoods();
        CategoryProductActivity activity = open("1", null);
        StandInBackEnd.await(() -> activity.fragment.adapter.getData().size() == 20);
        activity.fragment.recyclerView.scrollToPosition(19);
        layout(activity.fragment.recyclerView);
        StandInBackEnd.await(() -> activity.fragment.adapter.getData().size() == 22);
        assertEquals(2, activity.fragment.page);
    }

    /** 替身后端再加 20 件商品，使类目商品多于一页 */
    private void storeTwentyMoreGoods() {
        com.google.gson.JsonArray goods = backEnd.server.store().list("goods");
        for (int i = 0; i < 20; i++) {
            JsonObject item = goods.get(0).getAsJsonObject().deepCopy();
            item.addProperty("goods_id", String.valueOf(200 + i));
            goods.add(item);
        }
        backEnd.server.store().put("goods", goods);
    }

    @Test
    public void aFailedNextPageLeavesThePageNumberOnTheLastLoadedPage() throws Exception {
        storeTwentyMoreGoods();
        CategoryProductActivity activity = open("1", null);
        StandInBackEnd.await(() -> activity.fragment.adapter.getData().size() == 20);

        //下一页请求失败：页码仍是第 1 页，下次加载更多不跳过第 2 页
        backEnd.server.route("POST", "/category/get_goods_list", call -> {
            call.status = 500;
            return new JsonObject();
        });
        activity.fragment.recyclerView.scrollToPosition(19);
        layout(activity.fragment.recyclerView);
        StandInBackEnd.await(() -> activity.fragment.failed);
        assertEquals(20, activity.fragment.adapter.getData().size());
        assertEquals(1, activity.fragment.page);
    }

    @Test
    public void addToCartDialogAddsTheChosenColourAndSize() throws Exception {
        UserBean user = new UserBean();
        user.setUserId("2001");
        user.setEmail("amy@example.com");
        user.setToken("tok-2001");
        LoginManager.getInstance().saveUser(user);

        CategoryProductActivity activity = open("1", null);
        StandInBackEnd.await(() -> goodsIds(activity.fragment).equals("101 102"));
        layout(activity.fragment.recyclerView);
        activity.fragment.recyclerView.getChildAt(0).findViewById(R.id.add_cart).performClick();
        AttributeProductDialog dialog = dialog(activity);
        StandInBackEnd.await(() -> dialog.productDetail != null && dialog.llColors.getChildCount() == 2);
        assertEquals("Floral Print Midi Dress", dialog.tvTitle.getText().toString());

        //颜色 Blue，再选尺码 M
        enableButterKnifeClicks();
        dialog.llColors.getChildAt(1).performClick();
        StandInBackEnd.await(() -> "102".equals(dialog.productDetail.getGoodsInfo().getGoodsId()));
        dialog.llSizes.getChildAt(0).performClick();
        StandInBackEnd.await(() -> !dialog.selectionChanged && dialog.llSizes.getChildCount() == 1);
        dialog.btnAddCart.performClick();
        StandInBackEnd.await(() -> backEnd.server.store().list("cart").size() == 1);

        //购物车数量来自后台
        CartManager.getInstance().refreshCartCount(activity, false);
        StandInBackEnd.await(() -> "1".equals(dialog.bflCartNum.getBadgeText()));
        assertEquals("102", backEnd.server.store().list("cart").get(0).getAsJsonObject().get("goods_id").getAsString());
    }

    @Test
    public void theCartGetsTheQuantityTheDialogShowsAfterTheScreenComesBack() throws Exception {
        UserBean user = new UserBean();
        user.setUserId("2001");
        user.setToken("tok-2001");
        LoginManager.getInstance().saveUser(user);
        Intent intent = new Intent().putExtra("categoryId", "1").putExtra("title", "Women");
        ActivityController<CategoryProductActivity> controller = Robolectric.buildActivity(CategoryProductActivity.class, intent).setup();
        CategoryProductActivity activity = controller.get();
        StandInBackEnd.await(() -> goodsIds(activity.fragment).equals("101 102"));
        layout(activity.fragment.recyclerView);
        activity.fragment.recyclerView.getChildAt(0).findViewById(R.id.add_cart).performClick();
        AttributeProductDialog dialog = dialog(activity);
        StandInBackEnd.await(() -> dialog.productDetail != null && dialog.llSizes.getChildCount() > 0);
        dialog.llSizes.getChildAt(0).performClick();
        StandInBackEnd.await(() -> !dialog.selectionChanged);

        //数量加到 3，离开页面（如打开尺码表）再回来后加入购物车
        View plus = ((ViewGroup) dialog.nsvAttribute).getChildAt(2);
        TextView number = (TextView) ((ViewGroup) dialog.nsvAttribute).getChildAt(1);
        plus.performClick();
        plus.performClick();
        assertEquals("3", number.getText().toString());
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        enableButterKnifeClicks();
        dialog.btnAddCart.performClick();
        StandInBackEnd.await(() -> backEnd.server.store().list("cart").size() == 1);
        assertEquals(number.getText().toString(), backEnd.server.store().list("cart").get(0).getAsJsonObject().get("buy_number").getAsString());
    }

    @Test
    public void noResultFailedRequestAndOutOfStockShowTheirPages() throws Exception {
        //Tops 里没有红色：没有结果
        CategoryProductActivity empty = open("15", "red");
        StandInBackEnd.await(() -> empty.tvCategoryEmpty.getVisibility() == View.VISIBLE);
        assertEquals("0 Results", empty.tvResultCount.getText().toString());

        //请求失败：错误页
        backEnd.server.route("POST", "/category/get_goods_list", call -> {
            call.status = 500;
            return new JsonObject();
        });
        CategoryProductActivity failed = open("1", null);
        StandInBackEnd.await(() -> failed.fragment.stateView.getViewState() == MultiStateView.VIEW_STATE_ERROR);
    }

    @Test
    public void anUnsuccessfulApiResultShowsTheErrorPageInsteadOfNoResults() throws Exception {
        //HTTP 200，但接口返回失败的 statusCode：错误页，不是"0 Results"
        backEnd.server.route("POST", "/category/get_goods_list", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("statusCode", 500);
            answer.addProperty("msg", "Server busy");
            return answer;
        });
        CategoryProductActivity activity = open("1", null);
        StandInBackEnd.await(() -> activity.fragment.stateView.getViewState() == MultiStateView.VIEW_STATE_ERROR
                || activity.tvResultCount.length() > 0);
        assertEquals(MultiStateView.VIEW_STATE_ERROR, activity.fragment.stateView.getViewState());
        assertEquals("", activity.tvResultCount.getText().toString());
    }

    @Test
    public void outOfStockGoodsOfferSimilarGoodsInsteadOfTheCart() throws Exception {
        BtsManagerTest.forgetPlans();
        JsonObject specs = backEnd.server.store().get("goods_specs").getAsJsonObject();
        specs.getAsJsonObject("101").addProperty("goods_number", 0);
        backEnd.server.store().put("goods_specs", specs);
        CategoryProductActivity activity = open("12", null);
        StandInBackEnd.await(() -> goodsIds(activity.fragment).equals("101"));
        layout(activity.fragment.recyclerView);
        activity.fragment.recyclerView.getChildAt(0).findViewById(R.id.add_cart).performClick();
        AttributeProductDialog dialog = dialog(activity);
        StandInBackEnd.await(() -> dialog.productDetail != null);
        assertEquals(View.VISIBLE, dialog.tvStock.getVisibility());
        assertEquals("Out of stock", dialog.tvStock.getText().toString());
        assertEquals("Find Similar", dialog.btnAddCart.getText().toString());
        //颜色、尺码名称来自商品的规格
        assertEquals("Red", dialog.tvAttributeColorContent.getText().toString());
        assertEquals("S", dialog.tvAttributeSizeContent.getText().toString());

        //找相似（实验 cartanhuawei 的 A 组按 sku 找）：第二次点击也打开相似商品页
        for (int i = 0; i < 2; i++) {
            //点击间隔过了 ClickUtils 的防连点时间
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            enableButterKnifeClicks();
            assertTrue(dialog.btnAddCart.isShown() && dialog.btnAddCart.isEnabled());
            dialog.btnAddCart.performClick();
            StandInBackEnd.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(SimilarProductActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        assertFalse(backEnd.server.store().list("cart").size() > 0);
    }
}
