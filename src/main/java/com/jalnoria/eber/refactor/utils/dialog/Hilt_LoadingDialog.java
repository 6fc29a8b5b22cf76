package com.jalnoria.eber.refactor.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.j1_2;

import com.google.android.material.bottomsheet.d_2;

import cr.a_2;

import gr.f_2;

import jr.c_2;

/**
 * LoadingDialog extends this class. Injection runs in onAttach, so injected fields are unset
 * before the first attach.
 */
public abstract class Hilt_LoadingDialog extends d_2 implements jr.b_2 {
    private ContextWrapper componentContext;
    private volatile f_2 componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_LoadingDialog() {
    }

    Hilt_LoadingDialog(int i) {
        super(i);
    }

    /**
     * Only the first call sets the wrapper and flag; later attaches reuse them.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.disableGetContextFix = a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked locking. The volatile field lets later reads skip the lock, and the inner
     * check stops two threads from each creating a manager.
     */
    public final f_2 componentManager() {
        if (this.componentManager == null) {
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
        return componentManager().generatedComponent();
    }

    @Override
    public j1_2.b_2 getDefaultViewModelProviderFactory() {
        return fr.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public jr.b_2 componentManager_2() {
        return componentManager();
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * The injected flag keeps injection to once per instance, because both onAttach overloads call
     * this.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((LoadingDialog_GeneratedInjector) generatedComponent()).injectLoadingDialog((LoadingDialog) jr.d_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Re-attaching is allowed only to the same activity, because the cached wrapper is not
        // cleared on detach.
        c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }
}
