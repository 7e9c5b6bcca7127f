package com.jalrirex.bean.product.detail;

import android.text.TextUtils;

import com.jalrirex.bean.product.AfParamsBean;
import com.jalrirex.bean.product.ProductBean;

import java.util.List;

/**
 * 商品详情接口的数据：商品信息、图片、颜色与尺码、材质、规格、活动、推荐商品
 */
public class ProductDetailBean {
    public GoodsBean goods_info;
    public List<Pictures> pictures;
    public List<AttrColorBean> color_list;
    public List<AttrSizeBean> size_list;
    public List<MaterialBean> material_list;
    public SpecificationBean specification;
    public ActivityInfo activity_info;
    public SameGoodsSpec same_goods_spec;
    public List<ProductBean> recommend_goods;
    public AfParamsBean af_params;

    public String size_guide_url;
    public String stock_tips;
    //当前选中的属性（颜色/尺码）与经营方式
    public String current_attr;
    public int business_way;
    //是否已收藏：1 已收藏
    public int is_collect;

    public GoodsBean getGoodsInfo() {
        return goods_info;
    }

    public GoodsBean getGoods() {
        return goods_info;
    }

    public List<Pictures> getPictures() {
        return pictures;
    }

    public List<AttrColorBean> getColorList() {
        return color_list;
    }

    public List<AttrSizeBean> getSizeList() {
        return size_list;
    }

    public List<MaterialBean> getMaterialList() {
        return material_list;
    }

    public SpecificationBean getSpecification() {
        return specification;
    }

    public ActivityInfo getActivityInfo() {
        return activity_info;
    }

    public SameGoodsSpec getSameGoodsSpec() {
        return same_goods_spec;
    }

    public List<ProductBean> getRecommendGoods() {
        return recommend_goods;
    }

    public AfParamsBean getAfParams() {
        return af_params;
    }

    public String getSizeGuideUrl() {
        return size_guide_url;
    }

    public String getStockTips() {
        return stock_tips;
    }

    public String getCurrentAttr() {
        return current_attr;
    }

    public int getBusinessWay() {
        return business_way;
    }

    public boolean isCollected() {
        return is_collect == 1;
    }

    public void setCollectStatus(int status) {
        is_collect = status;
    }

    public void setFavoriteFlag(int flag) {
        is_collect = flag;
    }

    /**
     * 当前商品对应的尺码：尺码列表中商品 id 与当前商品相同的一项，没有时为 null
     */
    public AttrSizeBean getSelectedSize() {
        if (size_list == null || goods_info == null) {
            return null;
        }
        String goodsId = goods_info.getGoodsId();
        for (AttrSizeBean size : size_list) {
            if (size != null && !TextUtils.isEmpty(goodsId) && goodsId.equals(size.getGoodsId())) {
                return size;
            }
        }
        return null;
    }

    //优惠码信息
    public SpiderMsg spider_msg;

    public String getShopPrice() {
        return goods_info != null ? goods_info.getShopPrice() : null;
    }

    public String getMarketPrice() {
        return goods_info != null ? goods_info.getMarketPrice() : null;
    }

    public String getGoodsImage() {
        return goods_info != null ? goods_info.getGoodsImg() : null;
    }

    public String getGoodsTitle() {
        return goods_info != null ? goods_info.getGoodsTitle() : null;
    }

    public SpiderMsg getSpiderMsg() {
        return spider_msg;
    }

    /**
     * 尺码列表里商品 id 为 goodsId 的尺码
     */
    public AttrSizeBean findSizeByGoodsId(String goodsId) {
        if (size_list != null && goodsId != null) {
            for (AttrSizeBean size : size_list) {
                if (goodsId.equals(size.getGoodsId())) {
                    return size;
                }
            }
        }
        return null;
    }

    /**
     * 加购用的商品 sku
     */
    public String getCartGoodsInfo() {
        return goods_info != null ? goods_info.getGoodsSn() : null;
    }

    // 商品详情页（ProductDetailFragment）所用的成员

    //尺码说明页地址
    public String size_tips;
    //商品描述（分享时用）
    public String detail_extra;
    //推荐商品的 AppsFlyer 参数
    public AfParamsBean detail_af_params;
    //商品的入口来源
    public String entry_source;
    //分享 id
    public String seid;

    public GoodsBean getGoodsBean() {
        return goods_info;
    }

    /** 库存 */
    public int getStockNum() {
        return goods_info != null ? goods_info.getGoodsNumber() : 0;
    }

    /** 一次最多可买的件数：限购数，没有限购时为库存 */
    public int getMaxQty() {
        int stock = getStockNum();
        if (goods_info == null || TextUtils.isEmpty(goods_info.getPurchaseLimit())) {
            return stock;
        }
        try {
            return Math.min(stock, Integer.parseInt(goods_info.getPurchaseLimit().trim()));
        } catch (NumberFormatException e) {
            return stock;
        }
    }

    public AttrSizeBean getSelectedSizeBean() {
        return getSelectedSize();
    }

    public boolean isFavorite() {
        return isCollected();
    }

    public String getSizeTips() {
        return size_tips;
    }

    public String getDetailExtra() {
        return detail_extra;
    }

    public AfParamsBean getDetailAfParams() {
        return detail_af_params;
    }

    public AfParamsBean getAfParamsValue() {
        return af_params;
    }

    public List<ProductBean> getRecommendProducts() {
        return recommend_goods;
    }

    public String getEntrySource() {
        return entry_source;
    }

    public String getSeid() {
        return seid;
    }

    //详情列表各行读取的信息：热卖标签、商品描述、模特、发货提示、穿着指南、泳装上下装类型
    public String hot_tag;
    public String description;
    public ModelBean model;
    public String delivery_tip;
    public String wear_guide_url;
    public String bikini_swimming;
    public String clothing_type;

    public com.jalrirex.bean.product.Instalment getInstalment() {
        return goods_info != null ? goods_info.getInstalment() : null;
    }

    public String getHotTag() {
        return hot_tag;
    }

    public String getDescription() {
        return description;
    }

    public ModelBean getModel() {
        return model;
    }

    public String getDeliveryTip() {
        return delivery_tip;
    }

    public String getWearGuideUrl() {
        return wear_guide_url;
    }

    public String getBikiniSwimming() {
        return bikini_swimming;
    }

    public String getClothingType() {
        return clothing_type;
    }

    // issue 9: 9m
    public String getGoodsId() {
        return goods_info != null ? goods_info.getGoodsId() : null;
    }

    // 商品详情页（ProductDetailFragment）：赠品、sku 活动与满减折扣

    //赠品
    public FreeGiftBean free_gift;
    //sku 参与的活动
    public List<SkuActivityData> sku_activity;

    public FreeGiftBean getFreeGift() {
        return free_gift;
    }

    public List<SkuActivityData> getExtraList() {
        return sku_activity;
    }

    public GoodsBean.DiscountDetail getDiscountDetail() {
        return goods_info != null ? goods_info.getDiscountDetail() : null;
    }
}
