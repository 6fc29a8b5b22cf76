/*
 * Each row's check box shows one entry's title. Its checked state lives in checkedPositions, keyed
 * by adapter position, so a recycled view is restored to its own row's state. A change both
 * records the state there and passes the same position to the map fragment. The fragment therefore
 * tracks the boxes only as long as positions in the list stay the same.
 */
package app.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.fragments.MapFragment;
import com.jalnoria.eber.models.datamodels.Accessibility;
import com.ridery.R;

import java.util.List;

/**
 * The accessibility options a rider can ask the vehicle for, one check box each. Checking or
 * unchecking a row adds or removes that option on the map screen's trip request.
 */
public class AccessibilityAdapter extends RecyclerView.Adapter<AccessibilityAdapter.AccessibilityViewHolder> {

    private final MapFragment mapFragment;
    private final Context context;
    private final List<Accessibility> accessibilities;
    /**
     * Positions that were never set read as false, so every box starts unchecked.
     */
    private final SparseBooleanArray checkedPositions = new SparseBooleanArray();

    public AccessibilityAdapter(MapFragment mapFragment, Context context, List<Accessibility> accessibilities) {
        this.mapFragment = mapFragment;
        this.context = context;
        this.accessibilities = accessibilities;
    }

    @NonNull
    @Override
    public AccessibilityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_accessibility, parent, false);
        return new AccessibilityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccessibilityViewHolder holder, int position) {
        // Cleared before setChecked, because a recycled holder still carries the listener of its
        // previous row. Otherwise, restoring this row's state would record it and call the
        // fragment as if the user had changed it.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(accessibilities.get(position).getTitle());
        holder.checkBox.setChecked(checkedPositions.get(position));
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            // Read when the change happens. NO_POSITION means the row is leaving the adapter, and
            // then nothing is recorded or reported.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            checkedPositions.put(pos, checked);
            if (checked) {
                mapFragment.addAccessibility(pos);
            } else {
                mapFragment.removeAccessibility(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return accessibilities == null ? 0 : accessibilities.size();
    }

    static class AccessibilityViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        AccessibilityViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cbAccessibility);
        }
    }
}
