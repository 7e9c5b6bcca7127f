package com.jalrirex.bean.product.gsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类
 */
public class CategoryBean implements Serializable {
    private String cat_id;
    private String cat_name;
    private String parent_id;
    private int level;
    private boolean expanded;
    private List<CategoryBean> child;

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

    public String getParentId() {
        return parent_id;
    }

    public void setParentId(String parent_id) {
        this.parent_id = parent_id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<CategoryBean> getChild() {
        return child;
    }

    public void setChild(List<CategoryBean> child) {
        this.child = child;
    }

    // 是否为同一分类（按 cat_id 比较）
    public boolean isSameCategory(CategoryBean other) {
        return other != null && cat_id != null && cat_id.equals(other.cat_id);
    }

    // issue 9: 9m（泳装搭配的分类标签）
    public boolean is_selected;

    public boolean isSelected() {
        return is_selected;
    }

    public void setSelected(boolean selected) {
        this.is_selected = selected;
    }
}
