/*
 * Connects the bottom-sheet fragment IdentificationDocumentFragment to dependency injection. A
 * FragmentComponentManager is created lazily and supplies the component. Both onAttach overloads
 * first build a context wrapper bound to this fragment, then ask the component to inject the
 * fragment through IdentificationDocumentFragment_GeneratedInjector, at most once per instance.
 * getContext and onGetLayoutInflater hand out wrappers tied to this fragment, and the default
 * ViewModel factory is routed through DefaultViewModelFactories with the superclass factory passed
 * as the fallback.
 */
package com.jalnoria.eber.refactor.modules.digitalchange;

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

/**
 * Hilt generated base Fragment for IdentificationDocumentFragment.
 */
public abstract class Hilt_IdentificationDocumentFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {

  Hilt_IdentificationDocumentFragment() {
    super();
  }

  Hilt_IdentificationDocumentFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private volatile FragmentComponentManager componentManager;

  /**
   * Uses double-checked locking. The volatile field lets the unlocked first read see a fully built
   * manager, and the lock ensures only one manager is created when two threads race past the first
   * null check.
   */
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

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Runs its body only while no wrapper exists, so later calls keep the first wrapper and the flag
   * that was read alongside it.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // While the fragment is detached, super.getContext() is null and null is returned. The
    // exception is when the flag read in initializeComponentContext disabled this check; then the
    // code falls through to the cached wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private final Object componentManagerLock = new Object();

  /**
   * Prevents a second injection when both onAttach overloads run, or when the fragment is attached
   * again.
   */
  private boolean injected = false;

  protected void inject() {
    if (!injected) {
      // The flag is set before the injection call, so a re-entrant call to inject does nothing.
      injected = true;
      ((IdentificationDocumentFragment_GeneratedInjector) generatedComponent()).injectIdentificationDocumentFragment(UnsafeCasts.<IdentificationDocumentFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reads the wrapper left by an earlier attach, if any. The check below can then fail when this
    // instance is attached to a different activity than the one that wrapper was built from.
    ContextWrapper wrappedActivity = this.componentContext;
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    // Injection comes after the wrapper exists, so anything injected that uses the context sees
    // the wrapped one.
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
    // Clones the inflater with a wrapper bound to this fragment, so views inflated for it get that
    // wrapper as their context instead of the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
