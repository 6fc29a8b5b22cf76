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
 * Lets SimpleDialog, a Material bottom sheet dialog fragment, receive Hilt field injection. On
 * attach it wraps the host context with this fragment, then casts the component from a lazily
 * created FragmentComponentManager to SimpleDialog_GeneratedInjector and injects the subclass. The
 * same wrapper backs getContext and the cloned layout inflater. The manager, the wrapper and the
 * injected flag are each set once and never cleared.
 */
public abstract class Hilt_SimpleDialog extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Stays null until initializeComponentContext runs, and is then kept for the life of the
     * instance.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Flips to true on the first inject call, so injection happens at most once.
     */
    private boolean injected = false;

    Hilt_SimpleDialog() {
    }

    Hilt_SimpleDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // super.getContext is used here because the overriding getContext calls this method
            // and would loop while the wrapper is null.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // Double-checked creation: the lock is taken only while the manager is still null.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // The component comes from the single manager, so every call returns what that manager
        // returns.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Hands back the same manager as componentManager, typed as the wider
     * GeneratedComponentManager.
     */
    public dagger.hilt.internal.GeneratedComponentManager<?> componentManager_2() {
        return componentManager();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SimpleDialog_GeneratedInjector) generatedComponent()).injectSimpleDialog((SimpleDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // An earlier wrapper must belong to the activity now attaching. A different activity fails
        // the check with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // Wraps the inflater so that views inflated for this dialog see the fragment-carrying
        // context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public Context getContext() {
        // Before any attach this returns null. After an attach that left the flag true, a detached
        // dialog gets its old wrapper instead.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }
}
