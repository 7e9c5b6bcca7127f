package com.jalrirex.bean.response.user;

import com.jalrirex.bean.user.UpdateAvatarBean;

/**
 * Holds avatar update data with an error code, which defaults to -1, and a message, which defaults
 * to empty until filled.
 */
public class UpdateAvatarResponse {

    private UpdateAvatarBean data;
    public int error = -1;
    public String msg = "";

    public UpdateAvatarBean getData() {
        return data;
    }

}
