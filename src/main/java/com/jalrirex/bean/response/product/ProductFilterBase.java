/*
 * Holds a product filter state: color, size and style attribute groups, a refine list, a price
 * bean and a selected price index, read through getters and partly set through setters.
 */
package com.jalrirex.bean.response.product;

import com.jalrirex.bean.product.NewAttributeBean;
import com.jalrirex.bean.product.PriceBean;

import java.util.List;

public class ProductFilterBase {
    private NewAttributeBean colors;
    private NewAttributeBean sizes;
    private NewAttributeBean styles;
    List<NewAttributeBean> refine_list;
    private PriceBean price;
    private int priceIndex;

    public NewAttributeBean getColors() {
        return colors;
    }

    public PriceBean getPrice() {
        return price;
    }

    public int getPriceIndex() {
        return priceIndex;
    }

    /**
     * Returns the refine_list field itself, which is null when unset.
     */
    public List<NewAttributeBean> getRefineList() {
        return refine_list;
    }

    public NewAttributeBean getSizes() {
        return sizes;
    }

    public NewAttributeBean getStyles() {
        return styles;
    }

    public void setColors(NewAttributeBean colors) {
        this.colors = colors;
    }

    /**
     * priceIndex reads 0 until this setter runs, the default for an int field.
     */
    public void setPriceIndex(int priceIndex) {
        this.priceIndex = priceIndex;
    }

    public void setSizes(NewAttributeBean sizes) {
        this.sizes = sizes;
    }

    public void setStyles(NewAttributeBean styles) {
        this.styles = styles;
    }
}
