package com.obtafen.lukasdk.bridge

import androidx.lifecycle.LiveData
import com.obtafen.lukasdk.LukaApi
import com.obtafen.lukasdk.services.auth.LukaSession
import com.obtafen.lukasdk.services.luka.LukaConfig
import com.obtafen.lukasdk.transaction.LukaPaymentRequest

/**
 * [LukaBridge] is in charge to handle all payment gateways.
 *
 * To add new methods:
 * Step One:
 * File: LukaMethod.kt
 * Insert the new method with the gateway implementation.
 *
 * Step Two:
 * File: LukaGateway.kt
 * Insert the new gateway implementation and return de bridged to your method
 *
 * Step Three:
 * Create a new bridge based on the bridge provider and the implementation oh the interface [LukaBridge].
 */
interface LukaBridge {

    /**
     * Setup all infraestructure related to the [LukaBridge] implementation.
     * @param api [LukaApi] instance
     * @param config [LukaConfig] instance
     * @param session [LukaSession] instance for authentication
     *
     * @return [LiveData] user can observe to know the progress of action.
     */
    fun setup(api: LukaApi, config: LukaConfig, session: LukaSession): LiveData<Boolean>

    /**
     * User must call in order to start the payment process.
     *
     * @param request [LukaPaymentRequest] object related to the payment to be processed.
     * @param payload entry object depending the current step.
     * @param step [LukaPaymentStep] current step information to tell on which state is the system.
     *
     * @return [LiveData] user can observe,
     */
    fun launch(step: LukaPaymentStep, request: LukaPaymentRequest, payload: Any?): LiveData<LukaBridgeResponse>
}
