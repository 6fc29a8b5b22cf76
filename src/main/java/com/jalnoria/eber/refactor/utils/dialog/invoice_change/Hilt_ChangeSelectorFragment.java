/*
 * Base for ChangeSelectorFragment, a bottom-sheet dialog, that connects it to a Hilt fragment
 * component. On attach, the host context is wrapped once and cached, then the fragment is injected
 * through a component taken from a lazily created FragmentComponentManager. getContext, the layout
 * inflater and the default view model factory all hand out objects that reach that component, so
 * code running after attach can resolve dependencies.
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

public abstract class Hilt_ChangeSelectorFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Created on first use by componentManager; volatile so the double-checked lock publishes a
   * fully built instance.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  /**
   * Never reset, so injection runs at most once for the life of this instance, even across
   * reattachment.
   */
  private boolean injected = false;

  Hilt_ChangeSelectorFragment() {
  }

  Hilt_ChangeSelectorFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // Runs only once; later attaches reuse the first wrapper, which is why onAttach(Activity)
    // checks it still belongs to the same activity.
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
    // disableGetContextFix stays false until the first wrapper is made, so an unattached fragment
    // reports null; with the flag set, the cached wrapper is returned even after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models bound in the component are built with their dependencies; others fall through to
    // the delegate factory passed in.
    return DefaultViewModelFactories.getFragmentFactory(
        /* owner= */ this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Both onAttach overloads call this and one attach can pass through both, so the flag blocks a
    // second injection.
    if (!injected) {
      injected = true;
      ((ChangeSelectorFragment_GeneratedInjector) generatedComponent()).injectChangeSelectorFragment((ChangeSelectorFragment) UnsafeCasts.<ChangeSelectorFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Example: a fragment first wrapped for activity A and later attached to activity B fails here
    // rather than keep A's wrapper.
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
    // Cloning with a wrapper lets views inflated by this fragment reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
