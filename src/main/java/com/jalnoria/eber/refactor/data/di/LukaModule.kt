/*
 * Supplies the handle returned by Luka.api(), plus a new LukaFlow and a new LukaLifecycleComponent
 * on every call to their providers.
 */
package com.jalnoria.eber.refactor.data.di

import com.jalnoria.eber.refactor.data.lifecycle.LukaFlow
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaLifecycleComponent
import com.obtafen.lukasdk.Luka
import com.obtafen.lukasdk.LukaApi

class LukaModule {

    fun provideLukaApi(): LukaApi {
        return Luka.api()
    }

    fun provideLukaFlow(): LukaFlow {
        return LukaFlow()
    }

    fun provideLukaLifecycleComponent(): LukaLifecycleComponent {
        return LukaLifecycleComponent()
    }
}
