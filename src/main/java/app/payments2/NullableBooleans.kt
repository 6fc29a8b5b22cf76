package app.payments2

/** Returns the value if not null, and false if null. */
object NullableBooleans {

    fun toBooleanOrFalse(value: Boolean?): Boolean = value ?: false

    /** Returns the value if not null, and true if null. */
    fun toBooleanOrTrue(value: Boolean?): Boolean = value ?: true
}
