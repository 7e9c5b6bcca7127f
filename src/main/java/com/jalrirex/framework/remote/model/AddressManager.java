/*
 * Gathers address-screen helpers behind one lazily created shared instance. It fires the address
 * API calls (place details, country and region lists, save, edit, delete, set default, order
 * address), compares form fields with stored address or login values, and opens help, order-detail
 * and error screens. Each request runs on the io scheduler and delivers to the caller's
 * ApiSubscriber on the main thread. The order-address check and its dialog form a loop through the
 * one registered listener: checkOrderAddress reports loading and results to it, and on failure
 * shows a dialog whose OK button calls checkOrderAddress again. Both do nothing until
 * setOnAddressManagerListener has supplied a listener.
 */
package com.jalrirex.framework.remote.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

import app.deeplink.DeepLinkLauncher;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.textfield.TextInputLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.MainApplication;
import com.jalrirex.R;
import com.jalrirex.framework.bean.AddressListBean;
import com.jalrirex.framework.bean.address.OmsOrderAddressBean;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.order.activity.OrderDetailActivity;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.config.UrlConstants;
import com.jalrirex.framework.widget.ClearAppCompatEditText;

import com.jalrirex.framework.base.IntentKeys;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiSubscriber;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.util.StringUtils;
import com.jalrirex.util.RxLifecycleUtils;
import com.jalrirex.util.LogUtil;
import com.jalrirex.util.KeyboardUtils;
import com.jalrirex.util.ResUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONArray;

public class AddressManager {

    private static AddressManager instance;
    /**
     * Holds only the latest listener, and the instance is shared, so registering from one screen
     * replaces the previous one. While it is null, checkOrderAddress and showAddressDialog return
     * without acting.
     */
    private AddressManagerListener onAddressManagerListener;

    public static AddressManager getInstance() {
        if (instance == null) {
            instance = new AddressManager();
        }

        return instance;
    }

    public void openHelpPage(Context context, String title) {
        // The default is the FAQ title with the secondary help URL. Only a title equal to the
        // policy11 string switches to that title and the primary URL. Either URL gets the
        // application's suffix appended, and BrowserActivity receives both through the "url" and
        // "title" extras.
        String helpTitle = ResUtils.getString(R.string.faq);
        String helpPath = UrlConstants.HelpUrls.secondary + MainApplication.getInstance().getUrlSuffix();

        String shippingTitle = ResUtils.getString(R.string.policy11);
        if (shippingTitle.equals(title)) {
            helpTitle = shippingTitle;
            helpPath = UrlConstants.HelpUrls.primary + MainApplication.getInstance().getUrlSuffix();
        }

        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", helpPath);
        intent.putExtra("title", helpTitle);
        context.startActivity(intent);
    }

    /**
     * Linear search for the first position whose element equals target. It returns -1 for a null
     * or empty list or when nothing matches. A null target throws inside the loop on a non-empty
     * list, and the catch turns that into -1 too. Example: ["US","CA","CA"] with "CA" gives 1.
     */
    public int indexOf(List<String> data, String target) {
        try {
            int size = data == null ? 0 : data.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    if (target.equals(data.get(i))) {
                        return i;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    public final String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public void requestPlaceInfo(String placeId, String countryCode, ApiSubscriber subscriber) {
        // An empty placeId returns before any request is made, so the subscriber is never called
        // in that case.
        if (StringUtils.isEmpty(placeId)) {
            return;
        }

        RequestParam param = new RequestParam();
        param.put("place_id", placeId);
        // A missing country code is sent as an empty string rather than left out of the body.
        param.put("country_code", StringUtils.isNotEmpty(countryCode) ? countryCode : "");

        ApiClient.addressApi()
                .getPlaceDetail(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Estimates the list height as one row dimension per adapter item and caps it at
     * maxListHeight, where 0 means the dimen_120_dp default. Example: if rows resolve to 60 px and
     * the cap to 240 px, 3 items give 180 and 5 items give 300, capped to 240.
     */
    public int getMaxListHeight(Context context, BaseQuickAdapter adapter, int maxListHeight) {
        int countryListViewMinHeight = context.getResources()
                .getDimensionPixelOffset(R.dimen.dimen_30_dp);
        int contentHeight = countryListViewMinHeight * adapter.getItemCount();
        if (maxListHeight == 0) {
            maxListHeight = context.getResources()
                    .getDimensionPixelOffset(R.dimen.dimen_120_dp);
        }
        return contentHeight > maxListHeight ? maxListHeight : contentHeight;
    }

    public void hideKeyboard(Activity activity) {
        if (activity != null) {
            // Targets whichever view currently has focus in the activity; a null activity is
            // ignored.
            KeyboardUtils.hideSoftInput(activity.getCurrentFocus());
        }
    }

    /**
     * Tells whether a form field differs from its stored value, and hidden (GONE) fields never
     * count. A null or empty stored value is treated as "", and the input is trimmed. When editing
     * an existing address the two are compared; with a null address (new entry) any non-empty
     * input counts. Example: stored null and input "  " give "" against "", so unchanged.
     */
    public boolean hasFieldChanged(AppCompatEditText editText,
                                   AddressListBean.AddressBean address, String fieldValueInDb) {
        if (editText.getVisibility() == View.GONE) {
            return false;
        }

        fieldValueInDb = StringUtils.isEmpty(fieldValueInDb) ? "" : fieldValueInDb;
        String inputFieldValue = getTrimmedText(editText);
        if (address != null) {
            return !inputFieldValue.equals(fieldValueInDb);
        } else {
            return StringUtils.isNotEmpty(inputFieldValue);
        }
    }

    /**
     * Picks the reference email in order: the address's own email if it is non-empty. Next, when
     * the login has no email, any non-empty input counts as a change. Otherwise the input is
     * compared with the logged-in user's email. A GONE layout always reports no change.
     */
    public boolean isUserEmailChanged(TextInputLayout layout, ClearAppCompatEditText editText,
                                      AddressListBean.AddressBean address) {
        if (layout.getVisibility() == View.GONE) {
            return false;
        }

        if (address != null && StringUtils.isNotEmpty(address.getEmail())) {
            return !getTrimmedText(editText).equals(address.getEmail());
        } else if (LoginManager.getInstance().isEmailEmpty()) {
            return StringUtils.isNotEmpty(getTrimmedText(editText));
        } else {
            return !LoginManager.getInstance().getUserEmail().equals(getTrimmedText(editText));
        }
    }

    public void clearLoginCache(boolean isNewUser) {
        // Only refreshes the cart, and only for a logged-in user flagged as new; in every other
        // case it does nothing.
        if (LoginManager.getInstance().isLogin() && isNewUser) {
            CartManager.getInstance().refreshCart();
        }
    }

    public void requestCountryList(ApiSubscriber subscriber) {
        // The country list is requested with an empty parameter body.
        RequestParam param = new RequestParam();
        ApiClient.addressApi()
                .getCountryList(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Requires both a logged-in user and a registered listener, otherwise it returns silently. It
     * refreshes the cart and signals loading before the request. Unlike the other requests here,
     * the call is bound through RxLifecycleUtils to mActivity's lifecycle.
     */
    public void checkOrderAddress(final FragmentActivity mActivity, final String orderSn, final int orderStatus) {
        if (LoginManager.getInstance().isLogin()) {
            if (onAddressManagerListener != null) {
                CartManager.getInstance().refreshCart();
                onAddressManagerListener.onOrderAddressLoading();

                RequestParam param = new RequestParam();
                param.put("order_sn", orderSn);
                ApiClient.addressApi()
                        .getOrderAddress(param.createRequestBody())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(RxLifecycleUtils.bindLifecycle(mActivity))
                        .subscribe(new ApiSubscriber<ApiResponse<OmsOrderAddressBean>>(mActivity, true) {
                            @Override
                            public void onSuccess(ApiResponse<OmsOrderAddressBean> response) {
                                // There are three outcomes. A usable address (status 1 and a
                                // non-empty country) goes to the listener. Data that is present
                                // but unusable shows dialog type 1 (update prompt). No data or an
                                // unsuccessful response shows type 0, whose OK button retries this
                                // check.
                                if (response.isSuccess() && response.result != null && response.result.data != null) {
                                    OmsOrderAddressBean.OmsAddressInfo addressInfo = response.result.data;
                                    if (addressInfo.status == 1 && StringUtils.isNotEmpty(addressInfo.country)) {
                                        onAddressManagerListener.onOrderAddressLoaded(addressInfo);
                                        return;
                                    }

                                    showAddressDialog(mActivity, 1, orderSn, orderStatus);
                                    return;
                                }

                                showAddressDialog(mActivity, 0, orderSn, orderStatus);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                super.onError(e);
                                // A request error also falls back to the type 0 retry dialog,
                                // after the base subscriber's own error handling has run.
                                showAddressDialog(mActivity, 0, orderSn, orderStatus);
                            }
                        });
            }
        }
    }


    /**
     * The caller builds the parameters. This call and the set-default, delete and edit calls below
     * differ only in the API method they invoke.
     */
    public void saveAddress(RequestParam param, ApiSubscriber subscriber) {
        ApiClient.addressApi()
                .saveAddress(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void setDefaultAddress(RequestParam param, ApiSubscriber subscriber) {
        ApiClient.addressApi()
                .setDefaultAddressRx(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void deleteAddress(RequestParam param, ApiSubscriber subscriber) {
        ApiClient.addressApi()
                .deleteAddressRx(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void requestRegionList(String countryCode, String province, String provinceId, String city, ApiSubscriber subscriber) {
        RequestParam param = new RequestParam();
        // Only provinceId is normalised to an empty string; the country code, province and city
        // are put as passed.
        param.put("region_code", countryCode);
        param.put("province", province);
        param.put("provinc_id", StringUtils.isNotEmpty(provinceId) ? provinceId : "");
        param.put("city", city);

        ApiClient.addressApi()
                .getRegionList(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void editAddress(RequestParam param, ApiSubscriber subscriber) {
        ApiClient.addressApi()
                .editAddressRx(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void setOnAddressManagerListener(AddressManagerListener l) {
        onAddressManagerListener = l;
    }

    public void showAddressDialog(final FragmentActivity activity, int showType, String orderSn, int type) {
        // Builds a non-cancelable dialog, so back presses and outside taps cannot dismiss it; only
        // its buttons close it. showType 1 asks to update the address, with the message chosen by
        // type being 0 or not. Type 2 shows a titled sign-in prompt. Any other value shows the
        // package-missing message with OK.
        if (onAddressManagerListener == null)
            return;

        String descText = ResUtils.getString(R.string.package_missing);
        String confirmText = ResUtils.getString(R.string.ok);
        String title = null;

        if (showType == 1) {
            descText = ResUtils.getString(type == 0 ? R.string.address_error_msg1 : R.string.address_error_msg2);
            confirmText = ResUtils.getString(R.string.update_now);
        } else if (showType == 2) {
            title = ResUtils.getString(R.string.purchase_abandoned);
            descText = ResUtils.getString(R.string.please_login_to_continue);
            confirmText = ResUtils.getString(R.string.sign_in);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(descText)
                .setPositiveButton(confirmText, (dialog, which) -> onAddressDialogClick(showType, activity, orderSn, type, dialog, which));
        // Type 2 gets no Cancel button; for the other types Cancel finishes the activity.
        if (showType != 2) {
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                VdsAgent.lambdaOnDialogClick(dialog, which);
                activity.finish();
            });
        }
        Dialog dialog = builder.create();
        // The VdsAgent calls here and in the click handlers report each dialog show and click to
        // that SDK.
        if (!dialog.isShowing()) {
            dialog.show();
            VdsAgent.showDialog(dialog);
        }
    }

    /**
     * Positive-button handler. Type 1 opens the fixed deep link through DeepLinkLauncher and
     * closes the screen, and type 2 only closes it. Any other type reruns checkOrderAddress with
     * the same order number and status, which makes the dialog a retry.
     */
    private void onAddressDialogClick(int showType, FragmentActivity mActivity, String orderSn, int type, DialogInterface dialog, int which) {
        VdsAgent.lambdaOnDialogClick(dialog, which);
        if (showType == 1) {
            DeepLinkLauncher.openUrl(mActivity, "shopapp://action?actiontype=21&source=deepLink");
            mActivity.finish();
        } else if (showType == 2) {
            mActivity.finish();
        } else {
            checkOrderAddress(mActivity, orderSn, type);
        }
    }

    /**
     * Reads the "addressFilter" JSON array from the forever store, defaulting to "[]". It returns
     * true when any element, read as a string, equals countryCode. A malformed stored value or a
     * null countryCode yields false, and the log lines only record which branch was taken.
     */
    public boolean isIdentityVerificationRequired(String countryCode) {
        boolean needVerify = false;
        try {
            String addressFilter = AppPreferenceManager.getForeverPreferenceManager().getWithDefault("addressFilter", "[]");
            JSONArray jsonArray = new JSONArray(addressFilter);
            for (int i = 0; i < jsonArray.length(); i++) {
                String regionCode = jsonArray.optString(i);
                if (regionCode.equals(countryCode)) {
                    needVerify = true;
                    break;
                }
            }
            if (needVerify) {
                LogUtil.debug("该国家需要身份证验证");
            } else {
                LogUtil.debug("该国家不需要身份证验证");
            }
            return needVerify;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return needVerify;
    }

    /**
     * 跳转订单详情界面
     */
    public void openOrderDetail(Context context, String orderId, String orderSn) {
        Intent intend = new Intent(context, OrderDetailActivity.class);
        intend.putExtra("orderId", orderId);
        intend.putExtra(IntentKeys.ORDER_SN, orderSn);
        // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing OrderDetailActivity in the
        // task rather than piling another on top. setFlags replaces any flags already on the
        // intent.
        intend.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intend);
    }
}
