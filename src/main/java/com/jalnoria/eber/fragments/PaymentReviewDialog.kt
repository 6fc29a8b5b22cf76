package com.jalnoria.eber.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ridery.R

/**
 * A simple [BottomSheetDialogFragment] subclass.
 * Use the [PaymentReviewDialog.newInstance] factory method to
 * create an instance of this fragment.
 */
class PaymentReviewDialog : BottomSheetDialogFragment() {
    /**
     * Inflates a static layout with no binding. attachToRoot is false because the dialog fragment
     * attaches the view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_payment_review_dialog, container, false)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment PaymentReviewDialog.
         */
        @JvmStatic
        fun newInstance(): PaymentReviewDialog {
            // No arguments are set, so this is the same as the no-arg constructor the system uses
            // when it recreates the fragment.
            return PaymentReviewDialog()
        }
    }
}
