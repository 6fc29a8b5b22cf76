/*
 * Sets the getPendingTripsUseCase and respondCorporateRequestUseCase fields on a TripViewModel
 * that already exists. injectMembers takes one value from each provider and hands it to the
 * matching static setter. TripViewModel_Factory.get also calls these setters directly, right after
 * construction, so both paths write the same two fields the same way.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation;

import com.jalnoria.eber.refactor.modules.trip.domain.use_cases.GetPendingTripsUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.use_cases.RespondCorporateRequestUseCase;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TripViewModel_MembersInjector implements MembersInjector<TripViewModel> {
  private final Provider<GetPendingTripsUseCase> getPendingTripsUseCaseProvider;

  private final Provider<RespondCorporateRequestUseCase> respondCorporateRequestUseCaseProvider;

  public TripViewModel_MembersInjector(
      Provider<GetPendingTripsUseCase> getPendingTripsUseCaseProvider,
      Provider<RespondCorporateRequestUseCase> respondCorporateRequestUseCaseProvider) {
    this.getPendingTripsUseCaseProvider = getPendingTripsUseCaseProvider;
    this.respondCorporateRequestUseCaseProvider = respondCorporateRequestUseCaseProvider;
  }

  public static MembersInjector<TripViewModel> create(
      Provider<GetPendingTripsUseCase> getPendingTripsUseCaseProvider,
      Provider<RespondCorporateRequestUseCase> respondCorporateRequestUseCaseProvider) {
    return new TripViewModel_MembersInjector(getPendingTripsUseCaseProvider, respondCorporateRequestUseCaseProvider);
  }

  @Override
  public void injectMembers(TripViewModel instance) {
    // Each call asks each provider once. Injecting the same view model again replaces both fields
    // with whatever the providers return next.
    injectGetPendingTripsUseCase(instance, getPendingTripsUseCaseProvider.get());
    injectRespondCorporateRequestUseCase(instance, respondCorporateRequestUseCaseProvider.get());
  }

  /**
   * Writes the field from outside TripViewModel, so that field must stay non-private and in this
   * package. No null check is made, so a null use case is stored as is.
   */
  public static void injectGetPendingTripsUseCase(TripViewModel instance,
      GetPendingTripsUseCase getPendingTripsUseCase) {
    instance.getPendingTripsUseCase = getPendingTripsUseCase;
  }

  /**
   * Same rules as the other setter: direct field write, no null check. TripViewModel_Factory
   * depends on this static signature.
   */
  public static void injectRespondCorporateRequestUseCase(TripViewModel instance,
      RespondCorporateRequestUseCase respondCorporateRequestUseCase) {
    instance.respondCorporateRequestUseCase = respondCorporateRequestUseCase;
  }
}
