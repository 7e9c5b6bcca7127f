package com.jalrirex.bean.stystem;

import java.io.Serializable;

/**
 * article/index 返回的文章首页（接口的 result；应用内尚无读取其字段的调用方）
 */
public class ArticleIndexBean implements Serializable {
}
