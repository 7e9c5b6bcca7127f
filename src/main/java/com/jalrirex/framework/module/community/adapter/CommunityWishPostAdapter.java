package com.jalrirex.framework.module.community.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.bean.community.CommunityWishListPostBean;
import com.jalrirex.util.ImageLoader;

import java.util.List;

/**
 * 心愿单里收藏的社区帖子（两列瀑布流）：首图与作者
 */
public class CommunityWishPostAdapter extends BaseQuickAdapter<CommunityWishListPostBean, BaseViewHolder> {

    public CommunityWishPostAdapter() {
        super(R.layout.item_community_wish_post);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityWishListPostBean item) {
        ImageView picture = helper.getView(R.id.iv_wish_post_pic);
        List<CommunityWishListPostBean.PicDataEntity> pics = item.getReviewPic();
        if (pics != null && !pics.isEmpty()) {
            CommunityWishListPostBean.PicDataEntity pic = pics.get(0);
            if (pic.getBigPicWidth() > 0 && pic.getBigPicHeight() > 0) {
                picture.setAdjustViewBounds(true);
            }
            ImageLoader.with(mContext).url(pic.getBigPic()).into(picture).show();
        }
        ImageLoader.with(mContext).url(item.getAvatar()).into((ImageView) helper.getView(R.id.iv_wish_post_avatar)).show();
        helper.setText(R.id.tv_wish_post_nickname, item.getNickname());
    }
}
