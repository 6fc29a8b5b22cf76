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
import app.payment.models2.EnrollmentSession;
import com.valrenix.payments.features.enrollment.ui.EnrollmentActivity;
import app.payment.models2.PaymentManager;
import app.util.PreferenceHelper;
import backend.Call;
import com.jalnoria.eber.BackendTest;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.YunoCheckoutActivity;
import com.valrenix.payments.features.payment.ui.activities.StartCheckoutActivity;
import java.util.HashMap;
import java.util.Map;
import okhttp3.RequestBody;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The checkout SDK's jobs and the payment ways of the payment dialog, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest extends BackendTest {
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
    backend.store.cardProcessorApproves = true;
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

  /** Types into the field's text box (the SDK's fields wrap an EditText). */
  private static void type(android.view.View field, String text) {
    if (field instanceof android.widget.EditText) {
      // key by key, as a user types (the fields drop the spaces of text pasted into an empty box)
      ((android.widget.EditText) field).setText("");
      for (char c : text.toCharArray()) {
        ((android.widget.EditText) field).append(String.valueOf(c));
      }
      return;
    }
    android.view.ViewGroup group = (android.view.ViewGroup) field;
    for (int i = 0; i < group.getChildCount(); i++) {
      android.view.View child = group.getChildAt(i);
      if (child instanceof android.widget.EditText || (child instanceof android.view.ViewGroup && hasEditText(child))) {
        type(child, text);
        return;
      }
    }
    throw new AssertionError("no text box in " + field);
  }

  private static boolean hasEditText(android.view.View view) {
    if (view instanceof android.widget.EditText) {
      return true;
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        if (hasEditText(((android.view.ViewGroup) view).getChildAt(i))) {
          return true;
        }
      }
    }
    return false;
  }

  @Test
  public void aNewCardIsEnrolledThroughTheSdkOnTheSessionTheAppGot() throws Exception {
    PreferenceHelper prefs = login();
    PaymentManager.INSTANCE.initialize(RuntimeEnvironment.getApplication());
    startSdk();
    // the payment dialog's "add card": the customer session, then the enrollment session
    EnrollmentSession[] got = new EnrollmentSession[1];
    PaymentManager.INSTANCE.getEnrollment(enrollment -> got[0] = enrollment);
    assertTrue(Journey.waitFor(() -> got[0] != null));
    assertEquals("", got[0].getError());
    assertEquals(prefs.getUserId(), backend.last("get_yuno_customer_session").str("user_id"));
    assertEquals(got[0].getCustomerSession(), backend.last("yuno/enrollment").str("customerSession"));

    // the screen that hosts the payment dialog registers for the enrollment's result when it is
    // created (as PaymentMethodActivity does), then the dialog launches the SDK's enrollment
    org.robolectric.android.controller.ActivityController<androidx.activity.ComponentActivity> screen =
        Robolectric.buildActivity(androidx.activity.ComponentActivity.class).create();
    androidx.activity.ComponentActivity host = screen.get();
    PaymentManager.INSTANCE.registerEnrollmentListener(host);
    screen.start().resume();
    String[] state = new String[1];
    PaymentManager.INSTANCE.launchEnrollment(host, got[0], s -> {
      state[0] = s;
      return kotlin.Unit.INSTANCE;
    });
    Intent startIntent = Journey.nextIntent(host);
    assertEquals(EnrollmentActivity.class.getName(), startIntent.getComponent().getClassName());
    Activity enroll = Robolectric.buildActivity(EnrollmentActivity.class, startIntent).setup().get();
    assertTrue("the card form", Journey.waitFor(() -> enroll.findViewById(com.ridery.R.id.textField_number) != null));
    type(enroll.findViewById(com.ridery.R.id.textField_number), "4111111111111111");
    type(enroll.findViewById(com.ridery.R.id.textField_expiration_date), "12/30");
    type(enroll.findViewById(com.ridery.R.id.textField_verification_code), "123");
    type(enroll.findViewById(com.ridery.R.id.textField_name), "Ana Diaz");
    type(enroll.findViewById(com.ridery.R.id.textField_user_document), "12345678");
    android.view.View complete = enroll.findViewById(com.ridery.R.id.button_complete_form);
    assertTrue("the form is complete", Journey.waitFor(complete::isEnabled));
    complete.performClick();

    // the card goes to the SDK's API on the enrollment session; the status screen says enrolled
    String path = "pay/v1/sdk/customer/sessions/" + got[0].getCustomerSession() + "/payment-methods";
    assertTrue(Journey.waitFor(() -> backend.last(path) != null && backend.last(path).method.equals("POST")));
    Call card = backend.last(path);
    assertEquals("4111111111111111", card.fields.getAsJsonObject("card").get("number").getAsString());
    assertEquals("ANA DIAZ", card.fields.getAsJsonObject("card").get("holder_name").getAsString());
    assertEquals(12, card.fields.getAsJsonObject("card").get("expiration_month").getAsInt());
    assertEquals("12345678", card.fields.getAsJsonObject("customer_payer").getAsJsonObject("document").get("document_number").getAsString());
    assertTrue(Journey.waitFor(() -> enroll.findViewById(com.ridery.R.id.button_success) != null
        && enroll.findViewById(com.ridery.R.id.button_success).getVisibility() == android.view.View.VISIBLE));
    assertEquals(enroll.getString(com.ridery.R.string.success_title),
        ((android.widget.TextView) enroll.findViewById(com.ridery.R.id.yuno_message_title)).getText().toString());
    enroll.findViewById(com.ridery.R.id.button_success).performClick();
    assertTrue(enroll.isFinishing());
    // the result goes back to the screen, whose listener hears the state
    shadowOf(host).receiveResult(startIntent, shadowOf(enroll).getResultCode(), shadowOf(enroll).getResultIntent());
    assertEquals(Activity.RESULT_OK, shadowOf(enroll).getResultCode());
    assertEquals("SUCCEEDED", state[0]);
  }
}
