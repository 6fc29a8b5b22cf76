/*
 * Use case that forwards a trip id and amount to the repository's wallet flow without changing
 * them.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.domain

class GetDigitalChangeWallet(private val digitalChangeRepository: DigitalChangeRepository) {
    fun getDigitalChangeWallet(tripId: String,
                           amount: Double) =
        digitalChangeRepository.getDigitalChangeWallet(tripId, amount)
}
