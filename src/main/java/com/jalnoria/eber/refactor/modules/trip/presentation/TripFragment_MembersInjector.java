/*
 * Fills the currentTrip and parseContent fields of a TripFragment that already exists.
 * injectMembers takes one value from each of the two providers and passes it to the matching
 * static setter, which writes the field directly.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation;

import com.jalnoria.eber.models.singleton.CurrentTrip;

import app.api.ResponseHandler;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TripFragment_MembersInjector implements MembersInjector<TripFragment> {
  private final Provider<CurrentTrip> currentTripProvider;

  private final Provider<ResponseHandler> parseContentProvider;

  public TripFragment_MembersInjector(Provider<CurrentTrip> currentTripProvider,
      Provider<ResponseHandler> parseContentProvider) {
    this.currentTripProvider = currentTripProvider;
    this.parseContentProvider = parseContentProvider;
  }

  public static MembersInjector<TripFragment> create(Provider<CurrentTrip> currentTripProvider,
      Provider<ResponseHandler> parseContentProvider) {
    return new TripFragment_MembersInjector(currentTripProvider, parseContentProvider);
  }

  @Override
  public void injectMembers(TripFragment instance) {
    // Each call asks each provider once, currentTrip first, so injecting the same fragment again
    // replaces both fields with whatever the providers return next.
    injectCurrentTrip(instance, currentTripProvider.get());
    injectParseContent(instance, parseContentProvider.get());
  }

  /**
   * The setters write the fields directly from another class, so TripFragment must keep
   * currentTrip and parseContent non-private and in this package. Neither setter checks for null,
   * so a null value is stored as is.
   */
  public static void injectCurrentTrip(TripFragment instance, CurrentTrip currentTrip) {
    instance.currentTrip = currentTrip;
  }

  public static void injectParseContent(TripFragment instance, ResponseHandler parseContent) {
    instance.parseContent = parseContent;
  }
}
