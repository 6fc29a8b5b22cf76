/*
 * Shows a list of City entries as rows of their full names and narrows that list by a
 * case-insensitive prefix typed by the user. The filter replaces the adapter's whole list. It
 * keeps its own copy of the list as it stood when getFilter was first called, matches against that
 * copy on the Filter's worker thread, and publishResults then swaps the adapter's list and redraws
 * every row. Positions seen by callers therefore refer to the list currently shown, which
 * getCities returns.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.models.datamodels.City;
import com.ridery.R;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> implements Filterable {
    private List<City> cities;
    private Filter filter;

    public CityAdapter(List<City> cities) {
        this.cities = cities;
    }

    /**
     * Returns the list now on screen, which after any filtering is a filter result rather than the
     * constructor's list, so a clicked position must be looked up here.
     */
    public List<City> getCities() {
        return cities;
    }

    @Override
    public Filter getFilter() {
        // Built once, on first use. At that point cities is still the constructor's list, because
        // nothing else can filter it before this filter exists, so the filter's copy holds every
        // city.
        if (filter == null) {
            filter = new CityFilter(cities);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        // The full city name is both the text shown here and the text the filter matches against.
        holder.cityName.setText(cities.get(position).getFullCityName());
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_name_code, parent, false);
        return new CityViewHolder(view);
    }

    protected class CityViewHolder extends RecyclerView.ViewHolder {
        MyFontTextView cityName;
        View divider;

        public CityViewHolder(View itemView) {
            super(itemView);
            cityName = itemView.findViewById(R.id.tvItemCountryName);
            divider = itemView.findViewById(R.id.viewDiveCity);
        }
    }

    private class CityFilter extends Filter {

        /**
         * The full list the filter searches. publishResults only reassigns the adapter's reference
         * and never shrinks this copy, so an empty query can bring back every city.
         */
        private ArrayList<City> allCities = new ArrayList<>();

        public CityFilter(List<City> allCities) {
            synchronized (this) {
                this.allCities.addAll(allCities);
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            String prefix = charSequence.toString();
            FilterResults results = new FilterResults();
            if (prefix.length() > 0) {
                ArrayList<City> searchCities = new ArrayList<>();
                for (City city : allCities) {
                    // Both sides are upper-cased and only the start of the name is compared, so
                    // "san" matches "San Pedro" but not "Puerto San Pedro".
                    if (city.getFullCityName().toUpperCase().startsWith(prefix.toUpperCase())) {
                        searchCities.add(city);
                    }
                }
                results.count = searchCities.size();
                results.values = searchCities;
            } else {
                // empty query: show the full list again
                synchronized (this) {
                    // The copy itself is handed back, not a new list, so after an empty query the
                    // adapter's list and this field are the same object.
                    results.values = allCities;
                    results.count = allCities.size();
                }
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // When nothing matches, count is 0 and the list shown becomes empty.
            if (filterResults.values != null) {
                // The cast holds because both branches of performFiltering store an
                // ArrayList<City> in values.
                cities = (ArrayList<City>) filterResults.values;
                notifyDataSetChanged();
            }
        }
    }
}
