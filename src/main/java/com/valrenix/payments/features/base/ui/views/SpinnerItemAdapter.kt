/*
 * Adapts ListItem entries for a spinner, showing only the code when closed and the code plus
 * description in the dropdown.
 */
package com.valrenix.payments.features.base.ui.views

import com.ridery.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView

class SpinnerItemAdapter(
    context: Context,
    private val items: List<ListItem>
) : ArrayAdapter<ListItem>(context, R.layout.yuno_spinner_item, items) {

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // A recycled convertView is reused as it is; its root must be an AppCompatTextView, or the
        // cast below throws.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.yuno_spinner_item_dropdown, parent, false)
        view as AppCompatTextView
        var text = items[position].code
        // For code A1 and description Card this gives "A1 - Card"; an empty description leaves
        // just "A1".
        if (items[position].description.isNotEmpty()) text += (" - ${items[position].description}")
        view.text = text
        return view
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.yuno_spinner_item, parent, false)
        view as AppCompatTextView
        // The closed spinner shows the code alone, never the description.
        view.text = items[position].code
        return view
    }

}
