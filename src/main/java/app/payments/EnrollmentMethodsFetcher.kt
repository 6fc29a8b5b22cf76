package app.payments

/** The customer's enrollment methods, registered in the SDK container under this type. */
interface EnrollmentMethodsFetcher
