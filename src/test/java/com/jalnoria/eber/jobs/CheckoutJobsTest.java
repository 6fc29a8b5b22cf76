package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseHandler;
import app.payment.models2.CheckoutSession;
import app.payment.models2.PaymentManager;
import app.util.PreferenceHelper;
import backend.Call;
import backend.StubBackend;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.YunoCheckoutActivity;
import com.valrenix.payments.features.payment.ui.activities.StartCheckoutActivity;
import java.util.HashMap;
import java.util.Map;
import okhttp3.RequestBody;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The checkout SDK's jobs and the payment ways of the payment dialog, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {
  private StubBackend backend;

  @Before
  public void startBackend() throws Exception {
    Journey.startProviders();
    backend = StubBackend.start();
    backend.pointApp();
  }

  @After
  public void stopBackend() {
    backend.stop();
  }

  /** Signs a rider up and logs in through the app's API and stores the session as a login does. */
  private PreferenceHelper login() throws Exception {
    // the program's start (the launcher sets the app up: language, base URL, preferences)
    Robolectric.buildActivity(com.jalnoria.eber.SplashScreenActivity.class).setup();
    ApiService api = ApiClient.getRetrofit().create(ApiService.class);
    Map<String, RequestBody> fields = new HashMap<>();
    String[][] values = {{"first_name", "Ana"}, {"last_name", "Diaz"}, {"email", "ana@example.com"},
        {"phone", "4141234567"}, {"country_phone_code", "+58"}, {"password", "secret1"}, {"login_by", "manual"}};
    for (String[] v : values) {
      fields.put(v[0], ApiClient.toPlainRequestBody(v[1]));
    }
    assertTrue(api.registerUser(null, fields).execute().body().isSuccess());
    JSONObject login = new JSONObject().put("phone", "4141234567").put("country_phone_code", "+58")
        .put("password", "secret1").put("login_by", "manual");
    ResponseHandler handler = ResponseHandler.getInstance();
    handler.attachContext(RuntimeEnvironment.getApplication());
    assertTrue(handler.applyUserData(api.loginUser(ApiClient.toJsonRequestBody(login)).execute().body(), true, false));
    return PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
  }

  /**
   * The app never initialises the checkout SDK (no key in the code): the test does, through the
   * SDK's entry point with the app's own options and a key for the stand-in's sandbox.
   */
  private static void startSdk() {
    cyvivel.YunoClient.Companion.initialize(RuntimeEnvironment.getApplication(), "SANDBOX_stand_in",
        PaymentManager.INSTANCE.setupCheckoutOptions());
  }

  @Test
  public void checkoutStartsWithTheSessionTheAppGotAndPaysWithTheSdkToken() throws Exception {
    PreferenceHelper prefs = login();
    ApiService api = ApiClient.getRetrofit().create(ApiService.class);
    JSONObject card = new JSONObject().put("user_id", prefs.getUserId()).put("token", prefs.getSessionToken())
        .put("payment_method", "vt_4242").put("card_type", "VISA");
    assertTrue(api.addCard(ApiClient.toJsonRequestBody(card)).execute().body().isSuccess());
    PaymentManager.INSTANCE.initialize(RuntimeEnvironment.getApplication());
    startSdk();
    CheckoutSession[] got = new CheckoutSession[1];
    PaymentManager.INSTANCE.getCheckout("VE", 12.5, checkout -> got[0] = checkout);
    Journey.waitFor(() -> got[0] != null);
    assertEquals("", got[0].getError());
    Call asked = backend.last("get_yuno_checkout_session");
    assertEquals(prefs.getUserId(), asked.str("user_id"));
    assertEquals(12.5, asked.num("amount", 0), 0.001);

    // the screen CheckoutResponseCallback opens for the chosen card, with the intent it builds
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), YunoCheckoutActivity.class);
    intent.putExtra("checkout_session", got[0]);
    intent.putExtra("vaulted_token", "vt_4242");
    intent.putExtra("amount", 12.5);
    intent.putExtra("estTotal", 12.5);
    YunoCheckoutActivity host = Robolectric.buildActivity(YunoCheckoutActivity.class, intent).setup().get();
    Intent startIntent = Journey.nextIntent(host);
    assertEquals(StartCheckoutActivity.class.getName(), startIntent.getComponent().getClassName());
    Activity start = Robolectric.buildActivity(StartCheckoutActivity.class, startIntent).setup().get();
    // the SDK looks the vaulted card up in the session and makes a one-time token for it
    assertTrue(Journey.waitFor(start::isFinishing));
    Call lookup = backend.last("pay/v1/checkout/sessions/" + got[0].getCheckoutSession() + "/type/CARD/payment-methods");
    assertEquals("vt_4242", lookup.str("vaulted_token"));
    String token = shadowOf(start).getResultIntent().getStringExtra("TOKEN");
    assertNotNull(token);

    // the token goes back to the app, which confirms the payment with its backend
    shadowOf(host).receiveResult(startIntent, shadowOf(start).getResultCode(), shadowOf(start).getResultIntent());
    assertTrue(Journey.waitFor(host::isFinishing));
    Call paid = backend.last("yuno/payment");
    assertEquals(got[0].getCheckoutSession(), paid.str("checkoutSession"));
    assertEquals(token, paid.str("oneTimeToken"));
    assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
  }
}
