package com.jalrirex.bean.product;

import java.io.Serializable;

/**
 * goods/get_match_type 返回的搭配类型（接口的 result；应用内尚无读取其字段的调用方）
 */
public class MatchTypeBean implements Serializable {
}
