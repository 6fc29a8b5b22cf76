package datasource

import app.state.StateHolder

/**
 * A plain [StateHolder]: one object can be handed out as the Stateful and the ObservableValue of
 * the same state, so what one side stores the other sees.
 */
class StatefulValue : StateHolder<Any>()
