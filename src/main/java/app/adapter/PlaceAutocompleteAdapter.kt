/*
 * Filtering runs the autocomplete query on a worker thread, and publishResults swaps in the
 * predictions that getView turns into rows. Country code and bounds are read when each query is
 * built, so setting them affects only later queries. fetchPlace resolves a chosen prediction's id
 * to coordinates in the same session as the queries.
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
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.ridery.R
import java.util.concurrent.TimeUnit

/**
 * Backs an address field with Google Places suggestions: the typed text is sent as an
 * autocomplete query (limited to the set country, biased to the set bounds, in the trip's current
 * Places session) and each row shows a place's name and its address.
 */
class PlaceAutocompleteAdapter(context: Context) : BaseAdapter(), Filterable {

    /**
     * Only the application context is kept, so the adapter does not hold on to the context it was
     * given.
     */
    private val appContext = context.applicationContext
    /**
     * Created on the first query or fetch, not when the adapter is built.
     */
    private val placesClient: PlacesClient by lazy { Places.createClient(appContext) }
    private var predictions: List<AutocompletePrediction> = emptyList()
    private var countryCode: String? = null
    private var bounds: RectangularBounds? = null

    fun setCountryCode(code: String?) {
        countryCode = code
    }

    fun setCountries(code: String?) = setCountryCode(code)

    fun setBounds(rectangularBounds: RectangularBounds?) {
        bounds = rectangularBounds
    }

    fun setLocationBias(rectangularBounds: RectangularBounds?) = setBounds(rectangularBounds)

    /**
     * position must index the current predictions, which each new filter result replaces.
     */
    fun getPlaceId(position: Int): String = predictions[position].placeId

    /** Looks up the coordinates of placeId; callback runs with the Places answer. */
    fun fetchPlace(placeId: String, callback: (FetchPlaceResponse) -> Unit) {
        val request = FetchPlaceRequest.builder(placeId, listOf(Place.Field.ID, Place.Field.LAT_LNG))
            .setSessionToken(CurrentTrip.getInstance().autocompleteSessionToken)
            .build()
        // Only success is handled: if the lookup fails, callback is not called.
        placesClient.fetchPlace(request).addOnSuccessListener { callback(it) }
    }

    override fun getCount(): Int = predictions.size

    override fun getItem(position: Int): AutocompletePrediction = predictions[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused, and both of its texts are overwritten below.
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.item_place_autocomplete, parent, false)
        val prediction = getItem(position)
        // A null style returns the plain text with no highlight spans.
        view.findViewById<TextView>(R.id.tvPlaceName).text = prediction.getPrimaryText(null)
        view.findViewById<TextView>(R.id.tvPlaceAddress).text = prediction.getSecondaryText(null)
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        // Runs on the filter's worker thread, so the Places call is awaited here.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // Empty or blank input returns results with no values, which publishResults answers by
            // invalidating the list.
            if (constraint.isNullOrBlank()) return results
            val builder = FindAutocompletePredictionsRequest.builder()
                .setQuery(constraint.toString())
                .setSessionToken(CurrentTrip.getInstance().autocompleteSessionToken)
            // A blank country code is treated as none instead of being sent as a filter.
            countryCode?.takeIf { it.isNotBlank() }?.let { builder.setCountries(it) }
            bounds?.let { builder.setLocationBias(it) }
            val found = try {
                // Waits up to 30 seconds. A timeout or any failure yields an empty list, so the
                // rows are cleared rather than kept stale.
                Tasks.await(placesClient.findAutocompletePredictions(builder.build()), 30, TimeUnit.SECONDS)
                    .autocompletePredictions
            } catch (e: Exception) {
                emptyList()
            }
            results.values = found
            results.count = found.size
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Runs on the main thread. values is null after a blank query, which leaves
            // predictions unchanged.
            val found = results?.values as? List<AutocompletePrediction>
            if (found != null) {
                predictions = found
                notifyDataSetChanged()
            } else {
                notifyDataSetInvalidated()
            }
        }

        // Picking a row puts the prediction's full text, name and address together, into the
        // field.
        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? AutocompletePrediction)?.getFullText(null) ?: super.convertResultToString(resultValue)
    }
}
