/*
 * Formats a service's maximum package weight as a two-decimal string in the default locale, then
 * applies withoutTrailingZeros.
 */
package app.adapter

import com.jalnoria.eber.models.datamodels.ServiceType
import com.jalnoria.eber.refactor.utils.withoutTrailingZeros

object MaxPackageWeightFormatter : (ServiceType) -> String {
    override fun invoke(type: ServiceType): String = String.format("%.2f", type.typeDetails.maxPackageWeight).withoutTrailingZeros()
}
