/*
 * Keeps state in a behavior subject, so each new subscriber first receives the latest item; value
 * stays null until emit runs.
 */
package app.state

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

abstract class StateHolder<T : Any>() : ObservableValue<T>, Stateful<T> {
    private val subject: BehaviorSubject<T> = BehaviorSubject.create()
    override val observable: Observable<T> = subject

    override val value: T?
        get() = subject.value

    open fun emit(item: T) {
        subject.onNext(item)
    }
}
