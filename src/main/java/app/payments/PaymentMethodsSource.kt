package app.payments

/** The checkout's stored payment methods, registered in the SDK container under this type. */
interface PaymentMethodsSource
