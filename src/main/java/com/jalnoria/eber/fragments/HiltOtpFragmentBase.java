/*
 * Adds Hilt injection to CredicardOTPFragment, which this base casts itself to. During attach it
 * creates a Hilt context wrapper around the host context, refuses to attach to a different
 * activity than before, and then calls injectOtp on the component from a FragmentComponentManager
 * built lazily under a lock. getContext, the layout inflater and the default view-model factory
 * all expose Hilt-aware versions, so dependencies resolved from them come from this fragment's
 * component. Once set, the wrapper and the injected flag last for the whole instance.
 */
package com.jalnoria.eber.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltOtpFragmentBase extends Fragment
  implements dagger.hilt.internal.GeneratedComponentManagerHolder
{
  /**
   * Built on the first initializeComponentContext call and kept after that. A non-null value tells
   * onAttach this is a repeat attach.
   */
  private ContextWrapper componentContext;
  private final Object componentLock = new Object();
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  /**
   * Copied from FragmentGetContextFix when the wrapper is made. It decides whether getContext may
   * return null after the base context goes away.
   */
  private boolean contextReady;
  private boolean injected = false;

  HiltOtpFragmentBase()
  {
  }

  /**
   * Hands the layout id to Fragment, which inflates it as the fragment's view.
   */
  HiltOtpFragmentBase(int contentLayoutId)
  {
    super(contentLayoutId);
  }

  /**
   * Only the first call builds anything. Later calls keep the wrapper that already exists.
   */
  private void initializeComponentContext()
  {
    if (this.componentContext == null)
    {
      this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Lazily created with double-checked locking.
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager()
  {
    if (this.componentManager == null)
      synchronized (this.componentLock)
      {
        if (this.componentManager == null)
          this.componentManager = createComponentManager();
      }
    return this.componentManager;
  }

  /**
   * Used once by componentManager. A subclass can override it to supply a different manager.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager()
  {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent()
  {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext()
  {
    // No base context and contextReady false gives null. Otherwise the wrapper is built if needed
    // and returned.
    if ((super.getContext() == null) && (!this.contextReady))
      return null;
    initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    // Wraps the superclass factory in Hilt's so view models made here can receive injected
    // dependencies.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Runs once per instance even though both onAttach overloads call it. A subclass that is not a
   * CredicardOTPFragment would fail the cast.
   */
  protected void inject()
  {
    if (!this.injected)
    {
      // Set before injectOtp runs, so a nested call does nothing.
      this.injected = true;
      ((OtpFragmentInjector)generatedComponent()).injectOtp((CredicardOTPFragment)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // Snapshot taken before initializeComponentContext, so it is null only on a first attach.
    ContextWrapper localContextWrapper = this.componentContext;
    // A retained fragment must not be re-attached to a different activity.
    boolean bool = false;
    if (localContextWrapper == null)
      bool = true;
    else if (dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(localContextWrapper) == activity)
      bool = true;
    // Throws IllegalStateException if bool is false.
    dagger.hilt.internal.Preconditions.checkState(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    // The guards in initializeComponentContext and inject make it harmless to repeat these calls
    // when both overloads run.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle)
  {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(bundle);
    // The clone uses a Hilt wrapper, so views inflated here resolve this fragment's component.
    return localLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }
}
