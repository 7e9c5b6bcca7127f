/*
 * Runs one live-broadcast detail screen. It fetches the broadcast's details, signs into a Zego
 * room, and then plays a live stream or a replay, or shows a countdown, a stopped notice or a
 * connect-fail panel. Room and IM callbacks turn JSON custom commands and user join/leave updates
 * into pop-up goods, coupons, like bursts, buy notices and comment rows. Shared flags such as
 * isLiving, isLiveEnded, roomLoggedIn, isVerticalLive and isLandscape decide which widgets show,
 * and ConstraintSet edits rearrange clLiveDetails to match. Startup runs onViewCreated, then
 * checkNetworkAndLoad, loadLiveDetails, onLiveDetailsLoaded, initZegoSdk and loginRoom; the login
 * callback picks the play or stop state and then loads history comments or posts the viewer's own
 * join. A horizontal swipe slides the overlay off screen, and the player view can move into a
 * floating window and back.
 */
package com.jalrirex.framework.module.community.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.yhao.floatwindow.enums.MoveType;
import com.yhao.floatwindow.enums.Screen;
import com.jalrirex.MainApplication;
import com.jalrirex.R;
import com.jalrirex.bean.community.LivePopItemResponse;
import com.jalrirex.bean.community.ZegoLiveHistoryBean;
import com.jalrirex.bean.community.ZegoLiveLikeResponse;
import com.jalrirex.bean.community.ZegoLiveMessageBean;
import com.jalrirex.bean.response.user.BatchUserInfo;
import com.jalrirex.constant.AppConfigs;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.bean.community.CommunityLiveItemsBean;
import com.jalrirex.framework.bean.community.CommunityLiveListBean;
import com.jalrirex.framework.module.community.activity.CommunityLiveDetailsActivity;
import com.jalrirex.framework.module.community.adapter.CommunityListDetailsItemAdapter;
import com.jalrirex.framework.module.community.adapter.CommunityLiveDetailsHostAdapter;
import com.jalrirex.framework.module.community.adapter.LiveCommentsAdapter;
import com.jalrirex.framework.module.community.adapter.LiveCouponAdapter;
import com.jalrirex.framework.module.community.adapter.LiveEndCommentsAdapter;
import com.jalrirex.framework.module.community.adapter.LiveLineAdapter;
import com.jalrirex.framework.module.community.widget.FloatPlayerFrameLayout;
import com.jalrirex.framework.module.community.widget.LiveBottomInGoodsView;
import com.jalrirex.framework.module.community.widget.LiveBuyNoticeGroupView;
import com.jalrirex.framework.module.community.widget.LivePopCouponView;
import com.jalrirex.framework.module.community.widget.LivePopItemView;
import com.jalrirex.framework.module.community.widget.PlayerControllerView;
import com.jalrirex.framework.module.community.widget.ZMeAvatarView;
import com.jalrirex.framework.module.community.widget.ZegoPlayerView;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.framework.module.product.dialog.AttributeProductDialog;
import com.jalrirex.framework.module.product.dialog.RightInAttributeProductDialog;
import com.jalrirex.framework.widget.LiveLikeAnimView;
import com.jalrirex.framework.widget.RatioImageView;
import com.jalrirex.view.dialog.BottomEditTextDialog;
import com.jalrirex.view.widget.countdown.CountdownView;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import analytics2.AnalyticsHelper;
import com.jalrirex.framework.event.NetworkConnectionEvent;
import com.jalrirex.framework.module.community.ResultCallback;
import com.jalrirex.framework.module.community.helper.LiveCartManager;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.remote.model.UserManager;
import com.jalrirex.framework.module.community.LiveApi;
import com.jalrirex.framework.module.community.live.LiveHelper;
import com.jalrirex.framework.module.community.helper.LivePopItemHelper;
import com.jalrirex.framework.module.community.live.LiveTextHelper;
import com.jalrirex.framework.module.community.live.ZegoKeys;
import com.jalrirex.framework.module.community.live.ZegoPlayerCallback;
import com.jalrirex.framework.module.community.live.DeleteLiveCommentCallback;
import com.jalrirex.framework.module.community.listener.LiveGoodsClickListener;
import com.jalrirex.util.CollectionUtils;
import com.jalrirex.util.ListUtils;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.framework.module.community.helper.LiveHistory;
import com.jalrirex.util.DrawableUtils;
import androidx.core.text.BidiFormatter;
import com.bumptech.glide.Glide;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.ViewStateListener;
import com.jalrirex.framework.event.EventMessage;
import com.jalrirex.util.DensityUtils;
import com.jalrirex.util.KeyboardUtils;
import androidx.core.app.NotificationManagerCompat;
import com.jalrirex.util.SystemSettingsUtils;
import com.jalrirex.util.NetworkUtils;
import com.jalrirex.util.ObjectConverter;
import com.jalrirex.util.ScreenUtil;
import com.jalrirex.util.Logger;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.jalrirex.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityLiveDetailsFragmentZego extends ZFBaseFragment {
    /**
     * App id passed to initSDK when AppConfigs.isTestEnvironment is set. It is paired with
     * ZegoKeys.TEST_APP_SIGN in initZegoSdk.
     */
    private static final long ZEGO_TEST_APP_ID = 0L;
    /**
     * App id passed to initSDK outside the test environment. It is paired with
     * ZegoKeys.RELEASE_APP_SIGN.
     */
    private static final long ZEGO_RELEASE_APP_ID = 0L;

    @BindView(R.id.clBottomIn)
    public ConstraintLayout clBottomIn;
    @BindView(R.id.clBottomLeft)
    public ConstraintLayout clBottomLeft;
    @BindView(R.id.clItemsLand)
    public ConstraintLayout clItemsLand;
    @BindView(R.id.clLiveDetails)
    public ConstraintLayout clLiveDetails;
    @BindView(R.id.countdownLive)
    public CountdownView countDownLive;
    @BindView(R.id.flGuideScrollClearScreen)
    public FrameLayout flGuideScrollClearScreen;
    @BindView(R.id.flHostInfo)
    public FrameLayout flHostInfo;
    @BindView(R.id.flLoading)
    public FrameLayout flLoading;
    @BindView(R.id.flPlayerContainer)
    public FrameLayout flPlayerContainer;
    @BindView(R.id.groupLike)
    public Group groupLike;
    @BindView(R.id.groupLivePending)
    public Group groupLivePending;
    @BindView(R.id.ivAvatar)
    public ZMeAvatarView ivAvatar;
    @BindView(R.id.ivBlurBanner)
    public ImageView ivBlurBanner;
    @BindView(R.id.ivBlurLoading)
    public ImageView ivBlurLoading;
    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.ivCoupon)
    public ImageView ivCoupon;
    @BindView(R.id.ivGoodsGif)
    public RatioImageView ivGoodsGif;
    @BindView(R.id.ivGoodsStatic)
    public RatioImageView ivGoodsStatic;
    @BindView(R.id.ivLikeLand)
    public ImageView ivLike;
    @BindView(R.id.ivReplyEnd)
    public ImageView ivReplyEnd;
    @BindView(R.id.ivToggleShowStateLand)
    public ImageView ivToggleShowStateLand;
    @BindView(R.id.ivTopLiveGif)
    public RatioImageView ivTopLiveGif;
    @BindView(R.id.likeAnimViewLand)
    public LiveLikeAnimView likeAnimView;
    @BindView(R.id.liveBottomInGoodsView)
    public LiveBottomInGoodsView liveBottomInGoodsView;
    @BindView(R.id.noticeView)
    public LiveBuyNoticeGroupView liveBuyNoticeGroupView;
    @BindView(R.id.livePopCouponView)
    public LivePopCouponView livePopCouponView;
    @BindView(R.id.livePopItemView)
    public LivePopItemView livePopItemView;
    @BindView(R.id.llLiveViewNumber)
    public LinearLayout llLiveViewNumber;
    @BindView(R.id.playerControllerView)
    public PlayerControllerView playerControllerView;
    @BindView(R.id.playerView)
    public ZegoPlayerView playerView;
    @BindView(R.id.rvBottomIn)
    public RecyclerView rvBottomIn;
    @BindView(R.id.rvComments)
    public RecyclerView rvComments;
    @BindView(R.id.rvItemsLand)
    public RecyclerView rvItemsLand;
    @BindView(R.id.tvBottomInTitle)
    public TextView tvBottomInTitle;
    @BindView(R.id.tvGoodsCount)
    public TextView tvGoodsCount;
    @BindView(R.id.tvHostName)
    public TextView tvHostName;
    @BindView(R.id.tvItemsLand)
    public TextView tvItemsLandscape;
    @BindView(R.id.tvLike)
    public TextView tvLike;
    @BindView(R.id.tvLive)
    public TextView tvLive;
    @BindView(R.id.tvRemindMe)
    public TextView tvRemindMe;
    @BindView(R.id.tvReply)
    public TextView tvReply;
    @BindView(R.id.tvReplyEnd)
    public TextView tvReplyEnd;
    @BindView(R.id.tvStopOperation)
    public TextView tvStopOperation;
    @BindView(R.id.tvStopStreamingTips)
    public TextView tvStopSteamingTips;
    @BindView(R.id.tvUnreadMsgCount)
    public TextView tvUnReadMsgCount;
    @BindView(R.id.tvViewNumber)
    public TextView tvViewNumber;
    @BindView(R.id.tvViewNumber2)
    public TextView tvViewNumber2;
    @BindView(R.id.viewBottomProgress)
    public SeekBar viewBottomProgress;
    @BindView(R.id.viewGoodsGifBg)
    public View viewGoodsGifBg;
    @BindView(R.id.viewInterceptTouchEvent)
    public View viewInterceptTouchEvent;
    @BindView(R.id.viewLiveIndicator)
    public View viewLiveIndicator;
    @BindView(R.id.viewMask)
    public View viewMask;
    @BindView(R.id.vsLiveConnectFail)
    public ViewStub vsLiveConnectFail;

    /**
     * A 16:9 height taken from the screen width once, when the fragment object is built. For
     * example, a width of 1080 gives 1080 * 9 / 16 = 607 by integer division. switchFullScreen
     * uses it as the portrait player height and showFloatPlayer uses it to scale the floating
     * window.
     */
    public final int portraitPlayerHeight = ScreenUtil.getScreenWidth() * 9 / 16;
    /**
     * Top margin given back to flPlayerContainer in portrait by onConfigurationChanged. Landscape
     * and vertical lives set that margin to 0 instead.
     */
    public final int playerTopMargin = DensityUtils.dp2px(76);
    public Unbinder unbinder;
    /**
     * Replay length reported by onDuration. While it is 0, onProgress skips the bottom-bar
     * percentage so it never divides by zero.
     */
    public int totalDuration;
    /**
     * Count of comments appended while the list was not scrolled to its end. It drives the text of
     * tvUnReadMsgCount and is cleared by scrollToUnread.
     */
    public int unreadMsgCount;
    /**
     * Adapter index of the oldest unread comment. A value of 0 means no position has been
     * recorded, and addComments only sets it while it is 0.
     */
    public int firstUnreadPosition;
    /**
     * Total shown for an ended broadcast's comments. It is seeded from the history total and
     * incremented when the viewer posts after the end.
     */
    public int commentCount;
    /**
     * Paging gate for history comments. Both scroll listeners set it false just before requesting
     * a page, and onHistoryLoaded sets it again from the response. This keeps repeated scroll
     * events from firing duplicate requests.
     */
    public boolean hasMoreHistory;
    public LinearLayoutManager commentsLayoutManager;
    public LiveCommentsAdapter commentsAdapter;
    public LiveCouponAdapter couponAdapter;
    public LiveEndCommentsAdapter endCommentsAdapter;
    public CommunityLiveDetailsHostAdapter hostAdapter;
    public LiveLineAdapter lineAdapter;
    public GestureDetector gestureDetector;
    /** Horizontal offset of the clear-screen guidelines, from -1 to 1. */
    public float clearScreenPercent;
    /**
     * Created in initZegoSdk and null before that. onDestroy logs it out of the room and
     * un-initialises the SDK.
     */
    public ZegoLiveRoom zegoLiveRoom;
    public CommunityListDetailsItemAdapter landItemsAdapter;
    public RightInAttributeProductDialog rightInAttributeDialog;
    public AttributeProductDialog attributeDialog;
    /**
     * Counts onResume calls so that the first resume, right after creation, does not call
     * resumePlaying. Later resumes restart the player and controller.
     */
    public int resumeCount;
    /**
     * Local like total. doLike raises it by one before the request, the like response replaces it,
     * and a broadcast count only replaces it when it is higher.
     */
    public int likeCount;
    public String liveId;
    /**
     * The input row, edit text and send button of the bottom sheet are looked up once, the first
     * time showBottomInView opens the sheet.
     */
    public LinearLayout llInputBottom;
    public EditText etInput;
    public Button btnSend;
    /**
     * Root of the connect-fail panel, inflated from vsLiveConnectFail the first time
     * showConnectFail runs. tvRefresh, tvSwitchLine and rvLine are found inside it at that moment.
     */
    public ConstraintLayout clConnectFail;
    /**
     * Seek bar inside playerControllerView, looked up lazily by isInProgressBar.
     */
    public SeekBar sbProgress;
    public TextView tvRefresh;
    public TextView tvSwitchLine;
    public RecyclerView rvLine;
    /**
     * True when the details report screen type "2". The player then fills the screen and the
     * comments move to the top.
     */
    public boolean isVerticalLive;
    /**
     * Set from the new orientation on every configuration change, even before the details have
     * loaded.
     */
    public boolean isLandscape;
    /**
     * Keeps the blurred banner from loading twice when initArguments has already loaded it from
     * the launch arguments.
     */
    public boolean bannerLoaded;
    /**
     * Set only when initSDK reports error code 0. loginRoom does nothing until it is true.
     */
    public boolean sdkInitialized;
    /**
     * Id of the room stream being played. showStopState resets it to an empty string so that a
     * later stream-deleted event cannot match an old id.
     */
    public String streamId;
    /**
     * Goods id from the latest type-1 command, handed to the bottom goods sheet so it can mark
     * that item.
     */
    public String tryingOnGoodsId;
    /**
     * Built as "zme_live_" plus the live id and passed as the open flag to both attribute dialogs.
     */
    public String openSource;
    /**
     * Created once per fragment instance. Room login and the self-join row then use the same id
     * for a viewer who is not signed in.
     */
    public String guestUserId = LiveTextHelper.createGuestId();
    /**
     * Tracks whether the room session is up. It is set by the login result and by the connect,
     * disconnect and kick-out callbacks, and it changes how doLike, onCountdownEnd and sendComment
     * behave.
     */
    public boolean roomLoggedIn;
    /**
     * Re-entry guard so that a second loginRoom call while a login is in flight is dropped. The
     * login callback clears it.
     */
    public boolean isLoggingIn;
    /**
     * Set true by startLivePlay. showStopState sets it true only for status 1, when the host has
     * stepped away. It gates viewer-count updates, history loading and many visibility rules.
     */
    public boolean isLiving;
    /**
     * Whether the landscape toggle has slid the comment and reply row off screen.
     * onConfigurationChanged reverses that slide when returning to portrait.
     */
    public boolean commentsHidden;
    /**
     * Set for replays and ended broadcasts. While true, new comments go to the end-comments
     * adapter and live comment rows are dropped.
     */
    public boolean isLiveEnded;
    /**
     * Makes sendSelfJoin post the viewer's own join row at most once per fragment instance.
     */
    public boolean selfJoinSent;
    public ValueAnimator couponShakeAnimator;
    public ValueAnimator commentsToggleAnimator;
    public ValueAnimator liveIndicatorAnimator;
    public ValueAnimator likeScaleAnimator;
    public ValueAnimator loadingRotateAnimator;
    /**
     * Reused ConstraintSet. cloneConstraintSet re-copies the current layout into it before each
     * edit.
     */
    public ConstraintSet constraintSet;
    /**
     * Built and shown the first time a mobile-data connection is found. Once it exists, later
     * calls load without asking again.
     */
    public AlertDialog mobileDataDialog;
    public BottomEditTextDialog editTextDialog;
    /**
     * Coupons from loadCoupons, kept so the coupon adapter can be built from them when the coupon
     * sheet first opens.
     */
    public List<CommunityLiveItemsBean.CouponBean> couponList;
    /**
     * Starts at 1. It is added to the base view number from the details, replaced by
     * onUpdateOnlineCount, and adjusted by join/leave updates.
     */
    public int onlineCount = 1;
    /**
     * Page index for history comments, starting at 1. It advances after each successful page.
     */
    public int historyPage = 1;
    public CommunityLiveListBean.LiveListBean liveBean;
    public CommunityLiveItemsBean liveItemsBean;
    /**
     * Registered with the SDK in initZegoSdk. The connection callbacks only show a debug toast and
     * update roomLoggedIn.
     */
    public IZegoRoomCallback roomCallback = new IZegoRoomCallback() {
        @Override
        public void onDisconnect(int errorCode, String roomId) {
            LiveHelper.showDebugToast("已断开连接");
            roomLoggedIn = false;
        }

        @Override
        public void onKickOut(int reason, String roomId, String customReason) {
            LiveHelper.showDebugToast("帐号在别处登录，你已被房间踢出登录");
            roomLoggedIn = false;
        }

        @Override
        public void onReconnect(int errorCode, String roomId) {
            LiveHelper.showDebugToast("已重新连接");
            roomLoggedIn = true;
        }

        @Override
        public void onRecvCustomCommand(String userId, String userName, String content, String roomId) {
            Logger.d("devtest onRecvCustomCommand: " + userId + ", userName->" + userName + ", content->" + content + ", roomId->" + roomId);
            // The payload is a JSON ZegoLiveMessageBean, dispatched by its type in
            // handleCustomCommand.
            handleCustomCommand(content);
        }

        @Override
        public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String s) {
            Logger.d("devtest onStreamExtraInfoUpdated: " + zegoStreamInfos.length + ", s->" + s);
        }

        @Override
        public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomId) {
            // When the details carry a direct stream URL, room stream add and delete events do not
            // change what is playing.
            if (!TextUtils.isEmpty(liveBean.getStreamUrl())) {
                return;
            }
            // 2001: stream added, 2002: stream deleted
            if (type == 2001) {
                // Only the first stream of an add event is used, and playback starts at once.
                streamId = streamList[0].streamID;
                startLivePlay();
            } else if (type == 2002) {
                // Only the deletion of the stream now playing stops it. Status 1 shows the
                // host-away notice and keeps isLiving true.
                for (ZegoStreamInfo streamInfo : streamList) {
                    if (TextUtils.equals(streamId, streamInfo.streamID)) {
                        showStopState(1);
                        return;
                    }
                }
            }
        }

        @Override
        public void onTempBroken(int errorCode, String roomId) {
            LiveHelper.showDebugToast("已短暂断开连接");
            roomLoggedIn = false;
        }
    };
    /**
     * Registered with the SDK in initZegoSdk. Room and big-room messages are only logged; online
     * counts and user updates change the screen.
     */
    public IZegoIMCallback imCallback = new IZegoIMCallback() {
        @Override
        public void onRecvBigRoomMessage(String s, ZegoBigRoomMessage[] zegoBigRoomMessages) {
            Logger.d("devtest onRecvBigRoomMessage: " + s);
        }

        @Override
        public void onRecvRoomMessage(String s, ZegoRoomMessage[] zegoRoomMessages) {
            Logger.d("devtest onRecvRoomMessage: ");
        }

        @Override
        public void onUpdateOnlineCount(String s, int i) {
            Logger.d("devtest onUpdateOnlineCount: " + s + ", i->" + i);
            // The server's count replaces the local counter outright, then the displayed number is
            // refreshed.
            onlineCount = i;
            refreshViewNumber();
        }

        @Override
        public void onUserUpdate(ZegoUserState[] userList, int upateType) {
            if (userList == null || userList.length < 1) {
                return;
            }
            Logger.d("devtest onUserUpdate: " + userList.length + ", upateType->" + upateType);
            // Join and leave updates are ignored unless a live stream is playing.
            if (!isLiving) {
                return;
            }
            // Only update type 2 is handled. Each state with updateFlag 1 adds a viewer and any
            // other flag removes one; for example, two joins and one leave take onlineCount from 5
            // to 6.
            if (upateType == 2) {
                handleUserStates(userList);
                for (ZegoUserState userState : userList) {
                    if (userState.updateFlag == 1) {
                        onlineCount++;
                    } else {
                        onlineCount--;
                    }
                }
                refreshViewNumber();
            }
        }
    };
    /**
     * Shared child-click handler for the bottom goods sheet and the landscape goods list. Only the
     * buy icon reacts, and only when the item has a goods id.
     */
    public BaseQuickAdapter.OnItemChildClickListener goodsItemChildClickListener = (adapter, view, position) -> {
        if (view.getId() == R.id.iv_community_live_details_item_buy) {
            CommunityLiveItemsBean.GoodsBean goodsBean = (CommunityLiveItemsBean.GoodsBean) adapter.getItem(position);
            if (goodsBean != null && !TextUtils.isEmpty(goodsBean.getGoodsId())) {
                // Landscape uses the right-side sliding dialog and portrait the bottom attribute
                // dialog. Each is kept in a field so dismissAttributeDialogs can close it when the
                // orientation changes.
                if (isLandscape) {
                    RightInAttributeProductDialog.Builder builder = RightInAttributeProductDialog.newBuilder(view.getContext(), ((AppCompatActivity) view.getContext())
                            .getSupportFragmentManager());
                    builder.setImageUrl(goodsBean.getGoodsImage());
                    builder.setGoodsId(goodsBean.getGoodsId());
                    builder.setSource("community_live");
                    builder.setOpenFlag(openSource);
                    rightInAttributeDialog = (RightInAttributeProductDialog) builder.show();
                } else {
                    AttributeProductDialog.Builder builder = new AttributeProductDialog.Builder(activity, activity.getSupportFragmentManager(), AttributeProductDialog.class);
                    builder.setProductImage(goodsBean.getGoodsImage());
                    builder.setProductId(goodsBean.getGoodsId());
                    builder.setBuilderMaxCount(Integer.MAX_VALUE);
                    builder.setShopPrice(goodsBean.getShopPrice());
                    builder.setPageName("community_live");
                    builder.setOpenDetailFlag(openSource);
                    attributeDialog = (AttributeProductDialog) builder.show();
                }
                // Marks the cart flow as started from a live broadcast, after either dialog is
                // shown.
                LiveCartManager.getInstance().markFromLive();
            }
        }
    };

    public void onLivePageChanged(int position) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_details_zego;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Returns true so the host treats every back press as handled. handleBack then leaves
     * landscape full screen or closes the activity.
     */
    public boolean onBackPressed() {
        handleBack();
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setHasOptionsMenu comes before binding, and ButterKnife.bind must run before any bound
        // view is used below.
        setHasOptionsMenu(true);
        unbinder = ButterKnife.bind(this, view);
        // The base activity's toolbar is hidden because the live screen draws its own header.
        mBaseActivity.getToolbar().setVisibility(View.GONE);
        // After 3 seconds the activity orientation is unlocked so the sensor can rotate the
        // screen. The callback is posted on this fragment's handler, so an onStop within those 3
        // seconds drops it.
        postDelayed(() -> activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED), 3000L);
        // Must run before checkNetworkAndLoad, because loadLiveDetails reads the liveId taken from
        // the arguments.
        initArguments();
        // Player and controller callbacks are attached before any stream can start playing.
        initPlayerCallbacks();
        checkNetworkAndLoad();
        // Records the id from the arguments in LiveHistory. Without arguments this is null.
        LiveHistory.getInstance().add(liveId);
        // Six bubble images that the like animation picks from.
        likeAnimView.setDrawables(new int[]{
                R.mipmap.community_live_like_bubble_1,
                R.mipmap.community_live_like_bubble_2,
                R.mipmap.community_live_like_bubble_3,
                R.mipmap.community_live_like_bubble_4,
                R.mipmap.community_live_like_bubble_5,
                R.mipmap.community_live_like_bubble_6});
        // Swipe handling is wired here, then the one-time swipe guide, the coupon wobble and the
        // animated goods icon start.
        initTouchInterceptor();
        showClearScreenGuide();
        startCouponShake();
        ivGoodsGif.setImageUrl(R.mipmap.icon_live_goods_gif);
        showGoodsGif(true);
    }

    /**
     * Returns early while views are unbound. Otherwise it stops both the controller's play state
     * and the player itself.
     */
    public void pausePlaying() {
        if (playerControllerView == null) {
            return;
        }
        playerControllerView.setPlaying(false);
        playerView.setPlaying(false);
    }

    public final void resumePlaying() {
        if (playerControllerView == null) {
            return;
        }
        playerControllerView.setPlaying(true);
        playerView.setPlaying(true);
    }

    /**
     * Reached from the refresh button and from a network-reconnect event. It marks the room as not
     * logged in and swaps the fail panel back to the loading state before reloading details.
     */
    public final void retryConnect() {
        roomLoggedIn = false;
        flLoading.setVisibility(View.VISIBLE);
        clConnectFail.setVisibility(View.GONE);
        clLiveDetails.setVisibility(View.VISIBLE);
        checkNetworkAndLoad();
    }

    public final void refreshLikeCount() {
        showLikeCount(likeCount);
    }

    /**
     * Adds the base view number from the details to onlineCount. For example, a base of 120 with 3
     * online shows 123. The text is bidi-wrapped so the number keeps its direction in
     * right-to-left layouts, and the same text goes to both view-number labels.
     */
    public final void refreshViewNumber() {
        if (tvViewNumber == null) {
            return;
        }
        String formatText = BidiFormatter.getInstance().unicodeWrap(LiveTextHelper.formatViewNumber(ObjectConverter.toInt(liveBean.getBaseViewNum()) + onlineCount));
        tvViewNumber.setText(formatText);
        tvViewNumber2.setText(formatText);
    }

    /**
     * Does nothing while the pop coupon is hidden. Landscape places it near the top-right (bias
     * 0.95, 0.05) and portrait near the bottom-left (0.05, 0.95).
     */
    public final void adjustPopCouponPosition() {
        if (livePopCouponView.getVisibility() != View.VISIBLE) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) livePopCouponView.getLayoutParams();
        layoutParams.horizontalBias = isLandscape ? 0.95f : 0.05f;
        layoutParams.verticalBias = isLandscape ? 0.05f : 0.95f;
        livePopCouponView.setLayoutParams(layoutParams);
    }

    public final void adjustPopItemPosition() {

    }

    /**
     * Returns early until the details exist. Landscape hides both the host card and the view-count
     * row. Portrait shows the view-count row when there are no hosts, and the host card with name,
     * avatar and live badge when there are. Status 2 counts as live here even before playback
     * starts.
     */
    public final void refreshHostInfo() {
        if (liveBean == null) {
            return;
        }
        if (isLandscape) {
            llLiveViewNumber.setVisibility(View.GONE);
            flHostInfo.setVisibility(View.GONE);
        } else {
            if (ListUtils.isEmpty(liveBean.getHostList())) {
                flHostInfo.setVisibility(View.GONE);
                if (isLiving || liveBean.getLiveStatus() == 2) {
                    llLiveViewNumber.setVisibility(View.VISIBLE);
                    viewLiveIndicator.setVisibility(View.VISIBLE);
                    tvLive.setVisibility(View.VISIBLE);
                    if (liveIndicatorAnimator == null) {
                        // Created once and started only when not already running, so repeated
                        // refreshes don't restart the pulse. It scales the dot 1 to 0.1 to 1 every
                        // 1.8 s with no end, and onDestroy cancels it.
                        liveIndicatorAnimator = ValueAnimator.ofFloat(1.0F, 0.1F, 1.0F);
                        liveIndicatorAnimator.setDuration(1800L);
                        liveIndicatorAnimator.addUpdateListener(animation -> {
                            float scale = (Float) animation.getAnimatedValue();
                            viewLiveIndicator.setScaleX(scale);
                            viewLiveIndicator.setScaleY(scale);
                        });
                        liveIndicatorAnimator.setRepeatCount(ValueAnimator.INFINITE);

                    }
                    if (!liveIndicatorAnimator.isRunning()) {
                        liveIndicatorAnimator.start();
                    }
                } else {
                    llLiveViewNumber.setVisibility(View.GONE);
                }
            } else {
                flHostInfo.setVisibility(View.VISIBLE);
                llLiveViewNumber.setVisibility(View.GONE);
                String hostName = liveBean.getHostName();
                if (TextUtils.isEmpty(hostName)) {
                    // An empty host name falls back to the generic host label.
                    tvHostName.setText(R.string.community_live_host);
                } else {
                    tvHostName.setText(hostName);
                }
                ivAvatar.setImageUrl(liveBean.getAvatar());

                if (isLiving || liveBean.getLiveStatus() == 2) {
                    ivTopLiveGif.setImageUrl(R.mipmap.live_indicator);
                    ivTopLiveGif.setVisibility(View.VISIBLE);
                } else {
                    ivTopLiveGif.setVisibility(View.GONE);
                }
            }
            refreshViewNumber();
        }
    }

    /**
     * Vertical lives stretch the blurred banner over the whole parent; other lives fit it to the
     * player box. The change is animated through TransitionManager.
     */
    public final void adjustBlurBanner() {
        cloneConstraintSet();
        if (isVerticalLive) {
            constraintSet.connect(R.id.ivBlurBanner, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(R.id.ivBlurBanner, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        } else {
            constraintSet.connect(R.id.ivBlurBanner, ConstraintSet.TOP, R.id.flPlayerContainer, ConstraintSet.TOP);
            constraintSet.connect(R.id.ivBlurBanner, ConstraintSet.BOTTOM, R.id.flPlayerContainer, ConstraintSet.BOTTOM);
        }
        TransitionManager.beginDelayedTransition(clLiveDetails);
        constraintSet.applyTo(clLiveDetails);
    }

    /**
     * 查询历史评论, 直播中不需要拿历史评论
     */
    public void loadHistoryComments() {
        // A live stream skips history, so comments only accumulate from room commands.
        if (isLiving) {
            return;
        }
        // Requests up to 500 comments from page historyPage.
        LiveApi.getInstance().getHistoryComments(this, liveBean.getId(), historyPage, 500,
                new ResultCallback<ZegoLiveHistoryBean>() {
                    @Override
                    public void onSuccess(ZegoLiveHistoryBean message) {
                        likeCount = ObjectConverter.toInt(message.getLikeNum());
                        // Compares the size of this page with the reported total. For example, 500
                        // items against a total of 730 gives true.
                        final boolean hasMore = message.getList().size() < message.getTotal();
                        onHistoryLoaded(message, hasMore);
                        // The page index only advances on success, so a failed request is retried
                        // with the same page.
                        historyPage++;
                    }
                });
    }


    /**
     * Needs a live code. If the coupon sheet adapter already exists it is refreshed; otherwise the
     * list waits in couponList.
     */
    public final void loadCoupons() {
        if (TextUtils.isEmpty(liveBean.getLiveCode())) {
            return;
        }
        LiveApi.getInstance().getLiveCoupons(this, liveBean.getLiveCode(),
                new ResultCallback<List<CommunityLiveItemsBean.CouponBean>>() {
                    @Override
                    public void onSuccess(List<CommunityLiveItemsBean.CouponBean> couponBeans) {
                        couponList = couponBeans;
                        if (couponAdapter != null) {
                            couponAdapter.setNewData(couponList);
                        }
                    }
                });
    }


    /**
     * 加载相关商品
     */
    public void loadLiveItems() {
        LiveApi.getInstance().getLiveItems(this, liveBean.getLiveCode(), liveBean.getSkus(),
                new ResultCallback<CommunityLiveItemsBean>() {
                    @Override
                    public void onSuccess(CommunityLiveItemsBean itemsBean) {
                        liveItemsBean = itemsBean;
                        // The bottom goods sheet is only filled when it holds no list yet, so data
                        // already shown there is not reset.
                        if (liveBottomInGoodsView != null && liveBottomInGoodsView.getGoodsBeanList() == null) {
                            liveBottomInGoodsView.reset();
                            liveBottomInGoodsView.setData(liveBean.getId(), liveItemsBean.getGoodsList());
                        }

                        // The goods-count badge shows the number of goods and stays as it was when
                        // the list is empty.
                        if (CollectionUtils.isNotEmpty(liveItemsBean.getGoodsList())) {
                            tvGoodsCount.setVisibility(View.VISIBLE);
                            tvGoodsCount.setText(String.valueOf(liveItemsBean.getGoodsList().size()));
                        }
                    }
                });
    }


    /**
     * 获取直播信息，并且加入房间
     */
    public final void loadLiveDetails() {
        // Without an id there is nothing to request, so the fail panel shows at once.
        if (TextUtils.isEmpty(liveId)) {
            showConnectFail();
            return;
        }
        LiveApi.getInstance().getLiveDetails(this, liveId,
                new ResultCallback<CommunityLiveListBean.LiveListBean>() {
                    @Override
                    public void onSuccess(CommunityLiveListBean.LiveListBean bean) {
                        // Stops the spinner on the stop-state button that doOperationWhenStop may
                        // have started.
                        stopLoadingRotate();
                        if (bean == null) {
                            return;
                        }
                        liveBean = bean;
                        // liveBean and isVerticalLive must be set before onLiveDetailsLoaded,
                        // because its layout code reads both.
                        isVerticalLive = "2".equals(liveBean.getScreenType());
                        onLiveDetailsLoaded();
                        AnalyticsHelper.trackLiveDetails(liveId, bean.getLiveType(), bean.getLiveName(), bean.getLiveCode());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The spinner keeps turning for 2 more seconds before stopping while the
                        // fail panel appears; super.onError then applies the callback's default
                        // handling.
                        CommunityLiveDetailsFragmentZego.this.postDelayed(() -> stopLoadingRotate(), 2000L);
                        showConnectFail();
                        super.onError(e);
                    }
                });
    }

    /**
     * Only a true answer changes the remind-me button; false leaves it as it is.
     */
    public final void checkSubscribed() {
        LiveApi.getInstance().checkSubscribed(this, liveId,
                new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (aBoolean) {
                            showSubscribed();
                        }
                    }
                });
    }

    /**
     * Only vertical lives are changed. The player fills the parent with no top margin, comments
     * are pinned to the top at 20% of the parent height, the notice view sits right above the
     * comments, the stop tips are centred, and the controller switches to portrait mode.
     */
    public final void adjustVerticalLayout() {
        if (isVerticalLive) {
            cloneConstraintSet();
            //调整播放视图
            constraintSet.setMargin(R.id.flPlayerContainer, ConstraintSet.TOP, 0);
            constraintSet.constrainHeight(R.id.flPlayerContainer, ViewGroup.LayoutParams.MATCH_PARENT);
            //调整评论列表
            constraintSet.connect(R.id.rvComments, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.constrainPercentHeight(R.id.rvComments, 0.2f);
            //调整通知视图
            constraintSet.connect(R.id.noticeView, ConstraintSet.TOP, ConstraintSet.UNSET, ConstraintSet.TOP);
            constraintSet.connect(R.id.noticeView, ConstraintSet.BOTTOM, R.id.rvComments, ConstraintSet.TOP);
            constraintSet.setVerticalBias(R.id.tvStopStreamingTips, 0.5F);
            constraintSet.applyTo(clLiveDetails);
            playerControllerView.setPortrait(true);
        }
    }

    /**
     * 拦截播放界面事件
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initTouchInterceptor() {
        // A fling or scroll is claimed only when it is more horizontal than vertical and did not
        // start on the seek bar. In landscape outside a live stream both return false, so the
        // controller keeps its gestures.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (isLandscape && !isLiving) {
                    return false;
                }
                if (Math.abs(velocityX) > Math.abs(velocityY)
                        && !isInProgressBar(e1.getRawX(), e1.getRawY())) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (isLandscape && !isLiving) {
                    return false;
                }
                boolean scroll = Math.abs(distanceX) > Math.abs(distanceY);
                scroll = scroll && !isInProgressBar(e1.getRawX(), e1.getRawY());
                if (scroll) {
                    // distanceX is the previous x minus the current x, so a finger moving right
                    // gives a negative value. Negating it makes a rightward drag raise
                    // clearScreenPercent.
                    moveClearScreen(-distanceX, true);
                }
                return scroll;
            }
        });

        // When the dim mask is up, the detector is skipped. Any event the detector did not consume
        // is forwarded to clLiveDetails so the buttons underneath still get taps.
        viewInterceptTouchEvent.setOnTouchListener((view, event) -> {
            boolean consumed = viewMask.getVisibility() != View.VISIBLE && gestureDetector.onTouchEvent(event);
            if (!consumed) {
                clLiveDetails.dispatchTouchEvent(event);
            }
            if (isLandscape && !isLiving) {
                return false;
            }
            // snap the clear-screen offset on release
            if ((clearScreenPercent != -1F && clearScreenPercent != 0F && clearScreenPercent != 1F)
                    && event.getAction() == MotionEvent.ACTION_UP) {
                int width = ScreenUtil.getScreenWidth();
                if (clearScreenPercent > 0.5F) {
                    moveClearScreen(width, false);
                } else if (clearScreenPercent < -0.5F) {
                    moveClearScreen(-width, false);
                } else {
                    moveClearScreen(0F, false);
                }
            }
            return consumed;
        });
    }


    /**
     * Built once and reused, so an unsent draft survives between openings. Sending posts the
     * comment and hides the keyboard. Dismissing copies the draft into tvReply and, if it exists,
     * the bottom-sheet input.
     */
    public final void showEditTextDialog() {
        if (editTextDialog == null) {
            editTextDialog = new BottomEditTextDialog("", getContext(), true, true);
            editTextDialog.setOnSendListener(text -> {
                sendComment(text);
                if (editTextDialog.getWindow() != null) {
                    KeyboardUtils.hideSoftInput(editTextDialog.getWindow().getDecorView());
                }
            });
            editTextDialog.setOnDismissListener(dialog -> {
                tvReply.setText(editTextDialog.getContent());
                if (etInput != null) {
                    etInput.setText(editTextDialog.getContent());
                }
            });
        }
        editTextDialog.show();
    }

    /**
     * The stub is inflated on the first failure. Whether the switch-line button appears is decided
     * at that moment from the details, which must be platform "3" with at least one line. Without
     * it, the refresh button shrinks to wrap its text. Later calls only show the panel again.
     */
    public final void showConnectFail() {
        clLiveDetails.setVisibility(View.INVISIBLE);
        if (clConnectFail == null) {
            clConnectFail = (ConstraintLayout) vsLiveConnectFail.inflate();
            tvRefresh = (TextView) clConnectFail.findViewById(R.id.tvRefresh);
            tvSwitchLine = (TextView) clConnectFail.findViewById(R.id.tvSwitchLine);
            rvLine = (RecyclerView) clConnectFail.findViewById(R.id.rvLine);
            tvRefresh.setOnClickListener(v -> retryConnect());
            if (liveBean != null && "3".equals(liveBean.getLivePlatform()) && CollectionUtils.isNotEmpty(liveBean.getLiveLines())) {
                tvSwitchLine.setVisibility(View.VISIBLE);
                tvSwitchLine.setOnClickListener(v -> showLineList());
            } else {
                ViewGroup.LayoutParams layoutParams = tvRefresh.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvRefresh.setLayoutParams(layoutParams);
                tvSwitchLine.setVisibility(View.GONE);
            }
        } else {
            clConnectFail.setVisibility(View.VISIBLE);
        }
        flLoading.setVisibility(View.GONE);
    }

    /**
     * 直播数据请求完成
     */
    public final void onLiveDetailsLoaded() {
        // Runs after every successful details load, including retries. The banner loads only once.
        // The SDK is initialised on the first pass; later passes only log in again, and loginRoom
        // drops that while a login is in flight.
        adjustVerticalLayout();

        // Skipped when initArguments already loaded a banner from the launch arguments.
        if (!bannerLoaded) {
            loadBlurBanner(liveBean.getBannerUrl());
            bannerLoaded = true;
        }
        if (!sdkInitialized) {
            // A failed init leaves sdkInitialized false, so the next successful details load runs
            // initZegoSdk again.
            initZegoSdk();
        } else {
            loginRoom();
        }
        likeCount = ObjectConverter.toInt(liveBean.getLikeNum());
        refreshLikeCount();
        // For status 1, a remaining time of zero or less is handled as if the countdown had ended;
        // otherwise the countdown screen starts.
        if (liveBean.getLiveStatus() == 1) {
            if (liveBean.getRemainTime() <= 0) {
                // 直播没开始, 且已经到预定开始时间
                onCountdownEnd();
            } else {
                // 还在等待中, 执行倒计时
                showPendingLive();
            }
        }
        // From here the id returned by the server replaces the launch argument for every follow-up
        // call.
        liveId = liveBean.getId();
        loadLiveItems();
        loadCoupons();
        addViewCount();
    }

    /**
     * Returns early while views are unbound. It opens a floating player only when no countdown or
     * stop tips show, the player sits in its own container, and no floating window exists yet.
     */
    public void showFloatPlayer() {
        View groupLivePending = this.groupLivePending;
        if (groupLivePending == null) {
            return;
        }
        if (groupLivePending.getVisibility() != View.VISIBLE
                && tvStopSteamingTips.getVisibility() != View.VISIBLE
                && isInPlayerContainer(playerView)
                && FloatWindow.get() == null) {
            // The window is 160 dp wide, and its height keeps the player's aspect. In portrait
            // with a screen width of 1080 and width 480 px, the height is 607 * 480 / 1080 = 269
            // px. Vertical lives scale the full screen height instead, and landscape divides by
            // the screen height.
            final int width = DensityUtils.dp2px(160);
            final int height = isVerticalLive ? ScreenUtil.getScreenHeight() * width / ScreenUtil.getScreenWidth()
                    : portraitPlayerHeight * width / (isLandscape ? ScreenUtil.getScreenHeight() : ScreenUtil.getScreenWidth());
            FloatPlayerFrameLayout floatPlayerFrameLayout = new FloatPlayerFrameLayout(this.activity);
            // Tapping the floating window brings the user back to the live activity.
            floatPlayerFrameLayout.setOnClickListener(view -> CommunityLiveDetailsActivity.backToLive(this.activity));
            FloatWindow.Builder builder = FloatWindow.with(MainApplication.getInstance());
            builder.setView(floatPlayerFrameLayout);
            builder.setWidth(width);
            builder.setHeight(height);
            // The window starts at the right edge, using the screen height as the horizontal
            // extent in landscape, and halfway down the screen.
            builder.setX((isLandscape ? ScreenUtil.getScreenHeight() : ScreenUtil.getScreenWidth()) - width);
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
            // The player view is moved into the floating window only after the overlay permission
            // is granted. It is detached from its current parent, resized to the window, and given
            // a close button that puts it back and pauses it.
            builder.setPermissionListener(new com.yhao.floatwindow.PermissionListener() {
                @Override
                public void onSuccess() {
                    TextureView textureView = CommunityLiveDetailsFragmentZego.this.playerView;
                    if (textureView != null) {
                        ((ViewGroup) textureView.getParent()).removeView(CommunityLiveDetailsFragmentZego.this.playerView);
                        ViewGroup.LayoutParams layoutParams = CommunityLiveDetailsFragmentZego.this.playerView.getLayoutParams();
                        layoutParams.width = width;
                        layoutParams.height = height;
                        CommunityLiveDetailsFragmentZego.this.playerView.setLayoutParams(layoutParams);
                        floatPlayerFrameLayout.addView(CommunityLiveDetailsFragmentZego.this.playerView);
                        floatPlayerFrameLayout.addCloseButton(R.mipmap.community_live_pop_close_right, v -> {
                            restorePlayerView();
                            pausePlaying();
                        });
                    }
                }

                @Override
                public void onFail() {
                }
            });
            builder.build();
            // build registers the window, which the static FloatWindow.get then returns for
            // showing.
            FloatWindow.get().show();
        }
    }

    public final void playLikeAnim() {
        likeAnimView.playAnim();
    }

    /**
     * Hides the fail text and buttons and shows a two-column grid of alternative lines. The
     * adapter is built once. Tapping a line opens the detail activity with that line's live id and
     * URL.
     */
    public final void showLineList() {
        List<CommunityLiveListBean.LiveLine> lines = liveBean.getLiveLines();
        ConstraintSet set = new ConstraintSet();
        set.clone(clConnectFail);
        set.setVisibility(R.id.tvConnectFail, View.GONE);
        set.setVisibility(R.id.tvRefresh, View.GONE);
        set.setVisibility(R.id.tvSwitchLine, View.GONE);
        set.setVisibility(R.id.tvLineTitle, View.VISIBLE);
        set.setVisibility(R.id.rvLine, View.VISIBLE);
        TransitionManager.beginDelayedTransition(clConnectFail);
        set.applyTo(clConnectFail);
        if (lineAdapter == null) {
            rvLine.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            lineAdapter = new LiveLineAdapter(lines);
            lineAdapter.setOnItemClickListener((adapter, v, position) -> {
                CommunityLiveListBean.LiveLine line = (CommunityLiveListBean.LiveLine) adapter.getItem(position);
                if (line != null) {
                    CommunityLiveDetailsActivity.start(context, line.getLiveId(), line.getLineUrl(), null);
                }
            });
            rvLine.setAdapter(lineAdapter);
        }
    }

    /**
     * Runs at most once per fragment. It builds a join state for the viewer, using the account id
     * or the guest id, and feeds it through the same path as room join updates so the viewer's own
     * join row appears in the comments.
     */
    public final void sendSelfJoin() {
        if (selfJoinSent) {
            return;
        }
        selfJoinSent = true;
        ZegoUserState user = new ZegoUserState();
        user.userID = UserManager.getInstance().isLogin() ? UserManager.getInstance().getUserId() : guestUserId;
        user.userName = UserManager.getInstance().getNickname();
        user.roomRole = 2;
        user.updateFlag = 1;
        handleUserStates(new ZegoUserState[]{user});
    }

    /**
     * Marks the broadcast as ended and swaps the live reply box for the end-comments entry. It
     * plays the replay URL as type 2, or shows the ended notice when there is no replay.
     */
    public final void showPlayback() {
        hidePendingViews();
        refreshHostInfo();
        tvReply.setVisibility(View.GONE);
        isLiveEnded = true;
        ivReplyEnd.setVisibility(View.VISIBLE);
        rvComments.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(liveBean.getReplayUrl())) {
            playStream(liveBean.getReplayUrl(), 2);
        } else {
            showStopState(2);
        }
    }

    /**
     * 直播没开始, 且已经到预定开始时间
     */
    public final void onCountdownEnd() {
        // If the room session is already up, the waiting notice shows until a stream-added event
        // arrives. Otherwise it logs in, and the login callback chooses what to show.
        hidePendingViews();
        hideStopTips();
        if (roomLoggedIn) {
            showStopState(0);
        } else {
            loginRoom();
        }
    }

    /**
     * Shows the countdown screen. Remind-me appears only for platform "3", coupon claiming is
     * turned off, and the player is hidden. The remaining time is converted from seconds to
     * milliseconds; for example, 90 becomes 90000. Comments move to the top at 20% height and the
     * banner fills the parent.
     */
    public final void showPendingLive() {
        flLoading.setVisibility(View.GONE);
        refreshHostInfo();
        hideStopTips();
        if ("3".equals(liveBean.getLivePlatform())) {
            tvRemindMe.setVisibility(View.VISIBLE);
            checkSubscribed();
        } else {
            tvRemindMe.setVisibility(View.GONE);
        }
        if (couponAdapter != null) {
            couponAdapter.setClaimEnabled(false);
        }
        playerView.setVisibility(View.GONE);
        playerControllerView.setVisibility(View.GONE);
        groupLivePending.setVisibility(View.VISIBLE);
        countDownLive.setRemainTime(liveBean.getRemainTime() * 1000);
        countDownLive.setOnCountdownEndListener(cv -> onCountdownEnd());
        countDownLive.start();
        cloneConstraintSet();
        //调整评论列表
        constraintSet.connect(R.id.rvComments, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.constrainPercentHeight(R.id.rvComments, 0.2f);
        constraintSet.connect(R.id.ivBlurBanner, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.ivBlurBanner, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.applyTo(clLiveDetails);
    }

    @OnClick(R.id.tvStopOperation)
    public void doOperationWhenStop() {
        if (tvStopOperation.getCompoundDrawablesRelative()[0] == null) {
            finishActivity();
        } else {
            startLoadingRotate();
            checkNetworkAndLoad();
        }
    }

    /**
     * Built once with an empty list. Tapping a comment that has an id and was written by the
     * signed-in user asks for confirmation, then deletes it through DeleteLiveCommentCallback with
     * that row's position.
     */
    public final void initEndCommentsAdapter() {
        if (endCommentsAdapter == null) {
            List<ZegoLiveMessageBean> liveCommentsList = new ArrayList<>();
            endCommentsAdapter = new LiveEndCommentsAdapter(liveCommentsList);
            endCommentsAdapter.setOnItemClickListener((adapter, view, position) -> {
                ZegoLiveMessageBean item = (ZegoLiveMessageBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (TextUtils.equals(item.getUserId(), UserManager.getInstance().getUserId())
                        && !TextUtils.isEmpty(item.getCommentId())) {
                    new AlertDialog.Builder(context)
                            .setMessage(getString(R.string.community_reviews_delete_dialog_content))
                            .setPositiveButton(R.string.dialog_confirm, (dialog, which) ->
                                    LiveApi.getInstance().deleteComment((LifecycleOwner) this, liveId, item.getCommentId(),
                                            (ResultCallback) new DeleteLiveCommentCallback(this, position)))
                            .setNegativeButton(R.string.dialog_cancel, null).create().show();
                }
            });
        }
    }

    /**
     * isLiving is set first so that refreshHostInfo shows the live badge. Platform "3" plays the
     * room stream id as type 0; other platforms play the URL from the details as type 1.
     */
    public final void startLivePlay() {
        isLiving = true;
        refreshHostInfo();
        hidePendingViews();
        hideStopTips();
        if ("3".equals(liveBean.getLivePlatform())) {
            playStream(streamId, 0);
        } else {
            playStream(liveBean.getStreamUrl(), 1);
        }
    }

    /**
     * When unread comments exist, the counter, the first-unread position and the badge are cleared
     * first, so the scroll then goes to the last row. The first-unread branch is reached only when
     * the count was already zero.
     */
    public void scrollToUnread() {
        if (unreadMsgCount != 0) {
            unreadMsgCount = 0;
            firstUnreadPosition = 0;
            tvUnReadMsgCount.setVisibility(View.GONE);
        }
        if (firstUnreadPosition > 0) {
            rvComments.smoothScrollToPosition(firstUnreadPosition);
        } else {
            rvComments.smoothScrollToPosition(commentsAdapter.getData().size() - 1);
        }
    }

    public final void restorePlayerView() {
        restorePlayerToContainer(playerView);
    }

    /**
     * In landscape, back leaves full screen instead of closing.
     */
    public final void handleBack() {
        if (isLandscape) {
            ScreenUtil.setFullScreen(getActivity(), false);
        } else {
            finishActivity();
        }
    }

    /**
     * Does nothing when the button has no start icon. It is created once and rotates the original
     * icon about its centre from 0 to 360 degrees every 1.2 s, linearly and without end. Each
     * frame rotates the saved original, not the last rotated copy.
     */
    public final void startLoadingRotate() {
        if (loadingRotateAnimator == null) {
            Drawable compoundDrawable = tvStopOperation.getCompoundDrawablesRelative()[0];
            if (compoundDrawable == null) {
                return;
            }
            loadingRotateAnimator = ValueAnimator.ofFloat(0F, 360F);
            loadingRotateAnimator.addUpdateListener(animation -> tvStopOperation.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    DrawableUtils.rotate(compoundDrawable, (Float) animation.getAnimatedValue(), compoundDrawable.getIntrinsicWidth() / 2F, compoundDrawable.getIntrinsicHeight() / 2F), null, null, null));
            loadingRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            loadingRotateAnimator.setInterpolator(new LinearInterpolator());
            loadingRotateAnimator.setDuration(1200L);
        }
        loadingRotateAnimator.start();
    }

    /**
     * Closes any attribute dialog opened from a buy or add-to-bag tap. State loss is allowed
     * because this can run during a configuration change.
     */
    public final void dismissAttributeDialogs() {
        if (rightInAttributeDialog != null) {
            rightInAttributeDialog.dismissAllowingStateLoss();
        }
        if (attributeDialog != null) {
            attributeDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Shown at most once per install. The preference is written before the guide appears, so it is
     * not shown again even if the user never taps it. A tap fades it out and removes it.
     */
    public final void showClearScreenGuide() {
        if (AppPreferenceManager.getForeverPreferenceManager().readBoolean("live_scroll_clear_screen_guide")) {
            return;
        }
        AppPreferenceManager.getForeverPreferenceManager().putBoolean("live_scroll_clear_screen_guide", true);
        flGuideScrollClearScreen.setVisibility(View.VISIBLE);
        flGuideScrollClearScreen.setOnClickListener(v ->
                flGuideScrollClearScreen.animate().alpha(0F).withEndAction(() ->
                        flGuideScrollClearScreen.setVisibility(View.GONE)).start());
    }

    @OnClick(R.id.viewMask)
    public void hideAllBottomIn() {
        if (clBottomIn.getVisibility() == View.VISIBLE) {
            hideBottomInView();
        }
        if (liveBottomInGoodsView.getVisibility() == View.VISIBLE) {
            hideBottomInGoods();
        }
    }

    /**
     * Bound by a raw resource id. The sheet slides down by the screen height and then turns
     * invisible, while the mask fades out and is removed.
     */
    @OnClick(2131362603)
    public void hideBottomInView() {
        if (clBottomIn.getVisibility() != View.VISIBLE) {
            return;
        }
        clBottomIn.animate().translationY(ScreenUtil.getScreenHeight()).withEndAction(() ->
                clBottomIn.setVisibility(View.INVISIBLE)).start();
        viewMask.animate().withEndAction(() -> viewMask.setVisibility(View.GONE)).alpha(0F).start();
    }

    /**
     * Bound by raw resource ids. The landscape goods panel slides out to the right by the screen
     * width and then turns invisible.
     */
    @OnClick({2131364303, 2131362605})
    public void hideLandItems() {
        if (clItemsLand.getVisibility() != View.VISIBLE) {
            return;
        }
        clItemsLand.animate().translationX(ScreenUtil.getScreenWidth()).withEndAction(() ->
                clItemsLand.setVisibility(View.INVISIBLE)).start();
    }

    /**
     * Needs the details and a signed-in user. The count goes up by one before the request. When
     * the room session is down the bubble plays here; otherwise the bubble comes from the type-3
     * command path through updateLikeCount.
     */
    public void doLike() {
        if (liveBean == null) {
            return;
        }
        if (!LiveHelper.checkLogin(getActivity())) {
            return;
        }
        likeCount++;
        refreshLikeCount();
        if (!roomLoggedIn) {
            playLikeAnim();
        }
        LiveApi.getInstance().likeLive(this, liveBean.getId(), roomLoggedIn,
                new ResultCallback<ZegoLiveLikeResponse>() {
                    @Override
                    public void onSuccess(ZegoLiveLikeResponse response) {
                        // The server's total replaces the local count.
                        likeCount = response.getLikeNum();
                        refreshLikeCount();
                    }
                });
    }

    /**
     * Turns the remind-me button into a disabled confirmation label.
     */
    public final void showSubscribed() {
        tvRemindMe.setEnabled(false);
        tvRemindMe.setText(R.string.live_subscribe_success);
        tvRemindMe.setBackground(null);
    }

    public final void hideBottomInGoods() {
        if (liveBottomInGoodsView.getVisibility() != View.VISIBLE) {
            return;
        }
        liveBottomInGoodsView.animate().translationY(ScreenUtil.getScreenHeight()).withEndAction(() ->
                liveBottomInGoodsView.setVisibility(View.INVISIBLE)).start();
        viewMask.animate().withEndAction(() -> viewMask.setVisibility(View.GONE)).alpha(0F).start();
    }

    public final void stopLoadingRotate() {
        if (loadingRotateAnimator != null) {
            loadingRotateAnimator.cancel();
        }
    }

    /**
     * Reverses showLineList. It is reached from the close button while the line grid is showing.
     */
    public final void hideLineList() {
        ConstraintSet set = new ConstraintSet();
        set.clone(clConnectFail);
        set.setVisibility(R.id.tvConnectFail, View.VISIBLE);
        set.setVisibility(R.id.tvRefresh, View.VISIBLE);
        set.setVisibility(R.id.tvSwitchLine, View.VISIBLE);
        set.setVisibility(R.id.tvLineTitle, View.GONE);
        set.setVisibility(R.id.rvLine, View.GONE);
        TransitionManager.beginDelayedTransition(clConnectFail);
        set.applyTo(clConnectFail);
    }

    /**
     * Shows a toast and locks the button once the subscription succeeds.
     */
    public final void subscribeLive() {
        LiveApi.getInstance().subscribeLive(this, liveId,
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String str) {
                        ToastUtil.showRes(R.string.live_subscribe_success);
                        showSubscribed();
                    }
                });
    }

    /**
     * Stops the countdown and hides the countdown group and the remind-me button.
     */
    public final void hidePendingViews() {
        countDownLive.stop();
        groupLivePending.setVisibility(View.GONE);
        tvRemindMe.setVisibility(View.GONE);
    }


    /**
     * Runs only after the SDK is initialised and while no other login is in progress.
     */
    public final void loginRoom() {
        if (sdkInitialized && !isLoggingIn) {
            isLoggingIn = true;
            zegoLiveRoom.loginRoom(liveBean.getRoomId(), 2,
                    (errorCode, streamList) -> {
                        isLoggingIn = false;
                        // The result can arrive after the page has gone, in which case nothing
                        // more is done.
                        if (isPageDestroyed()) {
                            return;
                        }
                        // For platform "3" the room is where the stream comes from. On failure,
                        // status 3 falls back to the replay, status 2 shows the fail panel, and
                        // anything else shows the waiting notice.
                        if ("3".equals(liveBean.getLivePlatform())) {
                            if (errorCode != 0) {
                                roomLoggedIn = false;
                                if (liveBean.getLiveStatus() == 3) {
                                    showPlayback();
                                } else {
                                    LiveHelper.showDebugToast("登录房间失败,错误码:" + errorCode);
                                    if (liveBean.getLiveStatus() == 2) {
                                        showStopState(3);
                                    } else {
                                        showStopState(0);
                                    }
                                }
                            } else {
                                // 登录房间成功
                                roomLoggedIn = true;
                                // On success the first listed stream plays. With no stream, status
                                // 2 shows the fail panel, status 3 plays the replay, and a
                                // countdown already at zero shows the waiting notice; otherwise
                                // the countdown screen stays.
                                if (streamList.length != 0 && streamList[0] != null) {
                                    streamId = streamList[0].streamID;
                                    startLivePlay();
                                } else {
                                    if (liveBean.getLiveStatus() == 2) {
                                        showStopState(3);
                                    } else if (liveBean.getLiveStatus() == 3) {
                                        showPlayback();
                                    } else if (liveBean.getRemainTime() <= 0) {
                                        showStopState(0);
                                    }
                                }
                            }
                        } else {
                            // On other platforms the room is only used for messages and the login
                            // result just sets roomLoggedIn. A replay URL wins over a stream URL;
                            // with neither and no time left, the fail panel shows.
                            roomLoggedIn = errorCode == 0;
                            if (!TextUtils.isEmpty(liveBean.getReplayUrl())) {
                                showPlayback();
                            } else if (!TextUtils.isEmpty(liveBean.getStreamUrl())) {
                                startLivePlay();
                            } else if (liveBean.getRemainTime() <= 0) {
                                showStopState(3);
                            }
                        }
                        // startLivePlay sets isLiving synchronously, so the choice above decides
                        // whether to fetch history or post the viewer's own join.
                        if (!isLiving) {
                            loadHistoryComments();
                        } else {
                            sendSelfJoin();
                        }
                    });
        }
    }

    /**
     * Hides the stop notice and its action button.
     */
    public final void hideStopTips() {
        tvStopSteamingTips.setVisibility(View.GONE);
        tvStopOperation.setVisibility(View.GONE);
    }

    /**
     * Wi-Fi loads at once. On mobile data the first call asks through a non-cancelable dialog:
     * confirm loads and cancel closes the screen; later calls load without asking. With no
     * connection, stop state 3 shows the fail panel.
     */
    public final void checkNetworkAndLoad() {
        if (NetworkUtils.isWifi()) {
            loadLiveDetails();
        } else if (NetworkUtils.isConnected()) {
            if (mobileDataDialog == null) {
                mobileDataDialog = new AlertDialog.Builder(getContext())
                        .setMessage(R.string.community_live_mobile_data_warning)
                        .setPositiveButton(R.string.community_live_mobile_data_confirm, (dialog, which) -> loadLiveDetails())
                        .setNegativeButton(R.string.community_live_mobile_data_cancel, (dialog, which) -> finishActivity())
                        .setCancelable(false)
                        .create();
                mobileDataDialog.show();
            } else {
                loadLiveDetails();
            }
        } else {
            showStopState(3);
        }
    }

    /**
     * Without arguments liveId stays null, and loadLiveDetails later shows the fail panel.
     */
    public final void initArguments() {
        if (getArguments() == null) {
            return;
        }
        liveId = getArguments().getString("extra_community_live_id");
        openSource = "zme_live_" + liveId;
        String bannerUrl = getArguments().getString("extra_community_live_banner");
        if (!TextUtils.isEmpty(bannerUrl)) {
            // The loading backdrop uses a heavier sampling (25, 32) than the banner's (25, 8), so
            // it comes out coarser and more blurred.
            Glide.with(this).load(bannerUrl).transform(new BlurTransformation(25, 32)).into(ivBlurLoading);
            loadBlurBanner(bannerUrl);
            bannerLoaded = true;
        }
    }

    /**
     * Copies the current layout of clLiveDetails, so that visibilities and margins set by earlier
     * steps carry into the next edit before applyTo.
     */
    public final void cloneConstraintSet() {
        if (constraintSet == null) {
            constraintSet = new ConstraintSet();
        }
        constraintSet.clone(clLiveDetails);
    }

    public final void startCouponShake() {
        // Twelve keyframes over 1.2 s give 11 steps of about 109 ms. The swing 0, 15, 0, -15, 0
        // takes the first four steps, about 436 ms, and the icon then rests for about 764 ms
        // before repeating. handleCustomCommand cancels it when a pop coupon appears, and the
        // coupon's dismissal restarts it.
        couponShakeAnimator = ValueAnimator.ofFloat(0F, 15F, 0F, -15F, 0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F);
        couponShakeAnimator.setDuration(1200L);
        couponShakeAnimator.addUpdateListener(animation -> ivCoupon.setRotation((Float) animation.getAnimatedValue()));
        couponShakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        couponShakeAnimator.start();
    }

    /**
     * On a true answer the controller shows the view number from the details plus one.
     */
    public final void addViewCount() {
        LiveApi.getInstance().addViewCount(this, liveId,
                new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (aBoolean && liveBean != null) {
                            playerControllerView.setViewNumber(liveBean.getViewNum() + 1);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result while signed in registers the account id and nickname with the Zego
        // SDK, in place of the guest identity used at init.
        if (resultCode == Activity.RESULT_OK
                && UserManager.getInstance().isLogin()) {
            ZegoLiveRoom.setUser(UserManager.getInstance().getUserId(), UserManager.getInstance().getNickname());
        }
    }

    @OnClick({R.id.ivClose, R.id.ivLikeLand, R.id.tvReply,
            R.id.tvUnreadMsgCount, R.id.tvRemindMe})
    public void onBottomClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                // When the line grid is showing, close first returns to the fail panel rather than
                // leaving.
                if (rvLine != null && rvLine.getVisibility() == View.VISIBLE) {
                    hideLineList();
                } else {
                    finishActivity();
                }
                break;
            case R.id.tvUnreadMsgCount:
                scrollToUnread();
                break;
            case R.id.tvReply:
                showEditTextDialog();
                break;
            case R.id.ivLikeLand:
                // The like bump scales the icon and the count through 1, 1.2, 1.3, 1.2, 1. It is
                // created once and not restarted while running, but every tap still sends a like.
                if (likeScaleAnimator == null) {
                    likeScaleAnimator = ValueAnimator.ofFloat(1F, 1.2F, 1.3F, 1.2F, 1F);
                    likeScaleAnimator.addUpdateListener(animation -> {
                        float scale = (Float) animation.getAnimatedValue();
                        ivLike.setScaleX(scale);
                        ivLike.setScaleY(scale);
                        tvLike.setScaleX(scale);
                        tvLike.setScaleY(scale);
                    });
                }
                if (!likeScaleAnimator.isRunning()) {
                    likeScaleAnimator.start();
                }
                doLike();
                break;
            case R.id.tvRemindMe:
                // With notifications allowed, the subscription is sent at once; otherwise the user
                // is asked to open the system notification settings.
                if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    subscribeLive();
                } else {
                    new AlertDialog.Builder(getContext())
                            .setMessage(R.string.live_grant_notification_permission)
                            .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                                SystemSettingsUtils.openNotificationSettings(requireContext());
                            })
                            .setNegativeButton(R.string.text_cancel, null)
                            .create()
                            .show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation flag is stored before the null check, so a later details load already
        // sees the current orientation.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (liveBean == null) {
            return;
        }
        switchFullScreen(isLandscape);
        refreshHostInfo();
        cloneConstraintSet();
        // Landscape takes away the top margin, shows the goods tab only when goods exist, hides
        // close and the portrait goods and coupon entries, narrows the reply box to 210 dp, and
        // puts comments top-left at 40% height and 33% width. A live stream shows the comments
        // toggle; a replay hides the end-comment and like entries.
        if (isLandscape) { // 横屏
            constraintSet.setMargin(R.id.flPlayerContainer, ConstraintSet.TOP, 0);
            if (liveItemsBean != null && CollectionUtils.isNotEmpty(liveItemsBean.getGoodsList())) {
                constraintSet.setVisibility(R.id.tvItemsLand, View.VISIBLE);
            }
            ivClose.setVisibility(View.GONE);
            constraintSet.constrainWidth(R.id.tvReply, DensityUtils.dp2px(210));
            constraintSet.connect(R.id.rvComments, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.constrainPercentHeight(R.id.rvComments, 0.4f);
            constraintSet.constrainPercentWidth(R.id.rvComments, 0.33f);
            viewGoodsGifBg.setVisibility(View.INVISIBLE);
            ivGoodsStatic.setVisibility(View.GONE);
            ivGoodsGif.setVisibility(View.GONE);
            ivCoupon.setVisibility(View.GONE);
            tvGoodsCount.setVisibility(View.GONE);
            if (isLiving) {
                ivToggleShowStateLand.setVisibility(View.VISIBLE);
                constraintSet.setVisibility(R.id.clBottomLeft, View.VISIBLE);
            } else {
                constraintSet.setVisibility(R.id.clBottomLeft, View.VISIBLE);
                ivToggleShowStateLand.setVisibility(View.INVISIBLE);
                constraintSet.setVisibility(R.id.ivReplyEnd, View.INVISIBLE);
                constraintSet.setVisibility(R.id.tvReplyEnd, View.INVISIBLE);
                constraintSet.setVisibility(R.id.tvLike, View.INVISIBLE);
                constraintSet.setVisibility(R.id.groupLike, View.INVISIBLE);
            }
        } else {
            // Portrait restores the top margin, the like group and the bottom-left row. A live
            // stream shows the full-width reply box without the progress bar; otherwise the
            // end-comment entries show, and the progress bar shows only for vertical lives.
            constraintSet.setMargin(R.id.flPlayerContainer, ConstraintSet.TOP, playerTopMargin);
            constraintSet.setVisibility(R.id.groupLike, View.VISIBLE);
            constraintSet.setVisibility(R.id.tvLike, View.VISIBLE);
            constraintSet.setVisibility(R.id.clBottomLeft, View.VISIBLE);
            if (isLiving) {
                constraintSet.setVisibility(R.id.tvReply, View.VISIBLE);
                constraintSet.constrainWidth(R.id.tvReply, ConstraintSet.MATCH_CONSTRAINT);
                constraintSet.setVisibility(R.id.viewBottomProgress, View.GONE);
            } else {
                constraintSet.setVisibility(R.id.ivReplyEnd, View.VISIBLE);
                constraintSet.setVisibility(R.id.tvReplyEnd, View.VISIBLE);
                if (isVerticalLive || isLandscape) {
                    constraintSet.setVisibility(R.id.viewBottomProgress, View.VISIBLE);
                } else {
                    constraintSet.setVisibility(R.id.viewBottomProgress, View.GONE);

                }

            }
            constraintSet.setVisibility(R.id.rvComments, View.VISIBLE);
            if (ObjectConverter.toInt(liveBean.getLikeNum()) > 0) {
                constraintSet.setVisibility(R.id.tvLike, View.VISIBLE);
            }
            constraintSet.setVisibility(R.id.tvItemsLand, View.INVISIBLE);
            ivClose.setVisibility(View.VISIBLE);
            // Portrait comments sit below the player at full remaining height and 75% width.
            constraintSet.connect(R.id.rvComments, ConstraintSet.TOP, R.id.flPlayerContainer, ConstraintSet.BOTTOM);
            constraintSet.constrainPercentHeight(R.id.rvComments, 1F);
            constraintSet.constrainPercentWidth(R.id.rvComments, 0.75f);
            viewGoodsGifBg.setVisibility(View.VISIBLE);
            ivGoodsGif.setVisibility(View.VISIBLE);
            ivGoodsStatic.setVisibility(View.GONE);
            ivCoupon.setVisibility(View.VISIBLE);
            if (liveItemsBean != null && CollectionUtils.isNotEmpty(liveItemsBean.getGoodsList())) {
                tvGoodsCount.setVisibility(View.VISIBLE);
                tvGoodsCount.setText(String.valueOf(liveItemsBean.getGoodsList().size()));
            }
            ivToggleShowStateLand.setVisibility(View.GONE);
            hideLandItems();
            // Comments slid away by the landscape toggle are brought back, so portrait never
            // starts with them off screen.
            if (commentsHidden) {
                toggleCommentsShowState();
            }
        }
        constraintSet.applyTo(clLiveDetails);
        adjustPopCouponPosition();
        adjustPopItemPosition();
        // Open buy dialogs are closed because each was built for the previous orientation.
        dismissAttributeDialogs();
        // When system auto-rotate is on, the orientation lock is released again 1 s after the
        // change.
        if (ScreenUtil.isAutoRotate(activity)) {
            postDelayed(() -> activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED), 1000L);
        }
    }

    @Override
    public void onDestroy() {
        stopLoadingRotate();
        if (commentsToggleAnimator != null) {
            commentsToggleAnimator.cancel();
        }
        if (liveIndicatorAnimator != null) {
            liveIndicatorAnimator.cancel();
        }
        if (couponShakeAnimator != null) {
            couponShakeAnimator.cancel();
        }
        if (likeScaleAnimator != null) {
            likeScaleAnimator.cancel();
        }
        if (loadingRotateAnimator != null) {
            loadingRotateAnimator.cancel();
        }
        if (FloatWindow.get() != null) {
            FloatWindow.destroy();
        }
        if (zegoLiveRoom != null) {
            zegoLiveRoom.logoutRoom();
            zegoLiveRoom.unInitSDK();
        }
        if (playerView != null) {
            playerView.setPlayerCallback(null);
        }
        unbinder.unbind();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectionEvent(NetworkConnectionEvent event) {
        // Reconnecting retries only when the fail panel is showing. Losing the connection shows
        // stop state 3.
        if (event.connected) {
            if (clConnectFail != null && clConnectFail.getVisibility() == View.VISIBLE) {
                retryConnect();
            }
        } else {
            showStopState(3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductDetailsVisibleChanged(EventMessage event) {
        // A type-85 event puts the player back into its container.
        if (event.type == 85) {
            restorePlayerView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeCount++;
        if (resumeCount > 1) {
            resumePlaying();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (FloatWindow.get() == null) {
            return;
        }
        restorePlayerView();
    }

    @Override
    public void onStop() {
        // A null token clears every pending callback posted through postDelayed, including the
        // delayed orientation unlock and spinner stop.
        super.onStop();
        removeCallbacksAndMessages((Object) null);
    }

    public final void initPlayerCallbacks() {
        // Render start hides the loading cover. Progress updates the controller time and the
        // bottom bar percentage; for example, 30 of 120 gives 25. A player error shows the fail
        // panel.
        playerView.setPlayerCallback(new ZegoPlayerCallback() {
            @Override
            public void onRenderStart() {
                flLoading.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(int time) {
                playerControllerView.setCurrentTime(time);
                if (totalDuration != 0) {
                    viewBottomProgress.setProgress(time * 100 / totalDuration);
                }
            }

            @Override
            public void error() {
                showStopState(3);
            }

            @Override
            public void onDuration(int time) {
                totalDuration = time;
                playerControllerView.setTotalTime(time);
            }
        });
        // Controller actions drive the player directly. Controller state changes go through
        // applyControllerState, and the speed change is not handled.
        playerControllerView.setOnPlayControlListener(new PlayerControllerView.OnPlayControlListener() {
            @Override
            public void onPlayStateChanged(boolean isPlaying) {
                playerView.setPlaying(isPlaying);
            }

            @Override
            public void onFullScreenChanged(boolean isFull) {
                ScreenUtil.setFullScreen(getActivity(), isFull);
            }

            @Override
            public void onControllerStateChanged(int state) {
                applyControllerState(state);
            }

            @Override
            public void onSeekTo(int time) {
                playerView.seekTo(time);
            }

            @Override
            public void onSpeedChanged(float speed) {

            }
        });
    }

    /**
     * Built on the first addComments call.
     */
    public final void initCommentsList() {
        commentsAdapter = new LiveCommentsAdapter(new ArrayList<>(), -1);
        commentsLayoutManager = new LinearLayoutManager(getContext());
        rvComments.setLayoutManager(commentsLayoutManager);
        rvComments.setAdapter(commentsAdapter);
        rvComments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling up within five rows of the top fetches the next history page while
                // more exists. Scrolling down with unread rows clears them all at the last row, or
                // trims the count once the first unread row is passed.
                if (dy <= 0) {
                    if (hasMoreHistory && commentsLayoutManager.findFirstVisibleItemPosition() < 5) {
                        loadHistoryComments();
                        hasMoreHistory = false;
                    }
                } else if (unreadMsgCount > 0) {
                    int lastItemPosition = commentsLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastItemPosition == commentsAdapter.getItemCount() - 1) {
                        scrollToUnread();
                    } else if (lastItemPosition >= firstUnreadPosition) {
                        // For example, with 50 rows, 6 unread, the first unread at 44 and row 46
                        // fully visible: unread becomes min(6, 49 - 46) = 3 and the first unread
                        // becomes 47.
                        unreadMsgCount = Math.min(unreadMsgCount, commentsAdapter.getItemCount() - 1 - lastItemPosition);
                        firstUnreadPosition = lastItemPosition + 1;
                        tvUnReadMsgCount.setText(LiveTextHelper.formatUnreadCount(requireContext(), unreadMsgCount));
                    }
                }
            }
        });
    }

    public final void initZegoSdk() {
        // prepareSdk runs before the room object is created. The test or release id and sign pair
        // is chosen by AppConfigs.isTestEnvironment.
        LiveHelper.prepareSdk();
        zegoLiveRoom = new ZegoLiveRoom();
        zegoLiveRoom.initSDK(AppConfigs.isTestEnvironment ? ZEGO_TEST_APP_ID : ZEGO_RELEASE_APP_ID,
                AppConfigs.isTestEnvironment ? ZegoKeys.TEST_APP_SIGN : ZegoKeys.RELEASE_APP_SIGN, errorCode -> {
            if (errorCode == 0) {
                sdkInitialized = true;
                // On success the user is set to the account id or the guest id, and both callbacks
                // are registered before loginRoom so no room event is missed. On failure the fail
                // panel shows.
                ZegoLiveRoom.setUser(UserManager.getInstance().isLogin() ? UserManager.getInstance().getUserId() : guestUserId,
                        LiveTextHelper.formatUserName(UserManager.getInstance().getNickname()));
                zegoLiveRoom.setRoomConfig(true, true);
                zegoLiveRoom.setZegoRoomCallback(roomCallback);
                zegoLiveRoom.setZegoIMCallback(imCallback);
                loginRoom();
            } else {
                showConnectFail();
            }
        });
    }

    /**
     * Bound by raw resource ids and does nothing until the details exist. The trying-on id is
     * passed even when the sheet is already open, then an open sheet returns early. Otherwise the
     * sheet slides up from the bottom under the mask, shows goods or a loading state, and its
     * listeners are set again.
     */
    @OnClick({2131362613, 2131362612})
    public void showBottomInGoods() {
        if (liveBean == null) {
            return;
        }
        liveBottomInGoodsView.setCurrentTryingOnGoodsId(tryingOnGoodsId);
        if (liveBottomInGoodsView.getVisibility() == View.VISIBLE) {
            return;
        }
        liveBottomInGoodsView.setTranslationY(ScreenUtil.getScreenHeight());
        liveBottomInGoodsView.animate().withStartAction(() ->
                liveBottomInGoodsView.setVisibility(View.VISIBLE)).translationY(0F).start();
        viewMask.animate().withStartAction(() -> viewMask.setVisibility(View.VISIBLE)).alpha(1F).start();
        if (liveItemsBean != null) {
            liveBottomInGoodsView.setData(liveBean.getId(), liveItemsBean.getGoodsList());
        } else {
            liveBottomInGoodsView.showLoading();
        }
        liveBottomInGoodsView.setOnGoodsListItemClickListener(new LiveGoodsClickListener(null, liveBean.getId(), CommunityLiveDetailsFragmentZego.this));
        liveBottomInGoodsView.setOnGoodsListItemChildClickListener(goodsItemChildClickListener);
        liveBottomInGoodsView.setOnDismissListener(CommunityLiveDetailsFragmentZego.this::hideBottomInGoods);
    }

    /**
     * One bottom sheet serves coupons, hosts and end-of-broadcast comments, chosen by the id of
     * the clicked view. It does nothing before the details load or while the sheet is open.
     */
    @SuppressLint("ClickableViewAccessibility")
    @OnClick({R.id.flHostInfo, R.id.ivCoupon, R.id.ivReplyEnd, R.id.tvReplyEnd})
    public void showBottomInView(View view) {
        /* 拿到数据再能显示 */
        if (liveBean == null) {
            return;
        }
        if (clBottomIn.getVisibility() == View.VISIBLE) {
            return;
        }
        clBottomIn.setTranslationY(ScreenUtil.getScreenHeight());
        clBottomIn.animate().withStartAction(() -> clBottomIn.setVisibility(View.VISIBLE)).translationY(0F).start();
        viewMask.animate().withStartAction(() -> viewMask.setVisibility(View.VISIBLE)).alpha(1F).start();
        // A fresh layout manager is set each time the sheet opens.
        rvBottomIn.setLayoutManager(new LinearLayoutManager(requireContext()));
        if (llInputBottom == null) {
            llInputBottom = (LinearLayout) clBottomIn.findViewById(R.id.llInputBottom);
            etInput = (EditText) clBottomIn.findViewById(R.id.edit_text);
            btnSend = (Button) clBottomIn.findViewById(R.id.btn_send_edit);
        }
        if (view.getId() == R.id.ivCoupon) {
            tvBottomInTitle.setText(R.string.text_z_points_and_coupon2);
            // The coupon adapter is built once. Claiming is enabled unless the countdown screen is
            // showing.
            if (couponAdapter == null) {
                couponAdapter = new LiveCouponAdapter(couponList);
                couponAdapter.setClaimEnabled(groupLivePending.getVisibility() != View.VISIBLE);
                couponAdapter.setEmptyView(R.layout.empty_common_layout, rvBottomIn);
            }
            rvBottomIn.setAdapter(couponAdapter);
            rvBottomIn.clearOnScrollListeners();

            llInputBottom.setVisibility(View.GONE);
        } else if (view.getId() == R.id.flHostInfo) {
            tvBottomInTitle.setText(R.string.community_live_host);
            if (hostAdapter == null) {
                hostAdapter = new CommunityLiveDetailsHostAdapter(liveBean.getHostList());
                hostAdapter.setEmptyView(R.layout.empty_common_layout, rvBottomIn);
            }
            rvBottomIn.setAdapter(hostAdapter);
            rvBottomIn.clearOnScrollListeners();
            llInputBottom.setVisibility(View.GONE);
        } else if (view.getId() == R.id.ivReplyEnd
                || view.getId() == R.id.tvReplyEnd) {
            tvBottomInTitle.setText(getString(R.string.text_comments_number, String.valueOf(commentCount)));
            initEndCommentsAdapter();
            rvBottomIn.setAdapter(endCommentsAdapter);
            endCommentsAdapter.setEmptyView(R.layout.empty_common_layout, rvBottomIn);
            // 评论加载更多
            rvBottomIn.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (hasMoreHistory
                            && dy >= 0) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rvBottomIn.getLayoutManager();
                        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                        if (lastItemPosition == endCommentsAdapter.getData()
                                .size() - 1) {
                            loadHistoryComments();
                            hasMoreHistory = false;
                        }
                    }
                }
            });
            llInputBottom.setVisibility(View.VISIBLE);
            // Touching the input opens the edit dialog instead of typing in place, and the touch
            // is consumed.
            etInput.setOnTouchListener((v, event) -> {
                showEditTextDialog();
                return true;
            });
            btnSend.setOnClickListener(v -> sendComment(etInput.getText().toString()));
        }
    }

    @OnClick(R.id.tvItemsLand)
    public void showLandItems() {
        if (clItemsLand.getVisibility() == View.VISIBLE) {
            return;
        }
        clItemsLand.setTranslationX(ScreenUtil.getScreenWidth());
        clItemsLand.animate().withStartAction(() -> clItemsLand.setVisibility(View.VISIBLE)).translationX(0F).start();
        if (landItemsAdapter == null) {
            rvItemsLand.setLayoutManager(new LinearLayoutManager(getContext()));
            landItemsAdapter = new CommunityListDetailsItemAdapter(true);
            landItemsAdapter.setOnItemChildClickListener(goodsItemChildClickListener);
            landItemsAdapter.setOnItemClickListener(new LiveGoodsClickListener(null, liveBean.getId(), CommunityLiveDetailsFragmentZego.this));
            landItemsAdapter.setNewData(liveItemsBean.getGoodsList());
            landItemsAdapter.bindToRecyclerView(rvItemsLand);
        }
    }

    @OnClick(R.id.ivToggleShowStateLand)
    public void toggleCommentsShowState() {
        if (commentsToggleAnimator == null) {
            commentsToggleAnimator = ObjectAnimator.ofFloat(0F, 1F);
            commentsToggleAnimator.addUpdateListener(animation -> {
                float fraction = (Float) animation.getAnimatedValue();
                int translationY = ScreenUtil.getScreenHeight();
                ivToggleShowStateLand.setRotation(180F * fraction);
                tvReply.setTranslationY(fraction * translationY);
                ivLike.setTranslationY(fraction * translationY);
                tvLike.setTranslationY(fraction * translationY);
                ivReplyEnd.setTranslationY(fraction * translationY);
                tvReplyEnd.setTranslationY(fraction * translationY);
                rvComments.setTranslationY(fraction * translationY);
            });
        }
        if (commentsHidden) {
            commentsToggleAnimator.reverse();
        } else {
            commentsToggleAnimator.start();
        }
        commentsHidden = !commentsHidden;
    }

    /**
     * Parses the JSON payload and acts on its type. Type 1 shows a pop-up goods card, type 2 a pop
     * coupon and type 3 a like count. Types 4 and 8 add comments, types 5 to 7 show buy notices,
     * and type 9 shows the ended notice. Any other type is ignored.
     */
    public final void handleCustomCommand(String content) {
        Gson gson = new Gson();
        ZegoLiveMessageBean bean = gson.fromJson(content, ZegoLiveMessageBean.class);
        switch (bean.getType()) {
            case 1:
                // Gson reads an object payload into a map, so the map is serialised back to JSON
                // and read again into the typed bean. Payloads that are not JSON objects are
                // skipped.
                if (bean.getData() instanceof Map) {
                    LivePopItemResponse.LivePopItem item = gson.fromJson(gson.toJson(bean.getData(), Map.class),
                            LivePopItemResponse.LivePopItem.class);
                    tryingOnGoodsId = item.getGoodsId();
                    showPopItem(item);
                    if (liveBottomInGoodsView.getVisibility() == View.VISIBLE) {
                        liveBottomInGoodsView.setCurrentTryingOnGoodsId(tryingOnGoodsId);
                    }
                    // Switches the goods entry to its static icon while the pop-up card shows; the
                    // card's dismiss listener switches it back.
                    showGoodsGif(false);
                }
                break;
            case 2:
                if (bean.getData() instanceof Map) {
                    showPopCoupon(gson.fromJson(gson.toJson(bean.getData(), Map.class), CommunityLiveItemsBean.CouponBean.class));
                    if (couponShakeAnimator != null) {
                        couponShakeAnimator.cancel();
                    }
                }
                break;
            case 3:
                updateLikeCount(ObjectConverter.toInt(bean.getData()));
                break;
            case 4:
                // The viewer's own comments are skipped here because sendComment already added
                // them locally.
                if (!TextUtils.equals(bean.getSenderId(), UserManager.getInstance().getUserId())) {
                    addLiveComment(bean);
                }
                break;
            case 5:
            case 6:
            case 7:
                showBuyNotice(bean);
                break;
            case 8:
                addLiveComment(bean);
                break;
            case 9:
                showStopState(2);
                break;
            default:
                break;
        }
    }

    public final void loadBlurBanner(String bannerUrl) {
        // Blurs the banner into the background behind the player.
        Glide.with(this).load(bannerUrl).transform(new BlurTransformation(25, 8)).into(ivBlurBanner);
    }

    /**
     * Raises the count only when the broadcast is higher, so an older figure cannot undo a local
     * increment; for example, local 12 and broadcast 10 stays 12. The bubble plays either way.
     */
    public final void updateLikeCount(int count) {
        if (count > likeCount) {
            likeCount = count;
            refreshLikeCount();
        }
        playLikeAnim();
    }

    public final void setCommentsTitle(@StringRes int titleId) {

    }

    /**
     * @param status 0: 等待中, 1: 房主离开, 2: 直播已经结束, 其他: 拉流失败
     */
    public final void showStopState(int status) {
        if (couponAdapter != null) {
            couponAdapter.setClaimEnabled(false);
        }
        pausePlaying();
        hidePendingViews();
        flLoading.setVisibility(View.GONE);
        playerView.setVisibility(View.GONE);
        playerControllerView.setVisibility(View.GONE);
        viewBottomProgress.setVisibility(View.GONE);
        isLiving = status == 1;
        refreshHostInfo();
        ConstraintLayout.LayoutParams layoutParams
                = (ConstraintLayout.LayoutParams) tvStopSteamingTips.getLayoutParams();
        // Waiting and host-away show the same away message with the live reply box. Vertical lives
        // keep their centred tip, and other lives raise it to bias 0.2.
        if (status == 0 || status == 1) {// 正在等待,房主离开
            tvStopSteamingTips.setVisibility(View.VISIBLE);
            tvStopOperation.setVisibility(View.GONE);

            isLiveEnded = false;
            ivReplyEnd.setVisibility(View.GONE);
            tvReplyEnd.setVisibility(View.GONE);
            tvReply.setVisibility(View.VISIBLE);
            tvStopSteamingTips.setText(R.string.community_live_host_temp_left);
            tvStopSteamingTips.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                    R.mipmap.live_host_absent, 0, 0);
            tvStopOperation.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            if (!isVerticalLive) {
                layoutParams.verticalBias = 0.2F;
            }
            tvStopSteamingTips.setLayoutParams(layoutParams);
            setCommentsTitle(R.string.community_live_chat);
        } else if (status == 2) {// 直播已经结束
            tvStopSteamingTips.setVisibility(View.VISIBLE);
            tvStopOperation.setVisibility(View.VISIBLE);

            isLiveEnded = true;
            ivReplyEnd.setVisibility(View.VISIBLE);
            tvReply.setVisibility(View.GONE);
            tvStopSteamingTips.setText(R.string.community_live_end_tips);
            tvStopSteamingTips.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            tvStopOperation.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            tvStopOperation.setText(R.string.community_live_back_to_list);
            layoutParams.verticalBias = 0.5F;
            tvStopSteamingTips.setLayoutParams(layoutParams);
            setCommentsTitle(R.string.text_comments);
        } else {
            tvStopSteamingTips.setVisibility(View.GONE);
            tvStopOperation.setVisibility(View.GONE);

            isLiveEnded = false;
            ivReplyEnd.setVisibility(View.GONE);
            tvReplyEnd.setVisibility(View.GONE);
            tvReply.setVisibility(View.GONE);
            showConnectFail();
        }
        adjustBlurBanner();
        // Cleared so that a later stream-deleted event cannot match the stopped stream.
        streamId = "";
    }

    /**
     * Ignored in landscape, where every goods entry is hidden. true shows the animated icon on its
     * backdrop; false shows the static icon.
     */
    public final void showGoodsGif(boolean playing) {
        if (isLandscape) {
            return;
        }
        if (playing) {
            viewGoodsGifBg.setVisibility(View.VISIBLE);
            ivGoodsGif.setVisibility(View.VISIBLE);
            ivGoodsStatic.setVisibility(View.INVISIBLE);
        } else {
            viewGoodsGifBg.setVisibility(View.INVISIBLE);
            ivGoodsGif.setVisibility(View.GONE);
            ivGoodsStatic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when the view is already in its container. It acts only while a floating window
     * exists: the window is destroyed and the view is re-added to flPlayerContainer, filling it.
     */
    public final void restorePlayerToContainer(View view) {
        if (isInPlayerContainer(view)) {
            return;
        }
        if (FloatWindow.get() != null) {
            FloatWindow.destroy();
            ((ViewGroup) view.getParent()).removeView(view);
            flPlayerContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Brings the player back from a floating window first. The container then fills the parent in
     * full screen, or takes the 16:9 portrait height, and the player and controller are told the
     * mode.
     */
    public final void switchFullScreen(boolean fullScreen) {
        if (!isInPlayerContainer(playerView)) {
            restorePlayerToContainer(playerView);
        }
        ViewGroup.LayoutParams layoutParams = flPlayerContainer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (fullScreen) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.height = portraitPlayerHeight;
        }
        flPlayerContainer.setLayoutParams(layoutParams);
        playerView.setFullScreen(fullScreen);
        playerControllerView.setFullScreen(fullScreen);
    }


    /**
     * Tests a screen point strictly inside the seek bar's on-screen rectangle. For example, a bar
     * at left 100 with width 800 accepts x from 101 to 899. This keeps drags that start on the bar
     * from being taken as clear-screen swipes.
     */
    public final boolean isInProgressBar(float x, float y) {
        if (sbProgress == null) {
            sbProgress = (SeekBar) playerControllerView.findViewById(R.id.sb_progress);
        }
        int[] location = new int[2];
        sbProgress.getLocationOnScreen(location);
        final int left = location[0];
        final int top = location[1];
        final int right = left + sbProgress.getWidth();
        final int bottom = top + sbProgress.getHeight();
        return x > left && x < right && y > top && y < bottom;
    }

    /**
     * Compares the id of the view's parent with the container id, so the view must have a parent.
     */
    public final boolean isInPlayerContainer(View view) {
        return ((View) view.getParent()).getId() == R.id.flPlayerContainer;
    }

    /**
     * Live comments are dropped once the broadcast has ended. When the comment list is not
     * visible, stayOnTop is passed as true.
     */
    public final void addLiveComment(ZegoLiveMessageBean bean) {
        if (isLiveEnded) {
            return;
        }
        List<ZegoLiveMessageBean> beans = new ArrayList<>();
        beans.add(bean);
        addComments(beans, rvComments.getVisibility() != View.VISIBLE, false);
    }

    // -1左移动,0回正常中间,1右
    public final void moveClearScreen(float distance, boolean userEdit) {
        cloneConstraintSet();
        int width = ScreenUtil.getScreenWidth();
        if (userEdit) {
            clearScreenPercent += distance * 1.75F / width;
        } else {
            clearScreenPercent = distance * 1.75F / width;
        }
        clearScreenPercent = Math.max(-1F, Math.min(1F, clearScreenPercent));
        constraintSet.setGuidelinePercent(R.id.guidelineStartEdge, clearScreenPercent);
        constraintSet.setGuidelinePercent(R.id.guidelineEndEdge, clearScreenPercent + 1F);
        if (clearScreenPercent == -1F) {
            constraintSet.setTranslationX(R.id.rvComments, -width);
        } else {
            constraintSet.setTranslationX(R.id.rvComments, 0F);
        }
        if (!userEdit) {
            TransitionManager.beginDelayedTransition(clLiveDetails);
        }
        constraintSet.applyTo(clLiveDetails);
    }

    /**
     * @param playType 0/1: 直播, 2: 回放
     */
    public final void playStream(String streamUrl, int playType) {
        // Claiming is turned off and the player shown. A live stream shows the reply box and hides
        // the progress bar. A replay hides the reply box and shows the progress bar only for
        // vertical lives or in landscape.
        if (couponAdapter != null) {
            couponAdapter.setClaimEnabled(false);
        }
        playerView.setVisibility(View.VISIBLE);
        final boolean isLive = playType != 2;
        if (isLive) {
            tvReply.setVisibility(View.VISIBLE);
            playerView.bindLiveRoom(playType, zegoLiveRoom);
            viewBottomProgress.setVisibility(View.GONE);
        } else {
            tvReply.setVisibility(View.GONE);
            playerView.bindLiveRoom(2, zegoLiveRoom);
            if (isVerticalLive || isLandscape) {
                viewBottomProgress.setVisibility(View.VISIBLE);
            } else {
                viewBottomProgress.setVisibility(View.GONE);
            }
        }
        playerView.play(streamUrl);
        // The controller stays hidden for a vertical live stream and shows in every other case.
        // The view number comes from the details.
        if (!isLive || !isVerticalLive) {
            playerControllerView.setVisibility(View.VISIBLE);
            playerControllerView.setPlayPauseButtonLeftBottom(true);
        }
        playerControllerView.setShowViewNumber(false);
        playerControllerView.setIsLive(isLive);
        playerControllerView.setPlaying(true);
        playerControllerView.setViewNumber(liveBean.getViewNum());

        int resId = isLive ? R.string.community_live_chat : R.string.text_comments;
        setCommentsTitle(resId);
        adjustBlurBanner();
    }

    /**
     * Raises the card above a visible pop coupon and attaches matching goods details when the
     * goods list has loaded. Dismissing the card brings the animated goods icon back.
     */
    public final void showPopItem(LivePopItemResponse.LivePopItem item) {
        if (livePopCouponView.getVisibility() == View.VISIBLE) {
            ViewCompat.setElevation(livePopItemView, ViewCompat.getElevation(livePopCouponView) + 1F);
        }
        livePopItemView.setAngleGravity(Gravity.BOTTOM);
        if (liveItemsBean != null) {
            LivePopItemHelper.INSTANCE.attachGoodsInfo(item, liveItemsBean.getGoodsList());
        }
        livePopItemView.show(viewGoodsGifBg, item, -1L);
        livePopItemView.setOnDismissListener(() -> showGoodsGif(true));
        adjustPopItemPosition();
        // Tapping the card logs the click and opens product details with the goods id, title,
        // goods number, screen name and live flag.
        livePopItemView.setOnClickListener(v -> {
            AnalyticsHelper.trackGoodsClick(item.getGoodsSn(), "community_live", null, null);
            Intent intent = new Intent(activity, ProductDetailActivity.class);
            intent.putExtra("productId", item.getGoodsId());
            intent.putExtra("title", item.getTitle());
            intent.putExtra("goods_sn", item.getGoodsSn());
            intent.putExtra("gaScreenName", getString(R.string.screen_name_community_live_details));
            intent.putExtra("open_product_detail_flag", "zme_live_" + liveBean.getId());
            startActivity(intent);
        });
        // Add to bag follows the same landscape and portrait dialog choice as
        // goodsItemChildClickListener.
        livePopItemView.setOnAddToBagClickListener(v -> {
            if (isLandscape) {
                RightInAttributeProductDialog.Builder builder = RightInAttributeProductDialog.newBuilder(activity,
                        activity.getSupportFragmentManager());
                builder.setImageUrl(item.getGoodsImage());
                builder.setGoodsId(item.getGoodsId());
                builder.setSource("community_live");
                builder.setOpenFlag(openSource);
                rightInAttributeDialog = (RightInAttributeProductDialog) builder.show();
            } else {
                AttributeProductDialog.Builder builder = new AttributeProductDialog.Builder(activity, activity.getSupportFragmentManager(), AttributeProductDialog.class);
                builder.setProductImage(item.getGoodsImage());
                builder.setProductId(item.getGoodsId());
                builder.setBuilderMaxCount(Integer.MAX_VALUE);
                builder.setShopPrice(item.getShopPrice());
                builder.setPageName("community_live");
                builder.setOpenDetailFlag(openSource);
                attributeDialog = (AttributeProductDialog) builder.show();
            }
            LiveCartManager.getInstance().markFromLive();
        });
    }

    /**
     * Raises the coupon above a visible goods card and anchors it to the coupon icon. Dismissing
     * it restarts the wobble that handleCustomCommand cancelled.
     */
    public final void showPopCoupon(CommunityLiveItemsBean.CouponBean couponBean) {
        if (livePopItemView.getVisibility() == View.VISIBLE) {
            ViewCompat.setElevation(livePopCouponView, ViewCompat.getElevation(livePopItemView) + 1F);
        }
        livePopCouponView.show(ivCoupon, couponBean, -1L);
        livePopCouponView.setOnDismissListener(() -> {
            if (couponShakeAnimator != null) {
                couponShakeAnimator.start();
            }
        });
        adjustPopCouponPosition();
    }

    /**
     * Each message LiveHelper builds from the states is added through addLiveComment.
     */
    public final void handleUserStates(ZegoUserState[] states) {
        LiveHelper.parseUserStates(states, this::addLiveComment);
    }

    /**
     * Stores the paging flag and shows the page's like count. Ended broadcasts update the comment
     * total and append to the end-comments list; others prepend to the live list.
     */
    public final void onHistoryLoaded(ZegoLiveHistoryBean message, boolean hasMore) {
        hasMoreHistory = hasMore;
        showLikeCount(ObjectConverter.toInt(message.getLikeNum()));
        if (isLiveEnded) {
            updateCommentCount(message.getTotal());
            addEndComments(message.getList(), false);
        } else {
            addComments(message.getList(), false, true);
        }
    }

    /**
     * Empty input is ignored, and the list is built on first use. History pages are reversed in
     * place and inserted at index 0, so the last element of the page ends up at the top.
     */
    public final void addComments(List<ZegoLiveMessageBean> commentsList, boolean stayOnTop, boolean isHistory) {
        if (ListUtils.isEmpty(commentsList)) {
            return;
        }
        if (commentsAdapter == null) {
            initCommentsList();
        }
        // 历史消息插入到列表顶部
        if (isHistory) {
            Collections.reverse(commentsList);
            commentsAdapter.addData(0, commentsList);
        } else {
            commentsAdapter.addData(commentsList);
            int lastItemPosition = commentsLayoutManager.findLastVisibleItemPosition();
            // Scrolls to the end when the single new row is the viewer's own, or when there are no
            // unread rows, the list is not held at its top, and the user was at the end. For
            // example, 20 rows plus 1 new with row 19 last visible: 19 >= 21 - 1 - 1, so it
            // scrolls. With row 15 last visible, the unread badge grows instead.
            if (commentsList.size() == 1 && TextUtils.equals(commentsList.get(0).getSenderId(), UserManager.getInstance().getUserId())
                    || unreadMsgCount <= 0
                            && (!stayOnTop || commentsLayoutManager.findFirstCompletelyVisibleItemPosition() <= 0)
                            && (lastItemPosition < 0 || lastItemPosition >= commentsAdapter.getData().size() - commentsList.size() - 1)) {
                scrollToUnread();
                return;
            }
            // The first unread row is recorded only once, as the row after the last one visible.
            if (firstUnreadPosition == 0) {
                firstUnreadPosition = lastItemPosition + 1;
            }
            if (tvUnReadMsgCount.getVisibility() != View.VISIBLE) {
                tvUnReadMsgCount.setVisibility(View.VISIBLE);
            }
            unreadMsgCount += commentsList.size();
            tvUnReadMsgCount.setText(LiveTextHelper.formatUnreadCount(requireContext(), unreadMsgCount));
        }
    }

    /**
     * Inserts at the top or appends, then collects the distinct non-empty user ids, split between
     * userType 1 and all others. Each group is sent as one lookup, and the results patch names and
     * avatars in the adapter.
     */
    public final void addEndComments(List<ZegoLiveMessageBean> commentsList, boolean insertOnTop) {
        if (ListUtils.isEmpty(commentsList)) {
            return;
        }
        initEndCommentsAdapter();
        if (insertOnTop) {
            endCommentsAdapter.addData(0, commentsList);
        } else {
            endCommentsAdapter.addData(commentsList);
        }
        Set<String> zmeUserIds = new HashSet<>();
        Set<String> thirdPartyUserIds = new HashSet<>();
        for (ZegoLiveMessageBean comment : commentsList) {
            if (TextUtils.isEmpty(comment.getUserId())) {
                continue;
            }
            if (comment.getUserType() == 1) {
                zmeUserIds.add(comment.getUserId());
            } else {
                thirdPartyUserIds.add(comment.getUserId());
            }
        }
        if (zmeUserIds.size() > 0) {
            StringBuilder userIds = new StringBuilder();
            for (String userId : zmeUserIds) {
                userIds.append(userId).append(",");
            }
            // The trailing comma is cut off; for example, ids 7 and 9 become "7,9" or "9,7",
            // because a HashSet has no order.
            String ids = userIds.subSequence(0, userIds.length() - 1).toString();
            LiveApi.getInstance().getBatchUserInfo((LifecycleOwner) this, ids,
                    (ResultCallback) new ResultCallback<ApiResponse<List<BatchUserInfo>>>() {
                        @Override
                        public void onSuccess(ApiResponse<List<BatchUserInfo>> response) {
                            if (response.getResult() == null) {
                                return;
                            }
                            endCommentsAdapter.updateUserInfo(response.getResult());
                        }
                    });
        }
        if (thirdPartyUserIds.size() > 0) {
            // The other user ids are sent as a JSON array instead of a comma-joined string.
            JsonArray userIds = new JsonArray();
            for (String userId : thirdPartyUserIds) {
                userIds.add(userId);
            }
            LiveApi.getInstance().getThirdPartyUserInfo(this,
                    userIds, new ResultCallback<ApiResponse<List<BatchUserInfo>>>() {
                        @Override
                        public void onSuccess(ApiResponse<List<BatchUserInfo>> response) {
                            if (response.getResult() == null) {
                                return;
                            }
                            endCommentsAdapter.updateUserInfo(response.getResult());
                        }
                    });
        }
    }

    public final void showBuyNotice(ZegoLiveMessageBean bean) {
        liveBuyNoticeGroupView.addNotice(bean);
    }

    /**
     * Zero or less hides the label; otherwise it shows the formatted count.
     */
    public void showLikeCount(int likeCount) {
        if (likeCount < 1) {
            tvLike.setVisibility(View.GONE);
        } else {
            tvLike.setVisibility(View.VISIBLE);
            tvLike.setText(LiveTextHelper.formatCount(likeCount));
        }
    }

    /**
     * Empty text is ignored. LiveHelper sends the comment with the current room state. After the
     * broadcast has ended, the echoed comment goes to the top of the end list and the count rises
     * by one; otherwise it joins the live list.
     */
    public void sendComment(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        LiveHelper.sendComment(roomLoggedIn, getActivity(), liveBean.getId(), text, bean -> {
            if (isLiveEnded) {
                addEndComments(Collections.singletonList(bean), true);
                updateCommentCount(commentCount + 1);
            } else {
                addLiveComment(bean);
            }
        });
    }

    /**
     * Also refreshes the sheet title when the input row is visible, since only the comments sheet
     * shows it.
     */
    public final void updateCommentCount(int liveCommentCount) {
        commentCount = liveCommentCount;
        if (liveCommentCount < 1) {
            tvReplyEnd.setVisibility(View.GONE);
        } else {
            tvReplyEnd.setVisibility(View.VISIBLE);
            tvReplyEnd.setText(LiveTextHelper.formatCount(liveCommentCount));
        }
        if (llInputBottom != null && llInputBottom.getVisibility() == View.VISIBLE) {
            tvBottomInTitle.setText(getString(R.string.text_comments_number, String.valueOf(commentCount)));
        }
    }

    /**
     * @param state 1: 隐藏底部控件, 0: 恢复显示
     */
    public final void applyControllerState(int state) {
        // States other than 0 and 1 are ignored. State 1 hides the progress bar and, for replays
        // in vertical or landscape mode, the whole like, reply and comment row.
        if (state == 1 || state == 0) {
            cloneConstraintSet();
            if (state == 1) {
                constraintSet.setVisibility(R.id.viewBottomProgress, View.GONE);
                boolean hideBottomRow = !isLiving && (isVerticalLive || isLandscape);
                if (hideBottomRow) {
                    constraintSet.setVisibility(groupLike.getId(), View.INVISIBLE);
                    constraintSet.setVisibility(R.id.tvReply, View.INVISIBLE);
                    constraintSet.setVisibility(R.id.rvComments, View.INVISIBLE);
                    constraintSet.setVisibility(R.id.tvLike, View.INVISIBLE);
                    constraintSet.setVisibility(R.id.groupLike, View.INVISIBLE);
                    constraintSet.setVisibility(R.id.clBottomLeft, View.INVISIBLE);
                    constraintSet.setVisibility(R.id.ivReplyEnd, View.INVISIBLE);
                    constraintSet.setVisibility(R.id.tvReplyEnd, View.INVISIBLE);
                }
            } else {
                // State 0 brings the like row back except for a landscape replay of a horizontal
                // broadcast. The reply and comments return for a live stream, and the end-comment
                // entry for an ended broadcast in portrait. The progress bar shows for any
                // non-live playback with a visible player.
                boolean showBottomRow = isLiving || isVerticalLive || !isLandscape;
                if (showBottomRow) {
                    constraintSet.setVisibility(groupLike.getId(), View.VISIBLE);
                    constraintSet.setVisibility(R.id.clBottomLeft, View.VISIBLE);
                    if (ObjectConverter.toInt(liveBean.getLikeNum()) > 0) {
                        constraintSet.setVisibility(R.id.tvLike, View.VISIBLE);
                    }
                }
                if (isLiving) {
                    constraintSet.setVisibility(R.id.tvReply, View.VISIBLE);
                    constraintSet.setVisibility(R.id.rvComments, View.VISIBLE);
                } else if (isLiveEnded && !isLandscape) {
                    constraintSet.setVisibility(R.id.ivReplyEnd, View.VISIBLE);
                    if (commentCount > 0) {
                        constraintSet.setVisibility(R.id.tvReplyEnd, View.VISIBLE);
                    }
                }
                if (!isLiving && playerView.getVisibility() == View.VISIBLE) {
                    constraintSet.setVisibility(R.id.viewBottomProgress, View.VISIBLE);
                } else {
                    constraintSet.setVisibility(R.id.viewBottomProgress, View.GONE);
                }
            }
            TransitionManager.beginDelayedTransition(clLiveDetails);
            constraintSet.applyTo(clLiveDetails);
        }
    }

    // issue 14 / 14Z: 这一版的碎片基类没有的延时任务与页面状态（主线程 Handler，onStop 时清掉）
    private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

    /**
     * Posts on the main-thread handler. onStop clears everything posted this way.
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * A null token removes every pending callback and message on the handler.
     */
    public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    /**
     * True when the fragment is detached, its view is gone, or the activity is missing or
     * finishing. loginRoom checks it before touching any view.
     */
    public boolean isPageDestroyed() {
        return !isAdded() || getView() == null || activity == null || activity.isFinishing();
    }
}
