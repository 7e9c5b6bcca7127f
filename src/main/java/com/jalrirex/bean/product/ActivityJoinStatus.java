package com.jalrirex.bean.product;

import java.io.Serializable;

/**
 * groupActivity/is_joined_activity 返回的参团状态（接口的 result；应用内尚无读取其字段的调用方）
 */
public class ActivityJoinStatus implements Serializable {
}
