/*
 * Rows are inflated from item_bank_list. Each holder looks up its two text views once, so a bind
 * only sets text.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.models.datamodels.BankList;
import com.ridery.R;

import java.util.List;

/**
 * Lists the banks of a mobile payment: code and name on each row. The list is the callers' own,
 * so a clicked position indexes into it.
 */
public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankViewHolder> {

    /**
     * Kept as given, not copied, so edits the caller makes show once the caller notifies the
     * adapter.
     */
    private final List<BankList> banks;

    public BankListAdapter(List<BankList> banks) {
        this.banks = banks;
    }

    @NonNull
    @Override
    public BankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_list, parent, false);
        return new BankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BankViewHolder holder, int position) {
        // The entry is read again on each bind, so a recycled row shows the bank now at this
        // position.
        BankList bank = banks.get(position);
        holder.bankCode.setText(bank.getBankCode());
        holder.bankName.setText(bank.getBankName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return banks == null ? 0 : banks.size();
    }

    static class BankViewHolder extends RecyclerView.ViewHolder {
        final TextView bankCode;
        final TextView bankName;

        BankViewHolder(View itemView) {
            super(itemView);
            bankCode = itemView.findViewById(R.id.tvBankCode);
            bankName = itemView.findViewById(R.id.tvBankName);
        }
    }
}
