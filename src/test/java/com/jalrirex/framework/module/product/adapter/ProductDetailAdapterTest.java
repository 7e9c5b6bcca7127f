package com.jalrirex.framework.module.product.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.product.detail.GoodsBean;
import com.jalrirex.bean.product.detail.ProductDetailBean;
import com.jalrirex.bean.product.detail.SpiderMsg;
import com.jalrirex.bean.response.product.ProductDetailResponse;
import com.jalrirex.bean.response.product.ReviewsResponse;
import com.jalrirex.framework.module.product.helper.ProductService;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.model.CurrencyManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.StandInBackEnd;

/**
 * 商品详情列表：替身后端的商品详情按详情页的方式排成价格、颜色、尺码几行，显示价格、标题、颜色与尺码，
 * 点别的颜色/尺码交给详情页；没有内容的行（优惠码、满减、评论）按适配器的检查隐藏或提示
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailAdapterTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    private RecyclerView list;
    private ProductDetailAdapter adapter;
    private final List<String> picked = new ArrayList<>();

    @Before
    public void host() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        adapter = new ProductDetailAdapter();
        adapter.setActionListener(new ProductDetailAdapter.ActionListener() {
            @Override
            public void onColorSelected(String color) {
                picked.add("color " + color);
            }

            @Override
            public void onSizeSelected(String size) {
                picked.add("size " + size);
            }

            @Override
            public void onReviewPictureClick(String pictrueUrl) {
            }

            @Override
            public void onSizeGuideClick() {
            }
        });
        list.setAdapter(adapter);
    }

    @Test
    public void theStandInDetailShowsItsPriceColoursAndSizes() throws Exception {
        AtomicReference<ProductDetailResponse> answer = new AtomicReference<>();
        ProductService.getInstance().getProductDetail((AppCompatActivity) list.getContext(), "101", null,
                new RequestObserver<ProductDetailResponse>() {
                    @Override
                    public void onSuccess(ProductDetailResponse response) {
                        answer.set(response);
                    }
                });
        StandInBackEnd.await(() -> answer.get() != null);
        ProductDetailBean detail = answer.get().getReturnInfo();

        //详情页（buildDetailItems）的顺序：价格行、颜色行、尺码行
        adapter.setProductId(detail.getGoods().getGoodsId());
        adapter.setColorName("Red");
        adapter.setSizeName("S");
        adapter.setNewData(new ArrayList<>(Arrays.asList(new AdapterBean<Object>(16, detail),
                new AdapterBean<Object>(21, detail.getColorList()), new AdapterBean<Object>(22, detail.getSizeList()))));

        View price = row(0);
        //售价按所选币种显示（别的测试可能换过币种）
        assertEquals(CurrencyManager.getInstance().formatDefault(25.99, 2), text(price, R.id.tv_pictures_main));
        assertEquals("Floral Print Midi Dress", text(price, R.id.goods_sn));

        View colors = row(1);
        assertEquals("Red", text(colors, R.id.selected_color));
        ViewGroup colorViews = colors.findViewById(R.id.ll_colors);
        assertEquals(2, colorViews.getChildCount());
        assertTrue(colorViews.getChildAt(0).isSelected());
        colorViews.getChildAt(0).performClick();
        colorViews.getChildAt(1).performClick();

        View sizes = row(2);
        assertEquals("S", text(sizes, R.id.seleted_attr_size));
        ViewGroup sizeViews = sizes.findViewById(R.id.frame_layout);
        assertEquals(1, sizeViews.getChildCount());
        assertTrue(sizeViews.getChildAt(0).isSelected());
        //当前商品本身的颜色不再交给详情页，只有另一种颜色会
        assertEquals(Arrays.asList("color 102"), picked);
    }

    @Test
    public void rowsWithoutContentAreHiddenOrSayNoReviews() {
        GoodsBean.DiscountDetail noDiscount = new GoodsBean.DiscountDetail();
        adapter.setNewData(new ArrayList<>(Arrays.asList(new AdapterBean<Object>(20, new SpiderMsg()),
                new AdapterBean<Object>(18, noDiscount), new AdapterBean<Object>(25, new ReviewsResponse()))));

        assertEquals(View.GONE, row(0).findViewById(R.id.layout).getVisibility());
        assertEquals(View.GONE, row(1).getVisibility());
        View reviews = row(2);
        assertEquals(View.VISIBLE, reviews.findViewById(R.id.red_warning).getVisibility());
        assertEquals(View.GONE, reviews.findViewById(R.id.image_all_ll).getVisibility());
    }

    private View row(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
