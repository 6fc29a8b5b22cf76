package com.jalnoria.eber.refactor.modules.shipments.presentation.view;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.jalnoria.eber.BaseActivity;

import jr.b_2;

public abstract class Hilt_ShipmentActivity extends BaseActivity implements
    b_2 {
  private volatile gr.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ShipmentActivity() {
    super();
    // inject() runs on every context-available callback; the injected flag keeps it to a single
    // injection.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new f.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final gr.a_2 componentManager() {
    // Volatile plus the second null check under the lock means only one instance is ever created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to return a different component
   * manager.
   */
  protected gr.a_2 createComponentManager() {
    return new gr.a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return fr.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ShipmentActivity_GeneratedInjector) generatedComponent()).injectShipmentActivity((ShipmentActivity) jr.d_2.a(this));
    }
  }

  /**
   * Redeclared abstract, so ShipmentActivity must implement these callbacks itself.
   */
  @Override
  public abstract void onAdminApproved();

  @Override
  public abstract void onAdminDeclined();

  @Override
  public abstract void onGpsConnectionChanged(boolean isGpsConnected);

  @Override
  public abstract void onNetworkConnectionChanged(boolean isNetworkConnected);
}
