package com.jalrirex.framework.module.geshop;

import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.framework.module.geshop.entities.GeShopComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表组件按行展开为列表条目：每行两件商品(不足两件补一个占位)，每行是组件的一份副本
 */
public final class GoodsItemBuilder {
    private static final int ROW_SIZE = 2;

    private GoodsItemBuilder() {
    }

    /**
     * @param parentComponentId 商品所属的页面组件(文本标题组件)，导航定位用
     * @param firstPage         是否从组件的第一行开始(第一行带上边距)
     * @param hasPagination     组件是否分页(还有下一页时最后一行不是组件的最后一行)
     * @return 追加的条目数
     */
    public static int appendGoodsItems(GeShopComponent component, String pageTitle, String specialId, String sortId,
                                       int type, int startPosition, String parentComponentId, boolean firstPage,
                                       boolean hasPagination, List<GeShopComponent.ProductBean> goods,
                                       ArrayList<AdapterBean> beans) {
        if (component == null || goods == null || goods.isEmpty()) {
            return 0;
        }
        int rows = (goods.size() + ROW_SIZE - 1) / ROW_SIZE;
        boolean morePages = hasPagination && component.hasMorePages();
        for (int row = 0; row < rows; row++) {
            int from = row * ROW_SIZE;
            List<GeShopComponent.ProductBean> pair = new ArrayList<>(goods.subList(from, Math.min(from + ROW_SIZE, goods.size())));
            while (pair.size() < ROW_SIZE) {
                pair.add(new GeShopComponent.ProductBean(true));
            }
            GeShopComponent rowComponent = new GeShopComponent(component);
            rowComponent.list = pair;
            rowComponent.parentComponentId = parentComponentId;
            rowComponent.setFirst(firstPage && row == 0);
            rowComponent.setLast(!morePages && row == rows - 1);

            GeShopAdapterBean<GeShopComponent> bean = new GeShopAdapterBean<>(type, rowComponent);
            bean.setScreenName(pageTitle);
            bean.setSpecialId(specialId);
            bean.setSortName(sortId);
            bean.setPosition(startPosition + row + 1);
            bean.setStartIndex(from);
            beans.add(bean);
        }
        return rows;
    }
}
