/*
 * Lists the enrollment outcomes that the mapper resolves status strings into.
 */
package enrollment

enum class EnrollmentState {
    NONE,
    CREATED,
    SUCCEEDED,
    PENDING,
    CANCELED,
    EXPIRED,
    ERROR,
    INTERNAL_ERROR
}
