/*
 * Builds the digital change objects with plain constructor calls. Callers must work bottom-up:
 * call getRepository first, pass that repository to each single-purpose use case factory, then
 * feed the four resulting use cases into getGetDigitalChangeUseCase. Each method returns a new
 * instance, so whether the use cases share one repository depends on what the caller passes in.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.di

import com.jalnoria.eber.refactor.modules.digitalchange.data.DigitalChangeApiService
import com.jalnoria.eber.refactor.modules.digitalchange.domain.DigitalChangeRepository
import com.jalnoria.eber.refactor.modules.digitalchange.domain.DigitalChangeRepositoryImpl
import com.jalnoria.eber.refactor.modules.digitalchange.domain.DigitalChangeUseCase
import com.jalnoria.eber.refactor.modules.digitalchange.domain.GetDigitalChangeWallet
import com.jalnoria.eber.refactor.modules.digitalchange.domain.IsDigitalChangeActiveUseCase
import com.jalnoria.eber.refactor.modules.digitalchange.domain.IsDocumentValidUseCase
import com.jalnoria.eber.refactor.modules.digitalchange.domain.SendDigitalChange
import app.util.PreferenceHelper

class DigitalChangeDI {
    fun getRepository(
        preferenceHelper: PreferenceHelper,
        api: DigitalChangeApiService
    ): DigitalChangeRepository {
        // Only the repository receives PreferenceHelper and the API; the use cases reach both
        // through it.
        return DigitalChangeRepositoryImpl(preferenceHelper, api)
    }

    fun getSendDigitalChangeUseCase(repository: DigitalChangeRepository): SendDigitalChange {
        return SendDigitalChange(repository)
    }

    fun getDigitalChangeWalletUseCase(repository: DigitalChangeRepository): GetDigitalChangeWallet {
        return GetDigitalChangeWallet(repository)
    }
    fun getIsDigitalChangeActiveUseCase(repository: DigitalChangeRepository): IsDigitalChangeActiveUseCase {
        return IsDigitalChangeActiveUseCase(repository)
    }

    fun getGetDigitalChangeUseCase(
        getDigitalChangeWallet: GetDigitalChangeWallet,
        sendDigitalChange: SendDigitalChange,
        isDigitalChangeActiveUseCase: IsDigitalChangeActiveUseCase,
        isDocumentValidUseCase: IsDocumentValidUseCase
    ): DigitalChangeUseCase {
        // The arguments are passed by position, so their order must match DigitalChangeUseCase's
        // constructor.
        return DigitalChangeUseCase(getDigitalChangeWallet, sendDigitalChange, isDigitalChangeActiveUseCase, isDocumentValidUseCase)
    }

    fun provideIsDocumentValid(repository: DigitalChangeRepository): IsDocumentValidUseCase {
        return IsDocumentValidUseCase(repository)
    }

}
