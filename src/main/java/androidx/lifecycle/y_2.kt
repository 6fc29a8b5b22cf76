/*
 * Lazily creates one coroutine scope per lifecycle and caches it, looping with compare-and-set so
 * that concurrent callers all receive the single scope that won the race.
 */
@file:JvmName("y_2")

package androidx.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun Lifecycle.a(): LifecycleCoroutineScope {
    while (true) {
        val maybeNewScope = internalScopeRef.get() as LifecycleCoroutineScopeImpl?
        if (maybeNewScope != null) return maybeNewScope

        val newScope = LifecycleCoroutineScopeImpl(this, SupervisorJob() + Dispatchers.Main.immediate)
        if (internalScopeRef.compareAndSet(null, newScope)) {
            newScope.register()
            return newScope
        }
    }
}
