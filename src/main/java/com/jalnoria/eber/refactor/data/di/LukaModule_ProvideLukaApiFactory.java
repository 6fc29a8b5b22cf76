/*
 * Supplies LukaApi by calling LukaModule.provideLukaApi with no arguments, so any setup the object
 * needs happens inside that module method.
 */
package com.jalnoria.eber.refactor.data.di;

import com.obtafen.lukasdk.LukaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LukaModule_ProvideLukaApiFactory implements Factory<LukaApi> {
  private final LukaModule module;

  public LukaModule_ProvideLukaApiFactory(LukaModule module) {
    this.module = module;
  }

  @Override
  public LukaApi get() {
    return provideLukaApi(module);
  }

  public static LukaModule_ProvideLukaApiFactory create(LukaModule module) {
    return new LukaModule_ProvideLukaApiFactory(module);
  }

  public static LukaApi provideLukaApi(LukaModule instance) {
    // A null from the module surfaces as a NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideLukaApi());
  }
}
