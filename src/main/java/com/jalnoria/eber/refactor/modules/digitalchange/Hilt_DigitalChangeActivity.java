/*
 * Base class that gives DigitalChangeActivity Hilt injection and Hilt-aware view model creation.
 * Each constructor registers a context-available listener that calls inject, and the injected flag
 * makes injection run at most once. componentManager builds its ActivityComponentManager lazily
 * with double-checked locking on a volatile field, so concurrent callers share one instance.
 * getDefaultViewModelProviderFactory wraps the default factory, which is what lets
 * ViewModelProvider(this) in onCreate build DigitalChangeViewModel with its use case.
 */
package com.jalnoria.eber.refactor.modules.digitalchange;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_DigitalChangeActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_DigitalChangeActivity() {
        _initHiltInternal();
    }

    Hilt_DigitalChangeActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_DigitalChangeActivity.this.inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized(lock) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before injecting, so a repeated callback returns without injecting a
        // second time.
        if (!this.injected) {
            this.injected = true;
            ((DigitalChangeActivity_GeneratedInjector)this.generatedComponent()).injectDigitalChangeActivity((DigitalChangeActivity) UnsafeCasts.unsafeCast(this));
        }

    }
}
