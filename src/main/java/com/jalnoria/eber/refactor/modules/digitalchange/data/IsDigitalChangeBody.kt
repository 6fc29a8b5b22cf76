/*
 * Request body for isDigitalChangeActive: DigitalChangeBody without the amount.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.data

class IsDigitalChangeBody(
    val user_id: String,
    val token: String,
    val trip_id: String,

)
