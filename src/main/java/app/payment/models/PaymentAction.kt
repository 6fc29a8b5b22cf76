package app.payment.models

/**
 * What a payment asks the user to do next (fill a form, enter an OTP, open a page ...); the
 * plain instance means nothing is asked.
 */
open class PaymentAction
