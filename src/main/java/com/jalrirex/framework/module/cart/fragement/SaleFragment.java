package com.jalrirex.framework.module.cart.fragement;

import androidx.fragment.app.Fragment;

/**
 * 满减/促销活动商品页；SaleActivity 按这两个参数打开活动（页面本身随购物车模块进来）
 */
public class SaleFragment extends Fragment {
    public static final String EXTRA_SALE_TYPE = "sale_type";
    public static final String EXTRA_SALE_ID = "sale_id";
}
