/*
 * Hosts a two-page ViewPager (wish list, then community) and adds a matching two-tab strip to the
 * host activity's toolbar, keeping tabs and pages in sync in both directions. onAttach captures
 * the ToolbarHost. onViewCreated builds the pages and the tab strip. onDestroyView takes the strip
 * back out, because the toolbar belongs to the activity and outlives this view. A badge over the
 * community tab follows two persistent preferences and is refreshed whenever an EventMessage of
 * type 84 arrives; selecting the community tab posts that event itself. The options menu adds a
 * cart entry.
 */
package com.jalrirex.framework.module.account.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.module.cart.fragement.WishListFragment;
import com.jalrirex.framework.module.community.fragment.CommunityWishHomeFragment;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.remote.model.CartManager;
import com.jalrirex.view.ToolbarMenuActionProvider;
import com.jalrirex.framework.event.EventMessage;
import com.jalrirex.util.ClickListener;
import com.jalrirex.util.GoodsTracker;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.ToolbarHost;
import com.jalrirex.view.widget.badge.BadgeView;

import com.jalrirex.adapter.FragmentTabAdapter;

import java.util.ArrayList;

import androidx.core.view.MenuItemCompat;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class NewWishHomeFragment extends ZFBaseFragment implements View.OnClickListener {
    public Unbinder unbinder;

    public ToolbarHost host;
    public FragmentTabAdapter pagerAdapter;

    /**
     * Both lists are cleared and refilled in onViewCreated, so recreating the view does not append
     * duplicate pages or titles.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();

    @BindView(R.id.wish_view_pager)
    public ViewPager wishViewPager;

    public Toolbar toolbar;
    public LinearLayout tabContainer;
    public CheckedTextView tabWishList;
    public CheckedTextView tabCommunity;
    public FrameLayout badgeContainer;
    public BadgeView badgeView;
    /**
     * Order matches pager positions: index 0 pairs with page 0 (wish list) and index 1 with page 1
     * (community), and onPageSelected relies on this pairing.
     */
    public int[] tabIds = {R.id.tab_wish_list,R.id.tab_community};
    /**
     * Starts at 0, so until the first selectTab call no tab id counts as selected and that first
     * call is not skipped.
     */
    public int selectedTabId;

    public ToolbarMenuActionProvider cartMenuProvider;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wish_home;
    }

    public boolean useLazyLoad() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // host stays null unless the context implements ToolbarHost; refreshData checks for that
        // before touching the toolbar.
        this.context = context;
        if (context instanceof ToolbarHost) {
            host = (ToolbarHost) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which is where the cart item is added.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        refreshData();

        titles.clear();
        fragments.clear();
        titles.add(getString(R.string.string_146));
        titles.add(getString(R.string.string_536));

        WishListFragment wishListFragment = new WishListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("NEED_MENU", false);
        bundle.putBoolean("SHOW_NUM", true);
        wishListFragment.setArguments(bundle);
        fragments.add(wishListFragment);

        CommunityWishHomeFragment communityWishHomeFragment = new CommunityWishHomeFragment();
        fragments.add(communityWishHomeFragment);

        // The child fragment manager ties the two page fragments to this fragment's lifecycle
        // rather than the activity's.
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        wishViewPager.setAdapter(pagerAdapter);

        toolbar = host.getToolbar();

        // Inflated against the toolbar for its layout params but not attached (false); it is added
        // only when the toolbar exists and is removed again in onDestroyView.
        tabContainer = (LinearLayout) getLayoutInflater().inflate(R.layout.module_view_toolbar_wish, toolbar, false);
        tabWishList = tabContainer.findViewById(R.id.tab_wish_list);
        tabCommunity = tabContainer.findViewById(R.id.tab_community);
        badgeContainer = tabContainer.findViewById(R.id.layout_badge);
        if (toolbar != null) {
            toolbar.addView(tabContainer);
        }

        // Must come after badgeContainer is looked up, since the first showBadge call posts work
        // onto it.
        updateBadge();

        tabWishList.setOnClickListener(this);
        tabCommunity.setOnClickListener(this);

        wishViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // tabContainer is null after onDestroyView; positions other than 0 and 1 match no
                // case and change nothing.
                if (null != tabContainer) {
                    switch (position) {
                        case 0:
                            selectTab(tabIds[0]);
                            break;
                        case 1:
                            selectTab(tabIds[1]);
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void refreshData() {
        if (host!=null&&!isHidden()) {
            host.setToolbarTitle("");
            host.refreshToolbar();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (toolbar != null && tabContainer != null) {
            toolbar.removeView(tabContainer);
        }
        // Clearing these stops selectTab and onPageSelected from touching views, and makes the
        // next showBadge call build a fresh badge.
        tabContainer = null;
        badgeView = null;
        // Clears wishViewPager through the binding created in onViewCreated.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_fragment_bag, menu);

        MenuItem cartMenuItem = menu.findItem(R.id.menu_bag);
        // The action provider may be absent, so the listener is set only when one is found; its
        // click opens the cart and records a tap tagged "mycollection_page".
        cartMenuProvider = (ToolbarMenuActionProvider) MenuItemCompat.getActionProvider(cartMenuItem);
        if (cartMenuProvider != null) {
            cartMenuProvider.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View view) {
                    cartMenuProvider.startCartActivity(context);
                    GoodsTracker.trackCartClick("mycollection_page");
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_bag) {
            // Opens the cart with an animation from the item's action view; the result still comes
            // from the superclass.
            CartManager.openCartWithAnim(context, item.getActionView(), false);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        selectTab(v.getId());
    }

    /**
     * Trace: tapping the community tab passes tab_community. The checks are updated and the pager
     * moves to page 1. onPageSelected(1) then calls selectTab(tab_community) again, which returns
     * at the first check, so the two listeners never loop.
     */
    public void selectTab(@IdRes int id) {
        if (selectedTabId == id) {
            return;
        }
        // Recorded before the null check, so the id changes even when tabContainer is null and
        // nothing else happens.
        selectedTabId = id;
        if (tabContainer != null) {
            // Every id in tabIds is looked up, and only the one equal to selectedTabId ends up
            // checked.
            for (int i : tabIds) {
                CheckedTextView tab = tabContainer.findViewById(i);
                tab.setChecked(i == selectedTabId);
            }
        } else {
            return;
        }
        switch (selectedTabId) {
            case R.id.tab_wish_list:
                if (wishViewPager != null) {
                    wishViewPager.setCurrentItem(0);
                }
                break;
            case R.id.tab_community:
                if (wishViewPager != null) {
                    wishViewPager.setCurrentItem(1);
                    // Mark the collected community posts as seen and refresh the badge
                    AppPreferenceManager.getForeverPreferenceManager().putBoolean("is_view_community_post_collect", true);
                    // Type 84 reaches onReceiveMessage below, where updateBadge now reads the
                    // viewed flag as true and hides the badge.
                    postEvent(new EventMessage(84));
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(@NonNull EventMessage event) {
        // Only type 84 is handled; other event types are ignored.
        switch (event.type) {
            case 84:
                updateBadge();
                break;
        }
    }

    public final void updateBadge() {
        boolean isViewed = AppPreferenceManager.getForeverPreferenceManager().getBoolean("is_view_community_post_collect", false);
        boolean isCollected = AppPreferenceManager.getForeverPreferenceManager().getBoolean("is_community_post_collected", false);
        // Shown only when a post is collected and the community tab has not been viewed. For
        // example, collected true and viewed false shows it; once the tab is opened, viewed is
        // true and it hides, and nothing in this class sets the flag back to false.
        if (!isViewed && isCollected) {
            showBadge(true);
        } else {
            showBadge(false);
        }
    }

    public final void showBadge(boolean isShow) {
        // The first call creates the badge and defers attaching it; later calls only toggle
        // visibility on the existing view.
        if (badgeView == null) {
            badgeView = new BadgeView(getContext());
            // The badge size depends on the tab width, so wait for layout
            badgeContainer.post(() -> addBadgeView(isShow));
        } else {
            if (isShow) {
                badgeView.show();
            } else {
                badgeView.hide();
            }
        }
    }

    private void addBadgeView(boolean isShow){
        int margin = ResourceUtils.getDimensionPixelSize(R.dimen.dp_2);
        // Width is the community tab's measured width plus the dp_2 margin, and height fills the
        // container; for example, a 120px tab with dp_2 at 6px gives a 126px-wide badge with a 6px
        // top margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(tabCommunity.getWidth()+margin,FrameLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = margin;
        badgeContainer.addView(badgeView,params);
        if (isShow) {
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }
}
