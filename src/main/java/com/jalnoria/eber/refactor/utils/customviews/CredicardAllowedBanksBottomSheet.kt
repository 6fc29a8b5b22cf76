/*
 * BaseContentBottomSheet that shows the allowed-banks layout and can be built from either an
 * activity or a fragment with the same content and cancelable setting. onCustomizeContent sets the
 * title and wires btnContinue.
 */
package com.jalnoria.eber.refactor.utils.customviews

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jalnoria.eber.fragments.BaseContentBottomSheet
import com.ridery.R

class CredicardAllowedBanksBottomSheet : BaseContentBottomSheet {

    var onContinue: Runnable? = null

    constructor(activity: AppCompatActivity) : super(activity) {
        setContent(R.layout.bottom_sheet_credicard_allowed)
        setCancelable(true)
    }

    constructor(fragment: Fragment) : super(fragment) {
        setContent(R.layout.bottom_sheet_credicard_allowed)
        setCancelable(true)
    }

    override fun onCustomizeContent(content: View) {
        setTitle(context.getString(R.string.title_credicard_allowed_banks))
        content.findViewById<View>(R.id.btnContinue).setOnClickListener {
            // The sheet is dismissed first, then onContinue runs if one was set; if it is null,
            // the button only closes the sheet.
            dismiss()
            onContinue?.run()
        }
    }
}
