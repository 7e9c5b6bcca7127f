package com.jalrirex.framework.module.cart.bean;

import java.io.Serializable;

/**
 * 指定分类（展示用）
 */
public class SpecifiedCatArrBean implements Serializable {
    public String cat_id;
    public String cat_name;

    public String getCatId() {
        return cat_id;
    }

    public void setCatId(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCatName() {
        return cat_name;
    }

    public void setCatName(String cat_name) {
        this.cat_name = cat_name;
    }
}
