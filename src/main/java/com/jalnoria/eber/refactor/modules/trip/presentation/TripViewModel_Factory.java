/*
 * Builds a TripViewModel from three providers. The answer-trip use case goes through the
 * constructor, and the pending-trips and corporate-request use cases are set afterwards as fields
 * through TripViewModel_MembersInjector's static setters. create wraps the providers in a factory,
 * and get runs the whole build each time it is called.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation;

import com.jalnoria.eber.refactor.modules.trip.domain.use_cases.AnswerTripUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.use_cases.GetPendingTripsUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.use_cases.RespondCorporateRequestUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TripViewModel_Factory implements Factory<TripViewModel> {
  private final Provider<AnswerTripUseCase> answerTripUseCaseProvider;

  private final Provider<GetPendingTripsUseCase> getPendingTripsUseCaseProvider;

  private final Provider<RespondCorporateRequestUseCase> respondCorporateRequestUseCaseProvider;

  public TripViewModel_Factory(Provider<AnswerTripUseCase> answerTripUseCaseProvider,
      Provider<GetPendingTripsUseCase> getPendingTripsUseCaseProvider,
      Provider<RespondCorporateRequestUseCase> respondCorporateRequestUseCaseProvider) {
    this.answerTripUseCaseProvider = answerTripUseCaseProvider;
    this.getPendingTripsUseCaseProvider = getPendingTripsUseCaseProvider;
    this.respondCorporateRequestUseCaseProvider = respondCorporateRequestUseCaseProvider;
  }

  @Override
  public TripViewModel get() {
    // The constructor receives only the answer-trip use case. Until the next two lines run,
    // getPendingTripsUseCase and respondCorporateRequestUseCase are still unset, so the
    // TripViewModel constructor must not use them.
    TripViewModel instance = newInstance(answerTripUseCaseProvider.get());
    // These two steps must follow construction. Dropping either one leaves that field unset on the
    // returned view model.
    TripViewModel_MembersInjector.injectGetPendingTripsUseCase(instance, getPendingTripsUseCaseProvider.get());
    TripViewModel_MembersInjector.injectRespondCorporateRequestUseCase(instance, respondCorporateRequestUseCaseProvider.get());
    return instance;
  }

  public static TripViewModel_Factory create(
      Provider<AnswerTripUseCase> answerTripUseCaseProvider,
      Provider<GetPendingTripsUseCase> getPendingTripsUseCaseProvider,
      Provider<RespondCorporateRequestUseCase> respondCorporateRequestUseCaseProvider) {
    return new TripViewModel_Factory(answerTripUseCaseProvider, getPendingTripsUseCaseProvider, respondCorporateRequestUseCaseProvider);
  }

  /**
   * Builds the view model without the field injection. A caller using this directly must set the
   * two use-case fields itself, as get does.
   */
  public static TripViewModel newInstance(AnswerTripUseCase answerTripUseCase) {
    return new TripViewModel(answerTripUseCase);
  }
}
