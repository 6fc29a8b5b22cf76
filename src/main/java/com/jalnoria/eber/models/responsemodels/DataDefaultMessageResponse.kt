/*
 * Pairs an English and a Spanish version of one default message.
 */
package com.jalnoria.eber.models.responsemodels

data class DataDefaultMessageResponse(
        val message_english: String,
        val message_spanish: String)
