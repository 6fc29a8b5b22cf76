/*
 * Shows PagoAccountResult entries as rows inflated from item_saved_account_delete, filling in the
 * alias, bank name, document id and a formatted phone on each bind. Each holder wires its delete
 * icon once, when it is created, and passes the row's position at tap time to onDeleteClick. This
 * class never changes the list or notifies itself of changes, so both are left to the subclass.
 */
package com.jalnoria.eber.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.models.datamodels.PagoAccountResult;
import com.ridery.R;

import java.util.ArrayList;

/**
 * Rows of the user's saved mobile-payment accounts, each with a delete icon. The list is the
 * caller's own, read by reference; what a delete tap does is left to the subclass.
 */
public abstract class SavedAccountsAdapter extends RecyclerView.Adapter<SavedAccountsAdapter.SavedAccountViewHolder> {
    /**
     * Read on every count and bind, so the caller's later edits show once the adapter is notified;
     * a null list throws on the first count.
     */
    private final ArrayList<PagoAccountResult> accounts;

    public SavedAccountsAdapter(ArrayList<PagoAccountResult> accounts) {
        this.accounts = accounts;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @NonNull
    @Override
    public SavedAccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        return new SavedAccountViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_saved_account_delete, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SavedAccountViewHolder holder, int position) {
        PagoAccountResult item = accounts.get(position);
        holder.tvAccountName.setText(item.getAlias());
        holder.tvBankName.setText(item.getBankName());
        // For typeDocument "V" and cedula "12345678" this shows "V-12345678"; a null part prints
        // as "null".
        holder.tvId.setText(String.format("%s-%s", item.getTypeDocument(), item.getCedula()));
        // Same phone form as the other saved-account lists: "4121234567" shows as "0412-1234567".
        String phone = item.getPhone();
        // A null phone or one shorter than three characters is shown as is; exactly three, as in
        // "412", gives "0412-".
        holder.tvPhNumber.setText(phone != null && phone.length() >= 3
                ? String.format("0%s-%s", phone.substring(0, 3), phone.substring(3)) : phone);
    }

    /**
     * Receives the adapter position of the row whose delete icon was tapped.
     */
    protected abstract void onDeleteClick(int position);

    public class SavedAccountViewHolder extends RecyclerView.ViewHolder {
        final MyAppTitleFontTextView tvAccountName;
        final MyFontTextView tvBankName, tvId, tvPhNumber;
        final ImageView ivDeleteAccount;

        public SavedAccountViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAccountName = itemView.findViewById(R.id.tvAccountName);
            tvBankName = itemView.findViewById(R.id.tvBankName);
            tvId = itemView.findViewById(R.id.tvId);
            tvPhNumber = itemView.findViewById(R.id.tvPhNumber);
            ivDeleteAccount = itemView.findViewById(R.id.ivDeleteAccount);
            ivDeleteAccount.setOnClickListener(view -> {
                // The position is read at tap time, not bind time. NO_POSITION means the row is
                // being removed or its data is invalidated, and such taps are dropped.
                int position = getAbsoluteAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onDeleteClick(position);
                }
            });
        }
    }
}
