/*
 * Base class for the new login activity that injects the activity's dependencies once a context
 * becomes available. The constructor registers a listener whose callback calls inject. inject gets
 * the component from the lazily created component manager, casts it to
 * NewLoginActivity_GeneratedInjector and injects this activity. The injected flag stops a second
 * injection. The default view model factory is wrapped so view models requested through this
 * activity come from the injection graph.
 */
package com.jalnoria.eber.refactor.modules.auth.login.presentation;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.jalnoria.eber.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NewLoginActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * The volatile field and the lock give double-checked creation, so only one manager exists per
   * activity even when threads race on first access.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_NewLoginActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.internal.GeneratedComponentManager<Object> componentManagerInterface() {
    return componentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a nested call to inject during injection returns at
      // once.
      injected = true;
      ((NewLoginActivity_GeneratedInjector) generatedComponent()).injectNewLoginActivity(UnsafeCasts.<NewLoginActivity>unsafeCast(this));
    }
  }

  /**
   * These inherited callbacks are declared abstract again, so the concrete login activity must
   * implement all four.
   */
  @Override
  public abstract void onAdminApproved();

  @Override
  public abstract void onAdminDeclined();

  @Override
  public abstract void onGpsConnectionChanged(boolean isConnected);

  @Override
  public abstract void onNetworkConnectionChanged(boolean isConnected);
}
