/*
 * Shows cancellation reasons as radio-button rows and tracks one chosen row by its index.
 * selectedPosition starts at -1, meaning nothing is chosen. A tap on a row or on its button stores
 * that holder's position and passes the reason and position to onReasonSelected, which a subclass
 * must supply. On each bind, only the row whose index equals selectedPosition is checked. The
 * reasons list is held by reference, not copied.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.models.datamodels.CancellationReasons;
import com.ridery.R;

import java.util.ArrayList;

public abstract class CancellationReasonAdapter extends RecyclerView.Adapter<CancellationReasonAdapter.CancellationReasonViewHolder> {
    private ArrayList<CancellationReasons> reasons;
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * -1 means no row is chosen yet; any other value is an index into reasons. The field is public
     * and can also be set through setSelectedPosition.
     */
    public int selectedPosition = -1;

    public CancellationReasonAdapter(ArrayList<CancellationReasons> reasons) {
        this.reasons = reasons;
    }

    @NonNull
    @Override
    public CancellationReasonAdapter.CancellationReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                                     int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cancellation_reason, parent,
                false);
        return new CancellationReasonAdapter.CancellationReasonViewHolder(view);
    }

    public abstract void onReasonSelected(CancellationReasons reason, int position);

    @Override
    public void onBindViewHolder(@NonNull CancellationReasonAdapter.CancellationReasonViewHolder holder, int position) {
        holder.nameText.setText(reasons.get(position).getName());
        // Once a row is chosen, every bound row is rechecked so only the matching index stays
        // checked; e.g. with selectedPosition 2, row 2 is checked and rows 0, 1 and 3 are
        // unchecked.
        if (getSelectedPosition() != -1) {
            holder.radioButton.setChecked(getSelectedPosition() == position);
        } else {
            // Without a selection, reasons marked as selected keep their current check state
            if (!reasons.get(position).isSelected()) {
                // selectedPosition is -1 here, so this comparison is false and the row is
                // unchecked.
                holder.radioButton.setChecked(getSelectedPosition() == position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    public class CancellationReasonViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        MyFontTextView nameText;

        public CancellationReasonViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.rbtnCancellationReason);
            nameText = itemView.findViewById(R.id.tvName);
            // Tapping anywhere on the row forwards to the radio button, so both kinds of tap reach
            // the same onClick.
            radioButton.setOnClickListener(view -> onClick(view));
            itemView.setOnClickListener(view -> {
                radioButton.performClick();
            });
        }


        private void onClick(View v) {
            // Skips taps on a holder that is no longer tied to an adapter item, so reasons.get is
            // never called with NO_POSITION.
            if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The selection is stored before the callback runs, so onReasonSelected can already
            // read the new value from getSelectedPosition.
            setSelectedPosition(getAbsoluteAdapterPosition());
            onReasonSelected(reasons.get(getAbsoluteAdapterPosition()), getAbsoluteAdapterPosition());
        }
    }
}
