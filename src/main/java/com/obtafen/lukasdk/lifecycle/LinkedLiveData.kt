/*
 * A MediatorLiveData that derives its value from other LiveData sources through map, operation and
 * switch-map links. Every candidate value passes through applyLinkedValue, which can drop nulls
 * and identical repeats and then calls either setValue or postValue. The builder-style setters
 * (onNull, onError, allowNulls, allowDuplicates, async) change flags that the source observers
 * read each time a source emits, so a setter changes later emissions whenever it is called. A null
 * source value is replaced by onNull's result, and an exception from an operation is replaced by
 * onError's result.
 */
package com.obtafen.lukasdk.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.obtafen.lukasdk.utils.Threads

open class LinkedLiveData<Type> : MediatorLiveData<Type>() {
    private var doAsync: Boolean = false
    private var doOnNull: (() -> Type?) = { null }
    /**
     * The default handler rethrows, so unless onError is set, an exception from an operation
     * escapes the observer or the queued task.
     */
    private var doOnError: ((Throwable) -> Type?) = { throw it }
    /**
     * Both filters are on until allowDuplicates or allowNulls turns them off.
     */
    private var avoidDuplicates = true
    private var avoidNulls = true

    internal fun addSource(source: LiveData<out Type>) {
        super.addSource(source, this::applyLinkedValue)
    }

    /**
     * Every linked source funnels through here; with the defaults, emitting the same list instance
     * twice dispatches once, and a null is dropped entirely.
     */
    protected fun applyLinkedValue(newValue: Type?) {
        if (avoidNulls && newValue == null) {
            return
        }
        // Duplicates are detected by identity, so an equal but distinct object is still emitted.
        // Before any value is set there is nothing to repeat (a first null passes when allowed).
        if (avoidDuplicates && isInitialized && newValue === value) {
            return
        }
        // postValue is used in async mode because the operation may run off the main thread, where
        // setValue is not allowed.
        if (doAsync) {
            postValue(newValue)
        } else {
            value = newValue
        }
    }

    internal fun <SourceType> addSourceForMap(
        source: LiveData<out SourceType>,
        doAsync: Boolean,
        function: (SourceType) -> Type
    ): LinkedLiveData<Type> {
        // A map is an operation that always emits its function's result through Next.
        return addSourceForOperation(source, doAsync, { it, next ->
            next.value(function(it))
        })
    }

    internal fun <SourceType> addSourceForOperation(
        source: LiveData<out SourceType>,
        doAsync: Boolean,
        function: (SourceType, Next<Type>) -> Unit
    ): LinkedLiveData<Type> {
        // This flag is shared by the whole object, so the last source linked with this method sets
        // the mode for all of them.
        this@LinkedLiveData.doAsync = doAsync
        super.addSource(source, Observer<SourceType> { sourceValue ->
            if (sourceValue == null) {
                // The function is skipped for null, and onNull's result still goes through the
                // filter, so with the defaults nothing is emitted.
                applyLinkedValue(doOnNull())
            } else {
                val operation: () -> Unit = {
                    try {
                        function(sourceValue, object : Next<Type> {
                            @Suppress("UNCHECKED_CAST")
                            override fun value(): Type {
                                // This lets an operation build on the current value; before the
                                // first value it is null despite the cast.
                                return value as Type
                            }

                            override fun value(value: Type) {
                                applyLinkedValue(value)
                            }
                        })
                    } catch (e: Throwable) {
                        // Exceptions from the function, including those thrown while emitting, are
                        // routed to onError.
                        applyLinkedValue(doOnError(e))
                    }
                }
                if (this@LinkedLiveData.doAsync) {
                    // Queued in the background, keyed by the operation's function
                    Threads.queueLatestAsync(function, operation)
                } else {
                    operation.invoke()
                }
            }
        })
        return this
    }

    @Suppress("UNCHECKED_CAST")
    internal fun <SourceType> addSourceForSwitchMap(
        source: LiveData<out SourceType>,
        function: (SourceType) -> LiveData<out Type>?
    ): LinkedLiveData<Type> {
        super.addSource(source, object : Observer<SourceType> {
            var mSource: LiveData<out Type?>? = null
            override fun onChanged(o: SourceType) {
                // A null source value becomes a LiveData holding onNull's result, and a function
                // returning null falls back to the shared NULL.
                var next: LiveData<out Type?>? = if (o == null) wrap(doOnNull()) else function(o)
                if (next == null) {
                    next = Companion.NULL as LiveData<out Type?>
                }
                // The same inner LiveData keeps its existing subscription instead of being
                // detached and reattached.
                if (mSource === next) {
                    return
                }
                // Only one inner source is followed at a time; the old one is detached first, so
                // its later values are no longer forwarded.
                if (mSource != null) {
                    this@LinkedLiveData.removeSource(mSource!!)
                }
                mSource = next
                this@LinkedLiveData.addSource(next!!, this@LinkedLiveData::applyLinkedValue)
            }
        })
        return this
    }

    fun onError(func: ((Throwable) -> Type?)): LinkedLiveData<Type> {
        doOnError = func
        return this
    }

    fun onNull(func: (() -> Type?)): LinkedLiveData<Type> {
        doOnNull = func
        return this
    }

    fun allowDuplicates(avoidDuplicates: Boolean = true): LinkedLiveData<Type> {
        // The argument is stored inverted: allowDuplicates() disables the identity check and
        // allowDuplicates(false) enables it again.
        this.avoidDuplicates = !avoidDuplicates
        return this
    }

    fun allowNulls(avoidNulls: Boolean = true): LinkedLiveData<Type> {
        this.avoidNulls = !avoidNulls
        return this
    }

    fun async(doAsync: Boolean = true): LinkedLiveData<Type> {
        this.doAsync = doAsync
        return this
    }

    companion object {
        val EMPTY: Any = Any()
        /**
         * A single shared instance holding null that wrap and switch maps reuse for every null.
         */
        val NULL = LiveDatas.from<Any>(null)

        @Suppress("UNCHECKED_CAST")
        internal fun <Input : Any?> wrap(o: Input): LiveData<out Input> {
            if (o == null) {
                return NULL as LiveData<out Input>
            } else {
                val data: MutableLiveData<Input> = MutableLiveData<Input>()
                data.value = o
                return data
            }
        }
    }
}
