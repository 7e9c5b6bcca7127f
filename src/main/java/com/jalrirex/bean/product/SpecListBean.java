package com.jalrirex.bean.product;

import java.io.Serializable;

/**
 * goods/getSpecList 返回的规格列表（接口的 result；应用内尚无读取其字段的调用方）
 */
public class SpecListBean implements Serializable {
}
