/*
 * Ties NewDestinationSelectionActivity to an activity-level component held by a lazily built
 * ActivityComponentManager. The constructor registers a listener so injection runs once a context
 * exists, and the default view-model factory is routed through DefaultViewModelFactories. Four
 * callbacks inherited from BaseActivity are redeclared abstract, so the concrete activity must
 * supply them.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.presentation.view;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.jalnoria.eber.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Generated base class that injects {@link NewDestinationSelectionActivity} through its component.
 */
public abstract class Hilt_NewDestinationSelectionActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    
    /** Lazily created component manager. */
    private volatile ActivityComponentManager componentManager;

    /** Lock guarding the lazy creation of the component manager. */
    private final Object componentManagerLock = new Object();

    /**
     * Guards inject so that only the first call, whether from the context listener or from a
     * subclass, reaches the injector.
     */
    private boolean injected;

    Hilt_NewDestinationSelectionActivity() {
        super();
        // Registering in the constructor puts the listener in place before the activity receives
        // its context.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // inject as soon as a context is available
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Volatile fast path plus a locked recheck, so concurrent first calls still create a
        // single manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. Subclasses may override this to change what
     * {@link #componentManager()} returns.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }



    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (injected) {
            return;
        }
        // The flag is set before the cast and call; the component must implement
        // NewDestinationSelectionActivity_GeneratedInjector, or the cast throws
        // ClassCastException.
        injected = true;
        ((NewDestinationSelectionActivity_GeneratedInjector) generatedComponent()).injectNewDestinationSelectionActivity(UnsafeCasts.unsafeCast(this));

    }

    /**
     * Redeclaring these overrides as abstract forces the concrete activity to implement each of
     * the four callbacks.
     */
    @Override
    public abstract void onAdminApproved();

    @Override
    public abstract void onAdminDeclined();

    @Override
    public abstract void onGpsConnectionChanged(boolean isConnected);

    @Override
    public abstract void onNetworkConnectionChanged(boolean isConnected);
}
