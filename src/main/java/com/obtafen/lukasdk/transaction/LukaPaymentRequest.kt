/*
 * Prepares and launches one payment through the gateway that the parameters' method selects.
 * Construction resolves the gateway and bridge, starts the bridge setup with the API, config and
 * session, and looks up the launcher registered for that gateway. It also stores this request's
 * result LiveData in the API under the same gateway. dispatch() launches this request through that
 * launcher and returns the stored LiveData.
 */
package com.obtafen.lukasdk.transaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obtafen.lukasdk.LukaApi
import com.obtafen.lukasdk.bridge.LukaBridge
import com.obtafen.lukasdk.bridge.LukaBridgeResponse
import com.obtafen.lukasdk.bridge.LukaGateway
import com.obtafen.lukasdk.bridge.LukaMethod
import com.obtafen.lukasdk.bridge.LukaPaymentAction
import com.obtafen.lukasdk.lifecycle.Holder2
import com.obtafen.lukasdk.lifecycle.LinkedLiveData
import com.obtafen.lukasdk.lifecycle.LiveDatas
import com.obtafen.lukasdk.lifecycle.combineWith
import com.obtafen.lukasdk.services.auth.LukaSession
import com.obtafen.lukasdk.services.luka.LukaConfig

import androidx.activity.result.ActivityResultLauncher

class LukaPaymentRequest(
    val mParams: LukaPaymentParams,
    api: LukaApi,
    config: LukaConfig,
    val mSession: LukaSession,
    val mAction: LukaPaymentAction,
    val is3dsEnabled: Boolean = true
) {
    val mMethod: LukaMethod = mParams.method

    val mGateway: LukaGateway = mMethod.gateway()

    val mBridge: LukaBridge = mGateway.bridge()

    val mSetupResult: LiveData<Boolean> = mBridge.setup(api, config, mSession)

    /**
     * The !! throws NullPointerException during construction if no launcher is registered for this
     * gateway.
     */
    @Suppress("UNCHECKED_CAST")
    private val mCallback = api.mCallbacks[mGateway]!! as ActivityResultLauncher<LukaPaymentRequest>

    private val mActionResult = MutableLiveData<LukaBridgeResponse>()

    init {
        api.mLukaResponse.put(mGateway, mActionResult)
    }

    /**
     * Pairs this request with the setup result, so an observer receives both together.
     */
    fun callback(): LinkedLiveData<Holder2<LukaPaymentRequest, Boolean>> =
        LiveDatas.from<LukaPaymentRequest>(this).combineWith(mSetupResult)

    fun dispatch(): LiveData<LukaBridgeResponse> {
        mCallback.launch(this)

        return mActionResult
    }
}
