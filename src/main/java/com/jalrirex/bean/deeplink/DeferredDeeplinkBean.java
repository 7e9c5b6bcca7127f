package com.jalrirex.bean.deeplink;

import java.io.Serializable;

/**
 * selection/get_deferred_deeplink_api 返回的延迟深链（接口的 result；应用内尚无读取其字段的调用方）
 */
public class DeferredDeeplinkBean implements Serializable {
}
