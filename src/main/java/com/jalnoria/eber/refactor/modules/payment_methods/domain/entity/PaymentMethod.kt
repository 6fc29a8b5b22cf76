/*
 * Holds one payment option's display data plus a callback that takes an index and an OptionsStates
 * value.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.domain.entity

import android.text.Spannable
import android.text.Spanned

/**
 * The state, error, balance, info, card-info and isNew fields are var, so they can change after
 * construction; nothing in this class calls callback.
 */
class PaymentMethod(
    val index: Int = 0,
    val name: String,
    val icon: Int,
    var state: OptionsStates = OptionsStates.UNSELECTED,
    var error: String = "",
    var errorSpanned: Spannable? = null,
    val isOverdraft: Boolean = false,
    var balance: Double? = null,
    val showReloadWallet: Boolean = false,
    var info: Spanned? = null,
    var infoColor: Int? = null,
    val showAddCard: Boolean = false,
    var cardInfo: String? = null,
    var isNew: Boolean = false,
    val callback: (index: Int, state: OptionsStates) -> Unit
)
