package com.jalrirex.bean.response.product;

import java.io.Serializable;

/**
 * GoodsStockNotify/notify 返回的到货通知订阅结果（接口的 result；应用内尚无读取其字段的调用方）
 */
public class StockNotifyResponse implements Serializable {
}
