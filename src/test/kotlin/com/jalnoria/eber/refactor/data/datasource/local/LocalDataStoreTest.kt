package com.jalnoria.eber.refactor.data.datasource.local

import com.google.gson.Gson
import com.jalnoria.eber.refactor.domain.model.local.GoogleAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalDataStoreTest {

    @Test
    fun storedValuesReadBackAndMissingOnesAreEmpty() {
        val store = LocalDataStore(RuntimeEnvironment.getApplication())
        assertEquals("", store.getCountryCode())

        store.setCountryCode("VE")
        val address = GoogleAddress("Caracas", "VE", "Venezuela", 10.5, -66.9, "1010", "Av. Bolivar")
        store.setCurrentUserAddress(address)

        assertEquals("VE", store.getCountryCode())
        val read = Gson().fromJson(store.getUserAddress(), GoogleAddress::class.java)
        assertEquals("Caracas", read.locality)
        assertEquals(-66.9, read.longitude, 0.0)
    }
}
