package com.jalrirex.framework.module.geshop.nativepage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.deeplink.DeepLinkLauncher;
import com.jalrirex.framework.module.geshop.entities.GeShopComponent;
import com.jalrirex.framework.module.geshop.entities.JumpLinkItem;
import com.jalrirex.growingio.EventTracker;
import com.jalrirex.growingio.entity.BannerImpClickEntity;

/**
 * 原生专题组件(文本、banner)的点击：按组件数据的跳转链接打开深链，并记下点击的 banner
 */
public class NativeComponentClickHandler {
    private final Context context;
    private final String screenName;
    private final String sourceName;
    private final String listSource;

    public NativeComponentClickHandler(Context context, String screenName, String sourceName, String listSource) {
        this.context = context;
        this.screenName = screenName;
        this.sourceName = sourceName;
        this.listSource = listSource;
    }

    public void onComponentClick(View view, GeShopComponent component, JumpLinkItem data, int position) {
        if (data == null || TextUtils.isEmpty(data.getJumpLink())) {
            return;
        }
        BannerImpClickEntity entity = new BannerImpClickEntity();
        entity.channelId = sourceName;
        entity.bannerFromPage = screenName;
        entity.componentId = component == null ? null : component.component_id;
        entity.positionVar = String.valueOf(position);
        EventTracker.getInstance().trackChannelBannerImpression(entity);
        DeepLinkLauncher.openUrl(context, data.getJumpLink());
    }
}
