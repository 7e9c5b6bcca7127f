package com.jalrirex.framework.module.community.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrirex.R;
import com.jalrirex.bean.community.PostGoodsBean;
import com.jalrirex.framework.base.ZFBaseActivity;
import com.jalrirex.framework.widget.RatioImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 发帖预览（发帖页的“预览”打开）：帖子发布后的样子，图片、正文（含话题）与标记的商品；只看不能点
 * （viewInterceptTouchEvent 盖在列表上拦下点击，列表仍可滑动）
 */
public class CommunityPostPreviewActivity extends ZFBaseActivity {

    public static final String EXTRA_PHOTOS = "PREVIEW_PHOTOS";
    public static final String EXTRA_CONTENT = "PREVIEW_CONTENT";
    public static final String EXTRA_TOPIC = "PREVIEW_TOPIC";
    public static final String EXTRA_GOODS = "PREVIEW_GOODS";

    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_GOODS = 2;

    public RecyclerView recyclerView;
    public View viewInterceptTouchEvent;
    /** 预览的各行：图片路径（String）、话题与正文（String[2]）、商品（PostGoodsBean） */
    public final List<Object> rows = new ArrayList<>();
    private Unbinder unbinder;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_community_post_preview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        ArrayList<String> photos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if (photos != null) {
            rows.addAll(photos);
        }
        String topic = getIntent().getStringExtra(EXTRA_TOPIC);
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        rows.add(new String[]{topic == null ? "" : topic, content == null ? "" : content});
        ArrayList<PostGoodsBean> goods = getIntent().getParcelableArrayListExtra(EXTRA_GOODS);
        if (goods != null) {
            rows.addAll(goods);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PreviewAdapter());
        // 只拦点击，滑动交给列表
        viewInterceptTouchEvent.setOnTouchListener((v, event) -> {
            recyclerView.onTouchEvent(event);
            return true;
        });
    }

    public void clickClose() {
        finish();
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    private class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            Object row = rows.get(position);
            return row instanceof String ? TYPE_PHOTO : row instanceof String[] ? TYPE_CONTENT : TYPE_GOODS;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_PHOTO ? R.layout.item_post_preview_photo
                    : viewType == TYPE_CONTENT ? R.layout.item_post_preview_content : R.layout.item_post_add_goods;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            View view = holder.itemView;
            if (row instanceof String) {
                ImageView image = view.findViewById(R.id.iv_photo);
                Glide.with(image).load(new File((String) row)).into(image);
            } else if (row instanceof String[]) {
                String[] texts = (String[]) row;
                TextView topic = view.findViewById(R.id.tv_topic_label);
                topic.setText(texts[0]);
                topic.setVisibility(TextUtils.isEmpty(texts[0]) ? View.GONE : View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_content)).setText(texts[1]);
            } else {
                PostGoodsBean goods = (PostGoodsBean) row;
                ((RatioImageView) view.findViewById(R.id.img_shop)).setImageUrl(goods.getGoodsImage());
                ((TextView) view.findViewById(R.id.tv_price)).setText(goods.getShopPrice());
                view.findViewById(R.id.fl_close).setVisibility(View.GONE);
            }
        }
    }
}
