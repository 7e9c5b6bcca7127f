/*
 * Lists payment channels in a RecyclerView. Binding flows from onBindViewHolder into
 * bindPaymentMethod, which resets the recycled views and adds the APT_PIF tip icon and amount
 * text. It then picks the matching discount, sets the radio state from selectedChannel or the
 * config default, and loads the channel icon. CREDITCARD rows are handed to bindCreditCards, which
 * spreads card icons over up to three rows. When showAllMethods is false, setPaymentMethods and
 * setShowAllMethods strip three channel codes and may ask the activity to hide its "more" control.
 * setPaymentConfig must run before binding, because the default-selection path dereferences
 * paymentConfig.
 */
package app.payment;

import config.AppConfig;
import image.ImageManager;
import image.RequestOptions;
import inflater.ViewInflater;
import logging.Logger;
import session.AppSession;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvato.hqpay.R;
import com.valvato.hqpay.model.PaymentConfig;
import com.valvato.hqpay.model.PaymentConfig.DiscountInfo;
import com.valvato.hqpay.model.PaymentConfig.PaymentChannel;
import com.valvato.hqpay.model.PaymentConfig.PaymentChannel.CardType;
import com.valvato.hqpay.ui.HQPayMainActivity;
import com.valvato.hqpay.utils.ConfigUtils;
import com.valvato.hqpay.utils.DisplayUtils;
import com.valvato.hqpay.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder> {

    /**
     * Held by reference; the filtering in setPaymentMethods and setShowAllMethods removes entries
     * from the caller's list in place.
     */
    public List<PaymentChannel> paymentMethods;
    public OnPaymentMethodSelectedListener listener;
    /**
     * Empty means no explicit choice, so bindPaymentMethod falls back to the config's default
     * channel.
     */
    public String selectedChannel = "";
    /**
     * Taken from paymentConfig.payActivityDto; the first entry whose channelCode matches the
     * channel ignoring case supplies the badge.
     */
    public List<DiscountInfo> discounts;
    /**
     * When false, the three channel codes checked in the setters are removed from paymentMethods.
     */
    public boolean showAllMethods = true;
    public PaymentConfig paymentConfig;
    /**
     * When false, getItemCount caps the visible rows at 3 without changing the list.
     */
    public boolean expanded = true; // 控制是否展示全部
    public HQPayMainActivity activity;
    /**
     * Position of the most recently bound APT_PIF row, or -1. It is reset by setPaymentMethods and
     * read by refreshAfterPay.
     */
    public int selectedIndex = -1;

    public interface OnPaymentMethodSelectedListener {
        void onPaymentMethodSelected(int position);
    }

    public PaymentMethodAdapter(HQPayMainActivity context) {
        this.activity = context;
        new ViewInflater(context);
        paymentMethods = new ArrayList<PaymentChannel>();
    }

    @NonNull
    @Override
    public PaymentMethodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.hqpay_item_payment_method, parent, false);
        return new PaymentMethodViewHolder(view);
    }

    /**
     * Rebinds only the APT_PIF row, so bindPaymentMethod reads activity.getAfterpayAmount() again.
     * Nothing happens until that row has been bound at least once since the last
     * setPaymentMethods.
     */
    public void refreshAfterPay(){
        if(selectedIndex != -1){
            // Any exception from notifyItemChanged is printed and swallowed rather than thrown to
            // the caller.
            try {
                notifyItemChanged(selectedIndex);
                Logger.log("PaymentMethodAdapter","notifyAfterPayChanged = "+selectedIndex);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentMethodViewHolder holder, int position) {

        PaymentChannel channel = paymentMethods.get(position);

        // A null channel skips binding entirely, so the recycled holder keeps whatever it last
        // displayed; the click listener is still attached.
        if (channel != null) {
            bindPaymentMethod(holder, channel, position);
        }

        final int targetPosition = position;
        // Only reports the position captured at bind time; the radio state changes only when the
        // listener calls setSelectedChannel, which rebinds every row.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onPaymentMethodSelected(targetPosition);
            }
        });
        // A non-clickable radio does not consume the tap, so it reaches the row's click listener
        // instead of toggling on its own.
        holder.radioButton.setClickable(false);
    }

    public final void bindPaymentMethod(PaymentMethodViewHolder holder, PaymentChannel channel, int targetPosition) {

        // Resets the optional views first, because holders are reused and every branch below only
        // turns things on.
        holder.descriptionText.setVisibility(View.GONE);
        holder.tipIcon.setVisibility(View.GONE);
        holder.radioButton.setSelected(false);

        if (channel == null) return;
        String displaySubject = channel.channelSubject;
        // Records this row's position for refreshAfterPay.
        if("APT_PIF".equalsIgnoreCase(channel.payChannel)){
            selectedIndex = targetPosition;
            //判断AfterPay的支持情况
            AppConfig appConfig = AppSession.getAppConfig();
            String countryCode = null;
            // Walks the config chain with null checks; if any link is missing, countryCode stays
            // null and is passed on as null.
            if (appConfig != null && appConfig.orderInfoBean != null
                    && appConfig.orderInfoBean.orderAddressInfo != null) {
                countryCode = appConfig.orderInfoBean.orderAddressInfo.countryCode;
            }
            Logger.log("initModel_countryCode", countryCode);
            // The tip icon appears only when DisplayUtils accepts the country code; its click
            // opens the tip for that same country.
            if (DisplayUtils.isAfterpaySupported(countryCode)) {
                //以下增加一个Icon 样式
                holder.tipIcon.setVisibility(View.VISIBLE);
                final String country = countryCode;
                holder.tipIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppSession.showAfterpayTip(activity, country, true);
                    }
                });
            }
            String channelSubject = channel.channelSubject;
            // Replaces the placeholder token with the amount held by the activity. For example,
            // "Pay in 4 x soa_afterpayamount" with amount "$12.50" becomes "Pay in 4 x $12.50". If
            // the amount is empty, displaySubject becomes "" and the description is hidden below.
            if (!TextUtils.isEmpty(channelSubject) && channelSubject.contains("soa_afterpayamount")) {
                //先从父页面获取。
                String afterpayAmount = activity.getAfterpayAmount();

                if (!TextUtils.isEmpty(afterpayAmount)) {
                    afterpayAmount = channelSubject.replace("soa_afterpayamount", afterpayAmount);
                } else {
                    afterpayAmount = "";
                }
                displaySubject = afterpayAmount;
            }
        }

        List<CardType> cardTypes = channel.channelInfo;

        DiscountInfo info = null;
        if (discounts != null && discounts.size() > 0) {
            for (DiscountInfo discount : discounts) {
                // The first match wins. payChannel is dereferenced here, so it must be non-null
                // whenever the discount list is non-empty.
                if (channel.payChannel.equalsIgnoreCase(discount.channelCode)) {
                    info = discount;
                    break;
                }
            }
        }

        //选择
        if (!TextUtils.isEmpty(selectedChannel)) {
            // An explicit selection takes precedence. If it names another channel, this radio
            // stays unselected from the reset above, even when this channel is the config default.
            if(selectedChannel.equalsIgnoreCase(channel.payChannel)) {
                holder.radioButton.setSelected(true);
            }
        } else {
            // This fallback needs paymentConfig to be non-null, and it needs defaultChannel to be
            // non-null when hasDefault is "1".
            if ("1".equalsIgnoreCase(paymentConfig.hasDefault)) {
                if (paymentConfig.defaultChannel.equalsIgnoreCase(channel.payChannel)) {
                    holder.radioButton.setSelected(true);
                }
            }
        }

        String key = channel.payChannel;
        Logger.print("current pay channel:" + key);
        // An EBX_MXCC channel offering a CARNET_CREDIT or CARNET_DEBIT card uses the key
        // "EBX_MXCC_CARNET", so a different icon URL is requested.
        if ("EBX_MXCC".equalsIgnoreCase(channel.payChannel)) {
            boolean isCarnet = false;
            //判断是否是CARNET
            boolean isExsitCarnet = false;
            if (cardTypes != null) {
                for (CardType cardType : cardTypes) {
                    if ("CARNET_CREDIT".equalsIgnoreCase(cardType.cardTypeCode) || "CARNET_DEBIT".equalsIgnoreCase(cardType.cardTypeCode)) {
                        isExsitCarnet = true;
                        break;
                    }
                }
            }
            if (isExsitCarnet) {
                isCarnet = true;
            }
            if (isCarnet) {
                key += "_CARNET";
            }
        }

        String tipUrl = key;
        // If building the URL throws, tipUrl keeps the bare channel key, and that string is handed
        // to the image loader as the URL.
        try {
            tipUrl = DisplayUtils.getPayChannelIconUrl(activity, key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //优惠。
        if (info != null) {
            // The amount is prefixed with "$" and substituted into the localized template; a
            // discountAmount of 5 inserts "$5".
            String discountStr = String.format(ConfigUtils.getString(activity, "soa_discount_off_an"), "$" + info.discountAmount);
            holder.discountText.setText(discountStr);
            holder.discountText.setVisibility(View.VISIBLE);

            //为DL、RG、GB特设。
            String platformName = AppSession.getPlatformName();
            // These three platform names get the red badge background; any other platform gets the
            // default.
            if ("dresslily".equalsIgnoreCase(platformName)
                    || "rosegal".equalsIgnoreCase(platformName)
                    || "gearbest".equalsIgnoreCase(platformName)) {
                holder.discountText.setBackgroundResource(R.drawable.hqpay_ic_discount_red);
            } else {
                holder.discountText.setBackgroundResource(R.drawable.hqpay_ic_discount);
            }
        } else {
            holder.discountText.setVisibility(View.GONE);
        }

        holder.otherContainer.setVisibility(View.VISIBLE);
        ImageManager.getInstance().load(new RequestOptions.Builder().setImageUrl(tipUrl)
                .setPlaceholderId(R.drawable.hqpay_ic_placeholder)
                .setTargetView(holder.methodIcon)
                .build());

        // Matched case-sensitively, unlike the equalsIgnoreCase checks above. Credit-card rows
        // hide the icon container, so the icon loaded above is not visible for them.
        if ("CREDITCARD".equals(channel.payChannel)) {
            holder.creditCardContainer.setVisibility(View.VISIBLE);
            holder.otherContainer.setVisibility(View.GONE);
            // Passes the matched discount so the card block can show its own badge and size its
            // first row.
            bindCreditCards(holder, channel, info);
        } else {
            holder.creditCardContainer.setVisibility(View.GONE);
            holder.otherContainer.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(displaySubject)) {
            holder.descriptionText.setVisibility(View.VISIBLE);
            // Removes every newline so the subject shows as one run of text.
            String channelName = displaySubject.replace("\n", "");
            holder.descriptionText.setText(channelName);
        } else {
            holder.descriptionText.setVisibility(View.GONE);
        }
    }

    /**
     * 显示信用卡
     */
    public final void bindCreditCards(PaymentMethodViewHolder holder, PaymentChannel channel, DiscountInfo info) {
        List<CardType> cardTypes = channel.channelInfo;
        // Row 1 holds up to ADD_IMAGE_INDEX card icons, which is 5 with a discount badge and 6
        // without. Row 2 starts at card ADD_IMAGE_INDEX and row 3 at ADD_IMAGE_INDEX + 5. For
        // example, 8 cards with a discount (index 5): 8 > 5 and 8 <= 10, so two rows appear. Row 1
        // shows cards 0–4 and row 2 shows cards 5–7.
        int MAX_SINGLE_LINE_NUM = 5;

        // A null list hides the whole block. An empty list takes the single-row branch with every
        // icon hidden.
        if (cardTypes == null) {
            holder.creditCardContainer.setVisibility(View.GONE);
            return;
        }

        LinearLayout llContainer1 =  holder.creditCardContainer.findViewById(R.id.payment_credit_card_container1);
        LinearLayout llContainer2 =  holder.creditCardContainer.findViewById(R.id.payment_credit_card_container2);
        LinearLayout llContainer3 =  holder.creditCardContainer.findViewById(R.id.payment_credit_card_container3);
        TextView discountView =  holder.creditCardContainer.findViewById(R.id.tv_payment_discount);

        String platformName = AppSession.getPlatformName();
        if ("dresslily".equalsIgnoreCase(platformName)
                || "rosegal".equalsIgnoreCase(platformName)
                || "gearbest".equalsIgnoreCase(platformName)) {
            discountView.setBackgroundResource(R.drawable.hqpay_ic_discount_red);
        } else {
            discountView.setBackgroundResource(R.drawable.hqpay_ic_discount);
        }

        int ADD_IMAGE_INDEX = MAX_SINGLE_LINE_NUM;

        if (info != null) {
            discountView.setText(String.format(ConfigUtils.getString(activity, "soa_discount_off_an"),
                    "$" + info.discountAmount));
            discountView.setVisibility(View.VISIBLE);
        } else {
            discountView.setVisibility(View.GONE);
            // Without a badge, the threshold for spilling into a second row rises from 5 to 6
            // cards.
            ADD_IMAGE_INDEX += 1;
        }

        String pic;
        if (cardTypes.size() > ADD_IMAGE_INDEX) {
            // More than ADD_IMAGE_INDEX + 5 cards selects the three-row branch. For example, 12
            // cards without a discount: 12 > 11, so row 3 starts at card 11.
            if (cardTypes.size() <= ADD_IMAGE_INDEX + MAX_SINGLE_LINE_NUM) {
                llContainer1.setVisibility(View.VISIBLE);
                llContainer2.setVisibility(View.VISIBLE);
                llContainer3.setVisibility(View.GONE);

                for (int i = 0; i < llContainer1.getChildCount(); i++) {
                    // The last child of row 1 is never touched in any branch, so it keeps its
                    // layout visibility.
                    if (i == llContainer1.getChildCount() - 1) {
                        continue;
                    }
                    ImageView img = (ImageView) llContainer1.getChildAt(i);
                    // With a discount, child 5 is hidden even when more cards exist; those cards
                    // continue from the start of row 2.
                    if (i == ADD_IMAGE_INDEX) { //增加
                        img.setVisibility(View.GONE);
                    } else {
                        if (i < cardTypes.size()) {
                            img.setVisibility(View.VISIBLE);
                            pic = cardTypes.get(i).cardTypeCode;
                            try {
                                // If the icon URL cannot be built, the raw card type code is
                                // loaded as the URL, with the placeholder shown.
                                pic = DisplayUtils.getCardIconUrl(activity,pic);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            ImageManager.getInstance().load(new RequestOptions.Builder().setImageUrl(pic)
                                    .setPlaceholderId(R.drawable.hqpay_card_place_holder)
                                    .setTargetView(img).build());
                        } else {
                            img.setVisibility(View.GONE);
                        }
                    }
                }
                for (int i = 0; i < llContainer2.getChildCount(); i++) {
                    ImageView img = (ImageView) llContainer2.getChildAt(i);
                    // Row 2 child i shows card ADD_IMAGE_INDEX + i, so row 1 and row 2 do not
                    // repeat cards; children past the list end are hidden.
                    int index = (ADD_IMAGE_INDEX + i);
                    if (index < cardTypes.size()) {
                        img.setVisibility(View.VISIBLE);
                        pic = cardTypes.get(index).cardTypeCode;
                        try {
                            pic = DisplayUtils.getCardIconUrl(activity,pic);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ImageManager.getInstance().load(new RequestOptions.Builder().setImageUrl(pic)
                                .setPlaceholderId(R.drawable.hqpay_card_place_holder)
                                .setTargetView(img).build());
                    } else {
                        img.setVisibility(View.GONE);
                    }
                }
            } else {
                llContainer1.setVisibility(View.VISIBLE);
                llContainer2.setVisibility(View.VISIBLE);
                llContainer3.setVisibility(View.VISIBLE);

                for (int i = 0; i < llContainer1.getChildCount(); i++) {
                    if (i == llContainer1.getChildCount() - 1) {
                        continue;
                    }
                    ImageView img = (ImageView) llContainer1.getChildAt(i);
                    if (i == ADD_IMAGE_INDEX) { //增加
                        img.setVisibility(View.GONE);
                    } else {
                        if (i < cardTypes.size()) {
                            img.setVisibility(View.VISIBLE);
                            pic = cardTypes.get(i).cardTypeCode;
                            try {
                                pic = DisplayUtils.getCardIconUrl(activity,pic);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            ImageManager.getInstance().load(new RequestOptions.Builder().setImageUrl(pic)
                                    .setPlaceholderId(R.drawable.hqpay_card_place_holder)
                                    .setTargetView(img).build());
                        } else {
                            img.setVisibility(View.GONE);
                        }
                    }
                }
                for (int i = 0; i < llContainer2.getChildCount(); i++) {
                    ImageView img = (ImageView) llContainer2.getChildAt(i);
                    int index = (ADD_IMAGE_INDEX + i);
                    if (index < cardTypes.size()) {
                        img.setVisibility(View.VISIBLE);
                        pic = cardTypes.get(index).cardTypeCode;
                        try {
                            pic = DisplayUtils.getCardIconUrl(activity,pic);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ImageManager.getInstance().load(new RequestOptions.Builder().setImageUrl(pic)
                                .setPlaceholderId(R.drawable.hqpay_card_place_holder)
                                .setTargetView(img).build());
                    } else {
                        img.setVisibility(View.GONE);
                    }
                }
                for (int i = 0; i < llContainer3.getChildCount(); i++) {
                    ImageView img = (ImageView) llContainer3.getChildAt(i);
                    // Row 3 is offset by five more. With ADD_IMAGE_INDEX 6, child 0 shows card 11.
                    int index = (ADD_IMAGE_INDEX + i + MAX_SINGLE_LINE_NUM);
                    if (index < cardTypes.size()) {
                        img.setVisibility(View.VISIBLE);
                        pic = cardTypes.get(index).cardTypeCode;
                        try {
                            pic = DisplayUtils.getCardIconUrl(activity,pic);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ImageManager.getInstance().load(new RequestOptions.Builder().setImageUrl(pic)
                                .setPlaceholderId(R.drawable.hqpay_card_place_holder)
                                .setTargetView(img).build());
                    } else {
                        img.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Covers lists no longer than ADD_IMAGE_INDEX. For example, 4 cards show on children
            // 0–3 and the rest are hidden.
            llContainer1.setVisibility(View.VISIBLE);
            llContainer2.setVisibility(View.GONE);
            llContainer3.setVisibility(View.GONE);

            for (int i = 0; i < llContainer1.getChildCount(); i++) {
                if (i == llContainer1.getChildCount() - 1) {
                    continue;
                }
                ImageView img = (ImageView) llContainer1.getChildAt(i);
                if (i == ADD_IMAGE_INDEX) { //增加
                    img.setVisibility(View.GONE);
                } else {
                    if (i < cardTypes.size()) {
                        img.setVisibility(View.VISIBLE);
                        pic = cardTypes.get(i).cardTypeCode;
                        try {
                            pic = DisplayUtils.getCardIconUrl(activity,pic);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ImageManager.getInstance().load(new RequestOptions.Builder().setImageUrl(pic)
                                .setPlaceholderId(R.drawable.hqpay_card_place_holder)
                                .setTargetView(img).build());
                    } else {
                        img.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public void setPaymentMethods(List<PaymentChannel> paymentMethods) {
        // Clears the APT_PIF position, because positions in the new list may differ.
        selectedIndex = -1;
        Logger.log("PaymentMethodAdapter","changeData ");
        this.paymentMethods = paymentMethods;
        // paymentMethods must be non-null here, since iterator() is called on it. This method does
        // not notify the adapter, unlike setShowAllMethods.
        if (!showAllMethods) {
            Iterator<PaymentChannel> iterator = paymentMethods.iterator();
            while (iterator.hasNext()) {
                PaymentChannel method = iterator.next();
                if ("WPG_Pay".equals(method.payChannel)
                        || "CKO_Google".equals(method.payChannel)
                        || "AWX_Google".equals(method.payChannel)) {
                    iterator.remove();
                }
            }
            // For example, 5 channels of which two match the removed codes leave 3. Since 3 <= 3,
            // the activity is told to hide its "more" control.
            int paymentMethodCount = getPaymentMethodCount();
            if (paymentMethodCount <= 3) {
                activity.hideMorePaymentMethods();
            }
        }
    }

    public void setExpanded(boolean expanded, boolean noChanged) {
        this.expanded = expanded;
        // The adapter refreshes only when noChanged is true; otherwise the new value is applied on
        // the next refresh.
        if (noChanged) {
            notifyDataSetChanged();
        }
    }

    public int getPaymentMethodCount() {
        if (paymentMethods == null) {
            return 0;
        }
        return paymentMethods.size();
    }

    public PaymentChannel getPaymentMethod(int position) {
        // No bounds check; an out-of-range position throws from List.get.
        return paymentMethods.get(position);
    }
    public boolean isExpanded() {
        return expanded;
    }
    public void setListener(OnPaymentMethodSelectedListener listener) {
        this.listener = listener;
    }

    public void setPaymentConfig(PaymentConfig paymentConfig) {
        this.paymentConfig = paymentConfig;
        // A null config leaves the previous discount list in place, although paymentConfig itself
        // becomes null.
        if (paymentConfig != null) {
            this.discounts = paymentConfig.payActivityDto;
        }
    }

    public void setSelectedChannel(String channel) {
        this.selectedChannel = channel;
        // Rebinds every row so bindPaymentMethod recomputes each radio against the new channel.
        notifyDataSetChanged();
    }

    public void setShowAllMethods(boolean showAllMethods) {
        this.showAllMethods = showAllMethods;

        // Returns before notifying when there is nothing to filter. Because both setters filter,
        // calling this one and setPaymentMethods in either order ends with the same filtered list.
        if (paymentMethods == null || paymentMethods.size()  == 0) {
            return;
        }

        if (!showAllMethods) {
            Iterator<PaymentChannel> iterator = paymentMethods.iterator();
            while (iterator.hasNext()) {
                PaymentChannel method = iterator.next();
                if ("WPG_Pay".equals(method.payChannel)
                        || "CKO_Google".equals(method.payChannel)
                        || "AWX_Google".equals(method.payChannel)) {
                    iterator.remove();
                }
            }
            int paymentMethodCount = getPaymentMethodCount();
            if (paymentMethodCount <= 3) {
                activity.hideMorePaymentMethods();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // paymentMethods must be non-null here. When collapsed, 7 methods show as 3 and 2 methods
        // show as 2.
        if (expanded) {
            return paymentMethods.size();
        } else {
            return paymentMethods.size() > 3 ? 3 : paymentMethods.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever the list order changes.
        return position;
    }

    /**
     * Caches the row's views and chooses the radio drawable once, at creation, from the platform
     * name. One platform keeps the default drawable but gets black description text, and
     * unrecognized platforms use the default drawable.
     */
    public static class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public ImageView methodIcon;
        public ImageView tipIcon;
        public RadioButton radioButton;
        public TextView descriptionText;
        public TextView discountText;
        public LinearLayout creditCardContainer;
        public ConstraintLayout otherContainer;

        public PaymentMethodViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            methodIcon = itemView.findViewById(R.id.iv_payment_method);
            tipIcon = itemView.findViewById(R.id.iv_tip);
            radioButton = itemView.findViewById(R.id.rb_payment_method);
            descriptionText = itemView.findViewById(R.id.tv_payment_desc);
            discountText = itemView.findViewById(R.id.payment_discount_tv);
            creditCardContainer = itemView.findViewById(R.id.payment_credit_card_container);
            otherContainer = itemView.findViewById(R.id.payment_other_container);

            int selectorId = R.drawable.hqpay_radio_button_selector_default;
            String platformName = AppSession.getPlatformName();
            if ("gearbest".equalsIgnoreCase(platformName)) {
                selectorId = R.drawable.hqpay_radio_button_selector_gb;
            } else if ("dresslily".equalsIgnoreCase(platformName)) {
                descriptionText.setTextColor(Color.BLACK);
            } else if ("rosegal".equalsIgnoreCase(platformName)) {
                selectorId = R.drawable.hqpay_radio_button_selector_rg;
            } else if ("jalrirex".equalsIgnoreCase(platformName)) {
                selectorId = R.drawable.hqpay_radio_button_selector_zf;
            }

            radioButton.setButtonDrawable(selectorId);

        }


    }

}
