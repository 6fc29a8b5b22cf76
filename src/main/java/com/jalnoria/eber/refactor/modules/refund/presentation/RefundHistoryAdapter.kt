/*
 * Binds a fixed list of refund history entries to rows inflated from item_refund, one row per
 * entry. onCreateViewHolder stores the parent's context and looks up each row's text views once
 * per holder. onBindViewHolder then fills those views from the entry at that position, using the
 * stored context for the trip label, so a holder must be created before any bind.
 */
package com.jalnoria.eber.refactor.modules.refund.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalnoria.eber.components.MyAppTitleFontTextView
import com.jalnoria.eber.components.MyFontTextView
import com.jalnoria.eber.refactor.modules.refund.domain.entity.RefundHistoryUnique
import com.ridery.R

class RefundHistoryAdapter(private val itemList: List<RefundHistoryUnique>) : RecyclerView.Adapter<RefundHistoryAdapter.RefundHistoryItemHolder>() {

    class RefundHistoryItemHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var tvTripNo: MyAppTitleFontTextView = itemView.findViewById(R.id.tvTripNo)
        var tvBankDetail: MyFontTextView = itemView.findViewById(R.id.tvBankDetail)
        var tvReferenceNum: MyFontTextView = itemView.findViewById(R.id.tvReferenceNum)
        var tvDate: MyAppTitleFontTextView = itemView.findViewById(R.id.tvDate)
        var tvAmountBs: MyAppTitleFontTextView = itemView.findViewById(R.id.tvAmountBs)

    }

    /**
     * Set in onCreateViewHolder and read in onBindViewHolder to resolve the trip label string.
     */
    private lateinit var context: Context

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: RefundHistoryItemHolder, position: Int) {
        val item = itemList[position]

        holder.tvTripNo.text = "${context.getString(R.string.text_change_trip_number)} ${item.tripUniqueId}"

        // The phone needs at least three characters: for example "4141234567" splits into "414"
        // and "1234567", which the detail line then shows as 0414-1234567.
        val phonePrefix = item.phone.substring(0, 3)
        val phoneNumber = item.phone.substring(3)

        // Bank name, document and phone shown as 0XXX-XXXXXXX on separate lines
        holder.tvBankDetail.text = "${item.bank.name}\n${item.document}\n0${"$phonePrefix" + "-" + "$phoneNumber"}"
        holder.tvDate.text = item.dateTransaction
        // The amount follows a fixed "Bs " prefix with no further number formatting.
        holder.tvAmountBs.text = "Bs " + item.amount
        holder.tvReferenceNum.text = "  " + item.reference

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RefundHistoryItemHolder {

        context = parent.context

        val view: View =
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_refund, parent, false
            )

        return RefundHistoryItemHolder(view)
    }

}
