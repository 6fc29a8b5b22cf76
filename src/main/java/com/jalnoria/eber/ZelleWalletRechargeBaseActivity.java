package com.jalnoria.eber;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import jr.b_2;

/**
 * Base for ZelleWalletRechargeActivity. It injects the activity's members once, when its context
 * first becomes available.
 */
public abstract class ZelleWalletRechargeBaseActivity extends BaseActivity implements b_2 {
  private volatile gr.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * The listener is registered in the constructor so it is in place before the first
   * context-available event.
   */
  ZelleWalletRechargeBaseActivity() {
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
    // Double-checked locking. The volatile field makes the created manager visible to every thread
    // that reads it.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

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
    // The flag stops a repeated context-available event from injecting twice.
    if (!injected) {
      injected = true;
      ((ZelleWalletRechargeActivityInjector) generatedComponent()).injectZelleWalletRechargeActivity((ZelleWalletRechargeActivity) jr.d_2.a(this));
    }
  }
}
