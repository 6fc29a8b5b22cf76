/*
 * Rows are radio buttons whose checked state is reset from selectedPosition on every bind, because
 * recycled views keep their last state. Each bind formats the base price in the current trip's
 * currency. Callers read the choice through getSelectedPosition.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.models.datamodels.CityTypeRental;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.ridery.R;

import java.util.List;

import app.util.CurrencyFormatter;

/**
 * The rental packages of a vehicle type, one row each with its base price; a tap picks that
 * package, and at most one is picked at a time.
 */
public class RentalPackageAdapter extends RecyclerView.Adapter<RentalPackageAdapter.PackageViewHolder> {

    private final Context context;
    /**
     * Kept as given; a null list shows no rows.
     */
    private final List<CityTypeRental> packages;
    // -1 until a package is picked.
    private int selectedPosition = -1;

    public RentalPackageAdapter(Context context, List<CityTypeRental> packages) {
        this.context = context;
        this.packages = packages;
    }

    /**
     * Returns -1 while nothing is picked.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public PackageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rental_package, parent, false);
        return new PackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PackageViewHolder holder, int position) {
        CityTypeRental rental = packages.get(position);
        holder.packageButton.setText(CurrencyFormatter.getInstance(context)
                .getCurrencyFormat(CurrentTrip.getInstance().getCurrencyCode())
                .format(rental.getBasePrice()));
        holder.packageButton.setChecked(position == selectedPosition);
        // The position is read at click time, since the row may have moved after it was bound.
        holder.packageButton.setOnClickListener(v -> select(holder.getBindingAdapterPosition()));
    }

    private void select(int position) {
        // Tapping the picked row again, or a row leaving the adapter, does nothing.
        if (position == RecyclerView.NO_POSITION || position == selectedPosition) {
            return;
        }
        int previous = selectedPosition;
        selectedPosition = position;
        // On the first pick there is no earlier row to redraw. For example, going from -1 to 2
        // rebinds only row 2, while going from 2 to 4 rebinds rows 2 and 4.
        if (previous != -1) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return packages == null ? 0 : packages.size();
    }

    static class PackageViewHolder extends RecyclerView.ViewHolder {
        final RadioButton packageButton;

        PackageViewHolder(View itemView) {
            super(itemView);
            packageButton = itemView.findViewById(R.id.rbRentalPackage);
        }
    }
}
