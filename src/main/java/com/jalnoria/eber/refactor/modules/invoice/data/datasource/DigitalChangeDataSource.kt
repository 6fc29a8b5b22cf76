/*
 * Contract that reports whether digital change is active, emitting DataState values around
 * IsDigitalChangeResponse.
 */
package com.jalnoria.eber.refactor.modules.invoice.data.datasource

import com.jalnoria.eber.refactor.modules.digitalchange.data.IsDigitalChangeResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface DigitalChangeDataSource {
    fun isDigitalChangeActive(): Flow<DataState<IsDigitalChangeResponse>>
}
