/*
 * Extension functions that build derived LiveData chains for combining, merging, mapping,
 * filtering, timing and collection operations. Most operators create a new LinkedLiveData and
 * attach the receiver as its source through one of three private helpers at the end (internalDo,
 * internalMap, internalSwitchMap). Those helpers wrap addSourceForOperation, addSourceForMap and
 * addSourceForSwitchMap. The combining operators go through combineIfAll instead, which keeps a
 * shared buffer of each source's latest value and publishes through a TaskRunner. The once
 * variants are different: they observe the receiver directly and detach after the first value.
 */
package com.obtafen.lukasdk.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.MediatorLiveData
import com.obtafen.lukasdk.utils.Threads
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

// Creational

fun <Type, Other> LiveData<Type>.combineWith(a: LiveData<Other>)
: LinkedLiveData<Holder2<Type, Other>> {
    // Goes through combine and then combineIfAll with async false, so no Holder2 is produced until
    // both this and a have emitted at least once.
    return LiveDatas.combine(this, a) { value1, value2 -> Holder2(value1, value2) }
}

fun <Type, Other1, Other2> LiveData<Type>.combineWith(
        a: LiveData<Other1>,
        b: LiveData<Other2>)
: LinkedLiveData<Holder3<Type, Other1, Other2>> {
    // Same as the two-source form, but a Holder3 waits for all three sources to emit.
    return LiveDatas.combine(this, a, b) { value1, value2, value3 -> Holder3(value1, value2, value3) }
}

fun <Type, A, B, Out> LiveData<Type>.combineWith(
        a: LiveData<out A>,
        b: LiveData<out B>,
        function: (Type, A, B) -> Out)
: LinkedLiveData<Out> {
    return LiveDatas.combine(this, a, b, function)
}

fun <Type, A, Out> LiveData<Type>.combineWith(
        a: LiveData<out A>,
        function: (Type, A) -> Out)
: LinkedLiveData<Out> {
    return LiveDatas.combine(this, a, function)
}

fun <Type> LiveDatas.Companion.merge(a: LiveData<out Type>, b: LiveData<out Type>)
: LinkedLiveData<Type> {
    // One identity operation is shared by both sources, so each emission from either a or b is
    // passed to the output unchanged.
    val operation = { value: Type -> value }
    return LinkedLiveData<Type>().apply {
        addSourceForMap(a, false, operation)
        addSourceForMap(b, false, operation)
    }
}

/**
 * Delegates to LiveDatas.merge with the receiver as the first source.
 */
fun <Type> LiveData<Type>.mergeWith(a: LiveData<out Type>)
: LinkedLiveData<Type> {
    return LiveDatas.merge(this, a)
}

fun <A, B, Out> LiveDatas.Companion.combine(
        a: LiveData<out A>,
        b: LiveData<out B>,
        function: (A, B) -> Out)
: LinkedLiveData<Out> {
    // The buffer index follows the argument order, so it[0] is a's latest value and it[1] is b's;
    // the casts are unchecked because the buffer holds Any?.
    return combineIfAll(false, a, b) { function(it[0] as A, it[1] as B) }
}

fun <A, B, C, Out> LiveDatas.Companion.combine(
        a: LiveData<out A>,
        b: LiveData<out B>,
        c: LiveData<out C>,
        function: (A, B, C) -> Out)
: LinkedLiveData<Out> {
    // Same index-to-argument mapping as the two-source combine, extended to it[2] for c.
    return combineIfAll(false, a, b, c) { function(it[0] as A, it[1] as B, it[2] as C) }
}

/**
 * Publishes [function] applied to the latest values of all [sources], once every source has emitted
 * at least once and a value has changed.
 */
fun <Out> combineIfAll(
        async: Boolean,
        vararg sources: LiveData<out Any?>,
        function: (Array<Any?>) -> Out)
: LinkedLiveData<Out> {
    // Holds the latest value of each source by index; the lambda captures this array itself, so
    // function reads whatever is in it when the publisher runs.
    val buffer = arrayOfNulls<Any>(sources.size)
    // Counts the sources that have not emitted yet; it reaches 0 once every source has delivered
    // at least one value.
    val count = AtomicInteger(sources.size)
    val out = LinkedLiveData<Out>()
    // The async path wraps the posting in Threads.queueLatestAsync, keyed by out; the sync path
    // posts function's result directly.
    val publisher = if (async) {
        TaskRunner { Threads.queueLatestAsync(out) { out.postValue(function(buffer)) } }
    } else {
        TaskRunner { out.postValue(function(buffer)) }
    }
    // EMPTY marks the sources that have not emitted yet
    for (i in sources.indices) buffer[i] = LinkedLiveData.EMPTY
    for (i in sources.indices) {
        // A source's count is decremented only on its first emission, while its slot still holds
        // EMPTY. Example with two sources: a emits 1, so count becomes 1 and nothing is published;
        // b emits 2, so count becomes 0 and the publisher launches; a emits 1 again, which is
        // unchanged, so nothing is published.
        out.addSource(sources[i], Observer<Any?> { value ->
            val remaining = if (buffer[i] === LinkedLiveData.EMPTY) count.decrementAndGet() else count.get()
            // The != comparison uses equals, so a new but equal value, such as a list with the
            // same contents, does not trigger publishing.
            val changed = buffer[i] != value
            buffer[i] = value
            if (remaining == 0 && changed) publisher.launch()
        })
    }
    publisher.start()
    return out
}

/**
 * Publishes [function] applied to the latest values of all [sources] whenever any of them changes.
 */
fun <Out> combineIfAny(
        async: Boolean,
        vararg sources: LiveData<Any?>,
        function: (Array<Any?>) -> Out)
: LinkedLiveData<Out> {
    // Unlike combineIfAll, the buffer starts as nulls with no EMPTY marker. Function can therefore
    // see null for sources that have not emitted, and a source whose first value is null counts as
    // unchanged and does not publish.
    val buffer = arrayOfNulls<Any>(sources.size)
    val out = LinkedLiveData<Out>()
    val publisher = if (async) {
        TaskRunner { Threads.queueLatestAsync(out) { out.postValue(function(buffer)) } }
    } else {
        TaskRunner { out.postValue(function(buffer)) }
    }
    for (i in sources.indices) {
        // Any single source changing is enough to launch the publisher; there is no wait for the
        // other sources.
        out.addSource(sources[i], Observer<Any?> { value ->
            val changed = buffer[i] != value
            buffer[i] = value
            if (changed) publisher.launch()
        })
    }
    publisher.start()
    return out
}

// Mapping

fun <In, Out> LiveData<In>.map(function: (In) -> Out)
: LinkedLiveData<Out> {
    // Sync mapping; each source value is transformed by function through addSourceForMap.
    return internalMap(this, false, function)
}

fun <Type1, Type2, Out> LiveData<Holder2<Type1, Type2>>.map(
        function: (Type1, Type2) -> Out)
: LinkedLiveData<Out> {
    // Unpacks the Holder2 fields into function's two parameters.
    return internalMap(this, false) { function(it.value1, it.value2) }
}

fun <Type1, Type2, Type3, Out> LiveData<Holder3<Type1, Type2, Type3>>
        .map(function: (Type1, Type2, Type3) -> Out)
: LinkedLiveData<Out> {
    return internalMap(this, false) { function(it.value1, it.value2, it.value3) }
}

fun <In, Out> LiveData<In>.flatMap(function: (In) -> LiveData<Out>)
: LinkedLiveData<Out> {
    // Function returns a LiveData for each input; the wiring is done by addSourceForSwitchMap.
    return internalSwitchMap(this, function)
}

fun <Type1, Type2, Out> LiveData<Holder2<Type1, Type2>>.flatMap(
        function: (Type1, Type2) -> LiveData<Out>)
: LinkedLiveData<Out> {
    return internalSwitchMap(this) { function(it.value1, it.value2) }
}

fun <Type1, Type2, Type3, Out> LiveData<Holder3<Type1, Type2, Type3>>
        .flatMap(function: (Type1, Type2, Type3) -> LiveData<Out>)
: LinkedLiveData<Out> {
    return internalSwitchMap(this) { function(it.value1, it.value2, it.value3) }
}

/**
 * Function receives a Next and decides how many values to forward, whether none, one or many, as
 * whenCondition, scan and repeat show.
 */
fun <In, Out> LiveData<In>.then(function: (In, Next<Out>) -> Unit): LinkedLiveData<Out> {
    return internalDo(this, false, function)
}

fun <Type1, Type2, Out> LiveData<Holder2<Type1, Type2>>.then(
        function: (Type1, Type2, Next<Out>) -> Unit)
: LinkedLiveData<Out> {
    return internalDo(this, false) { input, next -> function(input.value1, input.value2, next) }
}

// Filtering

fun <Type> LiveData<Type>.whenCondition(predicate: (Type) -> Boolean): LinkedLiveData<Type> {
    // Values that fail the predicate are simply not forwarded, so downstream observers never see
    // them.
    return internalDo(this, false) { value, next ->
        if (predicate(value))
            next.value(value)
    }
}

/**
 * Not much a functional approach per se, but quite useful in a number of cases.
 * next.value() passes the new value to downstream listeners.
 */
fun <Type> LiveData<Type>.doOnNext(function: (Type) -> Unit): LinkedLiveData<Type> {
    // The side effect runs before the value is forwarded, so downstream observers see it only
    // after function has returned.
    return internalDo(this, false) { value, next ->
        function(value)
        next.value(value)
    }
}

fun <Type> LiveData<Type>.once(procedure: (Type) -> Unit) {
    // An anonymous object is used so that `this` refers to the observer and it can remove itself.
    // Procedure runs before the removal, so if procedure throws, the observer stays attached.
    observeForever(object : Observer<Type> {
        override fun onChanged(value: Type) {
            procedure(value)
            removeObserver(this)
        }
    })
}

fun <Type> LiveData<Type>.once(owner: LifecycleOwner, procedure: (Type) -> Unit) {
    // Bound to owner, so if the owner is destroyed before any value arrives, LiveData drops the
    // observer and procedure never runs.
    observe(owner, object : Observer<Type> {
        override fun onChanged(value: Type) {
            procedure(value)
            removeObserver(this)
        }
    })
}

fun <Type1, Type2> LiveData<Holder2<Type1, Type2>>.once(procedure: (Type1, Type2) -> Unit) {
    // Forever-observing variant that unpacks a Holder2 before calling procedure, then detaches.
    observeForever(object : Observer<Holder2<Type1, Type2>> {
        override fun onChanged(value: Holder2<Type1, Type2>) {
            procedure(value.value1, value.value2)
            removeObserver(this)
        }
    })
}

// Time-bound filters

/**
 * This will deliver the latest submitted value by the amount of time specified in the timeUnit param.
 */
fun <Type> LiveData<Type>.debounce(amount: Long, timeUnit: TimeUnit) : LinkedLiveData<in Type> {
    // This pending task is captured by the closure and shared by every emission of this chain.
    // Each new value cancels the previous task and schedules another. Example with amount 300 ms
    // and values at 0, 100 and 500 ms: the first is cancelled at 100, the second is forwarded at
    // 400 and the third at 800.
    var task: Threads.DelayedTask? = null
    return internalDo(this, false) { value, next ->
        task?.cancel()
        task = Threads.delayedTask(timeUnit.toMillis(amount)) { next.value(value) }
    }
}

/**
 * Every value will be delivered to downstream listeners after the time defined in the timeUnit param.
 */
fun <Type> LiveData<Type>.delay(amount: Long, timeUnit: TimeUnit) : LinkedLiveData<Type> {
    // Nothing is cancelled, so every value is forwarded, each in its own callback scheduled amount
    // later.
    return internalDo(this, false) { value, next -> Threads.postDelayed(timeUnit.toMillis(amount)) { next.value(value) } }
}

/**
 * This will deliver a value every `timeUnit` amount of time
 * until another value is received by the source live data.
 */
fun <Type> LiveData<Type>.interval(amount: Long, timeUnit: TimeUnit) : LinkedLiveData<Type> {
    // The period is converted to milliseconds before IntervalLiveData is built, and the receiver
    // is attached as its only source.
    val liveData: LinkedLiveData<Type> = IntervalLiveData<Type>(timeUnit.toMillis(amount))
    liveData.addSource(this)
    return liveData
}

// Collection filtering

fun <ItemType, Type : Iterable<ItemType>> LiveData<Type>.count()
        : LinkedLiveData<Int> = internalMap(this, true) { it.count() }

/**
 * Runs with async true, like count, toList and the other collection operators that build new
 * collections.
 */
fun <ItemType, Type : Iterable<ItemType>> LiveData<Type>.distinct()
        : LinkedLiveData<List<ItemType>> = internalMap(this, true) { it.distinct() }

/**
 * Standard first() throws NoSuchElementException on an empty iterable, and that happens inside the
 * map function; last() does the same.
 */
fun <ItemType, Type : Iterable<ItemType>> LiveData<out Type>.first()
        : LinkedLiveData<in Type> = internalMap(this, false) { it.first() }

fun <ItemType, Type : Iterable<ItemType>> LiveData<Type>.toList()
        : LinkedLiveData<List<ItemType>> = internalMap(this, true) { it.toList() }

fun <ItemType, Type : Iterable<ItemType>> LiveData<Type>.last()
        : LinkedLiveData<in Type> = internalMap(this, false) { it.last() }

fun <ItemType, Type : Iterable<ItemType>> LiveData<Type>.toSortedList(
        predicate: (ItemType, ItemType) -> Int
): LinkedLiveData<List<ItemType>> {
    // Predicate acts as the comparator, where a negative result puts a first; sortedWith keeps the
    // original order of elements that compare equal.
    return internalMap(this, true) { it.sortedWith(Comparator { a, b -> predicate(a, b) }) }
}

/**
 * Delivers every running accumulation of the collection, starting with its first element
 * and applying the operation to each following one.
 */
fun <RType, ItemType : RType, Type : Iterable<ItemType>> LiveData<Type>
        .scan(operation: (RType, ItemType) -> RType): LinkedLiveData<in RType> {
    // Every intermediate accumulator is forwarded, starting with the first element. Example: [1,
    // 2, 3] with + forwards 1, 3, 6. An empty iterable forwards nothing.
    return internalDo(this, false) { list, next ->
        val iterator = list.iterator()
        if (!iterator.hasNext()) return@internalDo
        var accumulator: RType = iterator.next()
        while (true) {
            next.value(accumulator)
            if (!iterator.hasNext()) break
            accumulator = operation(accumulator, iterator.next())
        }
    }
}

fun <ItemType, Type : Iterable<ItemType>> LiveData<Type>.filter(
        predicate: (ItemType) -> Boolean
): LinkedLiveData<in Type> {
    // Matching elements are copied into a new ArrayList, so the result is always a list, whatever
    // the source's Type.
    return internalMap(this, true) { list ->
        val destination = ArrayList<ItemType>()
        for (element in list) if (predicate(element)) destination.add(element)
        destination
    }
}

fun <ItemType, Type : Iterable<ItemType>, RType> LiveData<Type>.mapEach(transform: (ItemType) -> RType)
        : LinkedLiveData<List<RType>> {
    // The capacity is presized to the size when the source is a Collection; otherwise it starts at
    // 10.
    return internalMap(this, true) { collection ->
        val destination = ArrayList<RType>(if (collection is Collection<*>) collection.size else 10)
        for (item in collection) destination.add(transform(item))
        destination
    }
}

fun <ItemType, Type : Iterable<ItemType>>
        LiveData<Type>.all(predicate: (ItemType) -> Boolean)
        : LinkedLiveData<in Type> {
    // An empty collection yields true. Otherwise the labeled return stops at the first element
    // that fails, and an empty non-Collection iterable also ends up at true after the loop.
    return internalMap(this, true) { collection ->
        val predicate1 = collection is Collection<*> && collection.isEmpty()
        if (predicate1) true else {
            for (element in collection) if (!predicate(element)) {
                return@internalMap false
            }
            true
        }
    }
}

fun <ItemType, Type : Iterable<ItemType>>
        LiveData<Type>.contains(element: ItemType)
        : LinkedLiveData<Boolean> {
    // Runs Iterable.contains on each emitted collection with async true, publishing a Boolean per
    // emission.
    return internalMap(this, true) { collection ->
        collection.contains(element)
    }
}

fun <RType, ItemType : RType, Type : Iterable<ItemType>> LiveData<Type>
        .reduce(operation: (RType, ItemType) -> RType): LinkedLiveData<in RType> {
    // An empty collection throws inside the map function. A one-element collection returns that
    // element without calling operation, and [1, 2, 3] with + gives 6.
    return internalMap(this, true) { list ->
        val iterator = list.iterator()
        if (!iterator.hasNext()) throw UnsupportedOperationException("Empty collection can't be reduced.")
        var accumulator: RType = iterator.next()
        while (iterator.hasNext()) {
            accumulator = operation(accumulator, iterator.next())
        }
        accumulator
    }
}

fun <Type> MediatorLiveData<Type>.single(): LinkedLiveData<Type> {
    val result = LinkedLiveData<Type>()
    // Forwards the first value and then removes the receiver as a source, so later emissions never
    // reach result.
    result.addSourceForOperation(this, false) { value: Type, next: Next<Type> ->
        next.value(value)
        result.removeSource(this@single)
    }
    return result
}

// Repeat

fun <Type> LiveData<Type>.repeat(times: Int) : LinkedLiveData<in Type> {
    // Each source value is forwarded times times in a row. Example: times 3 forwards it three
    // times, while times 0 or less forwards nothing. allowDuplicates is applied to the returned
    // LiveData.
    return internalDo<Type, Type>(this, false) { value, next ->
        if (times > 0) {
            var counter = 0
            do {
                counter++
                next.value(value)
            } while (counter < times)
        }
    }.allowDuplicates()
}

private fun <In, Out> internalDo(source: LiveData<In>, async: Boolean, function: (In, Next<Out>) -> Unit)
        : LinkedLiveData<Out> {
    // Shared by the operators that call next themselves; the source is attached through
    // addSourceForOperation.
    return LinkedLiveData<Out>().addSourceForOperation(source, async, function)
}

private fun <In, Out> internalMap(source: LiveData<In>, async: Boolean, function: (In) -> Out)
        : LinkedLiveData<Out> {
    // Shared by the operators that return exactly one output per input; the source is attached
    // through addSourceForMap.
    return LinkedLiveData<Out>().addSourceForMap(source, async, function)
}

private fun <In, Out> internalSwitchMap(source: LiveData<In>, function: (In) -> LiveData<Out>)
        : LinkedLiveData<Out> {
    // Used by every flatMap variant; there is no async flag here.
    return LinkedLiveData<Out>().addSourceForSwitchMap(source, function)
}
