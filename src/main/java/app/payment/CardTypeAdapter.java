/*
 * Shows card-type icons in a RecyclerView with a single selected position. Each bind loads the
 * icon from a URL built from the card type code and marks the image selected when its position
 * equals selectedPosition. A click stores the new position and rebinds every row so the previous
 * highlight clears, then informs the listener. setCardTypes and setSelectedPosition do not notify
 * the adapter, so callers must trigger a refresh themselves.
 */
package app.payment;

import image.ImageManager;
import image.RequestOptions;
import inflater.ViewInflater;
import session.AppSession;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvato.hqpay.R;
import com.valvato.hqpay.model.PaymentConfig.PaymentChannel.CardType;
import com.valvato.hqpay.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class CardTypeAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<CardType> cardTypes;
    /**
     * Starts at 0, so the first item shows as selected before any click; the value is never
     * range-checked against the list size.
     */
    public int selectedPosition = 0;
    public OnCardTypeClickListener listener;

    public CardTypeAdapter(Context context) {
        this.context = context;
        cardTypes = new ArrayList<CardType>();
    }

    public interface OnCardTypeClickListener {
        void onCardTypeSelected(CardType cardType);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setListener(OnCardTypeClickListener listener) {
        this.listener = listener;
    }

    public void setCardTypes(List<CardType> cardTypes) {
        // A null list is ignored and the previous list is kept; a non-null list is held by
        // reference, not copied.
        if (cardTypes == null) return;
        this.cardTypes = cardTypes;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return cardTypes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CardTypeViewHolder cardTypeViewHolder = (CardTypeViewHolder) holder;
        // Both branches set the flag explicitly because holders are recycled and would otherwise
        // keep the state from an earlier position.
        if (position == selectedPosition) {
            ((CardTypeViewHolder) holder).cardImage.setSelected(true);
        } else {
            ((CardTypeViewHolder) holder).cardImage.setSelected(false);
        }

        final CardType cardType = cardTypes.get(position);
        String cardTypeCode = cardType.cardTypeCode;
        String outUrl = DisplayUtils.getCardTypeUrl(context, cardTypeCode);
        ImageManager.getInstance().load(new RequestOptions.Builder()
                .setImageUrl(outUrl)
                .setTargetView(cardTypeViewHolder.cardImage).build());

        cardTypeViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound; if items move without a
                // rebind, the stored index can point at a different card.
                selectedPosition = position;
                // A full rebind is needed because the previously selected row must also be redrawn
                // with setSelected(false).
                notifyDataSetChanged();
                if (listener != null)
                    listener.onCardTypeSelected(cardType);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = new ViewInflater(context).inflate(R.layout.hqpay_item_card_type, viewGroup, false);

        String platformName = AppSession.getPlatformName();
        // Only this one platform name replaces the layout's background; the comparison ignores
        // case.
        if ("gearbest".equalsIgnoreCase(platformName)) {
            //gearbest的背景与其他平台不同
            view.setBackgroundResource(R.drawable.hqpay_card_type_gb_selector);
        }

        return new CardTypeViewHolder(view);
    }

    public static class CardTypeViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView cardImage;

        public CardTypeViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.cardImage = rootView.findViewById(R.id.iv_card_type);
        }
    }
}
