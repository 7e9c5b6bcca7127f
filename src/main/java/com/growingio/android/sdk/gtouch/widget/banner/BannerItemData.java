/*
 * Holds one displayable banner item and wires its views to tracking. Binding a view installs a
 * click handler that forwards to the caller's listener and records a click event, while the first
 * bind of the instance records one impression event. Both events carry the same variables, built
 * from title, id, index and key.
 */
package com.growingio.android.sdk.gtouch.widget.banner;

import android.view.View;

import com.growingio.android.sdk.common.bury.BuryServiceManager;
import com.growingio.android.sdk.gpush.core.event.EventResources;
import com.growingio.android.sdk.gtouch.widget.banner.listener.BannerItemOnClickListener;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class BannerItemData implements Serializable {

    /**
     * Position among the items kept by BannerHelper, not among all items of the banner.
     */
    private final int mIndex;
    private final String mTitle;
    private final String mImageUrl;
    private final List<BannerItemDataParam> mParams;
    private final String mTargetUrl;

    private final String mKey;
    private final int mId;
    /**
     * Stays true after the first bind, so rebinding or binding several views records the
     * impression only once per instance.
     */
    private boolean mIsFirstBind = false;

    public BannerItemData(int index, String title, String imageUrl, List<BannerItemDataParam> params,
                          String targetUrl, String key, int id) {
        mIndex = index;
        mTitle = title;
        mImageUrl = imageUrl;
        mParams = params;
        mTargetUrl = targetUrl;
        mKey = key;
        mId = id;
    }

    private JSONObject buildEventVariable() {
        return EventResources.ResourcesEventVariableBuilder.anResourcesEventVariable()
                .withType("banner")
                .withName(mTitle)
                .withId(mId)
                .withIndex(mIndex)
                .withKey(mKey)
                .build();
    }

    /**
     * Set the click listener and attach data to click view
     */
    public void bindItemDataToClickView(View clickView, final BannerItemOnClickListener listener) {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the click does nothing, and no click event is recorded
                // either.
                if (listener != null) {
                    listener.onClick(clickView, BannerItemData.this, BannerItemData.this.mTargetUrl);
                    BuryServiceManager.getInstance().getService().trackImmediately("in_app_message_cmp_click",
                            buildEventVariable(), null);
                }
            }
        });
        // Runs after the click handler is set. For example, bindItemDataToClickViews with three
        // views installs three click handlers but records one impression.
        if (!mIsFirstBind) {
            BuryServiceManager.getInstance().getService().trackImmediately("in_app_message_imp",
                    buildEventVariable(), null);
        }
        mIsFirstBind = true;
    }

    public void bindItemDataToClickViews(List<View> clickViews, BannerItemOnClickListener listener) {
        for (View clickView : clickViews) {
            bindItemDataToClickView(clickView, listener);
        }
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public int getIndex() {
        return mIndex;
    }

    public List<BannerItemDataParam> getParams() {
        return mParams;
    }

    public String getTitle() {
        return mTitle;
    }
}
