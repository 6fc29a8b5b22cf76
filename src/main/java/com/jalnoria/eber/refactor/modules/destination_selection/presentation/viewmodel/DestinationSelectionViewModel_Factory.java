/*
 * Builds DestinationSelectionViewModel instances for dependency injection from eight providers:
 * seven for use cases and one for a PreferenceHelper. create wraps the providers once, and each
 * get pulls a value from every provider and hands the values to newInstance, which calls the view
 * model's constructor in a fixed argument order. Holding providers rather than values defers all
 * lookups until a view model is actually requested.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel;

import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.DeleteHomeAddress;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.DeleteWorkAddress;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.FindAutoCompletePredictionsUseCase;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.GetFareEstimate;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.SaveHomeAddress;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.SaveWorkAddress;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.UserTypedAddressUseCases;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.util.PreferenceHelper;

public final class DestinationSelectionViewModel_Factory implements Factory<DestinationSelectionViewModel> {
  /**
   * Each field holds a provider, not a value, so a dependency is looked up on every get call, and
   * the provider's own scoping decides whether instances are shared.
   */
  private final Provider<SaveHomeAddress> saveHomeAddressUseCaseProvider;

  private final Provider<SaveWorkAddress> saveWorkAddressUseCaseProvider;

  private final Provider<DeleteHomeAddress> deleteHomeAddressUseCaseProvider;

  private final Provider<DeleteWorkAddress> deleteWorkAddressUseCaseProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<GetFareEstimate> getFareEstimateProvider;

  private final Provider<UserTypedAddressUseCases> userTypedAddressUseCasesProvider;

  private final Provider<FindAutoCompletePredictionsUseCase> findAutoCompletePredictionsUseCaseProvider;

  /**
   * Stores the eight providers as given; nothing is resolved until get runs.
   */
  public DestinationSelectionViewModel_Factory(
      Provider<SaveHomeAddress> saveHomeAddressUseCaseProvider,
      Provider<SaveWorkAddress> saveWorkAddressUseCaseProvider,
      Provider<DeleteHomeAddress> deleteHomeAddressUseCaseProvider,
      Provider<DeleteWorkAddress> deleteWorkAddressUseCaseProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<GetFareEstimate> getFareEstimateProvider,
      Provider<UserTypedAddressUseCases> userTypedAddressUseCasesProvider,
      Provider<FindAutoCompletePredictionsUseCase> findAutoCompletePredictionsUseCaseProvider) {
    this.saveHomeAddressUseCaseProvider = saveHomeAddressUseCaseProvider;
    this.saveWorkAddressUseCaseProvider = saveWorkAddressUseCaseProvider;
    this.deleteHomeAddressUseCaseProvider = deleteHomeAddressUseCaseProvider;
    this.deleteWorkAddressUseCaseProvider = deleteWorkAddressUseCaseProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.getFareEstimateProvider = getFareEstimateProvider;
    this.userTypedAddressUseCasesProvider = userTypedAddressUseCasesProvider;
    this.findAutoCompletePredictionsUseCaseProvider = findAutoCompletePredictionsUseCaseProvider;
  }

  @Override
  public DestinationSelectionViewModel get() {
    // Resolves all eight providers left to right in constructor order on every call and builds a
    // fresh view model, so two calls yield two view models even when the providers return shared
    // dependencies.
    return newInstance(saveHomeAddressUseCaseProvider.get(), saveWorkAddressUseCaseProvider.get(), deleteHomeAddressUseCaseProvider.get(), deleteWorkAddressUseCaseProvider.get(), preferenceHelperProvider.get(), getFareEstimateProvider.get(), userTypedAddressUseCasesProvider.get(), findAutoCompletePredictionsUseCaseProvider.get());
  }

  /**
   * Static entry point used in place of the constructor; it returns a new factory on each call and
   * does not cache one.
   */
  public static DestinationSelectionViewModel_Factory create(
      Provider<SaveHomeAddress> saveHomeAddressUseCaseProvider,
      Provider<SaveWorkAddress> saveWorkAddressUseCaseProvider,
      Provider<DeleteHomeAddress> deleteHomeAddressUseCaseProvider,
      Provider<DeleteWorkAddress> deleteWorkAddressUseCaseProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<GetFareEstimate> getFareEstimateProvider,
      Provider<UserTypedAddressUseCases> userTypedAddressUseCasesProvider,
      Provider<FindAutoCompletePredictionsUseCase> findAutoCompletePredictionsUseCaseProvider) {
    return new DestinationSelectionViewModel_Factory(saveHomeAddressUseCaseProvider, saveWorkAddressUseCaseProvider, deleteHomeAddressUseCaseProvider, deleteWorkAddressUseCaseProvider, preferenceHelperProvider, getFareEstimateProvider, userTypedAddressUseCasesProvider, findAutoCompletePredictionsUseCaseProvider);
  }

  /**
   * Builds a view model from dependencies that are already resolved, without touching any
   * provider, for callers that hold the values directly. The arguments pass straight through in
   * the order the view model constructor takes them.
   */
  public static DestinationSelectionViewModel newInstance(SaveHomeAddress saveHomeAddressUseCase,
      SaveWorkAddress saveWorkAddressUseCase, DeleteHomeAddress deleteHomeAddressUseCase,
      DeleteWorkAddress deleteWorkAddressUseCase, PreferenceHelper preferenceHelper,
      GetFareEstimate getFareEstimate, UserTypedAddressUseCases userTypedAddressUseCases,
      FindAutoCompletePredictionsUseCase findAutoCompletePredictionsUseCase) {
    return new DestinationSelectionViewModel(saveHomeAddressUseCase, saveWorkAddressUseCase, deleteHomeAddressUseCase, deleteWorkAddressUseCase, preferenceHelper, getFareEstimate, userTypedAddressUseCases, findAutoCompletePredictionsUseCase);
  }
}
