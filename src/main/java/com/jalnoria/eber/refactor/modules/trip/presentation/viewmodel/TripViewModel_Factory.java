/*
 * Builds the TripViewModel of the viewmodel subpackage, a class separate from the TripViewModel
 * one package up, by handing an Android Context and twelve use cases straight to its constructor.
 * The constructor or create stores the thirteen providers. Each get call resolves all of them and
 * passes the results to newInstance, which calls the view model's constructor. Nothing is set
 * after construction, so every dependency is available inside the TripViewModel constructor. The
 * parameter order is the same in the factory constructor, create, newInstance and the
 * TripViewModel constructor.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel;

import android.content.Context;

import com.jalnoria.eber.refactor.modules.trip.domain.ApplyPromoCodeUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.ChangePaymentModeUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.DistanceUnitDecoderUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.FormatCurrencyAmountUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.FormatTimeLeftUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.GetCurrentTripRouteParametersUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.GetRunningTripUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.GetTripPathUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.ReCreateTripUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.RemovePromoCodeUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.SendEmergencySmsUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.UpdateTripDestinationAddressUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TripViewModel_Factory implements Factory<TripViewModel> {
  /**
   * Supplies the Context passed as the first constructor argument. Which Context this is depends
   * on the binding that feeds this provider.
   */
  private final Provider<Context> contextProvider;

  /**
   * The field and parameter names drop the Get prefix of GetRunningTripUseCase. The type, not the
   * name, decides which binding is injected.
   */
  private final Provider<GetRunningTripUseCase> runningTripUseCaseProvider;

  private final Provider<FormatTimeLeftUseCase> formatTimeLeftUseCaseProvider;

  private final Provider<FormatCurrencyAmountUseCase> formatCurrencyAmountUseCaseProvider;

  private final Provider<DistanceUnitDecoderUseCase> distanceUnitDecoderUseCaseProvider;

  private final Provider<UpdateTripDestinationAddressUseCase> updateTripDestinationAddressUseCaseProvider;

  private final Provider<ReCreateTripUseCase> reCreateTripUseCaseProvider;

  private final Provider<ChangePaymentModeUseCase> changePaymentModeUseCaseProvider;

  private final Provider<ApplyPromoCodeUseCase> applyPromoCodeUseCaseProvider;

  private final Provider<RemovePromoCodeUseCase> removePromoCodeUseCaseProvider;

  private final Provider<SendEmergencySmsUseCase> sendEmergencySmsUseCaseProvider;

  private final Provider<GetTripPathUseCase> getTripPathUseCaseProvider;

  /**
   * Named routeParameters rather than after its full type, GetCurrentTripRouteParametersUseCase.
   * It is the last argument everywhere.
   */
  private final Provider<GetCurrentTripRouteParametersUseCase> routeParametersUseCaseProvider;

  /**
   * Stores the providers without calling them, so no use case is resolved until get runs. A null
   * provider is only noticed then, as a NullPointerException.
   */
  public TripViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetRunningTripUseCase> runningTripUseCaseProvider,
      Provider<FormatTimeLeftUseCase> formatTimeLeftUseCaseProvider,
      Provider<FormatCurrencyAmountUseCase> formatCurrencyAmountUseCaseProvider,
      Provider<DistanceUnitDecoderUseCase> distanceUnitDecoderUseCaseProvider,
      Provider<UpdateTripDestinationAddressUseCase> updateTripDestinationAddressUseCaseProvider,
      Provider<ReCreateTripUseCase> reCreateTripUseCaseProvider,
      Provider<ChangePaymentModeUseCase> changePaymentModeUseCaseProvider,
      Provider<ApplyPromoCodeUseCase> applyPromoCodeUseCaseProvider,
      Provider<RemovePromoCodeUseCase> removePromoCodeUseCaseProvider,
      Provider<SendEmergencySmsUseCase> sendEmergencySmsUseCaseProvider,
      Provider<GetTripPathUseCase> getTripPathUseCaseProvider,
      Provider<GetCurrentTripRouteParametersUseCase> routeParametersUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.runningTripUseCaseProvider = runningTripUseCaseProvider;
    this.formatTimeLeftUseCaseProvider = formatTimeLeftUseCaseProvider;
    this.formatCurrencyAmountUseCaseProvider = formatCurrencyAmountUseCaseProvider;
    this.distanceUnitDecoderUseCaseProvider = distanceUnitDecoderUseCaseProvider;
    this.updateTripDestinationAddressUseCaseProvider = updateTripDestinationAddressUseCaseProvider;
    this.reCreateTripUseCaseProvider = reCreateTripUseCaseProvider;
    this.changePaymentModeUseCaseProvider = changePaymentModeUseCaseProvider;
    this.applyPromoCodeUseCaseProvider = applyPromoCodeUseCaseProvider;
    this.removePromoCodeUseCaseProvider = removePromoCodeUseCaseProvider;
    this.sendEmergencySmsUseCaseProvider = sendEmergencySmsUseCaseProvider;
    this.getTripPathUseCaseProvider = getTripPathUseCaseProvider;
    this.routeParametersUseCaseProvider = routeParametersUseCaseProvider;
  }

  @Override
  public TripViewModel get() {
    // Resolves the thirteen providers left to right in argument order, then constructs. Every call
    // returns a new view model. If any provider throws, no view model is built and the exception
    // propagates to the caller.
    return newInstance(contextProvider.get(), runningTripUseCaseProvider.get(), formatTimeLeftUseCaseProvider.get(), formatCurrencyAmountUseCaseProvider.get(), distanceUnitDecoderUseCaseProvider.get(), updateTripDestinationAddressUseCaseProvider.get(), reCreateTripUseCaseProvider.get(), changePaymentModeUseCaseProvider.get(), applyPromoCodeUseCaseProvider.get(), removePromoCodeUseCaseProvider.get(), sendEmergencySmsUseCaseProvider.get(), getTripPathUseCaseProvider.get(), routeParametersUseCaseProvider.get());
  }

  /**
   * Same as calling the factory constructor with the same thirteen providers in the same order.
   */
  public static TripViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GetRunningTripUseCase> runningTripUseCaseProvider,
      Provider<FormatTimeLeftUseCase> formatTimeLeftUseCaseProvider,
      Provider<FormatCurrencyAmountUseCase> formatCurrencyAmountUseCaseProvider,
      Provider<DistanceUnitDecoderUseCase> distanceUnitDecoderUseCaseProvider,
      Provider<UpdateTripDestinationAddressUseCase> updateTripDestinationAddressUseCaseProvider,
      Provider<ReCreateTripUseCase> reCreateTripUseCaseProvider,
      Provider<ChangePaymentModeUseCase> changePaymentModeUseCaseProvider,
      Provider<ApplyPromoCodeUseCase> applyPromoCodeUseCaseProvider,
      Provider<RemovePromoCodeUseCase> removePromoCodeUseCaseProvider,
      Provider<SendEmergencySmsUseCase> sendEmergencySmsUseCaseProvider,
      Provider<GetTripPathUseCase> getTripPathUseCaseProvider,
      Provider<GetCurrentTripRouteParametersUseCase> routeParametersUseCaseProvider) {
    return new TripViewModel_Factory(contextProvider, runningTripUseCaseProvider, formatTimeLeftUseCaseProvider, formatCurrencyAmountUseCaseProvider, distanceUnitDecoderUseCaseProvider, updateTripDestinationAddressUseCaseProvider, reCreateTripUseCaseProvider, changePaymentModeUseCaseProvider, applyPromoCodeUseCaseProvider, removePromoCodeUseCaseProvider, sendEmergencySmsUseCaseProvider, getTripPathUseCaseProvider, routeParametersUseCaseProvider);
  }

  /**
   * Builds the view model from values that are already resolved, with no providers involved. get
   * delegates here, so both paths construct the same way.
   */
  public static TripViewModel newInstance(Context context, GetRunningTripUseCase runningTripUseCase,
      FormatTimeLeftUseCase formatTimeLeftUseCase,
      FormatCurrencyAmountUseCase formatCurrencyAmountUseCase,
      DistanceUnitDecoderUseCase distanceUnitDecoderUseCase,
      UpdateTripDestinationAddressUseCase updateTripDestinationAddressUseCase,
      ReCreateTripUseCase reCreateTripUseCase, ChangePaymentModeUseCase changePaymentModeUseCase,
      ApplyPromoCodeUseCase applyPromoCodeUseCase,
      RemovePromoCodeUseCase removePromoCodeUseCase,
      SendEmergencySmsUseCase sendEmergencySmsUseCase, GetTripPathUseCase getTripPathUseCase,
      GetCurrentTripRouteParametersUseCase routeParametersUseCase) {
    // Arguments are forwarded unchanged and in declaration order. Adding, removing or reordering a
    // TripViewModel constructor parameter needs the same change here, in get, in create, in the
    // factory constructor and among the fields.
    return new TripViewModel(context, runningTripUseCase, formatTimeLeftUseCase, formatCurrencyAmountUseCase, distanceUnitDecoderUseCase, updateTripDestinationAddressUseCase, reCreateTripUseCase, changePaymentModeUseCase, applyPromoCodeUseCase, removePromoCodeUseCase, sendEmergencySmsUseCase, getTripPathUseCase, routeParametersUseCase);
  }
}
