/*
 * Runs actions described by settings maps: runAction dispatches on ActionType to close the hosting
 * Activity, send a request through DynamicRequestViewModel, or write into a StateHolder. Request
 * bodies and state values are read from the current state at paths taken from braced tokens in the
 * settings strings. The state is emitted only when the target value differs from what is already
 * stored there.
 */
package component2

import android.app.Activity
import android.content.Context
import app.payments2.extractBracedTokens
import app.payments2.getNested
import app.payments2.putAllNested
import app.state.StateHolder
import viewmodel.DynamicRequestViewModel

private fun handleApiCall(
    map: Map<String, Any?>?,
    viewModel: DynamicRequestViewModel?,
    state: StateHolder<Map<String, Any?>>?
) {
    if (map == null) return
    val method = map["method"] as String? ?: ""
    val url = map["url"] as String? ?: ""
    val responsePath = map["response"] as String? ?: ""
    // The response tokens are passed to the view model with either request.
    val keys = responsePath.extractBracedTokens()
    var body: Map<String, Any?> = mutableMapOf()
    // Body templates are resolved only when both a body and a state exist; otherwise a POST sends
    // an empty body.
    if ((map["body"] as Map<String, Any?>?) != null && state != null) {
        body = (map["body"] as Map<String, Any?>).resolveValues(state).toMap()
    }
    // Matching is exact and case-sensitive, so any other method sends nothing, as does a null view
    // model; GET never uses the body.
    if (method == "POST") {
        viewModel?.requestPost(url, body, keys)
    } else if (method == "GET") {
        viewModel?.requestGet(url, keys)
    }
}

/**
 * The value written is error_value as given when isError is set; otherwise it is success_value,
 * which is looked up in state when it yields a braced token.
 */
private fun handleStateChange(
    map: Map<String, Any?>?,
    state: StateHolder<Map<String, Any?>>?,
    isError: Boolean = false
) {
    if (map == null) return
    val variableContext = map["variable_context"] as String? ?: ""
    val variablePath = variableContext.extractBracedTokens()
    // Without a braced token in variable_context there is no current value, and nothing is written.
    val currentValue = state?.value?.let { value -> variablePath.firstOrNull()?.let { getNested(value, it) } }
    // A non-string success_value, or a string that yields no token, is stored literally.
    val successKey = if (!isError && map["success_value"] is String?) (map["success_value"] as String? ?: "").extractBracedTokens().firstOrNull() else null
    val newValue = if (isError) {
        map["error_value"]
    } else {
        if (successKey == null ) {
            map["success_value"]
        } else {
            // Without a state value or with a blank token the new value is null.
            if (state?.value != null && !successKey.isNullOrBlank()) {
                getNested(state.value.orEmpty(), successKey)
            }
            else {
                null
            }
        }
    }
    // Maps are compared entry by entry through valuesDiffer, other values with !=, and a write
    // also needs a path and a state holder; for example, current {a=1} and new {a=1} give false,
    // so nothing is emitted.
    val valueChanged= if (
        currentValue is Map<*,*>
        && newValue is Map<*,*>
    ) {
        (currentValue as Map<String, Any?>).valuesDiffer(newValue as Map<String, Any?>)
            && ! variablePath.isNullOrEmpty() && state != null
    } else {
        variablePath.isNotEmpty()
                && currentValue != newValue
                && state != null
    }
    // putAllNested places newValue at variablePath within the current state, and that whole map is
    // emitted.
    if (valueChanged) {
        @Suppress("UNCHECKED_CAST")
        state!!.emit(putAllNested(state.value.orEmpty(), variablePath, newValue) as Map<String, Any?>)
    }
}

private fun finishActivity(context: Context) {
    // Only an Activity can be finished; with any other context CLOSE_VIEW does nothing.
    if (context is Activity) {
        context.finish()
    }

}

fun ActionType.runAction(
    context: Context,
    map: Map<String, Any?>?,
    viewModel: DynamicRequestViewModel?,
    state: StateHolder<Map<String, Any?>>?
) {
    when (this) {
        ActionType.CLOSE_VIEW -> finishActivity(context)
        ActionType.API_CALL -> handleApiCall(map, viewModel, state)
        ActionType.CHANGE_STATE -> handleStateChange(map, state)
        ActionType.CHANGE_STATE_ERROR -> handleStateChange(map, state, true)
        else -> {}
    }
}

// Replaces string values that reference a state path with the value stored there; nested maps are resolved recursively.
private fun Map<String, Any?>.resolveValues(state:StateHolder<Map<String, Any?>>): Map<String, Any?> {
    // Resolved into a copy, so the receiver (the action's settings) keeps its templates.
    val newContent = toMutableMap()
    newContent.forEach { (key, value) ->
        when (value) {
            is String -> {
                val path = value.extractBracedTokens()
                // A string without a token stays literal text, and only the first token of a
                // string is looked up.
                if (path.isEmpty()) return@forEach
                val newValue= getNested(state.value.orEmpty(), path.first())
                newContent[key]=newValue
            }
            is Map<*, *> -> {
                newContent[key]=
                    (value as Map<String, Any?>).resolveValues(state).toMap()
            }
            else -> return@forEach
        }
    }
    return newContent
}

/**
 * For example, {a=1,b=2} against {a=1,c=2} has equal sizes, but b is missing from other, so the
 * result is true.
 */
private fun Map<String, Any?>.valuesDiffer(other: Map<String, Any?>): Boolean {
    if (size != other.size) return true
    forEach { (key, value) ->
        if (!other.containsKey(key) || other[key] != value) return true
    }
    return false
}
