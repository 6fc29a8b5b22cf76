/*
 * Builds ZelleViewModel instances for Dagger, pulling a VerifyZelleUseCase from its provider on
 * every get call.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.presentation.viewmodel;

import com.jalnoria.eber.refactor.modules.zelle_pay.domain.port.VerifyZelleUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ZelleViewModel_Factory implements Factory<ZelleViewModel> {
    private final Provider<VerifyZelleUseCase> verifyZelleUseCaseProvider;

    public ZelleViewModel_Factory(Provider<VerifyZelleUseCase> verifyZelleUseCaseProvider) {
        this.verifyZelleUseCaseProvider = verifyZelleUseCaseProvider;
    }

    public static ZelleViewModel_Factory create(Provider<VerifyZelleUseCase> verifyZelleUseCaseProvider) {
        return new ZelleViewModel_Factory(verifyZelleUseCaseProvider);
    }

    /**
     * Lets a caller that already holds a use case build the view model without any provider.
     */
    public static ZelleViewModel newInstance(VerifyZelleUseCase verifyZelleUseCase) {
        return new ZelleViewModel(verifyZelleUseCase);
    }

    @Override
    public ZelleViewModel get() {
        // Each call makes a new view model; whether the use case is shared depends on the
        // provider.
        return newInstance(this.verifyZelleUseCaseProvider.get());
    }
}
