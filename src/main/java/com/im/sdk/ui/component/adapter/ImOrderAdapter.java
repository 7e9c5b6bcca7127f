/*
 * Binds order rows. Each row shows the order number, status, item count and amount, plus a
 * horizontal strip of up to five product thumbnails sized so that four fit across the screen. The
 * thumbnail size is computed once in the constructor from the screen width. convertOrder rebuilds
 * the strip from scratch on every bind.
 */
package com.im.sdk.ui.component.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.im.sdk.R;
import com.im.sdk.bean.ai.OrderBean;
import com.im.sdk.bean.ai.Product;
import com.im.sdk.image.ImageFetcherHelper;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

/**
 * ClassName ImOrderAdapter
 * Description 订单列表Adapter
 */
public class ImOrderAdapter extends BaseMultiItemQuickAdapter<OrderBean, BaseViewHolder> {

    private int screenWidth;
    private int spacing;
    private int itemWidth;
    private int itemHeight;

    public ImOrderAdapter(Context context, List<OrderBean> data) {
        super(data);
        this.screenWidth = ScreenUtils.getScreenWidth(context);
        this.spacing = ScreenUtils.dip2px(context, 8f);

        // Four thumbnails with three 8 dp gaps fill the screen width; at 1080 px and density 3
        // this is (1080 − 3×24) / 4 = 252 px per square thumbnail.
        this.itemWidth = (this.screenWidth - this.spacing * 3) / 4;
        this.itemHeight = this.itemWidth;

        // Only item type 22 is registered, with the order row layout; convert binds every item the
        // same way without checking its type.
        addItemType(22, R.layout.im_item_orders_layout);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, OrderBean orderBean) {
        convertOrder(baseViewHolder, orderBean);
    }

    public void convertOrder(BaseViewHolder baseViewHolder, OrderBean orderBean) {
        baseViewHolder.setText(R.id.tv_order_sn, "Order:" + orderBean.getOrderSn());
        baseViewHolder.setText(R.id.tv_order_status, orderBean.getPaymentStatus());
        baseViewHolder.setText(R.id.tv_total, orderBean.getGoodsNumber() + " Item(s)");
        baseViewHolder.setText(R.id.tv_order_amount, orderBean.getOrderAmount());

        LinearLayout images = baseViewHolder.getView(R.id.ll_product_images);
        // Recycled rows still hold their old thumbnails, so the strip is cleared before new ones
        // are added.
        images.removeAllViews();

        List<Product> products = orderBean.getProducts();
        if (null != products && products.size() > 0) {
            // isPlus marks orders with more than four products; only then does the thumbnail at
            // index 4 show the more label.
            boolean isPlus = (products.size() > 4);

            int i = 0;
            for (Product product : products) {
                View view = getItemView(R.layout.im_item_orders_image_layout, images);
                ImageView image = view.findViewById(R.id.iv_image);

                TextView more = view.findViewById(R.id.tv_more);
                int moreVisibility = (isPlus && i == 4) ? View.VISIBLE : View.GONE;
                more.setVisibility(moreVisibility);
                VdsAgent.onSetViewVisibility(more, moreVisibility);

                TextView number = view.findViewById(R.id.tv_number);
                number.setText("x" + product.getQuantity());

                ImageFetcherHelper.getInstance().loadImage(image, product.image);

                LinearLayout.LayoutParams parameters = (LinearLayout.LayoutParams) view.getLayoutParams();
                parameters.width = itemWidth;
                parameters.height = itemHeight;
                // Index 4 never gets the 8 dp right margin because it is always the last thumbnail
                // added; every earlier index gets the margin.
                if (i != 4) {
                    parameters.rightMargin = ScreenUtils.dip2px(mContext, 8f);
                }

                images.addView(view);

                // Stops right after the view at index 4 is added, so at most five thumbnails
                // appear; seven products give indices 0 to 4, and the last of these shows the more
                // label.
                if(i >= 4) {
                    break;
                }

                i++;
            }
        }
    }

}
