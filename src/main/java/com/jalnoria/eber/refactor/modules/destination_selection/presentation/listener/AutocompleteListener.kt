package com.jalnoria.eber.refactor.modules.destination_selection.presentation.listener

import android.widget.BaseAdapter
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.adapter.DestinationStopAdapter

/**
 * Implemented by the destination screens for their address fields: which search engine is on
 * (Pelias or Google places), the search itself, and the adapter the address list uses.
 */
interface AutocompleteListener {
    /** True when addresses are searched with Pelias, false for Google places. */
    fun isPeliasActive(): Boolean

    /** Searches [text]; the results reach the field through [searchListener]. */
    fun onSearch(text: String, searchListener: DestinationStopAdapter.SearchListener)

    /** The adapter the address list is using. */
    fun getAdapter(): BaseAdapter
}
