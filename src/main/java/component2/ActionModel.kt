/*
 * Holds an action type together with its optional, nullable settings map.
 */
package component2

data class ActionModel(val actionType: ActionType, val settings: Map<String, Any?>?)
