package io.branch.referral.util;

/**
 * Stand-in for Branch's content metadata of an item (Branch is not rebuilt here).
 */
public class ContentMetadata {
    public Double price;
    public CurrencyType currencyType;
    public Double quantity;
    public String sku;
    public String productName;
    public String productBrand;
    public BranchContentSchema contentSchema;

    public ContentMetadata setPrice(Double price, CurrencyType currencyType) {
        this.price = price;
        this.currencyType = currencyType;
        return this;
    }

    public ContentMetadata setQuantity(Double quantity) {
        this.quantity = quantity;
        return this;
    }

    public ContentMetadata setSku(String sku) {
        this.sku = sku;
        return this;
    }

    public ContentMetadata setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public ContentMetadata setProductBrand(String productBrand) {
        this.productBrand = productBrand;
        return this;
    }

    public ContentMetadata setContentSchema(BranchContentSchema contentSchema) {
        this.contentSchema = contentSchema;
        return this;
    }

    @Override
    public String toString() {
        return "{sku=" + sku + ", price=" + price + " " + currencyType + ", quantity=" + quantity
                + ", name=" + productName + ", brand=" + productBrand + ", schema=" + contentSchema + "}";
    }
}
