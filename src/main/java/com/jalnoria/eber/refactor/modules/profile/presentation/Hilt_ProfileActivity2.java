/*
 * Base for the profile activity that hooks dependency injection into its lifecycle. The
 * constructor registers a context-available listener that calls inject. inject asks the lazily
 * built activity component to fill the ProfileActivity2 instance's fields, and does this at most
 * once. The component manager is created once under double-checked locking. The default view-model
 * factory is wrapped so Hilt-bound view models come from the component.
 */
package com.jalnoria.eber.refactor.modules.profile.presentation;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.jalnoria.eber.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ProfileActivity2 extends BaseActivity
    implements GeneratedComponentManagerHolder {
  /**
   * volatile so the unlocked read in componentManager sees a fully built manager that another
   * thread published.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * Guards the one-time creation of componentManager.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Set before injection runs, so any later call to inject does nothing.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it; the listener must be
   * registered here so injection happens as the activity is created.
   */
  Hilt_ProfileActivity2() {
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

  /**
   * This component manager creates the component to be used by this activity.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // The outer check skips locking once the manager exists. The inner check stops two racing
    // threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.internal.GeneratedComponentManager<Object> generatedComponentManager() {
    return componentManager();
  }

  /**
   * Creates the ComponentManager instance. This method will only be called once.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // The manager builds the component on first request and returns the same one afterwards.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt-bound view models are built through the component; the rest fall back to the superclass
    // factory passed in.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is raised before the cast, and the cast holds only when the concrete class is
      // ProfileActivity2.
      injected = true;
      ((ProfileActivity2_GeneratedInjector) generatedComponent()).injectProfileActivity2((ProfileActivity2) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Redeclared abstract from a supertype, so each concrete subclass must implement these
   * callbacks.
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
