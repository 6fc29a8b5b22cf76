/*
 * Returns true when the two strings differ in content, since Kotlin's != compares with equals.
 */
package app.adapter

object NotEqualsPredicate : (String, String) -> Boolean {
    override fun invoke(a: String, b: String): Boolean = a != b
}
