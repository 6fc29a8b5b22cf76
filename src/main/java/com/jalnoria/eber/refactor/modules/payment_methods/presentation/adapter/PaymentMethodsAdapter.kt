/*
 * Shows a list of payment methods in a RecyclerView and keeps each row's state in the
 * PaymentMethod objects themselves, which the view holder reads on every bind. Callers change that
 * shared list through this adapter, for example with selectPosition, enableIndex or updateWallet.
 * Each of those writes fields on the items and then asks RecyclerView to rebind the affected rows.
 * Single selection first clears every item that is not already unselected, while multi-payment
 * selection never clears position 0. The listener hears selection, wallet reload and add-card
 * events, both from taps in bind and from selection made in code.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PaymentMethodItemBinding
import com.jalnoria.eber.refactor.modules.payment_methods.domain.entity.OptionsStates
import com.jalnoria.eber.refactor.modules.payment_methods.domain.entity.PaymentMethod
import com.ridery.R
import java.text.DecimalFormat

class PaymentMethodsAdapter(
    val paymentMethods: MutableList<PaymentMethod>,
    val listener: OnPaymentMethodSelectedListener? = null
) :
    RecyclerView.Adapter<PaymentMethodsAdapter.PaymentMethodsViewHolder>() {

    /**
     * Set to true only by enableMultipayment and back to false by removeMultipayment, and it can
     * only be read from outside.
     */
    var isMultiPaymentEnabled = false
        private set
    /**
     * Assigned in onCreateViewHolder, so reading it before any holder has been created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun getItemCount() = paymentMethods.size
    /**
     * Each position gets its own view type, so a holder is only ever rebound to the row it was
     * created for. This matters because bind makes some views visible without hiding them again.
     */
    override fun getItemViewType(position: Int) = position


    override fun onBindViewHolder(holder: PaymentMethodsViewHolder, position: Int) {
        holder.bind(paymentMethods[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        context = parent.context
        val binding = PaymentMethodItemBinding.inflate(inflater, parent, false)
        return PaymentMethodsViewHolder(binding, listener)
    }

    fun updateWallet(balance: Double) {
        // The wallet is the item whose index field is 0, and if there is no such item nothing
        // happens.
        paymentMethods.firstOrNull { it.index == 0 }?.let {
            paymentMethods[paymentMethods.indexOf(it)].balance = balance
            notifyItemChanged(paymentMethods.indexOf(it))
        }
    }

    /**
     * Here position is the list position, not the item's index field.
     */
    fun updateCardInfo(position: Int, info: String) {
        paymentMethods[position].cardInfo = info
        notifyItemChanged(position)
    }

    fun updateAtIndex(
        index: Int,
        paymentMethod: PaymentMethod
    ) {
        // Removes every item with this index, appends the replacement and sorts by index. For
        // example, with indices [0,1,2], replacing 1 gives [0,2,1], which sorting turns back into
        // [0,1,2].
        paymentMethods.removeIf { it.index == index }
        paymentMethods.add(paymentMethod)
        if (paymentMethods.size > 1) {
            paymentMethods.sortBy { it.index }
        }
        notifyItemChanged(index)
    }


    fun selectPosition(
        position: Int,
        info: Spanned? = null,
        error: String? = null,
        errorSpanned: Spannable? = null,
        state: OptionsStates = OptionsStates.SELECTED
    ) {
        // Every item not already UNSELECTED is reset and rebound, including DISABLED ones and the
        // target itself. For example, [SELECTED, DISABLED, UNSELECTED] with position 2 becomes
        // [UNSELECTED, UNSELECTED, SELECTED].
        for (pm in paymentMethods) {
            if (pm.state != OptionsStates.UNSELECTED) {
                pm.state = OptionsStates.UNSELECTED
                notifyItemChanged(paymentMethods.indexOf(pm))
            }
        }
        paymentMethods[position].state = state
        paymentMethods[position].errorSpanned = errorSpanned
        // A null error is stored as an empty string, which bind treats as absent so that
        // errorSpanned can show instead.
        paymentMethods[position].error = error ?: ""
        paymentMethods[position].info = info
        notifyItemChanged(position)
        // Other states, such as ERROR, update the row without notifying the listener.
        if (state == OptionsStates.SELECTED) {
            listener?.onSelected(paymentMethods[position], position)
        }

    }


    fun enableMultipayment(
        selectedPosition: Int,
        info: Spanned
    ) {
        isMultiPaymentEnabled = true
        // Every item is reset here, DISABLED ones included, before one row is selected with its
        // info. The listener is not called.
        paymentMethods.forEach { it.state = OptionsStates.UNSELECTED }
        paymentMethods[selectedPosition].info = info
        paymentMethods[selectedPosition].state = OptionsStates.SELECTED
        notifyDataSetChanged()

    }


    fun selectMultiPosition(
        position: Int,
        state: OptionsStates = OptionsStates.SELECTED,
        info: Spanned? = null,
        error: String? = null
    ) {
        // Starting the sublist at 1 keeps the first item's state while another row is chosen. It
        // throws on an empty list, and unlike selectPosition it leaves errorSpanned untouched.
        paymentMethods.subList(1, paymentMethods.size).filter {
            it.state != OptionsStates.UNSELECTED
        }.forEach {
            it.state = OptionsStates.UNSELECTED
        }
        paymentMethods[position].state = state
        paymentMethods[position].error = error ?: ""
        paymentMethods[position].info = info
        notifyDataSetChanged()
        if (state == OptionsStates.SELECTED) {
            listener?.onSelected(paymentMethods[position], position)
        }

    }


    /**
     * Clearing info and error lets bind hide infoMsg and errorMsg, but errorSpanned is kept.
     */
    fun removeMultipayment() {
        isMultiPaymentEnabled = false
        paymentMethods.forEach {
            it.state = OptionsStates.UNSELECTED
            it.info = null
            it.error = ""
        }
        notifyDataSetChanged()
    }


    /**
     * Looks the item up by its index field. A DISABLED row is drawn at half alpha with clicks
     * turned off.
     */
    fun disableIndex(index: Int) {
        paymentMethods.firstOrNull {
            it.index == index
        }?.let {
            paymentMethods[paymentMethods.indexOf(it)].state = OptionsStates.DISABLED
            notifyItemChanged(paymentMethods.indexOf(it))
        }

    }

    /**
     * Unlike the lookup above, this one writes error and info even when they are null, so it
     * clears earlier messages.
     */
    fun enableIndex(
        index: Int,
        state: OptionsStates = OptionsStates.UNSELECTED,
        info: Spanned? = null,
        error: String? = null
    ) {
        paymentMethods.firstOrNull {
            it.index == index
        }?.let {
            paymentMethods[paymentMethods.indexOf(it)].state = state
            paymentMethods[paymentMethods.indexOf(it)].error = error ?: ""
            paymentMethods[paymentMethods.indexOf(it)].info = info
            notifyItemChanged(paymentMethods.indexOf(it))
        }

    }


    class PaymentMethodsViewHolder(
        val binding: PaymentMethodItemBinding,
        val listener: OnPaymentMethodSelectedListener? = null
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PaymentMethod) {
            val context = binding.root.context
            with(binding)
            {
                // The item's own callback runs first, with the current position and state. The
                // listener then fires on every tap, whatever the state, but disabled rows get no
                // clicks.
                constraintLayout.setOnClickListener {
                    item.callback(absoluteAdapterPosition, item.state)
                    listener?.onSelected(
                        item,
                        absoluteAdapterPosition
                    )
                }
                title.text = item.name
                icon.setImageResource(item.icon)
                item.balance?.let {
                    message.visibility = View.VISIBLE
                    // Two decimals are always shown, for example a balance of 12.5 is shown as
                    // "12.50" after the text_balance string and " KM ".
                    message.text =
                        context.getString(R.string.text_balance) + " KM " + DecimalFormat("#0.00").format(
                            item.balance
                        )
                }
                // Set after the balance, so non-blank card info replaces the balance text.
                item.cardInfo?.takeIf { it.isNotBlank() }?.let {
                    message.visibility = View.VISIBLE
                    message.text = item.cardInfo
                }
                if (item.showReloadWallet) {
                    // The reload link is shown only while this row is selected.
                    if (item.state == OptionsStates.SELECTED) {
                        tvReloadWallet.visibility = View.VISIBLE
                    } else {
                        tvReloadWallet.visibility = View.GONE
                    }
                    tvReloadWallet.setOnClickListener {
                        listener?.onReloadWallet()
                    }
                }
                if (item.showAddCard) {
                    tvAddCard.visibility = View.VISIBLE
                    tvAddCard.setOnClickListener {
                        listener?.onAddNewCard(absoluteAdapterPosition)
                    }
                }
                if (item.isNew) {
                    tvAlert.visibility = View.VISIBLE
                }
                if (item.isOverdraft)
                    overdraft.visibility = View.VISIBLE


                if (item.state == OptionsStates.DISABLED) {
                    constraintLayout.isEnabled = false
                    constraintLayout.alpha = 0.5f
                } else {
                    constraintLayout.isEnabled = true
                    constraintLayout.alpha = 1.0f
                }

                // Selected rows take payment_method_idle as their background, and all other rows
                // are white.
                constraintLayout.backgroundTintList = ColorStateList.valueOf(
                    when (item.state) {
                        OptionsStates.SELECTED -> ContextCompat.getColor(
                            context,
                            R.color.payment_method_idle
                        )

                        else -> ContextCompat.getColor(context, R.color.color_white)
                    }
                )
                // The indicator line is green when selected, red on error and the idle color
                // otherwise.
                indicatorLine.backgroundTintList = ColorStateList.valueOf(
                    when (item.state) {
                        OptionsStates.SELECTED -> ContextCompat.getColor(
                            context,
                            R.color.ridery_green
                        )

                        OptionsStates.ERROR -> ContextCompat.getColor(
                            context,
                            R.color.ridery_red
                        )

                        else -> ContextCompat.getColor(context, R.color.payment_method_idle)
                    }
                )
                // Info is shown only for selected rows with non-empty text. infoColor is a color
                // resource id resolved against the context.
                if (item.state == OptionsStates.SELECTED && item.info?.isNotEmpty() == true) {
                    infoMsg.visibility = View.VISIBLE
                    infoMsg.text = item.info
                    if (item.infoColor != null) {
                        infoMsg.setTextColor(ContextCompat.getColor(context, item.infoColor!!))
                    }
                } else
                    infoMsg.visibility = View.GONE


                if (item.state == OptionsStates.ERROR) {
                    errorMsg.visibility = View.VISIBLE
                    // A plain error wins over errorSpanned. LinkMovementMethod lets clickable
                    // spans in the spanned text respond to taps.
                    if (item.error.isNotEmpty())
                        errorMsg.text = item.error
                    else if (item.errorSpanned?.isNotEmpty() == true) {
                        errorMsg.text = item.errorSpanned
                        errorMsg.movementMethod = LinkMovementMethod.getInstance()
                    }
                } else {
                    errorMsg.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Receives row selection, wallet reload and add-card events from the adapter and its holders.
     */
    interface OnPaymentMethodSelectedListener {
        fun onSelected(paymentMethod: PaymentMethod, position: Int)
        fun onReloadWallet()
        fun onAddNewCard(position: Int)
        fun onAddNewYunoCard(position: Int)
    }
}
