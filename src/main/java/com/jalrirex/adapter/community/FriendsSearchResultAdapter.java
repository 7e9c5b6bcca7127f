package com.jalrirex.adapter.community;

import android.widget.Button;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.bean.community.RecommendFriends;
import com.jalrirex.bean.community.gsonbean.FindFriendBean;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.framework.module.community.widget.ZMeAvatarView;

import java.util.ArrayList;

/**
 * 搜索好友的结果（FriendsSearchResultFragment）：条目类型 3 为搜索到的用户（FindFriendBean）；
 * 没有搜索结果时为 1 推荐标题、2 推荐的用户（RecommendFriends）。用户条目有关注按钮。
 */
public class FriendsSearchResultAdapter extends BaseMultiItemQuickAdapter<AdapterBean, BaseViewHolder> {

    /** 关注按钮的点击 */
    public interface OnFollowClickListener {
        void onFollowClick(int position);
    }

    private OnFollowClickListener onFollowClickListener;

    public FriendsSearchResultAdapter() {
        super(new ArrayList<>());
        addItemType(1, R.layout.item_friends_search_title);
        addItemType(2, R.layout.item_friends_search_user);
        addItemType(3, R.layout.item_friends_search_user);
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        onFollowClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdapterBean item) {
        if (item.type == 3 && item.value instanceof FindFriendBean) {
            FindFriendBean bean = (FindFriendBean) item.value;
            bindUser(helper, bean.getAvatar(), bean.getIdentifyIcon(), bean.getNickName(),
                    bean.getReviewTotal(), bean.getLikesTotal(), bean.getIsFollow());
        } else if (item.type == 2 && item.value instanceof RecommendFriends) {
            RecommendFriends bean = (RecommendFriends) item.value;
            bindUser(helper, bean.getAvatar(), bean.getIdentifyIcon(), bean.getNickname(),
                    bean.getReviewTotal(), bean.getLikesTotal(), bean.getIsFollow() == 1);
        }
    }

    private void bindUser(final BaseViewHolder helper, String avatar, String honorUrl, String nickname,
                          String reviewTotal, String likesTotal, boolean followed) {
        ZMeAvatarView avatarView = helper.getView(R.id.iv_friend_avatar);
        avatarView.setImageUrl(avatar);
        avatarView.setHonorDrawableUrl(honorUrl);
        helper.setText(R.id.tv_friend_name, nickname);
        helper.setText(R.id.tv_friend_counts, mContext.getString(R.string.friends_posts_likes,
                reviewTotal == null ? "0" : reviewTotal, likesTotal == null ? "0" : likesTotal));
        Button followButton = helper.getView(R.id.btn_friend_follow);
        followButton.setText(followed ? R.string.friends_following : R.string.friends_follow);
        followButton.setOnClickListener(v -> {
            if (onFollowClickListener != null) {
                onFollowClickListener.onFollowClick(helper.getAdapterPosition() - getHeaderLayoutCount());
            }
        });
    }

    /**
     * 关注状态变化后更新该用户的条目
     */
    public void updateFollowStatus(String userId, boolean followed) {
        if (userId == null) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            Object value = getData().get(i).value;
            if (value instanceof FindFriendBean && userId.equals(((FindFriendBean) value).getUserId())) {
                ((FindFriendBean) value).setIsFollow(followed ? 1 : 0);
                notifyItemChanged(i + getHeaderLayoutCount());
            } else if (value instanceof RecommendFriends && userId.equals(((RecommendFriends) value).getUserId())) {
                ((RecommendFriends) value).setIsFollow(followed ? 1 : 0);
                notifyItemChanged(i + getHeaderLayoutCount());
            }
        }
    }
}
