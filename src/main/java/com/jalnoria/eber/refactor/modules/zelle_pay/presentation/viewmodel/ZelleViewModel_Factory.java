package com.jalnoria.eber.refactor.modules.zelle_pay.presentation.viewmodel;

import com.jalnoria.eber.refactor.modules.zelle_pay.domain.port.VerifyZelleUseCase;

import ft.a_2;

import kr.e_2;

/**
 * Each get() builds a new ZelleViewModel. Nothing is cached here, so any reuse is up to the
 * caller.
 */
public final class ZelleViewModel_Factory implements e_2<ZelleViewModel> {
    private final a_2<VerifyZelleUseCase> verifyZelleUseCaseProvider;

    public ZelleViewModel_Factory(a_2<VerifyZelleUseCase> verifyZelleUseCaseProvider) {
        this.verifyZelleUseCaseProvider = verifyZelleUseCaseProvider;
    }

    public static ZelleViewModel_Factory create(a_2<VerifyZelleUseCase> verifyZelleUseCaseProvider) {
        return new ZelleViewModel_Factory(verifyZelleUseCaseProvider);
    }

    /**
     * This is static so a ZelleViewModel can be built without a provider instance.
     */
    public static ZelleViewModel newInstance(VerifyZelleUseCase verifyZelleUseCase) {
        return new ZelleViewModel(verifyZelleUseCase);
    }

    @Override
    public ZelleViewModel get() {
        return newInstance(this.verifyZelleUseCaseProvider.get());
    }
}
