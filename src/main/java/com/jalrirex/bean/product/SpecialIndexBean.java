package com.jalrirex.bean.product;

import java.io.Serializable;

/**
 * special/index 返回的聚合特惠入口（接口的 result；应用内尚无读取其字段的调用方）
 */
public class SpecialIndexBean implements Serializable {
}
