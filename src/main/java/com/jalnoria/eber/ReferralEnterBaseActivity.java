/*
 * Base for ReferralEnterActivity that sets up Hilt injection and the view-model factory. The
 * constructor's context listener calls inject, which lazily obtains the activity component through
 * componentManager. inject then hands this activity to the component's
 * ReferralEnterActivityInjector.
 */
package com.jalnoria.eber;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class ReferralEnterBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, with the lock below, so only one manager is created under double-checked locking and
   * other threads see it fully built.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  ReferralEnterBaseActivity() {
    _initHiltInternal();
  }

  /**
   * Runs from the constructor so the fields are injected as soon as the context is available in
   * onCreate, ahead of subclass code after super.onCreate.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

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
    // Hilt's factory wraps the default one, which remains the fallback for view models Hilt does
    // not provide.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Guarded by the flag so injection happens at most once; the unchecked cast assumes this is a
    // ReferralEnterActivity.
    if (!injected) {
      injected = true;
      ((ReferralEnterActivityInjector) generatedComponent()).injectReferralEnterActivity((ReferralEnterActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
