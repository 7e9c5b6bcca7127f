package com.jalrirex.framework.module.cart;

import static org.junit.Assert.assertEquals;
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
import com.jalrirex.framework.module.cart.activity.SaleActivity;
import com.jalrirex.framework.module.cart.fragement.SaleFragment;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInBackEnd;

/**
 * A sale's goods (SaleActivity with SaleFragment and SaleAdapter), opened as the product detail's sale row opens it,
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
        Activity activity = Robolectric.buildActivity(SaleActivity.class, intent).setup().get();
        MultiStateView state = (MultiStateView) ((ViewGroup) activity.findViewById(R.id.fl_frame_content)).getChildAt(0);
        StandInBackEnd.await(() -> state.getViewState() != MultiStateView.VIEW_STATE_LOADING);
        return state;
    }

    @Test
    public void showsTheSaleGoodsAndOpensOne() throws Exception {
        MultiStateView state = open("31");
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
