package com.jalrirex.framework.module.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fz.multistateview.MultiStateView;
import com.jalrirex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInBackEnd;

/**
 * 评论页：商品详情页打开评论页，列出替身后端的评论（评分、尺码、穿着信息），可按最新排序，“有图”筛选只留带图评论，
 * 点评论图片打开评论图片查看页；没有评论时显示空提示，请求失败时显示出错页
 */
@RunWith(RobolectricTestRunner.class)
public class ProductReviewsActivityTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    // 与商品详情页相同的启动方式
    private ProductReviewsActivity open(String goodsSn) {
        Intent intent = new Intent();
        intent.putExtra("productId", "101");
        intent.putExtra("goods_sn", goodsSn);
        return Robolectric.buildActivity(ProductReviewsActivity.class, intent).setup().get();
    }

    private static RecyclerView awaitList(ProductReviewsActivity activity, int count) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandInBackEnd.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 5000);
            return list.getAdapter().getItemCount() == count && list.getChildCount() == count;
        });
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theReviewsAreListedFilteredAndTheirPhotosOpen() throws Exception {
        ProductReviewsActivity activity = open("ZF101");
        // 头部、筛选栏、两条评论
        RecyclerView list = awaitList(activity, 4);
        View header = list.getChildAt(0);
        assertEquals("4.5", text(header, R.id.item_community_product_reviews_reviews_text));
        assertEquals("(2 Reviews)", text(header, R.id.item_community_product_reviews_star_text));
        View anna = list.getChildAt(2);
        assertEquals("Anna", text(anna, R.id.tv_review));
        assertEquals("Color: Red / Size: S", text(anna, R.id.tv_review_title));
        assertEquals("True to Size", text(anna, R.id.tv_tag));
        assertEquals(4, ((ViewGroup) anna.findViewById(R.id.ll_wearing_infos)).getChildCount());
        assertEquals("Mia", text(list.getChildAt(3), R.id.tv_review));

        // 排序：最新的评论在前
        list.getChildAt(1).findViewById(R.id.tv_code_sort_text_view).performClick();
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) sort.getContentView()).getChildAt(1).performClick();
        RecyclerView sorted = list;
        StandInBackEnd.await(() -> {
            sorted.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            sorted.layout(0, 0, 1080, 5000);
            return sorted.getChildCount() == 4 && "Mia".equals(text(sorted.getChildAt(2), R.id.tv_review));
        });

        // 只看有图评论
        list.getChildAt(1).findViewById(R.id.tv_reviews_time).performClick();
        list = awaitList(activity, 3);
        anna = list.getChildAt(2);
        assertEquals("Anna", text(anna, R.id.tv_review));

        ((ViewGroup) anna.findViewById(R.id.ll_pics)).getChildAt(1).performClick();
        Intent photos = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductReviewPhotosViewActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("http://127.0.0.1/review/9001_2.jpg", photos.getStringExtra("select_pic_url"));
        assertEquals("1", photos.getStringExtra("enter_from_type"));
        assertEquals(2, photos.getParcelableArrayListExtra("review_data").size());
    }

    @Test
    public void aGoodsWithoutReviewsShowsTheEmptyNote() throws Exception {
        // ZF102 在商品目录里，替身后端的 goods_reviews 没有它
        RecyclerView list = awaitList(open("ZF102"), 3);
        assertEquals(activityString(list, R.string.review_empty_9r), ((TextView) list.getChildAt(2)).getText().toString());
    }

    @Test
    public void aFailedRequestShowsTheErrorPage() throws Exception {
        ProductReviewsActivity activity = open("ZF999");
        MultiStateView state = activity.findViewById(R.id.state_view);
        StandInBackEnd.await(() -> state.getViewState() == MultiStateView.VIEW_STATE_ERROR);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(list.getAdapter().getItemCount() == 0);
    }

    private static String activityString(View view, int id) {
        return view.getContext().getString(id);
    }
}
