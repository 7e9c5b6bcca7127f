package com.jalrirex.framework.bean.cart;

import com.google.gson.annotations.SerializedName;

/**
 * 收藏 / 取消收藏的结果：status 为 0 时操作成功
 */
public class AddOrCancelResponse {
    public int status;
    public int error;
    public String msg;
    @SerializedName("result")
    public FavoriteResult favoriteResult;

    public int getStatus() {
        return status;
    }

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public FavoriteResult getFavoriteResult() {
        return favoriteResult;
    }

    public FavoriteResult getResult() {
        return favoriteResult;
    }

    public static class FavoriteResult {
        @SerializedName("sess_id")
        public String sessionId;
        @SerializedName("goods_id")
        public String goodsId;
        @SerializedName("fav_count")
        public int favCount;

        public String getSessionId() {
            return sessionId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public int getFavCount() {
            return favCount;
        }

        // 收藏成功时带回的商品信息与新令牌（以图搜图结果页读取）
        public String token;
        @SerializedName("goods_sn")
        public String goodsSn;
        @SerializedName("goods_title")
        public String goodsTitle;
        @SerializedName("cat_name")
        public String catName;
        public String price;

        public String getToken() {
            return token;
        }

        public String getGoodsSn() {
            return goodsSn;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public String getCatName() {
            return catName;
        }

        public String getPrice() {
            return price;
        }
    }
}
