/*
 * Supplies CipherHelper instances to Dagger through the module's cipherHelper method, with the
 * Context drawn from a provider.
 */
package com.jalnoria.eber.refactor.utils.cipher.di;

import android.content.Context;

import com.jalnoria.eber.refactor.utils.cipher.CipherHelper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CipherHelperModule_CipherHelperFactory implements Factory<CipherHelper> {
    private final Provider<Context> contextProvider;
    private final CipherHelperModule module;

    public CipherHelperModule_CipherHelperFactory(CipherHelperModule cipherHelperModule, Provider<Context> contextProvider) {
        this.module = cipherHelperModule;
        this.contextProvider = contextProvider;
    }

    /**
     * A null result from the module method makes checkNotNullFromProvides throw a
     * NullPointerException instead of returning null.
     */
    public static CipherHelper cipherHelper(CipherHelperModule cipherHelperModule, Context context) {
        return Preconditions.checkNotNullFromProvides(cipherHelperModule.cipherHelper(context));
    }

    public static CipherHelperModule_CipherHelperFactory create(CipherHelperModule cipherHelperModule, Provider<Context> contextProvider) {
        return new CipherHelperModule_CipherHelperFactory(cipherHelperModule, contextProvider);
    }

    @Override
    public CipherHelper get() {
        // Nothing is cached here, so each call pulls a Context and asks the module again.
        return cipherHelper(this.module, this.contextProvider.get());
    }
}
