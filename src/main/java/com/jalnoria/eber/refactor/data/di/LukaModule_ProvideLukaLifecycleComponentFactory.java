/*
 * Supplies LukaLifecycleComponent, a type from the payment methods presentation package, by
 * delegating to LukaModule.provideLukaLifecycleComponent without arguments.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaLifecycleComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LukaModule_ProvideLukaLifecycleComponentFactory implements Factory<LukaLifecycleComponent> {
  private final LukaModule module;

  public LukaModule_ProvideLukaLifecycleComponentFactory(LukaModule module) {
    this.module = module;
  }

  @Override
  public LukaLifecycleComponent get() {
    // Whether callers share one component depends only on the module method, since this factory
    // builds nothing itself.
    return provideLukaLifecycleComponent(module);
  }

  public static LukaModule_ProvideLukaLifecycleComponentFactory create(LukaModule module) {
    return new LukaModule_ProvideLukaLifecycleComponentFactory(module);
  }

  public static LukaLifecycleComponent provideLukaLifecycleComponent(LukaModule instance) {
    // A null return fails with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLukaLifecycleComponent());
  }
}
