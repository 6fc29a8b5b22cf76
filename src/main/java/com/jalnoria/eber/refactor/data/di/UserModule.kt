/*
 * Wires a chain of three objects: a new IdRecognitionRepository goes into a UserManager, which
 * then goes into GetIdFromText. The providers therefore have to be called in that dependency
 * order.
 */
package com.jalnoria.eber.refactor.data.di

import com.jalnoria.eber.refactor.data.repository.user.IdRecognitionRepository
import com.jalnoria.eber.refactor.data.repository.user.UserManager
import com.jalnoria.eber.refactor.domain.usecase.GetIdFromText

class UserModule {

    fun provideIdRepository(): IdRecognitionRepository {
        return IdRecognitionRepository()
    }

    fun provideUserManager(
        idRepository: IdRecognitionRepository
    ): UserManager {
        return UserManager(
            idRecognitionRepository = idRepository
        )
    }

    fun provideGetIdFromTextUseCase(
        userManager: UserManager
    ): GetIdFromText {
        return GetIdFromText(userManager)
    }
}
