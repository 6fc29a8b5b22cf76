/*
 * Connects ThirdPartyDestinationSelectionFragment to its fragment component, which is kept in a
 * FragmentComponentManager created on first use. The attach callbacks build a wrapped context a
 * single time and then inject the subclass through
 * ThirdPartyDestinationSelectionFragment_GeneratedInjector. That wrapper is reused by getContext
 * and by layout inflation, and view models come from a factory that DefaultViewModelFactories
 * builds for this fragment.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.presentation.view;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Generated base class that injects {@link ThirdPartyDestinationSelectionFragment} through its
 * component.
 */
public abstract class Hilt_ThirdPartyDestinationSelectionFragment extends Fragment implements GeneratedComponentManagerHolder {
  /** The wrapped context for this component. */
  private ContextWrapper componentContext;

  /** When set, getContext() keeps returning the wrapped context after the fragment is detached. */
  private boolean disableGetContextFix;

  /** Lazily created component manager. */
  private volatile FragmentComponentManager componentManager;

  /** Lock guarding the lazy creation of the component manager. */
  private final Object componentManagerLock = new Object();

  /**
   * Flipped to true before injection starts, so any later inject call returns at once.
   */
  private boolean injected;

  Hilt_ThirdPartyDestinationSelectionFragment() {}

  Hilt_ThirdPartyDestinationSelectionFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Runs its body only while no wrapper exists; the flag is read from the same host context at
   * that moment and never re-read.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The first null test avoids locking after creation; the second, under the lock, stops two
    // racing threads from each building a manager.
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
   * Creates the component manager. Subclasses may override this to change what
   * {@link #componentManager()} returns.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // A null host context means the fragment is detached; null is returned then unless the fix is
    // disabled, in which case the wrapper from the earlier attach is still handed out.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }



  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment's own default factory is passed in as the fallback the returned factory is
    // built around.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (injected) {
      return;
    }
    injected = true;
    ((ThirdPartyDestinationSelectionFragment_GeneratedInjector) generatedComponent()).injectThirdPartyDestinationSelectionFragment(UnsafeCasts.unsafeCast(this));

  }


  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // a fragment must not be attached again to a different activity
    ContextWrapper componentContext = this.componentContext;
    // With no wrapper yet, this is a first attach and passes; otherwise the activity found from
    // the stored wrapper must match, which rejects reattaching to a new activity.
    Preconditions.checkState(componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Both attach overrides end in inject, and the injected flag keeps injection to a single run.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper, so views inflated by this fragment can find its
    // component from their context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
