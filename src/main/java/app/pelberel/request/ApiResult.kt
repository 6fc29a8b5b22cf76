/*
 * Carries a request's outcome: the data on success, or the error on failure.
 */
package app.pelberel.request

class ApiResult<T> (val data : T? = null, val error : Throwable? = null)
