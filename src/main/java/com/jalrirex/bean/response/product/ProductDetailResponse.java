/*
 * Holds a product detail reply: return code, ProductDetailBean, message, an error code and adapter
 * items. parse turns an ApiResult into a response, or into a fallback that carries the status code
 * and message. merge folds a real-time reply into a cached one in place, and isSuccess and isError
 * then read the outcome.
 */
package com.jalrirex.bean.response.product;

import com.jalrirex.bean.product.detail.GoodsBean;
import com.jalrirex.bean.product.detail.ProductDetailBean;
import com.jalrirex.framework.remote.ApiResult;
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

    /**
     * Copies four fields by reference; error stays null, so isSuccess on the copy rests on
     * returnCode alone.
     */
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
        // error wins over returnCode and only "0" counts as success: error "0" gives true even
        // with returnCode "1", error "2" gives false even with returnCode "0", and with neither
        // set the result is false.
        if (StringUtils.isNotEmpty(error)) {
            return "0".equals(error);
        } else if (StringUtils.isNotEmpty(returnCode)) {
            return "0".equals(returnCode);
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

    // 商品详情页（ProductDetailFragment）：缓存与实时两部分的接口回应

    /** 接口回应里的商品详情；失败时为带错误信息（msg）、没有详情的回应 */
    public static ProductDetailResponse parse(ApiResult<ProductDetailResponse> result) {
        if (result != null && result.isSuccess() && result.getResult() != null) {
            return result.getResult();
        }
        ProductDetailResponse response = new ProductDetailResponse();
        // The fallback has no returnInfo, so isError is true on it; a status code of 500 is kept
        // as the text "500".
        response.returnCode = result == null ? null : String.valueOf(result.getStatusCode());
        response.msg = result == null ? null : result.getMsg();
        return response;
    }

    /** 并入实时部分（库存、价格、收藏状态）：实时回应中有值的字段覆盖缓存的 */
    public ProductDetailResponse merge(ProductDetailResponse realTime) {
        // With no real-time detail the cache is kept as it is; a cache without detail takes the
        // real-time detail object unchanged.
        if (realTime == null || realTime.returnInfo == null) {
            return this;
        }
        if (returnInfo == null) {
            returnInfo = realTime.returnInfo;
            return this;
        }
        // The cached goods object is held aside. After the detail-level copy it is updated from
        // the real-time goods and put back, so returnInfo keeps the same goods instance.
        GoodsBean goods = returnInfo.goods_info;
        ResultUtils.copyProperties(returnInfo, realTime.returnInfo);
        if (goods != null && realTime.returnInfo.goods_info != null) {
            ResultUtils.copyProperties(goods, realTime.returnInfo.goods_info);
            returnInfo.goods_info = goods;
        }
        return this;
    }

    /** 没有取到商品详情 */
    public boolean isError() {
        return returnInfo == null;
    }

    public ProductDetailBean getDetailBean() {
        return returnInfo;
    }
}
