/*
 * Holds a single success flag; as a plain class it has no data-class equality or copy.
 */
package com.jalnoria.eber.refactor.domain.model.api

class SuccessResponse( val success:Boolean)
