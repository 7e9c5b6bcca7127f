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
        private String shop_price;
        private String market_price;
        private String pic_url;
        private int goods_is_on_sale;
        private String goods_sn;
    }
}
