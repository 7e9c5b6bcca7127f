package com.jalrirex.data.remote;

import com.jalrirex.framework.bean.cart.CartGoodsResponse;
import com.jalrirex.framework.remote.ApiResult;

/**
 * 分页列表接口的回答：应用的信封（statusCode、msg、result），result 为分页的列表（goods_list、page、total_page）
 */
public class HttpListResponse<T> extends ApiResult<CartGoodsResponse<T>> {
}
