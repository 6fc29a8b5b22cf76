/*
 * Backs an autocomplete dropdown with a list of Feature results, showing each as a street line
 * above a city, region and country line. Typing goes through the Filter: once the query has at
 * least three characters, performFiltering asks the AutocompleteListener to search, passing it the
 * SearchListener, and reports whatever items holds at that moment. updateItems replaces the list
 * wholesale and notifies the view. Queries shorter than three characters empty the list in
 * publishResults. The items list is the one state shared by getView, the filter and updateItems.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.Feature
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.adapter.DestinationStopAdapter
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.listener.AutocompleteListener
import com.ridery.R

class PeliasAutocompleteAdapter(
    unsafeContext: Context,
    private val searchListener: DestinationStopAdapter.SearchListener,
    private val autocompleteListener: AutocompleteListener
) : BaseAdapter(), Filterable {
    /**
     * The filter reports this same list, not a copy, so the rows shown follow any later
     * updateItems call.
     */
    private val items = ArrayList<Feature>()
    /**
     * Points only at the holder of the row bound by the most recent getView call; it is reassigned
     * on every call.
     */
    private var holder: ViewHolder? = null
    override fun getItem(position: Int): Feature {
        return items[position]
    }

    fun updateItems(features: List<Feature>?) {
        items.clear()
        // The list is cleared before the !! check, so a null argument leaves it empty and then
        // throws.
        items.addAll(features!!)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        // A new row is inflated only when no recycled view is offered; recycled rows reuse the
        // holder stored in their tag.
        if (view == null) {
            val layoutInflater = LayoutInflater.from(parent.context)
            view =
                layoutInflater.inflate(R.layout.item_pelias_autocomplete_list, parent, false)
            holder = ViewHolder().apply {
                nameView = view.findViewById(R.id.tvPlaceName)
                addressView = view.findViewById(R.id.tvPlaceAddress)
            }
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        val feature: Feature = getItem(position)
        // A missing street shows as blank, not as the text "null".
        holder!!.nameView.text = feature.properties.street ?: ""
        val addendum = feature.properties.addendum
        val geonames = addendum?.geonames
        // With geonames present, fields are joined with commas, for example city Quito, region
        // Pichincha, country Ecuador gives "Quito, Pichincha, Ecuador"; without geonames the line
        // is blank.
        val address =
            if (geonames != null) (geonames.city + ", " + geonames.region + ", " + geonames.country) else ""
        holder!!.addressView.text = address
        return view
    }

    private class ViewHolder {
        lateinit var nameView: TextView
        lateinit var addressView: TextView
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun convertResultToString(resultValue: Any): CharSequence {
                // Picking a row puts its street into the text field, or an empty string when there
                // is none.
                return if (resultValue is Feature) resultValue.properties.street ?: "" else super.convertResultToString(
                        resultValue
                    )
            }

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                if (constraint != null) {
                    // Android's Filter runs performFiltering on a worker thread, so onSearch is
                    // called off the main thread.
                    if (constraint.length >= 3) {
                        autocompleteListener.onSearch(constraint.toString(), searchListener)
                        filterResults.values = items
                        filterResults.count = items.size
                    }
                    // Below three characters the count published is zero; the list is emptied
                    // and invalidated in publishResults.
                }
                return filterResults
            }

            /**
             * Notify about filtered list to ui
             * @param constraint text
             * @param results filtered result
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // For example, "ab" publishes count 0 and the list is cleared, while "abc" with an
                // empty list also publishes count 0 but keeps the list and only invalidates.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged()
                } else {
                    if (constraint != null && constraint.length < 3) {
                        items.clear()
                    }
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    companion object
}
