/*
 * Passes a non-null payment state to the stored state callback, if one is set.
 */
package checkout.flow

internal object StateCallback : (String?) -> Unit {
    override fun invoke(state: String?) {
        state?.let {
            getStateCallback()?.invoke(it)
        }
    }
}
