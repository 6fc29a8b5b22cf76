/*
 * Wraps Fetcher.fetch so callers get the provider from a successful result, with a failure's error
 * wrapped in ErrorWrapper.Failure; only the request's name is passed on. The provider property
 * gives the config's provider when it is an IdentityProvider, otherwise null.
 */
package app.ui.util

import android.content.Context
import app.client.ClientConfig.Fetcher
import app.client.ClientRequest
import app.client.Outcome
import app.error.ErrorWrapper
import app.factory.PresenterFactory
import app.identity.IdentityProvider
import app.provider.Factory
import app.provider.Provider

suspend inline fun Fetcher.fetchResult(context: Context, request: ClientRequest, factory: Factory = PresenterFactory()):
        Outcome<Provider, Throwable> =
    when (val result = fetch(context, request.name, factory)) {
        is Outcome.Failure -> Outcome.Failure(ErrorWrapper.Failure(result.error))
        is Outcome.Success -> Outcome.Success(result.value.provider)
    }

val Fetcher.provider: IdentityProvider?
    get() = config.provider as? IdentityProvider
