package com.jalrirex.framework.bean.community;

import java.util.List;

/**
 * 直播间的商品与优惠券（community/get_live_items）
 */
public class CommunityLiveItemsBean {
    private CouponBean coupon;
    private List<GoodsBean> goods_list;

    public CouponBean getCoupon() {
        return coupon;
    }

    public List<GoodsBean> getGoodsList() {
        return goods_list;
    }

    /** 直播优惠券；status：1 可领取，2 已领取，3 已领完，4 已过期 */
    public static class CouponBean {
        private String coupon_id;
        private String discount;
        private String valid_time;
        private String scope;
        private int status;

        public String getCouponId() {
            return coupon_id;
        }

        public String getDiscount() {
            return discount;
        }

        public String getValidTime() {
            return valid_time;
        }

        /** 有效期（与 getValidTime 同一值） */
        public String getTime() {
            return valid_time;
        }

        public String getScope() {
            return scope;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /** 直播商品 */
    public static class GoodsBean {
        private String goods_id;
        private String goods_sn;
        private String goods_title;
        private String goods_img;
        private String shop_price;
        private String market_price;
        private String goods_number;// 库存
        private String quantity;
        private String sku_name;
        private String warehouse_code;
        private String category_id;

        public String getGoodsId() {
            return goods_id;
        }

        public String getGoodsSn() {
            return goods_sn;
        }

        public String getGoodsTitle() {
            return goods_title;
        }

        public String getGoodsImg() {
            return goods_img;
        }

        /** 商品图（与 getGoodsImg 同一值） */
        public String getGoodsImage() {
            return goods_img;
        }

        /** 商品图（与 getGoodsImg 同一值） */
        public String getImageUrl() {
            return goods_img;
        }

        public String getShopPrice() {
            return shop_price;
        }

        public String getMarketPrice() {
            return market_price;
        }

        public String getGoodsNumber() {
            return goods_number;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getSkuName() {
            return sku_name;
        }

        public String getWarehouseCode() {
            return warehouse_code;
        }

        public String getCategoryId() {
            return category_id;
        }
    }
}
