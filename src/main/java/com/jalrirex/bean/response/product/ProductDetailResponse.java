package com.jalrirex.bean.response.product;

import com.jalrirex.bean.product.detail.ProductDetailBean;
import com.jalrirex.util.ResultUtils;
import com.jalrirex.util.StringUtils;

import app.review.MultiItemBean;

import java.util.List;

public class ProductDetailResponse {

    private String returnCode;
    private ProductDetailBean returnInfo;
    private String msg;
    private List<MultiItemBean> adapterBeans;
    private String error;

    public ProductDetailResponse() {
    }

    public ProductDetailResponse(ProductDetailResponse productDetailResponse) {
        this.returnCode = productDetailResponse.returnCode;
        this.returnInfo = productDetailResponse.returnInfo;
        this.msg = productDetailResponse.msg;
        this.adapterBeans = productDetailResponse.adapterBeans;
    }

    public ProductDetailResponse mergeFrom(ProductDetailResponse productDetailResponse) {
        if (productDetailResponse != null) {
            ResultUtils.copyProperties(this, productDetailResponse);
        }
        return this;
    }

    public List<MultiItemBean> getAdapterBeans() {
        return adapterBeans;
    }

    public String getMsg() {
        return msg;
    }

    public ProductDetailBean getReturnInfo() {
        return returnInfo;
    }

    public boolean isSuccess() {
        if (StringUtils.isNotEmpty(error)) {
            return !"0".equals(error);
        } else if (StringUtils.isNotEmpty(returnCode)) {
            return !"0".equals(returnCode);
        } else {
            return false;
        }
    }

    public void setAdapterBeans(List<MultiItemBean> adapterBeans) {
        this.adapterBeans = adapterBeans;
    }

    @Override
    public String toString() {
        return "ProductDetailResponse{" +
                "returnCode='" + returnCode + '\'' +
                ", returnInfo=" + returnInfo +
                ", msg='" + msg + '\'' +
                '}';
    }

    public ProductDetailBean getData() {
        return returnInfo;
    }
}
