/*
 * Declares a request class built on ApiRequestBase that implements EnrollmentMethodsFetcher,
 * holding an enrollment API and a Stateful list of enrollment method DTOs.
 */
package app.payments

import app.pelberel.request.ApiRequestBase
import app.requests.EnrollmentRepository
import app.state.Stateful
import com.valrenix.payments.network.services.enrollment.models.EnrollmentMethodDTO

class EnrollmentMethodsRemote(
    private val enrollmentApi: EnrollmentRepository,
    private val enrollmentMethodsRepository: Stateful<List<EnrollmentMethodDTO>>
) : ApiRequestBase(), EnrollmentMethodsFetcher
