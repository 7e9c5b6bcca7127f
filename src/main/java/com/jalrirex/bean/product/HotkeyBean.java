package com.jalrirex.bean.product;

import java.io.Serializable;

/**
 * search/get_hot_word 返回的热搜词（搜索页显示 word，点击即搜索）
 */
public class HotkeyBean implements Serializable {
    public String word;
}
