/*
 * Reply with an error code, a message and a list of product details.
 */
package com.jalrirex.framework.bean.product;

import com.jalrirex.bean.product.detail.ProductDetailBean;

import java.util.List;

/**
 * 泳装上下装搭配数据
 */

public class SwimTopBottomResponse {

    public int error;
    public String msg;
    public List<ProductDetailBean> data;
}
