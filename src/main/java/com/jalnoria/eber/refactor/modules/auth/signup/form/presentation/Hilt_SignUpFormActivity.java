/*
 * Base for SignUpFormActivity that connects it to Hilt. It lazily creates one
 * ActivityComponentManager and injects the activity once its context becomes available. Default
 * ViewModel creation is routed through Hilt's activity factory so that Hilt-provided view models
 * can be obtained. The BaseActivity callbacks are declared abstract again, so the concrete
 * activity must implement them.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.presentation;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.jalnoria.eber.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SignUpFormActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * Lock for the double-checked creation in componentManager(). Together with the volatile field,
   * it ensures that at most one manager is created even if threads race.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SignUpFormActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered from the constructor, so inject() runs as soon as the activity receives its
    // context instead of each subclass having to call it.
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag makes inject() run only once. The cast requires the object returned by
    // generatedComponent() to implement SignUpFormActivity_GeneratedInjector; otherwise it throws
    // a ClassCastException.
    if (!injected) {
      injected = true;
      ((SignUpFormActivity_GeneratedInjector) generatedComponent()).injectSignUpFormActivity(UnsafeCasts.<SignUpFormActivity>unsafeCast(this));
    }
  }

  @Override
  public abstract void onAdminApproved();

  @Override
  public abstract void onAdminDeclined();

  @Override
  public abstract void onGpsConnectionChanged(boolean isConnected);

  @Override
  public abstract void onNetworkConnectionChanged(boolean isConnected);
}
