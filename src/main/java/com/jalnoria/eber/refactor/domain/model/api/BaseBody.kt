/*
 * Immutable data class pairing user_id and token strings, with value-based equality.
 */
package com.jalnoria.eber.refactor.domain.model.api

data class BaseBody(val user_id:String,val token:String)
