package com.jalnoria.eber.refactor.modules.dashboard.service_selection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.j1_2;

import com.google.android.material.bottomsheet.d_2;

import cr.a_2;

import gr.f_2;

import jr.c_2;

/**
 * Bottom-sheet dialog base that injects ServiceTypeDialog once on attach and wraps its context and
 * inflater.
 */
public abstract class Hilt_ServiceTypeDialog extends d_2 implements jr.b_2 {
  private ContextWrapper componentContext;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  private boolean injected = false;

  Hilt_ServiceTypeDialog() {
  }

  Hilt_ServiceTypeDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Acts only while componentContext is null, so the first attach's wrapper and flag stay for the
   * dialog's whole life.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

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

  public jr.b_2 componentManager_2() {
    return componentManager();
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
    // Gives null before attach unless the flag read at first initialization is set.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public j1_2.b_2 getDefaultViewModelProviderFactory() {
    return fr.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * One-time guard; setting the flag before injecting keeps a second onAttach call from injecting
   * again.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ServiceTypeDialog_GeneratedInjector) generatedComponent()).injectServiceTypeDialog((ServiceTypeDialog) jr.d_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This check compares against the wrapper from any earlier attach; its message names retained
    // fragments reattached with a different context.
    ContextWrapper wrappedActivity = componentContext;
    c_2.c(wrappedActivity == null || f_2.d(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Context set up before inject(), matching the order in the Activity overload.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Returns a clone of the inflater over the context that f_2.c gives for this dialog.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }
}
