package com.jalnoria.eber.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.PaymentFailedBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.listener.CardPaymentListener

class CardPaymentBottomSheet(private val cardPaymentListener: CardPaymentListener? = null) :
    BottomSheetDialogFragment() {
    private var binding: PaymentFailedBottomSheetBinding? = null
    /**
     * Non-null accessor. It throws if used before onCreateView assigns binding.
     */
    private val mBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore) the sheet has no listener: it
        // closes, and the invoice opens a new one while the card payment stays failed.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PaymentFailedBottomSheetBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons only notify the listener. The sheet never dismisses itself here, so the
        // listener must close it if needed.
        mBinding.payAgainButton.setOnClickListener { cardPaymentListener?.onRetry() }
        mBinding.addCardButton.setOnClickListener { cardPaymentListener?.onAddNewCard() }
    }

    companion object {
        /**
         * Creates a bottom sheet that lets the user retry the payment or add a new card.
         */
        @JvmStatic
        fun create(cardPaymentListener: CardPaymentListener): CardPaymentBottomSheet =
            CardPaymentBottomSheet(cardPaymentListener)

    }
}
