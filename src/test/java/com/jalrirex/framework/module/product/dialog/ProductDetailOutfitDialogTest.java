package com.jalrirex.framework.module.product.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInBackEnd;

/**
 * The outfit dialog as ProductDetailFragment opens it (builder, setGoodsSn, setReviewId, show): it shows the goods of
 * the outfit post 7001 from the stand-in, and a row opens that goods' detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailOutfitDialogTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    @Test
    public void showsTheGoodsOfTheOutfit() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProductDetailOutfitDialog.OutfitDialogBuilder builder = ProductDetailOutfitDialog.builder(activity, activity.getSupportFragmentManager());
        builder.setGoodsSn("ZF101");
        builder.setReviewId("7001");
        ProductDetailOutfitDialog dialog = (ProductDetailOutfitDialog) builder.show();
        StandInBackEnd.await(() -> dialog.adapter != null && dialog.adapter.getItemCount() == 2);

        RecyclerView list = dialog.requireView().findViewById(R.id.rv_content);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Floral Print Midi Dress", ((TextView) list.getChildAt(0).findViewById(R.id.tv_outfit_product_title)).getText().toString());
        assertEquals("Striped Cotton Shirt", ((TextView) list.getChildAt(1).findViewById(R.id.tv_outfit_product_title)).getText().toString());

        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("productId"));
    }
}
