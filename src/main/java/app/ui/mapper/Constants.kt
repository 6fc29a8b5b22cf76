/*
 * Six string constants naming pre-condition settings. As const val, each is a compile-time
 * constant that Kotlin inlines at every use, so changing a value means recompiling the code that
 * uses it.
 */
package app.ui.mapper

/** Keys of a pre-condition's settings in the screen description. */
object Constants {
    const val PRE_CONDITION_SETTING_KEY_VALUE = "key"
    const val PRE_CONDITION_SETTING_DERIVED_KEY = "derived_key"
    const val PRE_CONDITION_SETTING_COMPARISON_OPERATOR = "comparison_operator"
    const val PRE_CONDITION_SETTING_EXPECTED_VALUE = "expected_value"
    const val PRE_CONDITION_SETTING_LIST_EXPECTED_VALUES = "list_expected_values"
    const val PRE_CONDITION_SETTING_LIST_EXPECTED_VALUES_OPERATION = "list_expected_values_operation"
}
