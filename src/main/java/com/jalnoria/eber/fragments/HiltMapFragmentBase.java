/*
 * Gives MapFragment Hilt injection on top of BaseFragment2, which this base casts itself to.
 * Attaching builds a Hilt context wrapper once, rejects re-attachment to a different activity, and
 * injects once through the MapFragmentInjector that the lazily created FragmentComponentManager
 * returns. getContext, onGetLayoutInflater and the default view-model factory all route through
 * Hilt, so lookups from this fragment reach its component. The wrapper and the injected flag are
 * never cleared after the first attach.
 */
package com.jalnoria.eber.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

abstract class HiltMapFragmentBase extends BaseFragment2
  implements dagger.hilt.internal.GeneratedComponentManagerHolder
{
  /**
   * Null until initializeComponentContext first runs. After that it is never replaced, and the
   * activity check in onAttach depends on it.
   */
  private ContextWrapper componentContext;
  private final Object componentLock = new Object();
  private volatile FragmentComponentManager componentManager;
  /**
   * Holds FragmentGetContextFix's flag for the host. When it is false and the base context is
   * null, getContext returns null.
   */
  private boolean contextReady;
  private boolean injected = false;

  /**
   * The null guard keeps the first wrapper for good, even across later attaches.
   */
  private void initializeComponentContext()
  {
    if (this.componentContext == null)
    {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Lazily created with double-checked locking.
  public final FragmentComponentManager componentManager()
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
   * Runs at most once, under componentLock, from componentManager.
   */
  protected FragmentComponentManager createComponentManager()
  {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent()
  {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext()
  {
    // With no base context and contextReady false, this returns null instead of building a
    // wrapper.
    if ((super.getContext() == null) && (!this.contextReady))
      return null;
    initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    // Hilt's factory wraps the superclass default, so view models can take injected dependencies.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Reached from both onAttach overloads. The flag means the component injects MapFragment fields
   * only on the first call, and any other subclass would fail the MapFragment cast.
   */
  protected void inject()
  {
    if (!this.injected)
    {
      // Set before injecting, so re-entry during injection is ignored.
      this.injected = true;
      ((MapFragmentInjector)generatedComponent()).injectMapFragment((MapFragment)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // Still null on a first attach, which skips the activity comparison.
    ContextWrapper localContextWrapper = this.componentContext;
    // A retained fragment must not be re-attached to a different activity.
    boolean bool = false;
    if (localContextWrapper == null)
      bool = true;
    else if (FragmentComponentManager.findActivity(localContextWrapper) == activity)
      bool = true;
    // Throws IllegalStateException when the fragment returns under a different activity.
    dagger.hilt.internal.Preconditions.checkState(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    // Same steps as the Activity overload but with no activity check. The guards in the helpers
    // make repeat calls harmless.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle)
  {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(bundle);
    // Views inflated with the cloned inflater get a Hilt context for this fragment.
    return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }
}
