/*
 * Base class for FaceCaptureFragment that ties Hilt injection to the fragment's attach step. When
 * attached, it wraps the host context in a component-aware ContextWrapper once and then injects
 * the fields through the lazily built fragment component. getContext returns that wrapper instead
 * of the raw host context. Layout inflaters are cloned onto a wrapper of this fragment, so views
 * inflated here can reach the fragment's component. The ViewModel factory is also wrapped for
 * Hilt-created view models.
 */
package com.jalnoria.eber.refactor.modules.mlkit.face_recognition;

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
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_FaceCaptureFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and kept afterwards. It is returned from getContext in place of the
   * host context.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Read from the host context when the wrapper is first built. Until then it stays false, so an
   * unattached fragment reports a null context.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_FaceCaptureFragment() {
  }

  Hilt_FaceCaptureFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Runs only while componentContext is null, so the wrapper and the flag are captured from the
   * first attached context and never replaced.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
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

  public GeneratedComponentManager<?> generatedComponentManager() {
    return componentManager();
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
    // Before attachment there is no context, unless the get-context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Once built, the same wrapper is returned, so with the fix disabled a detached fragment still
    // gets the old wrapper rather than null.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The flag stops a second injection when both onAttach overloads run for one attach.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FaceCaptureFragment_GeneratedInjector) generatedComponent()).injectFaceCaptureFragment((FaceCaptureFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Rejects attaching to a different activity once a wrapper exists, because the wrapper and
   * injected fields stay bound to the first host.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * AndroidX routes attachment through this overload, so injection happens here for a normal
   * attach, after super has set the host.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Each inflater is cloned around a fresh wrapper of this fragment, so views inflated for it
   * resolve against the fragment component rather than the activity's.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
