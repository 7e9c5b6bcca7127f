package com.jalrirex.bean.response.product;

import java.io.Serializable;

/**
 * goods/recommend_collocation 返回的搭配推荐（接口的 result；应用内尚无读取其字段的调用方）
 */
public class RecommendCollocationResponse implements Serializable {
}
