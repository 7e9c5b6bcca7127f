package com.jalrirex.bean.product;

import java.io.Serializable;

/**
 * goods/save_share_id 返回的分享保存结果（接口的 result；应用内尚无读取其字段的调用方）
 */
public class ShareResultStateBean implements Serializable {
}
