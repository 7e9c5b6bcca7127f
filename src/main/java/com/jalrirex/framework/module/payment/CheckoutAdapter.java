/*
 * Binds each row of a checkout screen in a multi-type RecyclerView adapter: delivery address, PCC
 * tax number input, payment methods, shipping options with insurance, coupon and points, goods
 * thumbnails, price breakdown, wallet deduction and the terms footer. Every row's data comes in
 * CheckoutItem.data and convert casts it according to the view type. Public fields hold the user's
 * choices (payment, shipping, insurance, points flags, PCC text) and the computed PriceDetail, and
 * several rows read them. Click handlers flip those fields, rebind the row with notifyItemChanged
 * and report to CheckoutCallback. Payment changes should go through selectPayment so codCurrency
 * and exchange stay matched to whether cash on delivery is chosen.
 */
package com.jalrirex.framework.module.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;


import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fz.common.view.utils.TextViewUtils;
import com.fz.common.view.utils.ViewSpacingUtils;
import com.fz.compoundtext.CompoundDrawableHelper;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrirex.R;
import com.jalrirex.bean.stystem.ExchangeBean;
import com.jalrirex.constant.AppConfigs;
import com.jalrirex.constant.H5Urls;
import com.jalrirex.framework.bean.AddressListBean;
import com.jalrirex.framework.bean.cart.CartCoupon;
import com.jalrirex.framework.bean.cart.CartGoodsBean;
import com.jalrirex.framework.bean.cart.CheckoutInfoBean;
import com.jalrirex.framework.bean.cart.RateDataBean;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.order.activity.ShowCheckoutProductsActivity;
import com.jalrirex.framework.module.payment.shipping.ShippingListAdapter;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RatioImageView;
import com.jalrirex.framework.widget.UrlTextView;
import com.jalrirex.view.widget.ClickDrawableTextView;

import com.jalrirex.util.FeatureChecker;
import com.jalrirex.util.MathUtils;

import com.jalrirex.framework.remote.model.PreferenceStore;
import com.jalrirex.util.CurrencyFormatter;
import com.jalrirex.framework.remote.model.UserManager;

import com.jalrirex.util.CollectionUtils;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;



import com.jalrirex.view.widget.CenterImageSpan;

import com.jalrirex.framework.bean.cart.SuitChildGoods;



import com.jalrirex.util.Logger;

import com.jalrirex.util.DimenUtils;
import com.jalrirex.util.FontUtils;
import com.jalrirex.util.StringUtils;

/**
 * Rows are told apart by the integer view types registered in the constructor, and convert
 * switches on the same numbers. A new row kind therefore needs both an addItemType call and a
 * matching case, or its layout is inflated but never filled.
 */
public class CheckoutAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Currency code used while cash on delivery is selected. selectPayment fills it from the
     * callback for COD and clears it otherwise; the payment row uses it to format the COD fee and
     * the product list screen receives it as an extra.
     */
    public String codCurrency;
    public CheckoutCallback callback;
    /**
     * Mirrors the shipping insurance switch. The switch listener compares against it so that
     * rebinding does not fire onInsuranceChanged again, and the price row hides the insurance line
     * while it is false.
     */
    public boolean insuranceChecked;
    public CheckoutInfoBean checkoutInfo;
    /**
     * Totals read by the price row, the wallet rows, the COD availability check and the gift card
     * balance check. While it is null the price row binds nothing, a gift card balance counts as
     * not enough, and COD availability depends on cod_state alone.
     */
    public PriceDetail priceDetail;
    /**
     * Controls the shipping list. When false and there are three or more non-COD options, only the
     * first two are listed; the footer toggles it and rebinds the row.
     */
    public boolean showAllShipping;
    /**
     * Last trimmed text of the PCC field, written by the text watcher and put back into the field
     * each time the row is rebound, so typed input survives recycling.
     */
    public String pccNumber;
    public String couponCode;
    /**
     * Whether ordinary points are applied. The points switch flips it, and the coupon row forces
     * it back to false whenever the usable maximum is below 1.
     */
    public boolean usePoints;
    /**
     * Written on every bind of the coupon row from the chosen PointsInfo.use_point_max; the money
     * preview in that row is derived from it.
     */
    public int usePointMax;
    /**
     * Whether the goods-points option is on. It also decides which PointsInfo the coupon row
     * reads: pointsWithGoods only when this is true and the info has goods points, otherwise
     * point.
     */
    public boolean useGoodsPoints;
    /**
     * Currently chosen payment. It is set through selectPayment, or during a payment row bind when
     * nothing is selected yet and that row has default_select == 1.
     */
    public CheckoutInfoBean.PaymentListBean selectedPayment;
    /**
     * Chosen shipping option. While it is null the shipping row shows its empty state; otherwise
     * its id tells the nested adapter which option is checked.
     */
    public CheckoutInfoBean.ShippingListBean selectedShipping;
    public AddressListBean.AddressBean address;
    /**
     * Exchange for the COD currency. selectPayment keeps it non-null only while COD is selected,
     * and the shipping row treats a non-null value as the signal to list just the selected option.
     */
    public ExchangeBean exchange;
    /**
     * Handed to each ShippingListAdapter built in the shipping row, so clicks on a shipping option
     * reach the host.
     */
    public CheckoutFragmentListener shippingCallback;
    public OrderTip orderTip;
    public String currentText;

    /**
     * All three choice flags start false. The list is passed to the base adapter, and the view
     * types are registered afterwards so convert can dispatch on them.
     */
    public CheckoutAdapter(ArrayList list, CheckoutCallback callback) {
        super(list);
        this.insuranceChecked = false;
        this.usePoints = false;
        this.useGoodsPoints = false;
        this.callback = callback;

        // Each numeric view type maps to one layout; convert uses the same numbers, and the
        // payment row compares neighbours against 11 to pick its background.
        addItemType(10, R.layout.item_address);
        addItemType(41, R.layout.item_checkout_pcc_number);
        addItemType(11, R.layout.item_payment);
        addItemType(12, R.layout.item_shipping_layout);
        addItemType(13, R.layout.item_checkout_coupon);
        addItemType(15, R.layout.item_checkout_goods);
        addItemType(30, R.layout.item_checkout_price_info);
        addItemType(43, R.layout.item_checkout_discount);
        addItemType(40, R.layout.item_checkout_footer);
        addItemType(42, R.layout.item_payment_cod_hint);
    }

    /**
     * Returns true when the regex is empty, or when the input is non-empty and the whole input
     * matches. Example: with regex [0-9]{4}, "1234" gives true, "12345" and "" give false.
     */
    public static boolean matchesPattern(String input, String regexPattern) {
        try {
            // No pattern configured means any input, empty included, is accepted.
            if (!CollectionUtils.isNotEmpty(regexPattern)) return true;

            Pattern pattern = Pattern.compile(regexPattern);

            // matches() needs the entire string to fit the pattern, not just a part of it.
            if (CollectionUtils.isNotEmpty(input) && pattern.matcher(input).matches()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Shows the error text when the trimmed field text fails pccReg and hides it when it passes.
     * Missing views or missing text leave the current visibility as it is.
     */
    public static void updateErrorVisibility(AppCompatEditText editText, AppCompatTextView errorTextView, String pccReg) {
        if (editText == null || errorTextView == null || editText.getText() == null) {
            return;
        }

        String value = editText.getText().toString().trim();
        if (matchesPattern(value, pccReg)) {
            errorTextView.setVisibility(View.GONE);
            // Each visibility change is repeated to VdsAgent with the same value so the
            // instrumentation sees the same state as the view; keep these pairs together when
            // editing.
            VdsAgent.onSetViewVisibility(errorTextView, View.GONE);
        } else {
            errorTextView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(errorTextView, View.VISIBLE);
        }
    }

    @Override
    public final void convert(@NonNull final BaseViewHolder holder, Object data) {
        CheckoutItem item = (CheckoutItem) data;
        switch (holder.getItemViewType()) {
            case 10: {
                AddressListBean.AddressBean bean = (AddressListBean.AddressBean) item.data;
                // Clears name and phone and shows the add-address prompt in the address slot, then
                // stops, since every later step reads fields of the bean.
                if (bean == null) {
                    // 没有收货地址：提示添加（点此行去地址页）
                    holder.setText(R.id.tv_first_name, "").setText(R.id.tv_telephone, "").setText(R.id.tv_address, R.string.address_add_12a);
                    return;
                }

                // first name
                TextView tvFirstName = holder.getView(R.id.tv_first_name);
                tvFirstName.setFocusableInTouchMode(true);
                tvFirstName.requestFocus();
                String name = bean.firstname + " " + bean.lastname;
                if (!CollectionUtils.isNotEmpty(name)) {
                    name = "";
                }
                tvFirstName.setText(name);

                // area code + phone number
                StringBuilder sbTelephone = new StringBuilder();
                if (!TextUtils.isEmpty(bean.code)) {
                    sbTelephone.append("+").append(bean.code).append(" ");
                }
                if (!TextUtils.isEmpty(bean.supplier_number)) {
                    sbTelephone.append(bean.supplier_number);
                }
                String telephone = sbTelephone.append(bean.tel).toString();
                holder.setText(R.id.tv_telephone, telephone.trim());

                // address
                StringBuilder sbAddress = new StringBuilder();
                if (CollectionUtils.isNotEmpty(bean.addressline1)) {
                    sbAddress.append(bean.addressline1);
                }
                if (CollectionUtils.isNotEmpty(bean.addressline2)) {
                    sbAddress.append(",").append(bean.addressline2);
                }
                // The line break is added only when at least one street line was written, so an
                // address without street lines starts with the barangay or city.
                if (CollectionUtils.isNotEmpty(bean.addressline1) || CollectionUtils.isNotEmpty(bean.addressline2)) {
                    sbAddress.append("\n");
                }
                // barangay
                sbAddress.append(CollectionUtils.isNotEmpty(bean.barangay) ? bean.barangay + "," : "");
                // city, province, country,zip code
                sbAddress.append(bean.city).append(",").append(bean.province).append("/")
                        .append(bean.country_name).append(",").append(bean.zipcode);

                holder.setText(R.id.tv_address, sbAddress.toString().trim());
            }
            break;

            case 41:
                bindPccNumber(holder, item);
                break;

            case 11: {
                // Adapter position is read once and used to look up the neighbouring rows' view
                // types for the grouped background and divider.
                int position = holder.getAdapterPosition();
                CheckoutInfoBean.PaymentListBean paymentBean = (CheckoutInfoBean.PaymentListBean) item.data;

                ImageView ivPayment = holder.getView(R.id.iv_payment);
                CurrencyTextView tvCardBalance = holder.getView(R.id.tv_card_balance);
                ConstraintLayout mCardLayout = holder.getView(R.id.layout_card_no);
                mCardLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mCardLayout, View.GONE);

                TextView textView = holder.getView(R.id.tv_pay_shuoming);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_second_text));
                // The description is shown only when pay_shuoming has text; later gift card logic
                // may override both its text and its visibility.
                int descVisibility = CollectionUtils.isNotEmpty(paymentBean.pay_shuoming) ? View.VISIBLE : View.GONE;
                textView.setVisibility(descVisibility);
                VdsAgent.onSetViewVisibility(textView, descVisibility);
                // For COD the $cod_fee placeholder in the description is replaced with the fee
                // from checkoutInfo.cod, formatted in the COD currency and rounded up. This reads
                // checkoutInfo and cod, so both must be set before COD rows bind.
                if (paymentBean.isCod()) {
                    ExchangeBean exchange = CurrencyFormatter.get().getExchange(codCurrency);
                    String codFee = CurrencyFormatter.get().format(checkoutInfo.cod.fee, -1, exchange,
                            RoundingMode.UP, true);
                    String str = paymentBean.pay_shuoming.replace("$cod_fee", codFee);
                    textView.setText(str);
                } else {
                    textView.setText(CollectionUtils.isNotEmpty(paymentBean.pay_shuoming) ? paymentBean.pay_shuoming : "");
                }
                // Because && binds tighter than ||, the description turns red for COD rows in
                // cod_state 1 or for any gift card row, whatever its state.
                if (paymentBean.isCod() && paymentBean.cod_state == 1 || "GiftCard".equalsIgnoreCase(paymentBean.pay_code)) {
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_red));
                }
                // The upper-cased pay_code is the key into PAYMENT_LOGOS, so codes are matched
                // without regard to case; pay_code must not be null here.
                String payCode = paymentBean.pay_code.toUpperCase();
                AppConfigs.PaymentLogo logoInfo = AppConfigs.PAYMENT_LOGOS.get(payCode);
                TextView tvPayName = holder.getView(R.id.tv_pay_name);
                ImageView ivChecked = holder.getView(R.id.iv_checked);
                ivChecked.setVisibility(View.VISIBLE);
                if ("paypal".equalsIgnoreCase(paymentBean.pay_code)) {
                    tvPayName.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvPayName, View.GONE);
                } else {
                    tvPayName.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvPayName, View.VISIBLE);
                }

                if ("PAY_ONLINE".equalsIgnoreCase(paymentBean.pay_code)) {
                    tvPayName.setTextColor(Color.parseColor("#49925B"));
                } else if (paymentBean.isCod()) {
                    tvPayName.setTextColor(Color.parseColor("#157FB1"));
                } else {
                    tvPayName.setTextColor(Color.parseColor("#1579ED"));
                }

                tvPayName.setText(paymentBean.pay_name);

                // Default selection: the first bound row with default_select == 1 becomes
                // selectedPayment only while nothing is selected, so it never overrides a choice
                // the user already made.
                if (selectedPayment == null && paymentBean.default_select == 1) {
                    selectedPayment = paymentBean;
                }

                // Icon precedence: a COD row in cod_state 1 with a join_member_url shows the card
                // icon even when selected; otherwise selected rows get the check and all others
                // the empty circle. Selection is compared with equals.
                if (paymentBean.isCod() && paymentBean.cod_state == 1 && CollectionUtils.isNotEmpty(paymentBean.join_member_url)) {
                    ivChecked.setImageResource(R.drawable.ic_checkout_cod_card);
                } else if (selectedPayment != null && selectedPayment.equals(paymentBean)) {
                    ivChecked.setImageResource(R.drawable.ic_address_check);
                } else {
                    ivChecked.setImageResource(R.drawable.ic_address_unchecked);
                }

                if (logoInfo != null) {
                    ivPayment.setImageResource(logoInfo.iconRes);
                }

                // COD, gift card and PAY_ONLINE rows hide the logo image even when a logo was set
                // above.
                if (paymentBean.isCod() || "GiftCard".equalsIgnoreCase(paymentBean.pay_code)
                        || "PAY_ONLINE".equalsIgnoreCase(paymentBean.pay_code)) {
                    ivPayment.setVisibility(View.GONE);
                } else {
                    ivPayment.setVisibility(View.VISIBLE);
                }

                // Gray out when COD is unavailable
                if (paymentBean.isCod() && !isCodAvailable(paymentBean.cod_state)) {
                    tvPayName.setTextColor(Color.parseColor("#999999"));
                    ivPayment.setImageResource(R.drawable.creditcard_visa);
                }

                // Consecutive payment rows form one group. A row between two payment rows gets the
                // middle shape, one with a payment row only above gets the top shape, one with a
                // payment row only below gets the bottom shape, and a lone row gets the fully
                // rounded shape with its check icon hidden.
                int upType = getItemViewType(position - 1);
                int nextType = getItemViewType(position + 1);
                boolean upSame = upType == 11;
                boolean nextSame = nextType == 11;
                View viewBg = holder.getView(R.id.view_bg);
                if (upSame && nextSame) {
                    viewBg.setBackgroundResource(R.drawable.shape_bg_payment_mid);
                } else if (upSame) {
                    viewBg.setBackgroundResource(R.drawable.shape_bg_payment_top);
                } else if (nextSame) {
                    viewBg.setBackgroundResource(R.drawable.shape_bg_payment_bottom);
                } else {
                    viewBg.setBackgroundResource(R.drawable.shape_bg_payment_radius);
                    holder.setVisible(R.id.iv_checked, false);
                }

                // The divider shows only when the row above is also a payment row, so the first
                // row of a group has none.
                int upType2 = getItemViewType(position - 1);
                View viewLine = holder.getView(R.id.view_line);
                if (upType2 == 11) {
                    viewLine.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(viewLine, View.VISIBLE);
                } else {
                    viewLine.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(viewLine, View.GONE);
                }

                CheckoutInfoBean.PayOffMessage offMessage = paymentBean.offer_message;
                // The offer line appears only when offer_message has tips. $discount and $amount
                // in it are replaced with formatted values and the result is wrapped in
                // parentheses, e.g. "save $discount" becomes "(save 10%)" when the formatter
                // yields "10%".
                boolean showFirstOrder = offMessage != null && CollectionUtils.isNotEmpty(offMessage.tips);
                holder.setGone(R.id.tv_first_order, !showFirstOrder);
                if (showFirstOrder) {
                    String discount = CurrencyFormatter.get().formatOffer(paymentBean.offer_message.discount, true, -1);
                    String amount = CurrencyFormatter.get().formatOffer(paymentBean.offer_message.amount, false, -1);
                    String videoLabel = paymentBean.offer_message.tips.replace("$discount", discount)
                            .replace("$amount", amount);
                    videoLabel = "(" + videoLabel + ")";
                    holder.setText(R.id.tv_first_order, videoLabel);
                } else {
                    holder.setText(R.id.tv_first_order, "");
                }

                // For gift cards the description is replaced: it shows the insufficient-balance
                // text when isCardBalanceEnough fails and is hidden with empty text when the
                // balance covers the amount to pay.
                if ("GiftCard".equalsIgnoreCase(paymentBean.pay_code)) {
                    double cardBalance = paymentBean.card_balance;
                    int tipsVisibility = isCardBalanceEnough(cardBalance) ? View.GONE : View.VISIBLE;
                    textView.setVisibility(tipsVisibility);
                    VdsAgent.onSetViewVisibility(textView, tipsVisibility);
                    String tips = "";
                    if (!isCardBalanceEnough(cardBalance)) {
                        tips = getContext().getString(R.string.insufficient_balance);
                    }
                    textView.setText(tips);
                }

                AppCompatTextView tvCardNumber = holder.getView(R.id.tv_card_number);
                // The card number block appears only for gift cards that carry a card_no; it shows
                // the balance rounded down and the number in parentheses.
                if ("GiftCard".equalsIgnoreCase(paymentBean.pay_code) && CollectionUtils.isNotEmpty(paymentBean.card_no)) {
                    mCardLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mCardLayout, View.VISIBLE);
                    double cardBalance = paymentBean.card_balance;
                    tvCardBalance.setCurrencyText(CurrencyFormatter.get()
                            .format(cardBalance, -1, null, RoundingMode.FLOOR, true));
                    tvCardNumber.setText("(" + paymentBean.card_no + ")");

                    RatioImageView ivGiftCardMore = holder.getView(R.id.iv_gift_card_more);
                    ivGiftCardMore.setImageUrl(R.drawable.ic_address_more);
                    boolean hasMoreCard = paymentBean.has_more_card == 1;
                    holder.setGone(R.id.iv_gift_card_more, !hasMoreCard);
                    // The listener reads the payment from the view tag rather than a captured
                    // variable, and it does nothing unless has_more_card was 1 when the row was
                    // bound and a callback exists.
                    View.OnClickListener listener = v -> {
                        VdsAgent.lambdaOnClick(v);
                        CheckoutInfoBean.PaymentListBean bean = (CheckoutInfoBean.PaymentListBean)
                                v.getTag(R.id.target_id);
                        if (callback != null && hasMoreCard) {
                            callback.selectGiftCard(bean);
                        }
                    };
                    ivGiftCardMore.setTag(R.id.target_id, paymentBean);
                    ivGiftCardMore.setOnClickListener(listener);
                    tvCardNumber.setTag(R.id.target_id, paymentBean);
                    tvCardNumber.setOnClickListener(listener);
                }
            }
            break;

            case 12: {
                CheckoutInfoBean checkoutInfo = (CheckoutInfoBean) item.data;
                // Both the info and a selected shipping option are needed; without either the
                // group is hidden and the empty-shipping text is shown instead.
                if (checkoutInfo != null && selectedShipping != null) {
                    // 有数据
                    View groupShipping = holder.getView(R.id.group_shipping);
                    groupShipping.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(groupShipping, View.VISIBLE);
                    View emptyShipping = holder.getView(R.id.tv_empty_shipping);
                    emptyShipping.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(emptyShipping, View.GONE);
                    ConstraintLayout layoutShipping = holder.getView(R.id.layout_shipping);
                    TextView tvInsuranceFee = holder.getView(R.id.tv_insurance_fee);
                    ImageView ivInsuranceInfo = holder.getView(R.id.iv_insurance_info);
                    int shippingVisibility = checkoutInfo.shipping_list.size() > 0 ? View.VISIBLE : View.GONE;
                    layoutShipping.setVisibility(shippingVisibility);
                    VdsAgent.onSetViewVisibility(layoutShipping, shippingVisibility);
                    CurrencyTextView tvInsurancePrice = holder.getView(R.id.tv_insurance_price);
                    // Insurance prices are formatted with the current exchange, which is non-null
                    // only while COD is selected; the original fee is shown struck through only
                    // when it is above zero.
                    tvInsurancePrice.setPrice(checkoutInfo.total.insure_fee, exchange);
                    CurrencyTextView tvOriginalPrice = holder.getView(R.id.tv_original_price);
                    if (checkoutInfo.total.original_insure_fee > 0) {
                        tvOriginalPrice.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(tvOriginalPrice, View.VISIBLE);
                        tvOriginalPrice.setPrice(checkoutInfo.total.original_insure_fee, exchange);
                        tvOriginalPrice.strikeThrough();
                    } else {
                        tvOriginalPrice.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(tvOriginalPrice, View.GONE);
                    }

                    SwitchCompat switchInsurance = holder.getView(R.id.switch_insurance);
                    // The guard compares the new state with insuranceChecked, so the setChecked
                    // call below, which restores the stored state on rebind, does not report a
                    // change or call onInsuranceChanged.
                    switchInsurance.setOnCheckedChangeListener((view, isChecked) -> {
                        VdsAgent.lambdaOnCheckedChangedCompoundButton(view, isChecked);
                        if (isChecked != insuranceChecked) {
                            insuranceChecked = isChecked;
                            Logger.log(isChecked ? "使用保险费" : "不使用保险费");
                            callback.onInsuranceChanged();
                        }
                    });
                    switchInsurance.setChecked(insuranceChecked);
                    // 布局摆放处理
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(layoutShipping);
                    tvInsuranceFee.post(() -> applyInsuranceStyle(tvOriginalPrice, tvInsuranceFee, tvInsurancePrice, ivInsuranceInfo, switchInsurance, holder, constraintSet, layoutShipping));
                    ivInsuranceInfo.setOnClickListener(v -> onShippingDialogClick(v));
                    int position = holder.getAdapterPosition();

                    // Options with is_cod_ship == 1 are dropped here; the list shown when COD is
                    // not selected, and the count that decides the footer, use only the remaining
                    // options.
                    List<CheckoutInfoBean.ShippingListBean> originalList = checkoutInfo.shipping_list;
                    // 过滤出并不是货到付款的项目
                    ArrayList<CheckoutInfoBean.ShippingListBean> nonCodShippingList = new ArrayList<>();
                    for (CheckoutInfoBean.ShippingListBean item2 : originalList) {
                        boolean isCodShipping = 1 == item2.is_cod_ship;
                        if (!isCodShipping) {
                            nonCodShippingList.add(item2);
                        }
                    }
                    List<CheckoutInfoBean.ShippingListBean> tmpList;

                    // With COD selected only the chosen option is listed. Otherwise all non-COD
                    // options are shown when expanded or when there are fewer than three. Example:
                    // five non-COD options, collapsed, shows the first two.
                    if (exchange != null) {
                        // 货到付款 显示选择的运费
                        tmpList = Arrays.asList(selectedShipping);
                    } else if (showAllShipping || nonCodShippingList.size() < 3) {
                        tmpList = nonCodShippingList;
                    } else {
                        tmpList = new ArrayList<>(nonCodShippingList.subList(0, 2));
                    }

                    RecyclerView rvList = holder.getView(R.id.rv_shipping);
                    // A new nested adapter is built on every bind, with the selected id, whether a
                    // tax id is used, the exchange and the address country code; any old footer is
                    // removed before one may be added.
                    ShippingListAdapter adapter = new ShippingListAdapter(tmpList, selectedShipping.id,
                            checkoutInfo.is_use_tax_id == 1, exchange, checkoutInfo.address_info.country_code);
                    adapter.listener = shippingCallback;
                    rvList.setAdapter(adapter);
                    adapter.removeAllFooterView();

                    // 货到付款 不显示 show more
                    if (exchange == null && nonCodShippingList.size() >= 3) {
                        View footer = View.inflate(getContext(), R.layout.item_shiping_footer, null);
                        TextView footerTv = footer.findViewById(R.id.tv_show_more);
                        footerTv.setText(showAllShipping ? R.string.shipment_show_less : R.string.show_more);
                        TextViewUtils.setEndDrawable(footerTv, showAllShipping ? R.drawable.ic_shipping_less
                                : R.drawable.ic_shipping_more);
                        footer.setOnClickListener(v -> onShippingToggle(position, v));
                        adapter.setFooterView(footer);
                    }
                } else {
                    View groupShipping = holder.getView(R.id.group_shipping);
                    groupShipping.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(groupShipping, View.GONE);
                    View emptyShipping = holder.getView(R.id.tv_empty_shipping);
                    emptyShipping.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(emptyShipping, View.VISIBLE);
                }
            }
            break;

            case 13: {
                CheckoutInfoBean couponBean = (CheckoutInfoBean) item.data;
                // Without info the row keeps whatever the recycled views last showed, since it
                // returns before any view is touched.
                if (couponBean == null) return;
                holder.getView(R.id.layout_discount_code).setOnClickListener(v -> onCouponClick(v));
                // Coupon code
                TextView tvDiscount = (CurrencyTextView) holder.getView(R.id.tv_discount_price);
                tvDiscount.setTextColor(ContextCompat.getColor(getContext(),
                        R.color.app_main_second_text));
                // A non-zero coupon_amount is shown in red, formatted in the current exchange and
                // rounded down; a zero or missing total clears the text and leaves the secondary
                // colour.
                if (couponBean.total != null && couponBean.total.coupon_amount != 0) {
                    tvDiscount.setTextColor(ContextCompat.getColor(getContext(),
                            R.color.app_main_red));
                    String money = CurrencyFormatter.get().formatPrice(couponBean.total.coupon_amount, exchange, RoundingMode.FLOOR);
                    tvDiscount.setText(getContext().getString(R.string.discount_coupons_discount, money));
                } else {
                    tvDiscount.setText("");
                }

                // points
                CheckoutInfoBean bean = (CheckoutInfoBean) item.data;
                holder.setGone(R.id.point_item_layout, !bean.hasGoodsPoints());

                int position = holder.getAdapterPosition();
                // The goods-points block is shown only when hasGoodsPoints is true; its switch
                // shows useGoodsPoints and clicks go to onPointsToggle with this row's position.
                if (bean.hasGoodsPoints()) {
                    // 显示商品积分
                    String usePointMaxPay = CurrencyFormatter.get().formatPrice(bean.total.total_need_points_money, exchange, RoundingMode.FLOOR);
                    TextView tvPointDescription = holder.getView(R.id.tv_point_description);
                    tvPointDescription.setText(getContext().getString(R.string.point_used_with_goods, MathUtils.formatNumber(Integer.valueOf(bean.total.total_need_points)), usePointMaxPay));

                    SwitchCompat pointSwitch = holder.getView(R.id.switch_use_point_2);
                    pointSwitch.setChecked(useGoodsPoints);
                    pointSwitch.setOnClickListener(v -> onPointsToggle(position, v));
                }

                // 若商品积分有效
                CheckoutInfoBean.PointsInfo pointBean = (useGoodsPoints && bean.hasGoodsPoints())
                        ? bean.pointsWithGoods : bean.point;
                int availablePoint = pointBean.avail_point;
                int pointMax = pointBean.use_point_max;
                usePointMax = pointMax;

                AppCompatTextView tvUsePointNumber = holder.getView(R.id.tv_use_point_number);
                CurrencyTextView tvPointUsingMaxPay = holder.getView(R.id.tv_point_using_max_pay);
                View pointAllLayout = holder.getView(R.id.point_all_layout);
                View pointLine = holder.getView(R.id.view_line_13);
                SwitchCompat pointSwitch = holder.getView(R.id.switch_use_point);
                // With a maximum of at least 1 the points line and switch are shown and bound to
                // usePoints. Below that they are hidden and usePoints is forced false, so a stale
                // choice cannot stay applied.
                if (pointMax >= 1) {
                    String usePointsScore = MathUtils.formatInt(usePointMax);
                    pointAllLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(pointAllLayout, View.VISIBLE);
                    pointLine.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(pointLine, View.VISIBLE);
                    tvUsePointNumber.setText(usePointsScore);
                    pointSwitch.setChecked(usePoints);
                    // A click flips usePoints, rebinds this row so the switch and preview follow,
                    // then reports the position to the callback.
                    pointSwitch.setOnClickListener(view -> {
                        VdsAgent.lambdaOnClick(view);
                        usePoints = !usePoints;
                        notifyItemChanged(position);
                        callback.onPointsChanged(position);
                    });
                } else {
                    pointAllLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(pointAllLayout, View.GONE);
                    pointLine.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(pointLine, View.GONE);
                    usePoints = false;
                }
                // The preview value is usePointMax times 0.02. Example: 500 points give 10.0,
                // which is then formatted with the view's decimals and the current exchange,
                // rounded down.
                double usePointsMoney = usePointMax * 0.02;

                tvPointUsingMaxPay.exchange = exchange;
                tvPointUsingMaxPay.setCurrencyText(CurrencyFormatter.get().format(usePointsMoney,
                        tvPointUsingMaxPay.decimals, tvPointUsingMaxPay.exchange, RoundingMode.FLOOR, true));
                View imageQuestion = holder.getView(R.id.iv_use_point_tip);
                CheckoutInfoBean.PointsInfo finalPointBean = pointBean;
                // The help dialog fills use_point_tip with the available points, the maximum
                // usable and point_money_max formatted in the current exchange.
                imageQuestion.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    String message = getContext().getString(R.string.use_point_tip,
                            "" + availablePoint, "" + pointMax, "" + CurrencyFormatter.get().formatPrice(finalPointBean.point_money_max, exchange, RoundingMode.FLOOR));
                    AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                            .setMessage(message)
                            .setPositiveButton(R.string.ok, (dialog, which) -> VdsAgent.lambdaOnDialogClick(dialog, which))
                            .create();
                    alertDialog.show();
                    VdsAgent.showDialog(alertDialog);
                });
            }
            break;

            case 15:
                // Reads cart_goods.goods_list from the info, so the info and its cart_goods must
                // be present for this row.
                ArrayList<CartGoodsBean> goodsBeans = ((CheckoutInfoBean) item.data).cart_goods.goods_list;
                LinearLayout llGoodsList = holder.getView(R.id.ll_goods_list);
                if (goodsBeans != null && goodsBeans.size() > 0) {
                    llGoodsList.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsList, View.VISIBLE);
                    // The thumbnail strip is rebuilt from scratch on each bind, so recycled rows
                    // never keep items from an earlier list.
                    llGoodsList.removeAllViews();
                    int totalCount = 0;
                    for (CartGoodsBean bean : goodsBeans) {
                        // The parsed quantity feeds both the running total and the "X" badge
                        // check, while the badge text shows the raw goods_number string.
                        int quantity = MathUtils.toInt(0, bean.goods_number);
                        totalCount += quantity;
                        View view;
                        ViewGroup.LayoutParams layoutParams;
                        // Suit items get a container filled with one 48x64 dp thumbnail per child
                        // goods and a fixed height from checkout_suit_goods_image_height; single
                        // goods get one photo with fixed width and height.
                        if (bean.isSuit()) {
                            view = ViewSpacingUtils.inflate(getContext(), R.layout.item_suit_container);
                            LinearLayout llChildGoods = view.findViewById(R.id.ll_child_goods);
                            llChildGoods.removeAllViews();

                            List<SuitChildGoods> childGoods = bean.suit_child_goods_list;
                            if (childGoods != null && !childGoods.isEmpty()) {
                                // 图片大小
                                int width = DimenUtils.dpToPx(getContext(), 48);
                                int height = DimenUtils.dpToPx(getContext(), 64);
                                int marginEnd = DimenUtils.dpToPx(getContext(), 4);
                                for (SuitChildGoods goods : childGoods) {
                                    View childView = ViewSpacingUtils.inflate(getContext(), R.layout.item_suit_child_goods);
                                    RatioImageView ivGoodsPhoto = childView.findViewById(R.id.iv_goods_photo);
                                    LinearLayout.LayoutParams childLayout = (LinearLayout.LayoutParams) childView.getLayoutParams();
                                    if (childLayout == null) {
                                        childLayout = new LinearLayout.LayoutParams(width, height);
                                    } else {
                                        childLayout.width = width;
                                        childLayout.height = height;
                                    }

                                    // The end margin applies to every child when the suit has two
                                    // or more children, and to none when it has a single child.
                                    if (childGoods.size() - 1 > 0) {
                                        childLayout.setMarginEnd(marginEnd);
                                    }

                                    ivGoodsPhoto.setImageUrl(goods.getGoods_thumb());
                                    llChildGoods.addView(childView, childLayout);
                                }
                            }
                            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MathUtils.getDimen(getContext(), R.dimen.checkout_suit_goods_image_height));
                        } else {
                            view = ViewSpacingUtils.inflate(getContext(), R.layout.item_checkout_goods_photo);

                            RatioImageView ivGoodsPhoto = view.findViewById(R.id.iv_goods_image);
                            ivGoodsPhoto.setImageUrl(bean.goods_img);
                            layoutParams = new LinearLayout.LayoutParams(
                                    MathUtils.getDimen(getContext(), R.dimen.checkout_goods_image_width),
                                    MathUtils.getDimen(getContext(), R.dimen.checkout_suit_goods_image_height)
                            );
                        }

                        TextView tvNumber = view.findViewById(R.id.tv_number);
                        // The divider gap goes on the right side in right-to-left layouts and on
                        // the left side otherwise, with start gravity in both cases.
                        LinearLayout.LayoutParams layoutParamsLinear = (LinearLayout.LayoutParams) layoutParams;
                        layoutParamsLinear.gravity = Gravity.START;
                        if (FeatureChecker.isRtl(getContext())) {
                            layoutParamsLinear.rightMargin = MathUtils.getDimen(getContext(), R.dimen.checkout_divider_width);
                        } else {
                            layoutParamsLinear.leftMargin = MathUtils.getDimen(getContext(), R.dimen.checkout_divider_width);
                        }
                        view.setLayoutParams(layoutParamsLinear);
                        // The badge shows only for a quantity above 1, e.g. goods_number "3" shows
                        // "X3".
                        if (quantity > 1) {
                            tvNumber.setText("X" + bean.goods_number);
                            tvNumber.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(tvNumber, View.VISIBLE);
                        } else {
                            tvNumber.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(tvNumber, View.GONE);
                        }
                        llGoodsList.addView(view);
                    }
                    TextView textView = holder.getView(R.id.tv_product_number);
                    // The label uses the plural string only for a total above 1; totals of 0 and 1
                    // both use the singular string, e.g. "1 " plus the singular text.
                    if (totalCount > 1) {
                        String videoLabel = totalCount + " " + getContext().getString(R.string.goods_plural);
                        textView.setText(videoLabel);
                    } else {
                        String videoLabel = totalCount + " " + getContext().getString(R.string.goods_singular);
                        textView.setText(videoLabel);
                    }
                } else {
                    llGoodsList.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsList, View.GONE);
                }

                View tvDetails = holder.getView(R.id.tv_details);
                // The details link opens the product list with the same goods list the thumbnails
                // were built from.
                tvDetails.setOnClickListener(v -> onProductsClick(goodsBeans, v));
                break;

            case 30:
                // The price row depends entirely on priceDetail; until it is set the row returns
                // without binding.
                if (priceDetail == null) {
                    return;
                }
                CheckoutInfoBean infoBean = (CheckoutInfoBean) item.data;
                if (infoBean != null) {
                    // 运费折扣
                    double shippingGift = priceDetail.shippingDiscountAmount;
                    // The shipping discount amount decides below whether its line is shown; the
                    // formatted strings for every line come from one format() call.
                    PriceDetail.FormattedPrices priceDetails = priceDetail.format();

                    RelativeLayout layoutPriceInfo = holder.getView(R.id.layout_price_info);
                    layoutPriceInfo.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(layoutPriceInfo, View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_price_info)).setText(priceDetails.priceInfo);

                    // 订单提示
                    RelativeLayout rlCodTip = holder.getView(R.id.rl_cod_tip);
                    final TextView tvRecommendMsg = holder.getView(R.id.tv_recommend_msg);
                    final TextView tvNotRecommendMsg = holder.getView(R.id.tv_not_recommend_msg);
                    tvRecommendMsg.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_red));

                    // The COD tip shows only when COD is the selected payment and the formatted
                    // tip has text. orderTip orientation 1 turns the tip blue with the
                    // leave-more-time link text; otherwise it stays red with the not-recommended
                    // text.
                    boolean needCodTip = isCod() && CollectionUtils.isNotEmpty(priceDetails.codTip);
                    if (needCodTip) {
                        rlCodTip.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(rlCodTip, View.VISIBLE);
                        if (orderTip != null && orderTip.orientation == 1) {
                            tvRecommendMsg.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_blue));
                            tvNotRecommendMsg.setText(getContext().getString(R.string.leave_more_time));
                        } else {
                            tvNotRecommendMsg.setText(getContext().getString(R.string.not_recommend));
                        }
                        tvRecommendMsg.setText(priceDetails.codTip);
                    } else {
                        rlCodTip.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(rlCodTip, View.GONE);
                    }

                    // 不推荐
                    tvNotRecommendMsg.setOnClickListener(v -> onPriceInfoClick(v));

                    View layoutCodFee = holder.getView(R.id.layout_cod_fee);
                    TextView tvCodFee = holder.getView(R.id.tv_cod_fee);
                    TextView tvQuantity = holder.getView(R.id.tv_quantity);
                    TextView tvSubtotal = holder.getView(R.id.tv_subtotal);
                    TextView tvShippingFee = holder.getView(R.id.tv_shipping_fee);
                    TextView tvInsurance = holder.getView(R.id.tv_item_insurance);
                    RelativeLayout layoutPointsDiscount = holder.getView(R.id.layout_discount);
                    TextView tvPointsDiscount = holder.getView(R.id.tv_item_coupon);
                    View layoutCoupon = holder.getView(R.id.layout_shipping_gift);
                    ClickDrawableTextView tvCoupon = holder.getView(R.id.tv_gift_card);
                    TextView tvCouponAmount = holder.getView(R.id.tv_item_gift_cart);
                    TextView tvShippingDiscount = holder.getView(R.id.tv_item_points);
                    RelativeLayout layoutWallet = holder.getView(R.id.layout_wallet);
                    TextView tvWalletBalance = (CurrencyTextView) holder.getView(R.id.tv_item_wallet_balance);
                    RelativeLayout layoutTax = holder.getView(R.id.layout_tax);
                    View layoutInsuranceFee = holder.getView(R.id.layout_insurance_fee);
                    View layoutShippingDiscount = holder.getView(R.id.rl_item_discount);
                    TextView tvPoints = holder.getView(R.id.tv_points);
                    TextView tvFirst = holder.getView(R.id.tv_first);
                    // One listener serves both the earned-points hint and the first-order text;
                    // onPointsInfoClick tells them apart by view id.
                    View.OnClickListener pointsInfoListener = view -> onPointsInfoClick(view);
                    tvPoints.setOnClickListener(pointsInfoListener);
                    tvFirst.setOnClickListener(pointsInfoListener);
                    tvQuantity.setText(getContext().getString(R.string.goods_quantity,
                            item.count));
                    tvSubtotal.setText(priceDetails.subtotal);
                    tvShippingFee.setTypeface(FontUtils.getTypeface(getContext(), true));
                    // A zero shipping amount shows the free text in the non-bold face; any other
                    // amount shows the formatted shipping fee in bold.
                    if (priceDetail.shippingAmount == 0f) {
                        tvShippingFee.setTypeface(FontUtils.getTypeface(getContext(), false));
                        tvShippingFee.setText(getContext().getString(R.string.item_free));
                    } else {
                        tvShippingFee.setText(priceDetails.shipping);
                    }

                    // 显示保险费 且 免费险下不显示
                    if (!insuranceChecked || priceDetail.insuranceAmount == 0) {
                        layoutInsuranceFee.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(layoutInsuranceFee, View.GONE);
                    } else {
                        layoutInsuranceFee.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(layoutInsuranceFee, View.VISIBLE);
                    }

                    tvInsurance.setText(priceDetails.insurance);

                    // 积分折扣
                    if (useGoodsPoints || this.usePoints) {
                        if (priceDetail.pointsAmount != 0) {
                            layoutPointsDiscount.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(layoutPointsDiscount, View.VISIBLE);
                        } else {
                            layoutPointsDiscount.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(layoutPointsDiscount, View.GONE);
                        }
                    } else {
                        layoutPointsDiscount.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(layoutPointsDiscount, View.GONE);
                    }

                    // The earned-points hint is hidden whenever points are being used; otherwise
                    // it is shown only when get_points has text, parsed as HTML.
                    if (this.usePoints || useGoodsPoints) {
                        tvPoints.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(tvPoints, View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(infoBean.get_points)) {
                            tvPoints.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(tvPoints, View.VISIBLE);
                            tvPoints.setText(StringUtils.fromHtml(infoBean.get_points));
                        }
                    }

                    // 第一单
                    String firstOrderText = infoBean.first_order_Coupon;
                    // When an amount is given, its plain string form inside the text is replaced
                    // with the formatted coupon price. Example: text "Save 5 now" with amount "5"
                    // becomes "Save" plus the formatted value plus "now".
                    if (!TextUtils.isEmpty(firstOrderText)) {
                        tvFirst.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(tvFirst, View.VISIBLE);
                        if (!TextUtils.isEmpty(infoBean.first_order_Coupon_amount)) {
                            String currCouponPrice = priceDetails.firstOrderCoupon;
                            String couponPriceStr = String.valueOf(infoBean.first_order_Coupon_amount);
                            firstOrderText = firstOrderText.replace(couponPriceStr, currCouponPrice);
                        }
                        tvFirst.setText(StringUtils.fromHtml(firstOrderText));
                    } else {
                        tvFirst.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(tvFirst, View.GONE);
                    }

                    tvPointsDiscount.setText("-" + priceDetails.points);

                    // 优惠券
                    if (priceDetail.couponAmount == 0) {
                        layoutCoupon.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(layoutCoupon, View.GONE);
                    } else {
                        layoutCoupon.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(layoutCoupon, View.VISIBLE);
                        CartCoupon coupon = infoBean.coupon;
                        boolean showRight = coupon != null && StringUtils.hasText(coupon.getCouponUrl());
                        tvCoupon.setDrawableVisible(showRight);
                        tvCoupon.setOnDrawableClickListener(new CouponDrawableClickListener(this, infoBean));
                    }

                    tvCouponAmount.setText("-" + priceDetails.coupon);

                    // 运费减免
                    int shippingGiftVisibility = shippingGift > 0 ? View.VISIBLE : View.GONE;
                    layoutShippingDiscount.setVisibility(shippingGiftVisibility);
                    VdsAgent.onSetViewVisibility(layoutShippingDiscount, shippingGiftVisibility);
                    tvShippingDiscount.setText("-" + priceDetails.shippingDiscount);

                    if (isCod()) {
                        layoutCodFee.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(layoutCodFee, View.VISIBLE);
                    } else {
                        layoutCodFee.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(layoutCodFee, View.GONE);
                    }

                    tvCodFee.setTypeface(FontUtils.getTypeface(getContext(), true));
                    // The COD fee reads free when the fee is zero, or when COD is selected and
                    // is_cod_service is 1; otherwise the formatted fee is shown in bold.
                    if (priceDetail.codFeeAmount == 0 || (isCod() && infoBean.is_cod_service == 1)) {
                        tvCodFee.setTypeface(FontUtils.getTypeface(getContext(), false));
                        tvCodFee.setText(getContext().getString(R.string.item_free));
                    } else {
                        tvCodFee.setText(priceDetails.codFee);
                    }

                    UserManager.getInstance();
                    // The student discount line needs a non-zero stored level and a non-zero
                    // discount. Level 1 uses student_vip and every other non-zero level uses
                    // student_vip1.
                    int studentLevel = PreferenceStore.getUserStore().getInt("is_student_leve", 0);
                    if (studentLevel != 0 && priceDetail.studentDiscountAmount != 0) {
                        View layoutStudentDiscount = holder.getView(R.id.layout_student_discount);
                        layoutStudentDiscount.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(layoutStudentDiscount, View.VISIBLE);
                        TextView tvStudentVip = holder.getView(R.id.tv_student_vip);
                        if (studentLevel == 1) {
                            tvStudentVip.setText(R.string.student_vip);
                        } else {
                            tvStudentVip.setText(R.string.student_vip1);
                        }
                        TextView tvStudentVipNumber = holder.getView(R.id.tv_student_vip_number);
                        tvStudentVipNumber.setText("-" + priceDetails.studentDiscount);
                    } else {
                        View layoutStudentDiscount = holder.getView(R.id.layout_student_discount);
                        layoutStudentDiscount.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(layoutStudentDiscount, View.GONE);
                    }

                    // The wallet line is shown only for a positive wallet amount and a non-COD
                    // payment. The amount is converted to the current exchange, rounded down,
                    // capped at payAmount, and never shown below 0. Example: wallet 30 with 25 to
                    // pay shows "-25" in formatted form.
                    if (infoBean.wallet_effective_amount > 0 && !isCod()) {
                        layoutWallet.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(layoutWallet, View.VISIBLE);
                        double effectiveAmount = infoBean.wallet_effective_amount;
                        double priceUsed = CurrencyFormatter.get().convert(effectiveAmount, CurrencyFormatter.get().getCurrentExchange(), RoundingMode.FLOOR, -1);
                        if (priceUsed > priceDetail.payAmount) {
                            priceUsed = priceDetail.payAmount;
                        }
                        tvWalletBalance.setText("-" + CurrencyFormatter.get().formatAmount(priceUsed > 0 ? priceUsed : 0, CurrencyFormatter.get().getCurrentExchange(), -1));
                    } else {
                        layoutWallet.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(layoutWallet, View.GONE);
                    }

                    CheckoutInfoBean.VatTax vattax = infoBean.vattax;
                    // The tax line needs vattax data and a positive tax amount. Its title gets an
                    // end arrow, and clicks on the arrow open the rate list and tax text through
                    // VatDrawableClickListener.
                    if (vattax != null && priceDetail.taxAmount > 0) {
                        layoutTax.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(layoutTax, View.VISIBLE);
                        ClickDrawableTextView tvTitle = holder.getView(R.id.tv_title);
                        TextViewUtils.setEndDrawable(tvTitle, R.drawable.ic_right_arrow_small);
                        CompoundDrawableHelper drawableHelper = tvTitle.drawableHelper;
                        Drawable[] drawables = tvTitle.getCompoundDrawablesRelative();
                        // The helper receives the view's current relative drawables after the
                        // arrow is set, so the drawable click listener works on the arrow just
                        // added.
                        drawableHelper.setDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
                        tvTitle.setText(vattax.title);
                        final ArrayList<RateDataBean> rateDataList = vattax.rateDataList;
                        final String taxText = vattax.taxText;

                        tvTitle.setOnDrawableClickListener(new VatDrawableClickListener(this, rateDataList, taxText));
                    } else {
                        layoutTax.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(layoutTax, View.GONE);
                    }

                    holder.setText(R.id.tv_total_amount, priceDetails.total);
                }
            break;

            case 40:

                bindFooter(holder, item);
                break;

            case 43:
                bindDiscount(holder, item);
                break;
        }
    }

    /**
     * Fills the footer tips when present and builds the terms line, which differs for guests and
     * signed-in users. It returns early only for a null item; missing footer data leaves the tip
     * texts as they were.
     */
    public final void bindFooter(BaseViewHolder holder, CheckoutItem item) {
        if (item == null) return;
        final CheckoutInfoBean checkoutInfo = (CheckoutInfoBean) item.data;
        TextView topTipTv = holder.getView(R.id.tv_top_tip);
        UrlTextView learnMoreTv = holder.getView(R.id.tv_learn_more);
        TextView midTipTv = holder.getView(R.id.tv_mid_tip);

        if (checkoutInfo != null && checkoutInfo.footer != null) {
            topTipTv.setText(checkoutInfo.footer.topTip);
            midTipTv.setText(checkoutInfo.footer.midTip);
        }

        UserManager.getInstance();
        // The stored is_guest flag chooses between the two terms layouts.
        boolean isGuest = PreferenceStore.getUserStore().readInt("is_guest") == 1;
        if (isGuest) {
            // For guests the HTML text's links are routed by anchor: "#Terms" opens the terms
            // page, "#Privacy" opens the privacy page, and any other URL is consumed without
            // action because the handler returns true.
            learnMoreTv.setUrlText(StringUtils.fromHtml(getContext().getString(R.string.by_clicking_this_button_description)), url -> {
                if ("#Terms".equals(url)) {
                    BrowserActivity.startActivity(getContext(), null, H5Urls.Policy.TERMS);
                } else if ("#Privacy".equals(url)) {
                    BrowserActivity.startActivity(getContext(), null, H5Urls.Policy.PRIVACY);
                }
                return true;
            });
        } else {
            // Signed-in users see three joined parts: an underlined link to footer.learn_more_url,
            // a grey part with NoUnderlineClickableSpan, and an underlined link to the privacy
            // page.
            String str = getContext().getString(R.string.by_clicking_this_button_des_1_new);
            SpannableString str1 = new SpannableString(str);
            ClickableSpan span = new ClickableSpan() {
                @Override
                @Instrumented
                public void onClick(View widget) {
                    VdsAgent.onClick(this, widget);
                    // The info is checked again at click time, since the footer text may have been
                    // bound without footer data.
                    if (checkoutInfo == null || checkoutInfo.footer == null) return;

                    Intent intent = new Intent(getContext(), BrowserActivity.class);
                    intent.putExtra("url", checkoutInfo.footer.learn_more_url);
                    getContext().startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            };
            // Each span covers its whole string, so every part is clickable from its first to its
            // last character.
            str1.setSpan(span, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String str3 = getContext().getString(R.string.by_clicking_this_button_des_3_new);
            SpannableString str31 = new SpannableString(str3);
            ClickableSpan span3 = new ClickableSpan() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    Intent intent = new Intent(getContext(), BrowserActivity.class);
                    intent.putExtra("url", H5Urls.Policy.PRIVACY);
                    getContext().startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            };
            str31.setSpan(span3, 0, str3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String str2 = getContext().getString(R.string.by_clicking_this_button_des_2_new);
            SpannableString str22 = new SpannableString(str2);
            ClickableSpan span2 = new NoUnderlineClickableSpan();
            str22.setSpan(span2, 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Colour spans are set after the click spans so that the fixed colours apply over the
            // link styling.
            str1.setSpan(new ForegroundColorSpan(Color.parseColor("#2D2D2D")), 0,
                    str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str22.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0,
                    str22.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str31.setSpan(new ForegroundColorSpan(Color.parseColor("#2D2D2D")), 0,
                    str31.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Parts are joined in the order learn-more, grey middle, privacy; rearranging these
            // calls changes the sentence order.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(str1);
            spannableStringBuilder.append(str22);
            spannableStringBuilder.append(str31);

            learnMoreTv.setText(spannableStringBuilder);
            // LinkMovementMethod is what makes the ClickableSpans receive taps; without it the
            // spans only draw.
            learnMoreTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Binds the wallet deduction row; the description line is shown only when COD is selected.
     */
    public final void bindDiscount(BaseViewHolder holder, CheckoutItem item) {
        if (item == null) return;
        holder.setGone(R.id.tv_discount_descriptions, !isCod());

        // wallet deduction
        double walletBalance = (double) item.data;
        holder.getView(R.id.tv_discount_code).setOnClickListener(v -> onWalletClick(v));
        TextView tvWalletAmount = (CurrencyTextView) holder.getView(R.id.tv_item_wallet_balance);

        // The balance is converted to the current exchange rounded down and capped at payAmount
        // when priceDetail exists; negative results are shown as 0.
        double priceUsed = CurrencyFormatter.get().convert(walletBalance, CurrencyFormatter.get().getCurrentExchange(), RoundingMode.FLOOR, -1);
        if (priceDetail != null && priceUsed > priceDetail.payAmount) {
            priceUsed = priceDetail.payAmount;
        }
        tvWalletAmount.setText("-" + CurrencyFormatter.get().formatAmount(priceUsed > 0 ? priceUsed : 0, CurrencyFormatter.get().getCurrentExchange(), -1));
    }

    /**
     * Compares pay_code with "Cod" exactly, case included; with no selected payment it returns
     * false.
     */
    public final boolean isCod() {
        if (selectedPayment != null) {
            return "Cod".equals(selectedPayment.pay_code);
        }

        return false;
    }

    /**
     * Opens the coupon list through the callback when one is set.
     */
    private void onCouponClick(View view) {
        VdsAgent.lambdaOnClick(view);
        if (callback != null) {
            callback.openCoupons();
        }
    }

    private void onPriceInfoClick(View view) {
        VdsAgent.lambdaOnClick(view);
        if (callback != null) {
            callback.onCodTipClick();
        }
    }

    /**
     * Each tapped view picks which detail text the dialog shows; views with other ids do nothing.
     */
    private void onPointsInfoClick(View view) {
        VdsAgent.lambdaOnClick(view);
        switch (view.getId()) {
            case R.id.tv_points:
                showMessageDialog(R.string.get_points_detail);
                break;
            case R.id.tv_first:
                showMessageDialog(R.string.welcome_coupon_detail);
                break;
        }
    }

    /**
     * Opens the product list with the goods, whether COD is selected and the COD currency; the
     * clear-top flag reuses an existing instance of that screen in the task.
     */
    private void onProductsClick(ArrayList<CartGoodsBean> goods, View view) {
        VdsAgent.lambdaOnClick(view);
        Context context = getContext();
        boolean usingCod = isCod();
        String codCurrency = this.codCurrency;
        Intent intent = new Intent(context, ShowCheckoutProductsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("PRODUCTS", goods);
        intent.putExtra("USING_COD_PAY", usingCod);
        intent.putExtra("COD_CURRENCY", codCurrency);
        context.startActivity(intent);
    }

    private void onShippingDialogClick(View view) {
        VdsAgent.lambdaOnClick(view);
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.basic_insurance_des)
                .setPositiveButton(R.string.ok, (dialog, which) -> VdsAgent.lambdaOnDialogClick(dialog, which))
                .create();
        alertDialog.show();
        VdsAgent.showDialog(alertDialog);
    }

    /**
     * Flips between the first two options and the full list, then rebinds only the shipping row at
     * the captured position.
     */
    private void onShippingToggle(int position, View view) {
        VdsAgent.lambdaOnClick(view);
        showAllShipping = !showAllShipping;
        notifyItemChanged(position);
    }

    /**
     * Explains the wallet balance with a layout and a message; OK just dismisses.
     */
    private void onWalletClick(View view) {
        VdsAgent.lambdaOnClick(view);
        new AlertDialog.Builder(getContext())
                .setView(R.layout.dialog_wallet_description)
                .setPositiveButton(R.string.ok, null)
                .setMessage(getContext().getString(R.string.wallet_balance_description))
                .show();
    }

    /**
     * Plain message dialog with an OK button that only dismisses.
     */
    public final void showMessageDialog(@StringRes int resId) {
        new AlertDialog.Builder(getContext())
                .setPositiveButton(R.string.ok, null)
                .setMessage(getContext().getString(resId))
                .show();
    }

    /**
     * Flips the goods-points option, rebinds the coupon row so the point source switches, then
     * reports the change to the callback.
     */
    private void onPointsToggle(int position, View view) {
        VdsAgent.lambdaOnClick(view);
        useGoodsPoints = !useGoodsPoints;
        notifyItemChanged(position);
        callback.onPointsChanged(position);
    }

    /**
     * Measures the insurance row and, when it does not fit on one line, moves the original price
     * under the fee label. It must run after layout, since it reads measured widths, and it
     * animates the change on the constraint layout.
     */
    private void applyInsuranceStyle(CurrencyTextView originPrice, TextView insuranceFee,
                                     CurrencyTextView insuranceFeePrice, ImageView infoIv,
                                     SwitchCompat switchButton, BaseViewHolder holder,
                                     ConstraintSet originSet, ConstraintLayout root) {
        boolean originPriceShow = originPrice.getVisibility() == View.VISIBLE;
        // Needed width is 32 dp plus the fee label, the original price when visible, the price,
        // the info icon and the switch. Example: 64 px of padding plus 120, 60, 50, 20 and 50 px
        // is 364 px, which exceeds a 340 px row.
        int totalWidth = DimenUtils.dpToPx(getContext(), 32);
        totalWidth += insuranceFee.getMeasuredWidth() + (originPriceShow
                ? originPrice.getMeasuredWidth() : 0);
        totalWidth += insuranceFeePrice.getMeasuredWidth();
        totalWidth += infoIv.getMeasuredWidth();
        // 计算总共需要的宽度
        totalWidth += switchButton.getMeasuredWidth();
        boolean overParent = totalWidth > holder.itemView.getMeasuredWidth();

        // Wrapping layout: the original price sits below the fee label, aligned to the start with
        // a 4 dp top margin, and the price gets an 8 dp start margin only when the original price
        // is shown. Later connect calls on a side replace earlier ones.
        if (overParent) {
            originSet.connect(R.id.tv_insurance_fee, ConstraintSet.TOP, 0, ConstraintSet.TOP);
            originSet.connect(R.id.tv_insurance_fee, ConstraintSet.BOTTOM, -1,
                    ConstraintSet.BOTTOM);
            originSet.connect(R.id.tv_original_price, ConstraintSet.BOTTOM, -1,
                    ConstraintSet.BOTTOM);

            originSet.connect(R.id.tv_original_price, ConstraintSet.START, -1,
                    ConstraintSet.END);
            originSet.connect(R.id.tv_original_price, ConstraintSet.TOP, -1,
                    ConstraintSet.TOP);

            originSet.connect(R.id.tv_original_price, ConstraintSet.TOP, R.id.tv_insurance_fee,
                    ConstraintSet.BOTTOM);

            originSet.connect(R.id.tv_original_price, ConstraintSet.START, 0,
                    ConstraintSet.START);
            originSet.setMargin(R.id.tv_original_price, ConstraintSet.START, 0);
            originSet.setMargin(R.id.tv_original_price, ConstraintSet.TOP,
                    DimenUtils.dpToPx(getContext(), 4));
            originSet.setMargin(R.id.tv_insurance_price, ConstraintSet.START,
                    originPriceShow ? DimenUtils.dpToPx(getContext(), 8) : 0);
        } else {
            // Single-line layout: the fee label and the original price are both centred vertically
            // in the parent, and the original price follows the fee label with an 8 dp gap, as
            // does the price.
            originSet.connect(R.id.tv_insurance_fee, ConstraintSet.TOP, 0,
                    ConstraintSet.TOP);
            originSet.connect(R.id.tv_insurance_fee, ConstraintSet.BOTTOM, 0,
                    ConstraintSet.BOTTOM);

            originSet.connect(R.id.tv_original_price, ConstraintSet.TOP, -1,
                    ConstraintSet.BOTTOM);
            originSet.connect(R.id.tv_original_price, ConstraintSet.START, -1,
                    ConstraintSet.START);
            originSet.setMargin(R.id.tv_original_price, ConstraintSet.TOP,
                    DimenUtils.dpToPx(getContext(), 4));

            originSet.connect(R.id.tv_original_price, ConstraintSet.TOP, 0,
                    ConstraintSet.TOP);
            originSet.connect(R.id.tv_original_price, ConstraintSet.BOTTOM, 0,
                    ConstraintSet.BOTTOM);
            originSet.connect(R.id.tv_original_price, ConstraintSet.START, R.id.tv_insurance_fee,
                    ConstraintSet.END);

            originSet.setMargin(R.id.tv_original_price, ConstraintSet.START,
                    DimenUtils.dpToPx(getContext(), 8f));
            originSet.setMargin(R.id.tv_insurance_price, ConstraintSet.START,
                    DimenUtils.dpToPx(getContext(), 8f));
        }
        // The transition must start before the constraints are applied so that the move is
        // animated.
        TransitionManager.beginDelayedTransition(root);
        originSet.applyTo(root);
    }

    /**
     * The watcher is attached only while the field has focus. Losing focus detaches it and
     * validates the text against the PCC regex.
     */
    private void onPccFocusChange(final AppCompatEditText pccAet, TextWatcher pccTextWatcher,
                                  AppCompatTextView pccErrorTv, CheckoutInfoBean.TaxVerify pccInfo,
                                  View v, boolean hasFocus) {
        if (hasFocus) {
            // pcc
            pccAet.addTextChangedListener(pccTextWatcher);
        } else {
            pccAet.removeTextChangedListener(pccTextWatcher);
            updateErrorVisibility(pccAet, pccErrorTv, pccInfo.reg);
        }
    }

    /**
     * Binds the PCC input row: label, error text, stored value, validation on focus loss or Done,
     * and a note that may end in a tappable info icon. Returns early when there is no TaxVerify
     * data.
     */
    public final void bindPccNumber(BaseViewHolder holder, CheckoutItem item) {
        CheckoutInfoBean.TaxVerify pccInfo = (CheckoutInfoBean.TaxVerify) item.data;
        if (pccInfo == null) return;
        holder.setText(R.id.tv_pcc_label, StringUtils.fromHtml(pccInfo.pcc_name));
        AppCompatEditText pccAet = holder.getView(R.id.et_pcc_number);
        AppCompatTextView pccErrorTv = holder.getView(R.id.tv_pcc_error);
        pccErrorTv.setText(CollectionUtils.isNotEmpty(pccInfo.error_msg) ? pccInfo.error_msg : "");

        // While attached, any edit hides the error and afterTextChanged saves the trimmed text
        // into pccNumber.
        TextWatcher pccTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pccErrorTv.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(pccErrorTv, View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                pccNumber = s.toString().trim();
            }
        };

        pccAet.removeTextChangedListener(pccTextWatcher);

        // The Done key hides the keyboard and validates at once; other editor actions are left to
        // the default handling.
        pccAet.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(pccAet.getWindowToken(), 0);
                updateErrorVisibility(pccAet, pccErrorTv, pccInfo.reg);
                return true;
            }
            return false;
        });

        // The saved number is put back and the cursor placed at its end, e.g. "AB12" gives cursor
        // position 4.
        pccAet.setText(CollectionUtils.isNotEmpty(pccNumber) ? pccNumber : "");
        pccAet.setSelection(CollectionUtils.isNotEmpty(pccNumber) ? pccNumber.length() : 0);

        // The focus listener holds this bind's watcher, error view and regex, so the latest bind
        // decides which watcher is added and removed.
        pccAet.setOnFocusChangeListener((v, hasFocus) -> onPccFocusChange(pccAet, pccTextWatcher, pccErrorTv, pccInfo, v, hasFocus));

        String messageText = pccInfo.note_detail;
        boolean isClickable = StringUtils.hasText(messageText);
        // A space is added after the note before HTML parsing. With note_detail text, the last
        // character of the parsed result carries both the click span and the info image; without
        // it the plain parsed note is shown.
        Spanned spanned = StringUtils.fromHtml(pccInfo.note + " ");
        if (isClickable) {
            final SpannableStringBuilder spannableStringBuilder = spanned instanceof SpannableStringBuilder
                    ? (SpannableStringBuilder) spanned : new SpannableStringBuilder(spanned);
            int end = spannableStringBuilder.length();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                @Instrumented
                public void onClick(@NonNull View widget) {
                    VdsAgent.onClick(this, widget);
                    new AlertDialog.Builder(getContext())
                            .setMessage(messageText)
                            .setPositiveButton(R.string.ok, null)
                            .show();
                }
            };
            // The spans cover only the final character. Example: a parsed length of 10 places them
            // on index 9 up to 10, and tapping that icon shows note_detail in a dialog.
            int start1 = end - 1;
            spannableStringBuilder.setSpan(clickableSpan, start1,
                    end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new CenterImageSpan(getContext(), R.drawable.ic_checkout_pcc_info), start1,
                    end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            TextView tvPccMessage = holder.getView(R.id.tv_pcc_message);
            tvPccMessage.setMovementMethod(LinkMovementMethod.getInstance());
            holder.setText(R.id.tv_pcc_message, spannableStringBuilder);
        } else {
            holder.setText(R.id.tv_pcc_message, spanned);
        }
    }

    /**
     * States 1 and 2 always mean unavailable. Otherwise the order amount must lie within the COD
     * minimum and maximum, both ends included. Example: min 10, max 500, order 8 gives false;
     * order 10 gives true. Without priceDetail any other state is available.
     */
    public final boolean isCodAvailable(int codState) {
        if (codState == 1 || codState == 2) {
            return false;
        }

        if (priceDetail != null) {
            return !(priceDetail.codMinAmount > priceDetail.orderAmount)
                    && !(priceDetail.codMaxAmount < priceDetail.orderAmount);
        }
        return true;
    }

    /**
     * Converts the balance (with the COD exchange only when COD is selected), rounds down and
     * compares it with payAmount. Example: 24.99 against 25 is not enough. With no priceDetail the
     * result is false.
     */
    public final boolean isCardBalanceEnough(double cardBalance) {
        ExchangeBean eb = (selectedPayment != null && selectedPayment.isCod()) ? exchange : null;
        double priceMoney = CurrencyFormatter.get().convert(cardBalance, eb, RoundingMode.FLOOR, -1);
        return priceDetail != null && priceMoney >= priceDetail.payAmount;
    }

    /**
     * Exact-case match against "GiftCard", while the payment row checks the same code ignoring
     * case.
     */
    public final boolean isGiftCard() {
        if (selectedPayment != null) {
            return "GiftCard".equals(selectedPayment.pay_code);
        }

        return false;
    }

    /**
     * For COD, codCurrency comes from the callback and exchange from the formatter; for other
     * methods both are cleared. Other rows treat a non-null exchange as meaning COD is active.
     */
    public final void selectPayment(CheckoutInfoBean.PaymentListBean paymentItem) {
        selectedPayment = paymentItem;
        if (isCod()) {
            codCurrency = callback.getCodCurrency();
            exchange = CurrencyFormatter.get().getExchange(codCurrency);
        } else {
            exchange = null;
            codCurrency = null;
        }
    }
}
