/*
 * Screen that shows the cart total and the free-shipping gap, and builds one tab per price range,
 * each hosting an AddItemProductsFragment. onViewCreated starts loadBtsParams, which fetches
 * parameters under the "ancoudancate" key. Whether that fetch succeeds or fails, loadCartData then
 * requests the cart shipping data, and showCartShipping renders the result. A CartShippingEvent
 * also feeds showCartShipping. Text is refreshed on every call, but tabs are built only once, on
 * the first result that has price sections. In RTL layouts the tab order is reversed and the
 * selected index is mirrored to match.
 */
package com.jalrirex.framework.module.cart.fragement;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.bean.response.BtsResponse;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.module.cart.bean.CartShippingBean;
import com.jalrirex.framework.remote.config.BtsParamsToJalrirexPHP;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.model.BtsManager;
import com.jalrirex.framework.remote.model.CurrencyManager;

import com.jalrirex.util.LayoutDirectionUtils;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.framework.event.CartShippingEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddItemFragment extends ZFBaseFragment {

    public AppCompatTextView totalAmountText;
    public TextView freeShippingText;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Stays null until the first non-empty section list arrives. It then acts as the guard that
     * stops tabs from being built twice.
     */
    public List<CartShippingBean.PriceSction> priceSections;
    public ItemPagerAdapter pagerAdapter;
    /**
     * Only appended to, never cleared. The priceSections guard means it is filled once.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Holds at most one entry, replaced on each non-null result. The same list instance is passed
     * to every tab.
     */
    public ArrayList<BtsParamsToJalrirexPHP> btsParams = new ArrayList<>(1);

    @Override
    public int getLayoutId() {
        return 2131558659;
    }

    public boolean enableStatusView() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        totalAmountText = (AppCompatTextView) findViewById(R.id.cart_total_amount);
        freeShippingText = (TextView) findViewById(R.id.cart_free_shipping_text);
        // Retry re-runs the whole chain: the parameter fetch, then the cart load.
        findViewById(R.id.btn_bts_retry).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            loadBtsParams();
        });
        loadBtsParams();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 接收购物车运费数据事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(@NonNull CartShippingEvent event) {
        if (event.bean != null) {
            showCartShipping(event.bean);
        }
    }

    public final void loadBtsParams() {
        // Loading stays visible until showCartShipping shows content or showLoadError shows the
        // error state.
        statusView.showLoading();
        BtsManager.getInstance().loadBtsResult(this, "ancoudancate", new RequestObserver<BtsResponse.BtsResultData>() {

            @Override
            public void onSuccess(BtsResponse.BtsResultData data) {
                // A null result keeps whatever parameters were already stored.
                if (data != null) {
                    btsParams.clear();
                    btsParams.add(new BtsParamsToJalrirexPHP(data.getPlancode(), data.getPolicy()));
                }
                // Both branches continue to the cart load, so a failed parameter fetch never
                // blocks the page. Only a failed cart load shows the error state.
                reloadCartData(AddItemFragment.this);
            }

            @Override
            public void onError(@NonNull Throwable t) {
                super.onError(t);
                reloadCartData(AddItemFragment.this);
            }
        });
    }

    public static void reloadCartData(AddItemFragment fragment) {
        fragment.loadCartData();
    }

    /**
     * Builds the request body for the first page: cat_id 0, page 1, page_size 20. bts_test holds
     * the stored parameters first, then those produced from the "newrcouponand" code.
     */
    public final void loadCartData() {
        RequestParam titleParam = new RequestParam();
        ArrayList<Object> btsTest = new ArrayList<>();
        if (SizeTipUtils.isNotEmpty(this.btsParams)) {
            btsTest.addAll(this.btsParams);
        }
        titleParam.put("cat_id", "0");
        titleParam.put("page", "1");
        titleParam.put("page_size", "20");
        btsTest.addAll(BtsManager.getInstance().toParamsListFromCodes("newrcouponand"));
        titleParam.put("bts_test", btsTest);
        ApiClient.getService().loadCartShipping(titleParam.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new RequestObserver<ApiResponse<CartShippingBean>>() {

                    @Override
                    public void onSuccess(ApiResponse<CartShippingBean> data) {
                        // A response that is not successful, or one with a null result, is treated
                        // the same as a network error.
                        if (data.isSuccess() && data.result != null) {
                            showCartShipping(data.result);
                        } else {
                            showLoadError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showLoadError();
                    }

                });
    }

    /**
     * 显示购物车相关信息
     */
    public void showCartShipping(@NonNull CartShippingBean cartShippingResult) {
        String totalAmount = CurrencyManager.getInstance().formatDefault(cartShippingResult.getCartTotalAmount(), -1);
        this.totalAmountText.setText(Html.fromHtml(getResources().getString(R.string.add_item_cart_total_10a, totalAmount)));
        // Only a positive amount shows the gap text. For example, 15 shows the gap message with 15
        // formatted, while 0 or a negative value shows the free-shipping message.
        if (cartShippingResult.getCartShippingFreeAmount()> 0) {
            String shippingAmount = CurrencyManager.getInstance().formatDefault(cartShippingResult.getCartShippingFreeAmount(), -1);
            this.freeShippingText.setText(Html.fromHtml(getResources().getString(R.string.add_item_free_shipping_gap_10a, shippingAmount)));
        } else {
            this.freeShippingText.setText(getActivity().getResources().getString(R.string.add_item_free_shipping_10a));
        }
        if (this.statusView != null) this.statusView.showContent();
        // Because priceSections is set below, any later event or reload skips this block, even if
        // the sections differ. Only the amount texts change.
        if (this.priceSections == null && (cartShippingResult.getPriceSection() != null && cartShippingResult.getPriceSection().size() > 0)) {
            this.tabLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.tabLayout, View.VISIBLE);
            this.priceSections = cartShippingResult.getPriceSection();
            this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            // Up to three tabs share the width evenly. Four or more scroll, for example when there
            // are five price ranges.
            this.tabLayout.setTabMode(this.priceSections.size() <= 3 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
            int length = this.priceSections.size();
            int defaultIndex = -1;
            for (int i = 0; i < length; i++) {
                CartShippingBean.PriceSction priceSction = this.priceSections.get(i);
                String basicPrice = CurrencyManager.getInstance().formatDefault(priceSction.getStartPrice(), 1) + "-" + CurrencyManager.getInstance().formatDefault(priceSction.getEndPrice(), 1);
                String id = priceSction.getId();
                if (priceSction.getChecked() == 1) {
                    // The index is mirrored because the fragment list is reversed for RTL. For
                    // example, with 4 sections and i=1 checked, RTL gives 4-1-1=2, the position of
                    // that section after reversal.
                    defaultIndex = LayoutDirectionUtils.isRtl() ? length - 1 - i : i;
                }
                ZFBaseFragment fragment = new AddItemProductsFragment();
                Bundle args = new Bundle();
                args.putString("CHANNEL_ID", id);
                args.putString("CHANNEL_TITLE", basicPrice);
                // The end price is cut to its integer part through BigDecimal. For example, 49.99
                // gives "49".
                args.putString("END_PRICE_FLAG", String.valueOf(new BigDecimal(String.valueOf(priceSction.getEndPrice())).intValue()));
                args.putBoolean("DEFAULT_SELECT", priceSction.getChecked() == 1);
                // An empty list is passed as null rather than as an empty list.
                if (this.btsParams.size() > 0) {
                    args.putParcelableArrayList("bts_params_to_php", btsParams);
                } else {
                    args.putParcelableArrayList("bts_params_to_php", null);
                }
                fragment.setArguments(args);
                this.fragments.add(fragment);
            }
            if (LayoutDirectionUtils.isRtl()) {
                // Reversal puts the first price range on the right-hand end of the tab strip.
                Collections.reverse(this.fragments);
            }
            this.pagerAdapter = new ItemPagerAdapter(getChildFragmentManager(), this.fragments);
            this.viewPager.setAdapter(this.pagerAdapter);
            this.tabLayout.setupWithViewPager(this.viewPager);
            // A limit equal to the tab count keeps every page alive, so switching tabs does not
            // rebuild any of them.
            this.viewPager.setOffscreenPageLimit(length);
            // With no checked section, RTL starts on the last page, which holds the first range.
            // In LTR the index stays -1, and ViewPager clamps that to page 0.
            if (defaultIndex == -1 && LayoutDirectionUtils.isRtl()) {
                defaultIndex = length - 1;
            }
            this.viewPager.setCurrentItem(defaultIndex);
        }
    }

    /**
     * 加载失败
     */
    public void showLoadError() {
        if (this.statusView != null) this.statusView.showError();
    }

    /**
     * Serves the prebuilt fragments in list order and takes each tab's title from the
     * CHANNEL_TITLE argument.
     */
    public class ItemPagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<Fragment> fragments;

        public ItemPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of throwing.
            return this.fragments == null ? 0 : this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (getItem(position) != null && getItem(position).getArguments() != null) ? getItem(position).getArguments().getString("CHANNEL_TITLE") : "";
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every page count as changed, so a data-set change rebuilds all
            // pages.
            return POSITION_NONE;
        }
    }
}
