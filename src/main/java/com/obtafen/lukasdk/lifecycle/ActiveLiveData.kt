package com.obtafen.lukasdk.lifecycle

import androidx.lifecycle.k0_2

/**
 * Runs [task] each time this live data becomes active.
 */
class ActiveLiveData<Type>(
    private val task: (k0_2<Type>) -> Unit
) : k0_2<Type>() {

    override fun onActive() {
        super.onActive()
        // Runs after super.onActive, once per activation, receiving this instance.
        task(this)
    }
}
