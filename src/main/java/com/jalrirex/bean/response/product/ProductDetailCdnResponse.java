/*
 * Response model holding a return code, a product detail payload, a message and a list of adapter
 * beans.
 */
package com.jalrirex.bean.response.product;

import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.product.detail.ProductDetailBean;

import java.util.List;

public class ProductDetailCdnResponse {
    public String              returnCode;
    public ProductDetailBean returnInfo;
    public String              msg;

    @Override
    public String toString() {
        // The text covers returnCode, returnInfo and msg only.
        return "ProductDetailResponse{" + "returnCode='" + returnCode + '\'' + ", returnInfo=" + returnInfo + ", msg='" + msg + '\'' + '}';
    }

    public List<AdapterBean> adapterBeans;
}
