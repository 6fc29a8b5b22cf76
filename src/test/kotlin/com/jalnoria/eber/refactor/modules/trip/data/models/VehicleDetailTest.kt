/*
 * Checks that Gson parsing of VehicleDetail gives an empty service-type list when the JSON has no
 * "service_type" key, and the listed ids in order when it has them.
 */
package com.jalnoria.eber.refactor.modules.trip.data.models

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class VehicleDetailTest {

    @Test
    fun aVehicleParsedWithoutServiceTypesHasAnEmptyListAndOneWithThemHasThem() {
        val gson = Gson()
        val bare = gson.fromJson("{\"_id\":\"v1\",\"plate_no\":\"AB123CD\"}", VehicleDetail::class.java)
        assertEquals(emptyList<String>(), bare.serviceTypeList)
        val typed = gson.fromJson("{\"_id\":\"v2\",\"service_type\":[\"s1\",\"s2\"]}", VehicleDetail::class.java)
        assertEquals(listOf("s1", "s2"), typed.serviceTypeList)
    }
}
