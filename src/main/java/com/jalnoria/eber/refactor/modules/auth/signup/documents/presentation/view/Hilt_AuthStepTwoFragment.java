/*
 * Base class that hooks AuthStepTwoFragment into Hilt. Attaching wraps the host context once. It
 * then casts the component from a lazily created FragmentComponentManager to
 * AuthStepTwoFragment_GeneratedInjector and injects the fragment no more than once. getContext
 * hands out that wrapper, the inflater is cloned with its own wrapper, and the ViewModel factory
 * is wrapped so the component can supply view models.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AuthStepTwoFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach from the host context and kept for the life of this instance.
   */
  private ContextWrapper componentContext;

  /**
   * Must stay volatile for the double-checked locking in componentManager() to publish the manager
   * safely across threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Taken from the host context's flag. When it is set, getContext still returns the cached
   * wrapper once the host context is null.
   */
  private boolean disableGetContextFix;

  /**
   * Both onAttach overloads reach inject(), so this guard keeps member injection to one pass.
   */
  private boolean injected = false;

  Hilt_AuthStepTwoFragment() {
    super();
  }

  Hilt_AuthStepTwoFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    // The first check avoids locking after creation. The second, under the lock, keeps concurrent
    // callers from building two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Unless the fix is disabled, a fragment with no host context reports null rather than the
    // stale wrapper.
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

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Attaching again to a different activity would leave the wrapper tied to the previous one, so
    // this fails with IllegalStateException.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AuthStepTwoFragment_GeneratedInjector) generatedComponent()).injectAuthStepTwoFragment(UnsafeCasts.<AuthStepTwoFragment>unsafeCast(this));
    }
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
    // Cloning with a fragment-bound wrapper gives inflated views a context that reaches this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
