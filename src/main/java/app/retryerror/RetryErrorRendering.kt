/*
 * Holds a retry-error cell's click callback and state as read-only values copied from a Builder.
 * toBuilder copies them back into a fresh Builder, so a changed copy can be built while the
 * original rendering stays as it was.
 */
package app.retryerror

import app.logging.Logger

public class RetryErrorRendering(builder: Builder) {

    /**
     * Takes every value from a new Builder: the logging callback and a default RetryErrorState.
     */
    public constructor() : this(Builder())

    /**
     * This function will be called when the Retry button is clicked on the Retry Error cell.
     */
    public val onButtonClicked: () -> Unit = builder.onButtonClicked

    /**
     * Current state of the rendering.
     */
    public val state: RetryErrorState = builder.state

    private companion object Defaults {
    }

    public fun toBuilder(): Builder = Builder(this)

    public class Builder() {

        // The default only logs a warning. A rendering built without setOnButtonClicked still has
        // a non-null handler.
        internal var onButtonClicked: () -> Unit = {
            Logger.w("RetryErrorRendering", "RetryErrorRendering#onButtonClicked == null")
        }
        internal var state: RetryErrorState = RetryErrorState()

        public constructor(rendering: RetryErrorRendering) : this() {
            onButtonClicked = rendering.onButtonClicked
            state = rendering.state
        }

        public fun setOnButtonClicked(onButtonClicked: () -> Unit): Builder {
            this.onButtonClicked = onButtonClicked
            return this
        }

        // Applies the lambda to the current state and keeps the result, as in updateState {
        // copy(retryButtonText = "Retry") }. Chained calls each start from the previous result.
        public fun updateState(stateUpdate: RetryErrorState.() -> RetryErrorState): Builder {
            state = state.stateUpdate()
            return this
        }

        public fun build(): RetryErrorRendering = RetryErrorRendering(this)
    }
}
