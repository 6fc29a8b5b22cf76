/*
 * Rows come from the adapter's own list, which setServiceTypes replaces. Each row inflates
 * item_type_name, and its holder finds the name view once.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.models.datamodels.CityDetail;
import com.jalnoria.eber.models.datamodels.ServiceType;
import com.ridery.R;

import java.util.ArrayList;
import java.util.List;

/** The service types of the rider's city, by name. */
public class ServiceTypeAdapter extends RecyclerView.Adapter<ServiceTypeAdapter.ServiceTypeViewHolder> {

    /** The city the listed service types belong to. */
    public CityDetail cityDetail;

    /**
     * The adapter's own copy, so later changes to the caller's list do not show until
     * setServiceTypes is called again.
     */
    private final List<ServiceType> serviceTypes = new ArrayList<>();

    /** Replaces the rows with serviceTypes (none for null). */
    public void setServiceTypes(List<ServiceType> serviceTypes) {
        this.serviceTypes.clear();
        if (serviceTypes != null) {
            this.serviceTypes.addAll(serviceTypes);
        }
        // Every row is redrawn, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ServiceTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_name, parent, false);
        return new ServiceTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceTypeViewHolder holder, int position) {
        ServiceType serviceType = serviceTypes.get(position);
        // A type with no details shows an empty name instead of failing.
        holder.name.setText(serviceType.getTypeDetails() != null ? serviceType.getTypeDetails().getTypename() : "");
    }

    @Override
    public int getItemCount() {
        return serviceTypes.size();
    }

    static class ServiceTypeViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ServiceTypeViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvTypeName);
        }
    }
}
