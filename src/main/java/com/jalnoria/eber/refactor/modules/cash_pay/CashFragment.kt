/*
 * Lets the user enter how much cash they will hand over for the fare passed in through the
 * navigation arguments. onViewCreated shows the fare message, rounds the fare into finalAmount and
 * attaches textWatcher. textWatcher keeps a "$" prefix, checks each entry against finalAmount and
 * the cash-change preferences, and stores the accepted whole amount. The continue button then
 * posts a CashPaymentResult to the activity-scoped PaymentMethodViewModel and also finishes the
 * activity with an Intent result built from the arguments and that amount.
 */
package com.jalnoria.eber.refactor.modules.cash_pay

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.CashFragmentBinding
import app.util.AnalyticsFacade
import app.util.AppUtils
import app.util.PreferenceHelper
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.viewmodel.PaymentMethodViewModel
import com.jalnoria.eber.refactor.utils.Event
import com.jalnoria.eber.refactor.utils.decimal
import com.google.firebase.analytics.FirebaseAnalytics
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt

@AndroidEntryPoint
class CashFragment : Hilt_CashFragment() {
    val className: String = CashFragment::class.java.simpleName


    private var _binding: CashFragmentBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so every view access here must happen
     * from onCreateView onward.
     */
    private val binding get() = _binding!!
    private val args: CashFragmentArgs by navArgs()
    private val viewModel: PaymentMethodViewModel by activityViewModels()
    /**
     * Whole amount last accepted by textWatcher; it stays 0 until an entry passes validation, and
     * it is what both results report as the user's cash.
     */
    private var amount = 0
    public var finalAmount = 0.0
    private var mFirebaseAnalytics: FirebaseAnalytics? = null


    // Rounds the amount up to the next multiple of the configured cash step
    fun getAmount(amount: Float): Int {
        // With a step of 5, 23.4 % 5 is 3.4, so 23.4 - 3.4 + 5 gives 25; an exact multiple such as
        // 20 gives 20 - 0 + 5 = 25. toInt then drops any fraction.
        return (amount - amount % PreferenceHelper.getInstance(context).getCashRoundingStep() + PreferenceHelper.getInstance(context).getCashRoundingStep())
            .toInt()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CashFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        // The !! relies on onViewCreated, which runs before onResume, having set
        // mFirebaseAnalytics.
        AnalyticsFacade.trackScreen(
            screenName = "choose_cash_screen",
            screenClass = className,
            firebaseAnalytics = mFirebaseAnalytics!!
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // Uses the plain amount message unless args.igtfEnabled is set; in that case the message
        // also carries the formatted igtf rate and a literal "%" argument. The text goes through
        // Html.fromHtml, so the string resources can hold markup.
        binding.igtfMessage.text = Html.fromHtml(
            if (!args.igtfEnabled)
                getString(R.string.text_amount_msg, CurrentTrip.getInstance().currency, args.amount.toDouble().decimal())
            else
                getString(
                    R.string.text_igtf_cash_msg,
                    AppUtils.formatNumber(args.igtf),
                    "%",
                    CurrentTrip.getInstance().currency,
                    (args.amount).toDouble().decimal()
                )
        )

        // Rounds to two decimals: 12.346 becomes 1234.6, rounds to 1235 and divides back to 12.35.
        finalAmount = (args.amount * 100.0).roundToInt() / (100).toDouble()
        // textWatcher is already initialized here because property initializers run when the
        // fragment is constructed, before any lifecycle callback.
        binding.amountInput.addTextChangedListener(textWatcher)
        binding.continueText.setOnClickListener {
            // Publishes the choice to the activity-scoped view model, where other fragments of the
            // same activity can observe it, in addition to the Intent result below.
            viewModel.cashResult.value = Event(
                PaymentMethodViewModel.CashPaymentResult(
                    position = args.position,
                    success = true,
                    amount = amount
                )
            )
            val userPayCash = amount
            val walletEnabled = args.walletEnabled
            var paymentType = 1
            if (walletEnabled) {
                paymentType = 6
            }
            var intentResult: Intent


            // Non-shipment results report args.amount as amount, plus estTotal from
            // args.totalAmount. Shipment results instead send args.totalAmount as amount, add
            // whoPais and carry no estTotal.
            if (!viewModel.isShipment) {
                intentResult = Intent().apply {
                    putExtra("isPaymentWallet", args.walletEnabled)
                    putExtra("paymentType", paymentType)
                    putExtra("isFromMapFragment", args.fromMapFragment)
                    putExtra(
                        "userPayCash",
                        userPayCash
                    )
                    putExtra("amount", args.amount.toDouble())
                    putExtra("estTotal", args.totalAmount.toDouble())
                }
            } else {
                intentResult = Intent().apply {
                    putExtra("isPaymentWallet", args.walletEnabled)
                    putExtra("paymentType", paymentType)
                    putExtra("whoPais", viewModel.whoPais)
                    putExtra("isFromMapFragment", args.fromMapFragment)
                    putExtra("userPayCash", userPayCash)
                    putExtra("amount", args.totalAmount.toDouble())
                }
            }
            // The result is set before finish so the launching activity receives it with
            // RESULT_OK.
            requireActivity().setResult(RESULT_OK, intentResult)
            requireActivity().finish()
        }

        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }

    }


    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            // An empty field changes nothing, so the last accepted amount and the button state
            // stay as they were.
            if (editable.isNullOrEmpty()) return
            if (editable.toString() == "$") {
                // The listener is removed around each setText because setText would otherwise call
                // afterTextChanged again. A lone "$" is cleared, so deleting back to the prefix
                // empties the field.
                binding.amountInput.removeTextChangedListener(this)
                binding.amountInput.setText("")
                binding.amountInput.addTextChangedListener(this)
            } else {
                binding.amountInput.removeTextChangedListener(this)

                // Typing 25 into an empty field gives "$25". The cursor then moves to the end so
                // further typing appends.
                val amountText = if (editable.startsWith("$")) editable.toString() else "$$editable"
                binding.amountInput.setText(amountText)
                binding.amountInput.setSelection(amountText.length)

                // Every "$" is stripped before parsing, and text that is not a number, such as
                // "$1.2.3", leaves the state untouched.
                amountText.replace("$", "").toDoubleOrNull()?.let {
                    when {
                        // The first matching branch wins, so an amount below the fare is reported
                        // before any upper limit.
                        it < finalAmount -> {
                            binding.continueText.isEnabled = false
                            binding.amountLayout.error = getString(R.string.msg_enter_amount_equal_or_higher)
                            binding.amountLayout.isErrorEnabled = true
                        }
                        // With limited change, the ceiling is getAmount(finalAmount): a fare of
                        // 23.4 and a step of 5 reject anything above 25.
                        PreferenceHelper.getInstance(context).isCashChangeLimited() && it > getAmount(finalAmount.toFloat()) -> {
                            binding.continueText.isEnabled = false
                            binding.amountLayout.error = getString(
                                R.string.msg_enter_amount_more_then,
                                CurrentTrip.getInstance().currency,
                                getAmount(finalAmount.toFloat()).toString()
                            )
                            binding.amountLayout.isErrorEnabled = true
                        }
                        // Without that limit, fares under 100 cap entries at 100, so a fare of 40
                        // rejects 150; fares of 100 or more have no upper bound here.
                        !PreferenceHelper.getInstance(context).isCashChangeLimited() && finalAmount < 100 && it > 100 -> {
                            binding.continueText.isEnabled = false
                            binding.amountLayout.error = getString(
                                R.string.msg_enter_amount_more_then_100,
                                CurrentTrip.getInstance().currency
                            )
                            binding.amountLayout.isErrorEnabled = true
                        }
                        else -> {
                            // toInt drops the fraction, so an accepted "$25.75" stores 25.
                            amount = it.toInt()
                            binding.continueText.isEnabled = true
                            binding.amountLayout.isErrorEnabled = false
                            binding.amountLayout.error = ""
                        }
                    }
                }
                binding.amountInput.addTextChangedListener(this)
            }
        }
    }

}
