/*
 * Shows countries as rows with a phone code and a name, and narrows them by a case-insensitive
 * prefix of the country name. The filter is built lazily and copies the list as it stands on first
 * use. It matches against that copy on the filter's worker thread, and publishResults replaces the
 * adapter's list reference and redraws all rows. Because the shown list is swapped, getCountries
 * returns the current filtered view, and positions from clicks index into it.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.models.datamodels.Country;
import com.ridery.R;

import java.util.ArrayList;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> implements Filterable {

    private ArrayList<Country> countries;
    private Filter filter;

    public CountryAdapter(ArrayList<Country> countries) {
        this.countries = countries;
    }

    /**
     * Returns the list currently displayed, which may be a filter result rather than the list
     * passed to the constructor.
     */
    public ArrayList<Country> getCountries() {
        return countries;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // Built on the first call, while countries is still the constructor's list, so the
            // filter's copy holds every country.
            filter = new CountryFilter(countries);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        // The phone code and the name both come from the Country at this position of the current,
        // possibly filtered, list.
        holder.phoneCodeText.setText(countries.get(position).getCountryPhoneCode());
        holder.countryNameText.setText(countries.get(position).getCountryName());
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_code, parent, false);
        return new CountryViewHolder(view);
    }

    protected class CountryViewHolder extends RecyclerView.ViewHolder {
        TextView phoneCodeText, countryNameText, flagText;
        View divider;

        public CountryViewHolder(View itemView) {
            super(itemView);
            phoneCodeText = itemView.findViewById(R.id.tvCountryCodeDigit);
            countryNameText = itemView.findViewById(R.id.tvCountryName);
            flagText = itemView.findViewById(R.id.tvFlag);
            divider = itemView.findViewById(R.id.viewDiveCountry);
        }
    }

    private class CountryFilter extends Filter {

        /**
         * The full list the filter matches against. The adapter's list may shrink, but this copy
         * keeps all countries.
         */
        private ArrayList<Country> allCountries = new ArrayList<>();

        public CountryFilter(ArrayList<Country> allCountries) {
            synchronized (this) {
                this.allCountries.addAll(allCountries);
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            String prefix = charSequence.toString();
            FilterResults results = new FilterResults();
            if (prefix != null && prefix.length() > 0) {
                ArrayList<Country> searchCountries = new ArrayList<>();
                for (Country country : allCountries) {
                    // Only the name is matched, not the phone code, so typing "+1" finds nothing.
                    // "spa" matches "Spain" because both sides are upper-cased.
                    if (country.getCountryName().toUpperCase().startsWith(prefix.toUpperCase())) {
                        searchCountries.add(country);
                    }
                }
                results.count = searchCountries.size();
                results.values = searchCountries;
            } else {
                // empty query: show the full list again
                synchronized (this) {
                    // Returns this copy itself, so after the query is cleared the adapter shares
                    // this list object.
                    results.values = allCountries;
                    results.count = allCountries.size();
                }
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // An empty result empties the list shown.
            if (filterResults.values != null) {
                // The cast holds because both branches of performFiltering put an
                // ArrayList<Country> in values.
                countries = (ArrayList<Country>) filterResults.values;
                notifyDataSetChanged();
            }
        }
    }
}
