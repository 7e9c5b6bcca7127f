package com.jalrirex.framework.event;

import com.jalrirex.bean.product.gsonbean.CategoryBean;

import java.util.List;

/**
 * 分类商品列表加载后发出的子品类导航：过滤后的子品类、原始子品类与当前品类
 */
public class CategoryNavEvent {
    public final List<CategoryBean> subNav;
    public final List<CategoryBean> oriSubNav;
    public final CategoryBean current;

    public CategoryNavEvent(List<CategoryBean> subNav, List<CategoryBean> oriSubNav, CategoryBean current) {
        this.subNav = subNav;
        this.oriSubNav = oriSubNav;
        this.current = current;
    }
}
