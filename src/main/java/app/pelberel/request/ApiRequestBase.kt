package app.pelberel.request

import xr.a_2

/**
 * Subclasses share this one disposables holder, created once per request object.
 */
abstract class ApiRequestBase {

    protected val disposables = a_2()
}
