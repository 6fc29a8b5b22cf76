/*
 * Gives each request class one CompositeDisposable to hold its network subscriptions.
 */
package app.pelberel.request

import io.reactivex.disposables.CompositeDisposable
abstract class ApiRequestBase {

    protected val disposables = CompositeDisposable()
}
