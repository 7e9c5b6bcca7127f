package com.jalrirex.bean.response.product;

//推荐
public class ProductDetailRecommendResponse {
}
