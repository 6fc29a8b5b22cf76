package com.jalnoria.eber.refactor.utils;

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
 * PhonePrefixPickerFragment extends this class. Its fields are injected during onAttach, not at
 * construction.
 */
public abstract class Hilt_PhonePrefixPickerFragment extends d_2 implements jr.b_2 {
    private ContextWrapper componentContext;
    private volatile f_2 componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_PhonePrefixPickerFragment() {
    }

    Hilt_PhonePrefixPickerFragment(int i) {
        super(i);
    }

    /**
     * Runs only once; later attaches keep the first wrapper and the first flag value.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.disableGetContextFix = a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked locking. The volatile read avoids the lock after creation, and the second
     * null check under the lock ensures only one manager is ever created.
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
     * The injected flag guards against repeat injection, because each onAttach overload calls
     * this.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PhonePrefixPickerFragment_GeneratedInjector) generatedComponent()).injectPhonePrefixPickerFragment((PhonePrefixPickerFragment) jr.d_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A second attach must resolve to the same activity, since the cached componentContext is
        // never reset.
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
