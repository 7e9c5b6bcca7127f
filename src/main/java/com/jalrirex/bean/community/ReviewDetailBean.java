package com.jalrirex.bean.community;

import java.util.List;

/**
 * 帖子详情（社区接口 type 9、directory 35 的结果）：帖子本身、作者、点赞/收藏/关注状态、帖子的商品与相关帖子 id
 */
public class ReviewDetailBean {
    private String reviewId;
    private String userId;
    private String nickname;
    private String avatar;
    private String identify_icon;
    private String title;
    private String content;
    private int type;
    private int reviewType;
    private int is_top;
    private List<ReviewPicBean> reviewPic;
    private List<String> topicList;
    private String likeCount;
    private int likeStatus;
    private String wishCount;
    private int wishStatus;
    private int followStatus;
    private String commentCount;
    private int replyCount;
    private String relatedCount;
    private long addTime;
    private String browserLink;
    private String copyText;
    private String copyButtonText;
    private List<GoodsInfoBean> goodsInfo;
    private List<String> likeReviewIds;

    public String getReviewId() {
        return reviewId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIdentifyIcon() {
        return identify_icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /** 0 晒图（shows），1 穿搭（outfits） */
    public int getType() {
        return type;
    }

    public int getReviewType() {
        return reviewType;
    }

    public boolean isTop() {
        return is_top == 1;
    }

    public List<ReviewPicBean> getReviewPics() {
        return reviewPic;
    }

    public List<ReviewPicBean> getPicList() {
        return reviewPic;
    }

    public List<String> getTags() {
        return topicList;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public String getWishCount() {
        return wishCount;
    }

    public void setWishCount(String wishCount) {
        this.wishCount = wishCount;
    }

    public int getWishStatus() {
        return wishStatus;
    }

    public void setWishStatus(int wishStatus) {
        this.wishStatus = wishStatus;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getRelatedCount() {
        return relatedCount;
    }

    /** 发帖时间（秒） */
    public long getCreateTime() {
        return addTime;
    }

    public String getBrowserLink() {
        return browserLink;
    }

    public String getCopyText() {
        return copyText;
    }

    public String getCopyButtonText() {
        return copyButtonText;
    }

    /** 帖子关联的商品 */
    public List<GoodsInfoBean> getRecommendList() {
        return goodsInfo;
    }

    /** 相关推荐帖子的 id（帖子详情左右滑动翻看） */
    public List<String> getLikeReviewIds() {
        return likeReviewIds;
    }

    /**
     * 帖子关联的商品
     */
    public static class GoodsInfoBean {
        private String goods_id;
        private String goods_sn;
        private String goods_title;
        private String img_url;
        private String shop_price;

        public String getGoodsId() {
            return goods_id;
        }

        public String getGoodsSn() {
            return goods_sn;
        }

        public String getGoodsTitle() {
            return goods_title;
        }

        public String getImgUrl() {
            return img_url;
        }

        public String getShopPrice() {
            return shop_price;
        }
    }
}
