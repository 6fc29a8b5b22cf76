/*
 * Callback contract that receives a single yes-or-no result from a view.
 */
package com.valrenix.payments.features.base.ui.views

interface ActionListener {
    fun onAction(action: Boolean)
}
