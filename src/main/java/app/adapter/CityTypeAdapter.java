/*
 * The adapter keeps its own copy of the fleets and the index of the selected one, and setCityTypes
 * replaces both. A tap moves selectedIndex and redraws the old and new rows. The highlight comes
 * from the row view's selected state.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.models.datamodels.CityType;
import com.ridery.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The fleets (city types) of the rider's city, one of them selected: a tap selects a row, and
 * the selection starts on the first fleet.
 */
public class CityTypeAdapter extends RecyclerView.Adapter<CityTypeAdapter.CityTypeViewHolder> {

    private final List<CityType> cityTypes = new ArrayList<>();
    /**
     * Stays 0 even when the list is empty; getSelectedType then returns null.
     */
    private int selectedIndex = 0;

    public void setCityTypes(List<CityType> cityTypes) {
        this.cityTypes.clear();
        if (cityTypes != null) {
            this.cityTypes.addAll(cityTypes);
        }
        selectedIndex = 0;
        // Everything is redrawn because both the rows and the selection may have changed.
        notifyDataSetChanged();
    }

    /** The selected fleet; null while there is none. */
    public CityType getSelectedType() {
        return selectedIndex < cityTypes.size() ? cityTypes.get(selectedIndex) : null;
    }

    @NonNull
    @Override
    public CityTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_name, parent, false);
        return new CityTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CityTypeViewHolder holder, int position) {
        holder.name.setText(cityTypes.get(position).getTitle());
        holder.itemView.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            // Tapping the row already selected, or a row leaving the adapter, changes nothing.
            if (pos == RecyclerView.NO_POSITION || pos == selectedIndex) {
                return;
            }
            int previous = selectedIndex;
            selectedIndex = pos;
            // Only the two affected rows are rebound. For example, moving from row 0 to row 2
            // redraws rows 0 and 2.
            notifyItemChanged(previous);
            notifyItemChanged(pos);
        });
    }

    @Override
    public int getItemCount() {
        return cityTypes.size();
    }

    static class CityTypeViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        CityTypeViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvTypeName);
        }
    }
}
