package com.jalrirex.adapter.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jalrirex.R;
import com.jalrirex.bean.community.ReviewDetailBean;
import com.jalrirex.framework.widget.RatioImageView;

import java.util.List;

/**
 * 帖子的商品：每页最多 6 个（两行各 3 个），点击交给 RelatedGoodsListener
 */
public class RelatedGoodsPagerAdapter extends PagerAdapter {
    private static final int COLUMNS = 3;
    private final Context context;
    private final List<ReviewDetailBean.GoodsInfoBean>[] pages;
    private NewCommunityPostDetailAdapter.RelatedGoodsListener listener;

    public RelatedGoodsPagerAdapter(Context context, List<ReviewDetailBean.GoodsInfoBean>[] pages) {
        this.context = context;
        this.pages = pages;
    }

    public void setListener(NewCommunityPostDetailAdapter.RelatedGoodsListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int page) {
        LinearLayout pageView = new LinearLayout(context);
        pageView.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<ReviewDetailBean.GoodsInfoBean> goods = pages[page];
        LinearLayout row = null;
        for (int i = 0; i < goods.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                pageView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ReviewDetailBean.GoodsInfoBean item = goods.get(i);
            View itemView = inflater.inflate(R.layout.item_post_detail_related_goods, row, false);
            RatioImageView ivHeader = itemView.findViewById(R.id.mIvHeader);
            ivHeader.setImageUrl(item.getImgUrl());
            TextView tvPrice = itemView.findViewById(R.id.tv_related_goods_price);
            tvPrice.setText(item.getShopPrice() == null ? "" : item.getShopPrice());
            int position = page * 6 + i;
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onGoodsClick(item, itemView, position);
                }
            });
            row.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
