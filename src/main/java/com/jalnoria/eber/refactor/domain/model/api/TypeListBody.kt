/*
 * Carries country data, origin and destination coordinates, user_id and token; is_new_user
 * defaults to true when callers omit it.
 */
package com.jalnoria.eber.refactor.domain.model.api

class TypeListBody(val country:String,
                   val country_code:String,
                   val latitude:Double,
                   val longitude:Double,
                   val destination_latitude:Double,
                   val destination_longitude:Double,
                   val user_id:String,
                   val token:String,
                   val is_new_user:Boolean=true)
