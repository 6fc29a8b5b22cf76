/*
 * Supplies a TripRepository through LoginModule.provideTripRepository, which takes a
 * GoogleMapsApi, a TripApi, a PreferenceHelper and an AutocompleteApi. Each input comes from its
 * own provider, which is held in a field and resolved on every get(). The static
 * provideTripRepository forwards them in that same order to the module and turns a null result
 * into an exception.
 */
package com.jalnoria.eber.refactor.modules.auth.login.di;

import com.jalnoria.eber.refactor.data.api.GoogleMapsApi;
import com.jalnoria.eber.refactor.data.api.TripApi;
import com.jalnoria.eber.refactor.data.repository.TripRepository;
import com.jalnoria.eber.refactor.modules.destination_selection.data.api.AutocompleteApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.util.PreferenceHelper;

public final class LoginModule_ProvideTripRepositoryFactory implements Factory<TripRepository> {
  private final LoginModule module;

  private final Provider<GoogleMapsApi> googleMapsApiProvider;

  private final Provider<TripApi> tripApiProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<AutocompleteApi> autocompleteApiProvider;

  /**
   * The constructor and create() only store references. No provider is called until get(), so a
   * broken binding surfaces at first use rather than at wiring time.
   */
  public LoginModule_ProvideTripRepositoryFactory(LoginModule module,
      Provider<GoogleMapsApi> googleMapsApiProvider, Provider<TripApi> tripApiProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<AutocompleteApi> autocompleteApiProvider) {
    this.module = module;
    this.googleMapsApiProvider = googleMapsApiProvider;
    this.tripApiProvider = tripApiProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.autocompleteApiProvider = autocompleteApiProvider;
  }

  @Override
  public TripRepository get() {
    // Resolution runs left to right: maps API, trip API, preferences, then autocomplete. A throw
    // from any one of them stops the rest and no repository is built.
    return provideTripRepository(module, googleMapsApiProvider.get(), tripApiProvider.get(), preferenceHelperProvider.get(), autocompleteApiProvider.get());
  }

  public static LoginModule_ProvideTripRepositoryFactory create(LoginModule module,
      Provider<GoogleMapsApi> googleMapsApiProvider, Provider<TripApi> tripApiProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<AutocompleteApi> autocompleteApiProvider) {
    return new LoginModule_ProvideTripRepositoryFactory(module, googleMapsApiProvider, tripApiProvider, preferenceHelperProvider, autocompleteApiProvider);
  }

  public static TripRepository provideTripRepository(LoginModule instance,
      GoogleMapsApi googleMapsApi, TripApi tripApi, PreferenceHelper preferenceHelper,
      AutocompleteApi autocompleteApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideTripRepository(googleMapsApi, tripApi, preferenceHelper, autocompleteApi));
  }
}
