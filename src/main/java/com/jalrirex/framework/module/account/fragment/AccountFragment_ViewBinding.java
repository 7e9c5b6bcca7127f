/*
 * Binds the account screen's views into an AccountFragment's fields and sends clicks on eighteen
 * of them to the fragment's single onViewClicked handler. The constructor looks up each id in the
 * source view tree and casts it where the field has a specific type. For every clickable view it
 * also keeps its own reference, so unbind can detach the listener later. unbind must run once,
 * after the constructor: it first nulls the fragment's view fields, then removes every listener
 * the constructor set.
 */
package com.jalrirex.framework.module.account.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalrirex.framework.module.account.appbar.AccountHeaderLayout;
import com.jalrirex.framework.widget.UnPayOrderView;
import com.jalrirex.view.widget.CircleImageView;
import com.jalrirex.view.widget.badge.BadgeFrameLayout;

public class AccountFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set in the constructor and cleared first thing in unbind,
     * where a null value is how a repeated unbind is detected.
     */
    public AccountFragment target;

    /**
     * This and the next nine fields hold the same view objects the fragment's fields get. They
     * exist so unbind can still reach each view to remove its listener after the fragment's fields
     * have been nulled.
     */
    public View loginGuideView;

    public View headView;

    public View nameView;

    public View guestUserView;

    public View editProfileView;

    public View styleView;

    public View ordersView;

    public View toolbarGuestView;

    public View headLayoutView;

    public View stationLetterView;

    // Views bound only to a click handler, named after their resource ids.
    public View view7f0a051a;

    public View view7f0a04a8;

    public View view7f0a04eb;

    public View view7f0a0485;

    public View view7f0a04ab;

    public View view7f0a09ab;

    public View view7f0a09ea;

    public View view7f0a03ab;

    /**
     * Must run on the UI thread, with the fragment and the root of its inflated layout. Every
     * lookup is required, so a layout lacking any of these ids fails here with an exception
     * instead of leaving a field null. The quoted strings only name the field or method in that
     * error message.
     */
    @UiThread
    public AccountFragment_ViewBinding(final AccountFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up once, then stored in the fragment field
        // and the binding field, and given the listener.
        View view;
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, 2131363607, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.flAccountToolbar = Utils.findRequiredViewAsType(source, 2131362443, "field 'flAccountToolbar'", FrameLayout.class);
        target.rlNoLoginLayout = Utils.findRequiredViewAsType(source, 2131363398, "field 'rlNoLoginLayout'", LinearLayout.class);
        // Views that are both a field and a click target are fetched with findRequiredView and
        // then checked with castView. A widget of the wrong class under this id fails at the cast,
        // naming llLoginGuide.
        view = Utils.findRequiredView(source, 2131363021, "field 'llLoginGuide' and method 'onViewClicked'");
        target.llLoginGuide = Utils.castView(view, 2131363021, "field 'llLoginGuide'", LinearLayout.class);
        loginGuideView = view;
        // The anonymous listener captures the final target parameter, so it keeps the fragment
        // reachable until unbind removes it. The debouncing base class drops clicks on any
        // debounced view until the main thread has run the re-enable posted after the previous
        // click, so a quick double tap produces one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All eighteen listeners pass the clicked view to this same method, so the
                // fragment must tell the sources apart by the view's id.
                target.onViewClicked(view);
            }
        });
        // ivHeadView must be a CircleImageView. A plain ImageView under this id fails the cast.
        view = Utils.findRequiredView(source, 2131362791, "field 'ivHeadView' and method 'onViewClicked'");
        target.ivHeadView = Utils.castView(view, 2131362791, "field 'ivHeadView'", CircleImageView.class);
        headView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, 2131364077, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, 2131364077, "field 'tvName'", TextView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, 2131364007, "field 'tvGuestUser' and method 'onViewClicked'");
        target.tvGuestUser = Utils.castView(view, 2131364007, "field 'tvGuestUser'", TextView.class);
        guestUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, 2131363944, "field 'tvEditProfile' and method 'onViewClicked'");
        target.tvEditProfile = Utils.castView(view, 2131363944, "field 'tvEditProfile'", TextView.class);
        editProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // flJalrirexStyle is stored as a plain View with no cast, so any widget class under this
        // id is accepted. The same holds for viewOrders, clNotificationTips and llHeadView.
        view = Utils.findRequiredView(source, 2131362471, "field 'flJalrirexStyle' and method 'onViewClicked'");
        target.flJalrirexStyle = view;
        styleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Display-only views are found and type-checked in one call and get no listener, so unbind
        // only has to null them.
        target.tvJalrirexStyle = Utils.findRequiredViewAsType(source, 2131364401, "field 'tvJalrirexStyle'", TextView.class);
        target.ivJalrirexStyleArrow = Utils.findRequiredViewAsType(source, 2131362895, "field 'ivJalrirexStyleArrow'", ImageView.class);
        target.rlAccountLayout = Utils.findRequiredViewAsType(source, 2131363363, "field 'rlAccountLayout'", RelativeLayout.class);
        target.tvUserOrder = Utils.findRequiredViewAsType(source, 2131364363, "field 'tvUserOrder'", TextView.class);
        target.tvAccountCoupons = Utils.findRequiredViewAsType(source, 2131363808, "field 'tvAccountCoupons'", TextView.class);
        target.tvAccountMyYPoints = Utils.findRequiredViewAsType(source, 2131363811, "field 'tvAccountMyYPoints'", TextView.class);
        view = Utils.findRequiredView(source, 2131363041, "field 'viewOrders' and method 'onViewClicked'");
        target.viewOrders = view;
        ordersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.unPayOrderView = Utils.findRequiredViewAsType(source, 2131364411, "field 'unPayOrderView'", UnPayOrderView.class);
        target.rvBanners = Utils.findRequiredViewAsType(source, 2131363460, "field 'rvBanners'", RecyclerView.class);
        target.tvOrdersNum = Utils.findRequiredViewAsType(source, 2131364118, "field 'tvOrdersNum'", TextView.class);
        target.tvWishNum = Utils.findRequiredViewAsType(source, 2131364395, "field 'tvWishNum'", TextView.class);
        target.tvCouponsNum = Utils.findRequiredViewAsType(source, 2131363906, "field 'tvCouponsNum'", TextView.class);
        target.tvPointsNum = Utils.findRequiredViewAsType(source, 2131364152, "field 'tvPointsNum'", TextView.class);
        target.toolbarHeadView = Utils.findRequiredViewAsType(source, 2131363709, "field 'toolbarHeadView'", CircleImageView.class);
        target.toolbarName = Utils.findRequiredViewAsType(source, 2131363710, "field 'toolbarName'", TextView.class);
        // The toolbar's guest label is a click target alongside tvGuestUser. Both reach the same
        // handler, which separates them only by id.
        view = Utils.findRequiredView(source, 2131363708, "field 'toolbarGuest' and method 'onViewClicked'");
        target.toolbarGuest = Utils.castView(view, 2131363708, "field 'toolbarGuest'", TextView.class);
        toolbarGuestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The four badge containers are bound for the fragment to read and update. They are not
        // click targets, so taps on them trigger nothing from this binding.
        target.bflOrderNum = Utils.findRequiredViewAsType(source, 2131361972, "field 'bflOrderNum'", BadgeFrameLayout.class);
        target.bflWishNum = Utils.findRequiredViewAsType(source, 2131361975, "field 'bflWishNum'", BadgeFrameLayout.class);
        target.bflCouponsNum = Utils.findRequiredViewAsType(source, 2131361971, "field 'bflCouponsNum'", BadgeFrameLayout.class);
        target.bflPointNum = Utils.findRequiredViewAsType(source, 2131361973, "field 'bflPointNum'", BadgeFrameLayout.class);
        target.flAccountTop = Utils.findRequiredViewAsType(source, 2131362444, "field 'flAccountTop'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, 2131363616, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, 2131364461, "field 'viewPager'", ViewPager.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, 2131362541, "field 'headerLayout'", AccountHeaderLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, 2131362208, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.clNotificationTips = Utils.findRequiredView(source, 2131362159, "field 'clNotificationTips'");
        view = Utils.findRequiredView(source, 2131362945, "field 'llHeadView' and method 'onViewClicked'");
        target.llHeadView = view;
        headLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, 2131362467, "field 'flStationLetter' and method 'onViewClicked'");
        target.flStationLetter = Utils.castView(view, 2131362467, "field 'flStationLetter'", FrameLayout.class);
        stationLetterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.ivStationLetter = Utils.findRequiredViewAsType(source, 2131362875, "field 'ivStationLetter'", ImageView.class);
        // From here on, the clickable views have no fragment field. Only the binding field holds
        // each one, and that reference serves solely to detach its listener in unbind.
        view = Utils.findRequiredView(source, 2131363098, "method 'onViewClicked'");
        view7f0a051a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, 2131362984, "method 'onViewClicked'");
        view7f0a04a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, 2131363051, "method 'onViewClicked'");
        view7f0a04eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, 2131362949, "method 'onViewClicked'");
        view7f0a0485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, 2131362987, "method 'onViewClicked'");
        view7f0a04ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, 2131364267, "method 'onViewClicked'");
        view7f0a09ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, 2131364330, "method 'onViewClicked'");
        view7f0a09ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, 2131362731, "method 'onViewClicked'");
        view7f0a03ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Releases the fragment's view references and detaches all eighteen listeners. Call it once,
     * when the fragment's view goes away. A second call finds target null and throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copying the fragment into a local lets this.target be cleared immediately, while the
        // nulling below still works on the captured instance.
        AccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the dropped view hierarchy be garbage-collected while the
        // fragment object itself stays alive.
        target.swipeRefreshLayout = null;
        target.flAccountToolbar = null;
        target.rlNoLoginLayout = null;
        target.llLoginGuide = null;
        target.ivHeadView = null;
        target.tvName = null;
        target.tvGuestUser = null;
        target.tvEditProfile = null;
        target.flJalrirexStyle = null;
        target.tvJalrirexStyle = null;
        target.ivJalrirexStyleArrow = null;
        target.rlAccountLayout = null;
        target.tvUserOrder = null;
        target.tvAccountCoupons = null;
        target.tvAccountMyYPoints = null;
        target.viewOrders = null;
        target.unPayOrderView = null;
        target.rvBanners = null;
        target.tvOrdersNum = null;
        target.tvWishNum = null;
        target.tvCouponsNum = null;
        target.tvPointsNum = null;
        target.toolbarHeadView = null;
        target.toolbarName = null;
        target.toolbarGuest = null;
        target.bflOrderNum = null;
        target.bflWishNum = null;
        target.bflCouponsNum = null;
        target.bflPointNum = null;
        target.flAccountTop = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.headerLayout = null;
        target.coordinatorLayout = null;
        target.clNotificationTips = null;
        target.llHeadView = null;
        target.flStationLetter = null;
        target.ivStationLetter = null;

        // Listeners are removed through the binding's own references because the fragment fields
        // above are already null. Clearing each listener also breaks its captured reference to the
        // fragment, and nulling the binding field afterwards leaves the binding holding no views.
        loginGuideView.setOnClickListener(null);
        loginGuideView = null;
        headView.setOnClickListener(null);
        headView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        guestUserView.setOnClickListener(null);
        guestUserView = null;
        editProfileView.setOnClickListener(null);
        editProfileView = null;
        styleView.setOnClickListener(null);
        styleView = null;
        ordersView.setOnClickListener(null);
        ordersView = null;
        toolbarGuestView.setOnClickListener(null);
        toolbarGuestView = null;
        headLayoutView.setOnClickListener(null);
        headLayoutView = null;
        stationLetterView.setOnClickListener(null);
        stationLetterView = null;
        view7f0a051a.setOnClickListener(null);
        view7f0a051a = null;
        view7f0a04a8.setOnClickListener(null);
        view7f0a04a8 = null;
        view7f0a04eb.setOnClickListener(null);
        view7f0a04eb = null;
        view7f0a0485.setOnClickListener(null);
        view7f0a0485 = null;
        view7f0a04ab.setOnClickListener(null);
        view7f0a04ab = null;
        view7f0a09ab.setOnClickListener(null);
        view7f0a09ab = null;
        view7f0a09ea.setOnClickListener(null);
        view7f0a09ea = null;
        view7f0a03ab.setOnClickListener(null);
        view7f0a03ab = null;
    }
}
