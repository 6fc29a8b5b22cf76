package com.jalnoria.eber.refactor.utils.cipher.di;

import android.content.Context;

import com.jalnoria.eber.refactor.utils.cipher.CipherHelper;

import ft.a_2;

import kr.e_2;
import kr.h_2;

/**
 * Each get() fetches a context and calls the module again. This class caches no CipherHelper.
 */
public final class CipherHelperModule_CipherHelperFactory implements e_2<CipherHelper> {
    private final a_2<Context> contextProvider;
    private final CipherHelperModule module;

    public CipherHelperModule_CipherHelperFactory(CipherHelperModule cipherHelperModule, a_2<Context> contextProvider) {
        this.module = cipherHelperModule;
        this.contextProvider = contextProvider;
    }

    /**
     * get() calls this static method. The module's result is passed through h_2.d before it is
     * returned.
     */
    public static CipherHelper cipherHelper(CipherHelperModule cipherHelperModule, Context context) {
        return h_2.d(cipherHelperModule.cipherHelper(context));
    }

    public static CipherHelperModule_CipherHelperFactory create(CipherHelperModule cipherHelperModule, a_2<Context> contextProvider) {
        return new CipherHelperModule_CipherHelperFactory(cipherHelperModule, contextProvider);
    }

    @Override
    public CipherHelper get() {
        return cipherHelper(this.module, this.contextProvider.get());
    }
}
