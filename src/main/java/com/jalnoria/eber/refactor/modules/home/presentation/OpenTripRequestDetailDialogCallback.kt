/*
 * Forwards a Trip to the fragment's openTripRequestDetailDialog, so that method can be passed
 * where a (Trip) -> Unit is expected.
 */
package com.jalnoria.eber.refactor.modules.home.presentation

import com.jalnoria.eber.models.datamodels.Trip

internal class OpenTripRequestDetailDialogCallback(
    private val fragment: HomeFragment,
) : (Trip) -> Unit {
    override fun invoke(value: Trip) {
        fragment.openTripRequestDetailDialog(value)
    }
}
