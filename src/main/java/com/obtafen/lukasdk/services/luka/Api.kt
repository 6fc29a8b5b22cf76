/*
 * Declares the Retrofit endpoints for the service configuration, the transaction token, and
 * authorizing, updating, charging and checking transactions, plus listing and deleting a
 * customer's saved cards. Every call takes the Authorization header value as an explicit
 * parameter, so callers must pass it on each request. Each method returns an ApiRequest typed with
 * the decoded response.
 */
package com.obtafen.lukasdk.services.luka

import com.obtafen.lukasdk.http.ApiRequest
import com.obtafen.lukasdk.services.luka.bluesnap.BluesnapTransaction
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import com.obtafen.lukasdk.services.luka.payment.LukaPayment
import com.obtafen.lukasdk.services.luka.transaction.AuthorizedTransaction
import com.obtafen.lukasdk.services.luka.transaction.LukaTransaction
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface Api {
    @GET("servicio/config")
    fun config(@Header("Authorization") authToken: String): ApiRequest<LukaConfig>

    @GET("transaccion/token")
    fun token(@Header("Authorization") authToken: String): ApiRequest<Map<String, Any>>

    /**
     * POST and PUT share this path but differ in use: POST takes a LukaTransaction and yields an
     * AuthorizedTransaction, while PUT takes a BluesnapTransaction and yields a LukaPayment.
     */
    @POST("transaccion/mobile")
    fun authorizeTransaction(
            @Header("Authorization") authToken: String,
            @Body body: LukaTransaction
    ): ApiRequest<AuthorizedTransaction>

    @PUT("transaccion/mobile")
    fun updateTransaction(
            @Header("Authorization") authToken: String,
            @Body body: BluesnapTransaction
    ): ApiRequest<LukaPayment>

    /**
     * Takes the same LukaTransaction body as authorizeTransaction, but posts it to transaccion and
     * decodes a LukaPayment.
     */
    @POST("transaccion")
    fun chargeTransaction(
            @Header("Authorization") authToken: String,
            @Body body: LukaTransaction
    ): ApiRequest<LukaPayment>

    /**
     * The id goes in the trazaId query parameter, and the response is a list that may hold zero or
     * several payments.
     */
    @GET("transaccion")
    fun checkTransaction(
            @Header("Authorization") authToken: String,
            @Query("trazaId") id: String
    ): ApiRequest<List<LukaPayment>>

    @GET("tarjetacredito/servicio/{lukaCustomerId}")
    fun indexCustomerCards(
            @Header("Authorization") authToken: String,
            @Path("lukaCustomerId") customerId: String
    ): ApiRequest<List<CreditCard>>

    /**
     * The card id is a numeric path segment and the customer id a string one, and the Void type
     * means no response body is decoded.
     */
    @DELETE("tarjetacredito/{cardId}/user/{lukaCustomerId}")
    fun deleteCustomerCard(
            @Header("Authorization") authToken: String,
            @Path("cardId") cardId: Long,
            @Path("lukaCustomerId") customerId: String
    ): ApiRequest<Void>
}
