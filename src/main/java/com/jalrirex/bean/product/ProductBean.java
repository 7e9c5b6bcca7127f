package com.jalrirex.bean.product;

import java.io.Serializable;
import java.util.List;

/**
 * 商品列表中的商品
 */
public class ProductBean implements Serializable, com.chad.library.adapter.base.entity.MultiItemEntity {
    public String goods_id;
    public String goods_sn;
    public String goods_title;
    public String goods_name;
    public String goods_img;
    public String image_url;
    public String shop_price;
    public String market_price;
    public String promote_price;
    public String price_type;
    public String cat_id;
    public String cat_name;
    public String group_goods_sn;
    public String goods_group_id;
    public String label_text;
    public String label_image;
    public String label_style;
    public String source_flag;
    public int goods_number;
    public int is_collect;
    public long countdown_time;
    public int position;
    public List<TagsBean> tags;
    public GoodCatInfoBean cat_level_column;
    public AfParamsBean af_params;
    public Instalment instalment;
    public List<ProductBean> color_list;
    // 列表中当前选中的颜色（图片）下标，不参与序列化
    public transient int imageIndex;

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

    public String getGoodsName() {
        return goods_name;
    }

    public void setGoodsName(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoodsImg() {
        return goods_img;
    }

    public void setGoodsImg(String goods_img) {
        this.goods_img = goods_img;
    }

    public void setImageUrl(String image_url) {
        this.image_url = image_url;
    }

    public String getShopPrice() {
        return shop_price;
    }

    public void setShopPrice(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getMarketPrice() {
        return market_price;
    }

    public void setMarketPrice(String market_price) {
        this.market_price = market_price;
    }

    public String getPromotePrice() {
        return promote_price;
    }

    public void setPromotePrice(String promote_price) {
        this.promote_price = promote_price;
    }

    public String getPriceType() {
        return price_type;
    }

    public void setPriceType(String price_type) {
        this.price_type = price_type;
    }

    public String getCatId() {
        return cat_id;
    }

    public void setCatId(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCatName() {
        return cat_name;
    }

    public void setCatName(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getGroupGoodsSn() {
        return group_goods_sn;
    }

    public void setGroupGoodsSn(String group_goods_sn) {
        this.group_goods_sn = group_goods_sn;
    }

    public String getGoodsGroupId() {
        return goods_group_id;
    }

    public void setGoodsGroupId(String goods_group_id) {
        this.goods_group_id = goods_group_id;
    }

    public String getLabelText() {
        return label_text;
    }

    public void setLabelText(String label_text) {
        this.label_text = label_text;
    }

    public String getLabelImage() {
        return label_image;
    }

    public void setLabelImage(String label_image) {
        this.label_image = label_image;
    }

    public String getLabelStyle() {
        return label_style;
    }

    public void setLabelStyle(String label_style) {
        this.label_style = label_style;
    }

    public String getSourceFlag() {
        return source_flag;
    }

    public void setSourceFlag(String source_flag) {
        this.source_flag = source_flag;
    }

    public int getGoodsNumber() {
        return goods_number;
    }

    public void setGoodsNumber(int goods_number) {
        this.goods_number = goods_number;
    }

    public int getIsCollect() {
        return is_collect;
    }

    public void setIsCollect(int is_collect) {
        this.is_collect = is_collect;
    }

    public long getCountdownTime() {
        return countdown_time;
    }

    public void setCountdownTime(long countdown_time) {
        this.countdown_time = countdown_time;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public GoodCatInfoBean getCatLevelColumn() {
        return cat_level_column;
    }

    public void setCatLevelColumn(GoodCatInfoBean cat_level_column) {
        this.cat_level_column = cat_level_column;
    }

    public AfParamsBean getAfParams() {
        return af_params;
    }

    public void setAfParams(AfParamsBean af_params) {
        this.af_params = af_params;
    }

    public GoodCatInfoBean getGoodCatInfo() {
        return cat_level_column;
    }

    public String getGoodsImage() {
        return goods_img;
    }

    public String getImageUrl() {
        return image_url != null && !image_url.isEmpty() ? image_url : goods_img;
    }

    public List<TagsBean> getTagList() {
        return tags;
    }

    // 促销价有值且低于原价时为特价
    public boolean isSpecialPrice() {
        try {
            return promote_price != null && !promote_price.isEmpty()
                    && Double.parseDouble(promote_price) > 0
                    && Double.parseDouble(promote_price) < Double.parseDouble(shop_price);
        } catch (RuntimeException e) {
            return false;
        }
    }

    // 展示价：特价时为促销价，否则为售价
    public String getPrice() {
        return isSpecialPrice() ? promote_price : shop_price;
    }

    // 列表曝光上报的商品参数：id、sn、名称、展示价、是否特价、分类
    public java.util.Map<String, Object> getEventParams() {
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("goods_id", getGoodsId() == null ? "" : getGoodsId());
        params.put("goods_sn", getGoodsSn() == null ? "" : getGoodsSn());
        params.put("goods_name", getGoodsTitle() == null ? "" : getGoodsTitle());
        params.put("price", getPrice() == null ? "" : getPrice());
        params.put("is_special_price", isSpecialPrice());
        GoodCatInfoBean catInfo = getGoodCatInfo();
        params.put("category_id", catInfo != null && catInfo.getCategoryId() != null ? catInfo.getCategoryId() : (getCatId() == null ? "" : getCatId()));
        params.put("category_name", catInfo != null && catInfo.getCategoryName() != null ? catInfo.getCategoryName() : (getCatName() == null ? "" : getCatName()));
        return params;
    }

    // 以图搜图结果列表：itemType 1000 为显示结果数的头部
    public transient int itemType;
    public String goods_cat_key;
    public String is_new;

    public ProductBean() {
    }

    public ProductBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getGoodsCatKey() {
        return goods_cat_key;
    }

    public Instalment getInstalment() {
        return instalment;
    }

    public String getIsNew() {
        return is_new;
    }

    public List<ProductBean> getColorList() {
        return color_list;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    // 列表卡片上的标签即商品的 label（图标、文字、样式）
    public String getTagIcon() {
        return label_image;
    }

    public String getTagText() {
        return label_text;
    }

    public String getTagStyle() {
        return label_style;
    }

    //是否支持免费退货（"1"）
    public String free_return;

    public String getFreeReturn() {
        return free_return;
    }

    // issue 9: 9m（泳装上下装搭配列表）
    //选中状态：1 已选中
    public transient int check_state;
    //选中的商品（本商品或其某个颜色）的 goods_id
    public transient String checked_goods_id;
    //已与另一件搭配
    public transient boolean matched;
    //卡片当前的颜色序号
    public transient int color_index;
    //是否售罄：1 售罄
    public int is_sold_out;
    //颜色属性
    public String color;
    //分类层级名称（上报用）
    public CatInfo cat_info;

    public int getCheckState() {
        return check_state;
    }

    public void setCheckState(int checkState) {
        this.check_state = checkState;
    }

    public boolean isChecked() {
        return check_state == 1;
    }

    public void setChecked(boolean checked) {
        this.check_state = checked ? 1 : 0;
    }

    public String getCheckedGoodsId() {
        return checked_goods_id != null ? checked_goods_id : goods_id;
    }

    public void setCheckedGoodsId(String checkedGoodsId) {
        this.checked_goods_id = checkedGoodsId;
    }

    public boolean isMatched() {
        return matched;
    }

    public void setMatched(boolean matched) {
        this.matched = matched;
    }

    public int getColorIndex() {
        return color_index;
    }

    public void setColorIndex(int colorIndex) {
        this.color_index = colorIndex;
    }

    //同款其他颜色的商品
    public List<ProductBean> getSubProducts() {
        return color_list;
    }

    public List<ProductBean> getRelatedGoods() {
        return color_list;
    }

    public String getSku() {
        return goods_id;
    }

    //搭配按组货号匹配，无组货号时按货号
    public String getMatchSn() {
        return group_goods_sn != null && !group_goods_sn.isEmpty() ? group_goods_sn : goods_sn;
    }

    public String getDefaultMatchSn() {
        return goods_sn == null ? "" : goods_sn;
    }

    public String getColor() {
        return color;
    }

    public CatInfo getCatInfo() {
        return cat_info;
    }

    public String getTrackName() {
        return goods_title;
    }

    public String getCategory() {
        return cat_name;
    }

    public boolean isSoldOut() {
        return is_sold_out == 1;
    }

    public String getDisplayPrice() {
        return getPrice();
    }

    public String getSelectedColor() {
        return getCheckedGoodsId();
    }

    /** 分类层级名称 */
    public static class CatInfo implements Serializable {
        public String first_cat_name;
        public String snd_cat_name;
        public String third_cat_name;
        public String four_cat_name;
    }

    // issue 9: 9m（搭配购列表打开商品详情）
    public String getProductId() {
        return goods_id;
    }

    public String getTitle() {
        return goods_title;
    }

    public String getProductImg() {
        return goods_img;
    }

    // issue 16: Google Analytics 的专题 banner 商品展示（analytics2/AnalyticsHelper）用的 id、名称与素材图
    public String getId() {
        return goods_id;
    }

    public String getName() {
        return goods_name;
    }

    public String getCreative() {
        return goods_img;
    }
}
