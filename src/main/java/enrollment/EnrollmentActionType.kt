/*
 * Marks an enrollment whose follow-up action is a form to fill.
 */
package enrollment

enum class EnrollmentActionType {
    FORM
}
