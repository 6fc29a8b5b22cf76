package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.jalnoria.eber.Journey.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import backend.Call;
import com.google.gson.JsonObject;
import com.jalnoria.eber.BackendTest;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.YunoCheckoutActivity;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentDialog;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentMethodActivity;
import com.jalnoria.eber.refactor.utils.dialog.SimpleDialog;
import com.ridery.R;
import com.valrenix.payments.features.enrollment.ui.EnrollmentActivity;
import com.valrenix.payments.features.payment.ui.activities.StartCheckoutActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The checkout SDK's jobs, as the app starts the SDK: from the trip map's payment row a rider
 * registers a card through the SDK's enrollment and pays the fare with it through the SDK's checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest extends BackendTest {
  private static final String PHONE = "4141234567";
  private static final String PASSWORD = "secret123";

  private static PaymentDialog paymentDialog(PaymentMethodActivity screen) {
    Fragment host = screen.getSupportFragmentManager().findFragmentById(R.id.main_container);
    return (PaymentDialog) host.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  /**
   * Accept on the payment screen with a saved card: the app opens a checkout session for the fare and
   * hands it to the SDK's checkout, which makes a one-time token for the card; the app confirms the
   * payment with it and the payment screen gets the outcome. Returns the checkout screen.
   */
  private YunoCheckoutActivity payThroughTheSdk(PaymentMethodActivity screen) throws Exception {
    return payThroughTheSdk(screen, start -> { });
  }

  /** The same, where the user fills in what the SDK's screen asks for ({@code fill}) before it makes the token. */
  private YunoCheckoutActivity payThroughTheSdk(PaymentMethodActivity screen, java.util.function.Consumer<Activity> fill) throws Exception {
    Journey.tap(screen.findViewById(R.id.accept));
    YunoCheckoutActivity checkout = Journey.open(screen, YunoCheckoutActivity.class);
    // while the payment is confirmed, its waiting picture: 64dp square, centred, within the window
    View loading = checkout.findViewById(R.id.ivLoading);
    int side = Math.round(64 * checkout.getResources().getDisplayMetrics().density);
    assertTrue(loading.getWidth() == side && loading.getHeight() == side && Journey.withinWindow(loading));
    assertEquals(loading.getRootView().getWidth() / 2f, loading.getX() + side / 2f, 1);
    Activity start = Journey.open(checkout, StartCheckoutActivity.class);
    fill.accept(start);
    assertTrue("the SDK's token", Journey.waitFor(start::isFinishing));
    shadowOf(checkout).receiveResult(start.getIntent(), shadowOf(start).getResultCode(), shadowOf(start).getResultIntent());
    assertTrue("the payment confirmed", Journey.waitFor(checkout::isFinishing));
    assertEquals(shadowOf(start).getResultIntent().getStringExtra("TOKEN"), backend.last("yuno/payment").str("oneTimeToken"));
    shadowOf(screen).receiveResult(checkout.getIntent(), shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
    shadowOf(Looper.getMainLooper()).idle();
    return checkout;
  }

  /**
   * Types a card and its holder into the SDK's card form, which, once it can be sent, refuses it
   * without its security code and with a short one (the code's field shows its error), then sends
   * it with the code.
   */
  private static void fillCardForm(Activity form, String number) {
    type(form, R.string.text_card_number, number);
    type(form, R.string.text_exp_date_hint, "12/30");
    type(form, R.string.text_card_holder_name, "Ana Diaz");
    type(form, R.string.text_id_number_hint, "12345678");
    type(form, R.string.text_security_code, "123");
    View complete = form.findViewById(R.id.button_complete_form);
    assertTrue("the form is complete", Journey.waitFor(complete::isEnabled));
    View codeField = form.findViewById(R.id.textField_verification_code);
    EditText code = Journey.find(codeField, EditText.class);
    code.setText("");
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse("no security code", complete.isEnabled());
    code.setText("12");
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse("a short security code", complete.isEnabled());
    TextView error = form.findViewById(R.id.textView_verification_code_error);
    assertTrue(error.isShown());
    assertEquals(form.getString(R.string.card_error_security_code), error.getText().toString());
    // the box that holds the code's field turns red
    assertEquals(R.drawable.second_field_error_background, shadowOf(((View) codeField.getParent()).getBackground()).getCreatedFromResId());
    code.append("3");
    assertTrue("the form is complete", Journey.waitFor(complete::isEnabled));
    Journey.tap(complete);
  }

  /**
   * A card the backend lists that the SDK never vaulted (saved earlier, outside the SDK): the SDK's
   * checkout opens its new-card form for it, and the card typed there pays the fare.
   */
  @Test
  public void aCardTheSdkHasNotVaultedIsPaidThroughItsCardForm() throws Exception {
    synchronized (backend.store) {
      backend.store.yunoPayLive = true;
      backend.store.cardProcessorApproves = true;
    }
    JsonObject user = Journey.registeredUser(backend, PHONE, PASSWORD);
    Journey.savedCard(backend, user, "4111111111111111");
    MainDrawerActivity drawer = Journey.tripMapWithFares(backend, PHONE, PASSWORD);
    PaymentMethodActivity screen = Journey.openPaymentWay(drawer, R.string.text_credit_card);
    String created = screen.getString(R.string.text_create_trip);
    assertTrue("the card is listed", Journey.waitFor(() -> created.contentEquals(((TextView) screen.findViewById(R.id.accept)).getText())));

    payThroughTheSdk(screen, start -> {
      assertTrue("the card form", Journey.waitFor(() -> start.findViewById(R.id.textField_number) != null));
      assertTrue(start.findViewById(R.id.closeButtonId).isShown());
      fillCardForm(start, "5555555555554444");
    });
    // the card typed in the form, with its security code, is the one the SDK's token is made for
    Call token = backend.requests.stream().filter(c -> c.path.endsWith("/token")).reduce((a, b) -> b).get();
    JsonObject card = token.fields.getAsJsonObject("payment_method").getAsJsonObject("card");
    assertEquals("5555555555554444", card.get("number").getAsString());
    assertEquals("123", card.get("security_code").getAsString());
    JsonObject trip = PaymentWaysJobsTest.requestTheTrip(backend, drawer, screen, 19);
    assertFalse(trip.get("payment_yuno_id").getAsString().isEmpty());
    PaymentWaysJobsTest.paidOnTheInvoice(backend, drawer, "Card US$130.80");
  }

  @Test
  public void aCardRegisteredFromThePaymentScreenPaysThroughTheSdk() throws Exception {
    synchronized (backend.store) {
      backend.store.yunoPayLive = true; // the admin's choice: cards go through the checkout SDK
    }
    Journey.registeredUser(backend, PHONE, PASSWORD);
    MainDrawerActivity drawer = Journey.tripMapWithFares(backend, PHONE, PASSWORD);
    String userId = backend.store.userByPhone("+58", PHONE).get("_id").getAsString();
    PaymentMethodActivity screen = Journey.openPaymentWay(drawer, R.string.text_credit_card);
    double fare = screen.getIntent().getDoubleExtra("estTotal", 0);
    PaymentDialog dialog = paymentDialog(screen);
    TextView accept = screen.findViewById(R.id.accept);
    assertEquals(screen.getString(R.string.text_register_card), accept.getText().toString());

    // no card yet: the app asks to register one, gets a customer session and an enrollment, and
    // the SDK's enrollment screen opens for the payment screen's result
    Journey.tap(accept);
    SimpleDialog[] register = new SimpleDialog[1];
    assertTrue("register a card?", Journey.waitFor(() -> {
      for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
        register[0] = f instanceof SimpleDialog && f.getView() != null ? (SimpleDialog) f : register[0];
      }
      return register[0] != null;
    }));
    Journey.tap(register[0].requireView().findViewById(R.id.accept));
    EnrollmentActivity enroll = Journey.open(screen, EnrollmentActivity.class);
    assertEquals(userId, backend.last("get_yuno_customer_session").str("user_id"));
    String session = backend.last("yuno/enrollment").str("customerSession");
    assertTrue("the card form", Journey.waitFor(() -> enroll.findViewById(R.id.textField_number) != null));
    type(enroll, R.string.text_card_number, "4111111111111111");
    type(enroll, R.string.text_exp_date_hint, "12/30");
    type(enroll, R.string.text_security_code, "123");
    type(enroll, R.string.text_card_holder_name, "Ana Diaz");
    View complete = enroll.findViewById(R.id.button_complete_form);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse("the document is required", complete.isEnabled());
    type(enroll, R.string.text_id_number_hint, "12345678");
    assertTrue("the form is complete", Journey.waitFor(complete::isEnabled));
    Journey.tap(complete);

    // the card goes to the SDK's API on the enrollment session; the status screen says enrolled
    String path = "pay/v1/sdk/customer/sessions/" + session + "/payment-methods";
    assertTrue(Journey.waitFor(() -> backend.last(path) != null && backend.last(path).method.equals("POST")));
    Call card = backend.last(path);
    assertEquals("4111111111111111", card.fields.getAsJsonObject("card").get("number").getAsString());
    assertEquals("ANA DIAZ", card.fields.getAsJsonObject("card").get("holder_name").getAsString());
    assertEquals(12, card.fields.getAsJsonObject("card").get("expiration_month").getAsInt());
    assertEquals("12345678", card.fields.getAsJsonObject("customer_payer").getAsJsonObject("document").get("document_number").getAsString());
    assertTrue(Journey.waitFor(() -> enroll.findViewById(R.id.button_success) != null && enroll.findViewById(R.id.button_success).isShown()));
    assertEquals(enroll.getString(R.string.success_title), ((TextView) enroll.findViewById(R.id.yuno_message_title)).getText().toString());
    Journey.tap(enroll.findViewById(R.id.button_success));
    assertTrue(enroll.isFinishing());

    // the result comes back to the payment screen, which lists the card the SDK holds now on its
    // card option; accept then pays
    shadowOf(screen).receiveResult(enroll.getIntent(), shadowOf(enroll).getResultCode(), shadowOf(enroll).getResultIntent());
    String created = screen.getString(R.string.text_create_trip);
    assertTrue("the card is listed", Journey.waitFor(() -> created.contentEquals(accept.getText())));
    assertEquals("Visa ****1111", ((TextView) Journey.paymentWayRow(screen, screen.getString(R.string.text_credit_card)).findViewById(R.id.message)).getText().toString());

    // the card processor declines: the checkout ends with its error on the payment screen
    assertEquals(Activity.RESULT_FIRST_USER, shadowOf(payThroughTheSdk(screen)).getResultCode());
    assertFalse(screen.isFinishing());
    String retryLater = screen.getString(R.string.text_retry_later);
    assertTrue("the card error", Journey.waitFor(() -> retryLater.contentEquals(
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messageView)).getText())));
    Journey.tap(ShadowDialog.getLatestDialog().findViewById(R.id.actionButton));
    assertFalse(ShadowDialog.getLatestDialog().isShowing());

    // approved: the payment screen hands the paid card payment back to the trip map, whose trip carries it
    synchronized (backend.store) {
      backend.store.cardProcessorApproves = true;
    }
    payThroughTheSdk(screen);
    Call checkoutSession = backend.last("get_yuno_checkout_session");
    assertEquals(userId, checkoutSession.str("user_id"));
    assertEquals(fare, checkoutSession.num("amount", 0), 0.001);
    assertEquals(fare, shadowOf(screen).getResultIntent().getDoubleExtra("amount", 0), 0.001);
    JsonObject trip = PaymentWaysJobsTest.requestTheTrip(backend, drawer, screen, 19);
    assertFalse(trip.get("payment_yuno_id").getAsString().isEmpty());
  }
}
