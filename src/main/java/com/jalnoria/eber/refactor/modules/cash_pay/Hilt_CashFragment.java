package com.jalnoria.eber.refactor.modules.cash_pay;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import gr.f_2;

import jr.b_2;
import jr.c_2;
import jr.d_2;

/**
 * Base class for CashFragment: it wraps the fragment context, injects on attach and exposes the
 * component.
 */
public abstract class Hilt_CashFragment extends Fragment implements b_2 {
  private ContextWrapper componentContext;

  /**
   * Read from the host context. When true, getContext keeps returning the wrapper even after
   * super.getContext() becomes null.
   */
  private boolean disableGetContextFix;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_CashFragment() {
    super();
  }

  Hilt_CashFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // The wrapper is created only once and then kept, so later attaches reuse it.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), /* fragment= */ this);
      disableGetContextFix = cr.a_2.a(super.getContext());
    }
  }

  @Override
  public final f_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Unless the fix is disabled, a detached fragment reports no context rather than the cached
    // wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return fr.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Both onAttach overloads may run, and the flag keeps injection to a single pass.
    if (!injected) {
      injected = true;
      ((CashFragment_GeneratedInjector) generatedComponent()).injectCashFragment(d_2.<CashFragment>a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Rejects attaching to a different activity, because the cached wrapper would still point at
    // the first one.
    c_2.c(wrappedContext == null || f_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment see the context from f_2.c instead of the host's inflater
    // context.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }
}
