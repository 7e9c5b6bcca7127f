/*
 * Builds a fixed table that tells the EventBus library which methods of each subscriber class
 * handle which event types, so it does not have to search those classes for annotated methods. A
 * static initializer fills one shared map, keyed by subscriber class, through addIndex.
 * getSubscriberInfo then answers the library's per-class queries from that map. Each entry gives a
 * method name, the event parameter type and a thread mode, and a few also give priority 0 and the
 * sticky flag. The library resolves every name against the class at runtime, so these strings must
 * stay in step with the handler methods they name.
 */
package eventbus.index;

import com.jalrirex.bean.community.gsonbean.OutfitsBean;
import com.jalrirex.bean.stystem.InitConfigBean;
import com.jalrirex.framework.bean.address.PhoneLoginCountryBean;
import com.jalrirex.framework.module.account.activity.EditProfileActivity;
import com.jalrirex.framework.module.account.activity.NewWishListActivity;
import com.jalrirex.framework.module.account.fragment.AccountDiscoverFragment;
import com.jalrirex.framework.module.account.fragment.AccountFragment;
import com.jalrirex.framework.module.account.fragment.AccountRecentViewFragment;
import com.jalrirex.framework.module.account.fragment.BaseLoginFragment;
import com.jalrirex.framework.module.address.fragment.AddOrEditFragment;
import com.jalrirex.framework.module.address.fragment.AddressFragment;
import com.jalrirex.framework.module.address.fragment.SelectCountryRegionFragment;
import com.jalrirex.framework.module.cart.activity.AddItemActivity;
import com.jalrirex.framework.module.cart.activity.CartActivity;
import com.jalrirex.framework.module.cart.activity.SaleActivity;
import com.jalrirex.framework.module.cart.activity.WishListActivity;
import com.jalrirex.framework.module.cart.fragement.AddItemProductsFragment;
import com.jalrirex.framework.module.cart.fragement.FreeGiftsFragment;
import com.jalrirex.framework.module.cart.fragement.MatchGiftsProductFragment;
import com.jalrirex.framework.module.cart.fragement.ShoppingCartFragment;
import com.jalrirex.framework.module.cart.fragement.WishListFragment;
import com.jalrirex.framework.module.community.activity.AddMoreFriendActivity;
import com.jalrirex.framework.module.community.activity.CommunityPostDetailActivity;
import com.jalrirex.framework.module.community.activity.CommunityPostReviewActivity;
import com.jalrirex.framework.module.community.activity.CommunityPostReviewEjectActivity;
import com.jalrirex.framework.module.community.activity.CommunityVideoDetailActivity;
import com.jalrirex.framework.module.community.activity.CreateOutfitActivity;
import com.jalrirex.framework.module.community.activity.FriendsSearchResultActivity;
import com.jalrirex.framework.module.community.activity.ListOfTopicsDetailActivity;
import com.jalrirex.framework.module.community.activity.PublishZFStyleActivity;
import com.jalrirex.framework.module.community.activity.JalriRexStyleActivity;
import com.jalrirex.framework.module.community.fragment.CommunityHomeFragment;
import com.jalrirex.framework.module.community.fragment.CommunityPostDetailFragment;
import com.jalrirex.framework.module.community.fragment.CommunityPostReviewFragment;
import com.jalrirex.framework.module.community.fragment.CommunityWishPostsListFragment;
import com.jalrirex.framework.module.community.fragment.FavesWaterfallFragment;
import com.jalrirex.framework.module.community.fragment.FollowUserListFragment;
import com.jalrirex.framework.module.community.fragment.OutfitsFragment;
import com.jalrirex.framework.module.community.fragment.TopicsDetailListFragment;
import com.jalrirex.framework.module.community.fragment.TopicslistsFragment;
import com.jalrirex.framework.module.community.fragment.JalriRexShowsWaterfallFragment;
import com.jalrirex.framework.module.community.fragment.home.CommunityCategoryListFragment;
import com.jalrirex.framework.module.community.fragment.home.CommunityOutfitListFragment;
import com.jalrirex.framework.module.community.fragment.home.CommunityShowListFragment;
import com.jalrirex.framework.module.home.fragment.CmsTrendFragment;
import com.jalrirex.framework.module.home.fragment.HomeFragment;
import com.jalrirex.framework.module.order.activity.OrderActivity;
import com.jalrirex.framework.module.order.activity.OrderDetailActivity;
import com.jalrirex.framework.module.order.activity.PayResultActivity;
import com.jalrirex.framework.module.order.activity.ShowCheckoutProductsActivity;
import com.jalrirex.framework.module.order.fragment.OrderFragment;
import com.jalrirex.framework.module.order.fragment.ReviewFragmentPending;
import com.jalrirex.framework.module.order.fragment.ReviewFragmentSuccess;
import com.jalrirex.framework.module.payment.CheckoutActivity;
import com.jalrirex.framework.module.payment.CheckoutInfoFragment;
import com.jalrirex.framework.module.product.activity.CategoryProductActivity;
import com.jalrirex.framework.module.product.activity.ProductReviewsActivity;
import com.jalrirex.framework.module.product.activity.ReviewRecommendProductsMainActivity;
import com.jalrirex.framework.module.product.activity.SearchProductResultActivity;
import com.jalrirex.framework.module.product.activity.ShareTopAndBottomActivity;
import com.jalrirex.framework.module.product.adapter.delegate.detail.SizeCountryDetailDelegate;
import com.jalrirex.framework.module.product.dialog.NewAttributeProductDialog;
import com.jalrirex.framework.module.product.dialog.RightInAttributeProductDialog;
import com.jalrirex.framework.module.product.fragment.ElfCategoryFragment;
import com.jalrirex.framework.module.product.fragment.HwImageSearchProductsResultFragment;
import com.jalrirex.framework.module.product.fragment.NewProductDetailFragment;
import com.jalrirex.framework.module.product.fragment.TopBottomMatchFragment;
import com.jalrirex.framework.module.setting.activity.SettingsActivity;
import com.jalrirex.framework.module.stationletter.activity.CommunityMessageHomeActivity;
import com.jalrirex.framework.module.stationletter.activity.CommunityMessagesActivity;
import com.jalrirex.framework.module.stationletter.bean.CommunityUnreadMessageCount;
import com.jalrirex.framework.module.system.activity.MainActivity;
import com.jalrirex.framework.module.thematic.fragment.NewcomerExclusiveFragment;
import com.jalrirex.framework.module.thematic.fragment.ThematicTemplateFragment;
import com.jalrirex.framework.module.thematic.widget.NewcomerSpikeRecyclerView;
import com.jalrirex.tiktokapi.TikTokApiHelper;
import com.jalrirex.view.ToolbarMenuActionProvider;
import com.jalrirex.view.bottomnavigation.AtmosphereBottomNavigationView;
import com.jalrirex.view.dialog.VerifySmsDialogFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Implements the library's index interface. During registration the library asks getSubscriberInfo
 * about a class, and a null answer leaves that class to the library's own reflective lookup.
 */
public class EventBusSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber Class object. A lookup for a subclass or superclass of a
     * listed class does not match that class's entry, because Class equality is identity.
     */
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // This assignment must run before the first addIndex call below, because addIndex writes
        // into this field. If the order were reversed, the put would hit a null map and class
        // initialization would fail with an ExceptionInInitializerError.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Four handlers, all on ThreadMode.MAIN. With MAIN the library runs the handler on the
        // Android main thread: directly when the post comes from that thread, and by queuing it
        // otherwise. The boolean true passed to each SimpleSubscriberInfo in this table is the
        // library's shouldCheckSuperclass argument.
        addIndex(new SimpleSubscriberInfo(CommunityMessageHomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReportSuccessEvent", ReportSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCommunityUnreadMessageCount", CommunityUnreadMessageCount.class, ThreadMode.MAIN),
        }));

        // Seven handlers. onUploadOutfitSuccess is listed twice, once for OutfitsBean and once for
        // PostMessageEvent. The library looks up each method by name plus parameter type, so the
        // class needs one overload per type.
        addIndex(new SimpleSubscriberInfo(CommunityOutfitListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLikeMessageEvent", LikeMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUploadOutfitSuccess", OutfitsBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUploadOutfitSuccess", PostMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDelPostMessageEvent", DelPostMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReportSuccessEvent", ReportSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Single handler for CollectMessageEvent. Several other classes in this table also take
        // that type, so one post reaches every registered instance of all of them.
        addIndex(new SimpleSubscriberInfo(HwImageSearchProductsResultFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCollectMessage", CollectMessageEvent.class, ThreadMode.MAIN),
        }));

        // ChangeCountryEvent is also handled by HomeFragment and MainActivity. All three use the
        // default priority 0, so no entry here puts one of them ahead of another.
        addIndex(new SimpleSubscriberInfo(SettingsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChangeCountryEvent", ChangeCountryEvent.class, ThreadMode.MAIN),
        }));

        // Sixteen handlers. onReceiveMessage is named for eight event types and
        // onRefreshAccountEvent for two. Adding an event type therefore takes both an overload in
        // the class and a line here. A line whose name and type match no declared method makes the
        // library throw when an instance registers.
        addIndex(new SimpleSubscriberInfo(ShoppingCartFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartCouponEvent", CartCouponEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCartSyncRefreshEvent", CartSyncRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCollectMessage", CollectMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshAccountEvent", RefreshAccountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshAccountEvent", RefreshAccountDataEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", CartUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", AccountUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", WishUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", CouponUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", BagUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", OrderUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", HistoryUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", CheckoutUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCartNumEvent", CartNumEvent.class, ThreadMode.MAIN),
        }));

        // refreshCheckout takes RefreshCheckoutInfoEvent, while onReceiveMessage takes
        // RefreshCheckoutEvent. These are different types, so posting one does not reach the
        // other's handler unless one type extends the other.
        addIndex(new SimpleSubscriberInfo(CheckoutInfoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshCheckout", RefreshCheckoutInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", RefreshCheckoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", CartUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", CheckoutUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Two handlers. The first method name is matched letter for letter against the
        // declaration, so renaming the method in the class requires the same edit here.
        addIndex(new SimpleSubscriberInfo(CommunityPostDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onClickPostDetailsPicPreviewViewItemsEvent", PicPreviewItemsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReportSuccessEvent", ReportSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Here FollowMessageEvent goes to onReceiveMessage, while FollowUserListFragment names
        // onFollowMessageEvent for the same type. A name only has to match a method within its own
        // class.
        addIndex(new SimpleSubscriberInfo(FriendsSearchResultActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", FollowMessageEvent.class, ThreadMode.MAIN),
        }));

        // Three handlers. CountdownEvent appears in no other entry of this table.
        addIndex(new SimpleSubscriberInfo(NewcomerExclusiveFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCountdownEvent", CountdownEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));

        // Three handlers. FollowMessageEvent arrives here through onFollowMessageEvent.
        addIndex(new SimpleSubscriberInfo(FollowUserListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFollowMessageEvent", FollowMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReportSuccessEvent", ReportSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Six handlers: the same list as CommunityOutfitListFragment without ReportSuccessEvent.
        // This includes the two onUploadOutfitSuccess overloads, for OutfitsBean and
        // PostMessageEvent.
        addIndex(new SimpleSubscriberInfo(OutfitsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLikeMessageEvent", LikeMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUploadOutfitSuccess", OutfitsBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUploadOutfitSuccess", PostMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDelPostMessageEvent", DelPostMessageEvent.class, ThreadMode.MAIN),
        }));

        // Two handlers. HomeHistoryDelegate also subscribes to ChangeHistoryViewEvent, so one post
        // reaches registered instances of both classes.
        addIndex(new SimpleSubscriberInfo(AccountRecentViewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", HistoryUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChangeHistoryView", ChangeHistoryViewEvent.class, ThreadMode.MAIN),
        }));

        // Single handler for HistoryUpdateEvent, on the main thread.
        addIndex(new SimpleSubscriberInfo(AccountDiscoverFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", HistoryUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Single handler for CartUpdateEvent, on the main thread.
        addIndex(new SimpleSubscriberInfo(AddItemActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", CartUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Five handlers. PostMessageEvent is delivered through onMessageEvent here, not through
        // the onUploadOutfitSuccess name that the outfit fragments use.
        addIndex(new SimpleSubscriberInfo(TopicsDetailListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFollowMessageEvent", FollowMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLikeMessageEvent", LikeMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", PostMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReportSuccessEvent", ReportSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Single handler for ReportSuccessEvent.
        addIndex(new SimpleSubscriberInfo(ProductReviewsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReportSuccessEvent", ReportSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Single handler for ReportSuccessEvent, the same type and method name as the entry above.
        addIndex(new SimpleSubscriberInfo(CommunityVideoDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReportSuccessEvent", ReportSuccessEvent.class, ThreadMode.MAIN),
        }));

        // The two extra arguments are priority 0 and sticky true. When an instance registers, the
        // library at once delivers the last CartNumEvent posted with postSticky, if there is one,
        // and after that delivers new posts as usual. CartNumEvent subscribers listed without the
        // flag only see posts made after they register.
        addIndex(new SimpleSubscriberInfo(ReviewFragmentSuccess.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartNumChangedMessageEvent", CartNumEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // The event type is written with its full package name, so it resolves without an import
        // in this file.
        addIndex(new SimpleSubscriberInfo(TopBottomMatchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshListData", com.jalrirex.framework.module.product.fragment.RefreshListDataEvent.class, ThreadMode.MAIN),
        }));

        // The library looks up onReplyReviewsEventEvent exactly as written.
        // CommunityPostReviewEjectActivity handles the same ReplyReviewsEvent under the name
        // onReplyReviewsEvent.
        addIndex(new SimpleSubscriberInfo(CommunityPostReviewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReplyReviewsEventEvent", ReplyReviewsEvent.class, ThreadMode.MAIN),
        }));

        // Single handler for CollectMessageEvent, shared by name with the other collect
        // subscribers.
        addIndex(new SimpleSubscriberInfo(WishListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCollectMessage", CollectMessageEvent.class, ThreadMode.MAIN),
        }));

        // Single handler. EditAddressFeedbackEvent appears in no other entry.
        addIndex(new SimpleSubscriberInfo(SelectCountryRegionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEditAddressFeedbackEvent", EditAddressFeedbackEvent.class, ThreadMode.MAIN),
        }));

        // Seven handlers. onReceiveMessage here takes HomeMessageEvent, and UnreadMessageEvent
        // arrives through onUnreadMessage.
        addIndex(new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNetworkConnectionEvent", NetworkConnectionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChangeCmsParamsEvent", ChangeCmsParamsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChangeCountryEvent", ChangeCountryEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", HomeMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUnreadMessage", UnreadMessageEvent.class, ThreadMode.MAIN),
        }));

        // Three handlers. onReceiveMessage is overloaded for FollowMessageEvent and
        // LikeMessageEvent, and PostMessageEvent goes to onMessageEvent.
        addIndex(new SimpleSubscriberInfo(TopicslistsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", FollowMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", LikeMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", PostMessageEvent.class, ThreadMode.MAIN),
        }));

        // Four handlers. onReceiveMessage is named for three types: CheckoutMessageEvent,
        // OrderStatusEvent and OrderUpdateEvent.
        addIndex(new SimpleSubscriberInfo(CheckoutActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", CheckoutMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", OrderStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", OrderUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));

        // Eight handlers. onReceiveMessage covers ProductMessageEvent, HistoryUpdateEvent and
        // OrderStatusEvent, each needing its own overload.
        addIndex(new SimpleSubscriberInfo(NewProductDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCollectMessage", CollectMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", ProductMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChangeSizeCountryEvent", ChangeSizeCountryEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", HistoryUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", OrderStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReportSuccessEvent", ReportSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Two handlers. The sticky flag is set for each method separately: CartNumEvent is sticky
        // here, while ChangeSizeCountryEvent is delivered only when posted after registration.
        addIndex(new SimpleSubscriberInfo(NewAttributeProductDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartNumChangedMessageEvent", CartNumEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onChangeSizeCountryEvent", ChangeSizeCountryEvent.class, ThreadMode.MAIN),
        }));

        // Five handlers, all on the main thread. onReceiveMessage here takes ReceiveMessageEvent.
        addIndex(new SimpleSubscriberInfo(CommunityHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", ReceiveMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUnreadMessage", UnreadMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNetworkConnectionEvent", NetworkConnectionEvent.class, ThreadMode.MAIN),
        }));

        // Single handler. ChangeSizeCountryEvent is also taken by NewProductDetailFragment and
        // NewAttributeProductDialog, so one post updates registered instances of all three.
        addIndex(new SimpleSubscriberInfo(SizeCountryDetailDelegate.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChangeSizeCountryEvent", ChangeSizeCountryEvent.class, ThreadMode.MAIN),
        }));

        // Single sticky handler for CartNumEvent. On registration it receives the most recent
        // sticky CartNumEvent, if any.
        addIndex(new SimpleSubscriberInfo(RightInAttributeProductDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartNumChangedMessageEvent", CartNumEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Three handlers, each named after its event type.
        addIndex(new SimpleSubscriberInfo(CommunityPostReviewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReplyReviewsNumberEvent", ReplyReviewsNumberEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReportPostReplySuccessEvent", ReportPostReplySuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReportSuccessEvent", ReportSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Single handler. ReviewSuccessEvent is also handled by OrderDetailActivity and
        // OrderFragment.
        addIndex(new SimpleSubscriberInfo(ReviewFragmentPending.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReviewSuccessEvent", ReviewSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Fifteen handlers. onAfDeepLinkChangeEvent is sticky, so an AfDeepLinkChangeEvent posted
        // with postSticky before registration is still delivered. MainActivityMessageEvent,
        // written with its full package, and MainMessageEvent are separate types handled by
        // separate methods.
        addIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRequestUserInfoEvent", RequestUserInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onInitConfigBean", InitConfigBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNetworkConnectionEvent", NetworkConnectionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChangeCountryEvent", ChangeCountryEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMainMessage", com.jalrirex.framework.module.system.activity.MainActivityMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", AccountUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", WishUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", CouponUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", OrderUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAfDeepLinkChangeEvent", AfDeepLinkChangeEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onReceiveMessage", MainTabMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", MainMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUnreadMessage", UnreadMessageEvent.class, ThreadMode.MAIN),
        }));

        // Two handlers: CheckoutUpdateEvent through onReceiveMessage, and LogoutEvent.
        addIndex(new SimpleSubscriberInfo(AddressFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", CheckoutUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));

        // Single CartNumEvent handler without the sticky flag, so it sees only posts made after
        // registration.
        addIndex(new SimpleSubscriberInfo(ReviewRecommendProductsMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartNumEvent", CartNumEvent.class, ThreadMode.MAIN),
        }));

        // Five handlers. onReceiveMessage takes LikeMessageEvent, PostDetailMessageEvent and
        // PostDetailRefreshEvent.
        addIndex(new SimpleSubscriberInfo(CommunityPostDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", LikeMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", PostDetailMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", PostDetailRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowMessageEvent", FollowMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCartNumEvent", CartNumEvent.class, ThreadMode.MAIN),
        }));

        // Two handlers: SaleEvent, and a non-sticky CartNumEvent.
        addIndex(new SimpleSubscriberInfo(SaleActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSaleEvent", SaleEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCartNumEvent", CartNumEvent.class, ThreadMode.MAIN),
        }));

        // CategoryProductActivity uses the same method name onGetCategoryDataEvent but with
        // CategoryProductDataEvent. A post of one type reaches only the handler declared for it.
        addIndex(new SimpleSubscriberInfo(SearchProductResultActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetCategoryDataEvent", GetCategoryDataEvent.class, ThreadMode.MAIN),
        }));

        // Single handler. NewWishListMessageEvent is also handled by AccountFragment.
        addIndex(new SimpleSubscriberInfo(NewWishListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", NewWishListMessageEvent.class, ThreadMode.MAIN),
        }));

        // Four handlers. onReceiveMessage is overloaded for HistoryUpdateEvent and
        // CartUpdateEvent.
        addIndex(new SimpleSubscriberInfo(FreeGiftsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", HistoryUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", CartUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCollectMessage", CollectMessageEvent.class, ThreadMode.MAIN),
        }));

        // Single handler for FollowMessageEvent through onReceiveMessage.
        addIndex(new SimpleSubscriberInfo(AddMoreFriendActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", FollowMessageEvent.class, ThreadMode.MAIN),
        }));

        // Two handlers. onReplyReviewsEvent takes ReplyReviewsEvent, and onReplyReviewsNumberEvent
        // takes ReplyReviewsNumberEvent.
        addIndex(new SimpleSubscriberInfo(CommunityPostReviewEjectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReplyReviewsEvent", ReplyReviewsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReplyReviewsNumberEvent", ReplyReviewsNumberEvent.class, ThreadMode.MAIN),
        }));

        // Java method names are case-sensitive, so the upper-case SMS in onSendSMSEvent must match
        // the declaration exactly for the lookup to succeed.
        addIndex(new SimpleSubscriberInfo(VerifySmsDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSendSMSEvent", SendSmsEvent.class, ThreadMode.MAIN),
        }));

        // Single handler for PostMessageEvent through onMessageEvent.
        addIndex(new SimpleSubscriberInfo(CreateOutfitActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", PostMessageEvent.class, ThreadMode.MAIN),
        }));

        // Four handlers, covering history, login, logout and collect events.
        addIndex(new SimpleSubscriberInfo(WishListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", HistoryUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCollectMessage", CollectMessageEvent.class, ThreadMode.MAIN),
        }));

        // The subscriber class is written with its full package name because it is not imported.
        // The key is still the class object, so lookups work the same way.
        addIndex(new SimpleSubscriberInfo(com.jalrirex.framework.module.browser.BrowserMessageSubscriber.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", ProductMessageEvent.class, ThreadMode.MAIN),
        }));

        // Five handlers. DelPostMessageEvent goes to onReceiveMessage here, while other classes in
        // this table use onDelPostMessageEvent for it.
        addIndex(new SimpleSubscriberInfo(JalriRexShowsWaterfallFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFollowMessageEvent", FollowMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLikeMessageEvent", LikeMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", DelPostMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReportSuccessEvent", ReportSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Five handlers. onReceiveMessage is overloaded for FollowMessageEvent and
        // LikeMessageEvent.
        addIndex(new SimpleSubscriberInfo(FavesWaterfallFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", FollowMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", LikeMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReportSuccessEvent", ReportSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Subscriber written with its full package name. It shares ChangeHistoryViewEvent with
        // AccountRecentViewFragment.
        addIndex(new SimpleSubscriberInfo(com.jalrirex.framework.module.home.adapter.delegates.HomeHistoryDelegate.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChangeHistoryView", ChangeHistoryViewEvent.class, ThreadMode.MAIN),
        }));

        // The event type is qualified as auth.AuthorizeResponseEvent. The library looks up
        // onReceiveAuthorizeResponse with exactly that parameter type.
        addIndex(new SimpleSubscriberInfo(TikTokApiHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveAuthorizeResponse", auth.AuthorizeResponseEvent.class, ThreadMode.MAIN),
        }));

        // Single handler for BottomNavigationBadgeEvent.
        addIndex(new SimpleSubscriberInfo(AtmosphereBottomNavigationView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBottomNavigationBadgeEvent", BottomNavigationBadgeEvent.class, ThreadMode.MAIN),
        }));

        // Single handler for ChangeElfTabEvent.
        addIndex(new SimpleSubscriberInfo(ElfCategoryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChangeElfTabEvent", ChangeElfTabEvent.class, ThreadMode.MAIN),
        }));

        // Four handlers. onRecevieMessage must be spelled as the method is declared, and
        // CommunityShowListFragment uses the same spelling for LikeMessageEvent.
        addIndex(new SimpleSubscriberInfo(CommunityCategoryListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRecevieMessage", LikeMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDelPostMessageEvent", DelPostMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPostPhotos", PostMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReportSuccessEvent", ReportSuccessEvent.class, ThreadMode.MAIN),
        }));

        // The method name matches SearchProductResultActivity's, but the parameter here is
        // CategoryProductDataEvent, which makes it a separate subscription.
        addIndex(new SimpleSubscriberInfo(CategoryProductActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetCategoryDataEvent", CategoryProductDataEvent.class, ThreadMode.MAIN),
        }));

        // Thirteen handlers. onReceiveMessage covers five types and onRefreshAccountEvent covers
        // three: RefreshAccountEvent, RefreshAccountDataEvent and RefreshAccountOrderEvent.
        addIndex(new SimpleSubscriberInfo(AccountFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", ReceiveMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", AccountMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", NewWishListMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", OrderStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", AccountUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshAccountEvent", RefreshAccountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshAccountEvent", RefreshAccountDataEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshAccountEvent", RefreshAccountOrderEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRequestUserInfoEvent", RequestUserInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onProductWishStatueChange", ProductWishStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUnreadMessage", UnreadMessageEvent.class, ThreadMode.MAIN),
        }));

        // Single non-sticky CartNumEvent handler, matched by name like the other onCartNumEvent
        // entries.
        addIndex(new SimpleSubscriberInfo(ToolbarMenuActionProvider.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartNumEvent", CartNumEvent.class, ThreadMode.MAIN),
        }));

        // Two handlers: LoginSuccessEvent, and PostMessageEvent through onMessageEvent.
        addIndex(new SimpleSubscriberInfo(ListOfTopicsDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", PostMessageEvent.class, ThreadMode.MAIN),
        }));

        // Eight handlers. onReceiveMessage is named for six types, from CartUpdateEvent through
        // OrderUpdateEvent.
        addIndex(new SimpleSubscriberInfo(ThematicTemplateFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", CartUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", AccountUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", WishUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", CouponUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", OrderStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", OrderUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));

        // Two handlers: FollowMessageEvent through onReceiveMessage, and ReportSuccessEvent.
        addIndex(new SimpleSubscriberInfo(CommunityMessagesActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", FollowMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReportSuccessEvent", ReportSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Single handler. ProductStockEvent appears in no other entry.
        addIndex(new SimpleSubscriberInfo(NewcomerSpikeRecyclerView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onProductStockEvent", ProductStockEvent.class, ThreadMode.MAIN),
        }));

        // Single handler for CartUpdateEvent.
        addIndex(new SimpleSubscriberInfo(AddItemProductsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", CartUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Single handler for LogoutEvent.
        addIndex(new SimpleSubscriberInfo(OrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));

        // The event type is written with its full crop package name, so the lookup needs a method
        // taking exactly that class.
        addIndex(new SimpleSubscriberInfo(PublishZFStyleActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBatchCropResultEvent", com.jalrirex.framework.module.community.crop.BatchCropResultEvent.class, ThreadMode.MAIN),
        }));

        // Five handlers. This is the CommunityCategoryListFragment list with LoginSuccessEvent
        // added.
        addIndex(new SimpleSubscriberInfo(CommunityShowListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRecevieMessage", LikeMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDelPostMessageEvent", DelPostMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPostPhotos", PostMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReportSuccessEvent", ReportSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Single handler for ProductMessageEvent through onReceiveMessage.
        addIndex(new SimpleSubscriberInfo(ShareTopAndBottomActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", ProductMessageEvent.class, ThreadMode.MAIN),
        }));

        // onCollectMessage here takes CollectWishPostsEvent, not CollectMessageEvent as in the
        // other collect entries. A plain CollectMessageEvent post does not reach it unless that
        // type extends CollectWishPostsEvent.
        addIndex(new SimpleSubscriberInfo(CommunityWishPostsListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCollectMessage", CollectWishPostsEvent.class, ThreadMode.MAIN),
        }));

        // Sticky handler. A PayResultEvent posted with postSticky before this class registers is
        // still delivered on registration.
        addIndex(new SimpleSubscriberInfo(PayResultActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPayResultEvent", PayResultEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Three handlers. The String entry means any String passed to post is delivered to
        // onReceiveMessage, whatever its content. String is final, so no subtype widens this.
        addIndex(new SimpleSubscriberInfo(MatchGiftsProductFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", HistoryUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", String.class, ThreadMode.MAIN),
        }));

        // Single non-sticky CartNumEvent handler.
        addIndex(new SimpleSubscriberInfo(CartActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartNumEvent", CartNumEvent.class, ThreadMode.MAIN),
        }));

        // Single handler for CartUpdateEvent through onReceiveMessage.
        addIndex(new SimpleSubscriberInfo(ShowCheckoutProductsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", CartUpdateEvent.class, ThreadMode.MAIN),
        }));

        // The method name swichPhoneCountry is matched exactly as written, with
        // PhoneLoginCountryBean as its event type.
        addIndex(new SimpleSubscriberInfo(BaseLoginFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("swichPhoneCountry", PhoneLoginCountryBean.class, ThreadMode.MAIN),
        }));

        // Single handler for LogoutEvent.
        addIndex(new SimpleSubscriberInfo(AddOrEditFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));

        // Five handlers. onReceiveMessage is overloaded for ReceiveMessageEvent and
        // AccountMessageEvent.
        addIndex(new SimpleSubscriberInfo(JalriRexStyleActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReportSuccessEvent", ReportSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowMessageEvent", FollowMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", ReceiveMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", AccountMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Four handlers. onSurveyEditAddressOrProductEventEvent takes SurveyEditAddressEvent, and
        // both the name and the type must match the declaration.
        addIndex(new SimpleSubscriberInfo(OrderDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", OrderStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshData", RefreshDataEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReviewSuccessEvent", ReviewSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSurveyEditAddressOrProductEventEvent", SurveyEditAddressEvent.class, ThreadMode.MAIN),
        }));

        // Two handlers: ReceiveMessageEvent through onReceiveMessage, and LogoutEvent.
        addIndex(new SimpleSubscriberInfo(EditProfileActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", ReceiveMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));

        // Two handlers: HistoryUpdateEvent, and NetworkConnectionEvent, which HomeFragment and
        // MainActivity also take.
        addIndex(new SimpleSubscriberInfo(CmsTrendFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", HistoryUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNetworkConnectionEvent", NetworkConnectionEvent.class, ThreadMode.MAIN),
        }));

        // Nine handlers. onRefreshAccountEvent takes both CartUpdateEvent and RefreshAccountEvent,
        // so a cart update reaches this class through that method name.
        addIndex(new SimpleSubscriberInfo(OrderFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", AccountUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", OrderStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", OrderUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", HistoryUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshAccountEvent", CartUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshAccountEvent", RefreshAccountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", OrderMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onConfirmAddressEvent", ConfirmAddressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReviewSuccessEvent", ReviewSuccessEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * The key comes from getSubscriberClass, so the class given to SimpleSubscriberInfo is the one
     * lookups must use. put replaces any earlier entry for the same class, so when a class is
     * added twice only the last info is kept.
     */
    public static void addIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * The library calls this for each class it inspects when an object registers. It returns that
     * class's entry, or null when the class was never added.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches give the same value as the map lookup itself: the stored entry, or null
        // for a class that is absent.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
