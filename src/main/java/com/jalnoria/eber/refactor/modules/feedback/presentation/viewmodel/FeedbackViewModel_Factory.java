package com.jalnoria.eber.refactor.modules.feedback.presentation.viewmodel;

import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.AddFavouriteDriverUseCase;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.CountryTipsAmountUseCase;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.PollAnswerUseCase;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.RemoveFavouriteDriverUseCase;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.TipsSendUseCase;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.UserGiveRatingUseCase;

import ft.a_2;

import kr.e_2;

/**
 * Holds one provider per feedback use case. None is resolved at construction, so creating this
 * factory fetches no use case.
 */
public final class FeedbackViewModel_Factory implements e_2<FeedbackViewModel> {
  private final a_2<CountryTipsAmountUseCase> countryTipsAmountUseCaseProvider;

  private final a_2<UserGiveRatingUseCase> userGiveRatingUseCaseProvider;

  private final a_2<TipsSendUseCase> tipsSendUseCaseProvider;

  private final a_2<PollAnswerUseCase> pollAnswerUseCaseProvider;

  private final a_2<AddFavouriteDriverUseCase> addFavouriteDriverUseCaseProvider;

  private final a_2<RemoveFavouriteDriverUseCase> removeFavouriteDriverUseCaseProvider;

  public FeedbackViewModel_Factory(a_2<CountryTipsAmountUseCase> countryTipsAmountUseCaseProvider,
      a_2<UserGiveRatingUseCase> userGiveRatingUseCaseProvider,
      a_2<TipsSendUseCase> tipsSendUseCaseProvider,
      a_2<PollAnswerUseCase> pollAnswerUseCaseProvider,
      a_2<AddFavouriteDriverUseCase> addFavouriteDriverUseCaseProvider,
      a_2<RemoveFavouriteDriverUseCase> removeFavouriteDriverUseCaseProvider) {
    this.countryTipsAmountUseCaseProvider = countryTipsAmountUseCaseProvider;
    this.userGiveRatingUseCaseProvider = userGiveRatingUseCaseProvider;
    this.tipsSendUseCaseProvider = tipsSendUseCaseProvider;
    this.pollAnswerUseCaseProvider = pollAnswerUseCaseProvider;
    this.addFavouriteDriverUseCaseProvider = addFavouriteDriverUseCaseProvider;
    this.removeFavouriteDriverUseCaseProvider = removeFavouriteDriverUseCaseProvider;
  }

  @Override
  public FeedbackViewModel get() {
    // All six providers are asked on each call, in parameter order. An exception from one means
    // the providers after it are never queried.
    return newInstance(countryTipsAmountUseCaseProvider.get(), userGiveRatingUseCaseProvider.get(), tipsSendUseCaseProvider.get(), pollAnswerUseCaseProvider.get(), addFavouriteDriverUseCaseProvider.get(), removeFavouriteDriverUseCaseProvider.get());
  }

  public static FeedbackViewModel_Factory create(
      a_2<CountryTipsAmountUseCase> countryTipsAmountUseCaseProvider,
      a_2<UserGiveRatingUseCase> userGiveRatingUseCaseProvider,
      a_2<TipsSendUseCase> tipsSendUseCaseProvider,
      a_2<PollAnswerUseCase> pollAnswerUseCaseProvider,
      a_2<AddFavouriteDriverUseCase> addFavouriteDriverUseCaseProvider,
      a_2<RemoveFavouriteDriverUseCase> removeFavouriteDriverUseCaseProvider) {
    // Equivalent to the constructor with the same six providers in the same order.
    return new FeedbackViewModel_Factory(countryTipsAmountUseCaseProvider, userGiveRatingUseCaseProvider, tipsSendUseCaseProvider, pollAnswerUseCaseProvider, addFavouriteDriverUseCaseProvider, removeFavouriteDriverUseCaseProvider);
  }

  /**
   * Builds the view model from use cases already in hand without consulting any provider. The
   * argument order follows FeedbackViewModel's constructor.
   */
  public static FeedbackViewModel newInstance(CountryTipsAmountUseCase countryTipsAmountUseCase,
      UserGiveRatingUseCase userGiveRatingUseCase, TipsSendUseCase tipsSendUseCase,
      PollAnswerUseCase pollAnswerUseCase, AddFavouriteDriverUseCase addFavouriteDriverUseCase,
      RemoveFavouriteDriverUseCase removeFavouriteDriverUseCase) {
    return new FeedbackViewModel(countryTipsAmountUseCase, userGiveRatingUseCase, tipsSendUseCase, pollAnswerUseCase, addFavouriteDriverUseCase, removeFavouriteDriverUseCase);
  }
}
