package com.jalrirex.framework.module.order.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.jalrirex.R;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.order.activity.OrderReviewActivity;
import com.jalrirex.framework.module.order.activity.WriteReviewActivity;
import com.jalrirex.framework.module.product.activity.ProductDetailActivityTest;
import com.jalrirex.framework.module.product.fragment.ProductDetailFragment;
import com.jalrirex.framework.module.system.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInBackEnd;

/**
 * 订单评论：deep link ORDER_REVIEW 打开评论页，待评论标签列出已付款订单的商品；写评论提交后该商品移到已评论标签，
 * 商品详情页的评论摘要显示它；别的用户的待评论与已评论都是自己的（空）。
 * 没有待评论商品时显示空页，未登录时后端拒绝、显示出错页，空评论与别的用户订单里的商品由后端拒绝并提示
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewTabFragmentTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    /** Amy 下的一张订单（商品 101，订单 90001），已付款（订单号由测试自己放进 paid_orders） */
    private void paidOrder() throws Exception {
        AccountSignIn.placeOrder();
        JsonObject paid = new JsonObject();
        paid.addProperty("order_sn", "U90001");
        backEnd.server.store().add("paid_orders", paid);
    }

    private static Intent deepLinked() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://action?actiontype=26"))
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderReviewActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static OrderReviewActivity open(Intent intent) {
        return Robolectric.buildActivity(OrderReviewActivity.class, intent).setup().get();
    }

    private static <T extends Fragment> T tab(OrderReviewActivity page, Class<T> type) {
        Fragment tabs = page.getSupportFragmentManager().getFragments().get(0);
        for (Fragment fragment : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View row(RecyclerView list) throws InterruptedException {
        StandInBackEnd.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });
        return list.getChildAt(0);
    }

    private static String tabText(OrderReviewActivity page, int index) {
        return String.valueOf(((TabLayout) page.findViewById(R.id.tab_review)).getTabAt(index).getText());
    }

    @Test
    public void aWrittenReviewMovesFromPendingToReviewed() throws Exception {
        AccountSignIn.signIn();
        paidOrder();
        OrderReviewActivity page = open(deepLinked());
        ReviewFragmentPending pending = tab(page, ReviewFragmentPending.class);
        View goods = row(pending.recyclerView);
        assertEquals("Floral Print Midi Dress", ((TextView) goods.findViewById(R.id.tv_order_review_name)).getText().toString());
        assertEquals("Earn 10 points", ((TextView) goods.findViewById(R.id.tv_order_review_price_cp)).getText().toString());
        StandInBackEnd.await(() -> "Pending (1)".equals(tabText(page, 0)) && "Reviewed (0)".equals(tabText(page, 1)));

        goods.findViewById(R.id.tv_order_review_btn).performClick();
        Intent write = shadowOf(page).getNextStartedActivity();
        assertEquals(WriteReviewActivity.class.getName(), write.getComponent().getClassName());
        WriteReviewActivity form = Robolectric.buildActivity(WriteReviewActivity.class, write).setup().get();
        ((RatingBar) form.findViewById(R.id.rb_write_review)).setRating(4);
        ((EditText) form.findViewById(R.id.et_write_review)).setText("Lovely dress, true to size");
        View submit = form.findViewById(R.id.btn_write_review_submit);
        assertTrue(submit.isShown() && submit.isEnabled());
        submit.performClick();
        StandInBackEnd.await(form::isFinishing);

        StandInBackEnd.await(() -> "Pending (0)".equals(tabText(page, 0)) && "Reviewed (1)".equals(tabText(page, 1)));
        View review = row(tab(page, ReviewFragmentFinished.class).recyclerView);
        assertEquals("Lovely dress, true to size", ((TextView) review.findViewById(R.id.tv_order_review_content)).getText().toString());
        assertEquals("Floral Print Midi Dress", ((TextView) review.findViewById(R.id.tv_order_review_name)).getText().toString());
        assertEquals(4f, ((RatingBar) review.findViewById(R.id.rb_review_item)).getRating(), 0f);
        assertEquals(0, pending.listAdapter.getData().size());

        //商品详情页的评论摘要显示这条评论；尺码合身统计来自商品的评论（一条偏小、一条合适）
        ProductDetailFragment detail = ProductDetailActivityTest.open("101", "ZF101");
        StandInBackEnd.await(() -> ProductDetailActivityTest.showing(detail, "101") && detail.getReviewsLoaded()
                && detail.productAdapter.getData().stream().anyMatch(item -> ((AdapterBean<?>) item).type == 25));
        View reviews = ProductDetailActivityTest.row(detail, 25);
        assertTrue(hasText(reviews, "Reviews (3)"));
        assertTrue(hasText(reviews, "Lovely dress, true to size"));
        assertTrue(hasText(reviews, "Small 50%"));
        assertTrue(hasText(reviews, "True to size 50%"));

        // 新注册的用户没有订单、没写过评论
        AccountSignIn.register("ben@example.com");
        OrderReviewActivity ben = open(deepLinked());
        StandInBackEnd.await(() -> "Pending (0)".equals(tabText(ben, 0)) && "Reviewed (0)".equals(tabText(ben, 1)));
    }

    @Test
    public void noPaidOrderShowsTheEmptyPageAndSignedOutTheErrorPage() throws Exception {
        Intent link = deepLinked();
        OrderReviewActivity signedOut = open(link);
        StandInBackEnd.await(() -> {
            View retry = signedOut.findViewById(R.id.btn_page_retry);
            return retry != null && retry.isShown();
        });

        AccountSignIn.signIn();
        OrderReviewActivity page = open(link);
        StandInBackEnd.await(() -> "Pending (0)".equals(tabText(page, 0))
                && hasText(tab(page, ReviewFragmentPending.class).getRootView(), page.getString(R.string.list_empty_default)));
    }

    @Test
    public void anEmptyReviewIsRefused() throws Exception {
        AccountSignIn.signIn();
        paidOrder();
        Intent write = new Intent(ApplicationProvider.getApplicationContext(), WriteReviewActivity.class)
                .putExtra("orderId", "90001").putExtra("goodsId", "101");
        WriteReviewActivity form = Robolectric.buildActivity(WriteReviewActivity.class, write).setup().get();
        form.findViewById(R.id.btn_write_review_submit).performClick();
        StandInBackEnd.await(() -> "Please write your review".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());

        // 别的用户不能评论 Amy 订单里的商品
        AccountSignIn.register("ben@example.com");
        WriteReviewActivity other = Robolectric.buildActivity(WriteReviewActivity.class, write).setup().get();
        ((EditText) other.findViewById(R.id.et_write_review)).setText("Nice");
        other.findViewById(R.id.btn_write_review_submit).performClick();
        StandInBackEnd.await(() -> "This item has no review to write".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
