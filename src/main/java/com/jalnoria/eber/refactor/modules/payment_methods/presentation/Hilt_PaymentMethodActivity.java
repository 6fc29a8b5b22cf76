/*
 * Base activity that ties PaymentMethodActivity to Hilt. The constructor registers a listener that
 * calls inject once a context is available. inject casts the lazily built
 * ActivityComponentManager's component to PaymentMethodActivity_GeneratedInjector to fill the
 * activity's members. getDefaultViewModelProviderFactory wraps the default factory so view models
 * come from the same component, and the four BaseActivity callbacks stay abstract for the
 * subclass.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.jalnoria.eber.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_PaymentMethodActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PaymentMethodActivity() {
    // The listener must be registered here, before any context exists, or it would miss the event
    // that triggers injection.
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
    // Double-checked locking on the volatile field makes only one manager even if threads race.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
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
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag stops a second context event from injecting twice.
    if (!injected) {
      injected = true;
      ((PaymentMethodActivity_GeneratedInjector) generatedComponent()).injectPaymentMethodActivity((PaymentMethodActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public abstract void onAdminApproved();

  @Override
  public abstract void onAdminDeclined();

  @Override
  public abstract void onGpsConnectionChanged(boolean gpsConnected);

  @Override
  public abstract void onNetworkConnectionChanged(boolean network);
}
