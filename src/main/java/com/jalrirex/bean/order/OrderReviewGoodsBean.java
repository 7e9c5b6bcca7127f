package com.jalrirex.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 待评论的订单商品，review 为已提交的评论
 */
public class OrderReviewGoodsBean implements Serializable {
    private String goods_id;
    private String goods_sn;
    private String goods_title;
    private String goods_img;
    private String attr_strs;
    private String order_id;
    private String rec_id;
    private int is_review;
    private ReviewBean review;

    public String getGoodsId() {
        return goods_id;
    }

    public void setGoodsId(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoodsSn() {
        return goods_sn;
    }

    public void setGoodsSn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getGoodsTitle() {
        return goods_title;
    }

    public void setGoodsTitle(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoodsImg() {
        return goods_img;
    }

    public void setGoodsImg(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getAttrStrs() {
        return attr_strs;
    }

    public void setAttrStrs(String attr_strs) {
        this.attr_strs = attr_strs;
    }

    public String getOrderId() {
        return order_id;
    }

    public void setOrderId(String order_id) {
        this.order_id = order_id;
    }

    public String getRecId() {
        return rec_id;
    }

    public void setRecId(String rec_id) {
        this.rec_id = rec_id;
    }

    public int getIsReview() {
        return is_review;
    }

    public void setIsReview(int is_review) {
        this.is_review = is_review;
    }

    public ReviewBean getReview() {
        return review;
    }

   
    /**
     * 一条订单商品评论
     */
    public static class ReviewBean implements Parcelable, Serializable {
        private String review_id;
        private String content;
        private String rate_overall;
        private String add_time;
        private List<String> pics;

        public ReviewBean() {
        }

        public String getReviewId() {
            return review_id;
        }

        public String getContent() {
            return content;
        }

        public String getRateOverall() {
            return rate_overall;
        }

        public String getAddTime() {
            return add_time;
        }

        public List<String> getPics() {
            return pics;
        }

        protected ReviewBean(Parcel in) {
            review_id = in.readString();
            content = in.readString();
            rate_overall = in.readString();
            add_time = in.readString();
            pics = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(review_id);
            dest.writeString(content);
            dest.writeString(rate_overall);
            dest.writeString(add_time);
            dest.writeStringList(pics);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ReviewBean> CREATOR = new Creator<ReviewBean>() {
            @Override
            public ReviewBean createFromParcel(Parcel in) {
                return new ReviewBean(in);
            }

            @Override
            public ReviewBean[] newArray(int size) {
                return new ReviewBean[size];
            }
        };
    }
 public void setReview(ReviewBean review) {
        this.review = review;
    }
}
