/*
 * Holds a category id and name, exposed read-only; nothing here assigns them.
 */
package com.jalrirex.bean.community;

public class CategoryBean2 {

    private String catId;
    private String catName;

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }
}
