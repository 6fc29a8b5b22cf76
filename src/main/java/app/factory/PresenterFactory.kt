/*
 * Assembles a DefaultPresenter from the builder's params. It first creates a view state from the
 * params, the two configs (a new Config() replaces either one that is null) and providers for the
 * current time and random ids. It then passes that view state, along with its repository and
 * dispatcher, to the presenter, together with storage, resources and the shared registry and
 * handler instances.
 */
package app.factory

import api.Presenter
import api.PresenterBuilder
import config.Config
import java.time.LocalDateTime
import java.util.UUID
import presenter.DefaultHandler
import state.ViewStates

class PresenterFactory @JvmOverloads constructor(
    private val primaryConfig: Config? = null,
    private val secondaryConfig: Config? = null
) : PresenterBuilder {

    override fun build(params: PresenterBuilder.Params): Presenter {
        val viewState = ViewStates.factory().create(
            params.context().getApplicationContext(),
            params.client(),
            params.key(),
            params.settings(),
            params.appearance(),
            params.callback(),
            params.scope(),
            getPrimaryConfig() ?: Config(),
            getSecondaryConfig() ?: Config(),
            params.logger(),
            CurrentTimeProvider,
            RandomIdProvider
        )

        return presenter.DefaultPresenter(
            params.client(),
            params.settings(),
            params.appearance(),
            params.callback(),
            registry.ServiceRegistry.Companion.getInstance(),
            params.scope(),
            DefaultHandler.INSTANCE,
            storage.Storage(serialization.Serializer(), params.context()),
            viewState,
            resources.ResourceProvider(params.context().getApplicationContext()),
            viewState.repository(),
            params.logger(),
            viewState.dispatcher()
        )
    }

    fun getSecondaryConfig(): Config? {
        return secondaryConfig
    }

    fun getPrimaryConfig(): Config? {
        return primaryConfig
    }

    /**
     * Passed as a function value, so each invocation reads the system clock at that moment rather
     * than a time fixed at build.
     */
    private object CurrentTimeProvider : () -> LocalDateTime {
        override fun invoke(): LocalDateTime = LocalDateTime.now()
    }

    /**
     * Each invocation yields a new random UUID string.
     */
    private object RandomIdProvider : () -> String {
        override fun invoke(): String = UUID.randomUUID().toString()
    }

}
