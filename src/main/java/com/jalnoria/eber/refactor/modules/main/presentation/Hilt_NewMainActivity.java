/*
 * Base class for NewMainActivity that hooks Hilt field injection into the activity lifecycle. The
 * constructor registers a context-available listener, which calls inject. inject then asks the
 * lazily created activity component to fill in NewMainActivity's fields. The component manager is
 * built at most once behind a double-checked lock. The default ViewModel factory is wrapped so
 * Hilt can create view models scoped to this activity.
 */
package com.jalnoria.eber.refactor.modules.main.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.jalnoria.eber.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_NewMainActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a thread that skips the lock in componentManager still sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so a second context-available callback or a re-entrant call does not
   * inject the fields twice.
   */
  private boolean injected = false;

  Hilt_NewMainActivity() {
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

  /**
   * Checks for null once outside the lock and again inside it, so concurrent first calls still
   * create only one manager.
   */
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

  public dagger.hilt.internal.GeneratedComponentManager<Object> generatedComponentManager() {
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

  /**
   * Casts the component to the injector interface and the activity to its concrete subclass, which
   * this base class must be for the call to succeed.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NewMainActivity_GeneratedInjector) generatedComponent()).injectNewMainActivity((NewMainActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * The inherited callbacks are redeclared abstract, so NewMainActivity must supply all four.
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
