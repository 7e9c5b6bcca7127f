package com.jalrirex.framework.module.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fz.multistateview.MultiStateView;
import com.google.gson.JsonObject;
import com.jalrirex.bean.user.UserBean;
import com.jalrirex.framework.module.cart.activity.AddItemActivity;
import com.jalrirex.framework.module.cart.fragement.AddItemFragment;
import com.jalrirex.framework.module.cart.fragement.AddItemProductsFragment;
import com.jalrirex.framework.module.product.ButterKnifeClicks;
import com.jalrirex.framework.module.product.dialog.AttributeProductDialog;
import com.jalrirex.framework.remote.model.CartManager;
import com.jalrirex.framework.remote.model.CurrencyManager;
import com.jalrirex.framework.remote.model.LoginManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInBackEnd;

/**
 * The add-on items (AddItemActivity with AddItemFragment and its price-section tabs), opened as the product detail's
 * free-shipping tip opens it, against the stand-in back end: the cart's amount and free-shipping gap, the goods of
 * a section, adding one to the cart (the amount and the cart count follow), a failed request.
 */
@RunWith(RobolectricTestRunner.class)
public class AddItemTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    private static AddItemFragment open() {
        AddItemActivity activity = Robolectric.buildActivity(AddItemActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AddItemActivity.class)).setup().get();
        return (AddItemFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void addingAnItemUpdatesTheAmountAndTheCartCount() throws Exception {
        UserBean user = new UserBean();
        user.setUserId("2001");
        user.setToken("tok-2001");
        LoginManager.getInstance().saveUser(user);

        AddItemFragment page = open();
        StandInBackEnd.await(() -> page.pagerAdapter != null);
        assertEquals(2, page.tabLayout.getTabCount());
        assertTrue(page.freeShippingText.getText().toString().contains(CurrencyManager.getInstance().formatDefault(49, -1)));

        // 0-20 区间：Striped Cotton Shirt (18.50)
        AddItemProductsFragment section = (AddItemProductsFragment) page.fragments.get(0);
        StandInBackEnd.await(() -> section.adapter.getData().size() == 1);
        assertEquals("102", section.adapter.getData().get(0).getGoodsId());
        RecyclerView list = section.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        list.getChildAt(0).performClick();

        StandInBackEnd.await(() -> page.getActivity().getSupportFragmentManager().findFragmentByTag(AttributeProductDialog.TAG) != null);
        AttributeProductDialog dialog = (AttributeProductDialog) page.getActivity().getSupportFragmentManager().findFragmentByTag(AttributeProductDialog.TAG);
        StandInBackEnd.await(() -> dialog.productDetail != null && dialog.llSizes.getChildCount() > 0);
        ButterKnifeClicks.enable();
        dialog.llSizes.getChildAt(0).performClick();
        StandInBackEnd.await(() -> !dialog.selectionChanged);
        dialog.btnAddCart.performClick();
        StandInBackEnd.await(() -> backEnd.server.store().list("cart").size() == 1);

        // 顶部金额随之更新，购物车数量来自后台
        StandInBackEnd.await(() -> page.totalAmountText.getText().toString().contains(CurrencyManager.getInstance().formatDefault(18.5, -1)));
        assertTrue(page.freeShippingText.getText().toString().contains(CurrencyManager.getInstance().formatDefault(30.5, -1)));
        CartManager.getInstance().refreshCartCount(page.getActivity(), false);
        StandInBackEnd.await(() -> "1".equals(dialog.bflCartNum.getBadgeText()));
    }

    @Test
    public void aFailedRequestShowsTheErrorPage() throws Exception {
        backEnd.server.route("POST", "/cart/get_shipping_goods", call -> {
            call.status = 500;
            return new JsonObject();
        });
        AddItemFragment page = open();
        StandInBackEnd.await(() -> page.statusView.getViewState() == MultiStateView.VIEW_STATE_ERROR);
    }
}
