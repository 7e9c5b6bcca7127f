package com.jalrirex.framework.bean.cart;

/**
 * 编辑/删除购物车后的结果：同 {@link EditCartResponse}（error、msg、data、sess_id）
 */
public class EditCartData extends EditCartResponse {
}
