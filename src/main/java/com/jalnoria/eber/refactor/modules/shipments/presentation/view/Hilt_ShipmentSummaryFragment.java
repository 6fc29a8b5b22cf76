/*
 * Base class that lets Hilt inject a ShipmentSummaryFragment subclass. Each onAttach overload
 * wraps the host context and then calls inject, which lazily builds a FragmentComponentManager and
 * casts its component to ShipmentSummaryFragment_GeneratedInjector. getContext and
 * onGetLayoutInflater serve wrapped contexts, so lookups and inflated views reach the fragment's
 * component. The injected flag keeps injection to one run per instance, even when both overloads
 * run for one attach.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ShipmentSummaryFragment extends Fragment implements
    GeneratedComponentManagerHolder {
  /**
   * Null until first initialization, then kept, so every later attach reuses the first wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * False until the wrapper is built, so getContext returns null whenever the host context is null
   * before then.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so the unlocked first check in componentManager sees a completely constructed
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so a repeated or re-entrant inject does nothing.
   */
  private boolean injected = false;

  Hilt_ShipmentSummaryFragment() {
    super();
  }

  Hilt_ShipmentSummaryFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Uses super.getContext(), since the overridden getContext calls back into this method.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once a manager exists, and the inner
    // one prevents two threads from each creating one.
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
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With the fix on (flag false), a detached fragment returns null rather than a stale wrapper.
    // With the flag set, the wrapper from an earlier attach is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt's fragment factory as its delegate for ViewModel
    // creation.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Needs the component to implement ShipmentSummaryFragment_GeneratedInjector and this to be
      // a ShipmentSummaryFragment, otherwise the cast throws ClassCastException.
      injected = true;
      ((ShipmentSummaryFragment_GeneratedInjector) generatedComponent()).injectShipmentSummaryFragment((ShipmentSummaryFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initializeComponentContext, so the check sees only a wrapper left from an
    // earlier attach.
    ContextWrapper wrappedActivity = this.componentContext;
    // Passes only on the first attach, or when FragmentComponentManager.findActivity of the stored wrapper is this exact
    // activity.
    Preconditions.checkState(wrappedActivity == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // On a re-attach to the same activity the stored wrapper is reused, and the flag makes inject
    // a no-op.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Same steps as the Activity overload, minus the same-activity check.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a wrapper of itself, so inflated views get a context tied to this
    // fragment's component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
