package com.jalrirex.bean.stystem;

import java.io.Serializable;

/**
 * common/get_cp_currency 返回的币种（接口的 result；应用内尚无读取其字段的调用方）
 */
public class CpCurrencyBean implements Serializable {
}
