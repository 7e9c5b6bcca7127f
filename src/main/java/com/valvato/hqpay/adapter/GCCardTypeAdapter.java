/*
 * Shows a horizontal set of card-type icons in a RecyclerView and keeps track of one selected
 * position. onCreateViewHolder inflates each row, and onBindViewHolder loads the icon URL that
 * HQPayUtils.getCardTypeIcon returns for the card's cardTypeCode. A tap stores the new position,
 * redraws every row so only one shows as selected, then passes the tapped ChannelInfoBean to the
 * registered listener. Neither setCardTypes nor setSelectedPosition refreshes the views, so the
 * caller must notify the adapter after using them.
 */
package com.valvato.hqpay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.site.config.SiteConfig;

import com.valvato.hqpay.R;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.utils.HQPayUtils;
import com.valvato.hqpay.utils.ViewInflater;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GCCardTypeAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> cardTypes;
    /**
     * Starts at 0, so the first card type shows as selected until a tap or setSelectedPosition
     * changes it.
     */
    private int selectedPosition = 0;
    private CardTypeChangeListener listener;

    public GCCardTypeAdapter(Context context) {
        this.context = context;
        cardTypes = new ArrayList<>();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setCardTypeChangeListener(CardTypeChangeListener listener) {
        this.listener = listener;
    }

    public void setCardTypes(List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> cardTypes) {
        // A null list is ignored and the previous list stays. A non-null list is stored by
        // reference, not copied.
        if (cardTypes == null) {
            return;
        }

        this.cardTypes = cardTypes;
    }

    @Override
    public int getItemCount() {
        return cardTypes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CardTypeViewHolder cardTypeViewHolder = (CardTypeViewHolder) holder;

        // The selected flag is set on every bind, so recycled views lose a stale highlight as well
        // as gaining a new one.
        cardTypeViewHolder.iconView.setSelected(position == selectedPosition);

        final PayChannelBean.PayChannelDtoBean.ChannelInfoBean cardType = cardTypes.get(position);
        String cardTypeCode = cardType.cardTypeCode;
        String iconUrl = HQPayUtils.getCardTypeIcon(context, cardTypeCode);
        Picasso.get().load(iconUrl).into(cardTypeViewHolder.iconView);

        cardTypeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Uses the position captured at bind time. notifyDataSetChanged rebinds every row,
                // which clears the previous highlight.
                selectedPosition = position;
                notifyDataSetChanged();

                if (listener != null) {
                    listener.cardTypeChangeListener(cardType);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewInflater inflater = new ViewInflater(context);
        View itemView = inflater.inflate(R.layout.hqpay_item_card_type, parent, false);

        String flavor = SiteConfig.getSiteName();
        // Only the gearbest site swaps in its own background selector. Other sites keep the
        // layout's default background.
        if ("gearbest".equalsIgnoreCase(flavor)) {
            itemView.setBackgroundResource(R.drawable.hqpay_card_type_gb_selector);
        }

        return new CardTypeViewHolder(itemView);
    }

    public interface CardTypeChangeListener {
        void cardTypeChangeListener(PayChannelBean.PayChannelDtoBean.ChannelInfoBean cardType);
    }

    public static class CardTypeViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView iconView;

        public CardTypeViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.iconView = (ImageView) itemView.findViewById(R.id.iv_card_type);
        }
    }
}
