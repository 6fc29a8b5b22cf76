/*
 * Enrolls a card by sending its details and the payer's document to the enrollment repository, and
 * reports the outcome as one ApiResult. buildCardBody maps the card and document into the request
 * body. enrollCard starts the repository call at once and converts the reply with toEnrollment. It
 * pushes either the data or the error into a subject whose first item becomes the returned Single,
 * and the subscription is held in the inherited disposables.
 */
package enrollment2

import com.valrenix.payments.network.services.enrollment.models.CardDTO
import com.valrenix.payments.network.services.enrollment.models.CustomerDTO
import com.valrenix.payments.network.services.enrollment.models.DocumentDTO
import com.valrenix.payments.network.services.enrollment.models.EnrollmentCardBodyDTO
import enrollment.Enrollment
import enrollment.EnrollmentCardInformation
import enrollment.EnrollmentCustomerPayer
import enrollment.toEnrollment
import io.reactivex.Single
import app.pelberel.request.ApiRequestBase
import app.pelberel.request.ApiResult
import app.requests.EnrollmentRepository
import io.reactivex.subjects.BehaviorSubject

class CardEnrollmentService(private val enrollmentApi: EnrollmentRepository) : ApiRequestBase() {

    private fun buildCardBody(
        card: EnrollmentCardInformation,
        customerPayer: EnrollmentCustomerPayer
    ): EnrollmentCardBodyDTO {
        return EnrollmentCardBodyDTO(
            card = CardDTO(
                expirationMonth = card.expirationMonth,
                expirationYear = card.expirationYear,
                holderName = card.name,
                number = card.number,
                securityCode = card.securityCode,
                type = card.type
            ),
            customer = CustomerDTO(
                document = DocumentDTO(
                    documentType = customerPayer.document?.documentType.orEmpty(),
                    documentNumber = customerPayer.document?.documentNumber.orEmpty()
                )
            )
        )
    }

    fun enrollCard(
        customerSession: String,
        card: EnrollmentCardInformation,
        customerPayer: EnrollmentCustomerPayer
    ): Single<ApiResult<Enrollment>> {
        // The BehaviorSubject keeps its last item, so a caller who subscribes after the request
        // has finished still gets the result. Failures arrive as an ApiResult carrying the error,
        // not as a Single error.
        return BehaviorSubject.create<ApiResult<Enrollment>>()
            .also { state ->
                disposables.add(
                    enrollmentApi
                        .enrollCard(customerSession, buildCardBody(card, customerPayer))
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
