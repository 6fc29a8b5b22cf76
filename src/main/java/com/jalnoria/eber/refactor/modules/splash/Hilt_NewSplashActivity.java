/*
 * Base activity that sets up Hilt injection for NewSplashActivity. Both constructors register a
 * listener so that inject runs once a Context is available. inject gets the activity component
 * through a lazily built ActivityComponentManager and passes this activity to that component's
 * injector method. The injected flag limits this to one run, and the default view model factory is
 * wrapped so that Hilt can supply view models.
 */
package com.jalnoria.eber.refactor.modules.splash;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NewSplashActivity extends androidx.appcompat.app.AppCompatActivity implements
        GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked lookup in componentManager sees a fully built manager that
   * another thread created.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_NewSplashActivity() {
    _initHiltInternal();
  }

  Hilt_NewSplashActivity(int contentLayoutId) {
    super(contentLayoutId);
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

  @Override
  public final ActivityComponentManager componentManager() {
    // The second null check inside the lock stops two threads that both passed the first check
    // from each creating a manager.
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((NewSplashActivity_GeneratedInjector) generatedComponent())
              .injectNewSplashActivity(UnsafeCasts.<NewSplashActivity>unsafeCast(this));
    }
  }
}
