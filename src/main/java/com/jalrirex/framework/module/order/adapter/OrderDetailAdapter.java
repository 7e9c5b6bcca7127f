/*
 * Fills the rows of an order detail list, where each OrderDetailEntity carries an item type and a
 * value whose class depends on that type. convert switches on the row's view type, casts the value
 * to the bean that type expects, and fills the layout that the constructor registered for it. Most
 * clicks are forwarded to the OrderActionListener given through setOnOrderActionListener; copy,
 * price-info and reason messages open an AlertDialog directly. The public fields are state shared
 * across rows: orderId is written when type 1 or type 7 rows bind and is read later by the
 * add-to-cart tag and by review navigation. showReview and hideAddToCart are flags that the host
 * sets before rows bind.
 */
package com.jalrirex.framework.module.order.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.jalrirex.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrirex.deeplink.DeepLinkBean;
import com.jalrirex.framework.bean.home.CmsAdvertisingPit;
import com.jalrirex.framework.bean.order.OrderDetailBean;
import com.jalrirex.framework.module.order.OrderActionListener;
import com.jalrirex.framework.module.order.OrderNavigator;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.framework.remote.model.CurrencyManager;
import com.jalrirex.framework.remote.model.UserManager;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RRPTextView;
import com.jalrirex.framework.widget.RatioImageView;
import com.jalrirex.util.CollectionUtils;
import com.jalrirex.util.DateFormats;
import com.jalrirex.util.Logger;
import com.jalrirex.util.MathUtils;
import com.jalrirex.util.ParseUtil2;
import com.jalrirex.util.PriceTypeUtils;
import com.jalrirex.util.StringUtils;
import com.jalrirex.view.widget.ClickDrawableTextView;

import app.deeplink.DeepLinkLauncher;

import java.math.RoundingMode;
import java.util.List;

/**
 * Multi-type adapter whose row types come from OrderDetailEntity, so one list can mix address,
 * totals, package, goods, notice and banner rows.
 */
public class OrderDetailAdapter extends BaseMultiItemQuickAdapter<OrderDetailEntity, BaseViewHolder> {

    /**
     * Used for every string, color, dimension and dialog in the adapter, so it must be a themed
     * Context that can host an AlertDialog.
     */
    public Context context;
    /**
     * When true, the type 4 row keeps its add-to-cart button hidden even when the order marks
     * add_to_cart as allowed.
     */
    public boolean hideAddToCart = false;

    /**
     * Receiver of row actions. Most handlers check it for null, so clicks do nothing until a
     * listener is set.
     */
    public OrderActionListener listener;
    /**
     * Combined with a goods item's is_review of "0" in bindGoods to decide whether that item shows
     * a review button.
     */
    public boolean showReview;

    /**
     * The last order id seen by a type 1 or type 7 bind. Rows that bind earlier than those rows
     * read whatever value was there before.
     */
    public String orderId;

    /**
     * The data list is handed to the base adapter, which owns it. context is kept for resource
     * lookups during binding.
     */
    public OrderDetailAdapter(Context context, List<OrderDetailEntity> data) {
        super(data);
        this.context = context;

        // Each call maps an item type to the layout resource inflated for it. Types 6 and 13
        // register the same layout, so suit goods rows reuse the plain goods views and differ only
        // in what case 13 hides or shows after bindGoods.
        addItemType(11, 2131558947);
        addItemType(1, 2131558935);
        addItemType(10, 2131558948);
        addItemType(2, 2131558942);
        addItemType(3, 2131558941);
        addItemType(4, 2131558940);
        addItemType(5, 2131558939);
        addItemType(6, 2131558938);
        addItemType(7, 2131558937);
        addItemType(9, 2131558936);
        addItemType(8, 2131559052);
        addItemType(12, 2131558851);
        addItemType(13, 2131558938);
    }

    /**
     * Called for each row that is bound or rebound. Every branch has to set visibility and text on
     * both its success and fallback paths, because recycled views keep whatever an earlier row
     * left on them. Each case casts item.value to the class that its producer put there.
     */
    @Override
    public final void convert(BaseViewHolder helper, OrderDetailEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                // Address row: the value is the order info bean, and the whole branch is skipped
                // when it is null.
                OrderDetailBean.ReturnInfoBean.OrderInfoBean infoBean = (OrderDetailBean.ReturnInfoBean.OrderInfoBean) item.value;
                if (infoBean != null) {
                    // Stored for later rows: the add-to-cart tag in case 4 and openGoodsInfo both
                    // read this field.
                    orderId = infoBean.order_id;
                    //收货人
                    helper.setText(2131364469, infoBean.consignee);
                    //电话
                    StringBuilder mobile = new StringBuilder();
                    // The dial code is prefixed only when present. For example, code "63" and tel
                    // "5550100" give "+63 5550100". With an empty tel, trim() turns "+63 " into
                    // "+63".
                    if (CollectionUtils.isNotEmpty(infoBean.code)) {
                        mobile.append("+");
                        mobile.append(infoBean.code);
                        mobile.append(" ");
                    }
                    mobile.append(infoBean.tel);

                    helper.setText(2131364536, mobile.toString().trim());
                    //地址
                    StringBuilder address = new StringBuilder();
                    // The street line ends with a newline, so city, province, country and zip
                    // appear on a second line.
                    address.append(infoBean.address).append("\n");

                    //当Barangay有值的时候才显示该字段拼接
                    String confirm = "";
                    String barangay = infoBean.barangay;
                    // Barangay is added with its trailing comma only when it is non-empty;
                    // otherwise the empty confirm string adds nothing. Example: address "A St", no
                    // barangay, city "C", province "P", country "N", zip "1000" gives "A
                    // St\nC,P/N,1000".
                    if (CollectionUtils.isNotEmpty(barangay)) {
                        address.append(barangay).append(",");
                    } else {
                        address.append(confirm);
                    }
                    address.append(infoBean.city)
                            .append(",")
                            .append(infoBean.province)
                            .append("/")
                            .append(infoBean.country)
                            .append(",").append(infoBean.zipcode);
                    String str = address.toString();
                    Logger.debug("地址", str);
                    helper.setText(2131364196, str);

                    //图标
                    AppCompatImageView imgUpdateAddress = helper.getView(2131362941);
                    //确认地址布局
                    ConstraintLayout clReminRoot = helper.getView(2131362285);
                    //确定按钮
                    AppCompatTextView btnSureAddress = helper.getView(2131364479);

                    // Only the value 1 shows the edit-address icon; any other value hides it.
                    if (infoBean.change_address_show == 1) {
                        imgUpdateAddress.setVisibility(View.VISIBLE);
                    } else {
                        imgUpdateAddress.setVisibility(View.GONE);
                    }

                    // The confirm-address block is shown only when confirm_btn_show is exactly 1.
                    if (infoBean.confirm_btn_show == 1) {
                        clReminRoot.setVisibility(View.VISIBLE);
                    } else {
                        clReminRoot.setVisibility(View.GONE);
                    }

                    // The bean is stored as a view tag, and the listener reads it back at click
                    // time. A recycled view therefore acts on the bean from its most recent bind,
                    // not on the one captured when the listener was first created.
                    imgUpdateAddress.setTag(2131361916, infoBean);
                    imgUpdateAddress.setOnClickListener(v -> {
                        OrderDetailBean.ReturnInfoBean.OrderInfoBean tag = (OrderDetailBean.ReturnInfoBean.OrderInfoBean) v.getTag(2131361916);
                        if (listener != null) {
                            listener.onEditAddressClick(tag);
                        }
                    });

                    // The confirm button uses a different tag key from the edit icon, and its
                    // click is passed to onConfirmReceipt with the bound bean.
                    btnSureAddress.setTag(2131363582, infoBean);
                    btnSureAddress.setOnClickListener(v -> {
                        OrderDetailBean.ReturnInfoBean.OrderInfoBean tag = (OrderDetailBean.ReturnInfoBean.OrderInfoBean) v.getTag(2131363582);
                        if (listener != null) {
                            listener.onConfirmReceipt(tag);
                        }
                    });
                }
                break;
            case 2:
                // The tracking row reads no data from item; it only wires its click to
                // onOrderTrackingClick.
                helper.getView(2131363681).setOnClickListener(this::onOrderTrackingClick);
                break;
            case 3: {
                OrderDetailBean.ReturnInfoBean.OrderInfoBean infoBean1 = (OrderDetailBean.ReturnInfoBean.OrderInfoBean) item.value;
                if (infoBean1 != null) {
                    // Shipping, payment and time lines are built as a localized label, then ":",
                    // then the raw value.
                    helper.setText(2131364300, context.getString(R.string.order_shipping_method_12o) + ":" + infoBean1.shipping_name);

                    //支付方式
                    if (CollectionUtils.isNotEmpty(infoBean1.pay_name)) {
                        // The payment line is hidden when pay_name is empty, so no bare label
                        // appears.
                        helper.getView(2131364526).setVisibility(View.VISIBLE);
                        helper.setText(2131364526, context.getString(R.string.order_payment_method_12o) + ":" + infoBean1.pay_name);
                    } else {
                        helper.getView(2131364526).setVisibility(View.GONE);
                    }

                    // add_timestamp is parsed as a long before formatting. A null or non-numeric
                    // value makes parseLong throw; the exception is printed and the time view
                    // keeps its previous text.
                    String time = infoBean1.add_timestamp;
                    try {
                        String format = DateFormats.format(Long.parseLong(time), "yyyy-MM-dd HH:mm:ss");
                        helper.setText(2131364714, context.getString(R.string.order_time_12o) + ":" + format);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            break;

            case 4:
                // The whole action-row binding sits inside one try, so any exception is printed
                // and the remaining steps of this row are skipped instead of failing the bind.
                try {
                    //添加到购物车
                    AppCompatTextView btnAddCart = helper.getView(2131364594);
                    //支付按钮
                    AppCompatTextView btnPayment = helper.getView(2131364242);
                    //商品数量
                    TextView tvGoodsCount = helper.getView(2131364664);
                    OrderDetailBean.ReturnInfoBean.OrderInfoBean appOrder = (OrderDetailBean.ReturnInfoBean.OrderInfoBean) item.value;

                    // The plural label is used only above one item. For example, 3 gives "3 " plus
                    // the plural string, while 1 and 0 both use the singular string.
                    if (item.goodSizes > 1) {
                        tvGoodsCount.setText(item.goodSizes + " " + context.getString(R.string.order_goods_items_12o));
                    } else {
                        tvGoodsCount.setText(item.goodSizes + " " + context.getString(R.string.order_goods_item_12o));
                    }

                    // The buttons are configured only when the value is present; the item count
                    // above is set even when it is null.
                    if (appOrder != null) {
                        //支付按钮
                        setPaymentButton(btnPayment, appOrder.pay_id.toUpperCase());

                        //添加到购物车
                        if (OrderDetailBean.ADD_TO_CART.equals(appOrder.add_to_cart) && !hideAddToCart) {
                            btnAddCart.setVisibility(View.VISIBLE);
                        } else {
                            btnAddCart.setVisibility(View.GONE);
                        }

                        // The tag takes the orderId field's value at bind time, which the type 1
                        // or 7 row set earlier, not an id from this row's bean.
                        btnAddCart.setTag(2131363582, orderId);
                        btnAddCart.setOnClickListener(v -> onGoodsReturnToBagClick(v));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 5:
                // Package row: the value is a warehouse bean, and curOrder is the package's
                // position that the entity supplies.
                OrderDetailBean.ReturnInfoBean.OrderWareHouse item1 = (OrderDetailBean.ReturnInfoBean.OrderWareHouse) item.value;

                TextView textView = helper.getView(2131364687);
                ImageView imgReason = helper.getView(2131363059);
                //当前订单的序号
                int curOrder = item.curOrder;
                if (item1 != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                    // For status 11, the reason icon is shown only when a non-empty
                    // autoCancelReason exists, and the status text gets a different end margin to
                    // leave room for it. Every other case hides the icon and restores the other
                    // margin.
                    if (item1.order_status == 11 && CollectionUtils.isNotEmpty(item.autoCancelReason)) {
                        layoutParams.setMarginEnd(context.getResources().getDimensionPixelOffset(2131165692));
                        imgReason.setVisibility(View.VISIBLE);
                    } else {
                        layoutParams.setMarginEnd(context.getResources().getDimensionPixelOffset(2131165288));
                        imgReason.setVisibility(View.GONE);
                    }

                    textView.setText(item1.order_status_str);
                    // Uses a format string with two arguments: the package number converted to
                    // text and the package's order_sn.
                    helper.setText(2131364508, context.getString(R.string.order_package_sn_12o, curOrder + "", item1.order_sn));
                    helper.setText(2131364787, item1.warehouse_msg);

                    // The order_sn is kept as a tag so copyOrderStatus copies the number of the
                    // row that was tapped.
                    helper.getView(2131362911).setTag(2131363582, item1.order_sn);
                    helper.getView(2131362911).setOnClickListener(this::copyOrderStatus);

                    imgReason.setTag(2131362098, item.autoCancelReason);
                    // The reason is read from the tag at click time, and no dialog opens when it
                    // is empty.
                    imgReason.setOnClickListener(v -> {
                        String message = (String) v.getTag(2131362098);
                        if (CollectionUtils.isEmpty(message)) {
                            return;
                        }
                        new AlertDialog.Builder(context)
                                .setMessage(message)
                                .show();
                    });
                }
                break;

            case 6:
                // Plain goods row: all views are filled by bindGoods.
                bindGoods(helper, item);
                break;

            // Suit goods row: the shared goods binding runs first, then the quantity is hidden and
            // the bottom line follows the entity flag. The order matters, because bindGoods always
            // hides that line first.
            case 13:
                bindGoods(helper, item);
                helper.setVisible(2131364487, false);
                helper.setVisible(2131364826, item.isShowSuitBottomLine);
                break;

            case 7: {
                OrderDetailBean.ReturnInfoBean.OrderInfoBean infoBean2 = (OrderDetailBean.ReturnInfoBean.OrderInfoBean) item.value;
                // Totals row: it also updates orderId, and the value is used without a null check.
                orderId = infoBean2.order_id;

                RelativeLayout free_cop = helper.getView(2131364919);
                RelativeLayout free_cop_title = helper.getView(2131364918);
                TextView cod_discount = helper.getView(2131364346);

                TextView cod_text = helper.getView(2131364253);
                View student_discount = helper.getView(2131364923);

                View coupon_main_layout = helper.getView(2131364920);

                TextView member_label = helper.getView(2131364353);
                TextView freight_title = helper.getView(2131364251);

                TextView cod_orientation = helper.getView(2131364347);

                // The COD amount color is reset on every bind because the air cargo branch below
                // changes it, and a recycled view would otherwise keep that color.
                cod_discount.setTextColor(ContextCompat.getColor(context, 2131099825));

                // The insured refund line is shown only for a positive amount, rounded with FLOOR
                // through the order's exchange rate.
                View insured_refund_layout = helper.getView(2131363648);

                //保价
                if (infoBean2.insured_refund > 0) {
                    insured_refund_layout.setVisibility(View.VISIBLE);
                    helper.setText(2131364351, CurrencyManager.getInstance().formatWithMode(infoBean2.insured_refund, infoBean2.order_exchange, RoundingMode.FLOOR, -1));
                } else {
                    insured_refund_layout.setVisibility(View.GONE);
                }

                //cod手续费
                if ("Cod".equals(infoBean2.pay_id)) {
                    // For COD orders the fee tip is rendered from HTML and the section title is
                    // shown. The amount row starts hidden and is shown again only for a known
                    // orientation.
                    cod_text.setText(Html.fromHtml(context.getString(R.string.order_cod_fee_tip_12o)));
                    cod_text.setVisibility(View.VISIBLE);
                    free_cop.setVisibility(View.GONE);
                    // A non-zero cod_discount is formatted once, then signed by orientation: the
                    // COD_Discount constant prefixes "-", and the COD_Air_Cargo_Insurance constant
                    // prefixes "+" and switches color. Any other orientation sets the unsigned
                    // text while the row stays hidden.
                    if (infoBean2.cod_discount != 0) {
                        String s_discount = CurrencyManager.getInstance().formatWithMode(infoBean2.cod_discount, infoBean2.order_exchange, RoundingMode.FLOOR, -1);
                        if (OrderDetailBean.COD_Discount.equals(infoBean2.cod_orientation)) {
                            free_cop.setVisibility(View.VISIBLE);
                            cod_orientation.setText(context.getString(R.string.order_cod_discount_12o));
                            s_discount = "-" + s_discount;
                        } else if (OrderDetailBean.COD_Air_Cargo_Insurance.equals(infoBean2.cod_orientation)) {
                            free_cop.setVisibility(View.VISIBLE);
                            cod_discount.setTextColor(context.getResources().getColor(2131099728));
                            cod_orientation.setText(context.getString(R.string.order_air_cargo_insurance_12o));
                            s_discount = "+" + s_discount;
                        }
                        cod_discount.setText(s_discount);
                    }
                    free_cop_title.setVisibility(View.VISIBLE);
                } else {
                    cod_text.setVisibility(View.GONE);
                    free_cop_title.setVisibility(View.GONE);
                    free_cop.setVisibility(View.GONE);
                }
                // The orientation label opens the listener's info dialog whether or not the COD
                // rows are visible.
                cod_orientation.setOnClickListener(this::onOrderTotalCostClick);

                // Bold is set first and reverted to the default typeface on the free path, so both
                // states are reset on each bind.
                freight_title.setTypeface(Typeface.DEFAULT_BOLD);
                // formalities_fee is a string. It is shown as an amount only when it is non-empty
                // and parses above zero; otherwise the localized free text is shown.
                if (CollectionUtils.isNotEmpty(infoBean2.formalities_fee) && Double.parseDouble(infoBean2.formalities_fee) > 0) {
                    freight_title.setText(CurrencyManager.getInstance().formatUp(Double.parseDouble(infoBean2.formalities_fee), infoBean2.order_exchange, -1));
                } else {
                    freight_title.setTypeface(Typeface.DEFAULT);
                    freight_title.setText(context.getString(R.string.order_fee_free_12o));
                }
                //商品数量
                helper.setText(2131364697, context.getString(R.string.order_goods_total_12o, item.goodTotalSize));
                //商品总价
                helper.setText(2131364355, CurrencyManager.getInstance().formatUp(Double.parseDouble(infoBean2.subtotal), infoBean2.order_exchange, 1));
                //运费
                member_label.setTypeface(Typeface.DEFAULT_BOLD);
                // Shipping fee follows the same pattern as the formalities fee: bold amount when
                // positive, default-weight free text otherwise.
                if (CollectionUtils.isNotEmpty(infoBean2.shipping_fee) && Double.parseDouble(infoBean2.shipping_fee) > 0) {
                    member_label.setText(CurrencyManager.getInstance().formatUp(Double.parseDouble(infoBean2.shipping_fee), infoBean2.order_exchange, -1));
                } else {
                    member_label.setTypeface(Typeface.DEFAULT);
                    member_label.setText(context.getString(R.string.order_fee_free_12o));
                }

                //保费
                if (CollectionUtils.isNotEmpty(infoBean2.insure_fee) && Double.parseDouble(infoBean2.insure_fee) > 0) {
                    // The insurance fee row appears only when insure_fee is a non-empty string
                    // that parses above zero.
                    RelativeLayout rlInsureFee = helper.getView(2131364921);
                    rlInsureFee.setVisibility(View.VISIBLE);
                    helper.setText(2131364350, CurrencyManager.getInstance().formatUp(Double.parseDouble(infoBean2.insure_fee), infoBean2.order_exchange, -1));
                } else {
                    helper.getView(2131364921).setVisibility(View.GONE);
                }

                // A non-zero other_discount is shown as a negative FLOOR-rounded amount. Zero
                // hides its row.
                if (infoBean2.other_discount != 0) {
                    helper.getView(2131363645).setVisibility(View.VISIBLE);
                    helper.setText(2131364335, "-" + CurrencyManager.getInstance().formatWithMode(infoBean2.other_discount, infoBean2.order_exchange, RoundingMode.FLOOR, -1));
                } else {
                    helper.getView(2131363645).setVisibility(View.GONE);
                }

                // The coupon label's drawable is always turned off here. The coupon string has to
                // parse above zero for the discount row to show.
                ClickDrawableTextView coupon_use = helper.getView(2131364281);
                coupon_use.setDrawableVisible(false);
                if (CollectionUtils.isNotEmpty(infoBean2.coupon) && Double.parseDouble(infoBean2.coupon) > 0) {
                    coupon_main_layout.setVisibility(View.VISIBLE);
                    helper.setText(2131364348, "-" + CurrencyManager.getInstance().formatWithMode(Double.parseDouble(infoBean2.coupon), infoBean2.order_exchange, RoundingMode.FLOOR, -1));
                } else {
                    coupon_main_layout.setVisibility(View.GONE);
                }

                // Student pricing shows only when the user level is non-zero and the order has a
                // student discount. Level 1 picks the student label; any other non-zero level
                // picks the teacher label.
                int studentLevel = UserManager.getInstance().getStudentLevel();
                if (studentLevel != 0 && infoBean2.student_discount != 0) {
                    student_discount.setVisibility(View.VISIBLE);
                    TextView student_discount_text = helper.getView(2131364693);
                    if (studentLevel == 1) {
                        student_discount_text.setText(R.string.order_student_discount_12o);
                    } else {
                        student_discount_text.setText(R.string.order_teacher_discount_12o);
                    }
                    helper.setText(2131364354, "-" + CurrencyManager.getInstance().formatWithMode(infoBean2.student_discount, infoBean2.order_exchange, RoundingMode.FLOOR, -1));
                } else {
                    student_discount.setVisibility(View.GONE);
                }

                RelativeLayout points_views = helper.getView(2131363660);
                // pay_deduct drives its own row: shown as a negative amount when non-zero, hidden
                // when zero.
                if (infoBean2.pay_deduct != 0) {
                    points_views.setVisibility(View.VISIBLE);
                    helper.setText(2131364550, "-" + CurrencyManager.getInstance().formatWithMode(infoBean2.pay_deduct, infoBean2.order_exchange, RoundingMode.FLOOR, -1));
                } else {
                    points_views.setVisibility(View.GONE);
                }

                //积分抵扣
                if (CollectionUtils.isNotEmpty(infoBean2.point_money) && Double.parseDouble(infoBean2.point_money) > 0) {
                    // point_money is a string amount. Its row shows only when it parses above
                    // zero, with FLOOR rounding and a leading "-".
                    View consumption_points = helper.getView(2131364922);
                    consumption_points.setVisibility(View.VISIBLE);
                    helper.setText(2131364352, "-" + CurrencyManager.getInstance().formatWithMode(Double.parseDouble(infoBean2.point_money), infoBean2.order_exchange, RoundingMode.FLOOR, -1));
                } else {
                    helper.getView(2131364922).setVisibility(View.GONE);
                }

                //总结算
                helper.setText(2131364349, CurrencyManager.getInstance().formatUp(infoBean2.grand_total, infoBean2.order_exchange, -1));

                //钱包支付
                View walletRly = helper.getView(2131364879);
                // When the wallet was used, the wallet, online-payment and grand-total rows are
                // all shown together; otherwise all three are hidden.
                RelativeLayout msRly = helper.getView(2131363684);
                RelativeLayout grandTotalRly = helper.getView(2131363658);

                if (infoBean2.used_wallet > 0) { //使用在线支付
                    walletRly.setVisibility(View.VISIBLE);
                    msRly.setVisibility(View.VISIBLE);
                    grandTotalRly.setVisibility(View.VISIBLE);

                    // The wallet amount is shown as a negative, and online_payment is the
                    // remainder the shopper pays.
                    helper.setText(2131364784, "-" + CurrencyManager.getInstance().formatUp(infoBean2.used_wallet, infoBean2.order_exchange, -1));
                    helper.setText(2131364492, CurrencyManager.getInstance().formatUp(infoBean2.online_payment, infoBean2.order_exchange, -1));
                } else { //没有使用在线支付
                    walletRly.setVisibility(View.GONE);
                    msRly.setVisibility(View.GONE);
                    grandTotalRly.setVisibility(View.GONE);
                }

                //税
                if (infoBean2.tax > 0) {
                    // Only the tax row's visibility depends on the amount; the title and amount
                    // below are set on every bind.
                    helper.getView(2131363682).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(2131363682).setVisibility(View.GONE);
                }

                helper.setText(2131364762, infoBean2.tax_title);
                helper.setText(2131364761, CurrencyManager.getInstance().formatUp(infoBean2.tax, infoBean2.order_exchange, -1));
            }
            break;

            case 12:
                // Child item of a suit: the value is a single goods bean drawn with its own
                // smaller layout.
                OrderDetailBean.ReturnInfoBean.GoodsListBean childGoodsListBean = (OrderDetailBean.ReturnInfoBean.GoodsListBean) item.value;

                TextView childTitleText = helper.getView(2131364719);
                CurrencyTextView childPriceText = helper.getView(2131364654);
                TextView childQuantityText = helper.getView(2131364386);
                View v = helper.getView(2131364834);
                // The raw goods_price is handed to the currency view, unlike goods rows, which
                // format through CurrencyManager with the order exchange.
                childPriceText.setCurrency(childGoodsListBean.goods_price);
                childQuantityText.setText("x" + childGoodsListBean.goods_number);
                childTitleText.setText(childGoodsListBean.goods_title);
                // A child row either shows its top separator with zero top margin or hides it and
                // takes a dimension-based margin, so consecutive children are separated one way or
                // the other.
                v.setVisibility(item.isShowSuitTopLine ? View.VISIBLE : View.GONE);
                setMarginTop(item.isShowSuitTopLine ? 0 : context.getResources().getDimensionPixelSize(2131165240), helper.itemView);
                // Tapping anywhere on the child opens the product page with its id, image and sn,
                // without going through the listener.
                helper.itemView.setOnClickListener(v1 -> ProductDetailActivity.start(
                        context,
                        childGoodsListBean.goods_id,
                        childGoodsListBean.wp_image,
                        childGoodsListBean.goods_sn));
                break;

            case 10:
                //订单按钮同意提示
                if (item == null) {
                    return;
                }
                String btnNotice = (String) item.value;
                ConstraintLayout btnNoticeRly = helper.getView(2131362314);

                // The button-notice row is always made visible, and its background and padding are
                // set on each bind. An empty notice just shows as blank text.
                btnNoticeRly.setVisibility(View.VISIBLE);
                btnNoticeRly.setBackgroundColor(context.getResources().getColor(2131100605));
                AppCompatTextView noticeTv = helper.getView(2131364745);

                // The same two dimensions serve as horizontal and vertical padding, applied
                // symmetrically.
                int offset14 = context.getResources().getDimensionPixelOffset(2131166257);
                int offset6 = context.getResources().getDimensionPixelOffset(2131166274);
                noticeTv.setPadding(offset14, offset6, offset14, offset6);

                noticeTv.setText(CollectionUtils.isNotEmpty(btnNotice) ? btnNotice : "");
                break;

            case 11:
                if (item == null) {
                    return;
                }
                ConstraintLayout noticeRly = helper.getView(2131362312);
                TextView orderNoticeTv = helper.getView(2131364715);

                // Colors are set on every bind. The row is hidden when the notice is empty, unlike
                // the type 10 row.
                noticeRly.setBackgroundColor(context.getResources().getColor(2131099723));
                orderNoticeTv.setTextColor(context.getResources().getColor(2131099809));

                String notice = (String) item.value;
                orderNoticeTv.setText(CollectionUtils.isNotEmpty(notice) ? notice : "");
                noticeRly.setVisibility(CollectionUtils.isNotEmpty(notice) ? View.VISIBLE : View.GONE);
                break;

            case 9:
                CmsAdvertisingPit pit = (CmsAdvertisingPit) item.value;
                RatioImageView adView = helper.getView(2131362880);
                // Width and height are converted to ints with MathUtils.toInt. The ratio is
                // applied only when both are positive, for example 750 and 300 give "750:300";
                // otherwise the layout's existing ratio stays.
                int width = MathUtils.toInt(0, pit.width);
                int height = MathUtils.toInt(0, pit.height);
                if (width > 0 && height > 0) {
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) adView.getLayoutParams();
                    lp.dimensionRatio = width + ":" + height;
                }
                adView.setImageUrl(pit.image);
                adView.setOnClickListener(v1 -> {
                    // The deep link is built from the pit captured at bind time, using its action
                    // type, url and name, and then opened by the launcher.
                    DeepLinkBean deepLinkBean = new DeepLinkBean(pit.actionType, pit.url, pit.name);
                    DeepLinkLauncher.INSTANCE.openDeepLink(context, deepLinkBean);
                });
                break;
        }
    }

    /**
     * Matches the payment code case-insensitively against five codes. On a match the button is
     * shown, labeled, and starts payment with the canonical code; any other code hides the button.
     * The caller upper-cases pay_id, so the mixed-case codes match only because equalsIgnoreCase
     * is used.
     */
    public final void setPaymentButton(AppCompatTextView textView, String str) {
        if ("BOLETO".equalsIgnoreCase(str)) {
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(v -> listener.onStartPayment("BOLETO"));
            textView.setText(R.string.order_pay_boleto_12o);
        } else if ("OXXO".equalsIgnoreCase(str)) {
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(v -> listener.onStartPayment("OXXO"));
            textView.setText(R.string.order_pay_oxxo_12o);
        } else if ("PAGOEFECTIVO".equalsIgnoreCase(str)) {
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(v -> listener.onStartPayment("PAGOEFECTIVO"));
            textView.setText(R.string.order_pay_pagoefectivo_12o);
        } else if ("BankTransfer".equalsIgnoreCase(str)) {
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(v -> listener.onStartPayment("BankTransfer"));
            textView.setText(R.string.order_pay_bank_transfer_12o);
        } else if ("wp_kon".equalsIgnoreCase(str)) {
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(v -> listener.onStartPayment("wp_kon"));
            textView.setText(R.string.order_pay_konbini_12o);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a goods row for types 6 and 13: margins from the entity, image, title, attribute line,
     * price colors, review button, quantity and clearance tag.
     */
    public final void bindGoods(BaseViewHolder helper, OrderDetailEntity item) {
        // The suit bottom line is hidden first so plain goods rows never show it; case 13 turns it
        // on again afterwards.
        helper.setVisible(2131364826, false);

        if (item == null) {
            return;
        }
        // Margins come from the entity, so the producer decides the spacing between goods rows.
        setMarginTop(item.marginTop, helper.itemView);
        setMarginBottom(item.marginBottom, helper.itemView);

        OrderDetailBean.ReturnInfoBean.GoodsListBean goodInfo = (OrderDetailBean.ReturnInfoBean.GoodsListBean) item.value;
        RatioImageView productImg = helper.getView(2131362968);
        TextView goodsContentTv = helper.getView(2131364257);
        View clearanceTagView = helper.getView(2131363187);
        View rrpTag = helper.getView(2131362898);

        // A null bean returns after the margins are applied, leaving the remaining views as the
        // earlier bind left them.
        if (goodInfo == null) {
            return;
        }

        productImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        productImg.setImageUrl(goodInfo.wp_image);
        // goods_title is preferred, and goods_name is used when the title is empty.
        helper.setText(2131364719, CollectionUtils.isNotEmpty(goodInfo.goods_title) ? goodInfo.goods_title : goodInfo.goods_name);
        //颜色 和 尺码
        String colorAndSizeStr = "";
        String color = goodInfo.attr_color;
        String size = goodInfo.attr_size;
        // Color and size are joined with "/ " only when both exist. For example, "Red" and "M"
        // give "Red/ M", and a lone value stands alone.
        if (CollectionUtils.isNotEmpty(color) && CollectionUtils.isNotEmpty(size)) {
            colorAndSizeStr = color + "/ " + size;
        } else if (CollectionUtils.isEmpty(color) && CollectionUtils.isNotEmpty(size)) {
            colorAndSizeStr = size;
        } else if (CollectionUtils.isEmpty(size) && CollectionUtils.isNotEmpty(color)) {
            colorAndSizeStr = color;
        }

        //商品信息
        StringBuilder str = new StringBuilder();
        //套装的
        if (goodInfo.is_suit_goods == 1
                || goodInfo.is_suit_new_goods == 1
                || !(goodInfo.suit_child_goods_list == null || goodInfo.suit_child_goods_list.isEmpty())) {
            //如果是套装并且套装信息有值
            if (StringUtils.isValid(goodInfo.suit_goods_attr)) {
                // A product counts as a suit when either suit flag is 1 or its child list is
                // non-empty. It prefers suit_goods_attr when StringUtils.isValid accepts it and
                // otherwise falls back to the color and size text.
                str.append(goodInfo.suit_goods_attr);
            } else {
                //如果数据有缺失
                if (CollectionUtils.isNotEmpty(colorAndSizeStr)) {
                    str.append(colorAndSizeStr);
                }
            }
        } else {
            //普通的
            if (CollectionUtils.isNotEmpty(colorAndSizeStr)) {
                str.append(colorAndSizeStr);
            }
        }


        // Multi-attribute values are appended directly after the text above with no separator,
        // with "/" between them by index. For example, "Red/ M" followed by "Cotton" and "Long"
        // gives "Red/ MCotton/Long".
        List<OrderDetailBean.ReturnInfoBean.GoodsListBean.MultiAttrBean> multiAttr = goodInfo.multi_attr;
        if (multiAttr != null && multiAttr.size() > 0) {
            for (int i = 0; i < multiAttr.size(); i++) {
                OrderDetailBean.ReturnInfoBean.GoodsListBean.MultiAttrBean multiAttrBean = multiAttr.get(i);
                if (multiAttrBean != null) {
                    String attrValue = multiAttrBean.attr_value;
                    if (CollectionUtils.isNotEmpty(attrValue)) {
                        if (i == multiAttr.size() - 1) { //当前最后一个
                            str.append(attrValue);
                        } else {
                            str.append(attrValue).append("/");
                        }

                    }
                }
            }
        }

        // The attribute line is hidden when nothing was appended, so an empty row leaves no blank
        // line.
        if (TextUtils.isEmpty(str)) {
            goodsContentTv.setVisibility(View.GONE);
        } else {
            goodsContentTv.setVisibility(View.VISIBLE);
            goodsContentTv.setText(str);
        }

        //是否是折扣的
        boolean isSpecialPrice = PriceTypeUtils.isDiscountPrice(String.valueOf(goodInfo.price_type));
        // The price color depends on whether PriceTypeUtils treats price_type, converted to text,
        // as a discount.
        CurrencyTextView tvGoodsPrice = helper.getView(2131364654);
        if (isSpecialPrice) {
            tvGoodsPrice.setTextColor(ContextCompat.getColor(context, 2131099825));
        } else {
            tvGoodsPrice.setTextColor(ContextCompat.getColor(context, 2131099728));
        }
        // Prices are parsed with ParseUtil2 and formatted with the entity's order_exchange, not a
        // value from the goods bean.
        tvGoodsPrice.setText(CurrencyManager.getInstance().formatUp(ParseUtil2.parseDouble(goodInfo.goods_price), item.order_exchange, 1));

        RRPTextView marketPriceTv = helper.getView(2131364450);
        marketPriceTv.setRrpText(CurrencyManager.getInstance().formatUp(ParseUtil2.parseDouble(goodInfo.market_price), item.order_exchange, 1));
        marketPriceTv.setVisibility(View.GONE);
        //评论
        TextView reviewTv = helper.getView(2131364187);
        // The review button needs both the adapter-wide showReview flag and is_review equal to
        // "0".
        if (showReview && "0".equals(goodInfo.is_review)) {
            reviewTv.setVisibility(View.VISIBLE);
            reviewTv.setOnClickListener(v -> openGoodsInfo(goodInfo, v));
        } else {
            reviewTv.setVisibility(View.GONE);
        }
        //数量
        helper.setText(2131364487, "x" + goodInfo.goods_number);
        // The bean is kept on the image so onGoodsInfoTagClick passes the tapped item to the
        // listener.
        productImg.setTag(2131363582, goodInfo);
        productImg.setOnClickListener(this::onGoodsInfoTagClick);

        //超值清仓
        boolean b = goodInfo.is_clearance == 1;
        // The clearance tag shows only when is_clearance is exactly 1.
        clearanceTagView.setVisibility(b ? View.VISIBLE : View.GONE);

        rrpTag.setOnClickListener(this::showNoInfoDialog);
    }

    /**
     * Reads the order id tagged in case 4 and passes it to the listener's onPayResult.
     */
    private void onGoodsReturnToBagClick(View view) {
        String orderId = (String) view.getTag(2131363582);
        if (listener != null) {
            listener.onPayResult(orderId);
        }
    }

    /**
     * Tracking has no payload, so only the listener callback is invoked.
     */
    private void onOrderTrackingClick(View view) {
        if (listener != null) {
            listener.onTrackingClick();
        }
    }

    /**
     * Copies the tagged order_sn and confirms the copy with a message dialog.
     */
    private void copyOrderStatus(View view) {
        String orderNum = (String) view.getTag(2131363582);
        PriceTypeUtils.copyText(context, orderNum);
        new AlertDialog.Builder(context)
                .setMessage(R.string.order_sn_copied_12o)
                .show();
    }

    /**
     * Static information dialog for the RRP tag; the positive button only closes it.
     */
    private void showNoInfoDialog(View v) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.order_rrp_info_12o)
                .setPositiveButton(R.string.order_ok_12o, null)
                .show();
    }

    /**
     * Uses the adapter-wide orderId at click time together with the goods id, so it depends on a
     * type 1 or 7 row having bound.
     */
    private void openGoodsInfo(OrderDetailBean.ReturnInfoBean.GoodsListBean goodInfo, View view) {
        OrderNavigator.getInstance().navigateToGoods(context, orderId, goodInfo.goods_id);
    }

    /**
     * Passes the tapped view and its tagged goods bean to the listener for product navigation.
     */
    private void onGoodsInfoTagClick(View view) {
        OrderDetailBean.ReturnInfoBean.GoodsListBean tagItem = (OrderDetailBean.ReturnInfoBean.GoodsListBean) view.getTag(2131363582);
        if (listener != null) {
            listener.onProductClick(view, tagItem);
        }
    }

    /**
     * The COD orientation label forwards to the listener's info dialog.
     */
    private void onOrderTotalCostClick(View view) {
        if (listener != null) {
            listener.onShowInfoDialog();
        }
    }

    /** 订单状态（已发货、已收货）下商品可评价 */
    public void setStatusFlag(boolean showReview) {
        // Only rows bound after this call read the new value; nothing here triggers a rebind.
        this.showReview = showReview;
    }

    public void setOnOrderActionListener(OrderActionListener listener) {
        // Replaces any earlier listener. Handlers created earlier read the field at click time, so
        // they use the new one.
        this.listener = listener;
    }

    /**
     * Changes the top margin in place and does nothing when the row's layout params are not
     * MarginLayoutParams.
     */
    private static void setMarginTop(int margin, View view) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = margin;
        }
    }

    /**
     * Same as setMarginTop, but for the bottom margin, and used only by bindGoods.
     */
    private static void setMarginBottom(int margin, View view) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = margin;
        }
    }
}
