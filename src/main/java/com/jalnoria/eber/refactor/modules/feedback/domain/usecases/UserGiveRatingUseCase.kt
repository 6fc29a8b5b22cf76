/*
 * The contract for submitting a user's rating: a suspending invoke that takes a form and returns a
 * flow of DataState-wrapped responses.
 */
package com.jalnoria.eber.refactor.modules.feedback.domain.usecases

import com.jalnoria.eber.refactor.modules.feedback.data.models.UserGiveRatingResponse
import com.jalnoria.eber.refactor.modules.feedback.domain.entity.UserGiveRatingForm
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

interface UserGiveRatingUseCase {
    /**
     * The operator modifier allows calls such as userGiveRating(form).
     */
    suspend operator fun invoke(form: UserGiveRatingForm): Flow<DataState<UserGiveRatingResponse>>
}
