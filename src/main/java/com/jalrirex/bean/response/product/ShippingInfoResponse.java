package com.jalrirex.bean.response.product;

import java.io.Serializable;

/**
 * goods/shipping_info 返回的运费说明（接口的 result；应用内尚无读取其字段的调用方）
 */
public class ShippingInfoResponse implements Serializable {
}
