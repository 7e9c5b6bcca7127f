package com.jalrirex.framework.module.geshop;

/**
 * GeShop 组件类型(component_type)与列表条目类型：文本 0x0001、横滑 Banner 0x0002、导航 0x0004、商品列表 0x0008、
 * 商品筛选 0x0010、限时秒杀 0x0020；其他类型不展示(Integer.MIN_VALUE)
 */
public final class ComponentTypes {
    public static final int TEXT = 0x0001;
    public static final int BANNER = 0x0002;
    public static final int NAVIGATION = 0x0004;
    public static final int PRODUCTS = 0x0008;
    public static final int FILTER = 0x0010;
    public static final int SPIKE = 0x0020;

    private ComponentTypes() {
    }

    public static int toViewType(int componentType) {
        switch (componentType) {
            case TEXT:
            case BANNER:
            case NAVIGATION:
            case PRODUCTS:
            case FILTER:
            case SPIKE:
                return componentType;
            default:
                return Integer.MIN_VALUE;
        }
    }

    public static int resolve(int componentType) {
        return toViewType(componentType);
    }
}
