/*
 * Pairs two reason strings, en and es, in a Serializable value.
 */
package com.jalnoria.eber.models.datamodels

data class RejectedReason(
    val en: String,
    val es: String
) : java.io.Serializable
