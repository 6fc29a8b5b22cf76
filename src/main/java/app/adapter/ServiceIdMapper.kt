package app.adapter

import com.jalnoria.eber.models.datamodels.ServiceType

/**
 * The same id keys the adapter's expandedStates map in ToggleCheckedListener.
 */
object ServiceIdMapper : (ServiceType) -> String {
    override fun invoke(it: ServiceType): String = it.id
}
