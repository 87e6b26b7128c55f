/*
 * Builds the whole refill feature in one pass: a payment-portal handler, a repository backed by a
 * private SharedPreferences file, and nine services, each with its own Retrofit client. Every
 * client is created from the same config.getBaseUrl(), unlike ContentModule and ProductModule,
 * which build their host from the company's URL prefix. The repository and the handler are shared:
 * most services receive the same repository instance, and the card registration, order and
 * subscription services receive the same handler that onNewIntent and onResumedAppLifecycle
 * forward to. Construction order matters because some services take others as arguments, so each
 * dependency is created before the service that needs it.
 */
package se.obrotra.refillsdk.modules.refill;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import se.obrotra.refillsdk.common.preferencemanager.PreferencesErrorLogger;

import app.coroutine.ApiClient;

import org.jetbrains.annotations.NotNull;

import se.obrotra.refillsdk.common.preferencemanager.SharedPreferencesManager;
import se.obrotra.refillsdk.modules.refill.api.AgreementApi;
import se.obrotra.refillsdk.modules.refill.api.AuthenticationApi;
import se.obrotra.refillsdk.modules.refill.api.CardRegistrationApi;
import se.obrotra.refillsdk.modules.refill.api.CustomerApi;
import se.obrotra.refillsdk.modules.refill.api.OrderApi;
import se.obrotra.refillsdk.modules.refill.api.PhoneApi;
import se.obrotra.refillsdk.modules.refill.api.ReceiptApi;
import se.obrotra.refillsdk.modules.refill.api.RewardsApi;
import se.obrotra.refillsdk.modules.refill.api.SubscriptionApi;
import se.obrotra.refillsdk.modules.refill.portal.PaymentPortalHandler;
import se.obrotra.refillsdk.modules.refill.portal.PaymentPortalHandlerImpl;
import se.obrotra.refillsdk.modules.refill.repository.RefillRepository;
import se.obrotra.refillsdk.modules.refill.service.AgreementService;
import se.obrotra.refillsdk.modules.refill.service.AgreementServiceImpl;
import se.obrotra.refillsdk.modules.refill.service.AuthenticationService;
import se.obrotra.refillsdk.modules.refill.service.AuthenticationServiceImpl;
import se.obrotra.refillsdk.modules.refill.service.CardRegistrationService;
import se.obrotra.refillsdk.modules.refill.service.CardRegistrationServiceImpl;
import se.obrotra.refillsdk.modules.refill.service.CustomerService;
import se.obrotra.refillsdk.modules.refill.service.CustomerServiceImpl;
import se.obrotra.refillsdk.modules.refill.service.OrderService;
import se.obrotra.refillsdk.modules.refill.service.OrderServiceImpl;
import se.obrotra.refillsdk.modules.refill.service.PhoneService;
import se.obrotra.refillsdk.modules.refill.service.PhoneServiceImpl;
import se.obrotra.refillsdk.modules.refill.service.ReceiptService;
import se.obrotra.refillsdk.modules.refill.service.ReceiptServiceImpl;
import se.obrotra.refillsdk.modules.refill.service.RewardsService;
import se.obrotra.refillsdk.modules.refill.service.RewardsServiceImpl;
import se.obrotra.refillsdk.modules.refill.service.SubscriptionService;
import se.obrotra.refillsdk.modules.refill.service.SubscriptionServiceImpl;

import kotlin.jvm.internal.DefaultConstructorMarker;

import runtime.NullChecks;

import se.obrotra.refillsdk.modules.refill.config.RefillModuleConfig;

public final class RefillModule {
  /**
   * The single repository instance that every service except the receipt service was given, so
   * state saved through one service is visible to the others.
   */
  @NotNull private final RefillRepository repository;

  /** When set, the module's errors are logged (the app's ResultCallback kinds 3 and 4). */
  public boolean loggingEnabled;

  /**
   * The same handler object passed to the card registration, order and subscription services. The
   * intent and lifecycle callbacks below reach it through this field.
   */
  @NotNull private final PaymentPortalHandler paymentPortalHandler;

  @NotNull private final AuthenticationService authenticationService;

  @NotNull private final CustomerService customerService;

  @NotNull private final CardRegistrationService cardRegistrationService;

  @NotNull private final OrderService orderService;

  @NotNull private final SubscriptionService subscriptionService;

  @NotNull private final PhoneService phoneService;

  @NotNull private final AgreementService agreementService;

  @NotNull private final ReceiptService receiptService;

  @NotNull private final RewardsService rewardsService;

  /**
   * RefillModule class constructor.
   *
   * @param applicationContext required for accessing storage.
   * @param config required for config access.
   */
  public RefillModule(@NotNull Context applicationContext, @NotNull RefillModuleConfig config) {
    // These checks run first, before the preferences file is opened or any Retrofit client is
    // created.
    NullChecks.checkNotNullParameter("applicationContext", applicationContext);
    NullChecks.checkNotNullParameter("config", config);

    // Built before the services because three of them take it as an argument. It is configured
    // from six config values: intent filter scheme, environment, company, language, URL launch
    // method and the log flag.
    PaymentPortalHandler paymentPortalHandler =
        new PaymentPortalHandlerImpl(
            config.getIntentFilterScheme(),
            config.getEnvironment(),
            config.getCompany(),
            config.getLanguage(),
            config.getUrlLaunchMethod(),
            config.getEnableLog());

    // Uses a different file name from ContentModule's preferences, so the two modules keep
    // separate stores.
    SharedPreferences sharedPreferences =
        applicationContext.getSharedPreferences(
            "se.obrotra.refillsdk.refill.repository.SAVED_PREFERENCES",
            Context.MODE_PRIVATE);
    // The returned preferences are checked before they are wrapped, so the manager below is never
    // built around a null value.
    NullChecks.checkNotNullExpressionValue("applicationContext\n     \u2026EY, Context.MODE_PRIVATE)", sharedPreferences);
    // Built before any service because all but the receipt service take it. Preference errors go
    // to a PreferencesErrorLogger built with 4, where ContentModule passes 3.
    RefillRepository refillRepository =
        new RefillRepository(
            config,
            new SharedPreferencesManager(
                sharedPreferences,
                new PreferencesErrorLogger(4, config)),
            false);

    // This is the first of nine createRetrofit calls. Each API interface gets its own Retrofit
    // instance, even though all of them use the same base URL.
    AuthenticationService authenticationService =
        new AuthenticationServiceImpl(
            config,
            ApiClient.createRetrofit(config.getBaseUrl()).create(AuthenticationApi.class),
            refillRepository);

    // Must exist before cardRegistrationService, which takes it as its last argument.
    CustomerService customerService =
        new CustomerServiceImpl(
            config,
            ApiClient.createRetrofit(config.getBaseUrl()).create(CustomerApi.class),
            refillRepository);

    // Receives the handler, the repository and the customer service built above, so its card flows
    // share state with them.
    CardRegistrationService cardRegistrationService =
        new CardRegistrationServiceImpl(
            config,
            ApiClient.createRetrofit(config.getBaseUrl()).create(CardRegistrationApi.class),
            paymentPortalHandler,
            refillRepository,
            customerService);

    // Created before phoneService, which needs both this and subscriptionService.
    OrderService orderService =
        new OrderServiceImpl(
            config,
            ApiClient.createRetrofit(config.getBaseUrl()).create(OrderApi.class),
            refillRepository,
            paymentPortalHandler);

    SubscriptionService subscriptionService =
        new SubscriptionServiceImpl(
            config,
            ApiClient.createRetrofit(config.getBaseUrl()).create(SubscriptionApi.class),
            refillRepository,
            paymentPortalHandler);

    // Both orderService and subscriptionService must already be built because they are passed in
    // here. Moving this block above them would not compile.
    PhoneService phoneService =
        new PhoneServiceImpl(
            config,
            ApiClient.createRetrofit(config.getBaseUrl()).create(PhoneApi.class),
            refillRepository,
            orderService,
            subscriptionService);

    // Unlike the other service constructors, this one takes the repository before the API.
    AgreementService agreementService =
        new AgreementServiceImpl(
            config,
            refillRepository,
            ApiClient.createRetrofit(config.getBaseUrl()).create(AgreementApi.class));

    // The only service built without the repository. It gets just the config and its API.
    ReceiptService receiptService =
        new ReceiptServiceImpl(
            config, ApiClient.createRetrofit(config.getBaseUrl()).create(ReceiptApi.class));

    RewardsService rewardsService =
        new RewardsServiceImpl(
            config,
            ApiClient.createRetrofit(config.getBaseUrl()).create(RewardsApi.class),
            refillRepository);

    // Every field is final and assigned exactly once here, after all locals exist. This ensures
    // the getters never see a partly built module.
    this.repository = refillRepository;
    this.paymentPortalHandler = paymentPortalHandler;
    this.authenticationService = authenticationService;
    this.customerService = customerService;
    this.cardRegistrationService = cardRegistrationService;
    this.orderService = orderService;
    this.subscriptionService = subscriptionService;
    this.phoneService = phoneService;
    this.agreementService = agreementService;
    this.receiptService = receiptService;
    this.rewardsService = rewardsService;
  }

  /**
   * Each getter returns the instance built in the constructor. Repeated calls therefore give the
   * same object for the module's lifetime.
   */
  @NotNull
  public final RefillRepository getRepository() {
    return this.repository;
  }

  @NotNull
  public final AuthenticationService getAuthenticationService() {
    return this.authenticationService;
  }

  @NotNull
  public final CustomerService getCustomerService() {
    return this.customerService;
  }

  @NotNull
  public final CardRegistrationService getCardRegistrationService() {
    return this.cardRegistrationService;
  }

  @NotNull
  public final OrderService getOrderService() {
    return this.orderService;
  }

  @NotNull
  public final SubscriptionService getSubscriptionService() {
    return this.subscriptionService;
  }

  @NotNull
  public final PhoneService getPhoneService() {
    return this.phoneService;
  }

  @NotNull
  public final AgreementService getAgreementService() {
    return this.agreementService;
  }

  @NotNull
  public final ReceiptService getReceiptService() {
    return this.receiptService;
  }

  @NotNull
  public final RewardsService getRewardsService() {
    return this.rewardsService;
  }

  /*
   * Passes a new intent to the [PaymentPortalHandler] and returns its result.
   */
  public final boolean onNewIntent(@NotNull Intent intent) {
    // The intent is checked before delegation. Whatever the shared handler returns is passed
    // straight back to the caller.
    NullChecks.checkNotNullParameter("intent", intent);
    return this.paymentPortalHandler.onNewIntent(intent);
  }

  /*
   * Notifies the [PaymentPortalHandler] that the app has resumed.
   */
  public final void onResumedAppLifecycle() {
    // Forwards to the same handler instance that the card registration, order and subscription
    // services hold.
    this.paymentPortalHandler.onResumedAppLifecycle();
  }

  public static final String TAG = "RefillModule";

  /**
   * Holds no members of its own. The tag constant lives on the outer class.
   */
  public static final class Companion {
    private Companion() {}

    /**
     * Takes the marker only to be distinguishable from the private constructor, and simply
     * delegates to it.
     */
    public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }

  /**
   * The one instance, created when RefillModule is first loaded.
   */
  public static final Companion Companion = new Companion(null);
}
