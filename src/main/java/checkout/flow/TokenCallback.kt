/*
 * Passes a non-null token to the stored token callback, if one is set.
 */
package checkout.flow

internal object TokenCallback : (String?) -> Unit {
    override fun invoke(token: String?) {
        token?.let {
            getTokenCallback()?.invoke(it)
        }
    }
}
