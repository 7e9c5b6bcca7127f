package com.jalrirex.framework.module.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fz.multistateview.MultiStateView;
import com.jalrirex.R;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.framework.module.cart.activity.SaleActivity;
import com.jalrirex.framework.module.cart.fragement.SaleFragment;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.framework.module.product.activity.ProductDetailActivityTest;
import com.jalrirex.framework.module.product.fragment.ProductDetailFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInBackEnd;

/**
 * A sale's goods (SaleActivity with SaleFragment and SaleAdapter), opened from the product detail's sale row,
 * against the stand-in back end: the goods and their count, a goods opens its detail, a sale without goods, a failed request.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    private static MultiStateView open(String saleId) throws InterruptedException {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SaleActivity.class);
        intent.putExtra(SaleFragment.EXTRA_SALE_TYPE, "1");
        intent.putExtra(SaleFragment.EXTRA_SALE_ID, saleId);
        return open(intent);
    }

    private static MultiStateView open(Intent intent) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(SaleActivity.class, intent).setup().get();
        MultiStateView state = (MultiStateView) ((ViewGroup) activity.findViewById(R.id.fl_frame_content)).getChildAt(0);
        StandInBackEnd.await(() -> state.getViewState() != MultiStateView.VIEW_STATE_LOADING);
        return state;
    }

    @Test
    public void theDetailPagesSaleRowShowsTheSaleGoodsAndOpensOne() throws Exception {
        // 替身后端的商品 101 参加满减活动 31：详情页的活动行
        ProductDetailFragment detail = ProductDetailActivityTest.open("101", "ZF101");
        StandInBackEnd.await(() -> ProductDetailActivityTest.showing(detail, "101") && detail.productAdapter.getData().stream()
                .anyMatch(item -> ((AdapterBean<?>) item).type == 18));
        View sale = ProductDetailActivityTest.row(detail, 18);
        assertEquals("Buy 2 get 10% off", ((TextView) sale.findViewById(R.id.tv_discount)).getText().toString());
        View info = sale.findViewById(R.id.layout_discount_info);
        assertTrue(info.isShown() && info.isEnabled());
        info.performClick();
        MultiStateView state = open(shadowOf(detail.getActivity()).getNextStartedActivity());
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, state.getViewState());
        RecyclerView list = state.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("2 items", ((TextView) list.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());

        list.getChildAt(1).performClick();
        Intent next = shadowOf((Activity) state.getContext()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("productId"));
    }

    @Test
    public void aSaleWithoutGoodsShowsTheEmptyPage() throws Exception {
        assertEquals(MultiStateView.VIEW_STATE_EMPTY, open("32").getViewState());
    }

    @Test
    public void aFailedRequestShowsTheErrorPage() throws Exception {
        assertEquals(MultiStateView.VIEW_STATE_ERROR, open("99").getViewState());
    }
}
