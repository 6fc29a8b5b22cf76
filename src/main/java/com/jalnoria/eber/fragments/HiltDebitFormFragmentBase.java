/*
 * Adds Hilt dependency injection to CredicardDebitFormFragment, which this base casts itself to.
 * On attach it wraps the host context for Hilt, checks that the fragment is not re-attached to
 * another activity, and then injects once through the DebitFormInjector that a lazily built
 * FragmentComponentManager returns. getContext and onGetLayoutInflater hand out the wrapped
 * context, so anything resolved from it sees this fragment's component. The view-model factory is
 * wrapped in the same way. Once set, componentContext and injected are never reset.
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

public abstract class HiltDebitFormFragmentBase extends Fragment
  implements dagger.hilt.internal.GeneratedComponentManagerHolder
{
  /**
   * Built once by initializeComponentContext. onAttach reads it to tell a first attach (null) from
   * a repeat one.
   */
  private ContextWrapper componentContext;
  private final Object componentLock = new Object();
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  /**
   * Taken from FragmentGetContextFix when the wrapper is built. While it is false, getContext
   * returns null once the base context is gone.
   */
  private boolean contextReady;
  private boolean injected = false;

  HiltDebitFormFragmentBase()
  {
  }

  /**
   * Passes the layout id to Fragment, which then inflates that layout as the view.
   */
  HiltDebitFormFragmentBase(int contentLayoutId)
  {
    super(contentLayoutId);
  }

  /**
   * Only the first call builds the wrapper. Later calls keep it even if the base context has
   * changed.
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
   * Called at most once, from componentManager, so a subclass can return its own manager.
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
    // With no base context and contextReady false, this returns null. Otherwise it returns the
    // cached wrapper, building it on first use.
    if ((super.getContext() == null) && (!this.contextReady))
      return null;
    initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    // Wraps the default factory with Hilt's fragment factory so view models made for this fragment
    // can receive injected dependencies.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Both onAttach overloads call this. The injected flag limits injection to once per instance,
   * and a subclass other than CredicardDebitFormFragment would fail the cast below.
   */
  protected void inject()
  {
    if (!this.injected)
    {
      // Set before the injector runs, so a nested call during injection returns at once.
      this.injected = true;
      ((DebitFormInjector)generatedComponent()).injectDebitForm((CredicardDebitFormFragment)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // Read before initializeComponentContext runs, so it is null only on the first attach.
    ContextWrapper localContextWrapper = this.componentContext;
    // A retained fragment must not be re-attached to a different activity.
    boolean bool = false;
    if (localContextWrapper == null)
      bool = true;
    else if (dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(localContextWrapper) == activity)
      bool = true;
    // checkState throws IllegalStateException with this message when bool is false.
    dagger.hilt.internal.Preconditions.checkState(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle)
  {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(bundle);
    // The clone carries a Hilt wrapper, so views inflated through it get a context tied to this
    // fragment's component.
    return localLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }
}
