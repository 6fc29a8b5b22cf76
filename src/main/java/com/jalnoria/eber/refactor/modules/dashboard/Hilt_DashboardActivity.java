package com.jalnoria.eber.refactor.modules.dashboard;

import android.content.Context;

import androidx.lifecycle.j1_2;

import jr.b_2;

/**
 * Base for DashboardActivity that injects it once, when the first context becomes available.
 */
public abstract class Hilt_DashboardActivity extends androidx.appcompat.app.d_2 implements b_2 {
  private volatile gr.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_DashboardActivity() {
    _initHiltInternal();
  }

  Hilt_DashboardActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * Both constructors register the listener, so injection is set up whichever constructor builds
   * the activity.
   */
  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new f.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_DashboardActivity.this.inject();
      }
    });
  }

  public final gr.a_2 componentManager() {
    // Double-checked locking: the volatile field lets other threads see a finished manager, and
    // the lock means it is created at most once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public b_2 componentManager_2() {
    return componentManager();
  }

  protected gr.a_2 createComponentManager() {
    return new gr.a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public j1_2.b_2 getDefaultViewModelProviderFactory() {
    return fr.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag is set before the injector call, so repeated context callbacks never inject twice.
    if (!injected) {
      injected = true;
      ((DashboardActivity_GeneratedInjector) generatedComponent()).injectDashboardActivity((DashboardActivity) jr.d_2.a(this));
    }
  }
}
