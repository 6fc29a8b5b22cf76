/*
 * Holds a text form plus a Long value; the getters convert value to Double.
 */
package com.jalnoria.eber.refactor.domain.model.api

class MatrixValue(val text:String,val value:Long)
