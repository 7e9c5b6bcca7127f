package com.jalrirex.framework.module.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fz.multistateview.MultiStateView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrirex.R;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.framework.event.CartCountEvent;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.product.dialog.CoponsListDialog;
import com.jalrirex.framework.module.product.fragment.ProductDetailFragment;
import com.jalrirex.framework.remote.model.CurrencyManager;
import com.jalrirex.framework.remote.model.LoginManager;
import com.jalrirex.view.dialog.JalriRexShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import server.StandInBackEnd;

/**
 * 商品详情页（按调用方的 extras 打开）：替身后端的商品详情显示标题与价格，选颜色、尺码后加入购物车，
 * 购物车数量来自后台；收藏经 FavoriteManager；价格行的领券入口，分享复制商品链接；售罄时的到货提醒，取不到详情时的错误页与重试
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    /** 按商品列表的 extras 打开 */
    public static ProductDetailFragment open(String productId, String goodsSn) {
        Intent intent = new Intent().putExtra("productId", productId).putExtra("goods_sn", goodsSn)
                .putExtra("title", "Floral Print Midi Dress");
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        return (ProductDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_frame_content);
    }

    /** 详情列表里某一类型的行 */
    public static View row(ProductDetailFragment fragment, int type) {
        RecyclerView list = fragment.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < fragment.productAdapter.getData().size(); i++) {
            if (((AdapterBean<?>) fragment.productAdapter.getData().get(i)).type == type) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static boolean showing(ProductDetailFragment fragment, String goodsId) {
        return fragment.getDetailBean() != null && goodsId.equals(fragment.getDetailBean().getGoodsBean().getGoodsId())
                && fragment.productAdapter.getData().size() > 2;
    }

    @Test
    public void chosenColourAndSizeGoToTheCartAndTheGoodsToTheWishlist() throws Exception {
        //蓝色（102）另有尺码 L（103）
        JsonArray goods = backEnd.server.store().list("goods");
        JsonObject large = goods.get(1).getAsJsonObject().deepCopy();
        large.addProperty("goods_id", "103");
        goods.add(large);
        backEnd.server.store().put("goods", goods);
        JsonObject specs = backEnd.server.store().get("goods_specs").getAsJsonObject();
        JsonObject sizeL = new JsonObject();
        sizeL.addProperty("goods_id", "103");
        sizeL.addProperty("attr_value", "L");
        specs.getAsJsonObject("102").getAsJsonArray("size_list").add(sizeL);
        specs.add("103", specs.getAsJsonObject("102").deepCopy());
        backEnd.server.store().put("goods_specs", specs);

        //ZF101 再有一条 4 星评论：平均 13/3 分
        JsonObject review = new JsonObject();
        review.addProperty("rate_overall", "4");
        JsonArray reviews = backEnd.server.store().list("goods_reviews");
        reviews.get(0).getAsJsonObject().getAsJsonArray("reviews").add(review);
        backEnd.server.store().put("goods_reviews", reviews);

        ProductDetailFragment fragment = open("101", "ZF101");
        StandInBackEnd.await(() -> showing(fragment, "101"));
        assertEquals("Floral Print Midi Dress", text(row(fragment, 16), R.id.goods_sn));
        assertEquals(CurrencyManager.getInstance().formatDefault(25.99, 2), text(row(fragment, 16), R.id.tv_pictures_main));
        assertEquals("Add to Bag", ((TextView) fragment.findViewById(R.id.btn_add_cart)).getText().toString());
        //评论摘要（ZF101 的评论），平均分保留一位小数
        StandInBackEnd.await(() -> fragment.getReviewsLoaded()
                && fragment.productAdapter.getData().stream().anyMatch(item -> ((AdapterBean<?>) item).type == 25));
        assertEquals("4.3", text(row(fragment, 25), R.id.rate_number));

        //颜色 Blue，再选尺码 L
        ((ViewGroup) row(fragment, 21).findViewById(R.id.ll_colors)).getChildAt(1).performClick();
        StandInBackEnd.await(() -> showing(fragment, "102"));
        assertEquals("Striped Cotton Shirt", text(row(fragment, 16), R.id.goods_sn));
        ((ViewGroup) row(fragment, 22).findViewById(R.id.frame_layout)).getChildAt(1).performClick();
        StandInBackEnd.await(() -> showing(fragment, "103"));

        //加入购物车：购物车数量来自后台
        fragment.findViewById(R.id.btn_add_cart).performClick();
        StandInBackEnd.await(() -> backEnd.server.store().list("cart").size() == 1);
        StandInBackEnd.await(() -> EventBus.getDefault().getStickyEvent(CartCountEvent.class).getCount() == 1);
        assertEquals("103", backEnd.server.store().list("cart").get(0).getAsJsonObject().get("goods_id").getAsString());

        //收藏
        row(fragment, 16).findViewById(R.id.collect).performClick();
        StandInBackEnd.await(() -> backEnd.server.store().list("wishes").size() == 1);
        StandInBackEnd.await(() -> fragment.getDetailBean().isFavorite());
        assertEquals("Added to wishlist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCouponArrowOfThePriceRowOpensTheGoodsCoupons() throws Exception {
        //优惠券在详情之后才回答：价格行在商品图片之后，随优惠券的回答刷新出领券入口
        CountDownLatch coupons = backEnd.hold("POST", "/goods/get_goods_coupon_list");
        ProductDetailFragment fragment = open("101", "ZF101");
        StandInBackEnd.await(() -> showing(fragment, "101"));
        assertEquals(View.GONE, row(fragment, 16).findViewById(R.id.arrow).getVisibility());
        coupons.countDown();
        StandInBackEnd.await(() -> row(fragment, 16).findViewById(R.id.arrow).isShown());
        View arrow = row(fragment, 16).findViewById(R.id.arrow);
        assertTrue(arrow.isEnabled());
        arrow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CoponsListDialog dialog = (CoponsListDialog) fragment.getFragmentManager().findFragmentByTag("coupon click");
        assertEquals(2, ((RecyclerView) dialog.requireView().findViewById(R.id.rv_coupons)).getAdapter().getItemCount());
    }

    @Test
    public void shareCopiesTheGoodsLink() throws Exception {
        ProductDetailFragment fragment = open("101", "ZF101");
        StandInBackEnd.await(() -> showing(fragment, "101"));
        ProductDetailActivity activity = (ProductDetailActivity) fragment.getActivity();
        MenuItem share = shadowOf(activity).getOptionsMenu().findItem(R.id.menu_share_9df);
        assertTrue(share.isVisible() && share.isEnabled());
        shadowOf(activity).clickMenuItem(R.id.menu_share_9df);
        shadowOf(Looper.getMainLooper()).idle();

        JalriRexShareDialog dialog = (JalriRexShareDialog) fragment.getChildFragmentManager().findFragmentByTag("JalriRexShareDialog");
        View copy = dialog.requireView().findViewById(R.id.ll_share_copy);
        assertTrue(copy.isShown() && copy.isEnabled());
        assertEquals("Copy Link", ((TextView) ((ViewGroup) copy).getChildAt(0)).getText().toString());
        copy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String copied = activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals("http://127.0.0.1/goods/101.html?utm_source=appshare&utm_medium=copy_link&utm_campaign=Product Detail", copied);
    }

    @Test
    public void soldOutGoodsOfferTheRestockNotice() throws Exception {
        JsonObject specs = backEnd.server.store().get("goods_specs").getAsJsonObject();
        specs.getAsJsonObject("101").addProperty("goods_number", 0);
        backEnd.server.store().put("goods_specs", specs);
        ProductDetailFragment fragment = open("101", "ZF101");
        StandInBackEnd.await(() -> showing(fragment, "101"));
        assertEquals("Sold out", ((TextView) fragment.findViewById(R.id.tv_stock)).getText().toString());
        assertEquals("Notify Me", ((TextView) fragment.findViewById(R.id.btn_add_cart)).getText().toString());

        //未登录：先登录
        LoginManager.getInstance().clearLoginUser();
        fragment.findViewById(R.id.ll_arrival_notice).performClick();
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailedDetailShowsItsErrorAndRetries() throws Exception {
        ProductDetailFragment fragment = open("999", null);
        StandInBackEnd.await(() -> fragment.stateView.getViewState() == MultiStateView.VIEW_STATE_ERROR);
        assertEquals("goods not found", ShadowToast.getTextOfLatestToast());

        //商品上架后重试
        JsonArray goods = backEnd.server.store().list("goods");
        JsonObject item = goods.get(0).getAsJsonObject().deepCopy();
        item.addProperty("goods_id", "999");
        goods.add(item);
        backEnd.server.store().put("goods", goods);
        fragment.stateView.getErrorView().findViewById(R.id.btn_page_retry).performClick();
        StandInBackEnd.await(() -> fragment.getDetailBean() != null);
        assertEquals("Floral Print Midi Dress", text(row(fragment, 16), R.id.goods_sn));
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, fragment.stateView.getViewState());
    }
}
