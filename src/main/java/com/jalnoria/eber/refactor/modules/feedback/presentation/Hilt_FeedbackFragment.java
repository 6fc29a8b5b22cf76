/*
 * Gives the feedback fragment a component-bound context and one-time field injection. On attach
 * the host context is wrapped once and cached, and the fields are injected through the component
 * that componentManager builds lazily. getContext, the layout inflater and the default view-model
 * factory all hand out that wrapper or a factory tied to the component. The class stays abstract
 * and leaves onClick of View.OnClickListener to its subclass.
 */
package com.jalnoria.eber.refactor.modules.feedback.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.view.View;
import androidx.lifecycle.ViewModelProvider;

import com.jalnoria.eber.fragments.BaseFragment2;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for FeedbackFragment. It wraps the host context for its component and injects fields
 * exactly once. FeedbackFragment is shown in MainDrawerActivity (drawerActivity) and handles its
 * views' clicks itself.
 */
public abstract class Hilt_FeedbackFragment extends BaseFragment2 implements GeneratedComponentManagerHolder, View.OnClickListener {
  /**
   * Wrapper of the first non-null host context, set once and kept; this lets onAttach(Activity)
   * detect a second attach to another activity.
   */
  private ContextWrapper componentContext;

  /**
   * While false, getContext returns null whenever the host context is gone.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so the unlocked null check in componentManager sees a fully built manager published
   * by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* component = */ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while no manager exists, and the second check
    // stops two racing threads from each creating one.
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
   * Creates the FragmentComponentManager. Override to return a custom FragmentComponentManager or subclass.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before the first attach the flag is still false, so a null host context gives null. After
    // detach the same holds unless the flag read at initialization turned the fix off, in which
    // case the old wrapper is returned.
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
    if (!injected) {
      injected = true;
      ((FeedbackFragment_GeneratedInjector) this.generatedComponent()).injectFeedbackFragment((FeedbackFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Captured before initializeComponentContext fills the field, so only a wrapper left by an
    // earlier attach is checked, and it must belong to this activity.
    ContextWrapper wrappedActivity = componentContext;
    Preconditions.checkState(wrappedActivity == null ||FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! "
          + "Hilt Fragments should not be retained.");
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
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
