/*
 * Adds Hilt field injection to ZellePaymentDialog through a plain Fragment base. On attach it
 * wraps the host context with this fragment, then takes the component from a lazily built
 * FragmentComponentManager, casts it to ZellePaymentDialog_GeneratedInjector and injects the
 * subclass. getContext and onGetLayoutInflater hand out that wrapper instead of the raw host
 * context. The manager, the wrapper and the injected flag are each set once per instance, so later
 * attach calls repeat no work.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.presentation.view;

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

public abstract class Hilt_ZellePaymentDialog extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Volatile so that a manager built under the lock is seen by threads that take the unlocked
     * fast path.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Stays false until the wrapper is first built, and while it is false getContext returns null
     * for a fragment with no host context.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_ZellePaymentDialog() {
    }

    Hilt_ZellePaymentDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Calls super.getContext because the getContext override calls back into this method and would
     * recurse while the wrapper is still null.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // This second check inside the lock stops two threads that both saw null from each
                // building a manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public dagger.hilt.internal.GeneratedComponentManager<?> componentManager_2() {
        return componentManager();
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so every later call returns at once, even if the
            // injector call throws.
            this.injected = true;
            ((ZellePaymentDialog_GeneratedInjector) generatedComponent()).injectZellePaymentDialog((ZellePaymentDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A second attach must come from the activity the existing wrapper holds: after attaching
        // to activity A, a later onAttach(B) fails this check.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public Context getContext() {
        // Before any attach the flag is false and the host context is null, so this returns null;
        // once the flag reads true, a detached fragment gets the wrapper from its last attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }
}
