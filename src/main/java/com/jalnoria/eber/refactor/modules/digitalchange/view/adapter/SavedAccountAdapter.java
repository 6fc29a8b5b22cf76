/*
 * Shows saved PagoAccountResult entries as selectable cards with at most one selected. Binding
 * fills alias, bank name, document as type-number and a formatted phone. It sets the radio button
 * from selectedPosition and the card border from each item's selected flag. A click clears every
 * item's flag, marks the clicked item, records its position, redraws the whole list and reports
 * the position through selectedItemPosition, which subclasses implement. The list is held by
 * reference, so outside changes to it show only after a notify call.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.models.datamodels.PagoAccountResult;
import com.ridery.R;

import java.util.ArrayList;

public abstract class SavedAccountAdapter extends RecyclerView.Adapter<SavedAccountAdapter.SavedAccountViewHolder> {
    private ArrayList<PagoAccountResult> pagoAccountResultList;
    private Context context;

    public SavedAccountAdapter(ArrayList<PagoAccountResult> pagoAccountResultList) {
        this.pagoAccountResultList = pagoAccountResultList;
    }

    /**
     * -1 means nothing is selected, so no radio button is checked until the first click.
     */
    int selectedPosition = -1, previousPosition = -1;

    @Override

    public int getItemCount() {
        return pagoAccountResultList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SavedAccountViewHolder holder, int position) {
        PagoAccountResult item = pagoAccountResultList.get(position);
        holder.tvAccountName.setText(item.getAlias());
        holder.tvBankName.setText(item.getBankName());
        // The radio button follows selectedPosition while the border follows the item's flag; the
        // click handler updates both together so they agree.
        holder.rbtnSelectedAccount.setChecked((position == selectedPosition));
        holder.tvId.setText(String.format("%s-%s", item.getTypeDocument(), item.getCedula()));
        // The phone must have at least three characters or substring throws; for "4121234567" the
        // first three give "412" and the rest "1234567", shown as "0412-1234567".
        holder.tvPhNumber.setText(String.format("0%s-%s", item.getPhone().substring(0, 3), item.getPhone().substring(3)));

        if (item.isSelected()) {
            holder.llItem.setBackgroundResource(R.drawable.bkg_gray_rounded_green_border_ripple);
        } else {
            holder.llItem.setBackgroundResource(R.drawable.bkg_gray_rounded_ripple);

        }

    }

    @NonNull
    @Override
    public SavedAccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new SavedAccountViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_saved_account, parent, false));
    }

    public class SavedAccountViewHolder extends RecyclerView.ViewHolder {
        MyAppTitleFontTextView tvAccountName;
        MyFontTextView tvBankName, tvId, tvPhNumber;
        LinearLayout llItem;
        RadioButton rbtnSelectedAccount;

        public SavedAccountViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAccountName = itemView.findViewById(R.id.tvAccountName);
            tvBankName = itemView.findViewById(R.id.tvBankName);
            tvId = itemView.findViewById(R.id.tvId);
            tvPhNumber = itemView.findViewById(R.id.tvPhNumber);
            rbtnSelectedAccount = itemView.findViewById(R.id.rbtnSelectedAccount);
            llItem = itemView.findViewById(R.id.llItem);


            llItem.setOnClickListener(view -> {
                // NO_POSITION occurs when the row is being removed or data changed before layout;
                // the click is ignored then.
                if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                for (PagoAccountResult result : pagoAccountResultList) {
                    result.setSelected(false);
                }
                // The absolute position indexes pagoAccountResultList directly, since this adapter
                // holds one list.
                selectedPosition = getAbsoluteAdapterPosition();
                pagoAccountResultList.get(selectedPosition).setSelected(true);
                // The whole list is redrawn because the previously selected row may be anywhere
                // and its flag was just cleared.
                notifyDataSetChanged();
                selectedItemPosition(selectedPosition);

            });
        }
    }

    /**
     * Receives the clicked row's position after the redraw has been requested.
     */
    abstract protected void selectedItemPosition(int position);
}
