package com.jalnoria.eber.refactor.modules.zelle_pay.presentation.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.f_2;
import androidx.lifecycle.j1_2;

import cr.a_2;

import jr.b_2;
import jr.c_2;
import jr.d_2;

/**
 * ZellePaymentDialog extends this class. Injection happens in onAttach, so injected fields stay
 * unset until the first attach.
 */
public abstract class Hilt_ZellePaymentDialog extends f_2 implements b_2 {
    private ContextWrapper componentContext;
    private volatile gr.f_2 componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_ZellePaymentDialog() {
    }

    Hilt_ZellePaymentDialog(int i) {
        super(i);
    }

    /**
     * Both fields are set only on the first call. Later attaches keep the first wrapper and flag.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = gr.f_2.b(super.getContext(), this);
            this.disableGetContextFix = a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked locking. The volatile field lets callers skip the lock once the manager is
     * set, and the inner null check stops two threads from each creating one.
     */
    public final gr.f_2 componentManager() {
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

    public b_2 componentManager_2() {
        return componentManager();
    }

    protected gr.f_2 createComponentManager() {
        return new gr.f_2(this);
    }

    /**
     * The injected flag makes this run at most once per instance, because both onAttach overloads
     * call it.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ZellePaymentDialog_GeneratedInjector) generatedComponent()).injectZellePaymentDialog((ZellePaymentDialog) d_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A re-attach is accepted only when the cached wrapper resolves to this same activity,
        // because nothing here clears componentContext.
        c_2.c(contextWrapper == null || gr.f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        return onGetLayoutInflater.cloneInContext(gr.f_2.c(onGetLayoutInflater, this));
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
