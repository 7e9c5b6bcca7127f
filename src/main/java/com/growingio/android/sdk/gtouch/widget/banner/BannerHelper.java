/*
 * Turns a banner key into display data. loadBannerData asks GTouchManager for the touch-event
 * config, findBannerData picks the banner with that key, and filterBannerItemData reduces each of
 * its item groups to at most one shown item. The outcome reaches the caller only through
 * BannerDataCallback, either as BannerData or as an error code.
 */
package com.growingio.android.sdk.gtouch.widget.banner;

import com.growingio.android.sdk.common.http.DataCallback;
import com.growingio.android.sdk.common.log.Logger;
import com.growingio.android.sdk.gtouch.GTouchManager;
import com.growingio.android.sdk.gtouch.data.entity.BannerInfo;
import com.growingio.android.sdk.gtouch.data.entity.BannerItemInfo;
import com.growingio.android.sdk.gtouch.data.entity.TouchEventConfig;
import com.growingio.android.sdk.gtouch.rule.BannerItemShowRuler;
import com.growingio.android.sdk.gtouch.widget.banner.listener.BannerDataCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BannerHelper {

    private static final String TAG = "BannerHelper";

    // 获取展示的Banner列表数据
    private static List<BannerItemData> filterBannerItemData(BannerInfo bannerInfo) {
        List<BannerItemData> bannerItemDataList = new ArrayList<>();

        //为每个节点过滤具体消息，并封装成对象返回
        int childrenSize = bannerInfo.getBannerItems().size();

        // Groups are fetched by increasing index until their sizes add up to the banner's item
        // count. For example, 5 items in groups of 2, 0 and 3 stop after index 2, and the empty
        // group is skipped.
        int total = 0;
        int index = 0;
        int resultIndex = 0;
        while (total < childrenSize) {
            List<BannerItemInfo> items = bannerInfo.getItemsAtIndex(index);
            total += items.size();
            if (!items.isEmpty()) {
                BannerItemInfo bannerItemInfo = new BannerItemShowRuler(items).filterMessage(null);
                if (bannerItemInfo != null) {
                    bannerItemDataList.add(new BannerItemData(resultIndex, bannerItemInfo.getName(), bannerItemInfo.getContent(),
                            bannerItemInfo.getParams(),
                            bannerItemInfo.getRule().getTarget(), bannerInfo.getKey(), bannerItemInfo.getId()));
                    // resultIndex counts only groups that produced an item, so the indices stay 0,
                    // 1, 2 with no gaps even when a group yields null.
                    resultIndex++;
                }
            }
            index++;
        }
        return bannerItemDataList;
    }

    private static BannerData findBannerData(String bannerKey, TouchEventConfig touchEventConfig) {
        BannerInfo bannerInfo = null;
        //找到对应ID的Banner数据
        for (BannerInfo info : touchEventConfig.getBanners()) {
            // The first banner whose key equals bannerKey wins; with no match the method returns
            // null.
            if (info.getKey().equals(bannerKey)) {
                bannerInfo = info;
                break;
            }
        }
        if (bannerInfo == null) {
            return null;
        } else {
            List<BannerItemData> bannerItemDataList = filterBannerItemData(bannerInfo);
            return new BannerData(bannerInfo.getName(), bannerKey, bannerInfo.isOften(), bannerItemDataList);
        }
    }

    public static void loadBannerData(final String bannerKey, final BannerDataCallback callback) {
        GTouchManager.getInstance().getTouchEventConfig(new DataCallback<TouchEventConfig>() {
            @Override
            public void onSuccess(TouchEventConfig data, Map<String, List<String>> headers) {
                BannerData bannerData = findBannerData(bannerKey, data);
                if (bannerData != null) {
                    callback.onSuccess(bannerData);
                } else {
                    String errMsg = "Can not get banner data for key " + bannerKey;
                    Logger.e(TAG, errMsg);
                    // 997 marks a config that loaded but holds no banner for this key. A failed
                    // config fetch instead passes on its own code with an empty message.
                    callback.onLoadFailed(997, errMsg);
                }
            }

            @Override
            public void onFailed(int errorCode) {
                callback.onLoadFailed(errorCode, "");
            }
        });
    }
}
