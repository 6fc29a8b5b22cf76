/*
 * Supplies AmplitudeHelper instances to Dagger by calling the module's amplitudeHelper method with
 * a Context taken from a provider.
 */
package com.jalnoria.eber.refactor.utils.amplitude.di;

import android.content.Context;

import com.jalnoria.eber.refactor.utils.amplitude.AmplitudeHelper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmplitudeHelperModule_AmplitudeHelperFactory implements Factory<AmplitudeHelper> {
    private final Provider<Context> contextProvider;
    private final AmplitudeHelperModule module;

    public AmplitudeHelperModule_AmplitudeHelperFactory(AmplitudeHelperModule amplitudeHelperModule, Provider<Context> contextProvider) {
        this.module = amplitudeHelperModule;
        this.contextProvider = contextProvider;
    }

    /**
     * Both get and direct callers use this. checkNotNullFromProvides throws a NullPointerException
     * when the module method returns null, so no null helper leaves here.
     */
    public static AmplitudeHelper amplitudeHelper(AmplitudeHelperModule amplitudeHelperModule, Context context) {
        return Preconditions.checkNotNullFromProvides(amplitudeHelperModule.amplitudeHelper(context));
    }

    public static AmplitudeHelperModule_AmplitudeHelperFactory create(AmplitudeHelperModule amplitudeHelperModule, Provider<Context> contextProvider) {
        return new AmplitudeHelperModule_AmplitudeHelperFactory(amplitudeHelperModule, contextProvider);
    }

    @Override
    public AmplitudeHelper get() {
        // Asks the provider for a Context on every call; this factory keeps no helper between
        // calls.
        return amplitudeHelper(this.module, this.contextProvider.get());
    }
}
