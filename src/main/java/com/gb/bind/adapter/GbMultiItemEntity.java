package com.gb.bind.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 多类型列表的一项：类型（{@link #getItemType()}）与该项的数据
 */
public interface GbMultiItemEntity extends MultiItemEntity {

    Object getItemValue();
}
