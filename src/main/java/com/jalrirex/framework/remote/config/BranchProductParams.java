/*
 * Carries one product's price, quantity, SKU, identifier and category names for a tracking event,
 * and toString prints all six fields with the strings quoted.
 */
package com.jalrirex.framework.remote.config;

import com.jalrirex.framework.remote.config.base.NetBaseBean;

public class BranchProductParams extends NetBaseBean {
    public double price;
    public double quantity;
    public String sku;
    public String canonicalIdentifier;
    public String productCategoryName;
    public String productCatName;

    @Override
    public String toString() {
        return "BranchProductParams{" +
                "price=" + price +
                ", quantity=" + quantity +
                ", sku='" + sku + '\'' +
                ", canonicalIdentifier='" + canonicalIdentifier + '\'' +
                ", productCategoryName='" + productCategoryName + '\'' +
                ", productCatName='" + productCatName + '\'' +
                '}';
    }
}
