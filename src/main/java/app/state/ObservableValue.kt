/*
 * Exposes a stream of values with a nullable snapshot of the current one.
 */
package app.state

import io.reactivex.Observable

interface ObservableValue<T> {
    val observable: Observable<T>
    val value: T?
}
