/*
 * Exposes LukaFlow for injection through LukaModule.provideLukaFlow; the factory keeps only the
 * module and adds no dependencies of its own.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.data.lifecycle.LukaFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LukaModule_ProvideLukaFlowFactory implements Factory<LukaFlow> {
  private final LukaModule module;

  public LukaModule_ProvideLukaFlowFactory(LukaModule module) {
    this.module = module;
  }

  @Override
  public LukaFlow get() {
    return provideLukaFlow(module);
  }

  public static LukaModule_ProvideLukaFlowFactory create(LukaModule module) {
    return new LukaModule_ProvideLukaFlowFactory(module);
  }

  public static LukaFlow provideLukaFlow(LukaModule instance) {
    // Each get() calls the module again, and a null return throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLukaFlow());
  }
}
