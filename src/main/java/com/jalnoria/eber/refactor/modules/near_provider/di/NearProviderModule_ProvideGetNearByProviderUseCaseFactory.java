/*
 * Supplies a GetNearByProviderUseCase from four dependencies: NearProviderDataSource,
 * LocalDataSource, AddressUtils and CurrentTrip. It calls
 * NearProviderModule.provideGetNearByProviderUseCase with them. It differs from the
 * main-provider-list factory only by the extra CurrentTrip. Each get call reads every provider
 * again and builds a fresh use case. A null return from the module is turned into an exception by
 * the static helper.
 */
package com.jalnoria.eber.refactor.modules.near_provider.di;

import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.near_provider.data.datasource.NearProviderDataSource;
import com.jalnoria.eber.refactor.modules.near_provider.domain.use_cases.GetNearByProviderUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NearProviderModule_ProvideGetNearByProviderUseCaseFactory implements Factory<GetNearByProviderUseCase> {
  private final NearProviderModule module;

  private final Provider<NearProviderDataSource> nearProviderDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<AddressUtils> addressUtilsProvider;

  /**
   * Source of the CurrentTrip passed to the use case. Because it is read on every get(), a scoped
   * binding yields a shared instance and an unscoped one yields a new object each time.
   */
  private final Provider<CurrentTrip> currentTripProvider;

  public NearProviderModule_ProvideGetNearByProviderUseCaseFactory(NearProviderModule module,
      Provider<NearProviderDataSource> nearProviderDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider, Provider<AddressUtils> addressUtilsProvider,
      Provider<CurrentTrip> currentTripProvider) {
    this.module = module;
    this.nearProviderDataSourceProvider = nearProviderDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.addressUtilsProvider = addressUtilsProvider;
    this.currentTripProvider = currentTripProvider;
  }

  public static NearProviderModule_ProvideGetNearByProviderUseCaseFactory create(
      NearProviderModule module,
      Provider<NearProviderDataSource> nearProviderDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider, Provider<AddressUtils> addressUtilsProvider,
      Provider<CurrentTrip> currentTripProvider) {
    return new NearProviderModule_ProvideGetNearByProviderUseCaseFactory(module, nearProviderDataSourceProvider, localDataSourceProvider, addressUtilsProvider, currentTripProvider);
  }

  /**
   * Static path into the module method. Preconditions.checkNotNullFromProvides throws a
   * NullPointerException when the module returns null, so the result is always non-null.
   */
  public static GetNearByProviderUseCase provideGetNearByProviderUseCase(NearProviderModule instance,
      NearProviderDataSource nearProviderDataSource, LocalDataSource localDataSource,
      AddressUtils addressUtils, CurrentTrip currentTrip) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetNearByProviderUseCase(nearProviderDataSource, localDataSource, addressUtils, currentTrip));
  }

  @Override
  public GetNearByProviderUseCase get() {
    // Argument order must match the module signature: data source, local data source, address
    // utils, then current trip.
    return provideGetNearByProviderUseCase(module, nearProviderDataSourceProvider.get(), localDataSourceProvider.get(), addressUtilsProvider.get(), currentTripProvider.get());
  }
}
