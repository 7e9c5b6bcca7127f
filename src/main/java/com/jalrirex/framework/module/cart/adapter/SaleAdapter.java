/*
 * Fills the sale list from SaleListItem entries. Type 1 rows show a goods count, and type 2 rows
 * show a product with price, RRP, label, tags and a source marker. As a RangeDataSource the
 * adapter also returns the products within a range of positions, leaving out title rows. Row taps
 * read both the product and its image view back from view tags and pass them to
 * SaleItemClickListener.
 */
package com.jalrirex.framework.module.cart.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.framework.widget.RatioImageView;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.view.widget.LinearLineWrapLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.R;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.framework.module.cart.fragement.SaleFragment;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.remote.model.CurrencyManager;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RRPTextView;

import com.jalrirex.adapter.RangeDataSource;
import com.jalrirex.framework.module.cart.bean.SaleListItem;
import com.jalrirex.framework.module.product.PriceViewBinder;
import com.jalrirex.framework.module.product.ProductTagsHelper;
import com.jalrirex.util.PriceTypeUtils;
import com.jalrirex.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class SaleAdapter extends GBBaseBindAdapter<SaleListItem, BaseViewHolder> implements RangeDataSource {
    public Context context;

    public SaleAdapter(Context context, List<SaleListItem> list) {
        super(list);
        this.context = context;
    }

    public SaleItemClickListener saleItemClickListener;

    @Override
    public List getRangeData(int start, int end) {
        try {
            List<ProductBean> beans = new ArrayList<>();
            // subList is half-open, so start 2 and end 6 cover positions 2 to 5. Only type 2
            // entries are kept, so types [1,2,2,1] in that range yield two ProductBeans.
            List<SaleListItem> mList = getData().subList(start, end);
            beans.clear();
            ProductBean itemBean;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).type == 2) {
                    itemBean = (ProductBean) mList.get(i).value;
                    beans.add(itemBean);
                }
            }
            return beans;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setSaleItemClickListener(SaleItemClickListener saleItemClickListener) {
        this.saleItemClickListener = saleItemClickListener;
    }

    @Override
    public String getTag() {
        // The tag is SaleFragment's simple class name.
        return SaleFragment.class.getSimpleName();
    }

    @BindItem(layout = 2131558956, type = 2)
    public void goods(BaseViewHolder holder, SaleListItem item) {
        if (item == null) return;
        ProductBean bean = (ProductBean) item.value;

        RatioImageView mProductIv = holder.getView(R.id.pdt_img);
        mProductIv.setImageUrl(bean.getImageUrl());

        boolean isDiscount = PriceTypeUtils.isDiscountPrice(bean.getPriceType());
        CurrencyTextView tvPrice = holder.getView(R.id.tv_price);
        tvPrice.setConfigPriceExponentType(1);
        tvPrice.setTextColor(ResourceUtils.getColor(isDiscount ? 2131099832 : R.color.color_2d2d2d));
        // The shop price is parsed to a double before display. Text that is not a number throws
        // NumberFormatException during this bind.
        tvPrice.setCurrency(Double.parseDouble(bean.getShopPrice()));

        RRPTextView tv_discount = holder.getView(R.id.tv_discount);
        tv_discount.setPriceCurrentcy(bean.getMarketPrice());
        tv_discount.setRrpText(AppPreferenceManager.getForeverString("rrp_price_label", ""));
        tv_discount.setVisibility(isDiscount ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(tv_discount, isDiscount ? View.VISIBLE : View.GONE);
        PriceViewBinder.alignPrices(tv_discount, tvPrice, holder.itemView);

        LinearLineWrapLayout tagView = holder.getView(R.id.ll_tags);
        com.jalrirex.framework.widget.RatioImageView tagImg = holder.getView(R.id.itv_tag);
        TextView discountTV = holder.getView(R.id.tv_name);
        ProductTagsHelper helper = new ProductTagsHelper(context, bean.getTagList());
        helper.bindTag(tagImg, discountTV, bean.getLabelImage(), bean.getLabelText(), bean.getLabelStyle());
        helper.bindTagFlow(tagView);

        // The product image view is stored next to the bean, so the click callback receives the
        // exact ImageView of this row as well as the product.
        holder.itemView.setTag(R.id.rec_tag_img, mProductIv);
        holder.itemView.setTag(R.id.rec_tag, bean);
        holder.setGone(R.id.tv_ae, "1".equals(bean.getSourceFlag()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (saleItemClickListener != null) {
                    // Both values come from tags written in the latest bind, so a recycled row
                    // reports the product it currently shows.
                    saleItemClickListener.onItemClick((ImageView) v.getTag(R.id.rec_tag_img), (ProductBean) v.getTag(R.id.rec_tag));
                }

            }
        });
    }

    @BindItem(layout = 2131558842, type = 1)
    public void title(BaseViewHolder holder, SaleListItem item) {
        if (item == null) return;
        // The count arrives as an Integer in value, and anything above 99999 is capped for
        // display. For example, 123456 shows "99999+" while 42 shows "42".
        int num = (Integer) item.value;
        String displayNum = num > 99999 ? "99999+" : String.valueOf(num);
        // The number comes first, followed by a space and the localized sale_goods_count_10a
        // string.
        holder.setText(R.id.tv_desc, String.format("%s " + context.getResources().getString(R.string.sale_goods_count_10a), displayNum));
    }

    public interface SaleItemClickListener {
        void onItemClick(ImageView iv, ProductBean bean);
    }
}
