package com.jalnoria.eber.refactor.modules.shipments.presentation.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import cr.a_2;

import jr.b_2;
import jr.c_2;
import jr.d_2;

public abstract class Hilt_ShipmentSummaryFragment extends Fragment implements
    b_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile gr.f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ShipmentSummaryFragment() {
    super();
  }

  Hilt_ShipmentSummaryFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Runs at most once: later calls keep the first wrapper and flag.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = gr.f_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  @Override
  public final gr.f_2 componentManager() {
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
  protected gr.f_2 createComponentManager() {
    return new gr.f_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null until the first attach. If the flag is true, the first wrapper is still
    // returned after detach.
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
    // Both onAttach overloads call inject(); the flag makes every call after the first a no-op.
    if (!injected) {
      injected = true;
      ((ShipmentSummaryFragment_GeneratedInjector) generatedComponent()).injectShipmentSummaryFragment((ShipmentSummaryFragment) d_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = this.componentContext;
    // Passes only on the first attach, or when gr.f_2.d of the stored wrapper is this exact
    // activity.
    c_2.c(wrappedActivity == null || gr.f_2.d(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    // Clones rather than altering the framework's inflater.
    return inflater.cloneInContext(gr.f_2.c(inflater, this));
  }
}
