package com.jalrirex.bean.product;

import java.io.Serializable;

/**
 * newuser/check_receiving_status 返回的新人首单检测结果（接口的 result；应用内尚无读取其字段的调用方）
 */
public class ReceivingStatusBean implements Serializable {
}
