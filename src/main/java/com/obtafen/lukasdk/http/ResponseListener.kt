/*
 * Callback contract receiving one response value of type T.
 */
package com.obtafen.lukasdk.http

interface ResponseListener<T> {

    fun onResponse(response: T)

}
