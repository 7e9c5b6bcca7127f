/*
 * Holds a similar category's id and name, both read-only.
 */
package com.jalrirex.bean.community;

public class SimilarCategoryBean {

    private String catName;
    private String catId;

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }
}
