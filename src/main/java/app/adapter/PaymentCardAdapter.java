/*
 * Lists tokenized payment cards for PaymentActivity and highlights the card whose id matches the
 * selected card id kept in the activity's preference helper. The adapter keeps its own copy of the
 * list. setCards replaces that copy as a whole and redraws every row. Taps on a card area or on
 * its delete icon are routed by view id to onCardSelected or onDeleteCard, both left to a
 * subclass, with the row's adapter position.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.models2.TokenizedCard;
import app.util.GlideUtil;

import com.jalnoria.eber.BaseActivity;
import com.jalnoria.eber.PaymentActivity;
import com.ridery.R;

import java.util.ArrayList;
import java.util.List;

public abstract class PaymentCardAdapter extends RecyclerView.Adapter<PaymentCardAdapter.PaymentCardViewHolder> {
    private final PaymentActivity activity;
    private List<TokenizedCard> cards;

    public PaymentCardAdapter(PaymentActivity activity, List<TokenizedCard> cards) {
        // Copying the list means later changes to the caller's list don't reach the adapter;
        // setCards replaces the copy instead.
        this.cards = new ArrayList<TokenizedCard>(cards);
        this.activity = activity;
    }

    @NonNull
    @Override
    public PaymentCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_payment_card_list, parent, false);
        return new PaymentCardViewHolder(view);
    }

    /**
     * Returns the adapter's own copy, so positions passed to the callbacks index straight into
     * this list.
     */
    public List<TokenizedCard> getCards() {
        return cards;
    }

    protected abstract void onCardSelected(int position);

    protected abstract void onDeleteCard(int position);

    @Override
    public void onBindViewHolder(@NonNull PaymentCardViewHolder holder, int position) {
        TokenizedCard card = cards.get(position);
        holder.cardNoText.setText(card.getName());
        holder.expDateText.setText(card.getExpiration());
        holder.cardLayout.setVisibility(View.VISIBLE);
        // error(...) shows the generic card drawable when the card's icon URL fails to load.
        GlideUtil.with(holder.itemView).load(card.getIconUrl()).error(R.drawable.card).into(holder.cardImage);
        // TextUtils.equals treats two nulls as equal, so when no card id is stored, a card whose
        // cardId() is null also counts as selected.
        if (TextUtils.equals(((BaseActivity) (activity)).preferenceHelper.getSelectedCardId(), cards.get(position).cardId())) {
            // Both branches set the background, so a recycled row never keeps the previous card's
            // highlight.
            holder.cardLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.bg_rounded_pink, null));
        } else holder.cardLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.ridery_light_grey_2));
    }


    @Override
    public int getItemCount() {
        return cards.size();
    }

    protected class PaymentCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView cardNoText;
        ImageView deleteIcon;
        LinearLayout cardLayout;
        TextView expDateText;
        ImageView selectedIcon;
        CardView cardView;
        ImageView cardImage;

        public PaymentCardViewHolder(View itemView) {
            super(itemView);
            cardNoText = itemView.findViewById(R.id.tvCardNo);
            cardLayout = itemView.findViewById(R.id.llCreditCard);
            // The card area and the delete icon share this listener, and onClick tells them apart
            // by view id.
            cardLayout.setOnClickListener(this);
            deleteIcon = itemView.findViewById(R.id.ivDelete);
            selectedIcon = itemView.findViewById(R.id.ivSelected);
            expDateText = itemView.findViewById(R.id.tvCardExpDate);
            cardView = itemView.findViewById(R.id.cvCard);
            cardImage = itemView.findViewById(R.id.ivCard);
            deleteIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivDelete:
                    onDeleteCard(getAdapterPosition());
                    break;
                case R.id.llCreditCard:
                    onCardSelected(getAdapterPosition());
                    break;
                default:
                    break;
            }
        }
    }

    public void setCards(List<TokenizedCard> cards) {
        this.cards = new ArrayList<TokenizedCard>(cards);
        // Replaces the copy and rebinds every row, so the highlight also follows any change to the
        // stored selected card id.
        this.notifyDataSetChanged();
    }
}
