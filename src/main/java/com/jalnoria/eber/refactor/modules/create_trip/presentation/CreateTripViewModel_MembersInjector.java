/*
 * Writes seven use-case dependencies into the fields of an existing CreateTripViewModel. Each
 * field has a static setter that assigns it directly, so those fields must be visible within this
 * package. injectMembers resolves each matching provider and calls the setters in a fixed order.
 * GetCitiesUseCase is absent because the view model receives it through its constructor.
 * CreateTripViewModel_Factory.get() also calls these static setters right after construction, so a
 * new injected field needs a setter here plus a call in both injectMembers and that factory.
 */
package com.jalnoria.eber.refactor.modules.create_trip.presentation;

import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.AssociateCityUseCase;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.CreateTripUseCase;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetDistanceMatrixUseCase;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetDistanceOrPathByOpenStreetUseCase;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetFaresUseCase;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetVehicleTypesUseCase;
import com.jalnoria.eber.refactor.modules.near_provider.domain.use_cases.GetNearByProviderUseCase;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CreateTripViewModel_MembersInjector implements MembersInjector<CreateTripViewModel> {
  /**
   * Providers are held rather than their values, so each injectMembers call resolves every
   * dependency afresh.
   */
  private final Provider<AssociateCityUseCase> associateCityUseCaseProvider;

  private final Provider<GetDistanceMatrixUseCase> getDistanceMatrixUseCaseProvider;

  private final Provider<GetDistanceOrPathByOpenStreetUseCase> getDistanceOrPathByOpenStreetUseCaseProvider;

  private final Provider<GetNearByProviderUseCase> getNearByProviderUseCaseProvider;

  private final Provider<GetVehicleTypesUseCase> getVehicleTypesUseCaseProvider;

  private final Provider<GetFaresUseCase> getFaresUseCaseProvider;

  private final Provider<CreateTripUseCase> createTripUseCaseProvider;

  public CreateTripViewModel_MembersInjector(
      Provider<AssociateCityUseCase> associateCityUseCaseProvider,
      Provider<GetDistanceMatrixUseCase> getDistanceMatrixUseCaseProvider,
      Provider<GetDistanceOrPathByOpenStreetUseCase> getDistanceOrPathByOpenStreetUseCaseProvider,
      Provider<GetNearByProviderUseCase> getNearByProviderUseCaseProvider,
      Provider<GetVehicleTypesUseCase> getVehicleTypesUseCaseProvider,
      Provider<GetFaresUseCase> getFaresUseCaseProvider,
      Provider<CreateTripUseCase> createTripUseCaseProvider) {
    this.associateCityUseCaseProvider = associateCityUseCaseProvider;
    this.getDistanceMatrixUseCaseProvider = getDistanceMatrixUseCaseProvider;
    this.getDistanceOrPathByOpenStreetUseCaseProvider = getDistanceOrPathByOpenStreetUseCaseProvider;
    this.getNearByProviderUseCaseProvider = getNearByProviderUseCaseProvider;
    this.getVehicleTypesUseCaseProvider = getVehicleTypesUseCaseProvider;
    this.getFaresUseCaseProvider = getFaresUseCaseProvider;
    this.createTripUseCaseProvider = createTripUseCaseProvider;
  }

  /**
   * Returns the injector typed as MembersInjector; no provider is resolved here.
   */
  public static MembersInjector<CreateTripViewModel> create(
      Provider<AssociateCityUseCase> associateCityUseCaseProvider,
      Provider<GetDistanceMatrixUseCase> getDistanceMatrixUseCaseProvider,
      Provider<GetDistanceOrPathByOpenStreetUseCase> getDistanceOrPathByOpenStreetUseCaseProvider,
      Provider<GetNearByProviderUseCase> getNearByProviderUseCaseProvider,
      Provider<GetVehicleTypesUseCase> getVehicleTypesUseCaseProvider,
      Provider<GetFaresUseCase> getFaresUseCaseProvider,
      Provider<CreateTripUseCase> createTripUseCaseProvider) {
    return new CreateTripViewModel_MembersInjector(associateCityUseCaseProvider, getDistanceMatrixUseCaseProvider, getDistanceOrPathByOpenStreetUseCaseProvider, getNearByProviderUseCaseProvider, getVehicleTypesUseCaseProvider, getFaresUseCaseProvider, createTripUseCaseProvider);
  }

  @Override
  public void injectMembers(CreateTripViewModel instance) {
    // The order of these calls fixes the order in which providers are resolved. Each setter
    // overwrites its field, so injecting the same instance twice replaces the earlier values. A
    // null instance fails with a NullPointerException at the first assignment, after that provider
    // has already been resolved.
    injectAssociateCityUseCase(instance, associateCityUseCaseProvider.get());
    injectGetDistanceMatrixUseCase(instance, getDistanceMatrixUseCaseProvider.get());
    injectGetDistanceOrPathByOpenStreetUseCase(instance, getDistanceOrPathByOpenStreetUseCaseProvider.get());
    injectGetNearByProviderUseCase(instance, getNearByProviderUseCaseProvider.get());
    injectGetVehicleTypesUseCase(instance, getVehicleTypesUseCaseProvider.get());
    injectGetFaresUseCase(instance, getFaresUseCaseProvider.get());
    injectCreateTripUseCase(instance, createTripUseCaseProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null argument is stored as is.
   */
  public static void injectAssociateCityUseCase(CreateTripViewModel instance,
      AssociateCityUseCase associateCityUseCase) {
    instance.associateCityUseCase = associateCityUseCase;
  }

  /**
   * These setters are static, so the factory can call them without creating an injector.
   */
  public static void injectGetDistanceMatrixUseCase(CreateTripViewModel instance,
      GetDistanceMatrixUseCase getDistanceMatrixUseCase) {
    instance.getDistanceMatrixUseCase = getDistanceMatrixUseCase;
  }

  /**
   * Same direct assignment; the caller resolves the value before the call, so this method never
   * touches a provider.
   */
  public static void injectGetDistanceOrPathByOpenStreetUseCase(CreateTripViewModel instance,
      GetDistanceOrPathByOpenStreetUseCase getDistanceOrPathByOpenStreetUseCase) {
    instance.getDistanceOrPathByOpenStreetUseCase = getDistanceOrPathByOpenStreetUseCase;
  }

  public static void injectGetNearByProviderUseCase(CreateTripViewModel instance,
      GetNearByProviderUseCase getNearByProviderUseCase) {
    instance.getNearByProviderUseCase = getNearByProviderUseCase;
  }

  /**
   * The factory calls this with an already resolved GetVehicleTypesUseCase, just as injectMembers
   * does.
   */
  public static void injectGetVehicleTypesUseCase(CreateTripViewModel instance,
      GetVehicleTypesUseCase getVehicleTypesUseCase) {
    instance.getVehicleTypesUseCase = getVehicleTypesUseCase;
  }

  public static void injectGetFaresUseCase(CreateTripViewModel instance,
      GetFaresUseCase getFaresUseCase) {
    instance.getFaresUseCase = getFaresUseCase;
  }

  public static void injectCreateTripUseCase(CreateTripViewModel instance,
      CreateTripUseCase createTripUseCase) {
    // Last in the sequence; once it returns, all seven fields handled by this class have been
    // assigned.
    instance.createTripUseCase = createTripUseCase;
  }
}
