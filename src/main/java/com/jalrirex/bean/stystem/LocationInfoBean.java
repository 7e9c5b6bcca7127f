package com.jalrirex.bean.stystem;

import java.io.Serializable;

/**
 * common/location_info 返回的定位信息（接口的 result；应用内尚无读取其字段的调用方）
 */
public class LocationInfoBean implements Serializable {
}
