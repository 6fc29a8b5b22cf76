/*
 * Shows a non-cancelable bottom sheet with four preset tip amounts and a custom amount field,
 * checks the chosen amount against the wallet balance, and reports it to a listener. Each preset
 * click or custom edit updates tipAmount, colours the chosen option green or red, resets the other
 * options to white, and enables or disables the support button. Typed text goes through
 * textWatcher, which reformats it as currency and passes it to viewAccordingToStatus for the
 * minimum, maximum and balance checks. The support button dismisses the sheet and then hands
 * tipAmount to the listener, while the Not now button only notifies its own listener.
 */
package com.jalnoria.eber.refactor.utils.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.TipDialogBinding
import app.util.CurrencyFormatter
import app.util.PreferenceHelper
import com.jalnoria.eber.MainDrawerActivity
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ridery.R
import java.text.NumberFormat
import java.util.Locale

/**
 * data is read by index 0 to 3 in onViewCreated, one entry per preset button from tv1 to tv4, so
 * it needs at least four entries. Only the preferenceHelper initializer sees the constructor
 * context; elsewhere in the class, context is the fragment's own getContext().
 */
class TipDialog(context: MainDrawerActivity? = null, private val data: List<Double> = emptyList(), val listener: TipDialogListener? = null, val notNowListener: NoTipDialogListener? = null) : BottomSheetDialogFragment() {
    private val preferenceHelper by lazy { PreferenceHelper.getInstance(context) }
    private var _binding: TipDialogBinding? = null
    /**
     * Throws if it is read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    /**
     * Holds the amount later passed to onClickGiveTip, such as "3.0". Every path in this class
     * that enables support assigns it first, because reading it before any assignment throws.
     */
    private lateinit var tipAmount: String
    /**
     * Lowest custom amount viewAccordingToStatus accepts.
     */
    private var minAmount = 0.01
    /**
     * Stays 0.0 until onViewCreated derives it from data[3].
     */
    private var maxAmount = 0.0

    /**
     * Read again from preferences on each access, so every check uses the balance stored at that
     * moment.
     */
    private val wallet: String get() = preferenceHelper.getWallet()

    override fun getTheme(): Int = R.style.AppBottomSheetDialogThemeNoPadding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore) the sheet has neither its amounts
        // nor its listeners, and nothing cancels it: it closes, and the rating opens a new one.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back presses and outside taps do not close the sheet, so it closes only through the
        // dismiss calls in this class or in other code.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TipDialogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A custom tip may exceed the largest preset amount by up to 20%
        maxAmount = data[3] + (data[3] * 20) / 100

        // Each preset label uses the current trip's currency, while the custom field below uses a
        // US dollar format.
        binding.tv1.text = CurrencyFormatter.getInstance(context).getCurrencyFormat(CurrentTrip.getInstance().getCurrencyCode()).format(data[0])
        binding.tv2.text = CurrencyFormatter.getInstance(context).getCurrencyFormat(CurrentTrip.getInstance().getCurrencyCode()).format(data[1])
        binding.tv3.text = CurrencyFormatter.getInstance(context).getCurrencyFormat(CurrentTrip.getInstance().getCurrencyCode()).format(data[2])
        binding.tv4.text = CurrencyFormatter.getInstance(context).getCurrencyFormat(CurrentTrip.getInstance().getCurrencyCode()).format(data[3])

        // A preset is selected only if the wallet covers it. A refused click marks the button red
        // and disables support, but leaves tipAmount at its previous value. Either way the other
        // presets and the custom field are reset to white, and the field is cleared. Clearing the
        // field reaches onTextChanged with empty text, which the watcher skips, so a preset amount
        // set here is kept.
        binding.tv1.setOnClickListener {
            Log.i("AAA", " wallet : $wallet")
            Log.i("AAA", " : ${data[0]}")
            // With wallet "5.00", data[0] = 3.0 selects the button, while data[0] = 6.0 turns it
            // red.
            if (wallet.toDouble() >= data[0]) {
                tipAmount = data[0].toString()
                binding.tvWalletError.visibility = View.INVISIBLE
                binding.tv1.setBackgroundResource(R.drawable.bkg_green)
                binding.support.isEnabled = true
            } else {
                binding.tv1.setBackgroundResource(R.drawable.bkg_red)
                binding.tv1.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_red))
                binding.support.isEnabled = false
                binding.tvWalletError.visibility = View.VISIBLE
                binding.tvWalletError.text = getString(R.string.msg_enough_balance)
            }
            binding.tv2.setBackgroundResource(R.drawable.bkg_white)
            binding.tv3.setBackgroundResource(R.drawable.bkg_white)
            binding.tv4.setBackgroundResource(R.drawable.bkg_white)
            binding.amountInput.setBackgroundResource(R.drawable.bkg_white)
            binding.tv2.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_black))
            binding.tv3.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_black))
            binding.tv4.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_black))
            binding.amountInput.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_black))
            binding.amountInput.clearFocus()
            binding.amountInput.text?.clear()
        }
        // Same flow as tv1, for data[1].
        binding.tv2.setOnClickListener {
            if (wallet.toDouble() >= data[1]) {
                tipAmount = data[1].toString()
                binding.tv2.setBackgroundResource(R.drawable.bkg_green)
                binding.tvWalletError.visibility = View.INVISIBLE
                binding.support.isEnabled = true
            } else {
                binding.tv2.setBackgroundResource(R.drawable.bkg_red)
                binding.tv2.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_red))
                binding.support.isEnabled = false
                binding.tvWalletError.visibility = View.VISIBLE
                binding.tvWalletError.text = getString(R.string.msg_enough_balance)
            }
            binding.tv1.setBackgroundResource(R.drawable.bkg_white)
            binding.tv3.setBackgroundResource(R.drawable.bkg_white)
            binding.tv4.setBackgroundResource(R.drawable.bkg_white)
            binding.amountInput.setBackgroundResource(R.drawable.bkg_white)
            binding.tv1.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_black))
            binding.tv3.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_black))
            binding.tv4.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_black))
            binding.amountInput.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_black))
            binding.amountInput.clearFocus()
            binding.amountInput.text?.clear()
        }
        // Same flow as tv1, for data[2].
        binding.tv3.setOnClickListener {
            if (wallet.toDouble() >= data[2]) {
                tipAmount = data[2].toString()
                binding.tv3.setBackgroundResource(R.drawable.bkg_green)
                binding.tvWalletError.visibility = View.INVISIBLE
                binding.support.isEnabled = true
            } else {
                binding.tv3.setBackgroundResource(R.drawable.bkg_red)
                binding.tv3.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_red))
                binding.support.isEnabled = false
                binding.tvWalletError.visibility = View.VISIBLE
                binding.tvWalletError.text = getString(R.string.msg_enough_balance)
            }
            binding.tv2.setBackgroundResource(R.drawable.bkg_white)
            binding.tv1.setBackgroundResource(R.drawable.bkg_white)
            binding.tv4.setBackgroundResource(R.drawable.bkg_white)
            binding.amountInput.setBackgroundResource(R.drawable.bkg_white)
            binding.tv2.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_black))
            binding.tv1.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_black))
            binding.tv4.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_black))
            binding.amountInput.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_black))
            binding.amountInput.clearFocus()
            binding.amountInput.text?.clear()
        }
        // Same flow as tv1, for data[3], the amount maxAmount is based on.
        binding.tv4.setOnClickListener {
            if (wallet.toDouble() >= data[3]) {
                tipAmount = data[3].toString()
                binding.tv4.setBackgroundResource(R.drawable.bkg_green)
                binding.tvWalletError.visibility = View.INVISIBLE
                binding.support.isEnabled = true
            } else {
                binding.tv4.setBackgroundResource(R.drawable.bkg_red)
                binding.tv4.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_red))
                binding.support.isEnabled = false
                binding.tvWalletError.visibility = View.VISIBLE
                binding.tvWalletError.text = getString(R.string.msg_enough_balance)
            }
            binding.tv2.setBackgroundResource(R.drawable.bkg_white)
            binding.tv3.setBackgroundResource(R.drawable.bkg_white)
            binding.tv1.setBackgroundResource(R.drawable.bkg_white)
            binding.amountInput.setBackgroundResource(R.drawable.bkg_white)
            binding.tv2.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_black))
            binding.tv3.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_black))
            binding.tv1.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_black))
            binding.amountInput.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_black))
            binding.amountInput.clearFocus()
            binding.amountInput.text?.clear()
        }



        binding.amountInput.addTextChangedListener(textWatcher)
        // The sheet is dismissed before the listener runs, and the listener receives the tipAmount
        // string as it was last set.
        binding.support.setOnClickListener {
            dismiss()
            listener?.onClickGiveTip(tipAmount)
        }
        // Does not dismiss the sheet; closing it is left to the listener.
        binding.tvNotNow.setOnClickListener {
            notNowListener?.onNotNowClick()
        }
        // Builds the label as HTML so that only the formatted balance appears in bold.
        binding.tvWallet.text = Html.fromHtml(getContext()?.getString(R.string.text_wallet) + " : <b>" + CurrencyFormatter.getInstance(context).getCurrencyFormat(CurrentTrip.getInstance().getCurrencyCode()).format(wallet.toDouble()) + "</b>")
    }

    // Keeps the custom amount formatted as US currency, reading the typed digits as cents
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            // Empty text, as left by the preset buttons' clear() call, is ignored and changes
            // nothing.
            if (sequence != null && sequence.isNotEmpty()) {
                // Detached so that the setText below does not call this method again; it is
                // attached again once the cursor has been placed.
                binding.amountInput.removeTextChangedListener(this)

                // Every non-digit, including "$", "." and ",", is dropped. So "$1.25" plus a typed
                // 9 becomes "1259", which is read as 12.59, and a text with no digit, such as a
                // typed "$", as 0.
                val cleanString = sequence.replace(Regex("([^0-9])"), "")
                val parsed = cleanString.toDoubleOrNull() ?: 0.0

                // The US locale supplies the "$" sign. Only the last three integer digits are
                // kept, so 1234.56 is shown as "$234.56", and the grouping comma can never appear.
                val numberFormat = NumberFormat.getCurrencyInstance(Locale.US)
                numberFormat.maximumFractionDigits = 2
                numberFormat.maximumIntegerDigits = 3
                // For example, "1259" becomes 1259.0, then 12.59, then "$12.59".
                val formatted = numberFormat.format(parsed / 100)

                binding.amountInput.setText(formatted)
                // Puts the cursor at the end, so each new digit is added on the right.
                binding.amountInput.setSelection(formatted.length)
                binding.amountInput.addTextChangedListener(this)
                // Removing "$" leaves a plain number, so "$12.59" becomes "12.59" and "$0.00"
                // becomes "0.0".
                tipAmount = formatted.replace("$", "").toDouble().toString().trim()
                viewAccordingToStatus(tipAmount)
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    /**
     * Checks run in this order: the minimum, then the maximum, then the balance. The first one
     * that fails sets the error text. With maxAmount 12.0 and wallet 5.0, "0.0" shows the minimum
     * message, "15.0" the maximum message, "8.0" the balance message, and "4.0" turns the field
     * green.
     */
    private fun viewAccordingToStatus(tipAmount: String) {
        if (tipAmount.toDouble() < minAmount) {
            binding.amountInput.setBackgroundResource(R.drawable.bkg_red)
            binding.amountInput.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_red))
            binding.support.isEnabled = false
            binding.tvWalletError.visibility = View.VISIBLE
            binding.tvWalletError.text = getString(R.string.msg_minimum_wallet_1, CurrencyFormatter.getInstance(context).getCurrencyFormat(CurrentTrip.getInstance().getCurrencyCode()).format(minAmount))
        } else if (tipAmount.toDouble() > maxAmount) {
            binding.amountInput.setBackgroundResource(R.drawable.bkg_red)
            binding.amountInput.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_red))
            binding.support.isEnabled = false
            binding.tvWalletError.visibility = View.VISIBLE
            binding.tvWalletError.text = getString(R.string.msg_maximum_amount, CurrencyFormatter.getInstance(context).getCurrencyFormat(CurrentTrip.getInstance().getCurrencyCode()).format(maxAmount))
        } else {
            // Reached only when the amount is between minAmount and maxAmount inclusive.
            if (wallet.toDouble() >= tipAmount.toDouble()) {
                binding.amountInput.setBackgroundResource(R.drawable.bkg_green)
                binding.amountInput.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_black))
                binding.tvWalletError.visibility = View.INVISIBLE
                binding.support.isEnabled = true
            } else {
                binding.amountInput.setBackgroundResource(R.drawable.bkg_red)
                binding.amountInput.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_red))
                binding.support.isEnabled = false
                binding.tvWalletError.visibility = View.VISIBLE
                binding.tvWalletError.text = getString(R.string.msg_enough_balance)
            }
        }
        // Typing a custom amount replaces any preset choice, so all four preset buttons go back to
        // white with black text.
        binding.tv2.setBackgroundResource(R.drawable.bkg_white)
        binding.tv3.setBackgroundResource(R.drawable.bkg_white)
        binding.tv1.setBackgroundResource(R.drawable.bkg_white)
        binding.tv4.setBackgroundResource(R.drawable.bkg_white)
        binding.tv2.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_black))
        binding.tv3.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_black))
        binding.tv1.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_black))
        binding.tv4.setTextColor(ContextCompat.getColor(requireContext(), R.color.ridery_black))
    }

    /**
     * Receives tipAmount as a Double's string form, for example "12.59".
     */
    fun interface TipDialogListener {
        fun onClickGiveTip(amount: String)
    }

    /**
     * Called when Not now is tapped; it has no arguments.
     */
    fun interface NoTipDialogListener {
        fun onNotNowClick()
    }
}
