package com.jalrirex.framework.bean;

import java.io.Serializable;

/**
 * Facebook 埋点开关 (后台配置): 1 为开启. isFbEvent 总开关, isFbUserData 是否上报用户资料, 其余为各项资料
 */
public class FbTrackSwitchData implements Serializable {

    public int isFbEvent;
    public int isFbUserData;
    public int isFbEmail;
    public int isFbFirstName;
    public int isFbLastName;
    public int isFbPhone;
    public int isFbDateOfBirth;
    public int isFbGender;
}
