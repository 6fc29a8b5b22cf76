package com.jalnoria.eber.refactor.utils.base

import bj.c_2

/**
 * data holds the payload of type T, alongside msg, code and success.
 */
data class ResponseData<T>(
    @c_2("data")
    val data: T, // El campo 'data' será del tipo genérico que especifiquemos
    @c_2("msg")
    val msg: String,
    @c_2("code")
    val code: Int,
    @c_2("success")
    val success: Boolean
)
