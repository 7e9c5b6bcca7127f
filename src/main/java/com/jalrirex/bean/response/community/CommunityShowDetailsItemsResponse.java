/*
 * Paged items for a community show detail, each ListBean carrying goods and category data. Nested
 * beans hold private category fields; only picture url and price have getters.
 */
package com.jalrirex.bean.response.community;

import java.util.List;

public class CommunityShowDetailsItemsResponse {

    private String type;
    private int page;
    private int pageCount;
    private int total;
    private List<ListBean> list;

    /**
     * Static nested class; of its fields, only pic_url and price are readable from outside.
     */
    public static class ListBean {

        private int goods_is_on_sale;
        private String cat_id;
        private String title;
        private String goods_sn;
        private String price;
        private String cat_name;
        private String pic_url;
        private String url;
        private CatLevelColumnBean cat_level_column;
        private GoodsCateDetailBean goods_cate_detail;
        private String goods_id;

        public static class CatLevelColumnBean {

            private String first_cat_name;
            private String snd_cat_name;
            private String third_cat_name;
        }

        /**
         * child_cat_list is typed as a list of unknown elements, so its entries can only be read
         * as Object.
         */
        public static class GoodsCateDetailBean {

            private List<?> child_cat_list;
            private List<ParentCatListBean> parent_cat_list;

            public static class ParentCatListBean {

                private String cat_id;
                private String cat_name;
            }
        }

        /**
         * Exposes the snake_case pic_url field.
         */
        public String getPicUrl() {
            return pic_url;
        }

        public String getPrice() {
            return price;
        }
    }
}
