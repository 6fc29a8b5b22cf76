/*
 * Builds TripRepository objects for dependency injection. The four providers are stored when the
 * factory is created, and nothing is resolved until get() runs. Each get() call then resolves
 * every provider and hands the results, in a fixed order, to newInstance, which calls the
 * TripRepository constructor.
 */
package com.jalnoria.eber.refactor.data.repository;

import com.jalnoria.eber.refactor.data.api.GoogleMapsApi;
import com.jalnoria.eber.refactor.data.api.TripApi;
import com.jalnoria.eber.refactor.modules.destination_selection.data.api.AutocompleteApi;

import app.util.PreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for creating {@link TripRepository} instances with injected dependencies.
 */
public final class TripRepository_Factory implements Factory<TripRepository> {

    /**
     * Holding providers rather than instances defers each lookup to get(), so creating the factory
     * never fetches a dependency.
     */
    private final Provider<GoogleMapsApi> googleMapsApiProvider;
    private final Provider<TripApi> tripApiProvider;
    private final Provider<AutocompleteApi> autocompleteApiProvider;
    private final Provider<PreferenceHelper> preferenceHelperProvider;

    public TripRepository_Factory(
            Provider<GoogleMapsApi> googleMapsApiProvider,
            Provider<TripApi> tripApiProvider,
            Provider<AutocompleteApi> autocompleteApiProvider,
            Provider<PreferenceHelper> preferenceHelperProvider
    ) {
        this.googleMapsApiProvider = googleMapsApiProvider;
        this.tripApiProvider = tripApiProvider;
        this.autocompleteApiProvider = autocompleteApiProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
    }

    /**
     * create does the same work as the constructor and resolves no provider.
     */
    public static TripRepository_Factory create(
            Provider<GoogleMapsApi> googleMapsApiProvider,
            Provider<TripApi> tripApiProvider,
            Provider<AutocompleteApi> autocompleteApiProvider,
            Provider<PreferenceHelper> preferenceHelperProvider
    ) {
        return new TripRepository_Factory(
                googleMapsApiProvider,
                tripApiProvider,
                autocompleteApiProvider,
                preferenceHelperProvider
        );
    }

    /**
     * Callers that already hold all four dependencies can build a repository here without
     * providers; the argument order must match the TripRepository constructor.
     */
    public static TripRepository newInstance(
            GoogleMapsApi googleMapsApi,
            TripApi tripApi,
            AutocompleteApi autocompleteApi,
            PreferenceHelper preferenceHelper
    ) {
        return new TripRepository(
                googleMapsApi,
                tripApi,
                autocompleteApi,
                preferenceHelper
        );
    }

    @Override
    public TripRepository get() {
        // No instance is cached, so each call resolves all four providers in field order and
        // builds a new TripRepository.
        return newInstance(
                googleMapsApiProvider.get(),
                tripApiProvider.get(),
                autocompleteApiProvider.get(),
                preferenceHelperProvider.get()
        );
    }
}
