package com.jalrirex.framework.module.product.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.jalrirex.framework.module.system.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * deep link 类型 PRODUCT_DETAIL(3)：打开商品详情页，商品 id 取链接的 url。
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailDeepLinkTest {

    @Test
    public void productDetailLinkOpensTheDetailPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://action?actiontype=3&url=1001&name=Dress"))
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("productId"));
        assertEquals("Dress", next.getStringExtra("title"));
    }
}
