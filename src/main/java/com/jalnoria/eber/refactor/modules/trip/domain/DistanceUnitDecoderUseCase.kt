package com.jalnoria.eber.refactor.modules.trip.domain

import android.content.Context

/**
 * Decodes a distance unit code to its display string by looking up the
 * `unit_code_N` string resource.
 */
class DistanceUnitDecoderUseCase(
    private val context: Context
) {

    /**
     * An unknown code makes getIdentifier return 0, and getString then throws
     * Resources.NotFoundException.
     */
    operator fun invoke(unitCode: Int): String {
        val resourceName = "unit_code_$unitCode"
        val resourceId = context.resources.getIdentifier(
            resourceName, "string", context.packageName
        )
        return context.getString(resourceId)
    }
}
