/*
 * Supplies option strings to a Spinner: getView builds the closed, selected row from
 * selected_list_item, and getDropDownView builds each row of the open list from
 * dropdown_list_item, reusing convertView when one is given. Only the open-list rows get the
 * optional text style, and showing the selected row clears the background of backgroundView.
 */
package checkout.installments

import com.ridery.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import app.payments2.applyTextStyle
import typography.Label

internal class DropdownAdapter(
    context: Context,
    private val items: List<String>,
    private val backgroundView: View?,
    private val textStyle: Label?,
) : ArrayAdapter<String>(
        context,
        R.layout.selected_list_item,
        items,
    ) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = items[position]
        val view = convertView
            ?: LayoutInflater.from(context)
                .inflate(R.layout.dropdown_list_item, parent, false)
        // Both casts require the root of dropdown_list_item to be an AppCompatTextView; any other
        // root throws ClassCastException.
        textStyle?.let { (view as AppCompatTextView).applyTextStyle(it) }
        (view as AppCompatTextView).text = item

        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = items[position]
        val view = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.selected_list_item, parent, false)
        if (view is AppCompatTextView) {
            view.text = item
        }
        backgroundView?.background = null
        return convertView ?: view
    }
}
