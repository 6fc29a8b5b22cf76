/*
 * Base for a Hilt-injected activity built on BaseActivity. The constructor registers a
 * context-available listener, and when it fires the listener calls inject. inject lazily builds an
 * ActivityComponentManager and injects the ShipmentActivity subclass through
 * ShipmentActivity_GeneratedInjector. The four abstract overrides leave BaseActivity's callbacks
 * to the subclass.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.view;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.jalnoria.eber.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ShipmentActivity extends BaseActivity implements
    GeneratedComponentManagerHolder {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ShipmentActivity() {
    super();
    // Registered in the constructor, so the listener is in place before any context-available
    // callback can fire.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking: once a manager exists the lock is skipped, and the inner check stops
    // two threads that both saw null from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to return a different component
   * manager.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to Hilt's activity factory as the delegate for ViewModel
    // creation.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set first, so a later context-available callback injects nothing. The cast
      // requires the component to implement ShipmentActivity_GeneratedInjector.
      injected = true;
      ((ShipmentActivity_GeneratedInjector) generatedComponent()).injectShipmentActivity((ShipmentActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Redeclared abstract, so ShipmentActivity must implement this and the three callbacks below it.
   */
  @Override
  public abstract void onAdminApproved();

  @Override
  public abstract void onAdminDeclined();

  @Override
  public abstract void onGpsConnectionChanged(boolean isGpsConnected);

  @Override
  public abstract void onNetworkConnectionChanged(boolean isNetworkConnected);
}
