/*
 * Builds a CreateTripViewModel in two phases. The constructor receives only GetCitiesUseCase, and
 * the seven remaining use cases are then written into the instance's fields through the static
 * setters of CreateTripViewModel_MembersInjector. All eight dependencies come from providers
 * handed in once at construction, and they are resolved again on each get(). An instance returned
 * by get() has all seven fields set by this factory. One made through newInstance alone does not,
 * so that path needs separate field injection before use.
 */
package com.jalnoria.eber.refactor.modules.create_trip.presentation;

import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.AssociateCityUseCase;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.CreateTripUseCase;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetCitiesUseCase;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetDistanceMatrixUseCase;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetDistanceOrPathByOpenStreetUseCase;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetFaresUseCase;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetVehicleTypesUseCase;
import com.jalnoria.eber.refactor.modules.near_provider.domain.use_cases.GetNearByProviderUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CreateTripViewModel_Factory implements Factory<CreateTripViewModel> {
  /**
   * This is the constructor dependency; the other seven providers feed field injection after
   * construction.
   */
  private final Provider<GetCitiesUseCase> getCitiesUseCaseProvider;

  private final Provider<AssociateCityUseCase> associateCityUseCaseProvider;

  private final Provider<GetDistanceMatrixUseCase> getDistanceMatrixUseCaseProvider;

  private final Provider<GetDistanceOrPathByOpenStreetUseCase> getDistanceOrPathByOpenStreetUseCaseProvider;

  private final Provider<GetNearByProviderUseCase> getNearByProviderUseCaseProvider;

  private final Provider<GetVehicleTypesUseCase> getVehicleTypesUseCaseProvider;

  private final Provider<GetFaresUseCase> getFaresUseCaseProvider;

  private final Provider<CreateTripUseCase> createTripUseCaseProvider;

  public CreateTripViewModel_Factory(Provider<GetCitiesUseCase> getCitiesUseCaseProvider,
      Provider<AssociateCityUseCase> associateCityUseCaseProvider,
      Provider<GetDistanceMatrixUseCase> getDistanceMatrixUseCaseProvider,
      Provider<GetDistanceOrPathByOpenStreetUseCase> getDistanceOrPathByOpenStreetUseCaseProvider,
      Provider<GetNearByProviderUseCase> getNearByProviderUseCaseProvider,
      Provider<GetVehicleTypesUseCase> getVehicleTypesUseCaseProvider,
      Provider<GetFaresUseCase> getFaresUseCaseProvider,
      Provider<CreateTripUseCase> createTripUseCaseProvider) {
    this.getCitiesUseCaseProvider = getCitiesUseCaseProvider;
    this.associateCityUseCaseProvider = associateCityUseCaseProvider;
    this.getDistanceMatrixUseCaseProvider = getDistanceMatrixUseCaseProvider;
    this.getDistanceOrPathByOpenStreetUseCaseProvider = getDistanceOrPathByOpenStreetUseCaseProvider;
    this.getNearByProviderUseCaseProvider = getNearByProviderUseCaseProvider;
    this.getVehicleTypesUseCaseProvider = getVehicleTypesUseCaseProvider;
    this.getFaresUseCaseProvider = getFaresUseCaseProvider;
    this.createTripUseCaseProvider = createTripUseCaseProvider;
  }

  @Override
  public CreateTripViewModel get() {
    // Construction comes first because the field setters need an existing instance. At this point
    // none of the seven injected fields has been set by this factory.
    CreateTripViewModel instance = newInstance(getCitiesUseCaseProvider.get());
    // Providers are resolved in this fixed sequence, so any side effects of their get() calls
    // happen in the same order every time. Dropping one of these lines leaves that field with
    // whatever value the view model itself gives it.
    CreateTripViewModel_MembersInjector.injectAssociateCityUseCase(instance, associateCityUseCaseProvider.get());
    CreateTripViewModel_MembersInjector.injectGetDistanceMatrixUseCase(instance, getDistanceMatrixUseCaseProvider.get());
    CreateTripViewModel_MembersInjector.injectGetDistanceOrPathByOpenStreetUseCase(instance, getDistanceOrPathByOpenStreetUseCaseProvider.get());
    CreateTripViewModel_MembersInjector.injectGetNearByProviderUseCase(instance, getNearByProviderUseCaseProvider.get());
    CreateTripViewModel_MembersInjector.injectGetVehicleTypesUseCase(instance, getVehicleTypesUseCaseProvider.get());
    CreateTripViewModel_MembersInjector.injectGetFaresUseCase(instance, getFaresUseCaseProvider.get());
    CreateTripViewModel_MembersInjector.injectCreateTripUseCase(instance, createTripUseCaseProvider.get());
    // Returned only after all seven setters have run.
    return instance;
  }

  /**
   * Wraps the providers without resolving any of them; resolution waits until get().
   */
  public static CreateTripViewModel_Factory create(
      Provider<GetCitiesUseCase> getCitiesUseCaseProvider,
      Provider<AssociateCityUseCase> associateCityUseCaseProvider,
      Provider<GetDistanceMatrixUseCase> getDistanceMatrixUseCaseProvider,
      Provider<GetDistanceOrPathByOpenStreetUseCase> getDistanceOrPathByOpenStreetUseCaseProvider,
      Provider<GetNearByProviderUseCase> getNearByProviderUseCaseProvider,
      Provider<GetVehicleTypesUseCase> getVehicleTypesUseCaseProvider,
      Provider<GetFaresUseCase> getFaresUseCaseProvider,
      Provider<CreateTripUseCase> createTripUseCaseProvider) {
    return new CreateTripViewModel_Factory(getCitiesUseCaseProvider, associateCityUseCaseProvider, getDistanceMatrixUseCaseProvider, getDistanceOrPathByOpenStreetUseCaseProvider, getNearByProviderUseCaseProvider, getVehicleTypesUseCaseProvider, getFaresUseCaseProvider, createTripUseCaseProvider);
  }

  /**
   * Runs only the constructor, so the result lacks the seven field dependencies until they are
   * injected separately.
   */
  public static CreateTripViewModel newInstance(GetCitiesUseCase getCitiesUseCase) {
    return new CreateTripViewModel(getCitiesUseCase);
  }
}
