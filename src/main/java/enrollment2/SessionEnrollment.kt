package enrollment2

import app.pelberel.request.ApiRequestBase
import app.requests.EnrollmentRepository

class SessionEnrollment(
    private val enrollmentApi: EnrollmentRepository
) : ApiRequestBase() {
    /**
     * The empty error handler swallows failures, so a failed update has no visible effect.
     */
    fun enrollSession(customerSession: String, save: Boolean) {
        // The outcome of the update is not reported to the caller
        disposables.add(enrollmentApi
            .updateEnrollment(customerSession, save)
            .subscribe({

            }, { throwable ->

            })
        )
    }
}
