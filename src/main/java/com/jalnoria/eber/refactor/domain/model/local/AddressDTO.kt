/*
 * Holds an address text with its latitude and longitude coordinates.
 */
package com.jalnoria.eber.refactor.domain.model.local

class AddressDTO(val address: String, val lat: Double, val long: Double)
