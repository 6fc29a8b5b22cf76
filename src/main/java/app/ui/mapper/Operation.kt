package app.ui.mapper

/** How a pre-condition checks a state value against its list of expected values. */
enum class Operation {
    IS_IN_LIST,
    NO_IS_IN_LIST;

    companion object {
        /** The operation named by the setting, e.g. "IS_IN_LIST"; an unknown name throws. */
        fun fromString(value: String): Operation = valueOf(value.uppercase())
    }
}
