/*
 * Pairs a distance and a duration, each a MatrixValue of text and Long.
 */
package com.jalnoria.eber.refactor.domain.model.api

class MatrixElementDTO(val distance:MatrixValue,val duration:MatrixValue)
