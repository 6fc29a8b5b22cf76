/*
 * Treats a promo code as applied when TextUtils.isEmpty says it is neither null nor empty.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import android.text.TextUtils
import com.jalnoria.eber.models.datamodels.Trip

object IsPromoCodeAppliedSelector : (Trip) -> Boolean {
    override fun invoke(trip: Trip): Boolean {
        return !TextUtils.isEmpty(trip.promoCode)
    }
}
