package com.jalrirex.framework.bean.product;

import java.io.Serializable;

/**
 * invite/get_invite_code 返回的邀请分享活动（接口的 result；应用内尚无读取其字段的调用方）
 */
public class ShareActivityBean implements Serializable {
}
