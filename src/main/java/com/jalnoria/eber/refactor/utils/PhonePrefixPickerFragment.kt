/*
 * Gives the user a searchable list of countries and reports the chosen one back to whichever
 * fragment listens for the result. The country list is loaded once per fragment instance and kept
 * as the full set. Each search edit filters that full set again and replaces the adapter's whole
 * list. A tap on a row sets the fragment result and then dismisses the sheet.
 */
package com.jalnoria.eber.refactor.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentPhonePrefixPickerBinding
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.NewCountry
import dagger.hilt.android.AndroidEntryPoint

/**
 * Bottom sheet listing the countries with their phone prefixes. Typing in the search box narrows
 * the list by country name or prefix; picking a row hands the country back through the fragment
 * result [REQUEST_KEY] ([KEY_PREFIX], [KEY_COUNTRY]) and closes the sheet.
 */
@AndroidEntryPoint
class PhonePrefixPickerFragment : Hilt_PhonePrefixPickerFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentPhonePrefixPickerBinding? = null
    private val binding: FragmentPhonePrefixPickerBinding
        get() = _binding!!

    /**
     * Lazy, so requireContext() runs only on first use in onViewCreated, after the fragment is
     * attached; later filters reuse the same list.
     */
    private val countries: List<NewCountry> by lazy { requireContext().getRawCountryCodeList() }
    /**
     * Created with the fragment, not the view, so the same adapter is handed to each new list view
     * after a view is recreated.
     */
    private val adapter = PrefixAdapter { country ->
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(KEY_PREFIX to country.countryphonecode, KEY_COUNTRY to country.countryname)
        )
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPhonePrefixPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        adapter.submit(countries)
        // Filtering always starts from the full list, so deleting characters widens the results
        // again; a null text counts as empty and shows every country.
        binding.search.doAfterTextChanged { text -> adapter.submit(filter(countries, text?.toString().orEmpty())) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view tree be freed while the fragment lives on.
        _binding = null
    }

    private class PrefixAdapter(
        private val onPick: (NewCountry) -> Unit
    ) : RecyclerView.Adapter<PrefixAdapter.Holder>() {
        private var items: List<NewCountry> = emptyList()

        fun submit(list: List<NewCountry>) {
            items = list
            // Every row is rebound on each submit; there is no diffing between the old and new
            // list.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(
                LayoutInflater.from(parent.context)
                    .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
            )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val country = items[position]
            holder.text.text = "${country.countryname} (${country.countryphonecode})"
            // The listener is reset on every bind, so a recycled row always reports the country it
            // currently shows.
            holder.text.setOnClickListener { onPick(country) }
        }

        override fun getItemCount(): Int = items.size

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
    }

    companion object {
        const val REQUEST_KEY = "phone_prefix_picker"
        const val KEY_PREFIX = "phone_prefix"
        const val KEY_COUNTRY = "country_name"

        /** Countries whose name or prefix contains the query, ignoring case; all for a blank one. */
        fun filter(countries: List<NewCountry>, query: String): List<NewCountry> {
            val q = query.trim()
            // A query of only spaces trims to empty and returns the list unchanged.
            if (q.isEmpty()) return countries
            return countries.filter {
                // The name check ignores case, so "ven" matches "Venezuela"; the prefix check is a
                // plain substring test.
                it.countryname.contains(q, ignoreCase = true) || it.countryphonecode.contains(q)
            }
        }
    }
}
