package com.obtafen.lukasdk.lifecycle

import androidx.lifecycle.MutableLiveData

/**
 * Runs [task] each time this live data becomes active.
 */
class ActiveLiveData<Type>(
    private val task: (MutableLiveData<Type>) -> Unit
) : MutableLiveData<Type>() {

    override fun onActive() {
        super.onActive()
        // Runs after super.onActive, once per activation, receiving this instance.
        task(this)
    }
}
