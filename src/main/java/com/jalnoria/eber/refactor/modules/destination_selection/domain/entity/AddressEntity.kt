/*
 * Plain holder of an address string with integer icon and type.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.entity

class AddressEntity(
    val icon: Int,
    val address: String,
    val type: Int
)
