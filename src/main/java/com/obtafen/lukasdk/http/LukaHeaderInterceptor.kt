package com.obtafen.lukasdk.http

import eu.d0_2
import eu.w_2

internal class LukaHeaderInterceptor : w_2 {

    override fun intercept(chain: w_2.a_2): d0_2 {
        var original = chain.c()

        // Every request goes out with an Accept header asking for JSON.
        original = original.i()
                .a("Accept", "application/json")
                .b()

        return chain.a(original)
    }

}
