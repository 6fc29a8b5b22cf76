/*
 * Parses a PaymentMethodDTO from JSON whose additional_data holds a card and separate payers under
 * card, ticket and bank_transfer, changing only category, then checks what createPaymentRequest
 * builds. The payer email shows which payer was picked: ticket for TICKET, card for CARD, and bank
 * transfer for CASH. The card number and vaulted token are copied in each case. The second test
 * serializes the request with the same Gson to check the JSON names sent.
 */
package com.valrenix.payments.network.services.payments.models

import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test

class PaymentMethodDTOTest {

    private val gson = Gson()

    /**
     * Each payer has its own email so the asserts can tell which one was copied.
     */
    private fun method(category: String) = gson.fromJson(
        """{"name":"Card","vaulted_token":"vt_1","description":"d","type":"CARD","icon":"i","form_enable":true,
           "category":"$category","additional_data":{
             "card":{"number":"4111111111111111","customer_payer":{"email":"card@x.test"}},
             "ticket":{"customer_payer":{"email":"ticket@x.test"}},
             "bank_transfer":{"customer_payer":{"email":"bank@x.test"}}}}""",
        PaymentMethodDTO::class.java
    )

    @Test
    fun paymentRequestTakesThePayerOfItsCategoryAndAlwaysTheCard() {
        val ticket = method("TICKET").createPaymentRequest().payment_method
        assertEquals("ticket@x.test", ticket.customer?.email)
        // The card is copied even though the category is TICKET.
        assertEquals("4111111111111111", ticket.card?.number)
        assertEquals("vt_1", ticket.vaultedToken)
        // A category with no payer of its own falls back to the bank-transfer payer.
        assertEquals("bank@x.test", method("CASH").createPaymentRequest().payment_method.customer?.email)
        assertEquals("card@x.test", method("CARD").createPaymentRequest().payment_method.customer?.email)
    }

    @Test
    fun requestBodyWrapsTheMethodUnderPaymentMethod() {
        // vaultedToken comes out under the key vaulted_token, so that field carries its own JSON
        // name.
        val body = JsonParser.parseString(gson.toJson(method("CARD").createPaymentRequest())).asJsonObject
        val sent = body.getAsJsonObject("payment_method")
        assertEquals("vt_1", sent.get("vaulted_token").asString)
        assertEquals("CARD", sent.get("type").asString)
        assertEquals("card@x.test", sent.getAsJsonObject("customer").get("email").asString)
    }
}
