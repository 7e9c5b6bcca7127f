package com.google.android.gms.analytics.ecommerce;

/**
 * Stand-in for Google Analytics v4's ecommerce ProductAction (play-services-analytics is not on Maven
 * Central): the action ("add", "click", "detail", ...) with the product list it came from.
 */
public class ProductAction {

    public static final String ACTION_ADD = "add";
    public static final String ACTION_CHECKOUT = "checkout";
    public static final String ACTION_CLICK = "click";
    public static final String ACTION_DETAIL = "detail";
    public static final String ACTION_PURCHASE = "purchase";
    public static final String ACTION_REMOVE = "remove";

    private final String action;
    private String productActionList;

    public ProductAction(String action) {
        this.action = action;
    }

    public ProductAction setProductActionList(String value) {
        productActionList = value;
        return this;
    }

    @Override
    public String toString() {
        return productActionList == null ? action : action + "(" + productActionList + ")";
    }
}
