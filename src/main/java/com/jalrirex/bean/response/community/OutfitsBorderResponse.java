package com.jalrirex.bean.response.community;

import java.io.Serializable;

/**
 * community/get_outer_border_data 返回的穿搭边框数据（接口的 result；应用内尚无读取其字段的调用方）
 */
public class OutfitsBorderResponse implements Serializable {
}
