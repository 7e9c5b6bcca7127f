/*
 * Wraps a live-room pop-up product in an outer envelope with an interval, a timestamp and one
 * item. The item holds the product id, code, title, prices, picture and category. Its warehouse
 * code and SKU name are the only settable fields, so they can be filled in after parsing.
 */
package com.jalrirex.bean.community;

public class LivePopItemResponse {
    private int interval;
    private long time;
    private LivePopItem data;

    public static class LivePopItem {
        private String url;
        private String cat_id;
        private String cat_name;
        private String goods_id;
        private String title;
        /**
         * Prices are kept as strings, so formatting and comparison are left to the caller.
         */
        private String shop_price;
        private String market_price;
        private String pic_url;
        private int goods_is_on_sale;
        private String goods_sn;

        // issue 14 / 14L: 直播间弹出商品的取值；仓库、sku 名称由 LivePopItemHelper 从直播商品列表补上
        private String warehouse_code;
        /**
         * Both values stay null unless the parsed data carries them or a setter is called.
         */
        private String sku_name;

        public String getGoodsId() {
            return goods_id;
        }

        public String getGoodsSn() {
            return goods_sn;
        }

        public String getTitle() {
            return title;
        }

        /** 商品名称（与 getTitle 同一值） */
        public String getGoodsName() {
            return title;
        }

        public String getImageUrl() {
            return pic_url;
        }

        /** 商品图片（与 getImageUrl 同一值） */
        public String getGoodsImage() {
            return pic_url;
        }

        public String getShopPrice() {
            return shop_price;
        }

        public String getMarketPrice() {
            return market_price;
        }

        public String getCategoryId() {
            return cat_id;
        }

        public String getWarehouseCode() {
            return warehouse_code;
        }

        public void setWarehouseCode(String warehouseCode) {
            this.warehouse_code = warehouseCode;
        }

        public String getSkuName() {
            return sku_name;
        }

        public void setSkuName(String skuName) {
            this.sku_name = skuName;
        }
    }
}
