/*
 * Lazily created shared accessor for four attribution strings kept in the forever preference
 * store: a retargeting flag, a campaign, a retargeting media source and a plain media source. Each
 * getter returns "" when its key is absent, and nothing in this class writes them.
 */
package com.jalrirex.framework.remote.model;

public class AppflyerManager {
    private static AppflyerManager instance = null;

    public static AppflyerManager getInstance() {
        if (instance == null) {
            instance = new AppflyerManager();
        }

        return instance;
    }

    /**
     * 是否为重定向
     */
    public String getRetargeting(){
        return AppPreferenceManager.getForeverPreferenceManager().getString("is_retargeting","");
    }

    /**
     * 广告编号
     */
    public String getRetargetingCampaign(){
        return AppPreferenceManager.getForeverPreferenceManager().getString("retargeting_campagin","");
    }

    /**
     * 广告渠道
     */
    public String getRetargetingMediaSource(){
        return AppPreferenceManager.getForeverPreferenceManager().getString("retargeting_media_source","");
    }


    public String getMediaSource(){
        return AppPreferenceManager.getForeverPreferenceManager().getString("media_source","");
    }


}
