package com.jalrirex.bean.product;

import java.io.Serializable;

/**
 * search/get_hot_word 返回的热搜词（接口的 result；应用内尚无读取其字段的调用方）
 */
public class HotkeyBean implements Serializable {
}
