/*
 * Holds one row's elements; the getters read only the first, and first() throws if the list is
 * empty.
 */
package com.jalnoria.eber.refactor.domain.model.api

class MatrixRowDTO(val elements:ArrayList<MatrixElementDTO>)
