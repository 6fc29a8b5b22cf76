/*
 * Assembles a FeedbackViewModel from six use case interfaces, each reached through its own
 * Provider. The factory is built with create or the constructor, and both only store the
 * providers. get() then resolves all six in a fixed order and passes them to newInstance, which
 * calls the view model constructor. Because the fields are typed by interface, the concrete
 * implementations come from whatever supplies these providers.
 */
package com.jalnoria.eber.refactor.modules.feedback.presentation.viewmodel;

import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.AddFavouriteDriverUseCase;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.CountryTipsAmountUseCase;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.PollAnswerUseCase;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.RemoveFavouriteDriverUseCase;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.TipsSendUseCase;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.UserGiveRatingUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  /**
   * The provider fields are final and set once, so one factory always resolves from the same six
   * providers.
   */
  private final Provider<CountryTipsAmountUseCase> countryTipsAmountUseCaseProvider;

  private final Provider<UserGiveRatingUseCase> userGiveRatingUseCaseProvider;

  private final Provider<TipsSendUseCase> tipsSendUseCaseProvider;

  private final Provider<PollAnswerUseCase> pollAnswerUseCaseProvider;

  private final Provider<AddFavouriteDriverUseCase> addFavouriteDriverUseCaseProvider;

  private final Provider<RemoveFavouriteDriverUseCase> removeFavouriteDriverUseCaseProvider;

  /**
   * Arguments are positional, but every parameter is a distinct Provider type, so swapping two
   * providers is caught at compile time rather than at run time.
   */
  public FeedbackViewModel_Factory(Provider<CountryTipsAmountUseCase> countryTipsAmountUseCaseProvider,
      Provider<UserGiveRatingUseCase> userGiveRatingUseCaseProvider,
      Provider<TipsSendUseCase> tipsSendUseCaseProvider,
      Provider<PollAnswerUseCase> pollAnswerUseCaseProvider,
      Provider<AddFavouriteDriverUseCase> addFavouriteDriverUseCaseProvider,
      Provider<RemoveFavouriteDriverUseCase> removeFavouriteDriverUseCaseProvider) {
    this.countryTipsAmountUseCaseProvider = countryTipsAmountUseCaseProvider;
    this.userGiveRatingUseCaseProvider = userGiveRatingUseCaseProvider;
    this.tipsSendUseCaseProvider = tipsSendUseCaseProvider;
    this.pollAnswerUseCaseProvider = pollAnswerUseCaseProvider;
    this.addFavouriteDriverUseCaseProvider = addFavouriteDriverUseCaseProvider;
    this.removeFavouriteDriverUseCaseProvider = removeFavouriteDriverUseCaseProvider;
  }

  @Override
  public FeedbackViewModel get() {
    // Resolves the providers left to right in this order: country tips amount, user rating, tips
    // send, poll answer, add favourite, remove favourite. Each call returns a new
    // FeedbackViewModel holding whatever these providers hand back.
    return newInstance(countryTipsAmountUseCaseProvider.get(), userGiveRatingUseCaseProvider.get(), tipsSendUseCaseProvider.get(), pollAnswerUseCaseProvider.get(), addFavouriteDriverUseCaseProvider.get(), removeFavouriteDriverUseCaseProvider.get());
  }

  public static FeedbackViewModel_Factory create(
      Provider<CountryTipsAmountUseCase> countryTipsAmountUseCaseProvider,
      Provider<UserGiveRatingUseCase> userGiveRatingUseCaseProvider,
      Provider<TipsSendUseCase> tipsSendUseCaseProvider,
      Provider<PollAnswerUseCase> pollAnswerUseCaseProvider,
      Provider<AddFavouriteDriverUseCase> addFavouriteDriverUseCaseProvider,
      Provider<RemoveFavouriteDriverUseCase> removeFavouriteDriverUseCaseProvider) {
    // No provider is called here, so the factory can be created before any use case can be
    // constructed.
    return new FeedbackViewModel_Factory(countryTipsAmountUseCaseProvider, userGiveRatingUseCaseProvider, tipsSendUseCaseProvider, pollAnswerUseCaseProvider, addFavouriteDriverUseCaseProvider, removeFavouriteDriverUseCaseProvider);
  }

  /**
   * Bypasses the providers entirely. Adding or reordering a FeedbackViewModel constructor
   * parameter means updating this signature, get() and create together.
   */
  public static FeedbackViewModel newInstance(CountryTipsAmountUseCase countryTipsAmountUseCase,
      UserGiveRatingUseCase userGiveRatingUseCase, TipsSendUseCase tipsSendUseCase,
      PollAnswerUseCase pollAnswerUseCase, AddFavouriteDriverUseCase addFavouriteDriverUseCase,
      RemoveFavouriteDriverUseCase removeFavouriteDriverUseCase) {
    return new FeedbackViewModel(countryTipsAmountUseCase, userGiveRatingUseCase, tipsSendUseCase, pollAnswerUseCase, addFavouriteDriverUseCase, removeFavouriteDriverUseCase);
  }
}
