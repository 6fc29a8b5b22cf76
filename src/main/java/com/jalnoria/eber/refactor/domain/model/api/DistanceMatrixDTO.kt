/*
 * Holds address lists, status and rows; getDistance and getTime read only the first element of the
 * first row.
 */
package com.jalnoria.eber.refactor.domain.model.api

class DistanceMatrixDTO(val destination_addresses:ArrayList<String>,
                        val origin_addresses:ArrayList<String>,
                        val rows:ArrayList<MatrixRowDTO>,
                        val status:String)
