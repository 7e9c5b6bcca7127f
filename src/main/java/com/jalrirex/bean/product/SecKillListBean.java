package com.jalrirex.bean.product;

import java.io.Serializable;

/**
 * newuser/get_secckill_list 返回的秒杀列表（接口的 result；应用内尚无读取其字段的调用方）
 */
public class SecKillListBean implements Serializable {
}
