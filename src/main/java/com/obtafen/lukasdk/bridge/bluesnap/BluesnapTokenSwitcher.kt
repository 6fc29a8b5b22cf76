/*
 * Publishes BlueSnap auth tokens into mTokenHolder and chains requests. Each auth value received
 * is posted, its source is removed, and while active a fresh bluesnapAuth request is added as the
 * next source. close stops the chain only after the next value arrives. recycle passes one held
 * token through delay(45, MINUTES) and once to the callback.
 */
package com.obtafen.lukasdk.bridge.bluesnap

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.obtafen.lukasdk.LukaApi
import com.obtafen.lukasdk.lifecycle.LinkedLiveData
import com.obtafen.lukasdk.lifecycle.delay
import com.obtafen.lukasdk.lifecycle.once
import com.obtafen.lukasdk.services.auth.LukaSession
import com.obtafen.lukasdk.services.luka.bluesnap.BluesnapAuth

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

internal class BluesnapTokenSwitcher(
        private val mApi: LukaApi,
        private val mSession: LukaSession,
        private val mCallback: (String) -> Unit) : Observer<BluesnapAuth> {
    internal val mTokenHolder: LinkedLiveData<String> = LinkedLiveData<String>()
    /**
     * Keeps the current source so onChanged removes exactly the LiveData it was added with before
     * swapping in the next.
     */
    private val mSource = AtomicReference<LiveData<BluesnapAuth>>(mApi.bluesnapAuth(mSession))
    private var mActive = true

    init {
        mTokenHolder.addSource(mSource.get(), this)
    }

    fun close() {
        mActive = false
    }

    override fun onChanged(blueSnap: BluesnapAuth) {
        if (blueSnap != null) {
            mTokenHolder.value = blueSnap.token
            mTokenHolder.removeSource(mSource.get())

            if (mActive) {
                mSource.set(mApi.bluesnapAuth(mSession))
                mTokenHolder.addSource(mSource.get(), this)
            } else {
                // After close no new request is made, and the reference is cleared.
                mSource.set(null)
            }
        }
    }

    fun recycle() {
        mTokenHolder.delay(45, TimeUnit.MINUTES).once { mCallback(it) }
    }
}
