package com.jalrirex.bean.fullsale;

import com.jalrirex.bean.BaseBean;

/**
 * 满赠活动列表项（fullsales/get_list）
 */
public class GiftListBean extends BaseBean {
    public String manzeng_id;
    public String title;
    public String msg;
}
