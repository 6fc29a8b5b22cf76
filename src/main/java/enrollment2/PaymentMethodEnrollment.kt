/*
 * Fetches the enrollment for a customer session and returns it as a Single of ApiResult. The
 * repository call starts as soon as fetchEnrollment runs, its reply is converted with
 * toEnrollment, and either the data or the error is pushed into a BehaviorSubject whose first item
 * completes the Single.
 */
package enrollment2

import enrollment.Enrollment
import enrollment.toEnrollment
import io.reactivex.Single
import app.pelberel.request.ApiRequestBase
import app.pelberel.request.ApiResult
import app.requests.EnrollmentRepository
import io.reactivex.subjects.BehaviorSubject

class PaymentMethodEnrollment(
    private val enrollmentApi: EnrollmentRepository
) : ApiRequestBase() {

    fun fetchEnrollment(
        customerSession: String
    ): Single<ApiResult<Enrollment>> {
        return BehaviorSubject.create<ApiResult<Enrollment>>()
            .also { state ->
                disposables.add(
                    enrollmentApi
                        .fetchEnrollmentPaymentMethods(customerSession)
                        .map { payments -> payments.toEnrollment() }
                        .subscribe({ response ->
                            state.onNext(ApiResult(data = response))
                        }, { error ->
                            state.onNext(ApiResult(error = error))
                        })
                )
            }
            .firstOrError()
    }
}
