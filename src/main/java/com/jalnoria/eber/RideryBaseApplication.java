package com.jalnoria.eber;

import android.app.Application;

import gr.d_2;
import gr.e_2;

import hr.a_2;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Application base that builds the app component from the app module and injects the application
 * itself.
 */
abstract class RideryBaseApplication extends Application
    implements GeneratedComponentManagerHolder {
  private final d_2 componentManager =
      new d_2(new e_2() {
        @Override
        public Object get() {
          return DaggerAppComponent.builder()
              .appModule(new a_2(RideryBaseApplication.this))
              .build();
        }
      });

  public final d_2 getComponentManager() {
    return componentManager;
  }

  private boolean injected = false;

  protected void injectRidery() {
    // The flag makes repeated calls inject only once.
    if (!injected) {
      injected = true;
      ((RideryComponentInjector) generatedComponent()).injectRidery((Ridery) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so members are set before startup continues.
    injectRidery();
    super.onCreate();
  }
}
