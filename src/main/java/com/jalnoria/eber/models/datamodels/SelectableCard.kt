/*
 * Contract for a card that can be picked and shown masked.
 */
package com.jalnoria.eber.models.datamodels

interface SelectableCard {
    fun cardId(): String
    fun getCardType(): String
    fun getMaskedDescription(): String
    fun isDefaultSelection(): Boolean
}
