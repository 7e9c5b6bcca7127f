package com.jalrirex.bean.product;

import java.io.Serializable;
import java.util.List;

/**
 * 商品筛选属性（颜色、尺码、款式...）
 */
public class NewAttributeBean implements Serializable {
    public String attr_id;
    public String name;
    public List<NewAttributeBean> child;

    public String getAttrId() {
        return attr_id;
    }

    public void setAttrId(String attr_id) {
        this.attr_id = attr_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<NewAttributeBean> getChild() {
        return child;
    }

    public void setChild(List<NewAttributeBean> child) {
        this.child = child;
    }
}
