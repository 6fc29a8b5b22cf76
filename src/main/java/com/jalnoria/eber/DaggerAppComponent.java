/*
 * Builds the app's dependency graph as nested scopes: an application object that holds every
 * module and two memoized singletons, a retained scope that adds three more modules and two
 * memoized bindings, a ViewModel scope that maps class-name keys to providers, and activity and
 * fragment scopes that fill fields on specific screens. Control always starts at builder(), which
 * requires an ApplicationContextModule and defaults the rest. Each inner scope reaches outward
 * only through the component references it was built with. Apart from the DoubleCheck-wrapped
 * providers, every provide or create method calls its module factory again on each request, so one
 * ViewModel can fan out into many separate data sources, APIs and Retrofit instances.
 */
package com.jalnoria.eber;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.jalnoria.eber.driver.refactor.idrecon.ui.viewmodels.IdViewModel;
import com.jalnoria.eber.fragments.CredicardDebitFormFragment;
import com.jalnoria.eber.fragments.CredicardOTPFragment;
import com.jalnoria.eber.fragments.MapFragmentMembersInjector;
import com.jalnoria.eber.refactor.data.api.AddressApi;
import com.jalnoria.eber.refactor.data.api.ProvidersApi;
import com.jalnoria.eber.refactor.data.api.ShipmentApi;
import com.jalnoria.eber.refactor.data.api.TripApi;
import com.jalnoria.eber.refactor.data.api.UserApi;
import com.jalnoria.eber.refactor.data.datasource.RemoteDataSource;
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataStore;
import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource;
import com.jalnoria.eber.refactor.data.di.FirebaseAnalyticsModule;
import com.jalnoria.eber.refactor.data.di.FirebaseAnalyticsModule_ProvideAnalyticsFactory;
import com.jalnoria.eber.refactor.data.di.LocalDataModule;
import com.jalnoria.eber.refactor.data.di.LocalDataModule_ProvideLocalDataStoreFactory;
import com.jalnoria.eber.refactor.data.di.LocalDataModule_ProvideLoggedUserDataSourceFactory;
import com.jalnoria.eber.refactor.data.di.LukaModule;
import com.jalnoria.eber.refactor.data.di.LukaModule_ProvideLukaApiFactory;
import com.jalnoria.eber.refactor.data.di.LukaModule_ProvideLukaFlowFactory;
import com.jalnoria.eber.refactor.data.di.LukaModule_ProvideLukaLifecycleComponentFactory;
import com.jalnoria.eber.refactor.data.di.NetworkModule;
import com.jalnoria.eber.refactor.data.di.NetworkModule_ProvideOkHttpClientFactory;
import com.jalnoria.eber.refactor.data.di.NetworkModule_ProvideOkHttpPeliasClientFactory;
import com.jalnoria.eber.refactor.data.di.RetrofitModule;
import com.jalnoria.eber.refactor.data.di.RetrofitModule_ProvideAddressApiFactory;
import com.jalnoria.eber.refactor.data.di.RetrofitModule_ProvideApiRetrofitFactory;
import com.jalnoria.eber.refactor.data.di.RetrofitModule_ProvideAuthApiFactory;
import com.jalnoria.eber.refactor.data.di.RetrofitModule_ProvideAutocompleteApiFactory;
import com.jalnoria.eber.refactor.data.di.RetrofitModule_ProvideDigitalChangeApiFactory;
import com.jalnoria.eber.refactor.data.di.RetrofitModule_ProvideGoogleMapApiFactory;
import com.jalnoria.eber.refactor.data.di.RetrofitModule_ProvideGoogleMapRetrofitFactory;
import com.jalnoria.eber.refactor.data.di.RetrofitModule_ProvideHomeApiFactory;
import com.jalnoria.eber.refactor.data.di.RetrofitModule_ProvideMainApiFactory;
import com.jalnoria.eber.refactor.data.di.RetrofitModule_ProvideOpenStreetRetrofitFactory;
import com.jalnoria.eber.refactor.data.di.RetrofitModule_ProvidePeliasRetrofitFactory;
import com.jalnoria.eber.refactor.data.di.RetrofitModule_ProvideProvidersApiFactory;
import com.jalnoria.eber.refactor.data.di.RetrofitModule_ProvideRetrofitFactory;
import com.jalnoria.eber.refactor.data.di.RetrofitModule_ProvideShipmentApiFactory;
import com.jalnoria.eber.refactor.data.di.RetrofitModule_ProvideSignUpApiFactory;
import com.jalnoria.eber.refactor.data.di.RetrofitModule_ProvideTripApiFactory;
import com.jalnoria.eber.refactor.data.di.RetrofitModule_ProvideTripEstimateApiFactory;
import com.jalnoria.eber.refactor.data.di.RetrofitModule_ProvideUserApiFactory;
import com.jalnoria.eber.refactor.data.di.UserModule;
import com.jalnoria.eber.refactor.data.di.UserModule_ProvideGetIdFromTextUseCaseFactory;
import com.jalnoria.eber.refactor.data.di.UserModule_ProvideIdRepositoryFactory;
import com.jalnoria.eber.refactor.data.di.UserModule_ProvideUserManagerFactory;
import com.jalnoria.eber.refactor.data.repository.LocationRepository;
import com.jalnoria.eber.refactor.data.repository.TripRepository;
import com.jalnoria.eber.refactor.data.repository.user.UserDataRepository;
import com.jalnoria.eber.refactor.data.repository.user.UserManager;
import com.jalnoria.eber.refactor.domain.usecase.GetBirthdateFromText;
import com.jalnoria.eber.refactor.domain.usecase.GetHomeAddress;
import com.jalnoria.eber.refactor.domain.usecase.GetIdFromText;
import com.jalnoria.eber.refactor.domain.usecase.GetLastLocation;
import com.jalnoria.eber.refactor.domain.usecase.GetSavedAddresses;
import com.jalnoria.eber.refactor.domain.usecase.GetUserAddress;
import com.jalnoria.eber.refactor.domain.usecase.GetUserId;
import com.jalnoria.eber.refactor.domain.usecase.GetUserToken;
import com.jalnoria.eber.refactor.domain.usecase.GetVehicleTypeList;
import com.jalnoria.eber.refactor.domain.usecase.GetWorkAddress;
import com.jalnoria.eber.refactor.domain.usecase.SetHomeAddress;
import com.jalnoria.eber.refactor.domain.usecase.SetUserAddress;
import com.jalnoria.eber.refactor.domain.usecase.SetWorkAddress;
import com.jalnoria.eber.refactor.modules.address.data.api.SavedAddressApi;
import com.jalnoria.eber.refactor.modules.address.data.datasource.SavedAddressLocalDataSource;
import com.jalnoria.eber.refactor.modules.address.data.datasource.SavedAddressRemoteDataSource;
import com.jalnoria.eber.refactor.modules.address.di.AddressModule;
import com.jalnoria.eber.refactor.modules.address.di.AddressModule_ProvideAddressRepositoryFactory;
import com.jalnoria.eber.refactor.modules.address.di.AddressModule_ProvideGetSavedAddressesUseCaseFactory;
import com.jalnoria.eber.refactor.modules.address.di.AddressModule_ProvideSaveAddressApiFactory;
import com.jalnoria.eber.refactor.modules.address.di.AddressModule_ProvideSaveAddressLocalDataSourceFactory;
import com.jalnoria.eber.refactor.modules.address.di.AddressModule_ProvideSaveAddressRemoteDataSourceFactory;
import com.jalnoria.eber.refactor.modules.address.domain.repository.AddressRepository;
import com.jalnoria.eber.refactor.modules.address.domain.use_case.GetSavedAddressesUseCase;
import com.jalnoria.eber.refactor.modules.address.presentation.SavedAddressViewModel;
import com.jalnoria.eber.refactor.modules.address.presentation.SavedAddressViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.auth.login.data.api.AuthApi;
import com.jalnoria.eber.refactor.modules.auth.login.data.datasource.LoginRepository;
import com.jalnoria.eber.refactor.modules.auth.login.di.LoginModule;
import com.jalnoria.eber.refactor.modules.auth.login.di.LoginModule_ProvideCheckServerUseCaseFactory;
import com.jalnoria.eber.refactor.modules.auth.login.di.LoginModule_ProvideLocalDataSourceFactory;
import com.jalnoria.eber.refactor.modules.auth.login.di.LoginModule_ProvideLocationHelperFactory;
import com.jalnoria.eber.refactor.modules.auth.login.di.LoginModule_ProvideLoginRepositoryFactory;
import com.jalnoria.eber.refactor.modules.auth.login.di.LoginModule_ProvideParseContentFactory;
import com.jalnoria.eber.refactor.modules.auth.login.di.LoginModule_ProvidePreferenceHelperFactory;
import com.jalnoria.eber.refactor.modules.auth.login.di.LoginModule_ProvideRemoteDataSourceFactory;
import com.jalnoria.eber.refactor.modules.auth.login.di.LoginModule_ProvideTripRepositoryFactory;
import com.jalnoria.eber.refactor.modules.auth.login.di.LoginModule_ProvideUserDataRepositoryFactory;
import com.jalnoria.eber.refactor.modules.auth.login.di.LoginModule_ProvideUserManagerFactory;
import com.jalnoria.eber.refactor.modules.auth.login.domain.use_case.LogInUseCaseImpl;
import com.jalnoria.eber.refactor.modules.auth.login.domain.use_case.VerifyPhoneNumberUseCaseImpl;
import com.jalnoria.eber.refactor.modules.auth.login.presentation.LoginFragment;
import com.jalnoria.eber.refactor.modules.auth.login.presentation.LoginPasswordFragment;
import com.jalnoria.eber.refactor.modules.auth.login.presentation.NewLoginActivity;
import com.jalnoria.eber.refactor.modules.auth.login.presentation.view_model.LoginViewModel;
import com.jalnoria.eber.refactor.modules.auth.login.presentation.view_model.LoginViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.auth.otp.presentation.OTPActivity;
import com.jalnoria.eber.refactor.modules.auth.otp.presentation.viewmodel.OTPViewModel;
import com.jalnoria.eber.refactor.modules.auth.otp.presentation.viewmodel.OTPViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.api.AuthenticationApi;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.datasource.AuthenticationDataSource;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.di.AuthenticationModule;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.di.AuthenticationModule_ProvideAuthenticationDataSourceFactory;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.di.AuthenticationModule_ProvideGetAuthenticationDetailsUseCaseFactory;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.di.AuthenticationModule_ProvidePosApiFactory;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.di.AuthenticationModule_ProvideUploadDocumentsUseCaseFactory;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.use_cases.GetAuthenticationDetailsUseCase;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.use_cases.UploadDocumentsUseCase;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view.AuthStepOneFragment;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view.AuthStepTwoFragment;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view.AuthenticationActivity;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view.AuthenticationDocumentActivity;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.viewmodel.AuthenticationViewModel;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.viewmodel.AuthenticationViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.auth.signup.form.data.api.SignUpApi;
import com.jalnoria.eber.refactor.modules.auth.signup.form.data.datasource.SignUpRepository;
import com.jalnoria.eber.refactor.modules.auth.signup.form.di.SignUpModule;
import com.jalnoria.eber.refactor.modules.auth.signup.form.di.SignUpModule_ProvideSignUpRepositoryFactory;
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.use_case.SignUpUseCaseImpl;
import com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.SignUpFormActivity;
import com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.SignUpFormFragment;
import com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.view_model.SignUpViewModel;
import com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.view_model.SignUpViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.cash_pay.CashFragment;
import com.jalnoria.eber.refactor.modules.check_server.domain.CheckServerUseCase;
import com.jalnoria.eber.refactor.modules.create_trip.data.api.CreateTripApi;
import com.jalnoria.eber.refactor.modules.create_trip.data.api.GoogleMapsApi;
import com.jalnoria.eber.refactor.modules.create_trip.data.api.OpenStreetApi;
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CityDetailLocalDataSource;
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CreateTripDataSource;
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.PaymentModeLocalDataSource;
import com.jalnoria.eber.refactor.modules.create_trip.di.CreateTripModule;
import com.jalnoria.eber.refactor.modules.create_trip.di.CreateTripModule_ProvideAddressUtilsFactory;
import com.jalnoria.eber.refactor.modules.create_trip.di.CreateTripModule_ProvideAssociateCityUseCaseFactory;
import com.jalnoria.eber.refactor.modules.create_trip.di.CreateTripModule_ProvideCityDetailLocalDataSourceFactory;
import com.jalnoria.eber.refactor.modules.create_trip.di.CreateTripModule_ProvideCreateTripApiFactory;
import com.jalnoria.eber.refactor.modules.create_trip.di.CreateTripModule_ProvideCreateTripDataSourceFactory;
import com.jalnoria.eber.refactor.modules.create_trip.di.CreateTripModule_ProvideCreateTripFactory;
import com.jalnoria.eber.refactor.modules.create_trip.di.CreateTripModule_ProvideCurrentTripFactory;
import com.jalnoria.eber.refactor.modules.create_trip.di.CreateTripModule_ProvideGetCitiesUseCaseFactory;
import com.jalnoria.eber.refactor.modules.create_trip.di.CreateTripModule_ProvideGetDistanceMatrixUseCaseFactory;
import com.jalnoria.eber.refactor.modules.create_trip.di.CreateTripModule_ProvideGetDistanceOrPathByOpenStreetUseCaseFactory;
import com.jalnoria.eber.refactor.modules.create_trip.di.CreateTripModule_ProvideGetFaresUseCaseFactory;
import com.jalnoria.eber.refactor.modules.create_trip.di.CreateTripModule_ProvideGetVehicleTypesUseCaseFactory;
import com.jalnoria.eber.refactor.modules.create_trip.di.CreateTripModule_ProvideGoogleApiFactory;
import com.jalnoria.eber.refactor.modules.create_trip.di.CreateTripModule_ProvideOpenStreetApiFactory;
import com.jalnoria.eber.refactor.modules.create_trip.di.CreateTripModule_ProvidePaymentModeLocalDataSourceFactory;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.AssociateCityUseCase;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.CreateTripUseCase;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetCitiesUseCase;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetDistanceMatrixUseCase;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetDistanceOrPathByOpenStreetUseCase;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetFaresUseCase;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetVehicleTypesUseCase;
import com.jalnoria.eber.refactor.modules.create_trip.presentation.CreateTripViewModel;
import com.jalnoria.eber.refactor.modules.create_trip.presentation.CreateTripViewModel_Factory;
import com.jalnoria.eber.refactor.modules.create_trip.presentation.CreateTripViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.create_trip.presentation.CreateTripViewModel_MembersInjector;
import com.jalnoria.eber.refactor.modules.dashboard.DashboardActivity;
import com.jalnoria.eber.refactor.modules.dashboard.map.MapViewModel;
import com.jalnoria.eber.refactor.modules.dashboard.map.MapViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.dashboard.map.NewMapFragment;
import com.jalnoria.eber.refactor.modules.dashboard.service_selection.ServiceTypeDialog;
import com.jalnoria.eber.refactor.modules.dashboard.service_selection.ServiceTypeViewModel;
import com.jalnoria.eber.refactor.modules.dashboard.service_selection.ServiceTypeViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.delete_account.data.api.DeleteAccountApi;
import com.jalnoria.eber.refactor.modules.delete_account.data.datasource.DeleteAccountDataSource;
import com.jalnoria.eber.refactor.modules.delete_account.di.DeleteAccountModule;
import com.jalnoria.eber.refactor.modules.delete_account.di.DeleteAccountModule_ProvideDeleteAccountApiFactory;
import com.jalnoria.eber.refactor.modules.delete_account.di.DeleteAccountModule_ProvideDeleteAccountDataSourceFactory;
import com.jalnoria.eber.refactor.modules.delete_account.di.DeleteAccountModule_ProvideDeleteAccountUseCaseFactory;
import com.jalnoria.eber.refactor.modules.delete_account.domain.use_case.DeleteAccountUseCase;
import com.jalnoria.eber.refactor.modules.delete_account.presentation.DeleteAccountViewModel;
import com.jalnoria.eber.refactor.modules.delete_account.presentation.DeleteAccountViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.destination_selection.data.api.AutocompleteApi;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.DeleteHomeAddress;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.DeleteWorkAddress;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.FindAutoCompletePredictionsUseCase;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.GetFareEstimate;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.SaveHomeAddress;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.SaveWorkAddress;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case.UserTypedAddressUseCases;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.view.DestinationSelectionFragment;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.view.NewDestinationSelectionActivity;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.view.ThirdPartyDestinationSelectionFragment;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationSelectionViewModel;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationSelectionViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.digitalchange.DigitalChangeActivity;
import com.jalnoria.eber.refactor.modules.digitalchange.DigitalChangeViewModel;
import com.jalnoria.eber.refactor.modules.digitalchange.DigitalChangeViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.digitalchange.IdentificationDocumentFragment;
import com.jalnoria.eber.refactor.modules.digitalchange.data.DigitalChangeApiService;
import com.jalnoria.eber.refactor.modules.digitalchange.di.DigitalChangeDI;
import com.jalnoria.eber.refactor.modules.digitalchange.di.DigitalChangeDI_GetDigitalChangeWalletUseCaseFactory;
import com.jalnoria.eber.refactor.modules.digitalchange.di.DigitalChangeDI_GetGetDigitalChangeUseCaseFactory;
import com.jalnoria.eber.refactor.modules.digitalchange.di.DigitalChangeDI_GetIsDigitalChangeActiveUseCaseFactory;
import com.jalnoria.eber.refactor.modules.digitalchange.di.DigitalChangeDI_GetRepositoryFactory;
import com.jalnoria.eber.refactor.modules.digitalchange.di.DigitalChangeDI_GetSendDigitalChangeUseCaseFactory;
import com.jalnoria.eber.refactor.modules.digitalchange.di.DigitalChangeDI_ProvideIsDocumentValidFactory;
import com.jalnoria.eber.refactor.modules.digitalchange.domain.DigitalChangeRepository;
import com.jalnoria.eber.refactor.modules.digitalchange.domain.DigitalChangeUseCase;
import com.jalnoria.eber.refactor.modules.digitalchange.domain.GetDigitalChangeWallet;
import com.jalnoria.eber.refactor.modules.digitalchange.domain.IsDocumentValidUseCase;
import com.jalnoria.eber.refactor.modules.digitalchange.domain.SendDigitalChange;
import com.jalnoria.eber.refactor.modules.digitalchange.view.adapter.DigitalChangeDialogFragment;
import com.jalnoria.eber.refactor.modules.feedback.data.api.FeedbackApi;
import com.jalnoria.eber.refactor.modules.feedback.data.datasources.FeedbackDataSourceRemote;
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository;
import com.jalnoria.eber.refactor.modules.feedback.di.FeedbackModule;
import com.jalnoria.eber.refactor.modules.feedback.di.FeedbackModule_ProvidesAddFavouriteDriverUseCaseFactory;
import com.jalnoria.eber.refactor.modules.feedback.di.FeedbackModule_ProvidesApiFactory;
import com.jalnoria.eber.refactor.modules.feedback.di.FeedbackModule_ProvidesCountryTipsAmountUseCaseFactory;
import com.jalnoria.eber.refactor.modules.feedback.di.FeedbackModule_ProvidesPollAnswerUseCaseFactory;
import com.jalnoria.eber.refactor.modules.feedback.di.FeedbackModule_ProvidesRemoteDataSourceFactory;
import com.jalnoria.eber.refactor.modules.feedback.di.FeedbackModule_ProvidesRemoveFavouriteDriverUseCaseFactory;
import com.jalnoria.eber.refactor.modules.feedback.di.FeedbackModule_ProvidesRepositoryFactory;
import com.jalnoria.eber.refactor.modules.feedback.di.FeedbackModule_ProvidesTipsSendUseCaseFactory;
import com.jalnoria.eber.refactor.modules.feedback.di.FeedbackModule_ProvidesUserGiveRatingUseCaseFactory;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.AddFavouriteDriverUseCase;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.CountryTipsAmountUseCase;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.PollAnswerUseCase;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.RemoveFavouriteDriverUseCase;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.TipsSendUseCase;
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.UserGiveRatingUseCase;
import com.jalnoria.eber.refactor.modules.feedback.presentation.FeedbackFragment;
import com.jalnoria.eber.refactor.modules.feedback.presentation.viewmodel.FeedbackViewModel;
import com.jalnoria.eber.refactor.modules.feedback.presentation.viewmodel.FeedbackViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.google.data.api.GoogleApi;
import com.jalnoria.eber.refactor.modules.google.data.datasource.GoogleRemoteDataSource;
import com.jalnoria.eber.refactor.modules.google.di.GoogleModule;
import com.jalnoria.eber.refactor.modules.google.di.GoogleModule_ProvideGetGoogleGeoCodeUseCaseFactory;
import com.jalnoria.eber.refactor.modules.google.di.GoogleModule_ProvideGoogleApiFactory;
import com.jalnoria.eber.refactor.modules.google.di.GoogleModule_ProvideGoogleRemoteDataSourceFactory;
import com.jalnoria.eber.refactor.modules.google.domain.use_cases.GetGoogleGeoCodeUseCase;
import com.jalnoria.eber.refactor.modules.google.presentation.GoogleViewModel;
import com.jalnoria.eber.refactor.modules.google.presentation.GoogleViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.home.data.api.HomeApi;
import com.jalnoria.eber.refactor.modules.home.data.datasource.HomeRepository;
import com.jalnoria.eber.refactor.modules.home.di.HomeModule;
import com.jalnoria.eber.refactor.modules.home.di.HomeModule_ProvideHomeRepositoryFactory;
import com.jalnoria.eber.refactor.modules.home.domain.use_case.HomeUseCaseImpl;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity_MembersInjector;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeFragment;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeFragment_MembersInjector;
import com.jalnoria.eber.refactor.modules.home.presentation.view_model.HomeViewModel;
import com.jalnoria.eber.refactor.modules.home.presentation.view_model.HomeViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.instant_debit.data.api.DirectDebitAccountApi;
import com.jalnoria.eber.refactor.modules.instant_debit.data.api.DirectDebitTransactionApi;
import com.jalnoria.eber.refactor.modules.instant_debit.data.api.DirectDebitTransactionCheckApi;
import com.jalnoria.eber.refactor.modules.instant_debit.data.datasource.DirectDebitAccountDataSource;
import com.jalnoria.eber.refactor.modules.instant_debit.data.datasource.DirectDebitTransactionCheckDataSource;
import com.jalnoria.eber.refactor.modules.instant_debit.data.datasource.DirectDebitTransactionDataSource;
import com.jalnoria.eber.refactor.modules.instant_debit.di.InstantDebitModule;
import com.jalnoria.eber.refactor.modules.instant_debit.di.InstantDebitModule_ProvideDirectDebitAccountApiFactory;
import com.jalnoria.eber.refactor.modules.instant_debit.di.InstantDebitModule_ProvideDirectDebitAccountDataSourceFactory;
import com.jalnoria.eber.refactor.modules.instant_debit.di.InstantDebitModule_ProvideDirectDebitAccountUseCaseFactory;
import com.jalnoria.eber.refactor.modules.instant_debit.di.InstantDebitModule_ProvideDirectDebitTransactionApiFactory;
import com.jalnoria.eber.refactor.modules.instant_debit.di.InstantDebitModule_ProvideDirectDebitTransactionCheckApiFactory;
import com.jalnoria.eber.refactor.modules.instant_debit.di.InstantDebitModule_ProvideDirectDebitTransactionCheckDataSourceFactory;
import com.jalnoria.eber.refactor.modules.instant_debit.di.InstantDebitModule_ProvideDirectDebitTransactionCheckUseCaseFactory;
import com.jalnoria.eber.refactor.modules.instant_debit.di.InstantDebitModule_ProvideDirectDebitTransactionDataSourceFactory;
import com.jalnoria.eber.refactor.modules.instant_debit.di.InstantDebitModule_ProvideDirectDebitTransactionUseCaseFactory;
import com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases.DirectDebitAccountUseCase;
import com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases.DirectDebitTransactionCheckUseCase;
import com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases.DirectDebitTransactionUseCase;
import com.jalnoria.eber.refactor.modules.instant_debit.presentation.InstantDebitFormFragment;
import com.jalnoria.eber.refactor.modules.instant_debit.presentation.InstantDebitOTPFragment;
import com.jalnoria.eber.refactor.modules.instant_debit.presentation.viewmodel.InstantDebitViewModel;
import com.jalnoria.eber.refactor.modules.instant_debit.presentation.viewmodel.InstantDebitViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.invoice.data.api.GetUserInvoiceApi;
import com.jalnoria.eber.refactor.modules.invoice.data.api.IsDigitalChangeActiveApi;
import com.jalnoria.eber.refactor.modules.invoice.data.api.UserSubmitInvoiceApi;
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.CheckTransactionDataSource;
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.DigitalChangeDataSource;
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.GetAllCardDataSource;
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.InvoiceDataSource;
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.InvoiceSubmitDataSource;
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.PaymentRequestDataSource;
import com.jalnoria.eber.refactor.modules.invoice.di.InvoiceModule;
import com.jalnoria.eber.refactor.modules.invoice.di.InvoiceModule_ProvideCheckTransactionDataSourceFactory;
import com.jalnoria.eber.refactor.modules.invoice.di.InvoiceModule_ProvideCheckTransactionUseCaseFactory;
import com.jalnoria.eber.refactor.modules.invoice.di.InvoiceModule_ProvideCreatePaymentRequestUseCaseFactory;
import com.jalnoria.eber.refactor.modules.invoice.di.InvoiceModule_ProvideDigitalChangeApiFactory;
import com.jalnoria.eber.refactor.modules.invoice.di.InvoiceModule_ProvideDigitalChangeDataSourceFactory;
import com.jalnoria.eber.refactor.modules.invoice.di.InvoiceModule_ProvideGetAllCardDataSourceFactory;
import com.jalnoria.eber.refactor.modules.invoice.di.InvoiceModule_ProvideGetAllCardUseCaseFactory;
import com.jalnoria.eber.refactor.modules.invoice.di.InvoiceModule_ProvideGetUserInvoiceDataSourceFactory;
import com.jalnoria.eber.refactor.modules.invoice.di.InvoiceModule_ProvideGetUserInvoiceUseCaseFactory;
import com.jalnoria.eber.refactor.modules.invoice.di.InvoiceModule_ProvideIsDigitalChangeActiveUseCaseFactory;
import com.jalnoria.eber.refactor.modules.invoice.di.InvoiceModule_ProvidePaymentRequestDataSourceFactory;
import com.jalnoria.eber.refactor.modules.invoice.di.InvoiceModule_ProvideUserInvoiceApiFactory;
import com.jalnoria.eber.refactor.modules.invoice.di.InvoiceModule_ProvideUserSubmitInvoiceApiFactory;
import com.jalnoria.eber.refactor.modules.invoice.di.InvoiceModule_ProvideUserSubmitInvoiceDataSourceFactory;
import com.jalnoria.eber.refactor.modules.invoice.di.InvoiceModule_ProvideUserSubmitInvoiceUseCaseFactory;
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.CheckTransactionUseCase;
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.CreatePaymentRequestUseCase;
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.GetAllCardUseCase;
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.GetUserInvoiceUseCase;
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.IsDigitalChangeActiveUseCase;
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.UserSubmitInvoiceUseCase;
import com.jalnoria.eber.refactor.modules.invoice.presentation.InvoiceFragment2;
import com.jalnoria.eber.refactor.modules.invoice.presentation.viewmodel.InvoiceViewModel;
import com.jalnoria.eber.refactor.modules.invoice.presentation.viewmodel.InvoiceViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.main.data.api.MainApi;
import com.jalnoria.eber.refactor.modules.main.data.datasource.MainRepository;
import com.jalnoria.eber.refactor.modules.main.di.MainModule;
import com.jalnoria.eber.refactor.modules.main.di.MainModule_ProvideMainRepositoryFactory;
import com.jalnoria.eber.refactor.modules.main.domain.use_case.MainUseCaseImpl;
import com.jalnoria.eber.refactor.modules.main.presentation.NewMainActivity;
import com.jalnoria.eber.refactor.modules.main.presentation.viewmodel.MainViewModel;
import com.jalnoria.eber.refactor.modules.main.presentation.viewmodel.MainViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.mlkit.MlKitActivity;
import com.jalnoria.eber.refactor.modules.mlkit.face_recognition.FaceCaptureFragment;
import com.jalnoria.eber.refactor.modules.mlkit.face_recognition.FaceRecognitionFragment;
import com.jalnoria.eber.refactor.modules.mlkit.id_recon.IdCaptureFragment;
import com.jalnoria.eber.refactor.modules.mlkit.id_recon.IdPresenterFragment;
import com.jalnoria.eber.refactor.modules.mlkit.live_detection.LivenessCaptureFragment;
import com.jalnoria.eber.refactor.modules.mlkit.live_detection.LivenessDetectionFragment;
import com.jalnoria.eber.refactor.modules.mlkit.selection.SelectionFragment;
import com.jalnoria.eber.refactor.modules.mobile_pay.data.api.MobilePaymentApi;
import com.jalnoria.eber.refactor.modules.mobile_pay.data.ports.MobilePaymentLocalDataSource;
import com.jalnoria.eber.refactor.modules.mobile_pay.data.ports.MobilePaymentRemoteDataSource;
import com.jalnoria.eber.refactor.modules.mobile_pay.di.MobilePaymentModule;
import com.jalnoria.eber.refactor.modules.mobile_pay.di.MobilePaymentModule_ProvideApiFactory;
import com.jalnoria.eber.refactor.modules.mobile_pay.di.MobilePaymentModule_ProvideGetBankAccountUseCaseFactory;
import com.jalnoria.eber.refactor.modules.mobile_pay.di.MobilePaymentModule_ProvideGetUseSettingDetailFactory;
import com.jalnoria.eber.refactor.modules.mobile_pay.di.MobilePaymentModule_ProvideLocalDataSourceFactory;
import com.jalnoria.eber.refactor.modules.mobile_pay.di.MobilePaymentModule_ProvideMobilePaymentRepositoryFactory;
import com.jalnoria.eber.refactor.modules.mobile_pay.di.MobilePaymentModule_ProvideMobilePaymentUseCasesFactory;
import com.jalnoria.eber.refactor.modules.mobile_pay.di.MobilePaymentModule_ProvideRemoteDataSourceFactory;
import com.jalnoria.eber.refactor.modules.mobile_pay.di.MobilePaymentModule_ProvideSkipAutomaticPaymentFactory;
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.GetBankAccountUseCase;
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.GetUserSettingDetailUseCase;
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.MobilePaymentRepository;
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.SkipAutomaticPaymentUseCase;
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.VerifyPaymentUseCase;
import com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view.MobilePaymentDialog;
import com.jalnoria.eber.refactor.modules.mobile_pay.presentation.viewmodel.MobilePaymentViewModel;
import com.jalnoria.eber.refactor.modules.mobile_pay.presentation.viewmodel.MobilePaymentViewModel_Factory;
import com.jalnoria.eber.refactor.modules.mobile_pay.presentation.viewmodel.MobilePaymentViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.mobile_pay.presentation.viewmodel.MobilePaymentViewModel_MembersInjector;
import com.jalnoria.eber.refactor.modules.near_provider.data.api.NearProviderApi;
import com.jalnoria.eber.refactor.modules.near_provider.data.datasource.NearProviderDataSource;
import com.jalnoria.eber.refactor.modules.near_provider.di.NearProviderModule;
import com.jalnoria.eber.refactor.modules.near_provider.di.NearProviderModule_ProvideGetMainProviderListFactory;
import com.jalnoria.eber.refactor.modules.near_provider.di.NearProviderModule_ProvideGetNearByProviderUseCaseFactory;
import com.jalnoria.eber.refactor.modules.near_provider.di.NearProviderModule_ProvideNearProviderApiFactory;
import com.jalnoria.eber.refactor.modules.near_provider.di.NearProviderModule_ProvideNearProviderDataSourceFactory;
import com.jalnoria.eber.refactor.modules.near_provider.domain.use_cases.GetMainProviderListUseCase;
import com.jalnoria.eber.refactor.modules.near_provider.domain.use_cases.GetNearByProviderUseCase;
import com.jalnoria.eber.refactor.modules.near_provider.presentation.NearProviderViewModel;
import com.jalnoria.eber.refactor.modules.near_provider.presentation.NearProviderViewModel_Factory;
import com.jalnoria.eber.refactor.modules.near_provider.presentation.NearProviderViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.near_provider.presentation.NearProviderViewModel_MembersInjector;
import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodDataSource;
import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodLocalDataSource;
import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRemoteDataSource;
import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRepository;
import com.jalnoria.eber.refactor.modules.payment_methods.di.PaymentMethodDI;
import com.jalnoria.eber.refactor.modules.payment_methods.di.PaymentMethodDI_GetAddCustomerCardFactory;
import com.jalnoria.eber.refactor.modules.payment_methods.di.PaymentMethodDI_GetDataSourceFactory;
import com.jalnoria.eber.refactor.modules.payment_methods.di.PaymentMethodDI_GetGetNearByDriversForPosUseCaseFactory;
import com.jalnoria.eber.refactor.modules.payment_methods.di.PaymentMethodDI_GetGetWalletUseCaseFactory;
import com.jalnoria.eber.refactor.modules.payment_methods.di.PaymentMethodDI_GetLocalDataSourceFactory;
import com.jalnoria.eber.refactor.modules.payment_methods.di.PaymentMethodDI_GetLukaCardsUseCaseFactory;
import com.jalnoria.eber.refactor.modules.payment_methods.di.PaymentMethodDI_GetPaymentMethodsUseCaseFactory;
import com.jalnoria.eber.refactor.modules.payment_methods.di.PaymentMethodDI_GetRemoteDataSourceFactory;
import com.jalnoria.eber.refactor.modules.payment_methods.di.PaymentMethodDI_GetRepositoryFactory;
import com.jalnoria.eber.refactor.modules.payment_methods.di.PaymentMethodDI_GetSelectCustomerCardIdFactory;
import com.jalnoria.eber.refactor.modules.payment_methods.di.PaymentMethodDI_ProvideGetTripEstimateFactory;
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.AddCustomerCard;
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.GetLukaCards;
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.GetNearByDriverForPos;
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.GetTripEstimateUseCase;
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.GetWallet;
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.PaymentMethodUseCase;
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.SelectCustomerCard;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentDialog;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentDialog_MembersInjector;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentMethodActivity;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.shipments.WhosPayingDialog;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.viewmodel.PaymentMethodViewModel;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.viewmodel.PaymentMethodViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.polls.presentation.PollActivity;
import com.jalnoria.eber.refactor.modules.polls.presentation.PollViewModel;
import com.jalnoria.eber.refactor.modules.polls.presentation.PollViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.profile.data.api.ProfileApi;
import com.jalnoria.eber.refactor.modules.profile.data.datasource.ProfileDataSource;
import com.jalnoria.eber.refactor.modules.profile.di.ProfileModule;
import com.jalnoria.eber.refactor.modules.profile.di.ProfileModule_ProvideAuthenticationDataSourceFactory;
import com.jalnoria.eber.refactor.modules.profile.di.ProfileModule_ProvidePosApiFactory;
import com.jalnoria.eber.refactor.modules.profile.di.ProfileModule_ProvideUpdateProfileUseCaseFactory;
import com.jalnoria.eber.refactor.modules.profile.domain.use_cases.UpdateProfileUseCase;
import com.jalnoria.eber.refactor.modules.profile.presentation.ProfileActivity2;
import com.jalnoria.eber.refactor.modules.profile.presentation.viewmodel.ProfileViewModel;
import com.jalnoria.eber.refactor.modules.profile.presentation.viewmodel.ProfileViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.promo_code.data.api.PromoCodeApi;
import com.jalnoria.eber.refactor.modules.promo_code.data.ports.PromoCodeRemoteDataSource;
import com.jalnoria.eber.refactor.modules.promo_code.di.PromoCodeModule;
import com.jalnoria.eber.refactor.modules.promo_code.di.PromoCodeModule_ProvideApiFactory;
import com.jalnoria.eber.refactor.modules.promo_code.di.PromoCodeModule_ProvideApplyPromoCodeUseCaseFactory;
import com.jalnoria.eber.refactor.modules.promo_code.di.PromoCodeModule_ProvideGetPromoCodeListUseCaseFactory;
import com.jalnoria.eber.refactor.modules.promo_code.di.PromoCodeModule_ProvidePromoCodeRemoteDataSourceFactory;
import com.jalnoria.eber.refactor.modules.promo_code.domain.ports.ApplyPromoCodeUseCase;
import com.jalnoria.eber.refactor.modules.promo_code.domain.ports.GetPromoCodeListUseCase;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.view_model.PromoCodeViewModel;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.view_model.PromoCodeViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.refund.data.api.RefundHistoryApi;
import com.jalnoria.eber.refactor.modules.refund.data.api.RefundPagoMovilApi;
import com.jalnoria.eber.refactor.modules.refund.data.datasource.RefundHistoryDataSource;
import com.jalnoria.eber.refactor.modules.refund.data.datasource.RefundPagoMovilDataSource;
import com.jalnoria.eber.refactor.modules.refund.di.RefundModule;
import com.jalnoria.eber.refactor.modules.refund.di.RefundModule_ProvideRefundHistoryApiFactory;
import com.jalnoria.eber.refactor.modules.refund.di.RefundModule_ProvideRefundHistoryDataSourceFactory;
import com.jalnoria.eber.refactor.modules.refund.di.RefundModule_ProvideRefundHistoryUseCaseFactory;
import com.jalnoria.eber.refactor.modules.refund.di.RefundModule_ProvideRefundPagoMovilApiFactory;
import com.jalnoria.eber.refactor.modules.refund.di.RefundModule_ProvideRefundPagoMovilDataSourceFactory;
import com.jalnoria.eber.refactor.modules.refund.di.RefundModule_ProvideRefundPagoMovilUseCaseFactory;
import com.jalnoria.eber.refactor.modules.refund.domain.use_cases.RefundHistoryUseCase;
import com.jalnoria.eber.refactor.modules.refund.domain.use_cases.RefundPagoMovilUseCase;
import com.jalnoria.eber.refactor.modules.refund.presentation.RefundFragment;
import com.jalnoria.eber.refactor.modules.refund.presentation.RefundHistoryFragment;
import com.jalnoria.eber.refactor.modules.refund.presentation.RefundViewModel;
import com.jalnoria.eber.refactor.modules.refund.presentation.RefundViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.settings_detail.data.api.SettingsApi;
import com.jalnoria.eber.refactor.modules.settings_detail.data.port.SettingsLocalDataSource;
import com.jalnoria.eber.refactor.modules.settings_detail.data.port.SettingsRemoteDataSource;
import com.jalnoria.eber.refactor.modules.settings_detail.di.SettingsModule;
import com.jalnoria.eber.refactor.modules.settings_detail.di.SettingsModule_ProvideApiFactory;
import com.jalnoria.eber.refactor.modules.settings_detail.di.SettingsModule_ProvideLocalDataSourceFactory;
import com.jalnoria.eber.refactor.modules.settings_detail.di.SettingsModule_ProvideRemoteDataSourceFactory;
import com.jalnoria.eber.refactor.modules.settings_detail.di.SettingsModule_ProvideSettingsDetailUseCaseFactory;
import com.jalnoria.eber.refactor.modules.settings_detail.di.SettingsModule_ProvideSettingsRepositoryFactory;
import com.jalnoria.eber.refactor.modules.settings_detail.domain.port.GetSettingsDetailUseCase;
import com.jalnoria.eber.refactor.modules.settings_detail.domain.port.SettingsRepository;
import com.jalnoria.eber.refactor.modules.settings_detail.presentation.SettingsViewModel;
import com.jalnoria.eber.refactor.modules.settings_detail.presentation.SettingsViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.shipments.data.datasources.ShipmentDataSource;
import com.jalnoria.eber.refactor.modules.shipments.data.ports.ShipmentLocalDataSource;
import com.jalnoria.eber.refactor.modules.shipments.data.ports.ShipmentRemoteDataSource;
import com.jalnoria.eber.refactor.modules.shipments.di.ShipmentDI;
import com.jalnoria.eber.refactor.modules.shipments.di.ShipmentDI_GetCancelShipmentUseCaseFactory;
import com.jalnoria.eber.refactor.modules.shipments.di.ShipmentDI_GetCreateShipmentUseCaseFactory;
import com.jalnoria.eber.refactor.modules.shipments.di.ShipmentDI_GetDataSourceFactory;
import com.jalnoria.eber.refactor.modules.shipments.di.ShipmentDI_GetGetShipmentStatusFactory;
import com.jalnoria.eber.refactor.modules.shipments.di.ShipmentDI_GetLocalDataSourceFactory;
import com.jalnoria.eber.refactor.modules.shipments.di.ShipmentDI_GetRemoteDataSourceFactory;
import com.jalnoria.eber.refactor.modules.shipments.di.ShipmentDI_GetRepositoryFactory;
import com.jalnoria.eber.refactor.modules.shipments.di.ShipmentDI_GetShipmentUseCaseFactory;
import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository;
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.CancelShipment;
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.CreateShipment;
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.GetShipmentStatus;
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.ShipmentUseCase;
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.UploadShipmentPicture;
import com.jalnoria.eber.refactor.modules.shipments.presentation.view.PackageDescriptionFragment;
import com.jalnoria.eber.refactor.modules.shipments.presentation.view.ShipmentActivity;
import com.jalnoria.eber.refactor.modules.shipments.presentation.view.ShipmentInstructionsFragment;
import com.jalnoria.eber.refactor.modules.shipments.presentation.view.ShipmentMetadataFragment;
import com.jalnoria.eber.refactor.modules.shipments.presentation.view.ShipmentMetadataRecipientFragment;
import com.jalnoria.eber.refactor.modules.shipments.presentation.view.ShipmentSummaryFragment;
import com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel.ShipmentViewModel;
import com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel.ShipmentViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.splash.NewSplashActivity;
import com.jalnoria.eber.refactor.modules.trip.data.api.ProviderApi;
import com.jalnoria.eber.refactor.modules.trip.data.datasource.ProviderDataSource;
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSource;
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripRemoteDataSource;
import com.jalnoria.eber.refactor.modules.trip.di.ProviderApiModule;
import com.jalnoria.eber.refactor.modules.trip.di.ProviderApiModule_ProvidesApiFactory;
import com.jalnoria.eber.refactor.modules.trip.di.ProviderApiModule_ProvidesDataSourceFactory;
import com.jalnoria.eber.refactor.modules.trip.di.TripApiModule;
import com.jalnoria.eber.refactor.modules.trip.di.TripApiModule_ProvidesApiFactory;
import com.jalnoria.eber.refactor.modules.trip.di.TripApiModule_ProvidesDataSourceFactory;
import com.jalnoria.eber.refactor.modules.trip.di.TripModule;
import com.jalnoria.eber.refactor.modules.trip.di.TripModule_ProvideAnswerTripUseCaseFactory;
import com.jalnoria.eber.refactor.modules.trip.di.TripModule_ProvideGetPendingTripUseCaseFactory;
import com.jalnoria.eber.refactor.modules.trip.di.TripModule_ProvideRespondCorporateRequestUseCaseFactory;
import com.jalnoria.eber.refactor.modules.trip.di.TripModule_ProvideTripRemoteDataSourceFactory;
import com.jalnoria.eber.refactor.modules.trip.domain.ChangePaymentModeUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.DistanceUnitDecoderUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.FormatCurrencyAmountUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.FormatTimeLeftUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.GetCurrentTripRouteParametersUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.GetProviderDetailUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.GetRunningTripUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.GetTripPathUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.PersistCurrentTripUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.ReCreateTripUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.RemovePromoCodeUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.SendEmergencySmsUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.UpdateTripDestinationAddressUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.use_cases.AnswerTripUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.use_cases.GetPendingTripsUseCase;
import com.jalnoria.eber.refactor.modules.trip.domain.use_cases.RespondCorporateRequestUseCase;
import com.jalnoria.eber.refactor.modules.trip.presentation.TripFragment;
import com.jalnoria.eber.refactor.modules.trip.presentation.TripFragment_MembersInjector;
import com.jalnoria.eber.refactor.modules.trip.presentation.TripViewModel;
import com.jalnoria.eber.refactor.modules.trip.presentation.TripViewModel_Factory;
import com.jalnoria.eber.refactor.modules.trip.presentation.TripViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.trip.presentation.TripViewModel_MembersInjector;
import com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel.ProviderDetailViewModel;
import com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel.ProviderDetailViewModel_HiltModules;
import com.jalnoria.eber.refactor.modules.zelle_pay.data.api.ZellePaymentApi;
import com.jalnoria.eber.refactor.modules.zelle_pay.data.ports.ZellePaymentLocalDataSource;
import com.jalnoria.eber.refactor.modules.zelle_pay.data.ports.ZellePaymentRemoteDataSource;
import com.jalnoria.eber.refactor.modules.zelle_pay.di.ZellePaymentModule;
import com.jalnoria.eber.refactor.modules.zelle_pay.di.ZellePaymentModule_ProvideApiFactory;
import com.jalnoria.eber.refactor.modules.zelle_pay.di.ZellePaymentModule_ProvideLocalDataSourceFactory;
import com.jalnoria.eber.refactor.modules.zelle_pay.di.ZellePaymentModule_ProvideMobilePaymentRepositoryFactory;
import com.jalnoria.eber.refactor.modules.zelle_pay.di.ZellePaymentModule_ProvideMobilePaymentUseCasesFactory;
import com.jalnoria.eber.refactor.modules.zelle_pay.di.ZellePaymentModule_ProvideRemoteDataSourceFactory;
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.port.VerifyZelleUseCase;
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.port.ZellePaymentRepository;
import com.jalnoria.eber.refactor.modules.zelle_pay.presentation.view.ZellePaymentDialog;
import com.jalnoria.eber.refactor.modules.zelle_pay.presentation.viewmodel.ZelleViewModel;
import com.jalnoria.eber.refactor.modules.zelle_pay.presentation.viewmodel.ZelleViewModel_HiltModules;
import com.jalnoria.eber.refactor.utils.PhonePrefixPickerFragment;
import com.jalnoria.eber.refactor.utils.amplitude.AmplitudeHelper;
import com.jalnoria.eber.refactor.utils.amplitude.di.AmplitudeHelperModule;
import com.jalnoria.eber.refactor.utils.amplitude.di.AmplitudeHelperModule_AmplitudeHelperFactory;
import com.jalnoria.eber.refactor.utils.cipher.CipherHelper;
import com.jalnoria.eber.refactor.utils.cipher.di.CipherHelperModule;
import com.jalnoria.eber.refactor.utils.cipher.di.CipherHelperModule_CipherHelperFactory;
import com.jalnoria.eber.refactor.utils.dialog.LoadingDialog;
import com.jalnoria.eber.refactor.utils.dialog.SimpleDialog;
import com.jalnoria.eber.refactor.utils.dialog.invoice_change.ChangeSelectorFragment;
import com.jalnoria.eber.refactor.utils.dialog.invoice_change.DigitalChangeDialogVM;
import com.jalnoria.eber.refactor.utils.dialog.invoice_change.DigitalChangeDialogVM_HiltModules;
import com.jalnoria.eber.refactor.utils.dialog.invoice_change.DigitalChangeSelectorDialog;
import com.jalnoria.eber.refactor.utils.dialog.invoice_change.MobilePayConfirmationDialog;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import keys.ViewModelKeys;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import app.util.PreferenceHelper;

/**
 * Holds no state of its own. It exposes only builder() and nests the implementation and builder
 * classes, all private except AppComponentBuilder. Because of that, the only way to obtain an
 * AppComponent2 from outside is builder().applicationContextModule(...).build().
 */
public final class DaggerAppComponent {
    /**
     * Returns a new builder on each call, and builders share nothing. Two separate builds
     * therefore produce two independent graphs, each with its own memoized LocalDataStore and
     * LoggedUserDataSource. Code that expects one app-wide instance of those must keep using the
     * same built component.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Collects the 31 modules the graph needs. Only ApplicationContextModule has a public setter,
     * so the other 30 fields stay null until build() replaces each with a default-constructed
     * module. There is no way to inject a custom instance of, say, RetrofitModule through this
     * builder.
     */
    public static final class AppComponentBuilder {
        private ApplicationContextModule applicationContextModule;
        private AddressModule addressModule;
        private AmplitudeHelperModule amplitudeHelperModule;
        private AuthenticationModule authenticationModule;
        private CipherHelperModule cipherHelperModule;
        private CreateTripModule createTripModule;
        private DeleteAccountModule deleteAccountModule;
        private FeedbackModule feedbackModule;
        private FirebaseAnalyticsModule firebaseAnalyticsModule;
        private GoogleModule googleModule;
        private HomeModule homeModule;
        private InstantDebitModule instantDebitModule;
        private InvoiceModule invoiceModule;
        private LocalDataModule localDataModule;
        private LoginModule loginModule;
        private LukaModule lukaModule;
        private MainModule mainModule;
        private MobilePaymentModule mobilePaymentModule;
        private NearProviderModule nearProviderModule;
        private NetworkModule networkModule;
        private ProfileModule profileModule;
        private PromoCodeModule promoCodeModule;
        private ProviderApiModule providerApiModule;
        private RefundModule refundModule;
        private RetrofitModule retrofitModule;
        private SettingsModule settingsModule;
        private SignUpModule signUpModule;
        private TripApiModule tripApiModule;
        private TripModule tripModule;
        private UserModule userModule;
        private ZellePaymentModule zellePaymentModule;

        /**
         * Private so instances come only from DaggerAppComponent.builder(), which keeps
         * construction going through the one required setter and build().
         */
        private AppComponentBuilder() {}

        /**
         * Rejects null here through Preconditions.checkNotNull, so a missing context module fails
         * at this call instead of inside build(). Returns this for chaining. Calling it twice
         * simply keeps the last module passed.
         */
        public AppComponentBuilder applicationContextModule(
                ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        /**
         * Fills each unset module with a new default instance, then hands all 31 to
         * AppComponentImpl. The builder keeps the filled fields, so a second build() on the same
         * builder passes the same module objects to a new AppComponentImpl. That second component
         * still gets its own memoized providers, because those are created in the constructor and
         * not stored here.
         */
        public AppComponent2 build() {
            if (this.addressModule == null) {
                this.addressModule = new AddressModule();
            }
            if (this.amplitudeHelperModule == null) {
                this.amplitudeHelperModule = new AmplitudeHelperModule();
            }
            // Throws IllegalStateException when applicationContextModule was never set. There is
            // no default, because every Context-based binding in this graph reads the context from
            // this module: PreferenceHelper, CipherHelper, FirebaseAnalytics, AmplitudeHelper,
            // LocalDataStore and the formatting use cases.
            Preconditions.checkBuilderRequirement(this.applicationContextModule, ApplicationContextModule.class);
            if (this.authenticationModule == null) {
                this.authenticationModule = new AuthenticationModule();
            }
            if (this.cipherHelperModule == null) {
                this.cipherHelperModule = new CipherHelperModule();
            }
            if (this.createTripModule == null) {
                this.createTripModule = new CreateTripModule();
            }
            if (this.deleteAccountModule == null) {
                this.deleteAccountModule = new DeleteAccountModule();
            }
            if (this.feedbackModule == null) {
                this.feedbackModule = new FeedbackModule();
            }
            if (this.firebaseAnalyticsModule == null) {
                this.firebaseAnalyticsModule = new FirebaseAnalyticsModule();
            }
            if (this.googleModule == null) {
                this.googleModule = new GoogleModule();
            }
            if (this.homeModule == null) {
                this.homeModule = new HomeModule();
            }
            if (this.instantDebitModule == null) {
                this.instantDebitModule = new InstantDebitModule();
            }
            if (this.invoiceModule == null) {
                this.invoiceModule = new InvoiceModule();
            }
            if (this.localDataModule == null) {
                this.localDataModule = new LocalDataModule();
            }
            if (this.loginModule == null) {
                this.loginModule = new LoginModule();
            }
            if (this.lukaModule == null) {
                this.lukaModule = new LukaModule();
            }
            if (this.mainModule == null) {
                this.mainModule = new MainModule();
            }
            if (this.mobilePaymentModule == null) {
                this.mobilePaymentModule = new MobilePaymentModule();
            }
            if (this.nearProviderModule == null) {
                this.nearProviderModule = new NearProviderModule();
            }
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (this.profileModule == null) {
                this.profileModule = new ProfileModule();
            }
            if (this.promoCodeModule == null) {
                this.promoCodeModule = new PromoCodeModule();
            }
            if (this.providerApiModule == null) {
                this.providerApiModule = new ProviderApiModule();
            }
            if (this.refundModule == null) {
                this.refundModule = new RefundModule();
            }
            if (this.retrofitModule == null) {
                this.retrofitModule = new RetrofitModule();
            }
            if (this.settingsModule == null) {
                this.settingsModule = new SettingsModule();
            }
            if (this.signUpModule == null) {
                this.signUpModule = new SignUpModule();
            }
            if (this.tripApiModule == null) {
                this.tripApiModule = new TripApiModule();
            }
            if (this.tripModule == null) {
                this.tripModule = new TripModule();
            }
            if (this.userModule == null) {
                this.userModule = new UserModule();
            }
            if (this.zellePaymentModule == null) {
                this.zellePaymentModule = new ZellePaymentModule();
            }
            // Passes modules in alphabetical order of type name, matching the constructor's
            // parameter list. Every parameter has a distinct type, so a misplaced argument is
            // caught at compile time rather than at run time.
            return new AppComponentImpl(addressModule, amplitudeHelperModule, applicationContextModule, authenticationModule, cipherHelperModule, createTripModule, deleteAccountModule, feedbackModule, firebaseAnalyticsModule, googleModule, homeModule, instantDebitModule, invoiceModule, localDataModule, loginModule, lukaModule, mainModule, mobilePaymentModule, nearProviderModule, networkModule, profileModule, promoCodeModule, providerApiModule, refundModule, retrofitModule, settingsModule, signUpModule, tripApiModule, tripModule, userModule, zellePaymentModule);
        }
    }

    /**
     * Application-scope graph. It keeps each module in a final field and offers private provide
     * methods that the retained, ViewModel, activity and fragment scopes call through their
     * appComponentImpl reference. Only localDataStoreProvider and loggedUserDataSourceProvider
     * hold state. Every other method rebuilds its whole dependency chain on each call, so two
     * calls to the same method never share intermediate objects unless the module factory itself
     * does so.
     */
    private static final class AppComponentImpl extends AppComponent2 {
        /**
         * Read only by the three Luka-backed invoice data sources, which call LukaModule's API,
         * lifecycle-component and flow factories each time they are built.
         */
        private final LukaModule lukaModule;

        /**
         * Read lazily by SwitchingProvider when a memoized provider first needs LocalDataStore or
         * LoggedUserDataSource. Its provide methods are never called directly from this class.
         */
        private final LocalDataModule localDataModule;

        private final AmplitudeHelperModule amplitudeHelperModule;

        private final ApplicationContextModule applicationContextModule;

        /**
         * Points at this same object. It is handed to SwitchingProvider and to
         * ServiceComponentBuilder so nested code can reach the modules and provide methods, and
         * those holders keep the application scope alive for as long as any inner scope exists.
         */
        private final AppComponentImpl appComponentImpl;

        private final CreateTripModule createTripModule;

        private final LoginModule loginModule;

        private final AuthenticationModule authenticationModule;

        private final RetrofitModule retrofitModule;

        private final NetworkModule networkModule;

        private final NearProviderModule nearProviderModule;

        /**
         * Not final because initialize() assigns it after the constructor has stored the modules.
         * It memoizes one LocalDataStore for the whole component, and that instance is shared by
         * every LocationRepository and LoginRepository built here.
         */
        private Provider<LocalDataStore> localDataStoreProvider;

        private final DeleteAccountModule deleteAccountModule;

        private final FeedbackModule feedbackModule;

        private final GoogleModule googleModule;

        private final HomeModule homeModule;

        private final UserModule userModule;

        private final InstantDebitModule instantDebitModule;

        private final InvoiceModule invoiceModule;

        private final FirebaseAnalyticsModule firebaseAnalyticsModule;

        private final CipherHelperModule cipherHelperModule;

        private final MainModule mainModule;

        private final MobilePaymentModule mobilePaymentModule;

        private final ProfileModule profileModule;

        private final PromoCodeModule promoCodeModule;

        private final ProviderApiModule providerApiModule;

        private final RefundModule refundModule;

        private final AddressModule addressModule;

        private final SettingsModule settingsModule;

        private final SignUpModule signUpModule;

        private final TripModule tripModule;

        private final TripApiModule tripApiModule;

        private final ZellePaymentModule zellePaymentModule;

        /**
         * Memoized LoggedUserDataSource. It is read by provideApiRetrofit and by the trip use
         * cases in ViewModelCImpl, so the Retrofit that backs trip and provider calls and those
         * use cases all see the same instance for the life of this component.
         */
        private Provider<LoggedUserDataSource> loggedUserDataSourceProvider;

        /**
         * Sets appComponentImpl first and then every module field. initialize() runs last, so the
         * switching providers it creates can later read localDataModule and
         * applicationContextModule. Those providers touch the modules only on their first get(),
         * so nothing in the graph is built while the constructor runs.
         */
        private AppComponentImpl(AddressModule addressModuleParam,
                AmplitudeHelperModule amplitudeHelperModuleParam,
                ApplicationContextModule applicationContextModuleParam,
                AuthenticationModule authenticationModuleParam,
                CipherHelperModule cipherHelperModuleParam,
                CreateTripModule createTripModuleParam,
                DeleteAccountModule deleteAccountModuleParam,
                FeedbackModule feedbackModuleParam,
                FirebaseAnalyticsModule firebaseAnalyticsModuleParam,
                GoogleModule googleModuleParam,
                HomeModule homeModuleParam,
                InstantDebitModule instantDebitModuleParam,
                InvoiceModule invoiceModuleParam,
                LocalDataModule localDataModuleParam,
                LoginModule loginModuleParam,
                LukaModule lukaModuleParam,
                MainModule mainModuleParam,
                MobilePaymentModule mobilePaymentModuleParam,
                NearProviderModule nearProviderModuleParam,
                NetworkModule networkModuleParam,
                ProfileModule profileModuleParam,
                PromoCodeModule promoCodeModuleParam,
                ProviderApiModule providerApiModuleParam,
                RefundModule refundModuleParam,
                RetrofitModule retrofitModuleParam,
                SettingsModule settingsModuleParam,
                SignUpModule signUpModuleParam,
                TripApiModule tripApiModuleParam,
                TripModule tripModuleParam,
                UserModule userModuleParam,
                ZellePaymentModule zellePaymentModuleParam) {
            this.appComponentImpl = this;
            this.amplitudeHelperModule = amplitudeHelperModuleParam;
            this.applicationContextModule = applicationContextModuleParam;
            this.createTripModule = createTripModuleParam;
            this.loginModule = loginModuleParam;
            this.authenticationModule = authenticationModuleParam;
            this.retrofitModule = retrofitModuleParam;
            this.networkModule = networkModuleParam;
            this.nearProviderModule = nearProviderModuleParam;
            this.deleteAccountModule = deleteAccountModuleParam;
            this.feedbackModule = feedbackModuleParam;
            this.googleModule = googleModuleParam;
            this.homeModule = homeModuleParam;
            this.userModule = userModuleParam;
            this.instantDebitModule = instantDebitModuleParam;
            this.invoiceModule = invoiceModuleParam;
            this.firebaseAnalyticsModule = firebaseAnalyticsModuleParam;
            this.lukaModule = lukaModuleParam;
            this.cipherHelperModule = cipherHelperModuleParam;
            this.localDataModule = localDataModuleParam;
            this.mainModule = mainModuleParam;
            this.mobilePaymentModule = mobilePaymentModuleParam;
            this.profileModule = profileModuleParam;
            this.promoCodeModule = promoCodeModuleParam;
            this.providerApiModule = providerApiModuleParam;
            this.refundModule = refundModuleParam;
            this.addressModule = addressModuleParam;
            this.settingsModule = settingsModuleParam;
            this.signUpModule = signUpModuleParam;
            this.tripModule = tripModuleParam;
            this.tripApiModule = tripApiModuleParam;
            this.zellePaymentModule = zellePaymentModuleParam;
            // Runs after every field is assigned. Moving it earlier would let a provider capture
            // this object before the module fields exist.
            initialize(addressModuleParam, amplitudeHelperModuleParam, applicationContextModuleParam, authenticationModuleParam, cipherHelperModuleParam, createTripModuleParam, deleteAccountModuleParam, feedbackModuleParam, firebaseAnalyticsModuleParam, googleModuleParam, homeModuleParam, instantDebitModuleParam, invoiceModuleParam, localDataModuleParam, loginModuleParam, lukaModuleParam, mainModuleParam, mobilePaymentModuleParam, nearProviderModuleParam, networkModuleParam, profileModuleParam, promoCodeModuleParam, providerApiModuleParam, refundModuleParam, retrofitModuleParam, settingsModuleParam, signUpModuleParam, tripApiModuleParam, tripModuleParam, userModuleParam, zellePaymentModuleParam);
        }

        /**
         * Builds a new AuthenticationApi on the default Retrofit each call. The chain is
         * provideRetrofit, then provideOkHttpClient, then providePreferenceHelper.
         * provideAuthenticationDataSource is its only caller.
         */
        private AuthenticationApi providePosAuthenticationApi() {
            return AuthenticationModule_ProvidePosApiFactory.providePosApi(this.authenticationModule, provideRetrofit());
        }

        /**
         * Returns the create_trip GoogleMapsApi, a different type from the data.api GoogleMapsApi
         * returned by provideGoogleMapApi. Both ride on provideGoogleMapRetrofit, which in turn
         * uses the standard OkHttpClient. Only provideCreateTripDataSource calls this one.
         */
        private GoogleMapsApi provideGoogleMapsApi() {
            return CreateTripModule_ProvideGoogleApiFactory.provideGoogleApi(this.createTripModule, provideGoogleMapRetrofit());
        }

        /**
         * Settings calls share the default Retrofit path. Each call builds a new client and
         * Retrofit through the module factories.
         */
        private SettingsApi provideSettingsApi() {
            return SettingsModule_ProvideApiFactory.provideApi(this.settingsModule, provideRetrofit());
        }

        /**
         * Called twice per AuthenticationViewModel, once for UploadDocumentsUseCase and once for
         * GetAuthenticationDetailsUseCase. Each call builds its own API and Retrofit, so that
         * ViewModel ends up with two independent data sources.
         */
        private AuthenticationDataSource provideAuthenticationDataSource() {
            return AuthenticationModule_ProvideAuthenticationDataSourceFactory.provideAuthenticationDataSource(this.authenticationModule, providePosAuthenticationApi());
        }

        /**
         * Only provideTripRepository uses this API, so every TripRepository carries its own
         * data.api GoogleMapsApi built on the map Retrofit.
         */
        private com.jalnoria.eber.refactor.data.api.GoogleMapsApi provideGoogleMapApi() {
            return RetrofitModule_ProvideGoogleMapApiFactory.provideGoogleMapApi(this.retrofitModule, provideGoogleMapRetrofit());
        }

        /**
         * Reads and writes settings through a new PreferenceHelper obtained from LoginModule on
         * each call.
         */
        private SettingsLocalDataSource provideSettingsLocalDataSource() {
            return SettingsModule_ProvideLocalDataSourceFactory.provideLocalDataSource(this.settingsModule, providePreferenceHelper());
        }

        /**
         * The only API built on providePeliasRetrofit, whose client comes from
         * provideOkHttpPeliasClient rather than provideOkHttpClient. Changing that client
         * therefore affects autocomplete requests and nothing else. Its one caller is
         * provideTripRepository.
         */
        private AutocompleteApi provideAutocompleteApi() {
            return RetrofitModule_ProvideAutocompleteApiFactory.provideAutocompleteApi(this.retrofitModule, providePeliasRetrofit());
        }

        /**
         * GoogleViewModel reaches this through provideGetGoogleGeoCodeUseCase, which pairs it with
         * a LocalDataSource.
         */
        private GoogleRemoteDataSource provideGoogleRemoteDataSource() {
            return GoogleModule_ProvideGoogleRemoteDataSourceFactory.provideGoogleRemoteDataSource(this.googleModule, provideGoogleApi());
        }

        /**
         * Remote half of SettingsRepository. It wraps a new SettingsApi each call.
         */
        private SettingsRemoteDataSource provideSettingsRemoteDataSource() {
            return SettingsModule_ProvideRemoteDataSourceFactory.provideRemoteDataSource(this.settingsModule, provideSettingsApi());
        }

        /**
         * Builds a new LoginRepository for each use case. The repository still receives the
         * memoized LocalDataStore, so server checks and logins see the same local store.
         */
        private CheckServerUseCase provideCheckServerUseCase() {
            return LoginModule_ProvideCheckServerUseCaseFactory.provideCheckServerUseCase(this.loginModule, provideLoginRepository());
        }

        /**
         * Home requests go through the default Retrofit and OkHttpClient built from a
         * PreferenceHelper.
         */
        private HomeApi provideHomeApi() {
            return RetrofitModule_ProvideHomeApiFactory.provideHomeApi(this.retrofitModule, provideRetrofit());
        }

        /**
         * Builds the local data source before the remote one, as the argument order dictates. Each
         * half calls providePreferenceHelper on its own, through the local data source directly
         * and through the remote OkHttpClient, so one repository causes two PreferenceHelper
         * factory calls.
         */
        private SettingsRepository provideSettingsRepository() {
            return SettingsModule_ProvideSettingsRepositoryFactory.provideSettingsRepository(this.settingsModule, provideSettingsLocalDataSource(), provideSettingsRemoteDataSource());
        }

        /**
         * Calls the three LukaModule factories again on every call. PaymentRequestDataSource and
         * GetAllCardDataSource make the same three calls, so one InvoiceViewModel triggers nine
         * LukaModule factory calls in total: three data sources times API, lifecycle component and
         * flow.
         */
        private CheckTransactionDataSource provideCheckTransactionDataSource() {
            return InvoiceModule_ProvideCheckTransactionDataSourceFactory.provideCheckTransactionDataSource(this.invoiceModule, provideLocalDataSource(), LukaModule_ProvideLukaApiFactory.provideLukaApi(this.lukaModule), LukaModule_ProvideLukaLifecycleComponentFactory.provideLukaLifecycleComponent(this.lukaModule), LukaModule_ProvideLukaFlowFactory.provideLukaFlow(this.lukaModule));
        }

        /**
         * Worked trace: provideHomeApi leads to provideRetrofit, then provideOkHttpClient, then
         * providePreferenceHelper, and the second argument calls providePreferenceHelper again.
         * Building one HomeRepository therefore asks LoginModule for a PreferenceHelper twice.
         */
        private HomeRepository provideHomeRepository() {
            return HomeModule_ProvideHomeRepositoryFactory.provideHomeRepository(this.homeModule, provideHomeApi(), providePreferenceHelper());
        }

        /**
         * Reached only from ServiceComponentImpl.provideShipmentRemoteDataSource, so each shipment
         * repository built in the retained scope gets its own ShipmentApi and Retrofit.
         */
        private ShipmentApi provideShipmentApi() {
            return RetrofitModule_ProvideShipmentApiFactory.provideShipmentApi(this.retrofitModule, provideRetrofit());
        }

        /**
         * Only InvoiceViewModel uses this, through the Luka-backed CheckTransactionDataSource.
         */
        private CheckTransactionUseCase provideCheckTransactionUseCase() {
            return InvoiceModule_ProvideCheckTransactionUseCaseFactory.provideCheckTransactionUseCase(this.invoiceModule, provideCheckTransactionDataSource());
        }

        /**
         * Wraps each SwitchingProvider in DoubleCheck, which runs get() once and returns the
         * cached result afterwards. Id 0 means LocalDataStore and id 1 means LoggedUserDataSource
         * in SwitchingProvider.get(), so ids here and cases there must change together. A
         * mismatched id would return the wrong type through an unchecked cast.
         */
        private void initialize(AddressModule addressModuleParam,
                AmplitudeHelperModule amplitudeHelperModuleParam,
                ApplicationContextModule applicationContextModuleParam,
                AuthenticationModule authenticationModuleParam,
                CipherHelperModule cipherHelperModuleParam,
                CreateTripModule createTripModuleParam,
                DeleteAccountModule deleteAccountModuleParam,
                FeedbackModule feedbackModuleParam,
                FirebaseAnalyticsModule firebaseAnalyticsModuleParam,
                GoogleModule googleModuleParam,
                HomeModule homeModuleParam,
                InstantDebitModule instantDebitModuleParam,
                InvoiceModule invoiceModuleParam,
                LocalDataModule localDataModuleParam,
                LoginModule loginModuleParam,
                LukaModule lukaModuleParam,
                MainModule mainModuleParam,
                MobilePaymentModule mobilePaymentModuleParam,
                NearProviderModule nearProviderModuleParam,
                NetworkModule networkModuleParam,
                ProfileModule profileModuleParam,
                PromoCodeModule promoCodeModuleParam,
                ProviderApiModule providerApiModuleParam,
                RefundModule refundModuleParam,
                RetrofitModule retrofitModuleParam,
                SettingsModule settingsModuleParam,
                SignUpModule signUpModuleParam,
                TripApiModule tripApiModuleParam,
                TripModule tripModuleParam,
                UserModule userModuleParam,
                ZellePaymentModule zellePaymentModuleParam) {
            this.localDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<LocalDataStore>(this.appComponentImpl, 0));
            this.loggedUserDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<LoggedUserDataSource>(this.appComponentImpl, 1));
        }

        /**
         * Used only by provideSignUpRepository, which also receives the application context and a
         * PreferenceHelper.
         */
        private SignUpApi provideSignUpApi() {
            return RetrofitModule_ProvideSignUpApiFactory.provideSignUpApi(this.retrofitModule, provideRetrofit());
        }

        /**
         * Each caller receives whatever the module builds from the application context:
         * LogInUseCaseImpl, VerifyPhoneNumberUseCaseImpl and SignUpUseCaseImpl. Nothing here holds
         * on to a CipherHelper between those calls.
         */
        private CipherHelper provideCipherHelper() {
            return CipherHelperModule_CipherHelperFactory.cipherHelper(this.cipherHelperModule, ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule));
        }

        /**
         * Pairs a LocalDataSource with GetUserInvoiceApi. Both are rebuilt per call, so each
         * GetUserInvoiceUseCase owns its own pair.
         */
        private InvoiceDataSource provideGetUserInvoiceDataSource() {
            return InvoiceModule_ProvideGetUserInvoiceDataSourceFactory.provideGetUserInvoiceDataSource(this.invoiceModule, provideLocalDataSource(), provideUserInvoiceApi());
        }

        /**
         * Takes the context directly as well as indirectly through PreferenceHelper. Adding a
         * SignUpRepository dependency means extending SignUpModule's factory and this argument
         * list together.
         */
        private SignUpRepository provideSignUpRepository() {
            return SignUpModule_ProvideSignUpRepositoryFactory.provideSignUpRepository(this.signUpModule, ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule), providePreferenceHelper(), provideSignUpApi());
        }

        /**
         * Only GetVehicleTypesUseCase consumes city details stored through PreferenceHelper.
         */
        private CityDetailLocalDataSource provideCityDetailLocalDataSource() {
            return CreateTripModule_ProvideCityDetailLocalDataSourceFactory.provideCityDetailLocalDataSource(this.createTripModule, providePreferenceHelper());
        }

        /**
         * The only binding that pulls FirebaseAnalytics. It also takes the application context and
         * a new UserSubmitInvoiceApi, so each invoice submission use case gets its own analytics
         * handle from the module.
         */
        private InvoiceSubmitDataSource provideUserSubmitInvoiceDataSource() {
            return InvoiceModule_ProvideUserSubmitInvoiceDataSourceFactory.provideUserSubmitInvoiceDataSource(this.invoiceModule, provideLocalDataSource(), provideUserSubmitInvoiceApi(), provideFirebaseAnalytics(), ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule));
        }

        /**
         * MobilePaymentViewModel gets this, VerifyPayment and GetUserSettingDetail through its
         * constructor and GetBankAccount through member injection. That makes four separate
         * MobilePaymentRepository builds per ViewModel.
         */
        private SkipAutomaticPaymentUseCase provideSkipAutomaticPaymentUseCase() {
            return MobilePaymentModule_ProvideSkipAutomaticPaymentFactory.provideSkipAutomaticPayment(this.mobilePaymentModule, provideMobilePaymentRepository());
        }

        /**
         * One of six feedback use cases that each call provideFeedbackRepository. A
         * FeedbackViewModel therefore builds six repositories and six FeedbackApi instances, and
         * five of those use cases also get a LocalDataSource.
         */
        private CountryTipsAmountUseCase provideCountryTipsAmountUseCase() {
            return FeedbackModule_ProvidesCountryTipsAmountUseCaseFactory.providesCountryTipsAmountUseCase(this.feedbackModule, provideLocalDataSource(), provideFeedbackRepository());
        }

        /**
         * The invoice module's IsDigitalChangeActiveApi, distinct from the DigitalChangeApiService
         * used in the retained scope. The two digital-change paths never share an API object.
         */
        private IsDigitalChangeActiveApi provideInvoiceDigitalChangeApi() {
            return InvoiceModule_ProvideDigitalChangeApiFactory.provideDigitalChangeApi(this.invoiceModule, provideRetrofit());
        }

        /**
         * Like the other feedback use cases, it gets a new FeedbackRepository rather than one
         * shared with the rest of FeedbackViewModel.
         */
        private TipsSendUseCase provideTipsSendUseCase() {
            return FeedbackModule_ProvidesTipsSendUseCaseFactory.providesTipsSendUseCase(this.feedbackModule, provideLocalDataSource(), provideFeedbackRepository());
        }

        /**
         * Reaches Luka through providePaymentRequestDataSource, which calls the three LukaModule
         * factories again.
         */
        private CreatePaymentRequestUseCase provideCreatePaymentRequestUseCase() {
            return InvoiceModule_ProvideCreatePaymentRequestUseCaseFactory.provideCreatePaymentRequestUseCase(this.invoiceModule, providePaymentRequestDataSource());
        }

        /**
         * Builds a DigitalChangeDataSource on the invoice API, separate from the retained scope's
         * DigitalChangeRepository.
         */
        private IsDigitalChangeActiveUseCase provideIsDigitalChangeActiveUseCase() {
            return InvoiceModule_ProvideIsDigitalChangeActiveUseCaseFactory.provideIsDigitalChangeActiveUseCase(this.invoiceModule, provideDigitalChangeDataSource());
        }

        /**
         * The data.api TripApi, on the default Retrofit, feeds TripRepository. It is not the
         * trip-module TripApi from provideTripApiService, which uses the Retrofit configured with
         * LoggedUserDataSource.
         */
        private TripApi provideTripApi() {
            return RetrofitModule_ProvideTripApiFactory.provideTripApi(this.retrofitModule, provideRetrofit());
        }

        /**
         * Every CreateTripDataSource call builds one of these on the default Retrofit.
         */
        private CreateTripApi provideCreateTripApi() {
            return CreateTripModule_ProvideCreateTripApiFactory.provideCreateTripApi(this.createTripModule, provideRetrofit());
        }

        /**
         * Most use cases take a LocalDataSource, and each call wraps a new PreferenceHelper.
         * Worked count for one CreateTripViewModel: AssociateCity, DistanceMatrix, NearByProvider,
         * VehicleTypes, Fares and CreateTrip each request one, giving six LocalDataSource builds.
         */
        private LocalDataSource provideLocalDataSource() {
            return LoginModule_ProvideLocalDataSourceFactory.provideLocalDataSource(this.loginModule, providePreferenceHelper());
        }

        /**
         * A third TripApi type, from payment_methods, on the default Retrofit. Only
         * PaymentMethodRemoteDataSource in the retained scope uses it.
         */
        private com.jalnoria.eber.refactor.modules.payment_methods.data.api.TripApi provideTripEstimateApi() {
            return RetrofitModule_ProvideTripEstimateApiFactory.provideTripEstimateApi(this.retrofitModule, provideRetrofit());
        }

        /**
         * Builds three APIs on three Retrofits per call: default, Google map and OpenStreet.
         * CreateTripViewModel calls it seven times (GetCities, AssociateCity, DistanceMatrix,
         * DistanceOrPath, VehicleTypes, Fares, CreateTrip), giving 21 Retrofit builds for its trip
         * data sources alone.
         */
        private CreateTripDataSource provideCreateTripDataSource() {
            return CreateTripModule_ProvideCreateTripDataSourceFactory.provideCreateTripDataSource(this.createTripModule, provideCreateTripApi(), provideGoogleMapsApi(), provideOpenStreetApi());
        }

        /**
         * Combines the context, a new RemoteDataSource and the memoized LocalDataStore. The store
         * is the only part that other LocationRepository or LoginRepository instances share.
         */
        private LocationRepository provideLocationRepository() {
            return LoginModule_ProvideLocationHelperFactory.provideLocationHelper(this.loginModule, ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule), provideRemoteDataSource(), this.localDataStoreProvider.get());
        }

        /**
         * One of the two APIs on provideApiRetrofit, the other being ProviderApi. Both
         * TripDataSource and TripRemoteDataSource wrap it, so every trip request path goes through
         * the Retrofit built with LoggedUserDataSource.
         */
        private com.jalnoria.eber.refactor.modules.trip.data.api.TripApi provideTripApiService() {
            return TripApiModule_ProvidesApiFactory.providesApi(this.tripApiModule, provideApiRetrofit());
        }

        /**
         * Builds address utils and current trip through CreateTripModule on each call. Whether
         * those two are shared with other use cases depends entirely on that module's factories.
         */
        private CreateTripUseCase provideCreateTripUseCase() {
            return CreateTripModule_ProvideCreateTripFactory.provideCreateTrip(this.createTripModule, provideCreateTripDataSource(), provideLocalDataSource(), CreateTripModule_ProvideAddressUtilsFactory.provideAddressUtils(this.createTripModule), CreateTripModule_ProvideCurrentTripFactory.provideCurrentTrip(this.createTripModule));
        }

        /**
         * Callers are CheckServer, the domain UserManager, LogIn and VerifyPhoneNumber. One
         * LoginViewModel therefore builds three LoginRepositories (LogIn, VerifyPhone,
         * CheckServer), all holding the same memoized LocalDataStore.
         */
        private LoginRepository provideLoginRepository() {
            return LoginModule_ProvideLoginRepositoryFactory.provideLoginRepository(this.loginModule, ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule), provideAuthApi(), this.localDataStoreProvider.get(), providePreferenceHelper());
        }

        /**
         * Used by most trip use cases in ViewModelCImpl. The second TripViewModel (id 30) calls it
         * eight times: RunningTrip, UpdateDestination, ReCreate, ChangePaymentMode, ApplyPromo,
         * RemovePromo, SendEmergencySms and TripPath.
         */
        private TripDataSource provideTripDataSource() {
            return TripApiModule_ProvidesDataSourceFactory.providesDataSource(this.tripApiModule, provideTripApiService());
        }

        /**
         * The account-deletion path uses the default Retrofit, like most feature APIs.
         */
        private DeleteAccountApi provideDeleteAccountApi() {
            return DeleteAccountModule_ProvideDeleteAccountApiFactory.provideDeleteAccountApi(this.deleteAccountModule, provideRetrofit());
        }

        /**
         * MainRepository is its only consumer.
         */
        private MainApi provideMainApi() {
            return RetrofitModule_ProvideMainApiFactory.provideMainApi(this.retrofitModule, provideRetrofit());
        }

        /**
         * Wraps the same trip API service as TripDataSource but through TripModule. Pending-trip,
         * corporate-response and answer use cases take this type, so the first TripViewModel (id
         * 29) builds three of them.
         */
        private TripRemoteDataSource provideTripRemoteDataSource() {
            return TripModule_ProvideTripRemoteDataSourceFactory.provideTripRemoteDataSource(this.tripModule, provideTripApiService());
        }

        /**
         * Each call wraps a new DeleteAccountApi, so the data source carries no state between
         * requests.
         */
        private DeleteAccountDataSource provideDeleteAccountDataSource() {
            return DeleteAccountModule_ProvideDeleteAccountDataSourceFactory.provideDeleteAccountDataSource(this.deleteAccountModule, provideDeleteAccountApi());
        }

        /**
         * Takes the application context plus MainApi. HomeUseCaseImpl and MainUseCaseImpl are
         * wired alike, each to its own repository.
         */
        private MainRepository provideMainRepository() {
            return MainModule_ProvideMainRepositoryFactory.provideMainRepository(this.mainModule, ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule), provideMainApi());
        }

        /**
         * Combines four dependencies, including the autocomplete API on the separate Pelias
         * client. Worked count: DestinationSelectionViewModel calls it through seven use cases
         * (save and delete for home and work, fare estimate, typed address, autocomplete),
         * building seven TripRepositories.
         */
        private TripRepository provideTripRepository() {
            return LoginModule_ProvideTripRepositoryFactory.provideTripRepository(this.loginModule, provideGoogleMapApi(), provideTripApi(), providePreferenceHelper(), provideAutocompleteApi());
        }

        /**
         * Receives both the remote data source and a LocalDataSource, so deletion can reach server
         * and local preferences.
         */
        private DeleteAccountUseCase provideDeleteAccountUseCase() {
            return DeleteAccountModule_ProvideDeleteAccountUseCaseFactory.provideDeleteAccountUseCase(this.deleteAccountModule, provideDeleteAccountDataSource(), provideLocalDataSource());
        }

        /**
         * Each MobilePaymentRemoteDataSource gets its own instance on the default Retrofit.
         */
        private MobilePaymentApi provideMobilePaymentApi() {
            return MobilePaymentModule_ProvideApiFactory.provideApi(this.mobilePaymentModule, provideRetrofit());
        }

        /**
         * ProfileViewModel's only dependency. It pairs local data with a ProfileDataSource.
         */
        private UpdateProfileUseCase provideUpdateProfileUseCase() {
            return ProfileModule_ProvideUpdateProfileUseCaseFactory.provideUpdateProfileUseCase(this.profileModule, provideLocalDataSource(), provideProfileDataSource());
        }

        /**
         * Reached only from ServiceComponentImpl.provideDigitalChangeRepository. The
         * retained-scope digital-change code reaches app-level networking through this method.
         */
        private DigitalChangeApiService provideDigitalChangeApiService() {
            return RetrofitModule_ProvideDigitalChangeApiFactory.provideDigitalChangeApi(this.retrofitModule, provideRetrofit());
        }

        /**
         * Stores mobile payment data through a new PreferenceHelper on each call.
         */
        private MobilePaymentLocalDataSource provideMobilePaymentLocalDataSource() {
            return MobilePaymentModule_ProvideLocalDataSourceFactory.provideLocalDataSource(this.mobilePaymentModule, providePreferenceHelper());
        }

        /**
         * Shares provideAuthenticationDataSource with GetAuthenticationDetailsUseCase by method,
         * not by instance.
         */
        private UploadDocumentsUseCase provideUploadDocumentsUseCase() {
            return AuthenticationModule_ProvideUploadDocumentsUseCaseFactory.provideUploadDocumentsUseCase(this.authenticationModule, provideLocalDataSource(), provideAuthenticationDataSource());
        }

        /**
         * The invoice-side digital change source, used by provideIsDigitalChangeActiveUseCase.
         */
        private DigitalChangeDataSource provideDigitalChangeDataSource() {
            return InvoiceModule_ProvideDigitalChangeDataSourceFactory.provideDigitalChangeDataSource(this.invoiceModule, provideLocalDataSource(), provideInvoiceDigitalChangeApi());
        }

        /**
         * Remote half of MobilePaymentRepository.
         */
        private MobilePaymentRemoteDataSource provideMobilePaymentRemoteDataSource() {
            return MobilePaymentModule_ProvideRemoteDataSourceFactory.provideRemoteDataSource(this.mobilePaymentModule, provideMobilePaymentApi());
        }

        /**
         * Only PaymentMethodRemoteDataSource consumes UserApi.
         */
        private UserApi provideUserApi() {
            return RetrofitModule_ProvideUserApiFactory.provideUserApi(this.retrofitModule, provideRetrofit());
        }

        /**
         * Instant debit has three APIs (account, transaction and check), each built on its own
         * default Retrofit.
         */
        private DirectDebitAccountApi provideDirectDebitAccountApi() {
            return InstantDebitModule_ProvideDirectDebitAccountApiFactory.provideDirectDebitAccountApi(this.instantDebitModule, provideRetrofit());
        }

        /**
         * Builds local and remote halves on each call. The four mobile-payment use cases each call
         * this, so they never share a repository object.
         */
        private MobilePaymentRepository provideMobilePaymentRepository() {
            return MobilePaymentModule_ProvideMobilePaymentRepositoryFactory.provideMobilePaymentRepository(this.mobilePaymentModule, provideMobilePaymentLocalDataSource(), provideMobilePaymentRemoteDataSource());
        }

        /**
         * Wraps a new PreferenceHelper. Only provideDomainUserManager uses it.
         */
        private UserDataRepository provideUserDataRepository() {
            return LoginModule_ProvideUserDataRepositoryFactory.provideUserDataRepository(this.loginModule, providePreferenceHelper());
        }

        /**
         * Account lookup for InstantDebitViewModel.
         */
        private DirectDebitAccountDataSource provideDirectDebitAccountDataSource() {
            return InstantDebitModule_ProvideDirectDebitAccountDataSourceFactory.provideDirectDebitAccountDataSource(this.instantDebitModule, provideDirectDebitAccountApi());
        }

        /**
         * A second OkHttpClient configuration, also built from PreferenceHelper. Only
         * providePeliasRetrofit uses it.
         */
        private OkHttpClient provideOkHttpPeliasClient() {
            return NetworkModule_ProvideOkHttpPeliasClientFactory.provideOkHttpPeliasClient(this.networkModule, providePreferenceHelper());
        }

        /**
         * Rating is one of the six feedback use cases described above.
         */
        private UserGiveRatingUseCase provideUserGiveRatingUseCase() {
            return FeedbackModule_ProvidesUserGiveRatingUseCaseFactory.providesUserGiveRatingUseCase(this.feedbackModule, provideLocalDataSource(), provideFeedbackRepository());
        }

        /**
         * InstantDebitViewModel receives this with the transaction and check use cases. All three
         * take their own LocalDataSource.
         */
        private DirectDebitAccountUseCase provideDirectDebitAccountUseCase() {
            return InstantDebitModule_ProvideDirectDebitAccountUseCaseFactory.provideDirectDebitAccountUseCase(this.instantDebitModule, provideLocalDataSource(), provideDirectDebitAccountDataSource());
        }

        /**
         * Shared by the create_trip GoogleMapsApi, the data.api GoogleMapsApi and GoogleApi. All
         * three use the same standard client factory, not the Pelias one.
         */
        private Retrofit provideGoogleMapRetrofit() {
            return RetrofitModule_ProvideGoogleMapRetrofitFactory.provideGoogleMapRetrofit(this.retrofitModule, provideOkHttpClient());
        }

        /**
         * Reads the module field once into a local so the same module object is passed to both
         * factory calls. A new IdRepository is still requested on every call.
         */
        private UserManager provideUserManager() {
            UserModule userModule = this.userModule;
            return UserModule_ProvideUserManagerFactory.provideUserManager(userModule, UserModule_ProvideIdRepositoryFactory.provideIdRepository(userModule));
        }

        /**
         * Transaction calls use the default Retrofit.
         */
        private DirectDebitTransactionApi provideDirectDebitTransactionApi() {
            return InstantDebitModule_ProvideDirectDebitTransactionApiFactory.provideDirectDebitTransactionApi(this.instantDebitModule, provideRetrofit());
        }

        /**
         * Used only by provideOpenStreetApi for create-trip routing.
         */
        private Retrofit provideOpenStreetRetrofit() {
            return RetrofitModule_ProvideOpenStreetRetrofitFactory.provideOpenStreetRetrofit(this.retrofitModule, provideOkHttpClient());
        }

        /**
         * Returns the domain-layer UserManager, a different type from provideUserManager's. Worked
         * count: one MapViewModel calls it ten times, once per address, location, token and id use
         * case, and each call builds a LocationRepository, a UserDataRepository and a
         * LoginRepository.
         */
        private com.jalnoria.eber.refactor.domain.usecase.UserManager provideDomainUserManager() {
            return LoginModule_ProvideUserManagerFactory.provideUserManager(this.loginModule, provideLocationRepository(), provideUserDataRepository(), provideLoginRepository());
        }

        /**
         * Check calls use the default Retrofit.
         */
        private DirectDebitTransactionCheckApi provideDirectDebitTransactionCheckApi() {
            return InstantDebitModule_ProvideDirectDebitTransactionCheckApiFactory.provideDirectDebitTransactionCheckApi(this.instantDebitModule, provideRetrofit());
        }

        /**
         * The only Retrofit on the Pelias client. Its sole consumer is provideAutocompleteApi.
         */
        private Retrofit providePeliasRetrofit() {
            return RetrofitModule_ProvidePeliasRetrofitFactory.providePeliasRetrofit(this.retrofitModule, provideOkHttpPeliasClient());
        }

        /**
         * Built on the default Retrofit for each UserSubmitInvoiceDataSource.
         */
        private UserSubmitInvoiceApi provideUserSubmitInvoiceApi() {
            return InvoiceModule_ProvideUserSubmitInvoiceApiFactory.provideUserSubmitInvoiceApi(this.invoiceModule, provideRetrofit());
        }

        private DirectDebitTransactionCheckDataSource provideDirectDebitTransactionCheckDataSource(
                ) {
            return InstantDebitModule_ProvideDirectDebitTransactionCheckDataSourceFactory.provideDirectDebitTransactionCheckDataSource(this.instantDebitModule, provideDirectDebitTransactionCheckApi());
        }

        /**
         * The only Retrofit configured with LoggedUserDataSource. It reads the memoized instance,
         * so the trip and provider APIs built on it all use the same logged-user source.
         */
        private Retrofit provideApiRetrofit() {
            return RetrofitModule_ProvideApiRetrofitFactory.provideApiRetrofit(this.retrofitModule, provideOkHttpClient(), this.loggedUserDataSourceProvider.get());
        }

        /**
         * Reaches FirebaseAnalytics through the submit data source.
         */
        private UserSubmitInvoiceUseCase provideUserSubmitInvoiceUseCase() {
            return InvoiceModule_ProvideUserSubmitInvoiceUseCaseFactory.provideUserSubmitInvoiceUseCase(this.invoiceModule, provideUserSubmitInvoiceDataSource());
        }

        /**
         * Combines a LocalDataSource and the transaction-check data source.
         */
        private DirectDebitTransactionCheckUseCase provideDirectDebitTransactionCheckUseCase() {
            return InstantDebitModule_ProvideDirectDebitTransactionCheckUseCaseFactory.provideDirectDebitTransactionCheckUseCase(this.instantDebitModule, provideLocalDataSource(), provideDirectDebitTransactionCheckDataSource());
        }

        /**
         * Near-provider lookups use the default Retrofit.
         */
        private NearProviderApi provideNearProviderApi() {
            return NearProviderModule_ProvideNearProviderApiFactory.provideNearProviderApi(this.nearProviderModule, provideRetrofit());
        }

        /**
         * The module factory is named for mobile payment use cases but returns
         * VerifyPaymentUseCase. It still builds its own MobilePaymentRepository.
         */
        private VerifyPaymentUseCase provideVerifyPaymentUseCase() {
            return MobilePaymentModule_ProvideMobilePaymentUseCasesFactory.provideMobilePaymentUseCases(this.mobilePaymentModule, provideMobilePaymentRepository());
        }

        /**
         * Transaction data source for instant debit.
         */
        private DirectDebitTransactionDataSource provideDirectDebitTransactionDataSource() {
            return InstantDebitModule_ProvideDirectDebitTransactionDataSourceFactory.provideDirectDebitTransactionDataSource(this.instantDebitModule, provideDirectDebitTransactionApi());
        }

        /**
         * Called by both near-provider use cases. A NearProviderViewModel, which receives both,
         * builds two data sources.
         */
        private NearProviderDataSource provideNearProviderDataSource() {
            return NearProviderModule_ProvideNearProviderDataSourceFactory.provideNearProviderDataSource(this.nearProviderModule, provideNearProviderApi());
        }

        /**
         * Named like the mobile payment factory, but this one is ZellePaymentModule's and returns
         * VerifyZelleUseCase built on a ZellePaymentRepository.
         */
        private VerifyZelleUseCase provideVerifyZelleUseCase() {
            return ZellePaymentModule_ProvideMobilePaymentUseCasesFactory.provideMobilePaymentUseCases(this.zellePaymentModule, provideZellePaymentRepository());
        }

        /**
         * Transaction use case for InstantDebitViewModel.
         */
        private DirectDebitTransactionUseCase provideDirectDebitTransactionUseCase() {
            return InstantDebitModule_ProvideDirectDebitTransactionUseCaseFactory.provideDirectDebitTransactionUseCase(this.instantDebitModule, provideLocalDataSource(), provideDirectDebitTransactionDataSource());
        }

        /**
         * The standard client behind provideRetrofit, the Google map and OpenStreet Retrofits and
         * provideApiRetrofit. A change to NetworkModule's client reaches all of them.
         */
        private OkHttpClient provideOkHttpClient() {
            return NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(this.networkModule, providePreferenceHelper());
        }

        /**
         * Zelle payment calls use the default Retrofit.
         */
        private ZellePaymentApi provideZellePaymentApi() {
            return ZellePaymentModule_ProvideApiFactory.provideApi(this.zellePaymentModule, provideRetrofit());
        }

        /**
         * Each FeedbackRepository builds its own FeedbackApi through its remote data source.
         */
        private FeedbackApi provideFeedbackApi() {
            return FeedbackModule_ProvidesApiFactory.providesApi(this.feedbackModule, provideRetrofit());
        }

        /**
         * Built on provideOpenStreetRetrofit. Each CreateTripDataSource gets one.
         */
        private OpenStreetApi provideOpenStreetApi() {
            return CreateTripModule_ProvideOpenStreetApiFactory.provideOpenStreetApi(this.createTripModule, provideOpenStreetRetrofit());
        }

        /**
         * Zelle local data goes through a new PreferenceHelper.
         */
        private ZellePaymentLocalDataSource provideZellePaymentLocalDataSource() {
            return ZellePaymentModule_ProvideLocalDataSourceFactory.provideLocalDataSource(this.zellePaymentModule, providePreferenceHelper());
        }

        /**
         * Feedback remote source. It is the only dependency of FeedbackRepository.
         */
        private FeedbackDataSourceRemote provideFeedbackRemoteDataSource() {
            return FeedbackModule_ProvidesRemoteDataSourceFactory.providesRemoteDataSource(this.feedbackModule, provideFeedbackApi());
        }

        /**
         * Only GetFaresUseCase reads the stored payment mode through this.
         */
        private PaymentModeLocalDataSource providePaymentModeLocalDataSource() {
            return CreateTripModule_ProvidePaymentModeLocalDataSourceFactory.providePaymentModeLocalDataSource(this.createTripModule, providePreferenceHelper());
        }

        /**
         * Remote half of ZellePaymentRepository.
         */
        private ZellePaymentRemoteDataSource provideZellePaymentRemoteDataSource() {
            return ZellePaymentModule_ProvideRemoteDataSourceFactory.provideRemoteDataSource(this.zellePaymentModule, provideZellePaymentApi());
        }

        /**
         * Rebuilt per call. The six feedback use cases do not share state through it.
         */
        private FeedbackRepository provideFeedbackRepository() {
            return FeedbackModule_ProvidesRepositoryFactory.providesRepository(this.feedbackModule, provideFeedbackRemoteDataSource());
        }

        /**
         * Calls the LukaModule API, lifecycle and flow factories again, like the other two
         * Luka-backed invoice sources.
         */
        private PaymentRequestDataSource providePaymentRequestDataSource() {
            return InvoiceModule_ProvidePaymentRequestDataSourceFactory.providePaymentRequestDataSource(this.invoiceModule, provideLocalDataSource(), LukaModule_ProvideLukaApiFactory.provideLukaApi(this.lukaModule), LukaModule_ProvideLukaLifecycleComponentFactory.provideLukaLifecycleComponent(this.lukaModule), LukaModule_ProvideLukaFlowFactory.provideLukaFlow(this.lukaModule));
        }

        /**
         * Zelle repository with local and remote halves.
         */
        private ZellePaymentRepository provideZellePaymentRepository() {
            return ZellePaymentModule_ProvideMobilePaymentRepositoryFactory.provideMobilePaymentRepository(this.zellePaymentModule, provideZellePaymentLocalDataSource(), provideZellePaymentRemoteDataSource());
        }

        /**
         * Only provideUserSubmitInvoiceDataSource requests analytics.
         */
        private FirebaseAnalytics provideFirebaseAnalytics() {
            return FirebaseAnalyticsModule_ProvideAnalyticsFactory.provideAnalytics(this.firebaseAnalyticsModule, ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule));
        }

        /**
         * The one feedback use case without a LocalDataSource. It takes only the repository.
         */
        private PollAnswerUseCase providePollAnswerUseCase() {
            return FeedbackModule_ProvidesPollAnswerUseCaseFactory.providesPollAnswerUseCase(this.feedbackModule, provideFeedbackRepository());
        }

        /**
         * Third Luka-backed invoice source. It calls the same three LukaModule factories.
         */
        private GetAllCardDataSource provideGetAllCardDataSource() {
            return InvoiceModule_ProvideGetAllCardDataSourceFactory.provideGetAllCardDataSource(this.invoiceModule, provideLocalDataSource(), LukaModule_ProvideLukaApiFactory.provideLukaApi(this.lukaModule), LukaModule_ProvideLukaLifecycleComponentFactory.provideLukaLifecycleComponent(this.lukaModule), LukaModule_ProvideLukaFlowFactory.provideLukaFlow(this.lukaModule));
        }

        /**
         * Root of most chains: OkHttp clients, local data sources, repositories, retained-scope
         * sources and SwitchingProvider case 1 all call it. Each call asks LoginModule again with
         * the application context, so no PreferenceHelper instance is kept here.
         */
        private PreferenceHelper providePreferenceHelper() {
            return LoginModule_ProvidePreferenceHelperFactory.providePreferenceHelper(this.loginModule, ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule));
        }

        /**
         * Card listing for InvoiceViewModel through the Luka-backed data source.
         */
        private GetAllCardUseCase provideGetAllCardUseCase() {
            return InvoiceModule_ProvideGetAllCardUseCaseFactory.provideGetAllCardUseCase(this.invoiceModule, provideGetAllCardDataSource());
        }

        /**
         * Profile calls use the default Retrofit.
         */
        private ProfileApi provideProfileApi() {
            return ProfileModule_ProvidePosApiFactory.providePosApi(this.profileModule, provideRetrofit());
        }

        /**
         * Second user of provideAuthenticationDataSource in AuthenticationViewModel.
         */
        private GetAuthenticationDetailsUseCase provideGetAuthenticationDetailsUseCase() {
            return AuthenticationModule_ProvideGetAuthenticationDetailsUseCaseFactory.provideGetAuthenticationDetailsUseCase(this.authenticationModule, provideLocalDataSource(), provideAuthenticationDataSource());
        }

        /**
         * The profile data source is built by a factory named for authentication, yet it returns
         * ProfileDataSource over ProfileApi.
         */
        private ProfileDataSource provideProfileDataSource() {
            return ProfileModule_ProvideAuthenticationDataSourceFactory.provideAuthenticationDataSource(this.profileModule, provideProfileApi());
        }

        /**
         * Injected into MobilePaymentViewModel after construction, not through its constructor.
         */
        private GetBankAccountUseCase provideGetBankAccountUseCase() {
            return MobilePaymentModule_ProvideGetBankAccountUseCaseFactory.provideGetBankAccountUseCase(this.mobilePaymentModule, provideMobilePaymentRepository());
        }

        /**
         * Promo code requests use the default Retrofit.
         */
        private PromoCodeApi providePromoCodeApi() {
            return PromoCodeModule_ProvideApiFactory.provideApi(this.promoCodeModule, provideRetrofit());
        }

        /**
         * The only use case passed to CreateTripViewModel's constructor. The other seven arrive
         * through member injection.
         */
        private GetCitiesUseCase provideGetCitiesUseCase() {
            return CreateTripModule_ProvideGetCitiesUseCaseFactory.provideGetCitiesUseCase(this.createTripModule, provideCreateTripDataSource());
        }

        /**
         * Shared by method, not by instance, between the promo list and apply use cases.
         */
        private PromoCodeRemoteDataSource providePromoCodeRemoteDataSource() {
            return PromoCodeModule_ProvidePromoCodeRemoteDataSourceFactory.providePromoCodeRemoteDataSource(this.promoCodeModule, providePromoCodeApi());
        }

        /**
         * Combines a CreateTripDataSource and a LocalDataSource.
         */
        private GetDistanceMatrixUseCase provideGetDistanceMatrixUseCase() {
            return CreateTripModule_ProvideGetDistanceMatrixUseCaseFactory.provideGetDistanceMatrixUseCase(this.createTripModule, provideCreateTripDataSource(), provideLocalDataSource());
        }

        /**
         * Second API on provideApiRetrofit, so provider detail requests use the same logged-user
         * source as trip requests.
         */
        private ProviderApi provideProviderApi() {
            return ProviderApiModule_ProvidesApiFactory.providesApi(this.providerApiModule, provideApiRetrofit());
        }

        /**
         * Uses only the CreateTripDataSource and no local data.
         */
        private GetDistanceOrPathByOpenStreetUseCase provideGetDistanceOrPathUseCase() {
            return CreateTripModule_ProvideGetDistanceOrPathByOpenStreetUseCaseFactory.provideGetDistanceOrPathByOpenStreetUseCase(this.createTripModule, provideCreateTripDataSource());
        }

        /**
         * Used by GetProviderDetailUseCase in ViewModelCImpl.
         */
        private ProviderDataSource provideProviderDataSource() {
            return ProviderApiModule_ProvidesDataSourceFactory.providesDataSource(this.providerApiModule, provideProviderApi());
        }

        /**
         * Takes the most dependencies of the create-trip use cases: data source, local data,
         * payment mode, address utils and current trip, each requested anew.
         */
        private GetFaresUseCase provideGetFaresUseCase() {
            return CreateTripModule_ProvideGetFaresUseCaseFactory.provideGetFaresUseCase(this.createTripModule, provideCreateTripDataSource(), provideLocalDataSource(), providePaymentModeLocalDataSource(), CreateTripModule_ProvideAddressUtilsFactory.provideAddressUtils(this.createTripModule), CreateTripModule_ProvideCurrentTripFactory.provideCurrentTrip(this.createTripModule));
        }

        /**
         * ProvidersApi for PaymentMethodRemoteDataSource.
         */
        private ProvidersApi provideProvidersApi() {
            return RetrofitModule_ProvideProvidersApiFactory.provideProvidersApi(this.retrofitModule, provideRetrofit());
        }

        /**
         * GoogleViewModel's single use case.
         */
        private GetGoogleGeoCodeUseCase provideGetGoogleGeoCodeUseCase() {
            return GoogleModule_ProvideGetGoogleGeoCodeUseCaseFactory.provideGetGoogleGeoCodeUseCase(this.googleModule, provideGoogleRemoteDataSource(), provideLocalDataSource());
        }

        /**
         * Refund history requests use the default Retrofit.
         */
        private RefundHistoryApi provideRefundHistoryApi() {
            return RefundModule_ProvideRefundHistoryApiFactory.provideRefundHistoryApi(this.refundModule, provideRetrofit());
        }

        /**
         * Takes a new UserManager, and with it a new IdRepository, on each call. IdViewModel is
         * its only consumer.
         */
        private GetIdFromText provideGetIdFromTextUseCase() {
            return UserModule_ProvideGetIdFromTextUseCaseFactory.provideGetIdFromTextUseCase(this.userModule, provideUserManager());
        }

        /**
         * History data source for RefundHistoryUseCase.
         */
        private RefundHistoryDataSource provideRefundHistoryDataSource() {
            return RefundModule_ProvideRefundHistoryDataSourceFactory.provideRefundHistoryDataSource(this.refundModule, provideRefundHistoryApi());
        }

        /**
         * Reached only through NearProviderViewModel member injection.
         */
        private GetMainProviderListUseCase provideGetMainProviderListUseCase() {
            return NearProviderModule_ProvideGetMainProviderListFactory.provideGetMainProviderList(this.nearProviderModule, provideNearProviderDataSource(), provideLocalDataSource(), CreateTripModule_ProvideAddressUtilsFactory.provideAddressUtils(this.createTripModule));
        }

        /**
         * Pairs local data with refund history.
         */
        private RefundHistoryUseCase provideRefundHistoryUseCase() {
            return RefundModule_ProvideRefundHistoryUseCaseFactory.provideRefundHistoryUseCase(this.refundModule, provideLocalDataSource(), provideRefundHistoryDataSource());
        }

        /**
         * Used twice: as NearProviderViewModel's constructor argument and as a member injected
         * into CreateTripViewModel. Each gets its own instance.
         */
        private GetNearByProviderUseCase provideGetNearByProviderUseCase() {
            return NearProviderModule_ProvideGetNearByProviderUseCaseFactory.provideGetNearByProviderUseCase(this.nearProviderModule, provideNearProviderDataSource(), provideLocalDataSource(), CreateTripModule_ProvideAddressUtilsFactory.provideAddressUtils(this.createTripModule), CreateTripModule_ProvideCurrentTripFactory.provideCurrentTrip(this.createTripModule));
        }

        /**
         * PagoMovil refunds use the default Retrofit.
         */
        private RefundPagoMovilApi provideRefundPagoMovilApi() {
            return RefundModule_ProvideRefundPagoMovilApiFactory.provideRefundPagoMovilApi(this.refundModule, provideRetrofit());
        }

        /**
         * Pending trips for the first TripViewModel, injected after construction.
         */
        private GetPendingTripsUseCase provideGetPendingTripsUseCase() {
            return TripModule_ProvideGetPendingTripUseCaseFactory.provideGetPendingTripUseCase(this.tripModule, provideTripRemoteDataSource(), provideLocalDataSource());
        }

        /**
         * Refund PagoMovil data source.
         */
        private RefundPagoMovilDataSource provideRefundPagoMovilDataSource() {
            return RefundModule_ProvideRefundPagoMovilDataSourceFactory.provideRefundPagoMovilDataSource(this.refundModule, provideRefundPagoMovilApi());
        }

        /**
         * Adding a favourite driver. This is one of the six feedback use cases.
         */
        private AddFavouriteDriverUseCase provideAddFavouriteDriverUseCase() {
            return FeedbackModule_ProvidesAddFavouriteDriverUseCaseFactory.providesAddFavouriteDriverUseCase(this.feedbackModule, provideLocalDataSource(), provideFeedbackRepository());
        }

        /**
         * The list and apply use cases each build their own PromoCodeRemoteDataSource.
         */
        private GetPromoCodeListUseCase provideGetPromoCodeListUseCase() {
            return PromoCodeModule_ProvideGetPromoCodeListUseCaseFactory.provideGetPromoCodeListUseCase(this.promoCodeModule, providePromoCodeRemoteDataSource(), provideLocalDataSource(), CreateTripModule_ProvideAddressUtilsFactory.provideAddressUtils(this.createTripModule));
        }

        /**
         * Combines local data with the PagoMovil refund source.
         */
        private RefundPagoMovilUseCase provideRefundPagoMovilUseCase() {
            return RefundModule_ProvideRefundPagoMovilUseCaseFactory.provideRefundPagoMovilUseCase(this.refundModule, provideLocalDataSource(), provideRefundPagoMovilDataSource());
        }

        /**
         * AddressApi on the default Retrofit. Only provideRemoteDataSource uses it.
         */
        private AddressApi provideAddressApi() {
            return RetrofitModule_ProvideAddressApiFactory.provideAddressApi(this.retrofitModule, provideRetrofit());
        }

        /**
         * SavedAddressViewModel's only dependency.
         */
        private GetSavedAddressesUseCase provideGetSavedAddressesUseCase() {
            return AddressModule_ProvideGetSavedAddressesUseCaseFactory.provideGetSavedAddressesUseCase(this.addressModule, provideAddressRepository());
        }

        /**
         * Wraps a PreferenceHelper and AddressApi. Each LocationRepository gets its own.
         */
        private RemoteDataSource provideRemoteDataSource() {
            return LoginModule_ProvideRemoteDataSourceFactory.provideRemoteDataSource(this.loginModule, providePreferenceHelper(), provideAddressApi());
        }

        /**
         * Combines remote and local saved-address sources with LocalDataSource and address utils,
         * all rebuilt per call.
         */
        private AddressRepository provideAddressRepository() {
            return AddressModule_ProvideAddressRepositoryFactory.provideAddressRepository(this.addressModule, provideSaveAddressRemoteDataSource(), provideSaveAddressLocalDataSource(), provideLocalDataSource(), CreateTripModule_ProvideAddressUtilsFactory.provideAddressUtils(this.createTripModule));
        }

        /**
         * Settings detail use case over a new SettingsRepository.
         */
        private GetSettingsDetailUseCase provideSettingsDetailUseCase() {
            return SettingsModule_ProvideSettingsDetailUseCaseFactory.provideSettingsDetailUseCase(this.settingsModule, provideSettingsRepository());
        }

        /**
         * Removing a favourite driver. This is one of the six feedback use cases.
         */
        private RemoveFavouriteDriverUseCase provideRemoveFavouriteDriverUseCase() {
            return FeedbackModule_ProvidesRemoveFavouriteDriverUseCaseFactory.providesRemoveFavouriteDriverUseCase(this.feedbackModule, provideLocalDataSource(), provideFeedbackRepository());
        }

        /**
         * Each activity or fragment injector calls this separately: HomeActivity,
         * ReferralEnterActivity, HomeFragment, MapFragment and PaymentDialog. Whether they share
         * one AmplitudeHelper depends only on AmplitudeHelperModule.
         */
        private AmplitudeHelper provideAmplitudeHelper() {
            return AmplitudeHelperModule_AmplitudeHelperFactory.amplitudeHelper(this.amplitudeHelperModule, ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule));
        }

        /**
         * Invoice fetch API on the default Retrofit.
         */
        private GetUserInvoiceApi provideUserInvoiceApi() {
            return InvoiceModule_ProvideUserInvoiceApiFactory.provideUserInvoiceApi(this.invoiceModule, provideRetrofit());
        }

        /**
         * Corporate request responses for the first TripViewModel.
         */
        private RespondCorporateRequestUseCase provideRespondCorporateRequestUseCase() {
            return TripModule_ProvideRespondCorporateRequestUseCaseFactory.provideRespondCorporateRequestUseCase(this.tripModule, provideTripRemoteDataSource(), provideLocalDataSource());
        }

        /**
         * AnswerTripUseCase is the first TripViewModel's constructor argument.
         */
        private AnswerTripUseCase provideAnswerTripUseCase() {
            return TripModule_ProvideAnswerTripUseCaseFactory.provideAnswerTripUseCase(this.tripModule, provideTripRemoteDataSource(), provideLocalDataSource());
        }

        /**
         * Invoice fetch use case over its own data source.
         */
        private GetUserInvoiceUseCase provideGetUserInvoiceUseCase() {
            return InvoiceModule_ProvideGetUserInvoiceUseCaseFactory.provideGetUserInvoiceUseCase(this.invoiceModule, provideGetUserInvoiceDataSource());
        }

        /**
         * Default Retrofit over the standard client. Most feature APIs in this class are built on
         * it, and each call builds a new client and Retrofit through the modules.
         */
        private Retrofit provideRetrofit() {
            return RetrofitModule_ProvideRetrofitFactory.provideRetrofit(this.retrofitModule, provideOkHttpClient());
        }

        /**
         * Passes address utils and current trip through CreateTripModule's factories, like the
         * create-trip use cases.
         */
        private ApplyPromoCodeUseCase provideApplyPromoCodeUseCase() {
            return PromoCodeModule_ProvideApplyPromoCodeUseCaseFactory.provideApplyPromoCodeUseCase(this.promoCodeModule, providePromoCodeRemoteDataSource(), provideLocalDataSource(), CreateTripModule_ProvideAddressUtilsFactory.provideAddressUtils(this.createTripModule), CreateTripModule_ProvideCurrentTripFactory.provideCurrentTrip(this.createTripModule));
        }

        /**
         * Third mobile-payment use case with its own repository.
         */
        private GetUserSettingDetailUseCase provideGetUserSettingDetailUseCase() {
            return MobilePaymentModule_ProvideGetUseSettingDetailFactory.provideGetUseSettingDetail(this.mobilePaymentModule, provideMobilePaymentRepository());
        }

        /**
         * Saved-address API on the default Retrofit.
         */
        private SavedAddressApi provideSaveAddressApi() {
            return AddressModule_ProvideSaveAddressApiFactory.provideSaveAddressApi(this.addressModule, provideRetrofit());
        }

        /**
         * Member-injected into CreateTripViewModel.
         */
        private AssociateCityUseCase provideAssociateCityUseCase() {
            return CreateTripModule_ProvideAssociateCityUseCaseFactory.provideAssociateCityUseCase(this.createTripModule, provideCreateTripDataSource(), provideLocalDataSource());
        }

        /**
         * The only consumer of CityDetailLocalDataSource.
         */
        private GetVehicleTypesUseCase provideGetVehicleTypesUseCase() {
            return CreateTripModule_ProvideGetVehicleTypesUseCaseFactory.provideGetVehicleTypesUseCase(this.createTripModule, provideCreateTripDataSource(), provideLocalDataSource(), provideCityDetailLocalDataSource(), CreateTripModule_ProvideAddressUtilsFactory.provideAddressUtils(this.createTripModule), CreateTripModule_ProvideCurrentTripFactory.provideCurrentTrip(this.createTripModule));
        }

        /**
         * Saved addresses stored through a new PreferenceHelper.
         */
        private SavedAddressLocalDataSource provideSaveAddressLocalDataSource() {
            return AddressModule_ProvideSaveAddressLocalDataSourceFactory.provideSaveAddressLocalDataSource(this.addressModule, providePreferenceHelper());
        }

        /**
         * Only LoginRepository uses AuthApi.
         */
        private AuthApi provideAuthApi() {
            return RetrofitModule_ProvideAuthApiFactory.provideAuthApi(this.retrofitModule, provideRetrofit());
        }

        /**
         * Third API on the Google map Retrofit.
         */
        private GoogleApi provideGoogleApi() {
            return GoogleModule_ProvideGoogleApiFactory.provideGoogleApi(this.googleModule, provideGoogleMapRetrofit());
        }

        /**
         * Remote half of the saved-address repository.
         */
        private SavedAddressRemoteDataSource provideSaveAddressRemoteDataSource() {
            return AddressModule_ProvideSaveAddressRemoteDataSourceFactory.provideSaveAddressRemoteDataSource(this.addressModule, provideSaveAddressApi());
        }

        /**
         * Returns an empty immutable set, so no Boolean contribution is made to this multibinding.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return ImmutableSet.of();
        }

        /**
         * Leaves the Ridery instance unchanged. No application-level fields are set through this
         * component.
         */
        @Override
        public void injectRidery(Ridery application) {
        }

        /**
         * Returns a new builder on each call, and each build() then creates a separate
         * ServiceComponentImpl with its own memoized lifecycle and route-parameter use case.
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ServiceComponentBuilder(this.appComponentImpl);
        }

        /**
         * One class serves both memoized bindings, chosen by id. The unchecked cast in get()
         * relies on each DoubleCheck wrapper being created with the type argument that matches its
         * id.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;

            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Ids come only from initialize(). Any other value reaches the default branch.
                switch (id) {
                    case 0: // com.jalnoria.eber.refactor.data.datasource.local.LocalDataStore
                    // Runs once per component because DoubleCheck caches the result. The context
                    // comes from the same applicationContextModule every other binding uses.
                    return (T) LocalDataModule_ProvideLocalDataStoreFactory.provideLocalDataStore(appComponentImpl.localDataModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

                    case 1: // com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource
                    // Builds the logged-user source from a new PreferenceHelper the first time
                    // provideApiRetrofit or a trip use case asks for it.
                    return (T) LocalDataModule_ProvideLoggedUserDataSourceFactory.provideLoggedUserDataSource(appComponentImpl.localDataModule, appComponentImpl.providePreferenceHelper());

                    default:
                    // Throws with the id as message, so an id added in initialize() without a
                    // matching case fails on first get().
                    throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Retained scope, one per ServiceComponentBuilder.build(). It owns new DigitalChangeDI,
     * PaymentMethodDI and ShipmentDI modules and two memoized bindings, and reaches app-scope
     * bindings through appComponentImpl. Its provide methods, like the app-scope ones, rebuild
     * their chains each call.
     */
    private static final class ServiceComponentImpl extends EntryPointBase {
        private final DigitalChangeDI digitalChangeDI;

        private final PaymentMethodDI paymentMethodDI;

        private final ShipmentDI shipmentDI;

        private final AppComponentImpl appComponentImpl;

        private final ServiceComponentImpl serviceComponentImpl;

        /**
         * Despite its name, this holds the ActivityRetainedLifecycle returned by
         * getActivityRetainedLifecycle(), memoized for this scope.
         */
        private Provider<ActivityRetainedLifecycle> routeParametersProvider;

        /**
         * Memoized once per retained scope. TripViewModel (id 30) receives it directly and again
         * through GetTripPathUseCase, so both hold the same instance.
         */
        private Provider<GetCurrentTripRouteParametersUseCase> currentTripRouteParametersUseCaseProvider;

        /**
         * Stores the modules before initialize(), matching the app-scope constructor. The
         * providers only read these fields when first asked.
         */
        private ServiceComponentImpl(
                AppComponentImpl appComponentImpl,
                DigitalChangeDI digitalChangeDI,PaymentMethodDI paymentMethodDI, ShipmentDI shipmentDI) {
            this.serviceComponentImpl = this;
            this.appComponentImpl = appComponentImpl;
            this.digitalChangeDI = digitalChangeDI;
            this.paymentMethodDI = paymentMethodDI;
            this.shipmentDI = shipmentDI;
            initialize(digitalChangeDI,paymentMethodDI, shipmentDI);
        }

        /**
         * Like the other payment-method use cases, this one builds its own
         * PaymentMethodRepository.
         */
        private SelectCustomerCard provideSelectCustomerCard() {
            return PaymentMethodDI_GetSelectCustomerCardIdFactory.getSelectCustomerCardId(this.paymentMethodDI, providePaymentMethodRepository());
        }

        /**
         * Each digital-change use case calls provideDigitalChangeRepository separately.
         */
        private SendDigitalChange provideSendDigitalChange() {
            return DigitalChangeDI_GetSendDigitalChangeUseCaseFactory.getSendDigitalChangeUseCase(this.digitalChangeDI, provideDigitalChangeRepository());
        }

        /**
         * Combines local and remote shipment sources. provideShipmentRepository calls it once per
         * repository.
         */
        private ShipmentDataSource provideShipmentDataSource() {
            return ShipmentDI_GetDataSourceFactory.getDataSource(this.shipmentDI, provideShipmentLocalDataSource(), provideShipmentRemoteDataSource());
        }

        /**
         * Shipment data stored through an app-scope PreferenceHelper.
         */
        private ShipmentLocalDataSource provideShipmentLocalDataSource() {
            return ShipmentDI_GetLocalDataSourceFactory.getLocalDataSource(this.shipmentDI, appComponentImpl.providePreferenceHelper());
        }

        /**
         * Reaches app scope for ShipmentApi on the default Retrofit.
         */
        private ShipmentRemoteDataSource provideShipmentRemoteDataSource() {
            return ShipmentDI_GetRemoteDataSourceFactory.getRemoteDataSource(this.shipmentDI, appComponentImpl.provideShipmentApi());
        }

        /**
         * Called four times per ShipmentUseCase (create, cancel, status, upload picture), so those
         * four use cases never share a repository.
         */
        private ShipmentRepository provideShipmentRepository() {
            return ShipmentDI_GetRepositoryFactory.getRepository(this.shipmentDI, provideShipmentDataSource());
        }

        private ShipmentUseCase provideShipmentUseCase() {
            // Builds its four use cases in argument order. Each one triggers a full repository,
            // data source and API chain.
            return ShipmentDI_GetShipmentUseCaseFactory.getShipmentUseCase(this.shipmentDI, provideCreateShipment(), provideCancelShipment(), provideGetShipmentStatus(), provideUploadShipmentPicture());
        }

        private UploadShipmentPicture provideUploadShipmentPicture() {
            // Built with its constructor directly instead of through a ShipmentDI factory like the
            // other three shipment use cases.
            return new UploadShipmentPicture(provideShipmentRepository());
        }

        private AddCustomerCard provideAddCustomerCard() {
            // Adding a card uses its own PaymentMethodRepository.
            return PaymentMethodDI_GetAddCustomerCardFactory.getAddCustomerCard(this.paymentMethodDI, providePaymentMethodRepository());
        }

        private CancelShipment provideCancelShipment() {
            return ShipmentDI_GetCancelShipmentUseCaseFactory.getCancelShipmentUseCase(this.shipmentDI, provideShipmentRepository());
        }

        private CreateShipment provideCreateShipment() {
            return ShipmentDI_GetCreateShipmentUseCaseFactory.getCreateShipmentUseCase(this.shipmentDI, provideShipmentRepository());
        }

        private DigitalChangeRepository provideDigitalChangeRepository() {
            // Crosses into app scope for both PreferenceHelper and DigitalChangeApiService. Each
            // call produces a new repository.
            return DigitalChangeDI_GetRepositoryFactory.getRepository(this.digitalChangeDI, appComponentImpl.providePreferenceHelper(), appComponentImpl.provideDigitalChangeApiService());
        }

        private DigitalChangeUseCase provideDigitalChangeUseCase() {
            // Builds four repositories, one per sub use case. DigitalChangeDialogVM and
            // DigitalChangeViewModel each call this, so each gets its own set.
            return DigitalChangeDI_GetGetDigitalChangeUseCaseFactory.getGetDigitalChangeUseCase(this.digitalChangeDI, provideGetDigitalChangeWallet(), provideSendDigitalChange(), provideIsDigitalChangeActive(), provideIsDocumentValid());
        }

        /**
         * Wallet read through a new DigitalChangeRepository.
         */
        private GetDigitalChangeWallet provideGetDigitalChangeWallet() {
            return DigitalChangeDI_GetDigitalChangeWalletUseCaseFactory.getDigitalChangeWalletUseCase(this.digitalChangeDI, provideDigitalChangeRepository());
        }

        /**
         * Cards listing through its own payment-method repository.
         */
        private GetLukaCards provideGetLukaCards() {
            return PaymentMethodDI_GetLukaCardsUseCaseFactory.getLukaCardsUseCase(this.paymentMethodDI, providePaymentMethodRepository());
        }

        /**
         * Nearby drivers for POS through its own repository.
         */
        private GetNearByDriverForPos provideGetNearByDriverForPos() {
            return PaymentMethodDI_GetGetNearByDriversForPosUseCaseFactory.getGetNearByDriversForPosUseCase(this.paymentMethodDI, providePaymentMethodRepository());
        }

        /**
         * Shipment status through its own repository.
         */
        private GetShipmentStatus provideGetShipmentStatus() {
            return ShipmentDI_GetGetShipmentStatusFactory.getGetShipmentStatus(this.shipmentDI, provideShipmentRepository());
        }

        /**
         * PaymentMethodViewModel takes this beside PaymentMethodUseCase, which makes the sixth
         * repository built for that ViewModel.
         */
        private GetTripEstimateUseCase provideGetTripEstimate() {
            return PaymentMethodDI_ProvideGetTripEstimateFactory.provideGetTripEstimate(this.paymentMethodDI, providePaymentMethodRepository());
        }

        /**
         * Wallet lookup through its own repository.
         */
        private GetWallet provideGetWallet() {
            return PaymentMethodDI_GetGetWalletUseCaseFactory.getGetWalletUseCase(this.paymentMethodDI, providePaymentMethodRepository());
        }

        /**
         * Both providers are DoubleCheck-wrapped. Id 0 is the lifecycle and id 1 the
         * route-parameter use case, matching SwitchingProvider.get().
         */
        private void initialize(DigitalChangeDI digitalChangeDIParam,PaymentMethodDI paymentMethodDIParam,
                ShipmentDI shipmentDIParam) {
            this.routeParametersProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(this.appComponentImpl, this.serviceComponentImpl, 0));
            this.currentTripRouteParametersUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetCurrentTripRouteParametersUseCase>(this.appComponentImpl, this.serviceComponentImpl, 1));
        }

        /**
         * The digital-change module's IsDigitalChangeActiveUseCase, a different type from the
         * invoice one of the same simple name.
         */
        private com.jalnoria.eber.refactor.modules.digitalchange.domain.IsDigitalChangeActiveUseCase provideIsDigitalChangeActive() {
            return DigitalChangeDI_GetIsDigitalChangeActiveUseCaseFactory.getIsDigitalChangeActiveUseCase(this.digitalChangeDI, provideDigitalChangeRepository());
        }

        /**
         * Document validation through its own repository.
         */
        private IsDocumentValidUseCase provideIsDocumentValid() {
            return DigitalChangeDI_ProvideIsDocumentValidFactory.provideIsDocumentValid(this.digitalChangeDI, provideDigitalChangeRepository());
        }

        /**
         * Combines local and remote payment-method sources.
         */
        private PaymentMethodDataSource providePaymentMethodDataSource() {
            return PaymentMethodDI_GetDataSourceFactory.getDataSource(this.paymentMethodDI, providePaymentMethodLocalDataSource(), providePaymentMethodRemoteDataSource());
        }

        /**
         * Local payment-method data through an app-scope PreferenceHelper.
         */
        private PaymentMethodLocalDataSource providePaymentMethodLocalDataSource() {
            return PaymentMethodDI_GetLocalDataSourceFactory.getLocalDataSource(this.paymentMethodDI, appComponentImpl.providePreferenceHelper());
        }

        private PaymentMethodRemoteDataSource providePaymentMethodRemoteDataSource() {
            // Calls three app-scope APIs (ProvidersApi, UserApi and the payment-methods TripApi),
            // each on a new default Retrofit. So each repository costs three Retrofit builds.
            return PaymentMethodDI_GetRemoteDataSourceFactory.getRemoteDataSource(this.paymentMethodDI, appComponentImpl.providePreferenceHelper(), appComponentImpl.provideProvidersApi(), appComponentImpl.provideUserApi(), appComponentImpl.provideTripEstimateApi());
        }

        /**
         * Rebuilt per call. Six calls happen for one PaymentMethodViewModel.
         */
        private PaymentMethodRepository providePaymentMethodRepository() {
            return PaymentMethodDI_GetRepositoryFactory.getRepository(this.paymentMethodDI, providePaymentMethodDataSource());
        }

        private PaymentMethodUseCase providePaymentMethodUseCase() {
            // Bundles five use cases, each with its own repository, giving five repositories and
            // fifteen Retrofit builds through the remote data sources.
            return PaymentMethodDI_GetPaymentMethodsUseCaseFactory.getPaymentMethodsUseCase(this.paymentMethodDI, provideGetWallet(), provideGetNearByDriverForPos(), provideGetLukaCards(), provideSelectCustomerCard(), provideAddCustomerCard());
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(this.appComponentImpl, this.serviceComponentImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return this.routeParametersProvider.get();
        }

        /**
         * Same pattern as the app-scope provider, with an extra reference so cases can use the
         * retained scope.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;

            private final ServiceComponentImpl serviceComponentImpl;

            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl,
                    ServiceComponentImpl serviceComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.serviceComponentImpl = serviceComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // dagger.hilt.android.ActivityRetainedLifecycle
                    // Takes no arguments from this graph. DoubleCheck makes it a single lifecycle
                    // per retained scope.
                    return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                    case 1: // com.jalnoria.eber.refactor.modules.trip.domain.GetCurrentTripRouteParametersUseCase
                    // Built with its constructor, not a module, using app-scope PreferenceHelper
                    // and CreateTripModule's current trip. Memoization means those arguments are
                    // fetched once per retained scope.
                    return (T) new GetCurrentTripRouteParametersUseCase(appComponentImpl.providePreferenceHelper(), CreateTripModule_ProvideCurrentTripFactory.provideCurrentTrip(appComponentImpl.createTripModule));

                    default:
                    // Unknown ids fail loudly here, so ids in initialize() must have cases.
                    throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * ViewModel scope, one per ViewModelCBuilder.build(). It holds 32 unmemoized providers, so
     * every get() constructs a new ViewModel with a new dependency chain. Retention across
     * configuration changes must come from outside this class.
     */
    private static final class ViewModelCImpl extends AppViewModelComponent {
        private final AppComponentImpl appComponentImpl;

        private final ServiceComponentImpl serviceComponentImpl;

        /**
         * Self reference passed to SwitchingProvider so cases can call the create and inject
         * helpers.
         */
        private final ViewModelCImpl viewModelCImpl = this;

        private Provider<AuthenticationViewModel> authenticationViewModelProvider;

        private Provider<CreateTripViewModel> createTripViewModelProvider;

        private Provider<DeleteAccountViewModel> deleteAccountViewModelProvider;

        private Provider<DestinationSelectionViewModel> destinationSelectionViewModelProvider;

        private Provider<DigitalChangeDialogVM> digitalChangeDialogVMProvider;

        private Provider<DigitalChangeViewModel> digitalChangeViewModelProvider;

        private Provider<FeedbackViewModel> feedbackViewModelProvider;

        private Provider<GoogleViewModel> googleViewModelProvider;

        private Provider<HomeViewModel> homeViewModelProvider;

        private Provider<IdViewModel> idViewModelProvider;

        private Provider<InstantDebitViewModel> instantDebitViewModelProvider;

        private Provider<InvoiceViewModel> invoiceViewModelProvider;

        private Provider<LoginViewModel> loginViewModelProvider;

        private Provider<MainViewModel> mainViewModelProvider;

        private Provider<MapViewModel> mapViewModelProvider;

        private Provider<MobilePaymentViewModel> mobilePaymentViewModelProvider;

        private Provider<NearProviderViewModel> nearProviderViewModelProvider;

        private Provider<OTPViewModel> oTPViewModelProvider;

        private Provider<PaymentMethodViewModel> paymentMethodViewModelProvider;

        private Provider<PollViewModel> pollViewModelProvider;

        private Provider<ProfileViewModel> profileViewModelProvider;

        private Provider<PromoCodeViewModel> promoCodeViewModelProvider;

        private Provider<ProviderDetailViewModel> providerDetailViewModelProvider;

        private Provider<RefundViewModel> refundViewModelProvider;

        private Provider<SavedAddressViewModel> savedAddressViewModelProvider;

        private Provider<ServiceTypeViewModel> serviceTypeViewModelProvider;

        private Provider<SettingsViewModel> settingsViewModelProvider;

        private Provider<ShipmentViewModel> shipmentViewModelProvider;

        private Provider<SignUpViewModel> signUpViewModelProvider;

        private Provider<TripViewModel> tripViewModelProvider;

        /**
         * Provider for the TripViewModel in the trip.presentation.viewmodel package. The other
         * provider serves the one in trip.presentation. The two are told apart only by their full
         * names in the map.
         */
        private Provider<com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel.TripViewModel> tripViewModelProvider2;

        private Provider<ZelleViewModel> zelleViewModelProvider;

        /**
         * Stores the outer scopes and wires the 32 providers. The providers build nothing until
         * asked.
         */
        private ViewModelCImpl(
                AppComponentImpl appComponentImpl,
                ServiceComponentImpl serviceComponentImpl,
                SavedStateHandle savedStateHandleParam,
                ViewModelLifecycle viewModelLifecycleParam) {
            this.appComponentImpl = appComponentImpl;
            this.serviceComponentImpl = serviceComponentImpl;
            initialize(savedStateHandleParam, viewModelLifecycleParam);

        }

        /**
         * Shares provideUserManager's type with GetIdFromText but gets its own instance.
         * IdViewModel ends up with two UserManagers and two IdRepositories.
         */
        private GetBirthdateFromText createBirthdateFromText() {
            return new GetBirthdateFromText(appComponentImpl.provideUserManager());
        }

        /**
         * Each address change use case gets its own TripRepository.
         */
        private DeleteHomeAddress createDeleteHomeAddress() {
            return new DeleteHomeAddress(appComponentImpl.provideTripRepository());
        }

        private DeleteWorkAddress createDeleteWorkAddress() {
            return new DeleteWorkAddress(appComponentImpl.provideTripRepository());
        }

        /**
         * Uses only the application context. Unit decoding does not depend on network or
         * preferences.
         */
        private DistanceUnitDecoderUseCase createDistanceUnitDecoderUseCase() {
            return new DistanceUnitDecoderUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
        }

        private FindAutoCompletePredictionsUseCase createFindAutoCompletePredictionsUseCase(
                ) {
            return new FindAutoCompletePredictionsUseCase(appComponentImpl.provideTripRepository());
        }

        private FormatCurrencyAmountUseCase createFormatCurrencyAmountUseCase() {
            return new FormatCurrencyAmountUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
        }

        private FormatTimeLeftUseCase createFormatTimeLeftUseCase() {
            return new FormatTimeLeftUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
        }

        /**
         * Fare estimate goes through TripRepository, with its default, map and Pelias clients.
         */
        private GetFareEstimate createFareEstimate() {
            return new GetFareEstimate(appComponentImpl.provideTripRepository());
        }

        /**
         * Home address through a new domain UserManager, which builds three repositories.
         */
        private GetHomeAddress createHomeAddress() {
            return new GetHomeAddress(appComponentImpl.provideDomainUserManager());
        }

        /**
         * Last location through its own domain UserManager.
         */
        private GetLastLocation createLastLocation() {
            return new GetLastLocation(appComponentImpl.provideDomainUserManager());
        }

        private GetProviderDetailUseCase createProviderDetailUseCase() {
            // Uses the ProviderApi on the logged-user Retrofit and the memoized
            // LoggedUserDataSource.
            return new GetProviderDetailUseCase(appComponentImpl.provideProviderDataSource(), appComponentImpl.loggedUserDataSourceProvider.get());
        }

        private GetRunningTripUseCase createRunningTripUseCase() {
            // Builds a PersistCurrentTripUseCase inside, so the running-trip use case can store
            // the trip it fetches through current trip, parse content and preferences.
            return new GetRunningTripUseCase(appComponentImpl.provideTripDataSource(), appComponentImpl.loggedUserDataSourceProvider.get(), createPersistCurrentTripUseCase());
        }

        /**
         * Saved addresses through its own domain UserManager.
         */
        private GetSavedAddresses createSavedAddresses() {
            return new GetSavedAddresses(appComponentImpl.provideDomainUserManager());
        }

        private GetTripPathUseCase createTripPathUseCase() {
            // Uses the memoized route-parameter use case from the retained scope. This path and
            // the direct argument in case 30 give TripViewModel one shared instance.
            return new GetTripPathUseCase(appComponentImpl.provideTripDataSource(), appComponentImpl.loggedUserDataSourceProvider.get(), appComponentImpl.providePreferenceHelper(), serviceComponentImpl.currentTripRouteParametersUseCaseProvider.get());
        }

        /**
         * Used by both MapViewModel and ServiceTypeViewModel, each time with a new UserManager.
         */
        private GetUserAddress createUserAddress() {
            return new GetUserAddress(appComponentImpl.provideDomainUserManager());
        }

        /**
         * User id through its own domain UserManager.
         */
        private GetUserId createUserId() {
            return new GetUserId(appComponentImpl.provideDomainUserManager());
        }

        /**
         * User token through its own domain UserManager.
         */
        private GetUserToken createUserToken() {
            return new GetUserToken(appComponentImpl.provideDomainUserManager());
        }

        /**
         * Vehicle types through TripRepository. MapViewModel and ServiceTypeViewModel each get
         * their own.
         */
        private GetVehicleTypeList createVehicleTypeList() {
            return new GetVehicleTypeList(appComponentImpl.provideTripRepository());
        }

        private GetWorkAddress createWorkAddress() {
            return new GetWorkAddress(appComponentImpl.provideDomainUserManager());
        }

        /**
         * Wraps a new HomeRepository, which asks for a PreferenceHelper twice.
         */
        private HomeUseCaseImpl createHomeUseCaseImpl() {
            return new HomeUseCaseImpl(appComponentImpl.provideHomeRepository());
        }

        /**
         * Combines CipherHelper, LoginRepository and PreferenceHelper. The LoginRepository holds
         * the memoized LocalDataStore.
         */
        private LogInUseCaseImpl createLogInUseCaseImpl() {
            return new LogInUseCaseImpl(appComponentImpl.provideCipherHelper(), appComponentImpl.provideLoginRepository(), appComponentImpl.providePreferenceHelper());
        }

        /**
         * Wraps a new MainRepository.
         */
        private MainUseCaseImpl createMainUseCaseImpl() {
            return new MainUseCaseImpl(appComponentImpl.provideMainRepository());
        }

        private PersistCurrentTripUseCase createPersistCurrentTripUseCase() {
            // Takes current trip and parse content straight from module factories each call, plus
            // a PreferenceHelper.
            return new PersistCurrentTripUseCase(CreateTripModule_ProvideCurrentTripFactory.provideCurrentTrip(appComponentImpl.createTripModule), LoginModule_ProvideParseContentFactory.provideParseContent(appComponentImpl.loginModule), appComponentImpl.providePreferenceHelper());
        }

        private ReCreateTripUseCase createReCreateTripUseCase() {
            // Re-creation uses the trip data source and the shared logged-user source.
            return new ReCreateTripUseCase(appComponentImpl.provideTripDataSource(), appComponentImpl.loggedUserDataSourceProvider.get());
        }

        private RemovePromoCodeUseCase createRemovePromoCodeUseCase() {
            // Promo removal uses the trip data source, the logged-user source and preferences.
            return new RemovePromoCodeUseCase(appComponentImpl.provideTripDataSource(), appComponentImpl.loggedUserDataSourceProvider.get(), appComponentImpl.providePreferenceHelper());
        }

        private SaveHomeAddress createSaveHomeAddress() {
            // Save home uses its own TripRepository.
            return new SaveHomeAddress(appComponentImpl.provideTripRepository());
        }

        private SaveWorkAddress createSaveWorkAddress() {
            // Save work uses its own TripRepository.
            return new SaveWorkAddress(appComponentImpl.provideTripRepository());
        }

        private SendEmergencySmsUseCase createSendEmergencySmsUseCase() {
            // Emergency SMS goes through the trip data source with logged-user and preference
            // data.
            return new SendEmergencySmsUseCase(appComponentImpl.provideTripDataSource(), appComponentImpl.loggedUserDataSourceProvider.get(), appComponentImpl.providePreferenceHelper());
        }

        private SetHomeAddress createSetHomeAddress() {
            // Setting the home address uses its own domain UserManager.
            return new SetHomeAddress(appComponentImpl.provideDomainUserManager());
        }

        private SetUserAddress createSetUserAddress() {
            // Setting the user address uses its own domain UserManager.
            return new SetUserAddress(appComponentImpl.provideDomainUserManager());
        }

        private SetWorkAddress createSetWorkAddress() {
            // Setting the work address uses its own domain UserManager.
            return new SetWorkAddress(appComponentImpl.provideDomainUserManager());
        }

        private SignUpUseCaseImpl createSignUpUseCaseImpl() {
            // Mirrors the login use case but with SignUpRepository.
            return new SignUpUseCaseImpl(appComponentImpl.provideCipherHelper(), appComponentImpl.provideSignUpRepository(), appComponentImpl.providePreferenceHelper());
        }

        private UpdateTripDestinationAddressUseCase createUpdateTripDestinationAddressUseCase(
                ) {
            // Destination updates use the trip data source and logged-user source.
            return new UpdateTripDestinationAddressUseCase(appComponentImpl.provideTripDataSource(), appComponentImpl.loggedUserDataSourceProvider.get());
        }

        private UserTypedAddressUseCases createUserTypedAddressUseCases() {
            // Typed-address lookups use their own TripRepository.
            return new UserTypedAddressUseCases(appComponentImpl.provideTripRepository());
        }

        private VerifyPhoneNumberUseCaseImpl createVerifyPhoneNumberUseCaseImpl() {
            // Same three dependencies as the login use case, each built anew.
            return new VerifyPhoneNumberUseCaseImpl(appComponentImpl.provideCipherHelper(), appComponentImpl.provideLoginRepository(), appComponentImpl.providePreferenceHelper());
        }

        private com.jalnoria.eber.refactor.modules.trip.domain.ApplyPromoCodeUseCase createApplyPromoCodeUseCase(
                ) {
            // The trip-domain ApplyPromoCodeUseCase, not the promo_code one. It takes current trip
            // from CreateTripModule.
            return new com.jalnoria.eber.refactor.modules.trip.domain.ApplyPromoCodeUseCase(appComponentImpl.provideTripDataSource(), appComponentImpl.loggedUserDataSourceProvider.get(), appComponentImpl.providePreferenceHelper(), CreateTripModule_ProvideCurrentTripFactory.provideCurrentTrip(appComponentImpl.createTripModule));
        }

        private ChangePaymentModeUseCase createChangePaymentModeUseCase() {
            // The only trip use case here besides formatting that also takes the application
            // context.
            return new ChangePaymentModeUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.provideTripDataSource(), appComponentImpl.loggedUserDataSourceProvider.get(), appComponentImpl.providePreferenceHelper());
        }

        /**
         * Sets GetBankAccountUseCase after MobilePaymentViewModel's constructor has run, so the
         * constructor cannot rely on that field.
         */
        private MobilePaymentViewModel injectMobilePaymentViewModel(
                MobilePaymentViewModel instance) {
            MobilePaymentViewModel_MembersInjector.injectGetBankAccountUseCase(instance, appComponentImpl.provideGetBankAccountUseCase());
            return instance;
        }

        /**
         * Sets GetMainProviderListUseCase after construction. Code in the constructor sees it
         * unset.
         */
        private NearProviderViewModel injectNearProviderViewModel(
                NearProviderViewModel instance) {
            NearProviderViewModel_MembersInjector.injectGetMainProviderListUseCase(instance, appComponentImpl.provideGetMainProviderListUseCase());
            return instance;
        }

        /**
         * Sets seven use cases in sequence after the constructor. Any logic in
         * CreateTripViewModel's constructor or initializer runs before them and sees the fields
         * unset. Only GetCitiesUseCase is available during construction.
         */
        private CreateTripViewModel injectCreateTripViewModel(
                CreateTripViewModel instance) {
            CreateTripViewModel_MembersInjector.injectAssociateCityUseCase(instance, appComponentImpl.provideAssociateCityUseCase());
            CreateTripViewModel_MembersInjector.injectGetDistanceMatrixUseCase(instance, appComponentImpl.provideGetDistanceMatrixUseCase());
            CreateTripViewModel_MembersInjector.injectGetDistanceOrPathByOpenStreetUseCase(instance, appComponentImpl.provideGetDistanceOrPathUseCase());
            CreateTripViewModel_MembersInjector.injectGetNearByProviderUseCase(instance, appComponentImpl.provideGetNearByProviderUseCase());
            CreateTripViewModel_MembersInjector.injectGetVehicleTypesUseCase(instance, appComponentImpl.provideGetVehicleTypesUseCase());
            CreateTripViewModel_MembersInjector.injectGetFaresUseCase(instance, appComponentImpl.provideGetFaresUseCase());
            CreateTripViewModel_MembersInjector.injectCreateTripUseCase(instance, appComponentImpl.provideCreateTripUseCase());
            return instance;
        }

        /**
         * Sets pending-trip and corporate-response use cases after construction. The constructor
         * gets only AnswerTripUseCase.
         */
        private TripViewModel injectTripViewModel(TripViewModel instance) {
            TripViewModel_MembersInjector.injectGetPendingTripsUseCase(instance, appComponentImpl.provideGetPendingTripsUseCase());
            TripViewModel_MembersInjector.injectRespondCorporateRequestUseCase(instance, appComponentImpl.provideRespondCorporateRequestUseCase());
            return instance;
        }

        /**
         * Providers are not DoubleCheck-wrapped, so each get() returns a new ViewModel. Ids 0 to
         * 31 must match the cases in SwitchingProvider.get() and the map entries in
         * getHiltViewModelMap.
         */
        private void initialize(final SavedStateHandle savedStateHandleParam,
                final ViewModelLifecycle viewModelLifecycleParam) {
            this.authenticationViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 0);
            this.createTripViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 1);
            this.deleteAccountViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 2);
            this.destinationSelectionViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 3);
            this.digitalChangeDialogVMProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 4);
            this.digitalChangeViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 5);
            this.feedbackViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 6);
            this.googleViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 7);
            this.homeViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 8);
            this.idViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 9);
            this.instantDebitViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 10);
            this.invoiceViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 11);
            this.loginViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 12);
            this.mainViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 13);
            this.mapViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 14);
            this.mobilePaymentViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 15);
            this.nearProviderViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 16);
            this.oTPViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 17);
            this.paymentMethodViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 18);
            this.pollViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 19);
            this.profileViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 20);
            this.promoCodeViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 21);
            this.providerDetailViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 22);
            this.refundViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 23);
            this.savedAddressViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 24);
            this.serviceTypeViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 25);
            this.settingsViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 26);
            this.shipmentViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 27);
            this.signUpViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 28);
            this.tripViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 29);
            this.tripViewModelProvider2 = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 30);
            this.zelleViewModelProvider = new SwitchingProvider<>(this.appComponentImpl, this.serviceComponentImpl, this.viewModelCImpl, 31);
        }

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(32).put("com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.viewmodel.AuthenticationViewModel", (Provider) this.authenticationViewModelProvider).put("com.jalnoria.eber.refactor.modules.create_trip.presentation.CreateTripViewModel", (Provider) this.createTripViewModelProvider).put("com.jalnoria.eber.refactor.modules.delete_account.presentation.DeleteAccountViewModel", (Provider) this.deleteAccountViewModelProvider).put("com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationSelectionViewModel", (Provider) this.destinationSelectionViewModelProvider).put("com.jalnoria.eber.refactor.utils.dialog.invoice_change.DigitalChangeDialogVM", (Provider) this.digitalChangeDialogVMProvider).put("com.jalnoria.eber.refactor.modules.digitalchange.DigitalChangeViewModel", (Provider) this.digitalChangeViewModelProvider).put("com.jalnoria.eber.refactor.modules.feedback.presentation.viewmodel.FeedbackViewModel", (Provider) this.feedbackViewModelProvider).put("com.jalnoria.eber.refactor.modules.google.presentation.GoogleViewModel", (Provider) this.googleViewModelProvider).put("com.jalnoria.eber.refactor.modules.home.presentation.view_model.HomeViewModel", (Provider) this.homeViewModelProvider).put("com.jalnoria.eber.driver.refactor.idrecon.ui.viewmodels.IdViewModel", (Provider) this.idViewModelProvider).put("com.jalnoria.eber.refactor.modules.instant_debit.presentation.viewmodel.InstantDebitViewModel", (Provider) this.instantDebitViewModelProvider).put("com.jalnoria.eber.refactor.modules.invoice.presentation.viewmodel.InvoiceViewModel", (Provider) this.invoiceViewModelProvider).put("com.jalnoria.eber.refactor.modules.auth.login.presentation.view_model.LoginViewModel", (Provider) this.loginViewModelProvider).put("com.jalnoria.eber.refactor.modules.main.presentation.viewmodel.MainViewModel", (Provider) this.mainViewModelProvider).put("com.jalnoria.eber.refactor.modules.dashboard.map.MapViewModel", (Provider) this.mapViewModelProvider).put("com.jalnoria.eber.refactor.modules.mobile_pay.presentation.viewmodel.MobilePaymentViewModel", (Provider) this.mobilePaymentViewModelProvider).put("com.jalnoria.eber.refactor.modules.near_provider.presentation.NearProviderViewModel", (Provider) this.nearProviderViewModelProvider).put("com.jalnoria.eber.refactor.modules.auth.otp.presentation.viewmodel.OTPViewModel", (Provider) this.oTPViewModelProvider).put("com.jalnoria.eber.refactor.modules.payment_methods.presentation.viewmodel.PaymentMethodViewModel", (Provider) this.paymentMethodViewModelProvider).put("com.jalnoria.eber.refactor.modules.polls.presentation.PollViewModel", (Provider) this.pollViewModelProvider).put("com.jalnoria.eber.refactor.modules.profile.presentation.viewmodel.ProfileViewModel", (Provider) this.profileViewModelProvider).put("com.jalnoria.eber.refactor.modules.promo_code.presentation.view_model.PromoCodeViewModel", (Provider) this.promoCodeViewModelProvider).put("com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel.ProviderDetailViewModel", (Provider) this.providerDetailViewModelProvider).put("com.jalnoria.eber.refactor.modules.refund.presentation.RefundViewModel", (Provider) this.refundViewModelProvider).put("com.jalnoria.eber.refactor.modules.address.presentation.SavedAddressViewModel", (Provider) this.savedAddressViewModelProvider).put("com.jalnoria.eber.refactor.modules.dashboard.service_selection.ServiceTypeViewModel", (Provider) this.serviceTypeViewModelProvider).put("com.jalnoria.eber.refactor.modules.settings_detail.presentation.SettingsViewModel", (Provider) this.settingsViewModelProvider).put("com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel.ShipmentViewModel", (Provider) this.shipmentViewModelProvider).put("com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.view_model.SignUpViewModel", (Provider) this.signUpViewModelProvider).put("com.jalnoria.eber.refactor.modules.trip.presentation.TripViewModel", (Provider) this.tripViewModelProvider).put("com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel.TripViewModel", (Provider) this.tripViewModelProvider2).put("com.jalnoria.eber.refactor.modules.zelle_pay.presentation.viewmodel.ZelleViewModel", (Provider) this.zelleViewModelProvider).build();
        }

        /**
         * Chooses which ViewModel to build by id. The cast trusts that each field's type argument
         * matches its case.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;

            private final ServiceComponentImpl serviceComponentImpl;

            private final ViewModelCImpl viewModelCImpl;

            private final int id;

            SwitchingProvider(
                    AppComponentImpl appComponentImpl,
                    ServiceComponentImpl serviceComponentImpl,
                    ViewModelCImpl viewModelCImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.serviceComponentImpl = serviceComponentImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Each case builds its ViewModel and every dependency from scratch. Only the
                // memoized app and retained bindings are shared between cases.
                switch (id) {
                    case 0: // com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.viewmodel.AuthenticationViewModel
                    // Both arguments go through provideAuthenticationDataSource separately, giving
                    // two APIs and two Retrofits.
                    return (T) new AuthenticationViewModel(appComponentImpl.provideUploadDocumentsUseCase(), appComponentImpl.provideGetAuthenticationDetailsUseCase());

                    case 1: // com.jalnoria.eber.refactor.modules.create_trip.presentation.CreateTripViewModel
                    // Builds with GetCitiesUseCase only, then fills the remaining seven fields
                    // through injectCreateTripViewModel before returning.
                    return (T) viewModelCImpl.injectCreateTripViewModel(CreateTripViewModel_Factory.newInstance(appComponentImpl.provideGetCitiesUseCase()));

                    case 2: // com.jalnoria.eber.refactor.modules.delete_account.presentation.DeleteAccountViewModel
                    // A single use case with remote and local data.
                    return (T) new DeleteAccountViewModel(appComponentImpl.provideDeleteAccountUseCase());

                    case 3: // com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationSelectionViewModel
                    // Seven of the eight arguments build their own TripRepository. Only
                    // PreferenceHelper does not.
                    return (T) new DestinationSelectionViewModel(viewModelCImpl.createSaveHomeAddress(), viewModelCImpl.createSaveWorkAddress(), viewModelCImpl.createDeleteHomeAddress(), viewModelCImpl.createDeleteWorkAddress(), appComponentImpl.providePreferenceHelper(), viewModelCImpl.createFareEstimate(), viewModelCImpl.createUserTypedAddressUseCases(), viewModelCImpl.createFindAutoCompletePredictionsUseCase());

                    case 4: // com.jalnoria.eber.refactor.utils.dialog.invoice_change.DigitalChangeDialogVM
                    // Uses the retained scope's digital-change bundle, so its repositories use
                    // that scope's DigitalChangeDI.
                    return (T) new DigitalChangeDialogVM(serviceComponentImpl.provideDigitalChangeUseCase());

                    case 5: // com.jalnoria.eber.refactor.modules.digitalchange.DigitalChangeViewModel
                    // Same bundle as DigitalChangeDialogVM, built separately.
                    return (T) new DigitalChangeViewModel(serviceComponentImpl.provideDigitalChangeUseCase());

                    case 6: // com.jalnoria.eber.refactor.modules.feedback.presentation.viewmodel.FeedbackViewModel
                    // Six use cases, each with its own FeedbackRepository.
                    return (T) new FeedbackViewModel(appComponentImpl.provideCountryTipsAmountUseCase(), appComponentImpl.provideUserGiveRatingUseCase(), appComponentImpl.provideTipsSendUseCase(), appComponentImpl.providePollAnswerUseCase(), appComponentImpl.provideAddFavouriteDriverUseCase(), appComponentImpl.provideRemoveFavouriteDriverUseCase());

                    case 7: // com.jalnoria.eber.refactor.modules.google.presentation.GoogleViewModel
                    return (T) new GoogleViewModel(appComponentImpl.provideGetGoogleGeoCodeUseCase());

                    case 8: // com.jalnoria.eber.refactor.modules.home.presentation.view_model.HomeViewModel
                    // Wraps HomeUseCaseImpl.
                    return (T) new HomeViewModel(viewModelCImpl.createHomeUseCaseImpl());

                    case 9: // com.jalnoria.eber.driver.refactor.idrecon.ui.viewmodels.IdViewModel
                    // IdViewModel's key comes from ViewModelKeys.provide() instead of a
                    // HiltModules class, so that key must keep matching this map entry.
                    return (T) new IdViewModel(appComponentImpl.provideGetIdFromTextUseCase(), viewModelCImpl.createBirthdateFromText());

                    case 10: // com.jalnoria.eber.refactor.modules.instant_debit.presentation.viewmodel.InstantDebitViewModel
                    // Three instant-debit use cases, each with its own data source.
                    return (T) new InstantDebitViewModel(appComponentImpl.provideDirectDebitAccountUseCase(), appComponentImpl.provideDirectDebitTransactionUseCase(), appComponentImpl.provideDirectDebitTransactionCheckUseCase());

                    case 11: // com.jalnoria.eber.refactor.modules.invoice.presentation.viewmodel.InvoiceViewModel
                    // Six invoice use cases. Three of them reach Luka through separate data
                    // sources.
                    return (T) new InvoiceViewModel(appComponentImpl.provideGetUserInvoiceUseCase(), appComponentImpl.provideIsDigitalChangeActiveUseCase(), appComponentImpl.provideUserSubmitInvoiceUseCase(), appComponentImpl.provideCheckTransactionUseCase(), appComponentImpl.provideGetAllCardUseCase(), appComponentImpl.provideCreatePaymentRequestUseCase());

                    case 12: // com.jalnoria.eber.refactor.modules.auth.login.presentation.view_model.LoginViewModel
                    // Three LoginRepositories end up here, all sharing the memoized
                    // LocalDataStore.
                    return (T) new LoginViewModel(viewModelCImpl.createLogInUseCaseImpl(), viewModelCImpl.createVerifyPhoneNumberUseCaseImpl(), appComponentImpl.provideCheckServerUseCase());

                    case 13: // com.jalnoria.eber.refactor.modules.main.presentation.viewmodel.MainViewModel
                    // Wraps MainUseCaseImpl.
                    return (T) new MainViewModel(viewModelCImpl.createMainUseCaseImpl());

                    case 14: // com.jalnoria.eber.refactor.modules.dashboard.map.MapViewModel
                    // Ten of the eleven arguments build a domain UserManager. The last builds a
                    // TripRepository.
                    return (T) new MapViewModel(viewModelCImpl.createLastLocation(), viewModelCImpl.createSavedAddresses(), viewModelCImpl.createHomeAddress(), viewModelCImpl.createSetHomeAddress(), viewModelCImpl.createWorkAddress(), viewModelCImpl.createSetWorkAddress(), viewModelCImpl.createSetUserAddress(), viewModelCImpl.createUserAddress(), viewModelCImpl.createUserToken(), viewModelCImpl.createUserId(), viewModelCImpl.createVehicleTypeList());

                    case 15: // com.jalnoria.eber.refactor.modules.mobile_pay.presentation.viewmodel.MobilePaymentViewModel
                    // Constructs with three use cases, then injects GetBankAccountUseCase, for
                    // four repositories in total.
                    return (T) viewModelCImpl.injectMobilePaymentViewModel(MobilePaymentViewModel_Factory.newInstance(appComponentImpl.provideVerifyPaymentUseCase(), appComponentImpl.provideGetUserSettingDetailUseCase(), appComponentImpl.provideSkipAutomaticPaymentUseCase()));

                    case 16: // com.jalnoria.eber.refactor.modules.near_provider.presentation.NearProviderViewModel
                    // Constructs with GetNearByProvider, then injects GetMainProviderList. Each
                    // builds its own data source.
                    return (T) viewModelCImpl.injectNearProviderViewModel(NearProviderViewModel_Factory.newInstance(appComponentImpl.provideGetNearByProviderUseCase()));

                    case 17: // com.jalnoria.eber.refactor.modules.auth.otp.presentation.viewmodel.OTPViewModel
                    // Needs nothing from the graph.
                    return (T) new OTPViewModel();

                    case 18: // com.jalnoria.eber.refactor.modules.payment_methods.presentation.viewmodel.PaymentMethodViewModel
                    // PaymentMethodUseCase and GetTripEstimate come from the retained scope,
                    // giving six repositories.
                    return (T) new PaymentMethodViewModel(serviceComponentImpl.providePaymentMethodUseCase(), serviceComponentImpl.provideGetTripEstimate());

                    case 19: // com.jalnoria.eber.refactor.modules.polls.presentation.PollViewModel
                    // PollViewModel takes only a PreferenceHelper.
                    return (T) new PollViewModel(appComponentImpl.providePreferenceHelper());

                    case 20: // com.jalnoria.eber.refactor.modules.profile.presentation.viewmodel.ProfileViewModel
                    return (T) new ProfileViewModel(appComponentImpl.provideUpdateProfileUseCase());

                    case 21: // com.jalnoria.eber.refactor.modules.promo_code.presentation.view_model.PromoCodeViewModel
                    // Builds two PromoCodeRemoteDataSources.
                    return (T) new PromoCodeViewModel(appComponentImpl.provideGetPromoCodeListUseCase(), appComponentImpl.provideApplyPromoCodeUseCase());

                    case 22: // com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel.ProviderDetailViewModel
                    // Gets the application context plus the provider detail use case on the
                    // logged-user Retrofit.
                    return (T) new ProviderDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), viewModelCImpl.createProviderDetailUseCase());

                    case 23: // com.jalnoria.eber.refactor.modules.refund.presentation.RefundViewModel
                    // Two refund use cases with their own data sources.
                    return (T) new RefundViewModel(appComponentImpl.provideRefundPagoMovilUseCase(), appComponentImpl.provideRefundHistoryUseCase());

                    case 24: // com.jalnoria.eber.refactor.modules.address.presentation.SavedAddressViewModel
                    return (T) new SavedAddressViewModel(appComponentImpl.provideGetSavedAddressesUseCase());

                    case 25: // com.jalnoria.eber.refactor.modules.dashboard.service_selection.ServiceTypeViewModel
                    // Three domain UserManagers plus one TripRepository.
                    return (T) new ServiceTypeViewModel(viewModelCImpl.createUserAddress(), viewModelCImpl.createUserToken(), viewModelCImpl.createUserId(), viewModelCImpl.createVehicleTypeList());

                    case 26: // com.jalnoria.eber.refactor.modules.settings_detail.presentation.SettingsViewModel
                    return (T) new SettingsViewModel(appComponentImpl.provideSettingsDetailUseCase());

                    case 27: // com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel.ShipmentViewModel
                    // ShipmentUseCase from the retained scope builds four repositories.
                    return (T) new ShipmentViewModel(serviceComponentImpl.provideShipmentUseCase());

                    case 28: // com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.view_model.SignUpViewModel
                    // Wraps SignUpUseCaseImpl.
                    return (T) new SignUpViewModel(viewModelCImpl.createSignUpUseCaseImpl());

                    case 29: // com.jalnoria.eber.refactor.modules.trip.presentation.TripViewModel
                    // Constructs with AnswerTripUseCase, then injects the other two trip use
                    // cases. All three get their own TripRemoteDataSource.
                    return (T) viewModelCImpl.injectTripViewModel(TripViewModel_Factory.newInstance(appComponentImpl.provideAnswerTripUseCase()));

                    case 30: // com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel.TripViewModel
                    // Thirteen arguments. The route-parameter use case is passed here and also
                    // inside createTripPathUseCase, and DoubleCheck makes them the same object.
                    // Eight arguments build separate TripDataSources.
                    return (T) new com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel.TripViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), viewModelCImpl.createRunningTripUseCase(), viewModelCImpl.createFormatTimeLeftUseCase(), viewModelCImpl.createFormatCurrencyAmountUseCase(), viewModelCImpl.createDistanceUnitDecoderUseCase(), viewModelCImpl.createUpdateTripDestinationAddressUseCase(), viewModelCImpl.createReCreateTripUseCase(), viewModelCImpl.createChangePaymentModeUseCase(), viewModelCImpl.createApplyPromoCodeUseCase(), viewModelCImpl.createRemovePromoCodeUseCase(), viewModelCImpl.createSendEmergencySmsUseCase(), viewModelCImpl.createTripPathUseCase(), serviceComponentImpl.currentTripRouteParametersUseCaseProvider.get());

                    case 31: // com.jalnoria.eber.refactor.modules.zelle_pay.presentation.viewmodel.ZelleViewModel
                    // Verification through a new ZellePaymentRepository.
                    return (T) new ZelleViewModel(appComponentImpl.provideVerifyZelleUseCase());

                    default:
                    // Any id without a case fails here on get().
                    throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Activity scope, one per ActivityCBuilder.build(). It fills fields on HomeActivity and
     * ReferralEnterActivity and serves the ViewModel factory and key set. It holds only references
     * to the outer scopes.
     */
    private static final class ActivityCImpl extends AppComponent {
        private final AppComponentImpl appComponentImpl;

        private final ServiceComponentImpl serviceComponentImpl;

        private final ActivityCImpl activityCImpl = this;

        /**
         * The activity passed by the builder is not stored, so no binding in this scope can depend
         * on the activity instance.
         */
        private ActivityCImpl(
                AppComponentImpl appComponentImpl,
                ServiceComponentImpl serviceComponentImpl, Activity activityParam) {
            this.appComponentImpl = appComponentImpl;
            this.serviceComponentImpl = serviceComponentImpl;


        }

        /**
         * Sets AmplitudeHelper through its members injector and returns the same instance.
         */
        private HomeActivity injectHomeActivityFields(HomeActivity instance) {
            HomeActivity_MembersInjector.injectAmplitudeHelper(instance, appComponentImpl.provideAmplitudeHelper());
            return instance;
        }

        /**
         * Same single field as HomeActivity, through the ReferralEnterActivity injector.
         */
        private ReferralEnterActivity injectReferralEnterActivityFields(
                ReferralEnterActivity instance) {
            ReferralEnterActivityMembersInjector.injectAmplitudeHelper(instance, appComponentImpl.provideAmplitudeHelper());
            return instance;
        }

        /**
         * Sets no fields. Of the activity inject methods here, only injectHomeActivity and
         * injectReferralEnterActivity write to their instance.
         */
        @Override
        public void injectRefundsActivity(RefundsActivity refundsActivity) {
        }

        @Override
        public void injectSettingActivity(SettingActivity settingActivity) {
        }

        @Override
        public void injectMainDrawerActivity(MainDrawerActivity mainDrawerActivity) {
        }

        @Override
        public void injectAuthenticationActivity(AuthenticationActivity authenticationActivity) {
        }

        @Override
        public void injectAuthenticationDocumentActivity(
                AuthenticationDocumentActivity authenticationDocumentActivity) {
        }

        @Override
        public void injectDashboardActivity(DashboardActivity dashboardActivity) {
        }

        @Override
        public void injectDigitalChangeActivity(DigitalChangeActivity digitalChangeActivity) {
        }

        @Override
        public void injectHomeActivity(HomeActivity homeActivity) {
            injectHomeActivityFields(homeActivity);
        }

        @Override
        public void injectNewDestinationSelectionActivity(
                NewDestinationSelectionActivity newDestinationSelectionActivity) {
        }

        @Override
        public void injectReferralEnterActivity(
                ReferralEnterActivity referralEnterActivity) {
            injectReferralEnterActivityFields(referralEnterActivity);
        }

        @Override
        public void injectMlKitActivity(MlKitActivity mlKitActivity) {
        }

        @Override
        public void injectNewLoginActivity(NewLoginActivity newLoginActivity) {
        }

        @Override
        public void injectNewMainActivity(NewMainActivity newMainActivity) {
        }

        @Override
        public void injectNewSplashActivity(NewSplashActivity newSplashActivity) {
        }

        @Override
        public void injectOTPActivity(OTPActivity otpActivity) {
        }

        @Override
        public void injectPaymentMethodActivity(PaymentMethodActivity paymentMethodActivity) {
        }

        @Override
        public void injectPollActivity(PollActivity pollActivity) {
        }

        @Override
        public void injectProfileActivity2(ProfileActivity2 profileActivity2) {
        }

        @Override
        public void injectShipmentActivity(ShipmentActivity shipmentActivity) {
        }

        @Override
        public void injectSignUpFormActivity(SignUpFormActivity signUpFormActivity) {
        }

        @Override
        public void injectWalletMobilePaymentActivity(
                WalletMobilePaymentActivity walletMobilePaymentActivity) {
        }

        @Override
        public void injectZelleWalletRechargeActivity(
                ZelleWalletRechargeActivity zelleWalletRechargeActivity) {
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder(this.appComponentImpl, this.serviceComponentImpl, this.activityCImpl);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), new ViewModelCBuilder(this.appComponentImpl, this.serviceComponentImpl));
        }

        @Override
        public Set<String> getViewModelKeys() {
            return viewModelKeys();
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelCBuilder(this.appComponentImpl, this.serviceComponentImpl);
        }

        /**
         * ImmutableSet.of drops duplicates, so the set holds 32 entries only if every key is
         * distinct. Each key should equal a key in getHiltViewModelMap, or the default factory
         * will not treat that class as one it can build.
         */
        public Set<String> viewModelKeys() {
            return ImmutableSet.<String>of(AuthenticationViewModel_HiltModules.KeyModule.provide(), CreateTripViewModel_HiltModules.KeyModule.provide(), DeleteAccountViewModel_HiltModules.KeyModule.provide(), DestinationSelectionViewModel_HiltModules.KeyModule.provide(), DigitalChangeDialogVM_HiltModules.KeyModule.provide(), DigitalChangeViewModel_HiltModules.KeyModule.provide(), FeedbackViewModel_HiltModules.KeyModule.provide(), GoogleViewModel_HiltModules.KeyModule.provide(), HomeViewModel_HiltModules.KeyModule.provide(), ViewModelKeys.provide(), InstantDebitViewModel_HiltModules.KeyModule.provide(), InvoiceViewModel_HiltModules.KeyModule.provide(), LoginViewModel_HiltModules.KeyModule.provide(), MainViewModel_HiltModules.KeyModule.provide(), MapViewModel_HiltModules.KeyModule.provide(), MobilePaymentViewModel_HiltModules.KeyModule.provide(), NearProviderViewModel_HiltModules.KeyModule.provide(), OTPViewModel_HiltModules.KeyModule.provide(), PaymentMethodViewModel_HiltModules.KeyModule.provide(), PollViewModel_HiltModules.KeyModule.provide(), ProfileViewModel_HiltModules.KeyModule.provide(), PromoCodeViewModel_HiltModules.KeyModule.provide(), ProviderDetailViewModel_HiltModules.KeyModule.provide(), RefundViewModel_HiltModules.KeyModule.provide(), SavedAddressViewModel_HiltModules.KeyModule.provide(), ServiceTypeViewModel_HiltModules.KeyModule.provide(), SettingsViewModel_HiltModules.KeyModule.provide(), ShipmentViewModel_HiltModules.KeyModule.provide(), SignUpViewModel_HiltModules.KeyModule.provide(), TripViewModel_HiltModules.KeyModule.provide(), com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel.TripViewModel_HiltModules.KeyModule.provide(), ZelleViewModel_HiltModules.KeyModule.provide());
        }
    }

    /**
     * Fragment scope, one per FragmentCBuilder.build(). It sets fields on MapFragment,
     * HomeFragment, PaymentDialog and TripFragment, and forwards ViewModel factory requests to its
     * activity scope.
     */
    private static final class FragmentCImpl extends AppFragmentComponent {
        private final AppComponentImpl appComponentImpl;

        private final ServiceComponentImpl serviceComponentImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl = this;

        /**
         * The fragment is not stored, so bindings here cannot depend on it.
         */
        private FragmentCImpl(
                AppComponentImpl appComponentImpl,
                ServiceComponentImpl serviceComponentImpl, ActivityCImpl activityCImpl,
                Fragment fragmentParam) {
            this.appComponentImpl = appComponentImpl;
            this.serviceComponentImpl = serviceComponentImpl;
            this.activityCImpl = activityCImpl;


        }

        /**
         * Sets AmplitudeHelper on HomeFragment.
         */
        private HomeFragment injectHomeFragmentFields(HomeFragment instance) {
            HomeFragment_MembersInjector.injectAmplitudeHelper(instance, appComponentImpl.provideAmplitudeHelper());
            return instance;
        }

        /**
         * Despite its name, this sets AmplitudeHelper on MapFragment through
         * MapFragmentMembersInjector.
         */
        private com.jalnoria.eber.fragments.MapFragment injectBaseFragmentFields(
                com.jalnoria.eber.fragments.MapFragment instance) {
            MapFragmentMembersInjector.injectAmplitudeHelper(instance, appComponentImpl.provideAmplitudeHelper());
            return instance;
        }

        /**
         * Sets AmplitudeHelper on PaymentDialog.
         */
        private PaymentDialog injectPaymentDialogFields(PaymentDialog instance) {
            PaymentDialog_MembersInjector.injectAmplitudeHelper(instance, appComponentImpl.provideAmplitudeHelper());
            return instance;
        }

        /**
         * Sets current trip and parse content straight from module factories, so sharing with
         * other code depends only on those modules.
         */
        private TripFragment injectTripFragmentFields(TripFragment instance) {
            TripFragment_MembersInjector.injectCurrentTrip(instance, CreateTripModule_ProvideCurrentTripFactory.provideCurrentTrip(appComponentImpl.createTripModule));
            TripFragment_MembersInjector.injectParseContent(instance, LoginModule_ProvideParseContentFactory.provideParseContent(appComponentImpl.loginModule));
            return instance;
        }

        @Override
        public void injectMapFragment(
                com.jalnoria.eber.fragments.MapFragment baseFragment) {
            injectBaseFragmentFields(baseFragment);
        }

        @Override
        public void injectDebitForm(
                CredicardDebitFormFragment credicardDebitFormFragment) {
        }

        @Override
        public void injectOtp(
                CredicardOTPFragment credicardOTPFragment) {
        }

        @Override
        public void injectAuthStepOneFragment(AuthStepOneFragment authStepOneFragment) {
        }

        @Override
        public void injectAuthStepTwoFragment(AuthStepTwoFragment authStepTwoFragment) {
        }

        @Override
        public void injectCashFragment(CashFragment cashFragment) {
        }

        @Override
        public void injectChangeSelectorFragment(ChangeSelectorFragment changeSelectorFragment) {
        }

        @Override
        public void injectDestinationSelectionFragment(
                DestinationSelectionFragment destinationSelectionFragment) {
        }

        @Override
        public void injectThirdPartyDestinationSelectionFragment(
                ThirdPartyDestinationSelectionFragment thirdPartyDestinationSelectionFragment) {
        }

        @Override
        public void injectWhosPayingDialog(WhosPayingDialog whosPayingDialog) {
        }

        @Override
        public void injectDigitalChangeDialogFragment(
                DigitalChangeDialogFragment digitalChangeDialogFragment) {
        }

        @Override
        public void injectDigitalChangeSelectorDialog(
                DigitalChangeSelectorDialog digitalChangeSelectorDialog) {
        }

        @Override
        public void injectFaceCaptureFragment(FaceCaptureFragment faceCaptureFragment) {
        }

        @Override
        public void injectFaceRecognitionFragment(
                FaceRecognitionFragment faceRecognitionFragment) {
        }

        @Override
        public void injectFeedbackFragment(FeedbackFragment feedbackFragment) {
        }

        @Override
        public void injectHomeFragment(HomeFragment homeFragment) {
            injectHomeFragmentFields(homeFragment);
        }

        @Override
        public void injectIdCaptureFragment(IdCaptureFragment idCaptureFragment) {
        }

        @Override
        public void injectIdPresenterFragment(IdPresenterFragment idPresenterFragment) {
        }

        @Override
        public void injectIdentificationDocumentFragment(
                IdentificationDocumentFragment identificationDocumentFragment) {
        }

        @Override
        public void injectInstantDebitFormFragment(
                InstantDebitFormFragment instantDebitFormFragment) {
        }

        @Override
        public void injectInstantDebitOTPFragment(
                InstantDebitOTPFragment instantDebitOTPFragment) {
        }

        @Override
        public void injectInvoiceFragment2(InvoiceFragment2 invoiceFragment2) {
        }

        @Override
        public void injectLivenessCaptureFragment(
                LivenessCaptureFragment livenessCaptureFragment) {
        }

        @Override
        public void injectLivenessDetectionFragment(
                LivenessDetectionFragment livenessDetectionFragment) {
        }

        @Override
        public void injectLoadingDialog(LoadingDialog loadingDialog) {
        }

        @Override
        public void injectLoginFragment(LoginFragment loginFragment) {
        }

        @Override
        public void injectLoginPasswordFragment(
                LoginPasswordFragment loginPasswordFragment) {
        }

        @Override
        public void injectMobilePayConfirmationDialog(
                MobilePayConfirmationDialog mobilePayConfirmationDialog) {
        }

        @Override
        public void injectMobilePaymentDialog(MobilePaymentDialog mobilePaymentDialog) {
        }

        @Override
        public void injectNewMapFragment(NewMapFragment newMapFragment) {
        }

        @Override
        public void injectPackageDescriptionFragment(
                PackageDescriptionFragment packageDescriptionFragment) {
        }

        @Override
        public void injectPaymentDialog(PaymentDialog paymentDialog) {
            injectPaymentDialogFields(paymentDialog);
        }

        @Override
        public void injectPhonePrefixPickerFragment(
                PhonePrefixPickerFragment phonePrefixPickerFragment) {
        }

        @Override
        public void injectRefundFragment(RefundFragment refundFragment) {
        }

        @Override
        public void injectRefundHistoryFragment(
                RefundHistoryFragment refundHistoryFragment) {
        }

        @Override
        public void injectSelectionFragment(SelectionFragment selectionFragment) {
        }

        @Override
        public void injectServiceTypeDialog(ServiceTypeDialog serviceTypeDialog) {
        }

        @Override
        public void injectShipmentInstructionsFragment(
                ShipmentInstructionsFragment shipmentInstructionsFragment) {
        }

        @Override
        public void injectShipmentMetadataFragment(
                ShipmentMetadataFragment shipmentMetadataFragment) {
        }

        @Override
        public void injectShipmentMetadataRecipientFragment(
                ShipmentMetadataRecipientFragment shipmentMetadataRecipientFragment) {
        }

        @Override
        public void injectShipmentSummaryFragment(
                ShipmentSummaryFragment shipmentSummaryFragment) {
        }

        @Override
        public void injectSignUpFormFragment(SignUpFormFragment signUpFormFragment) {
        }

        @Override
        public void injectSimpleDialog(SimpleDialog simpleDialog) {
        }

        @Override
        public void injectTripFragment(TripFragment tripFragment) {
            injectTripFragmentFields(tripFragment);
        }

        @Override
        public void injectZellePaymentDialog(ZellePaymentDialog zellePaymentDialog) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityCImpl.getHiltInternalFactoryFactory();
        }
    }

    /**
     * Collects the SavedStateHandle and ViewModelLifecycle that build() requires before creating a
     * ViewModel scope.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private final ServiceComponentImpl serviceComponentImpl;

        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        private ViewModelCBuilder(
                AppComponentImpl appComponentImpl,
                ServiceComponentImpl serviceComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.serviceComponentImpl = serviceComponentImpl;
        }

        @Override
        public AppViewModelComponent build() {
            // Both checks throw IllegalStateException if either setter was skipped, before any
            // provider is wired.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(appComponentImpl, serviceComponentImpl, savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelCBuilder savedStateHandle(
                SavedStateHandle handle) {
            // Null is rejected at the setter, so build() only fails when a value was never set.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(
                ViewModelLifecycle viewModelLifecycle) {
            // Same null rule as savedStateHandle.
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }
    }

    /**
     * Needs one Fragment before build(). Setting it again replaces the earlier one.
     */
    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private final ServiceComponentImpl serviceComponentImpl;

        private final ActivityCImpl activityCImpl;

        private Fragment fragment;

        private FragmentCBuilder(
                AppComponentImpl appComponentImpl,
                ServiceComponentImpl serviceComponentImpl,
                ActivityCImpl activityCImpl) {
            this.appComponentImpl = appComponentImpl;
            this.serviceComponentImpl = serviceComponentImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public AppFragmentComponent build() {
            // Throws IllegalStateException when fragment() was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(appComponentImpl, serviceComponentImpl, activityCImpl, fragment);
        }

        @Override
        public FragmentCBuilder fragment(
                Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }
    }

    /**
     * Needs one Activity before build(). The activity is checked but not kept by ActivityCImpl.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private final ServiceComponentImpl serviceComponentImpl;

        private Activity activity;

        private ActivityCBuilder(
                AppComponentImpl appComponentImpl,
                ServiceComponentImpl serviceComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.serviceComponentImpl = serviceComponentImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activityParam) {
            // Rejects null immediately, then returns this for chaining.
            this.activity = Preconditions.checkNotNull(activityParam);
            return this;}

        @Override
        public AppComponent build() {
            // Throws IllegalStateException when activity() was never called.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(appComponentImpl, serviceComponentImpl, activity);
        }
    }

    /**
     * Has no setters, so build() never fails on missing input.
     */
    private static final class ServiceComponentBuilder implements ActivityRetainedComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private ServiceComponentBuilder(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public EntryPointBase build() {
            // Creates new DigitalChangeDI, PaymentMethodDI and ShipmentDI modules on every build.
            // Two retained scopes therefore never share module objects or memoized bindings.
            return new ServiceComponentImpl(appComponentImpl,new DigitalChangeDI(), new PaymentMethodDI(), new ShipmentDI());
        }
    }
}
