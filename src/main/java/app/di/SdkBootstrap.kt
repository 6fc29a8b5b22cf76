/*
 * Builds and holds one process-wide DependencyContainer for the payments SDK, keyed by Java class
 * name across three maps. The maps are singletons, factories (built on first resolve and then
 * cached as singletons) and bindings (run on every resolve). The first getInjector call creates
 * the container and runs initialize. Initialize stores a PrefsManager, then either saves a
 * supplied YunoClient's key, environment and config or rebuilds a client from those saved values.
 * It then restores checkout and customer sessions from preferences and registers every binding.
 * Bindings resolve their own dependencies lazily, and initialization ends by loading the event
 * config and reporting through an analytics tracker if one is registered.
 */
package app.di

import android.content.Context
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.CheckoutRequester
import app.analytics.CheckoutRequesterImpl
import app.analytics.ConfigRequester
import app.analytics.ConfigRequesterImpl
import app.analytics.EventConfigLoader
import app.analytics.EventConfigSource
import app.analytics.SendEventsUseCase
import app.analytics.EventsUploader
import app.analytics.IinLookup
import app.analytics.IinLookupService
import app.analytics.InstallmentsService
import app.analytics.InstallmentsSource
import app.analytics.ThreeDSecureSetupService
import app.analytics.ThreeDSecureSource
import app.pelberel.request.PelbeRelGetRequest
import app.pelberel.request.PelbeRelPostRequest
import app.payment.models.CheckoutModel
import app.payment.models.CustomerModel
import app.payments.AbandonPaymentService
import app.payments.CreateTokenUseCase
import app.payments.PelbeRelService
import app.payments.EnrollmentMethodsFetcher
import app.payments.EnrollmentMethodsRemote
import app.payments.GetPseBanksService
import app.payments.OtpValidationService
import app.payments.PaymentCancelService
import app.payments.PaymentCreator
import app.payments.PaymentCreatorImpl
import app.payments.PaymentMethodsFetcher
import app.payments.PaymentMethodsLocal
import app.payments.PaymentMethodsRemote
import app.payments.PaymentMethodsSource
import app.payments.PaymentProvidersFetcher
import app.payments.PseBankInfoService
import app.payments.PseBankInfoSource
import app.payments.StartPaymentFetcher
import app.payments.StartPaymentRemote
import app.payments2.ChallengeRequestService
import app.payments2.FraudSessionLoader
import app.payments2.resolveLanguage
import app.requests.CardInfoRepository
import app.requests.CheckoutSessionRepository
import app.requests.EnrollmentRepository
import app.requests.PaymentRepository
import app.requests.RawRequestRepository
import app.state.ObservableValue
import app.state.Stateful
import app.ui.cardpayment.CardDeployedInformation
import app.ui.cardpayment.PaymentSelected
import checkout.CheckoutPresenter
import com.google.gson.Gson
import com.valrenix.payments.network.services.core.models.EventDTO
import enrollment2.CardEnrollmentService
import enrollment2.PaymentMethodEnrollment
import enrollment2.SessionEnrollment
import enrollment3.EnrollmentViewModel
import datasource.StatefulValue
import network.websocket.WebSocketClient
import repositories.CountryRepository
import repositories.GlobalDataRepository
import repositories.LinkUrlsRepository
import repositories.ParamsRepositoryFraud
import repositories.ParamsRepositoryPayment
import repositories.PaymentMethodsRepositoryConfig
import repositories.TreeDSecureSetupRepository
import repositories.UserDocumentRepository
import api.client.ApiFactory
import api.client.Environment
import cardinfo.CardInfoApi
import checkoutsession.CheckoutSessionApi
import app.requests.RawRequestApi
import enrollment.EnrollmentApi
import viewmodel.DynamicRequestViewModel
import payment.PaymentApi
import com.valrenix.payments.preferences.PreferenceKey
import com.valrenix.payments.preferences.PrefsManager
import cyvivel.YunoClient
import cyvivel.YunoConfig

object SdkBootstrap {
    /**
     * Null until the first getInjector or initialize call; nothing in this object resets it, so
     * once created the same container serves the whole process.
     */
    private var injector: DependencyContainer? = null

    @JvmStatic
    fun getInjector(context: Context): DependencyContainer {

        // Later calls return the existing container without running initialize again, whatever
        // context is passed.
        injector?.let {
            return it
        }

        // Assigned before initialize runs, because initialize calls getInjector many times; if the
        // field were still null, each of those calls would start another container and another
        // initialize.
        injector = DependencyContainer()

        // No client is passed here, so initialize takes its other branch and rebuilds the
        // YunoClient from values saved by an earlier initialize call that did receive one.
        initialize(context)

        return injector!!

    }

    /** The same container as [getInjector]. */
    @JvmStatic
    fun getContainer(context: Context): DependencyContainer = getInjector(context)

    /** The same container as [getInjector]. */
    @JvmStatic
    fun container(context: Context): DependencyContainer = getInjector(context)

    /** The container if one was set up already, without initializing one. */
    @JvmStatic
    fun currentInjector(): DependencyContainer? = injector

    /**
     * Goes through the container's own get, which is separate from the private resolve below.
     */
    @JvmStatic
    fun <T : Any> getInstance(clazz: Class<T>, context: Context): T = getInjector(context).get(clazz)

    @JvmStatic
    fun <T : Any> getInstanceOrNull(clazz: Class<T>, context: Context): T? = getInjector(context).getOrNull(clazz)

    /** Registers [instance] as the singleton of its own class, replacing an earlier one. */
    @JvmStatic
    fun registerSingleton(instance: Any, context: Context) {
        // Keyed by the runtime class name, so an instance is found only when resolved by its
        // concrete class, not by an interface or supertype it implements.
        getInjector(context).singletons[instance.javaClass.name] = instance
    }

    /**
     * Looks up T's binary class name in singletons, then factories, then bindings. For example,
     * GlobalDataRepository is only in factories, so the first resolve builds it and stores it in
     * singletons, and every later resolve returns that same object. CardInfoRepository is in
     * bindings, so each resolve builds a new one.
     */
    private inline fun <reified T : Any> resolve(context: Context): T {

        val dependencyContainer = getInjector(context) // Ensure initialized
        val className = T::class.java.name

        return when {
            dependencyContainer.singletons.containsKey(className) -> dependencyContainer.singletons[className] as T
            dependencyContainer.factories.containsKey(className) -> {
                val instance = dependencyContainer.factories[className]!!.invoke()
                // Caching here is what turns a factory into a lazy singleton; the factory entry
                // stays, but it is never reached again for this name because singletons is checked
                // first.
                dependencyContainer.singletons[className] = instance // singleton auto
                instance as T
            }
            // Bindings are not cached: every call runs the lambda again, and that lambda resolves
            // its own dependencies again.
            dependencyContainer.bindings.containsKey(className) -> dependencyContainer.bindings[className]!!.invoke() as T
            else -> throw Exception("Object not injected ${T::class.java.canonicalName}")
        }

    }

    /**
     * Only checks that the name is registered somewhere; an exception thrown while building the
     * object or any of its dependencies still propagates from resolve.
     */
    private inline fun <reified T : Any> resolveOrNull(context: Context): T? {
        val dependencyContainer = getInjector(context)
        val className = T::class.java.name

        return when {
            dependencyContainer.singletons.containsKey(className) -> resolve<T>(context)
            dependencyContainer.factories.containsKey(className) -> resolve<T>(context)
            dependencyContainer.bindings.containsKey(className) -> resolve<T>(context)
            else -> null
        }
    }

    /**
     * Each repository is a binding, so every resolve creates a new one, and its services argument
     * is resolved by the constructor's parameter type at that moment.
     */
    private fun registerServices(context: Context) {

        getInjector(context).bindings[CheckoutSessionRepository::class.java.name] = {
            CheckoutSessionRepository(
                services = resolve(context)
            )
        }

        getInjector(context).bindings[CardInfoRepository::class.java.name] = {
            CardInfoRepository(services = resolve(context))
        }

        getInjector(context).bindings[EnrollmentRepository::class.java.name] = {
            EnrollmentRepository(services = resolve(context))
        }

        getInjector(context).bindings[PaymentRepository::class.java.name] = {
            PaymentRepository(services = resolve(context))
        }

        getInjector(context).bindings[RawRequestRepository::class.java.name] = {
            RawRequestRepository(services = resolve(context))
        }

    }

    /**
     * Interface names map to implementations here, so callers must resolve by the interface
     * (IinLookup, not IinLookupService); the implementation class names are not registered.
     */
    private fun registerUseCases(context: Context) {

        getInjector(context).bindings[IinLookup::class.java.name] = {
            IinLookupService(
                cardApi = resolve(context)
            )
        }

        // Each nested resolve takes its type from the matching constructor parameter, so a
        // parameter whose type is registered nowhere makes this binding throw when it is first
        // resolved, not when it is registered.
        getInjector(context).bindings[CheckoutRequester::class.java.name] = {
            CheckoutRequesterImpl(
                coreApi = resolve(context),
                paramsRepositoryFraud = resolve(context),
                paramsRepositoryPayment = resolve(context),
            )
        }

        // Any of these six dependencies that come from factories are created at this point if
        // nothing has cached them yet, and from then on they are shared.
        getInjector(context).bindings[ConfigRequester::class.java.name] = {
            ConfigRequesterImpl(
                coreApi = resolve(context),
                linksRepository = resolve(context),
                countryRepository = resolve(context),
                globalDataRepository = resolve(context),
                userDocumentRepository = resolve(context),
                paymentMethodsRepositoryConfig = resolve(context),
            )
        }

        getInjector(context).bindings[InstallmentsSource::class.java.name] = {
            InstallmentsService(
                cardApi = resolve(context)
            )
        }

        getInjector(context).bindings[ThreeDSecureSource::class.java.name] = {
            ThreeDSecureSetupService(
                coreApi = resolve(context),
                treeDSecureSetupRepository = resolve(context),
            )
        }

        getInjector(context).bindings[SendEventsUseCase::class.java.name] = {
            EventsUploader(
                coreApi = resolve(context)
            )
        }

        getInjector(context).bindings[EventConfigSource::class.java.name] = {
            EventConfigLoader(
                coreApi = resolve(context)
            )
        }

    }

    /**
     * These three are registered under their own concrete class names, so they are resolved
     * directly rather than through an interface.
     */
    private fun registerApis(context: Context) {
        getInjector(context).bindings[PelbeRelService::class.java.name] = {
            PelbeRelService(pelbeRelApi = resolve(context))
        }

        getInjector(context).bindings[PelbeRelGetRequest::class.java.name] = {
            PelbeRelGetRequest(pelbeRelApi = resolve(context))
        }
        getInjector(context).bindings[PelbeRelPostRequest::class.java.name] = {
            PelbeRelPostRequest(pelbeRelApi = resolve(context))
        }
    }

    private fun registerEnrollmentModules(context: Context) {

        getInjector(context).bindings[PaymentMethodEnrollment::class.java.name] = {
            PaymentMethodEnrollment(enrollmentApi = resolve(context))
        }

        getInjector(context).bindings[SessionEnrollment::class.java.name] = {
            SessionEnrollment(enrollmentApi = resolve(context))
        }

        getInjector(context).bindings[CardEnrollmentService::class.java.name] = {
            CardEnrollmentService(enrollmentApi = resolve(context))
        }

        getInjector(context).bindings[EnrollmentMethodsFetcher::class.java.name] = {
            EnrollmentMethodsRemote(
                enrollmentApi = resolve(context),
                enrollmentMethodsRepository = resolve(context)
            )
        }

    }

    private fun registerCustomerModules(context: Context) {
        // sdkTimeToLive is read on every resolve from the cached GlobalDataRepository, so a value
        // set on that repository before the view model is resolved becomes its retryDelayMillis.
        getInjector(context).bindings[EnrollmentViewModel::class.java.name] = {

            val sdkTimeToLive = resolve<GlobalDataRepository>(context).sdkTimeToLive

            EnrollmentViewModel(
                customerModel = resolve(context),
                enrollmentAckUseCase = resolve(context),
                enrollmentStateUseCase = resolve(context),
                enrollmentCardUseCase = resolve(context),
                updateSDKConfigurationUseCase = resolve(context),
                socketManager = resolve(context),
                retryDelayMillis = sdkTimeToLive,
            )
        }
    }

    private fun registerPaymentModules(context: Context) {

        // PaymentMethodsSource and PaymentMethodsFetcher are separate interfaces mapped to
        // different implementations, even though both implementations take the same kind of
        // arguments.
        getInjector(context).bindings[PaymentMethodsSource::class.java.name] = {
            PaymentMethodsLocal(
                paymentApi = resolve(context),
                paymentMethodsRepository = resolve(context)
            )
        }

        getInjector(context).bindings[StartPaymentFetcher::class.java.name] = {
            StartPaymentRemote(
                paymentApi = resolve(context)
            )
        }

        getInjector(context).bindings[PaymentMethodsFetcher::class.java.name] = {
            PaymentMethodsRemote(
                paymentApi = resolve(context),
                paymentMethodsRepository = resolve(context)
            )
        }

        // CreateTokenUseCase is built inline rather than registered, so its two arguments are
        // resolved by its constructor types and it cannot be resolved on its own.
        getInjector(context).bindings[PaymentCreator::class.java.name] = {
            PaymentCreatorImpl(
                createTokenUseCase = CreateTokenUseCase(resolve(context), resolve(context)),
                getPaymentInformationUseCase = resolve(context)
            )
        }

        getInjector(context).bindings[PaymentCancelService::class.java.name] = {
            PaymentCancelService(paymentApi = resolve(context))
        }

        getInjector(context).bindings[OtpValidationService::class.java.name] = {
            OtpValidationService(paymentApi = resolve(context))
        }

        // Has no dependencies, but it is still a binding, so each resolve returns a new instance.
        getInjector(context).bindings[ChallengeRequestService::class.java.name] = { ChallengeRequestService() }

        getInjector(context).bindings[AbandonPaymentService::class.java.name] = {
            AbandonPaymentService(paymentApi = resolve(context))
        }

        // Resolving PaymentProvidersFetcher yields a GetPseBanksService.
        getInjector(context).bindings[PaymentProvidersFetcher::class.java.name] = {
            GetPseBanksService(paymentApi = resolve(context))
        }

        getInjector(context).bindings[PseBankInfoSource::class.java.name] = {
            PseBankInfoService(paymentApi = resolve(context))
        }

    }

    private fun registerCheckoutModules(context: Context) {

        // The language and the fraud session id are computed inside the lambda, so each resolve
        // builds a new presenter with values read at that moment.
        getInjector(context).bindings[CheckoutPresenter::class.java.name] = {
            CheckoutPresenter(
                checkoutModel = resolve(context),
                cardDeployedInformation = resolve(context),
                startPaymentUseCase = resolve(context),
                getPseBanksUseCase = resolve(context),
                getPaymentInformationUseCase = resolve(context),
                checkoutSessionConfigUseCase = resolve(context),
                updateSDKConfigurationUseCase = resolve(context),
                paramsRepositoryFraud = resolve(context),
                paramsRepositoryPayment = resolve(context),
                getInstallmentsInformationUseCase = resolve(context),
                getThreeDSecureSetupUseCase = resolve(context),
                language = resolveLanguage(context),
                deviceFingerCyberSource = FraudSessionLoader.loadFraudSessionId(context)
            )
        }

        getInjector(context).bindings[DynamicRequestViewModel::class.java.name] = {
            DynamicRequestViewModel(
                dynamicGetRequestUseCase = resolve(context),
                dynamicPostRequestUseCase = resolve(context)
            )
        }

    }

    /**
     * These repositories are created lazily on first resolve and then shared by every consumer,
     * unlike the bindings registered elsewhere.
     */
    private fun registerNamedBindings(context: Context) {

        getInjector(context).factories[GlobalDataRepository::class.java.name] = { GlobalDataRepository() }

        getInjector(context).factories[CountryRepository::class.java.name] = { CountryRepository() }

        getInjector(context).factories[UserDocumentRepository::class.java.name] = { UserDocumentRepository() }

        getInjector(context).factories[LinkUrlsRepository::class.java.name] = { LinkUrlsRepository() }

        getInjector(context).factories[ParamsRepositoryFraud::class.java.name] = { ParamsRepositoryFraud() }

        getInjector(context).factories[ParamsRepositoryPayment::class.java.name] = { ParamsRepositoryPayment() }

        getInjector(context)
            .factories[PaymentMethodsRepositoryConfig::class.java.name] = { PaymentMethodsRepositoryConfig() }

        getInjector(context).factories[TreeDSecureSetupRepository::class.java.name] = { TreeDSecureSetupRepository() }

        // Placed directly in singletons, so it exists from initialization instead of being created
        // on first use.
        val statefulValue = StatefulValue()

        // Guardamos la misma instancia para cada tipo
        getInjector(context).singletons[Stateful::class.java.name] = statefulValue
        getInjector(context).singletons[ObservableValue::class.java.name] = statefulValue

    }

    private fun registerRemoteServices(context: Context) {
        // Retrofit is built once here, so the API bindings below keep the environment and key the
        // client had during initialize. Each resolve only creates a new interface proxy from that
        // shared instance.
        val client = YunoClient.getInstance(context)
        val retrofitInstance = ApiFactory.createRetrofit(client.environment, client.apiKey, context)

        getInjector(context).bindings[CheckoutSessionApi::class.java.name] = {
            retrofitInstance.create(CheckoutSessionApi::class.java)
        }

        getInjector(context).bindings[CardInfoApi::class.java.name] = {
            retrofitInstance.create(CardInfoApi::class.java)
        }

        getInjector(context).bindings[EnrollmentApi::class.java.name] = {
            retrofitInstance.create(EnrollmentApi::class.java)
        }

        getInjector(context).bindings[PaymentApi::class.java.name] = {
            retrofitInstance.create(PaymentApi::class.java)
        }

        getInjector(context).bindings[RawRequestApi::class.java.name] = {
            retrofitInstance.create(RawRequestApi::class.java)
        }


        // Unlike the Retrofit APIs, this binding reads YunoClient.getInstance when the socket
        // client is resolved, not at registration.
        getInjector(context).bindings[WebSocketClient::class.java.name] = {
            val yunoClient = YunoClient.getInstance(context)
            WebSocketClient(
                envType = yunoClient.environment,
                apiKey = yunoClient.apiKey,
                globalDataRepository = resolve(context)
            )
        }

    }

    /**
     * Rebuilds the checkout model from preferences; every read falls back to an empty string when
     * nothing is stored under its key.
     */
    private fun restoreCheckoutSession(context: Context) {

        val prefsManager = resolve<PrefsManager>(context)

        val checkoutSession = prefsManager.read(context, PreferenceKey("CHECKOUT_SESSION_PREFERENCE_KEY", ""))
        val countryCode = prefsManager.read(context, PreferenceKey("COUNTRY_CODE_PREFERENCE_KEY", ""))

        val merchantSessionId = prefsManager.read(context, PreferenceKey("MERCHANT_SESSION_ID_PREFERENCE_KEY", ""))

        val paymentId = prefsManager.read(context, PreferenceKey("PAYMENT_SELECTED_TOKEN_PREFERENCE_KEY", ""))
        val paymentType = prefsManager.read(context, PreferenceKey("PAYMENT_SELECTED_TYPE_PREFERENCE_KEY", ""))

        // Both session and country are needed. Otherwise nothing is stored, and any later resolve
        // of CheckoutModel throws unless one was added with registerSingleton.
        if (checkoutSession.isNotEmpty() && countryCode.isNotEmpty()) {

            // Token and type are passed as read, so they are empty strings when their keys hold
            // nothing.
            val paymentSelected = PaymentSelected(
                paymentMethodType = paymentType,
                vaultedToken = paymentId
            )

            // An unset merchant session id is passed as null rather than as an empty string.
            val checkoutModel = CheckoutModel(
                checkoutSession = checkoutSession,
                countryCode = countryCode,
                paymentSelected = paymentSelected,
                merchantSessionId = merchantSessionId.takeIf { it.isNotEmpty() }
            )

            // This is the only place in this object that puts a CheckoutModel into singletons.
            getInjector(context).singletons[CheckoutModel::class.java.name] = checkoutModel

        }

    }

    /**
     * Uses the same country key as the checkout restore; both the customer session and the country
     * must be non-empty for a CustomerModel to be stored.
     */
    private fun restoreCustomerSession(context: Context) {

        val prefsManager = resolve<PrefsManager>(context)

        val customerSession = prefsManager.read(context, PreferenceKey("CUSTOMER_SESSION_PREFERENCE_KEY", ""))
        val countryCode = prefsManager.read(context, PreferenceKey("COUNTRY_CODE_PREFERENCE_KEY", ""))

        if (customerSession.isNotEmpty() && countryCode.isNotEmpty()) {
            val customerModel = CustomerModel(
                customerSession = customerSession,
                countryCode = countryCode
            )

            getInjector(context).singletons[CustomerModel::class.java.name] = customerModel
        }

    }

    /**
     * Public, so calling it directly with a client reruns every step against the existing
     * container. Each step overwrites entries with the same names, including the PrefsManager and
     * any restored models.
     */
    @JvmStatic
    fun initialize(
        context: Context,
        yunoClient: YunoClient? = null,
        callback: (() -> Unit)? = null
    ) {

        if (injector == null) {
            injector = DependencyContainer()
        }

        // Stored first because both branches below and both restore steps read preferences through
        // resolve.
        getInjector(context).singletons[PrefsManager::class.java.name] = PrefsManager()

        if (yunoClient != null) {
            getInjector(context).singletons[YunoClient::class.java.name] = yunoClient

            val prefsManager = resolve<PrefsManager>(context)

            val apiKeyPreference = PreferenceKey("API_KEY_PREFERENCE_KEY", "")
            val envModePreference = PreferenceKey("ENV_MODE_PREFERENCE_KEY", "")
            val configPreference = PreferenceKey("CONFIG_PREFERENCE_KEY", "")

            prefsManager.register(context, apiKeyPreference)
            prefsManager.register(context, envModePreference)
            prefsManager.register(context, configPreference)

            // These three saved values are what the no-client branch reads back on a later start,
            // so their key names must match the reads there.
            prefsManager.save(context, apiKeyPreference, yunoClient.apiKey)
            prefsManager.save(
                context,
                envModePreference,
                yunoClient.environment.toString()
            )
            // The config is stored as Gson JSON and read back with fromJson into YunoConfig.
            prefsManager.save(context, configPreference, Gson().toJson(yunoClient.config))

        } else {

            // Retrieving yunoClient from PrefsManager

            val prefsManager = resolve<PrefsManager>(context)

            val apiKey = prefsManager.read(context, PreferenceKey("API_KEY_PREFERENCE_KEY", ""))

            val environmentString = prefsManager.read(context, PreferenceKey("ENV_MODE_PREFERENCE_KEY", ""))
            val configString = prefsManager.read(context, PreferenceKey("CONFIG_PREFERENCE_KEY", ""))

            // valueOf throws IllegalArgumentException unless the stored text names an Environment
            // constant. This branch relies on an earlier save from the other branch.
            val environment = Environment.valueOf(environmentString)

            val config = Gson().fromJson(configString, YunoConfig::class.java)

            // The rebuilt client uses the context passed to initialize as its appContext.
            getInjector(context).singletons[YunoClient::class.java.name] = YunoClient(
                appContext = context,
                apiKey = apiKey,
                environment = environment,
                config = config
            )

        }

        // The restores run after the client and PrefsManager are stored and before any binding is
        // registered; they only place models in singletons.
        restoreCheckoutSession(context)
        restoreCustomerSession(context)

        // These steps only add lambdas, except registerRemoteServices, which reads the client and
        // builds Retrofit immediately.
        registerRemoteServices(context)
        registerServices(context)
        registerNamedBindings(context)
        registerUseCases(context)
        registerEnrollmentModules(context)
        registerCustomerModules(context)
        registerPaymentModules(context)
        registerApis(context)
        registerCheckoutModules(context)

        // This is the first resolve of a binding, so a missing dependency of EventConfigLoader
        // throws here, inside initialize.
        val eventConfigSource = resolve<EventConfigSource>(context)
        // Both the success path and the error path report to analytics; whether they run now or
        // later depends on how the source emits.
        eventConfigSource.loadEventConfig(context).subscribe(
            { notifySdkInitialized(context, it) },
            { notifyInitFailed(context, it) }
        )

        // Runs as soon as subscribe returns, so it may fire before the event config result
        // arrives.
        callback?.invoke()

    }

    /**
     * Tracks only when an AnalyticsTracker is registered. None is registered in this object, so it
     * must come from registerSingleton under that exact class name. The loaded flag is not used.
     */
    private fun notifySdkInitialized(context: Context, loaded: Boolean) {
        resolveOrNull<AnalyticsTracker>(context)?.track(
            EventDTO(event = AnalyticsEvent.sdk_initialized.name),
            context
        )
    }

    /**
     * Uses the same tracker lookup and event name as the success path; the error is not included
     * in the event.
     */
    private fun notifyInitFailed(context: Context, error: Throwable) {
        resolveOrNull<AnalyticsTracker>(context)?.track(
            EventDTO(event = AnalyticsEvent.sdk_initialized.name),
            context
        )
    }

}
