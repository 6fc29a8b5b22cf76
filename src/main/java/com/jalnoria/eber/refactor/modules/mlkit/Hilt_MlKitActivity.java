/*
 * Base class for MlKitActivity that hooks Hilt field injection into the activity lifecycle. Both
 * constructors register a context-available listener that calls inject. inject then uses the
 * lazily created activity component to fill in MlKitActivity's fields. The component manager is
 * built at most once under a double-checked lock. The default ViewModel factory is wrapped so
 * Hilt-aware view models can be created for this activity.
 */
package com.jalnoria.eber.refactor.modules.mlkit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_MlKitActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Ensures the fields are injected only once per activity instance, even if the context listener
   * fires again.
   */
  private boolean injected = false;

  Hilt_MlKitActivity() {
    _initHiltInternal();
  }

  /**
   * Forwards the layout id to AppCompatActivity and still registers the injection hook, so both
   * constructors behave the same for injection.
   */
  Hilt_MlKitActivity(int contentLayoutId) {
    super(contentLayoutId);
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
   * The outer null check avoids locking on every call, and the inner one stops two racing first
   * calls from each creating a manager.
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

  public GeneratedComponentManager<?> generatedComponentManager() {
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
   * The cast to MlKitActivity only works because MlKitActivity is the concrete subclass of this
   * base.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MlKitActivity_GeneratedInjector) generatedComponent()).injectMlKitActivity((MlKitActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
