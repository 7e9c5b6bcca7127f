/*
 * Lists the payment channels, each with an icon, a radio button, an optional discount badge and an
 * optional description. The CREDITCARD channel shows up to three rows of card-brand icons instead
 * of the single icon. setPayChannelBean supplies the default channel and the discount activities.
 * setChannels supplies the rows and, unless WPG filtering is enabled, removes WPG_Pay entries.
 * setSelectedChannel overrides the default selection, and when collapsed, getItemCount caps the
 * list at three rows. Taps on a row go to OnListItemListener with the row position. bindChannel
 * reads payChannelBean whenever no channel has been selected, so setPayChannelBean must be called
 * before rows are bound.
 */
package com.valvato.hqpay.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.site.config.SiteConfig;

import com.valvato.hqpay.R;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.ui.HQPayMainActivity;
import com.valvato.hqpay.utils.HQPayUtils;
import com.valvato.hqpay.utils.LanguageUtil;
import com.valvato.hqpay.utils.LogUtils;
import com.valvato.hqpay.utils.StringUtils;
import com.valvato.hqpay.utils.ViewInflater;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder> {

    private HQPayMainActivity activity;
    private List<PayChannelBean.PayChannelDtoBean> channelList;
    private PayChannelBean payChannelBean;
    private List<PayChannelBean.PayActivityDtoBean> activityList;
    private OnListItemListener listItemListener;
    /**
     * An empty string means no explicit choice, so binding falls back to the server default in
     * payChannelBean.
     */
    private String selectedChannel = "";
    /**
     * When false, setChannels and setWpgFilterEnabled remove every channel whose payChannel is
     * exactly "WPG_Pay".
     */
    private boolean wpgFilterEnabled = false;
    /**
     * When false and there are more than three channels, getItemCount reports only three rows.
     */
    private boolean expanded = true;


    public PaymentMethodAdapter(HQPayMainActivity activity_hqpay) {
        activity = activity_hqpay;
        ViewInflater inflater = new ViewInflater(activity);
        channelList = new ArrayList<>();
    }

    public static class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView methodIcon;
        public TextView descText;
        public RadioButton radioButton;
        public TextView discountText;
        public LinearLayout creditCardContainer, otherContainer;

        public PaymentMethodViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            methodIcon = (ImageView) itemView.findViewById(R.id.iv_payment_method);
            radioButton = (RadioButton) itemView.findViewById(R.id.rb_payment_method);
            descText = (TextView) itemView.findViewById(R.id.tv_payment_desc);
            discountText = (TextView) itemView.findViewById(R.id.payment_discount_tv);
            creditCardContainer = (LinearLayout) itemView
                    .findViewById(R.id.payment_credit_card_container);
            otherContainer = (LinearLayout) itemView
                    .findViewById(R.id.payment_other_container);

            // Picks the radio drawable per site. Unknown sites and dresslily use the default
            // drawable, and dresslily only turns the description text black.
            int drawable = R.drawable.hqpay_radio_button_selector_default;
            String flavor = SiteConfig.getSiteName();
            if ("gearbest".equalsIgnoreCase(flavor)) {
                drawable = R.drawable.hqpay_radio_button_selector_gb;
            } else if ("dresslily".equalsIgnoreCase(flavor)) {
                descText.setTextColor(Color.BLACK);
            } else if ("rosegal".equalsIgnoreCase(flavor)) {
                drawable = R.drawable.hqpay_radio_button_selector_rg;
            } else if ("jalrirex".equalsIgnoreCase(flavor)) {
                drawable = R.drawable.hqpay_radio_button_selector_zf;
            }
            radioButton.setButtonDrawable(drawable);
        }
    }

    public int getChannelCount() {
        // Counts the whole list and ignores the collapsed state, unlike getItemCount. A null list
        // counts as 0.
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.hqpay_item_payment_method, parent, false);
        return new PaymentMethodViewHolder(view);
    }

    /**
     * Indexes the full channel list, which matches adapter positions because a collapsed list only
     * drops rows from the end.
     */
    public PayChannelBean.PayChannelDtoBean getChannel(int position) {
        return channelList.get(position);
    }

    public interface OnListItemListener {
        void listItemListener(int position);
    }

    public void setListItemListener(OnListItemListener listItemListener) {
        this.listItemListener = listItemListener;
    }

    @Override
    public void onBindViewHolder(PaymentMethodViewHolder holder, final int position) {
        PayChannelBean.PayChannelDtoBean payChannelDtoBean = channelList.get(position);
        // A null entry skips binding, but the click listener is still attached.
        if (payChannelDtoBean != null) {
            bindChannel(holder, payChannelDtoBean, position);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listItemListener != null) {
                    listItemListener.listItemListener(position);
                }
            }
        });
        // The radio button cannot take taps itself, so taps reach the row listener and the
        // selected look comes only from binding.
        holder.radioButton.setClickable(false);
    }

    private void bindChannel(PaymentMethodViewHolder holder, final PayChannelBean.PayChannelDtoBean bean, int position) {
        // Resets a recycled row first, so a stale description or selection does not carry over
        // when this bean leaves it unset.
        holder.descText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.descText, View.GONE);
        holder.radioButton.setSelected(false);
        if (bean != null) {
            final List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> channelInfo = bean.channelInfo;

            PayChannelBean.PayActivityDtoBean item = null;

            // The first activity whose channelCode matches payChannel, ignoring case, supplies the
            // discount. Later matches are ignored.
            if (activityList != null && activityList.size() > 0) {
                for (final PayChannelBean.PayActivityDtoBean payActivityDtoBean : activityList) {
                    if (bean.payChannel.equalsIgnoreCase(payActivityDtoBean.channelCode)) {
                        item = payActivityDtoBean;
                        break;
                    }
                }

            }

            // An explicit selection wins. Otherwise the row is selected only when hasDefault is
            // "1" and defaultChannel matches this channel, ignoring case.
            if (!TextUtils.isEmpty(selectedChannel)) {
                if (selectedChannel.equalsIgnoreCase(bean.payChannel)) {
                    holder.radioButton.setSelected(true);
                }
            } else {
                if ("1".equalsIgnoreCase(payChannelBean.hasDefault)) {
                    if (payChannelBean.defaultChannel.equalsIgnoreCase(bean.payChannel)) {
                        holder.radioButton.setSelected(true);
                    }
                }
            }

            String payChannel = bean.payChannel;
            LogUtils.d("current pay channel:" + payChannel);
            // An EBX_MXCC channel that offers any CARNET_CREDIT or CARNET_DEBIT card type looks up
            // its icon as "EBX_MXCC_CARNET" instead of "EBX_MXCC".
            if ("EBX_MXCC".equalsIgnoreCase(bean.payChannel)) {
                boolean isCarnet = false;
                if (channelInfo != null) {
                    for (final PayChannelBean.PayChannelDtoBean.ChannelInfoBean info : channelInfo) {
                        if ("CARNET_CREDIT".equalsIgnoreCase(info.cardTypeCode)
                                || "CARNET_DEBIT".equalsIgnoreCase(info.cardTypeCode)) {
                            isCarnet = true;
                            break;
                        }
                    }
                }
                if (isCarnet) {
                    payChannel += "_CARNET";
                }
            }

            // Maps the channel key to the icon location. If the lookup throws, the raw key is
            // passed to Picasso as is.
            try {
                payChannel = HQPayUtils.getPayChannel(activity, payChannel);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (item != null) {
                // The localized format gets "$" plus discountAmount. For example, an amount of 5
                // inserts "$5" where the format places its argument.
                String format = LanguageUtil.getString(activity, "soa_discount_off_an");
                final String discountSting = String.format(format, "$" + item.discountAmount);
                holder.discountText.setText(discountSting);
                holder.discountText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.discountText, View.VISIBLE);
                String flavor = SiteConfig.getSiteName();
                // These three sites use the red badge background; every other site uses the
                // standard badge.
                if ("dresslily".equalsIgnoreCase(flavor) || "rosegal".equalsIgnoreCase(flavor) ||
                        "gearbest".equalsIgnoreCase(flavor)) {
                    holder.discountText.setBackgroundResource(R.drawable.hqpay_ic_discount_red);
                } else {
                    holder.discountText.setBackgroundResource(R.drawable.hqpay_ic_discount);
                }
            } else {
                holder.discountText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.discountText, View.GONE);
            }
            // Load icon
            holder.otherContainer.setVisibility(View.VISIBLE);
            // otherContainer is made visible here but is hidden again below for CREDITCARD rows.
            VdsAgent.onSetViewVisibility(holder.otherContainer, View.VISIBLE);
            RequestCreator picassoRequest = Picasso.get()
                    .load(payChannel);
            // The placeholder shows while the icon loads.
            picassoRequest.placeholder(R.drawable.hqpay_ic_placeholder);
            picassoRequest.into(holder.methodIcon);

            // This comparison is case-sensitive, unlike the other channel checks. Credit card rows
            // swap the single icon area for the card-brand grid.
            if ("CREDITCARD".equals(bean.payChannel)) {
                holder.creditCardContainer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.creditCardContainer, View.VISIBLE);
                holder.otherContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.otherContainer, View.GONE);
                bindCardIcons(holder, bean, item);
            } else {
                holder.creditCardContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.creditCardContainer, View.GONE);
                holder.otherContainer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.otherContainer, View.VISIBLE);
            }

            if (!StringUtils.isEmpty(bean.channelSubject)) {
                holder.descText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.descText, View.VISIBLE);
                // Line breaks are removed so the subject displays as one line of text.
                String subject = bean.channelSubject.replace("\n", "");
                holder.descText.setText(subject);
            } else {
                holder.descText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.descText, View.GONE);
            }
        }
    }

    /**
     * Fills up to three rows of card-brand icons from bean.channelInfo, in list order. numberStart
     * is the number of icons the first row takes: 6, or 5 when a discount badge is shown. The
     * second row starts at index numberStart, and the third starts at numberStart + 5. For
     * example, 8 card types without a discount fill row one with items 0 to 5 and row two with
     * items 6 and 7. With a discount, row one holds items 0 to 4 and row two holds items 5 to 7.
     */
    private void bindCardIcons(PaymentMethodViewHolder holder, PayChannelBean.PayChannelDtoBean bean,
                               PayChannelBean.PayActivityDtoBean item) {
        List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> channelInfo = bean.channelInfo;
        // A null list hides the whole grid. An empty list falls into the first branch below and
        // hides every icon.
        if (channelInfo == null) {
            holder.creditCardContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.creditCardContainer, View.GONE);
            return;
        }

        LinearLayout container1 = (LinearLayout) holder.creditCardContainer
                .findViewById(R.id.payment_credit_card_container1);
        LinearLayout container2 = (LinearLayout) holder.creditCardContainer
                .findViewById(R.id.payment_credit_card_container2);
        LinearLayout container3 = (LinearLayout) holder.creditCardContainer
                .findViewById(R.id.payment_credit_card_container3);
        TextView discountText = (TextView) holder.creditCardContainer
                .findViewById(R.id.tv_payment_discount);
        // Uses the same per-site badge background rule as the discount text on the row itself.
        String flavor = SiteConfig.getSiteName();
        if ("dresslily".equalsIgnoreCase(flavor) || "rosegal".equalsIgnoreCase(flavor) ||
                "gearbest".equalsIgnoreCase(flavor)) {
            discountText.setBackgroundResource(R.drawable.hqpay_ic_discount_red);
        } else {
            discountText.setBackgroundResource(R.drawable.hqpay_ic_discount);
        }
        int numberStart = 6;

        if (item != null) {
            String format = LanguageUtil.getString(activity, "soa_discount_off_an");
            final String discountSting = String.format(format, "$" + item.discountAmount);
            discountText.setText(discountSting);
            discountText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(discountText, View.VISIBLE);
            // The discount badge is shown, so the first row takes one icon fewer and every later
            // row starts one item earlier.
            numberStart = 5;
        } else {
            discountText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(discountText, View.GONE);
        }

        final int size = channelInfo.size();
        // At most numberStart card types fit in the first row alone, so rows two and three are
        // hidden.
        if (size <= numberStart) {
            container1.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(container1, View.VISIBLE);
            container2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(container2, View.GONE);
            container3.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(container3, View.GONE);
            for (int i = 0; i < container1.getChildCount(); i++) {
                // The last child of container1 is never treated as an icon. Child index
                // numberStart is hidden, so at most numberStart icons appear in this row.
                if (i != container1.getChildCount() - 1) {
                    ImageView image = (ImageView) container1.getChildAt(i);
                    if (i != numberStart && i < size) {
                        image.setVisibility(View.VISIBLE);
                        String urlCardCode = channelInfo.get(i).cardTypeCode;
                        try {
                            // If the lookup throws, the raw cardTypeCode is used as the image
                            // location.
                            urlCardCode = HQPayUtils.getCardTypeIcon2(activity, urlCardCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        RequestCreator picassoRequest = Picasso.get().load(urlCardCode);
                        picassoRequest.placeholder(R.drawable.hqpay_card_place_holder);
                        picassoRequest.into(image);
                    } else {
                        image.setVisibility(View.GONE);
                    }

                }
            }
        } else {
            container1.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(container1, View.VISIBLE);
            container2.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(container2, View.VISIBLE);
            // Between numberStart + 1 and numberStart + 5 card types fill two rows.
            if (size <= numberStart + 5) {
                container3.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(container3, View.GONE);
                for (int i = 0; i < container1.getChildCount(); i++) {
                    if (i != container1.getChildCount() - 1) {
                        ImageView image = (ImageView) container1.getChildAt(i);
                        if (i != numberStart && i < size) {
                            image.setVisibility(View.VISIBLE);
                            String urlCardCode = channelInfo.get(i).cardTypeCode;
                            try {
                                urlCardCode = HQPayUtils.getCardTypeIcon2(activity, urlCardCode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            RequestCreator picassoRequest = Picasso.get().load(urlCardCode);
                            picassoRequest.placeholder(R.drawable.hqpay_card_place_holder);
                            picassoRequest.into(image);
                        } else {
                            image.setVisibility(View.GONE);
                        }
                    }
                }

                for (int i = 0; i < container2.getChildCount(); i++) {
                    ImageView image = (ImageView) container2.getChildAt(i);
                    // Child i of the second row shows channelInfo item i + numberStart. Children
                    // past the end of the list are hidden.
                    if (i + numberStart < size) {
                        image.setVisibility(View.VISIBLE);
                        String urlCardCode = channelInfo.get(i + numberStart).cardTypeCode;
                        try {
                            urlCardCode = HQPayUtils.getCardTypeIcon2(activity, urlCardCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        RequestCreator picassoRequest = Picasso.get().load(urlCardCode);
                        picassoRequest.placeholder(R.drawable.hqpay_card_place_holder);
                        picassoRequest.into(image);
                    } else {
                        image.setVisibility(View.GONE);
                    }
                }
            } else {
                // More than numberStart + 5 card types use all three rows. Items beyond the third
                // row's child count are not shown.
                container3.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(container3, View.VISIBLE);
                for (int i = 0; i < container1.getChildCount(); i++) {
                    if (i != container1.getChildCount() - 1) {
                        ImageView image = (ImageView) container1.getChildAt(i);
                        if (i != numberStart && i < size) {
                            image.setVisibility(View.VISIBLE);
                            String urlCardCode = channelInfo.get(i).cardTypeCode;
                            try {
                                urlCardCode = HQPayUtils.getCardTypeIcon2(activity, urlCardCode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            RequestCreator picassoRequest = Picasso.get().load(urlCardCode);
                            picassoRequest.placeholder(R.drawable.hqpay_card_place_holder);
                            picassoRequest.into(image);
                        } else {
                            image.setVisibility(View.GONE);
                        }
                    }
                }

                for (int i = 0; i < container2.getChildCount(); i++) {
                    ImageView image = (ImageView) container2.getChildAt(i);
                    if (i + numberStart < size) {
                        image.setVisibility(View.VISIBLE);
                        String urlCardCode = channelInfo.get(i + numberStart).cardTypeCode;
                        try {
                            urlCardCode = HQPayUtils.getCardTypeIcon2(activity, urlCardCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        RequestCreator picassoRequest = Picasso.get().load(urlCardCode);
                        picassoRequest.placeholder(R.drawable.hqpay_card_place_holder);
                        picassoRequest.into(image);
                    } else {
                        image.setVisibility(View.GONE);
                    }
                }

                for (int i = 0; i < container3.getChildCount(); i++) {
                    ImageView image = (ImageView) container3.getChildAt(i);
                    // Child i of the third row shows item i + numberStart + 5, so with numberStart
                    // 6 the first icon here is item 11.
                    if (i + numberStart + 5 < size) {
                        image.setVisibility(View.VISIBLE);
                        String urlCardCode = channelInfo.get(i + numberStart + 5).cardTypeCode;
                        try {
                            urlCardCode = HQPayUtils.getCardTypeIcon2(activity, urlCardCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        RequestCreator picassoRequest = Picasso.get().load(urlCardCode);
                        picassoRequest.placeholder(R.drawable.hqpay_card_place_holder);
                        picassoRequest.into(image);
                    } else {
                        image.setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    public void setPayChannelBean(PayChannelBean payChannelBean) {
        // A null bean clears payChannelBean but leaves the previous activityList in place.
        this.payChannelBean = payChannelBean;
        if (payChannelBean != null) {
            activityList = payChannelBean.payActivityDto;
        }
    }

    public void setSelectedChannel(String selectedChannel) {
        this.selectedChannel = selectedChannel;
    }

    /**
     * Stores the caller's list by reference, and the WPG_Pay removal changes that same list. It
     * must therefore be non-null and support Iterator.remove. No refresh is triggered here.
     */
    public void setChannels(List<PayChannelBean.PayChannelDtoBean> channelList) {
        // If WPG disabled, remove WPG item if needed
        this.channelList = channelList;
        if (!wpgFilterEnabled) {
            Iterator<PayChannelBean.PayChannelDtoBean> iterator = channelList.iterator();
            while (iterator.hasNext()) {
                PayChannelBean.PayChannelDtoBean channel = iterator.next();
                if ("WPG_Pay".equals(channel.payChannel)) {
                    iterator.remove();
                }
            }
            // With three or fewer channels, collapsing has nothing to hide, so the activity hides
            // its "more" button.
            if (getChannelCount() <= 3) {
                activity.hideMoreButton();
            }
        }
    }

    public void setWpgFilterEnabled(boolean wpgFilterEnabled) {
        this.wpgFilterEnabled = wpgFilterEnabled;
        // Returns early without a refresh when there are no channels. Turning the filter on never
        // restores WPG_Pay entries that were already removed.
        if (channelList == null || channelList.size() == 0) {
            return;
        }

        if (!wpgFilterEnabled) {
            Iterator<PayChannelBean.PayChannelDtoBean> iterator = channelList.iterator();
            while (iterator.hasNext()) {
                PayChannelBean.PayChannelDtoBean channel = iterator.next();
                if ("WPG_Pay".equals(channel.payChannel)) {
                    iterator.remove();
                }
            }
            if (getChannelCount() <= 3) {
                activity.hideMoreButton();
            }
        }
        notifyDataSetChanged();
    }

    public void setExpanded(boolean expanded, boolean notify) {
        this.expanded = expanded;
        // Passing false lets the caller change the state and refresh the views later.
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public int getItemCount() {
        // Collapsed lists show only the first three channels. Lists of three or fewer always show
        // in full.
        if (!expanded && channelList.size() > 3) {
            return 3;
        }
        return channelList.size();
    }


    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id identifies a row slot, not a particular channel.
        return position;
    }
}
