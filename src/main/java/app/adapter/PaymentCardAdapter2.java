/*
 * Shows saved payment cards as masked numbers with an expiry date and a brand icon, and highlights
 * the card whose id matches the selected card id stored in the activity's preferences. Taps on a
 * card and on its delete icon go through one click handler to the abstract onCardSelected and
 * onDeleteCard, which a subclass implements using the row's adapter position. The adapter keeps
 * the hosting PaymentActivity for its preference helper, resources and inflater, and only reads
 * the card list it is given.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.PaymentActivity;
import com.obtafen.lukasdk.services.luka.payment.CreditCard;
import com.ridery.R;

import java.util.List;

import app.util.LogUtil;

public abstract class PaymentCardAdapter2 extends RecyclerView.Adapter<PaymentCardAdapter2.PaymentCardViewHolder> {

    private final PaymentActivity paymentActivity;
    private final List<CreditCard> cards;

    public PaymentCardAdapter2(PaymentActivity paymentActivity, List<CreditCard> cards) {
        this.cards = cards;
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onBindViewHolder(PaymentCardViewHolder holder, int position) {
        CreditCard card = cards.get(position);
        String cardNo = card.getLast4();
        LogUtil.logInfo("cardNo",cardNo+" "+card.getType().toUpperCase());
        // Only the last four digits are available, so the rest is drawn as fixed groups of stars.
        // For example, last4 "4242" shows "**** **** **** 4242".
        holder.cardNumber.setText("**** **** **** " + cardNo);
        holder.expiry.setText(card.getExpiresAt());
        holder.cardLayout.setVisibility(View.VISIBLE);
        // brand icon by card type
        if (card.getType().equalsIgnoreCase("visa")) {
            holder.brandIcon.setImageResource(R.drawable.ic_card_brand_visa);
        } else if (card.getType().equalsIgnoreCase("mastercard")) {
            holder.brandIcon.setImageResource(R.drawable.ic_card_brand_mastercard);
        } else if (card.getType().equalsIgnoreCase("discover")) {
            holder.brandIcon.setImageResource(R.drawable.ic_card_brand_discover);
        } else if (card.getType().equalsIgnoreCase("amex")) {
            holder.brandIcon.setImageResource(R.drawable.ic_card_brand_amex);
        } else {
            holder.brandIcon.setImageResource(R.drawable.card);
        }

        // The card id is turned into a string to match the stored preference, so id 12 matches a
        // stored "12". A null stored id matches no card.
        if (TextUtils.equals(paymentActivity.preferenceHelper.getSelectedCardId(),
                String.valueOf(cards.get(position).getId()))) {
            holder.cardLayout.setBackground(paymentActivity.getResources().getDrawable(R.drawable.bg_rounded_pink));
        } else {
            // Restores the background saved when the holder was made. This is needed because a
            // recycled holder may still carry the highlight from another card.
            holder.cardLayout.setBackground(holder.defaultBackground);
        }


    }

    protected abstract void onDeleteCard(int position);

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public PaymentCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(paymentActivity).inflate(R.layout.item_payment_card_list, parent, false);
        return new PaymentCardViewHolder(view);
    }

    protected abstract void onCardSelected(int position);

    protected class PaymentCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView cardNumber;
        LinearLayout cardLayout;
        Drawable defaultBackground;
        ImageView deleteButton;
        ImageView selectedIcon, brandIcon;
        TextView expiry;
        CardView cardView;

        public PaymentCardViewHolder(View view) {
            super(view);
            cardNumber = view.findViewById(R.id.tvCardNo);
            cardLayout = view.findViewById(R.id.llCreditCard);
            // Saved before any highlight is applied, so onBindViewHolder can put it back for
            // unselected cards.
            defaultBackground = cardLayout.getBackground();
            // The whole card area selects the card and the delete icon deletes it. Both go through
            // this holder's onClick.
            cardLayout.setOnClickListener(this);
            deleteButton = view.findViewById(R.id.ivDelete);
            selectedIcon = view.findViewById(R.id.ivSelected);
            expiry=view.findViewById(R.id.tvCardExpDate);
            cardView=view.findViewById(R.id.cvCard);
            brandIcon = view.findViewById(R.id.ivCard);
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llCreditCard:
                    // The adapter position is passed on as is, and it is RecyclerView.NO_POSITION
                    // when the holder has no current position.
                    onCardSelected(getAdapterPosition());
                    break;
                case R.id.ivDelete:
                    onDeleteCard(getAdapterPosition());
                    break;
            }
        }
    }
}
