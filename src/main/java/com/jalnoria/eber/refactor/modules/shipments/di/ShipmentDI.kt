/*
 * Hand-built factory for the shipment module, in which each method constructs a fresh instance
 * with no caching. Callers build from the bottom up: local and remote data sources first, then
 * getDataSource, then getRepository, then the per-operation use cases, and finally
 * getShipmentUseCase, which bundles them.
 */
package com.jalnoria.eber.refactor.modules.shipments.di

import com.jalnoria.eber.refactor.data.api.ShipmentApi
import com.jalnoria.eber.refactor.modules.shipments.data.datasources.ShipmentDataSource
import com.jalnoria.eber.refactor.modules.shipments.data.datasources.ShipmentLocalDataSourceImpl
import com.jalnoria.eber.refactor.modules.shipments.data.datasources.ShipmentRemoteDataSourceImpl
import com.jalnoria.eber.refactor.modules.shipments.data.ports.ShipmentLocalDataSource
import com.jalnoria.eber.refactor.modules.shipments.data.ports.ShipmentRemoteDataSource
import com.jalnoria.eber.refactor.modules.shipments.data.repository.ShipmentRepositoryImpl
import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.CancelShipment
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.CreateShipment
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.GetShipmentStatus
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.ShipmentUseCase
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.UploadShipmentPicture
import app.util.PreferenceHelper

class ShipmentDI {
    // Domain
    fun getShipmentUseCase(
        createShipment: CreateShipment,
        cancelShipment: CancelShipment,
        getShipmentStatus: GetShipmentStatus,
        uploadShipmentPicture: UploadShipmentPicture
    ): ShipmentUseCase {
        // Arguments are positional, so their order must match the ShipmentUseCase constructor:
        // create, cancel, status, upload.
        return ShipmentUseCase(createShipment, cancelShipment, getShipmentStatus, uploadShipmentPicture)
    }
    /**
     * Each use-case factory takes the repository built by getRepository, and callers may share one
     * instance across them.
     */
    fun getCreateShipmentUseCase(repository: ShipmentRepository): CreateShipment {
        return CreateShipment(repository)
    }

    fun getCancelShipmentUseCase(repository: ShipmentRepository): CancelShipment {
        return CancelShipment(repository)
    }

    fun getGetShipmentStatus(repository: ShipmentRepository): GetShipmentStatus {
        return GetShipmentStatus(repository)
    }

    fun getRepository(
        dataSource: ShipmentDataSource
    ): ShipmentRepository {
        // Returns the implementation typed as the domain port, so callers depend only on
        // ShipmentRepository.
        return ShipmentRepositoryImpl(
            shipmentDataSource = dataSource
        )
    }

    // Data sources:
    fun getDataSource(
        localDataSource: ShipmentLocalDataSource,
        remoteDataSource: ShipmentRemoteDataSource
    ): ShipmentDataSource {
        // Named arguments pair the remote and local sources, so their order here does not matter.
        return ShipmentDataSource(
            remote = remoteDataSource,
            local = localDataSource
        )
    }

    // Data
    fun getRemoteDataSource(shipmentApi: ShipmentApi): ShipmentRemoteDataSource {
        // Wraps the API client, and the returned object is typed as the port interface.
        return ShipmentRemoteDataSourceImpl(
            shipmentApi = shipmentApi
        )
    }

    fun getLocalDataSource(preferenceHelper: PreferenceHelper): ShipmentLocalDataSource {
        // Local values come from the given PreferenceHelper through ShipmentLocalDataSourceImpl.
        return ShipmentLocalDataSourceImpl(preferenceHelper = preferenceHelper)
    }
}
