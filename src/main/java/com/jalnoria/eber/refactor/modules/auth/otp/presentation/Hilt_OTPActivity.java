/*
 * Base class for the OTP activity that injects its dependencies as soon as a context is attached.
 * The constructor adds a context listener that calls inject. inject creates the activity component
 * manager on first use, casts its component to OTPActivity_GeneratedInjector and injects this
 * activity once, guarded by the injected flag. The default view model factory is wrapped so OTP
 * view models come from the injection graph.
 */
package com.jalnoria.eber.refactor.modules.auth.otp.presentation;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.jalnoria.eber.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OTPActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Created lazily under componentManagerLock, with the volatile field read again inside the lock,
   * so concurrent first calls still share one manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Registering the listener in the constructor means it is in place before any context is
   * attached.
   */
  Hilt_OTPActivity() {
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
      // Setting the flag first makes a repeated or nested call to inject do nothing.
      injected = true;
      ((OTPActivity_GeneratedInjector) generatedComponent()).injectOTPActivity(UnsafeCasts.<OTPActivity>unsafeCast(this));
    }
  }

  /**
   * Declared abstract again so that OTPActivity must implement these four inherited callbacks.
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
