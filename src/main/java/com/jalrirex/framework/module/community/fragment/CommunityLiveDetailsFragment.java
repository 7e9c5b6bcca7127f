/*
 * Shows one live broadcast: it reads a live id from the arguments, loads the live record, and then
 * either counts down to the start or plays the stream. Platform "1" plays in the Facebook player
 * view with a custom controller, and any other platform plays in the YouTube player view. A
 * two-tab pager of items and host info sits under the player. Once the record arrives,
 * bindLiveData starts item loading, the viewer-count increment and status polling, which runs on a
 * main-looper handler that onStop clears. Rotation drives fullscreen, the landscape items drawer,
 * pop-item placement and dialog dismissal. The player view can move into a floating window and
 * back, and most player methods expect liveBean to be set first.
 */
package com.jalrirex.framework.module.community.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.ViewStateListener;
import com.yhao.floatwindow.enums.MoveType;
import com.yhao.floatwindow.enums.Screen;
import com.jalrirex.MainApplication;
import com.jalrirex.R;
import com.jalrirex.bean.community.LivePopItemResponse;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.bean.community.CommunityLiveItemsBean;
import com.jalrirex.framework.bean.community.CommunityLiveListBean;
import com.jalrirex.framework.module.community.activity.CommunityLiveDetailsActivity;
import com.jalrirex.framework.module.community.adapter.CommunityListDetailsItemAdapter;
import com.jalrirex.framework.module.community.widget.FacebookPlayerView;
import com.jalrirex.framework.module.community.widget.FloatPlayerFrameLayout;
import com.jalrirex.framework.module.community.widget.LivePopItemView;
import com.jalrirex.framework.module.community.widget.PlayerControllerView;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.framework.module.product.dialog.AttributeProductDialog;
import com.jalrirex.framework.module.product.dialog.RightInAttributeProductDialog;
import com.jalrirex.view.widget.countdown.CountdownView;

import com.jalrirex.adapter.FragmentTabAdapter;
import com.jalrirex.framework.event.EventMessage;
import com.jalrirex.util.DensityUtils;
import com.jalrirex.util.NetworkUtils;
import com.jalrirex.util.ScreenUtil;
import analytics2.AnalyticsHelper;
import com.jalrirex.framework.module.community.helper.LiveHistory;
import com.jalrirex.framework.module.community.ResultCallback;
import com.jalrirex.framework.module.community.helper.LiveCartManager;
import com.jalrirex.framework.remote.model.PreferenceStore;
import com.jalrirex.framework.module.community.LiveApi;
import com.jalrirex.framework.module.community.widget.FacebookPlayerCallback;
import com.jalrirex.framework.module.community.helper.LivePopItemHelper;
import com.jalrirex.framework.module.community.helper.LiveStatusCallback;
import com.jalrirex.framework.module.community.listener.LiveGoodsClickListener;
import com.jalrirex.util.CollectionUtils;
import com.jalrirex.util.StringUtils;
import com.jalrirex.framework.module.community.helper.ViewerCountText;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityLiveDetailsFragment extends ZFBaseFragment {

    @BindView(R.id.youtube_player_view)
    public YouTubePlayerView youTubePlayerView;
    @BindView(R.id.tabLayout_live_details)
    public TabLayout tabLayoutLiveDetails;
    @BindView(R.id.vp_live_details)
    public ViewPager vpLiveDetails;
    @BindView(R.id.fl_progress_player)
    public FrameLayout flProgressPlayer;
    @BindView(R.id.cs_items_land)
    public ConstraintLayout csItemsLand;
    @BindView(R.id.tv_items_landscape)
    public TextView tvItemsLandscape;
    @BindView(R.id.live_pop_item_view)
    public LivePopItemView livePopItemView;
    @BindView(R.id.barrier_player)
    public Barrier barrierPlayer;
    @BindView(R.id.player_controller_view)
    public PlayerControllerView playerControllerView;
    @BindView(R.id.facebook_player_view)
    public FacebookPlayerView facebookPlayerView;
    @BindView(R.id.cs_live_details)
    public ConstraintLayout csLiveDetails;
    @BindView(R.id.group_live_pending)
    public Group groupLivePending;
    @BindView(R.id.rv_items_land)
    public RecyclerView rvItemsLand;
    @BindView(R.id.count_down_live)
    public CountdownView countDownLive;
    @BindView(R.id.fl_guide)
    public FrameLayout flGuide;
    @BindView(R.id.tv_live_title)
    public TextView tvLiveTitle;
    @BindView(R.id.tv_guide_to_cart)
    public TextView tvGuideToCart;

    public RightInAttributeProductDialog rightAttributeDialog;
    public AttributeProductDialog attributeDialog;

    public Unbinder unbinder;
    public Toolbar toolbar;
    public FragmentTabAdapter<Fragment> pagerAdapter;

    public CommunityLiveDetailsItemsFragment itemsFragment;
    public CommunityLiveDetailsHostFragment hostFragment;
    public CommunityListDetailsItemAdapter itemsLandAdapter;
    public AlertDialog mobileDataDialog;

    /**
     * Fixed 16:9 height taken from the screen width when the fragment is constructed, e.g. width
     * 1080 gives 1080 * 9 / 16 = 607 after integer division; it sizes the docked player and the
     * floating window.
     */
    public final int playerHeight = ScreenUtil.getScreenWidth() * 9 / 16;

    public long playbackTime;
    /**
     * Last YouTube position in seconds, written by onCurrentSecond; resumePlayer reloads the video
     * from here, e.g. 42.5 resumes at 42.5 s instead of the start.
     */
    public float playbackProgress;
    public CommunityLiveListBean.LiveListBean liveBean;
    /**
     * Written only by onConfigurationChanged, so it reflects the orientation actually applied, not
     * the one just requested through setLandscape.
     */
    public boolean landscape;
    /**
     * Counts onResume calls so that the first resume, right after creation and before any player
     * exists, does not try to resume playback.
     */
    public int resumeCount;

    // 直播状态轮询的间隔时间(秒)
    public int refreshIntervalSeconds = 10;

    /**
     * Stays null until loadItems succeeds; showLandItems and showLivePopItem read its goods list,
     * so they expect items to have loaded.
     */
    public CommunityLiveItemsBean itemsBean;
    /**
     * Built in initLiveId as "zme_live_" plus the id and passed as the open flag of the attribute
     * dialogs.
     */
    public String liveSource;
    /**
     * Set only in the YouTube onReady callback; before that pausePlayer and resumePlayer skip the
     * YouTube branch.
     */
    public YouTubePlayer videoPlayer;

    public ValueAnimator guideAnimator;

    /**
     * Handles child clicks in the landscape items list. Only the buy icon reacts, and a null bean
     * or empty goods id is ignored. It opens the right-side attribute dialog with a 300-piece
     * limit and the live open flag, keeps the dialog so dismissDialogs can close it on rotation,
     * and marks the cart as coming from the live page.
     */
    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = (adapter, view, position) -> {
        if (view.getId() == R.id.iv_community_live_details_item_buy) {
            CommunityLiveItemsBean.GoodsBean bean = (CommunityLiveItemsBean.GoodsBean) adapter.getItem(position);
            if (bean == null || TextUtils.isEmpty(bean.getGoodsId())) {
                return;
            }

            // The view's context is cast to AppCompatActivity to reach its support fragment
            // manager, so the list must be hosted directly in such an activity.
            RightInAttributeProductDialog.Builder builder = RightInAttributeProductDialog.newBuilder(view.getContext(), ((AppCompatActivity) view.getContext()).getSupportFragmentManager());
            builder.setImageUrl(bean.getImageUrl());
            builder.setGoodsId(bean.getGoodsId());
            builder.setWarehouseCode(bean.getWarehouseCode());
            builder.setMaxCount(300);
            builder.setCategoryId(bean.getCategoryId());
            builder.setSource("community_live");
            builder.setOpenFlag(liveSource);
            rightAttributeDialog = (RightInAttributeProductDialog) builder.show();

            LiveCartManager.getInstance().markFromLive();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_details;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Always consumes the back press: in landscape it only requests portrait, and the activity
     * finishes only from portrait.
     */
    public boolean onBackPressed() {
        handleBackPress();
        return true;
    }

    /**
     * On Wi-Fi playback setup starts at once. On other networks a non-cancelable dialog asks
     * first: confirm runs initPlayerControls and cancel finishes the activity. Because
     * initPlayerControls is what loads the live record, nothing is fetched until the user agrees.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        unbinder = ButterKnife.bind(this, view);

        if (NetworkUtils.isWifi()) {
            initPlayerControls();
        } else {
            mobileDataDialog =
                    new AlertDialog.Builder(getContext()).setMessage(R.string.community_live_mobile_data_warning)
                            .setPositiveButton(R.string.community_live_mobile_data_confirm,
                                    (dialog, which) -> initPlayerControls())
                            .setNegativeButton(R.string.community_live_mobile_data_cancel,
                                    (dialog, which) -> finishActivity()).setCancelable(false).create();
            mobileDataDialog.show();
        }

        toolbar = mBaseActivity.getToolbar();
        // Navigation taps go through handleBackPress, so the toolbar back arrow first leaves
        // landscape rather than closing.
        toolbar.setNavigationOnClickListener(v -> handleBackPress());
        // 工具栏的触摸事件交给详情布局处理
        toolbar.setOnTouchListener((v, event) -> csLiveDetails.dispatchTouchEvent(event));

        // Three seconds after creation the requested orientation is released to unspecified, so
        // the system may rotate the page from then on.
        postDelayed(() -> activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED),
                3000L);
    }

    /**
     * The pager must be built before initLiveId, because the details callback ends in
     * bindLiveData, which writes into itemsFragment and hostFragment. The controller listener
     * drives the Facebook player directly: play state and seeks are forwarded, fullscreen becomes
     * an orientation request, and the controller's alpha fades the toolbar.
     */
    public final void initPlayerControls() {

        initPager();
        initLiveId();

        playerControllerView.setOnPlayControlListener(new PlayerControllerView.OnPlayControlListener() {
            @Override
            public void onPlayStateChanged(boolean isPlaying) {
                facebookPlayerView.setPlaying(isPlaying);
            }

            @Override
            public void onFullScreenChanged(boolean isFullScreen) {
                setLandscape(isFullScreen);
            }

            @Override
            public void onAlphaChanged(float effectiveArea) {
                setHeaderAlpha(effectiveArea);
            }

            @Override
            public void onSeekTo(int intSecond) {
                facebookPlayerView.seekTo(intSecond);
            }

            @Override
            public void onProgressChanged(int currentSecond) {
            }
        });
    }

    /**
     * Status 1 is handled as not started: the loading overlay is hidden and the pending group
     * counts down remainSeconds converted to milliseconds, e.g. 90 becomes 90000 ms, then
     * startLivePlayer runs when the countdown ends. Any other status starts the player at once.
     * Both cases then fill the tabs and title, load items, add a view and begin polling with the
     * status URL.
     */
    public final void bindLiveData() {
        // 1 = 未开播
        if (liveBean.getStatus() == 1) {
            hideProgressLoading();

            groupLivePending.setVisibility(View.VISIBLE);
            countDownLive.setRemainTime(liveBean.getRemainSeconds() * 1000);
            countDownLive.setOnCountdownEndListener(cv -> startLivePlayer());
            countDownLive.start();
        } else {
            startLivePlayer();
        }

        String liveId = liveBean.getLiveId();
        itemsFragment.setCouponId(liveBean.getCouponId());
        itemsFragment.setLiveId(liveId);
        hostFragment.setHotList(liveBean.getHotList());
        tvLiveTitle.setText(liveBean.getTitle());

        loadItems();
        loadViewerCount(liveId);
        pollLiveStatus(liveBean.getStatusUrl());
    }

    /**
     * Runs only while the pop item is visible. Landscape puts it near the top right (biases 0.95
     * and 0.05) with its pointer on top at 0.9 of its width. Portrait puts it near the bottom left
     * with the pointer below at 0.2.
     */
    public final void updatePopItemLayout() {
        if (livePopItemView.getVisibility() != View.VISIBLE) return;

        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) livePopItemView.getLayoutParams();
        params.horizontalBias = landscape ? 0.95f : 0.05f;
        params.verticalBias = landscape ? 0.05f : 0.95f;
        livePopItemView.setAngleGravity(landscape ? Gravity.TOP : Gravity.BOTTOM);
        livePopItemView.setAngleRatio(landscape ? 0.9f : 0.2f);
        livePopItemView.setLayoutParams(params);
    }

    /**
     * Delivered on the main thread; for code 85 the player is brought back from any floating
     * window and then paused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductDetailsVisibleChanged(EventMessage event) {
        if (event.code == 85) {
            restorePlayerView();
            pausePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();

        resumeCount++;
        if (resumeCount > 1) {
            resumePlayer();
        }
    }

    /**
     * Does nothing before the record loads or while the pending countdown is on screen. Platform
     * "1" stops both the controller and the Facebook view so their states match; the YouTube
     * branch needs a ready player.
     */
    public void pausePlayer() {
        if (liveBean == null) return;
        if (liveBean.getStatus() == 1 && groupLivePending.getVisibility() == View.VISIBLE) return;

        if ("1".equals(liveBean.getPlatform())) {
            playerControllerView.setPlaying(false);
            facebookPlayerView.setPlaying(false);
        } else {
            if (videoPlayer != null) {
                videoPlayer.pause();
            }
        }
    }

    /**
     * Needs a video URL. The YouTube branch reloads the video at playbackProgress rather than
     * calling play, so playback continues from the saved second.
     */
    public final void resumePlayer() {
        if (liveBean == null || TextUtils.isEmpty(liveBean.getVideoUrl())) return;

        if ("1".equals(liveBean.getPlatform())) {
            playerControllerView.setPlaying(true);
            facebookPlayerView.setPlaying(true);
        } else {
            if (videoPlayer != null) {
                videoPlayer.loadVideo(liveBean.getVideoUrl(), playbackProgress);
            }
        }
    }

    /**
     * onStop removed every pending handler task, so polling is scheduled again here. If a floating
     * window is still open, the player is docked back into the page.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (liveBean != null) {
            pollLiveStatus(liveBean.getStatusUrl());
        }

        if (FloatWindow.get() == null) return;
        restorePlayerView();
    }

    @Override
    public void onStop() {
        super.onStop();

        // A null token clears every pending post on the handler, including the scheduled status
        // request and any delayed orientation release.
        removeCallbacksAndMessages(null);
    }

    /**
     * The Facebook callback is cleared before destroy so no progress events reach the controller
     * afterwards. The guide animation and floating window are torn down before unbind, because
     * these steps still use bound views.
     */
    @Override
    public void onDestroy() {

        if (facebookPlayerView != null) {
            facebookPlayerView.setPlayerCallback(null);
        }
        youTubePlayerView.release();
        facebookPlayerView.destroy();

        tvGuideToCart.clearAnimation();
        if (guideAnimator != null) {
            guideAnimator.cancel();
        }

        if (FloatWindow.get() != null) {
            FloatWindow.destroy();
        }

        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Tab order is items first and host second; the title list must follow the same order for the
     * labels to match.
     */
    public final void initPager() {
        pagerAdapter = new FragmentTabAdapter<>(getChildFragmentManager());

        itemsFragment = new CommunityLiveDetailsItemsFragment();
        hostFragment = new CommunityLiveDetailsHostFragment();

        pagerAdapter.setData(Arrays.asList(itemsFragment, hostFragment),
                Arrays.asList(getString(R.string.community_live_items),
                        getString(R.string.community_live_host)));

        vpLiveDetails.setAdapter(pagerAdapter);
        tabLayoutLiveDetails.setupWithViewPager(vpLiveDetails);
    }

    /**
     * With no arguments or an empty id, nothing is loaded. Otherwise the id also builds liveSource
     * and is recorded in the live history.
     */
    public final void initLiveId() {
        if (getArguments() == null) return;

        String liveId = getArguments().getString("extra_community_live_id");

        if (!TextUtils.isEmpty(liveId)) {
            loadLiveDetails(liveId);
            liveSource = "zme_live_" + liveId;
            LiveHistory.getInstance().add(liveId);
        }
    }

    /**
     * A null result is ignored. liveBean is assigned before bindLiveData because every later step
     * reads it.
     */
    public final void loadLiveDetails(String liveId) {
        LiveApi.getInstance().getLiveDetails(this, liveId, new ResultCallback<CommunityLiveListBean.LiveListBean>() {
            @Override
            public void onSuccess(CommunityLiveListBean.LiveListBean bean) {
                if (bean == null) return;

                liveBean = bean;
                bindLiveData();

                AnalyticsHelper.trackLiveDetails(liveId, bean.getLiveType(), bean.getLiveName(), bean.getCouponId());
            }
        });
    }

    /**
     * The pending group is hidden and the one-time guide is shown before the URL check, so both
     * happen even when there is no video to play. Platform "1" shows the Facebook view and
     * controller. Every other platform shows the YouTube view, whose UI is built only once the
     * player reports ready.
     */
    public final void startLivePlayer() {
        groupLivePending.setVisibility(View.GONE);
        showGuideAnimation();

        if (!StringUtils.hasText(liveBean.getVideoUrl())) return;

        if ("1".equals(liveBean.getPlatform())) {
            facebookPlayerView.setVisibility(View.VISIBLE);
            playerControllerView.setVisibility(View.VISIBLE);
            youTubePlayerView.setVisibility(View.GONE);

            playerControllerView.setPlaying(true);
            playerControllerView.setViewNumber(liveBean.getViewNum());
            // Status 2 is treated as live, which switches the controller into its live mode.
            playerControllerView.setIsLive(liveBean.getStatus() == 2);
            facebookPlayerView.setPlayerCallback(new FacebookPlayerCallback() {
                @Override
                public void onReady() {
                    hideProgressLoading();
                }

                @Override
                public void onProgress(int percent) {
                    playerControllerView.setCurrentTime(percent);
                }

                @Override
                public void onDuration(int time) {
                    playerControllerView.setTotalTime(time);
                }

                @Override
                public void error() {
                }
            });
            facebookPlayerView.load(liveBean.getVideoUrl());
        } else {
            playerControllerView.setVisibility(View.GONE);
            facebookPlayerView.setVisibility(View.GONE);
            youTubePlayerView.setVisibility(View.VISIBLE);

            // 11.1.0 的播放器：界面（DefaultPlayerUiController）在播放器就绪后建立；直播时显示直播界面，标题处显示观看人数
            youTubePlayerView.initialize(
                    new AbstractYouTubePlayerListener() {
                        @Override
                        public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                            // Keeps the ready player for pause and resume and builds the default
                            // UI on it with the menu and YouTube buttons hidden. The live UI is
                            // used only for status 2. The title shows the view count plus one to
                            // include this viewer, e.g. 41 shows as 42 through ViewerCountText.
                            // Playback then starts from second 0.
                            videoPlayer = youTubePlayer;
                            uiController = new DefaultPlayerUiController(youTubePlayerView, youTubePlayer);
                            youTubePlayerView.setCustomPlayerUi(((DefaultPlayerUiController) uiController).getRootView());
                            uiController.showMenuButton(false);
                            uiController.showYouTubeButton(false);
                            uiController.enableLiveVideoUi(liveBean.getStatus() == 2);
                            uiController.setVideoTitle(ViewerCountText.format(String.valueOf(liveBean.getViewNum() + 1)));
                            hideProgressLoading();

                            youTubePlayer.loadVideo(liveBean.getVideoUrl(), 0f);
                        }

                        @Override
                        public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
                            super.onCurrentSecond(youTubePlayer, second);

                            // Keeps the latest second for resumePlayer and for reloading after a
                            // move into the floating window.
                            playbackProgress = second;
                        }
                    }, true);

            // Player fullscreen toggles become orientation requests only; onConfigurationChanged
            // later enters or exits fullscreen to match.
            youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
                @Override
                public void onYouTubePlayerExitFullScreen() {
                    setLandscape(false);
                }

                @Override
                public void onYouTubePlayerEnterFullScreen() {
                    setLandscape(true);
                }
            });
        }
    }

    /**
     * Uses runOnUiThread so player callbacks on any thread can hide the loading overlay.
     */
    public void hideProgressLoading() {
        getActivity().runOnUiThread(() -> flProgressPlayer.setVisibility(View.GONE));
    }

    /**
     * Visibility changes only at the edges: any alpha above 0 makes a hidden toolbar visible, and
     * exactly 0 makes it invisible while keeping its space. The alpha is applied in every case.
     */
    public final void setHeaderAlpha(float alpha) {
        if (alpha > 0 && toolbar.getVisibility() != View.VISIBLE) {
            toolbar.setVisibility(View.VISIBLE);
        } else if (alpha == 0 && toolbar.getVisibility() == View.VISIBLE) {
            toolbar.setVisibility(View.INVISIBLE);
        }

        toolbar.setAlpha(alpha);
    }

    /**
     * Only requests an orientation. The real layout change happens in onConfigurationChanged once
     * the system rotates.
     */
    public final void setLandscape(boolean landscape) {
        if (landscape) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * If the Facebook view is floating, it is docked first so its layout params belong to the
     * page's ConstraintLayout before the cast. The height becomes match-parent in fullscreen or
     * playerHeight otherwise. The params are applied in a post so they land after the current
     * layout pass.
     */
    public final void setFullScreen(boolean isFullScreen) {
        if (!isPlayerAttached(facebookPlayerView)) {
            attachPlayerView(facebookPlayerView);
        }

        facebookPlayerView.setFullScreen(isFullScreen);
        playerControllerView.setFullScreen(isFullScreen);

        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) facebookPlayerView.getLayoutParams();
        if (isFullScreen) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.height = playerHeight;
        }
        facebookPlayerView.post(() -> facebookPlayerView.setLayoutParams(params));
    }

    /**
     * Requests the goods for the live's coupon and SKUs. The result is kept for the landscape
     * drawer and pop items and also shown in the items tab.
     */
    public void loadItems() {
        LiveApi.getInstance().getLiveItems(this, liveBean.getCouponId(), liveBean.getSkus(),
                new ResultCallback<CommunityLiveItemsBean>() {
                    @Override
                    public void onSuccess(CommunityLiveItemsBean bean) {
                        itemsBean = bean;

                        itemsFragment.showLiveItems(bean);
                    }
                });
    }

    @OnClick({R.id.tv_close_land_items, 2131362663})
    public void hideLandItems() {
        if (csItemsLand.getVisibility() != View.VISIBLE) return;

        csItemsLand.animate()
                .translationX(ScreenUtil.getScreenWidth())
                .withEndAction(() -> csItemsLand.setVisibility(View.INVISIBLE))
                .start();
    }

    public final void handleBackPress() {
        if (landscape) {
            setLandscape(false);
        } else {
            finishActivity();
        }
    }

    /**
     * Skipped while the pending countdown is showing; otherwise the view that matches the platform
     * is moved.
     */
    public void moveToFloatWindow() {
        if (liveBean.getStatus() == 1 && groupLivePending.getVisibility() == View.VISIBLE) {
            return;
        }

        if ("1".equals(liveBean.getPlatform())) {
            showFloatWindow(facebookPlayerView);
        } else {
            showFloatWindow(youTubePlayerView);
        }
    }

    /**
     * Runs only if the player is docked and no floating window exists yet. The window is 160 dp
     * wide, and its height keeps the player ratio against the current screen width. For example,
     * 480 px wide with playerHeight 607 on a 1080-wide portrait screen gives 480 * 607 / 1080 =
     * 269. X = 1080 - 480 = 600 pins it to the right edge, and Y is half the screen height.
     * Tapping the frame reopens the details activity.
     */
    public final void showFloatWindow(View playerView) {
        if (!isPlayerAttached(playerView)) {
            return;
        }

        if (FloatWindow.get() != null) return;

        int width = DensityUtils.dp2px(160);
        int height = width * playerHeight / (landscape ? ScreenUtil.getScreenHeight() : ScreenUtil.getScreenWidth());

        FloatPlayerFrameLayout frame = new FloatPlayerFrameLayout(activity);
        frame.setOnClickListener(v -> CommunityLiveDetailsActivity.start(activity));

        FloatWindow.Builder builder = FloatWindow.with(MainApplication.getInstance());
        builder.setView(frame);
        builder.setWidth(width);
        builder.setHeight(height);

        builder.setX((landscape ? ScreenUtil.getScreenHeight() : ScreenUtil.getScreenWidth())
                - width);
        builder.setY(Screen.HEIGHT, 0.5f);
        builder.setMoveType(MoveType.SLIDE);
        builder.setViewStateListener(new ViewStateListener() {
            @Override
            public void onHide() {
            }

            @Override
            public void onPositionUpdate(int x, int y) {
            }

            @Override
            public void onBackToDesktop() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onShow() {
            }
        });
        builder.setPermissionListener(new PermissionListener() {
            @Override
            public void onFail() {
            }

            // The player moves only after the overlay permission succeeds. It is taken out of the
            // page, resized to the window, and given a close button that docks it again. The title
            // is pinned to the parent top with a playerHeight margin, so it keeps its place after
            // the player it was chained below has left.
            @Override
            public void onSuccess() {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
                ViewGroup.LayoutParams params = playerView.getLayoutParams();
                params.width = width;
                params.height = height;
                playerView.setLayoutParams(params);
                frame.addView(playerView);

                frame.addCloseButton(R.mipmap.community_live_pop_close_right, v -> {
                    VdsAgent.lambdaOnClick(v);
                    restorePlayerView();
                });

                ConstraintLayout.LayoutParams p =
                        (ConstraintLayout.LayoutParams) tvLiveTitle.getLayoutParams();
                p.topMargin = playerHeight;
                p.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                p.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                tvLiveTitle.setLayoutParams(p);

                // The YouTube UI is hidden in the small window, and playback is reloaded at the
                // saved second once the frame has processed its post.
                if (playerView instanceof YouTubePlayerView) {
                    if (uiController != null) uiController.showUi(false);
                    frame.post(() -> resumePlayer());
                }
            }
        });
        // build registers the window so FloatWindow.get() returns it to show; later calls to get()
        // use the same window to tell floating from docked.
        builder.build();

        FloatWindow.get().show();
    }

    /**
     * Chooses the view by platform, so liveBean must already be loaded.
     */
    public final void restorePlayerView() {
        if ("1".equals(liveBean.getPlatform())) {
            attachPlayerView(facebookPlayerView);
        } else {
            attachPlayerView(youTubePlayerView);
        }
    }

    /**
     * Acts only when a floating window exists: the window is destroyed, the player is detached,
     * the YouTube UI is shown again and the title is chained back below the player. The player is
     * re-added at index 0, the bottom of the drawing order, with match-parent height in landscape
     * or playerHeight otherwise. An undocked player with no window is left as it is.
     */
    public final void attachPlayerView(View playerView) {
        if (isPlayerAttached(playerView)) return;

        if (FloatWindow.get() != null) {
            FloatWindow.destroy();

            ((ViewGroup) playerView.getParent()).removeView(playerView);

            if (playerView instanceof YouTubePlayerView) {
                if (uiController != null) uiController.showUi(true);
            }

            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) tvLiveTitle.getLayoutParams();
            params.topToBottom = playerView.getId();
            params.topToTop = ConstraintLayout.LayoutParams.UNSET;
            params.topMargin = 0;
            tvLiveTitle.setLayoutParams(params);

            ConstraintLayout.LayoutParams pp =
                    new ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, landscape ?
                            ViewGroup.LayoutParams.MATCH_PARENT : playerHeight);
            csLiveDetails.addView(playerView, 0, pp);
        }
    }

    /**
     * Counts the player as docked when its parent is a ConstraintLayout, as csLiveDetails is.
     */
    public final boolean isPlayerAttached(View playerView) {
        return playerView.getParent() instanceof ConstraintLayout;
    }

    @OnClick(R.id.iv_live_navigate_to_cart)
    public void showLandItems(View view) {
        if (csItemsLand.getVisibility() == View.VISIBLE) return;

        csItemsLand.setTranslationX(ScreenUtil.getScreenWidth());
        csItemsLand.animate()
                .withStartAction(() -> csItemsLand.setVisibility(View.VISIBLE))
                .translationX(0f)
                .start();

        if (itemsLandAdapter == null) {
            rvItemsLand.setLayoutManager(new LinearLayoutManager(getContext()));
            itemsLandAdapter = new CommunityListDetailsItemAdapter(true);
            itemsLandAdapter.setOnItemChildClickListener(itemChildClickListener);
            itemsLandAdapter.setOnItemClickListener(
                    new LiveGoodsClickListener(null, liveBean.getLiveId(), this));
            itemsLandAdapter.setNewData(itemsBean.getGoodsList());
            rvItemsLand.setAdapter(itemsLandAdapter);
        }
    }

    /**
     * Callers pass the status URL. Only status 2 is polled. Each call posts one request after
     * refreshIntervalSeconds * 1000 ms, which is 10000 ms by default. The timestamp is taken when
     * the task is scheduled and makes each query URL distinct; LiveStatusCallback receives this
     * fragment and the URL without the timestamp.
     */
    public final void pollLiveStatus(String liveId) {
        if (TextUtils.isEmpty(liveId)) return;

        // 只有直播中(2)才轮询
        if (liveBean == null || liveBean.getStatus() != 2) return;

        String queryParamTimestamp = "?timestamp=" + System.currentTimeMillis();
        postDelayed(() ->
                        LiveApi.getInstance().getLiveStatus(this, liveId + queryParamTimestamp,
                                new LiveStatusCallback(this, liveId)),
                refreshIntervalSeconds * 1000
        );
    }

    /**
     * FB观众人数+1
     * YouTube直播i人数+1
     */
    public final void loadViewerCount(String liveId) {
        // On a true result with the record loaded, the shown count becomes viewNum plus one, on
        // the controller for platform "1" or in the YouTube title once its UI exists. liveBean
        // itself is not changed, so repeated calls still show viewNum plus one.
        LiveApi.getInstance().addViewCount(this, liveId, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean bean) {
                if (bean && liveBean != null) {
                    if ("1".equals(liveBean.getPlatform())) {
                        playerControllerView.setViewNumber(
                                liveBean.getViewNum() + 1);
                    } else {
                        if (uiController != null) uiController
                                .setVideoTitle(ViewerCountText.format(
                                        String.valueOf(
                                                liveBean.getViewNum() + 1)));
                    }
                }
            }
        });
    }

    /**
     * Attaches matching goods data from the loaded list to the item, shows it for 5000 ms and
     * places it for the current orientation. A tap tracks the click and opens product details with
     * the live open flag.
     */
    public final void showLivePopItem(LivePopItemResponse.LivePopItem item) {
        LivePopItemHelper.INSTANCE.attachGoodsInfo(item, itemsBean.getGoodsList());
        livePopItemView.show(null, item, 5000L);
        updatePopItemLayout();

        livePopItemView.setOnClickListener(v -> {
            AnalyticsHelper.trackGoodsClick(item.getGoodsSn(), "community_live",
                    null, null);

            Intent intent = new Intent(activity, ProductDetailActivity.class);
            intent.putExtra("productId", item.getGoodsId());
            intent.putExtra("title", item.getTitle());
            intent.putExtra("goods_sn", item.getGoodsSn());
            intent.putExtra("gaScreenName",
                    getString(R.string.screen_name_community_live_details));
            intent.putExtra("open_product_detail_flag", "zme_live_" + liveBean.getLiveId());
            startActivity(intent);
        });

        // Landscape opens the right-side dialog limited to 300 pieces, and portrait opens the
        // bottom dialog with no practical limit (Integer.MAX_VALUE). Either dialog is kept for
        // dismissDialogs, and the cart is marked as coming from the live page.
        livePopItemView.setOnAddToBagClickListener(v -> {

            if (landscape) {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;

                RightInAttributeProductDialog.Builder builder = RightInAttributeProductDialog.newBuilder(fragmentActivity, fragmentActivity.getSupportFragmentManager());
                builder.setImageUrl(item.getImageUrl());
                builder.setGoodsId(item.getGoodsId());
                builder.setWarehouseCode(item.getWarehouseCode());
                builder.setMaxCount(300);
                builder.setCategoryId(item.getCategoryId());
                builder.setSource("community_live");
                builder.setOpenFlag(liveSource);
                rightAttributeDialog = (RightInAttributeProductDialog) builder.show();

            } else {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                AttributeProductDialog.Builder builder =
                        AttributeProductDialog.withManager(fragmentActivity,
                                fragmentActivity.getSupportFragmentManager());

                builder.setProductImage(item.getImageUrl());
                builder.setProductId(item.getGoodsId());
                builder.setBuilderMaxCount(Integer.MAX_VALUE);
                builder.setPageName("community_live");
                builder.setOpenDetailFlag(liveSource);
                attributeDialog = (AttributeProductDialog) builder.show();
            }

            LiveCartManager.getInstance().markFromLive();
        });
    }

    /**
     * Shown at most once per stored preference: the flag is written before the guide appears, so
     * an interrupted guide does not come back. Each cycle moves the text 20 to 0 to 20 px over 600
     * ms, and a repeat count of 5 gives 6 cycles, about 3600 ms, before onAnimationEnd hides the
     * guide.
     */
    public final void showGuideAnimation() {
        if (PreferenceStore.getAppStore().readBoolean("live_to_cart_guide")) return;

        PreferenceStore.getAppStore().putBoolean("live_to_cart_guide", true);
        flGuide.setVisibility(View.VISIBLE);

        guideAnimator = ValueAnimator.ofFloat(20f, 0f, 20f);
        guideAnimator.addUpdateListener(
                animation ->
                        tvGuideToCart.setTranslationY((Float) animation.getAnimatedValue())
        );
        guideAnimator.setDuration(600L);
        guideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        guideAnimator.setRepeatCount(5);
        guideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hideGuide();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        guideAnimator.setRepeatMode(ValueAnimator.RESTART);
        guideAnimator.start();
    }

    @OnClick(R.id.fl_guide)
    public void hideGuide() {
        flGuide.setVisibility(View.GONE);
    }

    /**
     * Called on rotation so attribute dialogs built for the old orientation close.
     * dismissAllowingStateLoss avoids an exception when state has already been saved.
     */
    public final void dismissDialogs() {
        if (rightAttributeDialog != null) {
            rightAttributeDialog.dismissAllowingStateLoss();
        }
        if (attributeDialog != null) {
            attributeDialog.dismissAllowingStateLoss();
        }
        if (itemsFragment != null) {
            itemsFragment.dismissDialog();
        }
    }

    /**
     * Reads the system auto-rotate setting; a missing value defaults to 0, which counts as
     * disabled.
     */
    public final boolean isAutoRotateEnabled() {
        return Settings.System.getInt(activity.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION,
                0) == 1;
    }

    /**
     * landscape is set first because every later step reads it. The cart menu item is hidden in
     * landscape. Platform "1" resizes the Facebook view, while anything else, including a record
     * not yet loaded, toggles YouTube fullscreen. The landscape items button appears only when
     * goods exist, and portrait closes the drawer. With auto-rotate on, the orientation lock set
     * by setLandscape is released after 1000 ms so the sensor can rotate again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        toolbar.getMenu().findItem(R.id.action_cart).setVisible(!landscape);

        if (liveBean != null && "1".equals(liveBean.getPlatform())) {
            setFullScreen(landscape);
        } else {
            if (landscape) {
                youTubePlayerView.enterFullScreen();
            } else {
                youTubePlayerView.exitFullScreen();
            }
        }

        if (landscape) {
            if (itemsBean != null && CollectionUtils.isNotEmpty(itemsBean.getGoodsList())) {
                tvItemsLandscape.setVisibility(View.VISIBLE);
            }
        } else {
            tvItemsLandscape.setVisibility(View.GONE);
            hideLandItems();
        }

        updatePopItemLayout();
        dismissDialogs();

        if (isAutoRotateEnabled()) {
            postDelayed(() -> activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    , 1000L);
        }
    }

    // issue 14 / 14Y: 另一版本的基类提供的延时任务（页面的 Handler），与 11.1.0 播放器就绪后建立的界面
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until the YouTube player is ready; every use checks for null, so calls made earlier are
     * skipped.
     */
    public PlayerUiController uiController;

    /**
     * Tasks run on the main looper, so posted work can touch views directly; onStop clears them
     * all.
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }
}
