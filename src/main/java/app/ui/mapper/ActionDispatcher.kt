/*
 * Turns screen action definitions into a stream of ActionModel events that is driven by state
 * updates. bindActions subscribes each action to the state holder's observable. On every state
 * emission, dispatchAction checks that action's preconditions against the new state map through
 * checkConditions and checkCondition. It then emits on one shared publisher: the parsed action
 * type, or a CHANGE_STATE_ERROR model, or nothing. A precondition compares a nested state value
 * with a derived state entry, with an operator and an expected value, with one expected string, or
 * with a list of strings.
 */
package app.ui.mapper

import app.payments2.booleanOrFalse
import app.payments2.getNested
import app.screen.model.ActionDto
import app.screen.model.PreConditionDto
import app.state.StateHolder
import component2.ActionModel
import component2.ActionType

/**
 * Emits at most one model per call. Both emitted models carry the action's own settings. With no
 * preconditions, checkConditions returns false, so this takes the error path or emits nothing.
 */
private fun dispatchAction(
    action: ActionDto,
    state: Map<String, Any?>,
    publisher: StateHolder<ActionModel>,
) {
    // A setting that is present but not a Boolean makes this cast throw.
    val ignoreError = (action.settings?.get(
        "ignore_error_value"
    ) as Boolean?).booleanOrFalse
    val model = if (checkConditions(action.preConditions.orEmpty(), state)) {
        // A null type becomes "", which parseActionType maps to NONE.
        ActionModel((action.type ?: "").parseActionType(), action.settings)
    } else if (!ignoreError) {
        ActionModel(ActionType.CHANGE_STATE_ERROR, action.settings)
    } else {
        // Leaves without emitting, so an ignored failure produces no event at all.
        return
    }

    publisher.emit(model)
}

/**
 * Returns null when there is no state holder or no actions. Otherwise each action gets its own
 * subscription, so one state emission can publish one model per action, in subscription order. The
 * empty error handler swallows errors from the state stream.
 */
fun bindActions(
  actions: List<ActionDto>?,
  stateHolder: StateHolder<Map<String, Any?>>?,
): StateHolder<ActionModel>? {
  if (stateHolder == null) return null
  if (actions.isNullOrEmpty()) return null

  val publisher = object : StateHolder<ActionModel>() {}
  actions.forEach { action ->
      stateHolder.observable.subscribe(
          { dispatchAction(action, it, publisher) },
          { },
      )
  }

  return publisher
}

/**
 * When any condition is mandatory, only the mandatory ones count and all of them must pass;
 * optional ones are then ignored. With none mandatory, at least one optional must pass. For
 * example, [mandatory true, optional false] gives true, [optional false, optional true] gives
 * true, and [] gives false.
 */
private fun checkConditions(
  conditions: List<PreConditionDto>,
  state: Map<String, Any?>
): Boolean {
    if (conditions.any { it.mandatory }) {
        val mandatory = conditions.filter { it.mandatory }
        return mandatory.all { it.checkCondition(state) }
    } else {
        val others = conditions.filter { !it.mandatory }
        return others.any { it.checkCondition(state) }
    }
}

/**
 * Settings must be non-null and the key value must be a String, or this throws. Branches are tried
 * in order: derived key, comparison operator, expected value, list operation. The first one
 * present decides the result, and none present gives false.
 */
private fun PreConditionDto.checkCondition(state: Map<String, Any?>): Boolean {
    val options = this.settings!!
    val key = options[Constants.PRE_CONDITION_SETTING_KEY_VALUE] as String
    val hasDerivedKey = isDerivedValue(options)

    // The key is looked up with getNested, but the derived key is a plain top-level lookup in
    // state.
    val derivedValueMatches = hasDerivedKey && (getNested(
        state,
        key
    ) == state[options[Constants.PRE_CONDITION_SETTING_DERIVED_KEY]])

    if (hasDerivedKey) return derivedValueMatches

    if (options[Constants.PRE_CONDITION_SETTING_COMPARISON_OPERATOR] != null) {
        val comparisonOperator =
            options[Constants.PRE_CONDITION_SETTING_COMPARISON_OPERATOR] as String
        val expected = options[Constants.PRE_CONDITION_SETTING_EXPECTED_VALUE]

        val actual = getNested(state, key)
        return comparisonOperator.compareValues(actual, expected)
    } else if (options[Constants.PRE_CONDITION_SETTING_EXPECTED_VALUE] != null) {
        // The expected value and the stored value must both be Strings here, or the casts throw.
        val expected = options[Constants.PRE_CONDITION_SETTING_EXPECTED_VALUE]!! as String
        val actual = getNested(state, key) as String?
        return actual == expected
    } else if (options[Constants.PRE_CONDITION_SETTING_LIST_EXPECTED_VALUES_OPERATION] != null) {
        @Suppress("UNCHECKED_CAST")
        val list =
            options[Constants.PRE_CONDITION_SETTING_LIST_EXPECTED_VALUES] as List<String>

        val operation = Operation.fromString(
            options[Constants.PRE_CONDITION_SETTING_LIST_EXPECTED_VALUES_OPERATION] as String
        )

        // A missing value becomes "", so IS_IN_LIST then passes only if the list contains "".
        val actual =
            ((getNested(state, key) as String?)).orEmpty()

        return when (operation) {
            Operation.IS_IN_LIST -> list.contains(actual)
            Operation.NO_IS_IN_LIST -> !list.contains(actual)
        }
    } else return false
}

/**
 * True exactly when the derived-key setting is present and non-null.
 */
private fun isDerivedValue(option: Map<String, Any>): Boolean {
        if (option[Constants.PRE_CONDITION_SETTING_DERIVED_KEY] != null) {
            return true
        }else return false
}

/**
 * Matching is exact and case-sensitive; any other string, including "", gives NONE.
 */
fun String.parseActionType(): ActionType {
    return when (this) {
        "CLOSE_VIEW" -> ActionType.CLOSE_VIEW
        "CHANGE_STATE" -> ActionType.CHANGE_STATE
        "API_CALL" -> ActionType.API_CALL
        else -> ActionType.NONE
      }
}

/**
 * ">" and "<" need both values to be Int; null or any other type throws. For example, ">" with
 * actual 5 and expected 3 gives true. "==" and "!" use equality, and an unknown operator gives
 * false.
 */
private fun String.compareValues(actual: Any?, expected: Any?): Boolean {
  return when (this) {
      ">" -> (actual as Int) > (expected as Int)
      "<" -> (actual as Int) < (expected as Int)
      "==" -> actual == expected
      "!" -> actual != expected
      else -> false
  }
}
