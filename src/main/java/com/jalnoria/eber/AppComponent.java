/*
 * Abstract component type that gathers the injector interfaces of the activities listed below in
 * one class, together with Hilt's activity component and the entry points it needs. Each base
 * activity's inject method casts its component to its own injector interface, such as
 * MainDrawerActivityInjector, and calls it with itself. Hilt's view-model factory and fragment
 * lookups also reach the component through the entry points.
 */
package com.jalnoria.eber;

import dagger.hilt.android.components.ActivityComponent;

import com.jalnoria.eber.refactor.modules.auth.login.presentation.NewLoginActivity_GeneratedInjector;
import com.jalnoria.eber.refactor.modules.auth.otp.presentation.OTPActivity_GeneratedInjector;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view.AuthenticationActivity_GeneratedInjector;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view.AuthenticationDocumentActivity_GeneratedInjector;
import com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.SignUpFormActivity_GeneratedInjector;
import com.jalnoria.eber.refactor.modules.dashboard.DashboardActivity_GeneratedInjector;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.view.NewDestinationSelectionActivity_GeneratedInjector;
import com.jalnoria.eber.refactor.modules.digitalchange.DigitalChangeActivity_GeneratedInjector;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity_GeneratedInjector;
import com.jalnoria.eber.refactor.modules.main.presentation.NewMainActivity_GeneratedInjector;
import com.jalnoria.eber.refactor.modules.mlkit.MlKitActivity_GeneratedInjector;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentMethodActivity_GeneratedInjector;
import com.jalnoria.eber.refactor.modules.polls.presentation.PollActivity_GeneratedInjector;
import com.jalnoria.eber.refactor.modules.profile.presentation.ProfileActivity2_GeneratedInjector;
import com.jalnoria.eber.refactor.modules.shipments.presentation.view.ShipmentActivity_GeneratedInjector;
import com.jalnoria.eber.refactor.modules.splash.NewSplashActivity_GeneratedInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * The casts in the base activities' inject methods need the component to implement these injector
 * interfaces. ActivityEntryPoint backs the factory returned by getDefaultViewModelProviderFactory
 * in those activities. FragmentComponentBuilderEntryPoint lets fragments hosted in an activity
 * obtain their component builder.
 */
public abstract class AppComponent implements
        MainDrawerActivityInjector,
        ReferralEnterActivityInjector,
        RefundsActivityInjector,
        SettingActivityInjector,
        WalletMobilePaymentActivityInjector,
        ZelleWalletRechargeActivityInjector,
        NewLoginActivity_GeneratedInjector,
        OTPActivity_GeneratedInjector,
        AuthenticationActivity_GeneratedInjector,
        AuthenticationDocumentActivity_GeneratedInjector,
        SignUpFormActivity_GeneratedInjector,
        DashboardActivity_GeneratedInjector,
        NewDestinationSelectionActivity_GeneratedInjector,
        DigitalChangeActivity_GeneratedInjector,
        HomeActivity_GeneratedInjector,
        NewMainActivity_GeneratedInjector,
        MlKitActivity_GeneratedInjector,
        PaymentMethodActivity_GeneratedInjector,
        PollActivity_GeneratedInjector,
        ProfileActivity2_GeneratedInjector,
        ShipmentActivity_GeneratedInjector,
        NewSplashActivity_GeneratedInjector,
        ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
