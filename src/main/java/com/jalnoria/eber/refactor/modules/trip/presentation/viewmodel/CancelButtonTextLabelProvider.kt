/*
 * Turns a string resource id into text using the view model's app context.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

class CancelButtonTextLabelProvider(
    private val viewModel: TripViewModel,
) : (Int) -> String {
    override fun invoke(resId: Int): String {
        return viewModel.app.getString(resId)
    }
}
