/*
 * Groups three Android string resource ids that title a shipment form, and offers two fixed
 * presets whose pickup and destination titles swap places.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.entity

import com.ridery.R

data class ShipmentTitles(
    val mainTitle: Int,
    val dataOfPersonTitle: Int,
    val secondTitle: Int
) {
    companion object {
        /**
         * Sender view: pickup instructions lead, and the form asks for the receiver's data.
         */
        val senderTitles =
            ShipmentTitles(
                mainTitle = R.string.text_instructions_at_pickup,
                dataOfPersonTitle = R.string.text_data_of_who_receives,
                secondTitle = R.string.text_instructions_at_destination
            )

        /**
         * Recipient view: destination instructions lead, and the form asks for the sender's data.
         */
        val recipientTitles =
            ShipmentTitles(
                mainTitle = R.string.text_instructions_at_destination,
                dataOfPersonTitle = R.string.text_data_of_who_sends,
                secondTitle = R.string.text_instructions_at_pickup
            )
    }
}
