package com.jalrirex.framework.bean.product;

import java.io.Serializable;

/**
 * goods/review_same_cate_goods 返回的同类评论商品（接口的 result；应用内尚无读取其字段的调用方）
 */
public class RecommendProductReviewResponse implements Serializable {
}
