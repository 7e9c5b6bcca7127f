package com.jalrirex.bean.user;

import java.io.Serializable;

/**
 * user/get_new_user_status 返回的新用户状态（接口的 result；应用内尚无读取其字段的调用方）
 */
public class NewUserStatusBean implements Serializable {
}
