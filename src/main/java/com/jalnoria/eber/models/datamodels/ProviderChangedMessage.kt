/*
 * Message subclass recording a provider change, created empty by the no-arg constructor or filled
 * in by the second one.
 */
package com.jalnoria.eber.models.datamodels

import androidx.annotation.Keep

class ProviderChangedMessage: Message {

    @Keep
    @JvmField
    var provider_name: String = ""

    @Keep
    @JvmField
    var provider_id: Long = 0

    constructor() : super()

    constructor(
        id: String,
        time: String,
        providerId: String,
        provider_id: Long,
        providerName: String,

    ) : super() {
        this.id = id
        this.time = time
        // The type is fixed to the ProviderChanged number; the string providerId goes into pid,
        // apart from the numeric provider_id.
        this.type = MessageType.ProviderChanged.uniqueNumber
        this.pid = providerId
        this.provider_id = provider_id
        this.provider_name = providerName
    }
}
