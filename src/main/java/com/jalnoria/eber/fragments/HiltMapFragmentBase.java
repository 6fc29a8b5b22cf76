package com.jalnoria.eber.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import cr.a_2;

import gr.f_2;

/**
 * Base for MapFragment. It extends BaseFragment2 rather than Fragment and declares no constructors
 * of its own.
 */
abstract class HiltMapFragmentBase extends BaseFragment2
  implements jr.b_2
{
  private ContextWrapper componentContext;
  private final Object componentLock = new Object();
  private volatile f_2 componentManager;
  private boolean contextReady;
  private boolean injected = false;

  /**
   * Created once per instance and kept across later attaches.
   */
  private void initializeComponentContext()
  {
    if (this.componentContext == null)
    {
      this.componentContext = f_2.b(super.getContext(), this);
      this.contextReady = a_2.a(super.getContext());
    }
  }

  // Lazily created with double-checked locking.
  public final f_2 componentManager()
  {
    if (this.componentManager == null)
      synchronized (this.componentLock)
      {
        if (this.componentManager == null)
          this.componentManager = createComponentManager();
      }
    return this.componentManager;
  }

  protected f_2 createComponentManager()
  {
    return new f_2(this);
  }

  @Override
  public final Object generatedComponent()
  {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext()
  {
    // Gives null before attach unless contextReady was set by an earlier initialisation.
    if ((super.getContext() == null) && (!this.contextReady))
      return null;
    initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    return fr.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject()
  {
    // Makes member injection into MapFragment, including amplitudeHelper, happen once even though
    // both onAttach overloads call this.
    if (!this.injected)
    {
      this.injected = true;
      ((MapFragmentInjector)generatedComponent()).injectMapFragment((MapFragment)jr.d_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    // The earlier wrapper must be captured before initializeComponentContext for the activity
    // comparison to mean anything.
    ContextWrapper localContextWrapper = this.componentContext;
    // A retained fragment must not be re-attached to a different activity.
    boolean bool = false;
    if (localContextWrapper == null)
      bool = true;
    else if (f_2.d(localContextWrapper) == paramActivity)
      bool = true;
    jr.c_2.c(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context paramContext)
  {
    super.onAttach(paramContext);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle paramBundle)
  {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(paramBundle);
    // The fragment inflates views through a clone of the inflater built with this fragment.
    return localLayoutInflater.cloneInContext(f_2.c(localLayoutInflater, this));
  }
}
