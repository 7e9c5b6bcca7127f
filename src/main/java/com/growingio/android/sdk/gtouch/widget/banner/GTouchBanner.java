/*
 * Displays a banner of remote images identified by a banner key, acting as its own adapter for the
 * base banner. Calling the public loadData validates configuration, then fetches items through
 * BannerHelper. Non-empty results are cached with DataHelper; on empty or failed fetches the last
 * cached data is shown, otherwise a single error-replacement image. Images are loaded with
 * Painter; an image that fails to load triggers a delayed removal of its item and a reload of the
 * remaining ones. Item clicks go to the state listener first, and open the URL when the listener
 * does not handle them.
 */
package com.growingio.android.sdk.gtouch.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.common.log.Logger;
import com.growingio.android.sdk.gtouch.R;
import com.growingio.android.sdk.gtouch.data.DataHelper;
import com.growingio.android.sdk.gtouch.utils.OpenPageUtil;
import com.growingio.android.sdk.gtouch.widget.banner.listener.BannerDataCallback;
import com.growingio.android.sdk.gtouch.widget.banner.listener.BannerItemOnClickListener;
import com.growingio.android.sdk.gtouch.widget.banner.listener.BannerStateChangedListener;
import com.growingio.android.sdk.painter.Callback;
import com.growingio.android.sdk.painter.Painter;
import com.growingio.android.sdk.painter.RequestCreator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GTouchBanner extends BaseBanner implements BaseBanner.Adapter<ImageView, BannerItemData> {
    public static final String TAG = "GTouchBanner";

    public static final long REMOVE_ITEM_DELAY_MS = 100L;
    public static final int MESSAGE_REMOVE_ITEM = 2;

    /**
     * Default listener installed when loadData receives null; because onItemClick returns false,
     * clicks then always fall through to OpenPageUtil.showDetails.
     */
    public static final BannerStateChangedListener NULL_STATE_CHANGED_LISTENER = new BannerStateChangedListener() {
        @Override
        public void onLoadDataSuccess(GTouchBanner banner) {

        }

        @Override
        public void onLoadDataFailed(GTouchBanner banner, int errCode, String errorMsg) {

        }

        @Override
        public boolean onItemClick(GTouchBanner banner, int position, String url) {
            return false;
        }

        @Override
        public void onErrorImageClick(GTouchBanner banner) {

        }
    };

    public String mBannerKey;
    public BannerData mBannerData;
    public BannerStateChangedListener mStateChangedListener;
    /**
     * Stays -1 until set by the errorReplaceDrawable attribute or the setter; the public loadData
     * rejects any value of zero or below.
     */
    public int mErrorReplaceDrawableResId = -1;
    public String mErrorReplaceTargetUrl = "";
    /**
     * Item views whose image load has already started; fillBannerItem skips these so the same view
     * is not reloaded, and the set is cleared whenever new data is shown.
     */
    public final Set<View> mLoadedItem = new HashSet<>();

    /**
     * Bound to the main looper so removals triggered from image-load error callbacks run on the UI
     * thread; dispatchMessage is overridden directly, so only MESSAGE_REMOVE_ITEM is acted on.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == MESSAGE_REMOVE_ITEM) {
                removeItem(msg.arg1);
            }
        }
    };

    public GTouchBanner(Context context) {
        this(context, null);
    }

    public GTouchBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GTouchBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        setAdapter(this);
    }

    private void delayRemoveItem(int index) {
        Logger.e(TAG, "Delay remove item index at " + index);
        // Drops any pending removal first, so when several loads fail within 100 ms only the most
        // recently requested index gets removed.
        mHandler.removeMessages(MESSAGE_REMOVE_ITEM);
        Message message = new Message();
        message.what = MESSAGE_REMOVE_ITEM;
        message.arg1 = index;
        mHandler.sendMessageDelayed(message, REMOVE_ITEM_DELAY_MS);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GTouchBanner);
        int indexCount = array.getIndexCount();

        // Iterates only the attributes actually present in the XML, so unset ones keep their field
        // defaults.
        for (int i = 0; i < indexCount; i++) {
            int attr = array.getIndex(i);
            initCustomAttr(attr, array);
        }

        array.recycle();
    }

    private void initCustomAttr(int attr, TypedArray array) {
        if (attr == R.styleable.GTouchBanner_bannerKey) {
            mBannerKey = array.getString(attr);
        } else if (attr == R.styleable.GTouchBanner_errorReplaceDrawable) {
            mErrorReplaceDrawableResId = array.getResourceId(attr, mErrorReplaceDrawableResId);
        }
    }

    /**
     * Resets the loaded-view set before setData so every view is filled again with the new items,
     * then reports success to the current listener.
     */
    private void loadData(BannerData bannerData) {
        mBannerData = bannerData;
        mLoadedItem.clear();
        setData(bannerData.getItems(), null);
        mStateChangedListener.onLoadDataSuccess(this);
    }

    private void removeItem(int index) {
        Logger.e(TAG, "Removing item index at " + index);
        if (mBannerData == null) {
            return;
        }

        // Removes every item whose getIndex matches, not a list position; e.g. index 3 removes the
        // item tagged 3 wherever it sits in the list.
        Iterator<BannerItemData> iterator = mBannerData.getItems().iterator();
        while (iterator.hasNext()) {
            BannerItemData item = iterator.next();
            if (item.getIndex() == index) {
                iterator.remove();
            }
        }

        // With no items left the error image replaces the banner; otherwise the shrunken list is
        // shown again, which also fires onLoadDataSuccess again.
        if (mBannerData.getItems().isEmpty()) {
            showErrorReplaceDrawable();
        } else {
            loadData(mBannerData);
        }
    }

    private void showErrorReplaceDrawable() {
        Logger.e(TAG, "showing error replace drawable");
        mLoadedItem.clear();
        List<View> data = new ArrayList<>();
        // The inflated view passes through a setData overload that takes views, so fillBannerItem
        // receives no model for it and fills it with the error drawable.
        View view = android.view.View.inflate(getContext(), R.layout.gtouch_banner_item_image, null);
        data.add(view);
        setData(data);
    }

    /**
     * Returns true only when DataHelper holds cached data for the current key, letting callers
     * decide whether to fall back to the error image.
     */
    private boolean showLastData() {
        Logger.d(TAG, "Showing latest banner data");
        BannerData bannerData = DataHelper.findBannerData(mBannerKey);
        if (bannerData != null) {
            Logger.d(TAG, "Find latest banner data");
            loadData(bannerData);
            return true;
        }
        return false;
    }

    public String getBannerKey() {
        return mBannerKey;
    }

    public void setBannerKey(String bannerKey) {
        mBannerKey = bannerKey;
    }

    public void setErrorReplaceDrawableResId(int errorReplaceDrawableResId) {
        mErrorReplaceDrawableResId = errorReplaceDrawableResId;
    }

    public String getErrorReplaceTargetUrl() {
        return mErrorReplaceTargetUrl;
    }

    public void setErrorReplaceTargetUrl(String errorReplaceTargetUrl) {
        mErrorReplaceTargetUrl = errorReplaceTargetUrl;
    }

    @Override
    public void fillBannerItem(BaseBanner banner, ImageView itemView,
                               @Nullable final BannerItemData model, final int position) {
        // The guard only covers views with a model; error views are never added to the set, so
        // they are refilled on each call.
        if (mLoadedItem.contains(itemView)) {
            return;
        }

        Logger.d(TAG, "start fillBannerItem: " + position);

        if (model == null) {
            itemView.setImageResource(mErrorReplaceDrawableResId);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mStateChangedListener.onErrorImageClick(GTouchBanner.this);
                }
            });
        } else {
            mLoadedItem.add(itemView);
            Logger.d(TAG, "fillBannerItem: " + position);
            final RequestCreator creator = Painter.get().load(model.getImageUrl());
            // The placeholder is applied only for a positive resource id.
            if (getPlaceholderDrawableResId() > 0) {
                creator.placeholder(getPlaceholderDrawableResId());
            }
            creator.into(itemView, new Callback() {
                @Override
                public void onSuccess() {
                    Logger.d(TAG, "fillBannerItem success: " + model.getImageUrl());
                    // The model is tagged only after a successful load, so bindItemDataToClickView
                    // finds no model and binds nothing for views still loading or failed.
                    itemView.setTag(R.id_2.banner_modelId, model);
                    bindItemDataToClickView(itemView, position);
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    Logger.e(TAG, e);
                    // Removal is keyed by the model's own index rather than this position and runs
                    // after a delay through the handler.
                    delayRemoveItem(model.getIndex());
                }
            });
        }
    }

    @Override
    public void bindItemDataToClickView(ImageView view, final int position) {
        BannerItemData model = (BannerItemData) view.getTag(R.id_2.banner_modelId);
        Boolean checkedTag = (Boolean) view.getTag(R.id_2.banner_showed);
        // Binding needs both the model tag and a true banner_showed tag; otherwise it returns
        // without attaching a listener, and a later call can bind once both tags are present.
        if (model == null || checkedTag == null || !checkedTag) {
            return;
        }

        model.bindItemDataToClickView(view, new BannerItemOnClickListener() {
            @Override
            public void onClick(View view, BannerItemData model, String url) {
                // The listener may consume the click by returning true; otherwise the URL is
                // opened as a detail page.
                boolean handled = mStateChangedListener.onItemClick(GTouchBanner.this, position, url);
                if (!handled) {
                    OpenPageUtil.showDetails(url);
                }
            }
        });
    }

    /**
     * Must be called before data appears, since it installs the listener that the private
     * loadData, fillBannerItem and click handlers all call; it throws when the key is empty or no
     * error drawable id has been set.
     */
    public void loadData(@Nullable BannerStateChangedListener stateChangedListener) {
        if (TextUtils.isEmpty(mBannerKey)) {
            throw new IllegalArgumentException("BannerKey is NULL");
        }
        if (mErrorReplaceDrawableResId <= 0) {
            throw new IllegalArgumentException("You have to set errorReplaceDrawable");
        }
        Logger.d(TAG, "Start load banner data, BannerKey is " + mBannerKey);
        if (stateChangedListener == null) {
            mStateChangedListener = NULL_STATE_CHANGED_LISTENER;
        } else {
            mStateChangedListener = stateChangedListener;
        }

        BannerHelper.loadBannerData(mBannerKey, new BannerDataCallback() {
            @Override
            public void onSuccess(BannerData bannerData) {
                Logger.d(TAG, "loadData success");
                // An empty response is not cached, so earlier cached data for this key is kept and
                // shown; only when none exists is the failure reported with code 996.
                if (bannerData.getItems().size() == 0) {
                    if (!showLastData()) {
                        showErrorReplaceDrawable();
                        mStateChangedListener.onLoadDataFailed(GTouchBanner.this, 996,
                                "There are no banner item");
                    }
                } else {
                    // Data is cached before display so later empty or failed fetches can fall back
                    // to it.
                    DataHelper.saveBannerData(bannerData);
                    loadData(bannerData);
                }
            }

            @Override
            public void onLoadFailed(int errorCode, String description) {
                Logger.d(TAG, "loadData failed, errorCode = " + errorCode + ", description = " + description);
                // On failure cached data is preferred; the listener hears onLoadDataFailed only
                // when no cache exists, and hears onLoadDataSuccess instead when cached data is
                // shown.
                if (!showLastData()) {
                    showErrorReplaceDrawable();
                    mStateChangedListener.onLoadDataFailed(GTouchBanner.this, errorCode, description);
                }
            }
        });
    }
}
