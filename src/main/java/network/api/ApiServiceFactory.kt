/*
 * Asks Retrofit to generate a FieldService implementation from the given Retrofit instance.
 */
package network.api

import retrofit2.Retrofit
import service.FieldService

class ApiServiceFactory {
    fun createService(retrofit: Retrofit): FieldService = retrofit.create(
        FieldService::class.java)
}
