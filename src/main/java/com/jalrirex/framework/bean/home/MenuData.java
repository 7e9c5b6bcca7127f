package com.jalrirex.framework.bean.home;

import com.jalrirex.db.RecentViewGoods;

import java.io.Serializable;
import java.util.List;

/**
 * CMS 页面中的一个组件（菜单块）：样式、坑位列表与推荐商品的请求参数
 */
public class MenuData implements Serializable {
    public String component_id;
    public String component_name;
    //组件类型与子类型（子类型 3 为浏览历史）
    public int type;
    public int subType;

    //一屏展示的卡片数与卡片间距(dp)
    public int display_count = 1;
    public int img_margin;

    //组件的内边距(dp)与背景色
    public int padding_left;
    public int padding_top;
    public int padding_right;
    public int padding_bottom;
    public String bg_color;

    //图片宽高（像素）与接口给出的高宽比
    public int width;
    public int height;
    public float ratio;

    public MenuAttributes attributes;

    //坑位列表
    public List<MenuListData> list;

    //浏览历史商品（子类型 3 时由本地数据库填充）
    public List<RecentViewGoods> historyGoods;

    //推荐商品的请求参数
    public String recommendType;
    public String recommendContent;
    public String sku_sort;
    public String sku_limit;
    public String sku_ruleId;

    //组件在页面中的位置
    public int curPosition;

    /**
     * 高宽比：有宽高时按宽高计算，否则用 ratio，都没有时按 1:1
     */
    public float heightRatio() {
        if (width > 0 && height > 0) {
            return height / (float) width;
        }
        return ratio > 0 ? ratio : 1f;
    }

    /**
     * 是否有可展示的内容：坑位或浏览历史不为空
     */
    public boolean hasContent() {
        if (subType == 3) {
            return historyGoods != null && !historyGoods.isEmpty();
        }
        return list != null && !list.isEmpty();
    }

    /**
     * 组件内容区的附加样式（内边距）
     */
    public static class MenuAttributes implements Serializable {
        public int padding_left;
        public int padding_top;
        public int padding_right;
        public int padding_bottom;
    }
}
