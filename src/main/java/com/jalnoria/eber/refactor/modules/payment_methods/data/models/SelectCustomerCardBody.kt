/*
 * Holds three string ids: the user, the Luka customer and the selected card.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.data.models

class SelectCustomerCardBody(
    val user_id: String,
    val luka_customer_id: String,
    val selected_card_id: String
)
