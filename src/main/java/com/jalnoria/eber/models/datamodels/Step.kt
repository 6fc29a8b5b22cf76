/*
 * Plain holder for one step's geometry string.
 */
package com.jalnoria.eber.models.datamodels

data class Step(
    val geometry: String
)
