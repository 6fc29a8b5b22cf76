/*
 * Gives SelectionFragment a Hilt component tied to the fragment and injects its dependencies when
 * the fragment attaches. On attach it builds a wrapped context once, then inject() asks the lazily
 * created FragmentComponentManager for the component and casts it to
 * SelectionFragment_GeneratedInjector. getContext and onGetLayoutInflater hand out wrapped
 * contexts, so lookups and inflated views use that component. The component manager is shared
 * across threads through double-checked locking. The attach path assumes the fragment is not
 * retained across activities.
 */
package com.jalnoria.eber.refactor.modules.mlkit.selection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SelectionFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapper around the host context, built on the first attach or getContext call and then kept
   * for the fragment's life.
   */
  private ContextWrapper componentContext;

  /**
   * Stays false until initializeComponentContext reads the flag, so getContext applies the null
   * check before the first attach.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so a thread that sees a non-null value also sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so the injector runs once even when both onAttach overloads fire.
   */
  private boolean injected = false;

  Hilt_SelectionFragment() {
    super();
  }

  Hilt_SelectionFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Runs only while componentContext is null, so every later call keeps the first wrapper.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read together with the wrapper so both fields are set in the same step.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The unlocked check is the fast path; the second check inside the lock stops two threads from
    // each creating a manager.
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context and the fix enabled, it reports null like a detached fragment; with the
    // fix disabled it falls through to the cached wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag is set before the injector call, so a reentrant call during injection does nothing.
    if (!injected) {
      injected = true;
      ((SelectionFragment_GeneratedInjector) generatedComponent()).injectSelectionFragment(UnsafeCasts.<SelectionFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach must come from the same activity the cached wrapper points at; otherwise it
    // fails rather than injecting against a stale context.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    LayoutInflater localInflater =  super.onGetLayoutInflater(savedInstanceState);
    // Cloning into a wrapped context makes views inflated by this fragment resolve their context
    // to the fragment's component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
