/*
 * Tests the shipment view model's form handling in isolation from any data layer. The repository
 * is a dynamic proxy whose every method throws, so a test fails if form logic reaches the
 * repository. Form events go through onFormChanged, and the result is read from validForm or from
 * the current value of shipmentFormState. One test checks the name and phone rule for validity.
 * The other checks that a payment event's arguments land in the right, differently named, form
 * fields.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentFormEvent
import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.CancelShipment
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.CreateShipment
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.GetShipmentStatus
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.ShipmentUseCase
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.UploadShipmentPicture
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

class ShipmentViewModelTest {

    /**
     * Each repository method throws UnsupportedOperationException carrying the method's name,
     * which shows which call was made.
     */
    private val repository = Proxy.newProxyInstance(
        ShipmentRepository::class.java.classLoader, arrayOf(ShipmentRepository::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as ShipmentRepository

    /**
     * JUnit builds a new test instance per test method, so each test starts with a fresh view
     * model and form.
     */
    private val viewModel = ShipmentViewModel(
        ShipmentUseCase(
            CreateShipment(repository), CancelShipment(repository),
            GetShipmentStatus(repository), UploadShipmentPicture(repository)
        )
    )

    /**
     * FormInit replaces the whole form, and first() takes the first validity value validForm
     * yields after that.
     */
    private fun validFor(form: ShipmentForm): Boolean = runBlocking {
        viewModel.onFormChanged(ShipmentFormEvent.FormInit(form))
        viewModel.validForm.first()
    }

    @Test
    fun formIsValidOnlyWithANameAndASevenDigitPhone() {
        // Seven digits with a name is valid, six digits is not, and an empty name fails even with
        // seven digits.
        assertTrue(validFor(ShipmentForm(name = "Ana", phoneNumber = "1234567")))
        assertFalse(validFor(ShipmentForm(name = "Ana", phoneNumber = "123456")))
        assertFalse(validFor(ShipmentForm(name = "", phoneNumber = "1234567")))
    }

    @Test
    fun formEventsLandInTheirFormFields() {
        viewModel.onFormChanged(ShipmentFormEvent.PickUpInstructionsChanged("gate 2"))
        viewModel.onFormChanged(ShipmentFormEvent.DestinationInstructionsChanged("front desk"))
        // Arguments map onto fields with different names: amount goes to tripAmount, wallet to
        // walletAmount, userCash to userCashAmount and instantDebitPaymentId to
        // directDebitTransaction.
        viewModel.onFormChanged(
            ShipmentFormEvent.PaymentTypeChanged(
                wallet = 5.0, trueAmount = 10.0, amount = 8.0, estWallet = 2.0, paymentType = 13,
                userCash = 1, whoPais = 2, bankTransactionId = "b1", instantDebitPaymentId = "dd1"
            )
        )
        val form = viewModel.shipmentFormState.value
        assertEquals("gate 2", form.senderInstructions)
        assertEquals("front desk", form.recipientInstructions)
        assertEquals(8.0, form.tripAmount, 0.0)
        assertEquals(5.0, form.walletAmount, 0.0)
        assertEquals(1, form.userCashAmount)
        assertEquals("dd1", form.directDebitTransaction)
        assertEquals("b1", form.bankTransactionId)
        // With payment type 13 as set above, the form reports the payment as prepaid.
        assertTrue(form.isPaymentPrepaid())
    }
}
