/*
 * Base application that builds the app-wide Dagger component and injects the Ridery application
 * into it. The manager obtains the component from a supplier that builds DaggerAppComponent with a
 * context module wrapping this application. onCreate injects first, so fields are set before
 * super.onCreate runs.
 */
package com.jalnoria.eber;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class RideryBaseApplication extends Application
    implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerAppComponent.builder()
              .applicationContextModule(new ApplicationContextModule(RideryBaseApplication.this))
              .build();
        }
      });

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  private boolean injected = false;

  protected void injectRidery() {
    // The flag keeps a second call from injecting again; the cast assumes this application is a
    // Ridery.
    if (!injected) {
      injected = true;
      ((RideryComponentInjector) generatedComponent()).injectRidery((Ridery) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    injectRidery();
    super.onCreate();
  }
}
