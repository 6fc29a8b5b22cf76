/*
 * Defines the contract for writing a city's CityDetail to local storage.
 */
package com.jalnoria.eber.refactor.modules.create_trip.data.datasource

import com.jalnoria.eber.models.datamodels.CityDetail

interface CityDetailLocalDataSource {
    fun saveCityDetailData(cityDetail: CityDetail)
}
