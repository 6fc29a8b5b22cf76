package com.jalnoria.eber.refactor.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

/**
 * Adds Hilt field injection to LoadingDialog, which is built on a Material bottom sheet dialog
 * fragment. Attaching first wraps the host context with this fragment and then injects through
 * LoadingDialog_GeneratedInjector, using the component from a FragmentComponentManager that is
 * created once under a lock. getContext and onGetLayoutInflater return that wrapper in place of
 * the host context. Repeated attaches reuse the same manager and wrapper and do not inject again.
 */
public abstract class Hilt_LoadingDialog extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Volatile pairs with the lock in componentManager so that the unlocked read sees a fully
     * published manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context in the same step that builds the wrapper, and false before that.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_LoadingDialog() {
    }

    Hilt_LoadingDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Must call super.getContext, since this class's getContext would call back into this
            // method while the wrapper is still null.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Re-checked under the lock, so two threads racing past the first null test still
                // create one manager.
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

    /**
     * Protected hook, called at most once per instance through componentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // Setting the flag first means a failed injector call is not retried on the next
            // attach.
            this.injected = true;
            ((LoadingDialog_GeneratedInjector) generatedComponent()).injectLoadingDialog((LoadingDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Attaching to activity A and then again to activity B fails here, because the wrapper
        // still points at A.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // The superclass call comes first, then the wrapper, then injection. Repeats of the last
        // two are no-ops.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false, which is the default before the first attach,
        // this returns null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // Builds the wrapper here if getContext runs with a host context before onAttach has done
        // so.
        initializeComponentContext();
        return this.componentContext;
    }
}
