package com.jalrirex.bean.response.user;

/**
 * 上传头像接口 (user/update_picture) 的结果：新头像地址
 */
public class UpdatePictureResponse {
    public String avatar;
}
