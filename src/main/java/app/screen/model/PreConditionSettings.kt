package app.screen.model

/** The settings of a pre-condition: the state key it checks and the values it accepts. */
typealias PreConditionSettings = Map<String, Any>
