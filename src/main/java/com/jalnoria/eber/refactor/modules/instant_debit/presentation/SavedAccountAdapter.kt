/*
 * Shows saved direct debit accounts as selectable rows. Each row displays an account's
 * description, bank, document id and phone, and its radio button and border follow the item's
 * isSelected flag. Clicking a row rewrites isSelected on every item of the list passed in, so the
 * caller's item objects see the change. The click then redraws all rows and calls the
 * selectedItemPosition hook that subclasses may override.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.jalnoria.eber.components.MyAppTitleFontTextView
import com.jalnoria.eber.components.MyFontTextView
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitAccountsItem
import com.ridery.R

open class SavedAccountAdapter(
    private val directDebitAccountsItemList: MutableList<DirectDebitAccountsItem>
) : RecyclerView.Adapter<SavedAccountAdapter.SavedAccountViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SavedAccountViewHolder {
        return SavedAccountViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_saved_account, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return directDebitAccountsItemList.count()
    }

    /**
     * Everything visible in the row, including the selection state, is derived from the item, so
     * rebinding after a flag change is enough to refresh it.
     */
    override fun onBindViewHolder(holder: SavedAccountViewHolder, position: Int) {
        val directDebitAccountsItem = directDebitAccountsItemList[position]

        holder.rbtnSelectedAccount.isChecked = directDebitAccountsItem.isSelected

        holder.tvAccountName.text = directDebitAccountsItem.description

        holder.tvBankName.text = directDebitAccountsItem.bank

        // Example: documentType A and cedula 123 give A-123.
        holder.tvId.text = "%s-%s".format(
            directDebitAccountsItem.documentType,
            directDebitAccountsItem.cedula
        )

        // A null phone sets the text to null. Otherwise a 0 is prefixed and a dash goes after the
        // first three characters, so 5551234567 becomes 0555-1234567. The phone needs at least
        // three characters for substring(0, 3).
        holder.tvPhNumber.text = directDebitAccountsItem.phone?.let {
            "0%s-%s".format(
                it.substring(0, 3),
                it.substring(3)
            )
        }

        // Clears every item first so that only the clicked one stays selected.
        // notifyDataSetChanged then rebinds all rows, so the previously chosen row loses its check
        // and border.
        holder.llItem.setOnClickListener {

            directDebitAccountsItemList.forEach { directDebitAccountsItem ->
                directDebitAccountsItem.isSelected = false
            }
            directDebitAccountsItemList[position].isSelected = true
            notifyDataSetChanged()
            // Called after the list flags are updated, so an override sees the new selection.
            selectedItemPosition(position)
        }

        holder.llItem.setBackgroundResource(
            if (directDebitAccountsItem.isSelected) {
                R.drawable.bkg_gray_rounded_green_border_ripple
            } else {
                R.drawable.bkg_gray_rounded_ripple
            }
        )
    }
    /**
     * Empty by default; subclasses override it to react to the chosen row index.
     */
    protected open fun selectedItemPosition(position:Int){

    }
    /**
     * Looks up the row's views once when the holder is created, so onBindViewHolder only assigns
     * values.
     */
    class SavedAccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvAccountName: MyAppTitleFontTextView = itemView.findViewById(R.id.tvAccountName)
        var tvBankName: MyFontTextView = itemView.findViewById(R.id.tvBankName)
        var tvId: MyFontTextView = itemView.findViewById(R.id.tvId)
        var tvPhNumber: MyFontTextView = itemView.findViewById(R.id.tvPhNumber)
        var rbtnSelectedAccount: RadioButton = itemView.findViewById(R.id.rbtnSelectedAccount)
        var llItem: LinearLayout = itemView.findViewById(R.id.llItem)
    }
}
