package com.jalrirex.bean.community;

import com.jalrirex.bean.product.AdapterBean;

/**
 * 列表条目：类型与数据（社区列表、积分明细等多类型列表）
 */
public class CommunityListItem extends AdapterBean<Object> {
    public CommunityListItem(int type, Object value) {
        super(type, value);
    }
}
