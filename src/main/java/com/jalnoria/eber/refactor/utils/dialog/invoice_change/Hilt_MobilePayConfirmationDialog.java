/*
 * Base for MobilePayConfirmationDialog, a bottom-sheet dialog, that hooks it into a Hilt fragment
 * component. When attached, it wraps and caches the host context a single time, then injects the
 * dialog through a component taken from a FragmentComponentManager made on first request.
 * getContext, the layout inflater and the default view model factory all return wrappers bound to
 * that component, so dependencies resolve after attach.
 */
package com.jalnoria.eber.refactor.utils.dialog.invoice_change;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MobilePayConfirmationDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Assigned on first request in componentManager; volatile makes the lock-free first check read a
   * fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  /**
   * Never cleared, so repeated attaches of the same instance do not inject a second time.
   */
  private boolean injected = false;

  Hilt_MobilePayConfirmationDialog() {
  }

  Hilt_MobilePayConfirmationDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // Guarded so the wrapper and the fix flag are computed on the first call only.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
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
   * Creates the component manager. This method can be overridden to return a different component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private ContextWrapper componentContext;

  @Override
  public Context getContext() {
    // The flag is read only when the wrapper is built, so before that a detached dialog gives
    // null; with the flag set, the earlier wrapper is returned after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models registered in the component are created with injected dependencies; anything
    // else goes to the default factory.
    return DefaultViewModelFactories.getFragmentFactory(
        /* owner= */ this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Both onAttach overloads call inject and a single attach can hit both, so the flag prevents
    // double injection.
    if (!injected) {
      injected = true;
      ((MobilePayConfirmationDialog_GeneratedInjector) generatedComponent()).injectMobilePayConfirmationDialog((MobilePayConfirmationDialog) UnsafeCasts.<MobilePayConfirmationDialog>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Example: a wrapper cached while attached to activity A makes an attach to activity B fail
    // this check.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    // The cloned inflater carries a wrapper so inflated views can reach this dialog's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
