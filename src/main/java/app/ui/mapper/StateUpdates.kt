package app.ui.mapper

import app.payments2.putAllNested
import app.state.StateHolder

/** Emits the holder's current state with value written at every path in keys. */
internal fun StateHolder<Map<String, Any?>>.emitNested(keys: List<String>, value: Any?) {
    @Suppress("UNCHECKED_CAST")
    emit(putAllNested(this.value.orEmpty(), keys, value) as Map<String, Any?>)
}
