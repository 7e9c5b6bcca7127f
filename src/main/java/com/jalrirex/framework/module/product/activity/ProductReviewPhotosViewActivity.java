package com.jalrirex.framework.module.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.bean.community.ReviewSizeBean;
import com.jalrirex.framework.base.ZFBaseActivity;
import com.jalrirex.framework.bean.product.ReviewPicViewEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论图片查看页（商品详情页与评论列表点评论图片时打开）：左右滑动查看评论图片，
 * 下方显示当前图片所属评论的内容、所购属性和尺码信息
 * (extras: select_pic_url 点击的图片, review_data 评论图片列表, enter_goods_sn 商品sn, enter_from_type,
 * enter_from_sort_type, enter_from_page, enter_from_total_page, pic_total_number 图片总数)
 */
public class ProductReviewPhotosViewActivity extends ZFBaseActivity {
    public ConstraintLayout rlRootView;
    public RecyclerView rvPhotosView;
    // 当前图片位置 如 2/10
    public AppCompatTextView atvPicPosition;
    public AppCompatImageView imgFinish;
    public NestedScrollView nsvReviewScroll;
    public Group groupOverall;
    public Group groupSizeInfo;
    public TextView tvOverAllFit;
    public TextView tvHeight;
    public TextView tvWaist;
    public TextView tvHips;
    public TextView tvBustSize;
    public TextView tvAttrValue;
    public TextView reviewContent;

    // 评论图片数据
    private final ArrayList<ReviewPicViewEntity> reviewPics = new ArrayList<>();
    // 图片总数
    private int picTotal;
    // 当前显示的位置
    private int currentPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_review_photos_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        List<ReviewPicViewEntity> data = intent.getParcelableArrayListExtra("review_data");
        if (data != null) {
            reviewPics.addAll(data);
        }
        picTotal = Math.max(intent.getIntExtra("pic_total_number", 0), reviewPics.size());
        String selectPicUrl = intent.getStringExtra("select_pic_url");
        int selected = 0;
        for (int i = 0; i < reviewPics.size(); i++) {
            if (TextUtils.equals(selectPicUrl, reviewPics.get(i).getOriginPic())) {
                selected = i;
                break;
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvPhotosView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(rvPhotosView);
        rvPhotosView.setAdapter(new ReviewPhotoAdapter(reviewPics));
        rvPhotosView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position >= 0) {
                        showReview(position);
                    }
                }
            }
        });
        rvPhotosView.scrollToPosition(selected);
        showReview(selected);
    }

    /**
     * 显示第 position 张图片所属评论的内容和尺码信息
     */
    public final void showReview(int position) {
        if (position < 0 || position >= reviewPics.size() || position == currentPosition) {
            return;
        }
        currentPosition = position;
        ReviewPicViewEntity entity = reviewPics.get(position);
        atvPicPosition.setText((position + 1) + "/" + picTotal);
        reviewContent.setText(entity.getContent());
        tvAttrValue.setText(entity.getAttrStrs());
        ReviewSizeBean size = entity.getReviewSize();
        boolean hasOverall = size != null && !TextUtils.isEmpty(size.getOverallFit());
        groupOverall.setVisibility(hasOverall ? View.VISIBLE : View.GONE);
        if (hasOverall) {
            tvOverAllFit.setText(size.getOverallFit());
        }
        boolean hasSize = size != null && (!TextUtils.isEmpty(size.getHeight()) || !TextUtils.isEmpty(size.getWaist())
                || !TextUtils.isEmpty(size.getHips()) || !TextUtils.isEmpty(size.getBust()));
        groupSizeInfo.setVisibility(hasSize ? View.VISIBLE : View.GONE);
        if (hasSize) {
            tvHeight.setText(size.getHeight());
            tvWaist.setText(size.getWaist());
            tvHips.setText(size.getHips());
            tvBustSize.setText(size.getBust());
        }
        nsvReviewScroll.scrollTo(0, 0);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.img_finish) {
            finish();
        }
    }

    /**
     * 评论图片列表，一项一张图
     */
    static final class ReviewPhotoAdapter extends BaseQuickAdapter<ReviewPicViewEntity, BaseViewHolder> {
        ReviewPhotoAdapter(List<ReviewPicViewEntity> data) {
            super(R.layout.item_review_photos_view, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ReviewPicViewEntity item) {
            ImageView imageView = holder.getView(R.id.iv_review_photo);
            Glide.with(imageView).load(item.getOriginPic()).into(imageView);
        }
    }
}
