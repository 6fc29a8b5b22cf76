/*
 * Shows the user's saved direct debit accounts in a bottom sheet and reports which one was chosen.
 * Tapping a row stores its position in selected and enables the continue button. Pressing continue
 * dismisses the sheet and then runs onContinue, which can read selected. After layout, the list's
 * height is set so it shows at most three rows.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.presentation

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnoria.eber.fragments.BaseContentBottomSheet
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitAccountsItem
import com.ridery.R

class InstantDebitBankListBottomSheet(fragment: Fragment, val list: List<DirectDebitAccountsItem>) :
    BaseContentBottomSheet(fragment) {

    private lateinit var rcvSavedAccount: RecyclerView
    private lateinit var savedAccountAdapter: SavedAccountAdapter
    /**
     * Adapter position of the tapped account, null until a row is tapped; it indexes into list.
     */
    var selected: Int? = null
    var onContinue: Runnable? = null

    init {
        setContent(R.layout.fragment_saved_account_with_button)
        setCancelable(true)
    }

    private fun initRcvSavedAccount() {
        rcvSavedAccount.layoutManager = LinearLayoutManager(context)
        savedAccountAdapter = object : SavedAccountAdapter(list.toMutableList()) {
            override fun selectedItemPosition(position: Int) {
                selected = position
                findViewById<View>(R.id.btnContinue)?.isEnabled = true
            }
        }
        rcvSavedAccount.adapter = savedAccountAdapter
    }

    override fun onCustomizeContent(content: View) {
        setTitle(context.getString(R.string.text_saved_account))
        rcvSavedAccount = content.findViewById(R.id.rcvSavedAccount)
        rcvSavedAccount.visibility = View.VISIBLE
        // Use post to ensure layout is measured
        rcvSavedAccount.post {
            // Calculate total height for first three items
            val layoutManager = rcvSavedAccount.layoutManager
            // For example, three laid-out rows of 100 px each give 125 + 125 + 125 = 375. With two
            // accounts the loop stops after two rows and gives 250. With no accounts the height
            // stays 0.
            var totalHeight = 0
            val maxItemsToShow = 3

            // Sum heights of first maxItemsToShow items
            for (i in 0..<minOf(maxItemsToShow, list.size)) {
                val itemView = layoutManager?.findViewByPosition(i)
                if (itemView != null) {
                    // Add 25% more height to each item
                    totalHeight += (itemView.measuredHeight * 1.25).toInt()
                } else {
                    // If item isn't laid out yet, fall back to the first item's measured height
                    val viewHolder = rcvSavedAccount.findViewHolderForAdapterPosition(0)
                    // A fallback row uses row 0's height without the 25% extra. If row 0 has no
                    // view holder either, that row adds nothing.
                    totalHeight += viewHolder?.itemView?.measuredHeight ?: continue
                }
            }

            val params = rcvSavedAccount.layoutParams as ViewGroup.MarginLayoutParams
            params.height = totalHeight
            params.setMargins(0, 0, 0, 0)
            rcvSavedAccount.layoutParams = params
        }
        // This runs before the posted block above, so the layout manager it sets is the one that
        // block reads.
        initRcvSavedAccount()

        content.findViewById<View>(R.id.btnContinue).setOnClickListener {
            dismiss()
            onContinue?.run()
        }
    }
}
