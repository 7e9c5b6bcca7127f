package com.jalrirex.bean.product;

import java.io.Serializable;

/**
 * newuser/get_exclusive_list 返回的特价专区（接口的 result；应用内尚无读取其字段的调用方）
 */
public class ExclusiveListBean implements Serializable {
}
