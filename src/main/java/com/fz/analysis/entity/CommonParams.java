package com.fz.analysis.entity;

/**
 * 事件公参：每个事件都会带上的站点、用户与语言信息
 */
public interface CommonParams {

    /** 站点（渠道）标识 */
    String getPipeline();

    String getUserId();

    /** 用户类型，如新客、老客 */
    String getUserType();

    String getLanguageCode();

    String getCountryCode();

    /** 用户资料 */
    UserProfileFields getUserProfile();
}
