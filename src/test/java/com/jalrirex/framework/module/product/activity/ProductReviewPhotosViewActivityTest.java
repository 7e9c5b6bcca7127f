package com.jalrirex.framework.module.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.jalrirex.R;
import com.jalrirex.bean.community.ReviewSizeBean;
import com.jalrirex.framework.bean.product.ReviewPicViewEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * 评论图片查看页：如评论列表（ReviewsFragment）点一张评论图片时打开，显示该图片及其评论内容、属性与尺码，
 * 关闭按钮关闭页面。
 */
@RunWith(RobolectricTestRunner.class)
public class ProductReviewPhotosViewActivityTest {

    static ReviewPicViewEntity pic(String url, String content, ReviewSizeBean size) {
        ReviewPicViewEntity entity = new ReviewPicViewEntity();
        entity.setOriginPic(url);
        entity.setContent(content);
        entity.setAttrStrs("Color: Red / Size: M");
        entity.setReviewSize(size);
        return entity;
    }

    /**
     * ButterKnife 的 DebouncingOnClickListener 用静态开关防连点，点击后靠主线程 post 复位；
     * 前一个测试的 post 随其 Looper 清掉，开关会一直关着，这里先复位
     */
    static void enableButterKnifeClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsTheChosenPhotoWithItsReview() {
        ReviewSizeBean size = new ReviewSizeBean();
        size.setHeight("165cm");
        size.setWaist("66cm");
        size.setOverallFit("True to size");
        ArrayList<ReviewPicViewEntity> pics = new ArrayList<>();
        pics.add(pic("http://127.0.0.1/r1.jpg", "Nice dress", null));
        pics.add(pic("http://127.0.0.1/r2.jpg", "Fits well", size));

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ProductReviewPhotosViewActivity.class);
        intent.putExtra("select_pic_url", "http://127.0.0.1/r2.jpg");
        intent.putExtra("enter_goods_sn", "SN1001");
        intent.putParcelableArrayListExtra("review_data", pics);
        intent.putExtra("enter_from_type", "0");
        intent.putExtra("enter_from_page", 1);
        intent.putExtra("enter_from_total_page", 1);
        intent.putExtra("pic_total_number", 5);
        ProductReviewPhotosViewActivity activity =
                Robolectric.buildActivity(ProductReviewPhotosViewActivity.class, intent).setup().get();

        assertEquals("2/5", ((TextView) activity.findViewById(R.id.atv_pic_position)).getText().toString());
        assertEquals("Fits well", ((TextView) activity.findViewById(R.id.review_content)).getText().toString());
        assertEquals("True to size", ((TextView) activity.findViewById(R.id.tv_overAll_fit)).getText().toString());
        assertEquals("165cm", ((TextView) activity.findViewById(R.id.tv_height)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.group_size_info).getVisibility());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_photos_view)).getAdapter().getItemCount());

        // 第一张图的评论没有尺码信息：尺码一栏隐藏
        activity.showReview(0);
        assertEquals("Nice dress", ((TextView) activity.findViewById(R.id.review_content)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.group_size_info).getVisibility());

        enableButterKnifeClicks();
        activity.findViewById(R.id.img_finish).performClick();
        assertTrue(activity.isFinishing());
    }
}
