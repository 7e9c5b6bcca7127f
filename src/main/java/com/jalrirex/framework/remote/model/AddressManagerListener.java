package com.jalrirex.framework.remote.model;

import com.jalrirex.framework.bean.address.OmsOrderAddressBean;

/**
 * 订单地址检查（{@link AddressManager#checkOrderAddress}）的回调
 */
public interface AddressManagerListener {
    /** 开始查询订单地址 */
    void onOrderAddressLoading();

    /** 订单地址有效 */
    void onOrderAddressLoaded(OmsOrderAddressBean.OmsAddressInfo addressInfo);
}
