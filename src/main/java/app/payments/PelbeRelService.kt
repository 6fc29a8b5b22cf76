/*
 * Holds a RawRequestRepository in an ApiRequestBase subclass with no members of its own.
 */
package app.payments

import app.pelberel.request.ApiRequestBase
import app.requests.RawRequestRepository

internal class PelbeRelService(
    private val pelbeRelApi: RawRequestRepository
) : ApiRequestBase()
