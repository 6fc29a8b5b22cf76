/*
 * Extension functions that build new LiveData from existing LiveData. Most wrap the source in a
 * MediatorLiveData through addSource and pass on values that are transformed, filtered, combined
 * or held back. The two observeOnce functions instead attach an observer that removes itself. A
 * MediatorLiveData only forwards its sources while it is itself observed.
 */
package com.jalnoria.eber.refactor.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun <T1, T2, Out> LiveData<T1>.combineWith(
    other: LiveData<out T2>,
    function: (T1, T2) -> Out
): LiveData<Out> {
    val out = MediatorLiveData<Out>()
    // Both sources share this observer, so a change in either one recomputes from both current
    // values; nothing is emitted until both are non-null.
    val onChanged = Observer<Any?> {
        val value = this.value
        if (value == null) return@Observer
        val otherValue = other.value
        if (otherValue == null) return@Observer
        out.value = function(value, otherValue)
    }
    out.addSource(this, onChanged)
    out.addSource(other, onChanged)
    return out
}

fun <In, Out> LiveData<In>.map(function: (In) -> Out): LiveData<Out> {
    val result = MediatorLiveData<Out>()
    result.addSource(this) {
        result.value = function(it)
    }
    return result
}
fun <In, Out> LiveData<In>.mapAsync(function: (In) -> Out): LiveData<Out> {
    val result = MediatorLiveData<Out>()
    result.addSource(this) {
        // The function runs in a coroutine, so the result is handed over with postValue instead of
        // being assigned to value.
        GlobalScope.launch {
            result.postValue(function(it))
        }
    }
    return result
}

fun <T> LiveData<T?>.notNull(): LiveData<T> {
    val result = MediatorLiveData<T>()
    result.addSource(this) {
        if (it != null) {
            result.value = it
        }
    }
    return result
}

fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner, object : Observer<T> {
        override fun onChanged(o: T) {
            // Removing the observer before delivering means the callback gets at most one value,
            // even if it triggers another change.
            removeObserver(this)
            observer.onChanged(o)
        }
    })
}

fun <T> LiveData<T>.observeOnce(observer: Observer<in T>) {
    observeForever(object : Observer<T> {
        override fun onChanged(o: T) {
            removeObserver(this)
            observer.onChanged(o)
        }
    })
}

@Suppress("UNCHECKED_CAST")
fun <T> LiveData<T>.waitUntilUpdated(condition: (T, T) -> Boolean = { a, b -> a !== b }): LiveData<T> {
    // Snapshot taken at call time. Updates are dropped until condition(snapshot, new) holds; after
    // that, every update passes through. With the default identity check, the same instance
    // arriving again is skipped and the first different instance is emitted.
    val value = value
    val checkPhase = AtomicBoolean(true)
    val out = MediatorLiveData<T>()
    out.addSource(this) { newValue ->
        if (!checkPhase.get()) {
            out.value = newValue
        } else if (condition(value as T, newValue)) {
            checkPhase.set(false)
            out.value = newValue
        }
    }
    return out
}
