package com.jalnoria.eber.refactor.utils.amplitude.di;

import android.content.Context;

import com.jalnoria.eber.refactor.utils.amplitude.AmplitudeHelper;

import ft.a_2;

import kr.e_2;
import kr.h_2;

/**
 * Each get() reads contextProvider and calls the module again. No instance is held here, so any
 * single-instance rule must come from elsewhere.
 */
public final class AmplitudeHelperModule_AmplitudeHelperFactory implements e_2<AmplitudeHelper> {
    private final a_2<Context> contextProvider;
    private final AmplitudeHelperModule module;

    public AmplitudeHelperModule_AmplitudeHelperFactory(AmplitudeHelperModule amplitudeHelperModule, a_2<Context> contextProvider) {
        this.module = amplitudeHelperModule;
        this.contextProvider = contextProvider;
    }

    /**
     * get() uses this static path. The module's result goes through h_2.d before it is returned.
     */
    public static AmplitudeHelper amplitudeHelper(AmplitudeHelperModule amplitudeHelperModule, Context context) {
        return h_2.d(amplitudeHelperModule.amplitudeHelper(context));
    }

    public static AmplitudeHelperModule_AmplitudeHelperFactory create(AmplitudeHelperModule amplitudeHelperModule, a_2<Context> contextProvider) {
        return new AmplitudeHelperModule_AmplitudeHelperFactory(amplitudeHelperModule, contextProvider);
    }

    @Override
    public AmplitudeHelper get() {
        return amplitudeHelper(this.module, this.contextProvider.get());
    }
}
