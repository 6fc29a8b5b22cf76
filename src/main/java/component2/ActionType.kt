/*
 * Lists the actions runAction dispatches on; NONE leads to no effect.
 */
package component2

enum class ActionType {
    CLOSE_VIEW,
    API_CALL,
    CHANGE_STATE,
    CHANGE_STATE_ERROR,
    NONE
}
