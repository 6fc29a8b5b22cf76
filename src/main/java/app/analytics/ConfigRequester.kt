/*
 * Declares a callable that loads configuration and reports success.
 */
package app.analytics

import io.reactivex.Observable
import app.pelberel.request.ApiResult

interface ConfigRequester {
    operator fun invoke(): Observable<ApiResult<Boolean>>
}
