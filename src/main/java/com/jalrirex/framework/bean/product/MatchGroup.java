package com.jalrirex.framework.bean.product;

import java.io.Serializable;

/**
 * 泳装搭配分组（goods/get_swim_match_groups）
 */
public class MatchGroup implements Serializable {
    public int group_type;
    public String group_name;
    public int is_selected;

    public int getGroupType() {
        return group_type;
    }

    public String getGroupName() {
        return group_name;
    }

    public boolean isSelected() {
        return is_selected == 1;
    }
}
