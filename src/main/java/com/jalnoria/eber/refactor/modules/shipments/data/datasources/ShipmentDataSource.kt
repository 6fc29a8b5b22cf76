/*
 * Bundles a shipment remote source and a local source into one holder, exposed as two read-only
 * properties.
 */
package com.jalnoria.eber.refactor.modules.shipments.data.datasources

import com.jalnoria.eber.refactor.modules.shipments.data.ports.ShipmentLocalDataSource
import com.jalnoria.eber.refactor.modules.shipments.data.ports.ShipmentRemoteDataSource

class ShipmentDataSource(
    val remote: ShipmentRemoteDataSource,
    val local: ShipmentLocalDataSource
)
