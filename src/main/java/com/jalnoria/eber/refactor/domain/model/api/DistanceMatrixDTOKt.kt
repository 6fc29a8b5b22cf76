@file:JvmName("DistanceMatrixDTOKt")

package com.jalnoria.eber.refactor.domain.model.api

// Both values are read from the first element of the first row
fun DistanceMatrixDTO.getDistance():Double=this.rows.first().elements.first().distance.value.toDouble()
/**
 * Throws NoSuchElementException if rows or the first row's elements are empty; 1500 becomes 1500.0
 * unconverted.
 */
fun DistanceMatrixDTO.getTime():Double=this.rows.first().elements.first().duration.value.toDouble()
