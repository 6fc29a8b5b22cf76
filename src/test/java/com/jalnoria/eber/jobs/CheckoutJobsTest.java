package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.Call;
import com.google.gson.Gson;
import com.jalnoria.eber.BackendTest;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.YunoCheckoutActivity;
import com.jalnoria.eber.models.responsemodels.TypesResponse;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentDialog;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentMethodActivity;
import com.jalnoria.eber.refactor.utils.ExtensionsKt;
import com.jalnoria.eber.refactor.utils.dialog.SimpleDialog;
import com.ridery.R;
import com.valrenix.payments.features.enrollment.ui.EnrollmentActivity;
import com.valrenix.payments.features.payment.ui.activities.StartCheckoutActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The checkout SDK's jobs, as the app starts the SDK: from the payment screen a rider registers a
 * card through the SDK's enrollment and pays with it through the SDK's checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest extends BackendTest {
  private static final String PHONE = "4141234567";
  private static final String PASSWORD = "secret123";

  @After
  public void closeDialogs() {
    app.util.AppUtils.hideProgressDialog();
  }

  /**
   * The payment screen with the extras its card option reads, as the trip map opens it for a fare
   * (the rider's city, no saved card yet; the map holds the fare in the current trip).
   */
  private PaymentMethodActivity openPaymentScreen(Activity from, String userId, double fare) throws Exception {
    TypesResponse types = new Gson().fromJson(Journey.post(backend, "typelist_selectedcountrycity", "{\"user_id\":\"" + userId
        + "\",\"latitude\":10.48,\"longitude\":-66.90}"), TypesResponse.class);
    com.jalnoria.eber.models.singleton.CurrentTrip.getInstance().setEstimatedFareTotal(fare);
    Intent intent = new Intent(from, PaymentMethodActivity.class).putExtra("isFromMapFragment", true)
        .putExtra("estTotal", fare).putExtra("cityDetail", ExtensionsKt.toCity(types.getCityDetail())).putExtra("creditCards", "[]");
    PaymentMethodActivity screen = Robolectric.buildActivity(PaymentMethodActivity.class, intent).setup().get();
    assertTrue(Journey.waitFor(() -> screen.findViewById(R.id.option_list) != null));
    return screen;
  }

  /** The row of the payment way with this title (scrolled to, as a finger would). */
  private static View option(Activity screen, int title) {
    RecyclerView list = screen.findViewById(R.id.option_list);
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      shadowOf(Looper.getMainLooper()).idle();
      RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
      if (row != null && screen.getString(title).contentEquals(((TextView) row.itemView.findViewById(R.id.title)).getText())) {
        return row.itemView;
      }
    }
    throw new AssertionError("no payment way " + screen.getString(title));
  }

  private static PaymentDialog paymentDialog(PaymentMethodActivity screen) {
    Fragment host = screen.getSupportFragmentManager().findFragmentById(R.id.main_container);
    return (PaymentDialog) host.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  /** Types key by key into the text box of an SDK field (an EditText, or a view that wraps one). */
  private static void type(View field, String text) {
    EditText box = editText(field);
    box.setText("");
    for (char c : text.toCharArray()) {
      box.append(String.valueOf(c));
    }
  }

  private static EditText editText(View view) {
    if (view instanceof EditText) {
      return (EditText) view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      EditText box = editText(((ViewGroup) view).getChildAt(i));
      if (box != null) {
        return box;
      }
    }
    return null;
  }

  /**
   * Accept on the payment screen with a saved card: the app opens a checkout session for the fare and
   * hands it to the SDK's checkout, which makes a one-time token for the card; the app confirms the
   * payment with it and the payment screen gets the outcome. Returns the checkout screen.
   */
  private YunoCheckoutActivity payThroughTheSdk(PaymentMethodActivity screen) throws Exception {
    screen.findViewById(R.id.accept).performClick();
    Intent intent = Journey.nextIntent(screen);
    assertEquals(YunoCheckoutActivity.class.getName(), intent.getComponent().getClassName());
    YunoCheckoutActivity checkout = Robolectric.buildActivity(YunoCheckoutActivity.class, intent).setup().get();
    Intent startIntent = Journey.nextIntent(checkout);
    assertEquals(StartCheckoutActivity.class.getName(), startIntent.getComponent().getClassName());
    Activity start = Robolectric.buildActivity(StartCheckoutActivity.class, startIntent).setup().get();
    assertTrue("the SDK's token", Journey.waitFor(start::isFinishing));
    shadowOf(checkout).receiveResult(startIntent, shadowOf(start).getResultCode(), shadowOf(start).getResultIntent());
    assertTrue("the payment confirmed", Journey.waitFor(checkout::isFinishing));
    assertEquals(shadowOf(start).getResultIntent().getStringExtra("TOKEN"), backend.last("yuno/payment").str("oneTimeToken"));
    shadowOf(screen).receiveResult(intent, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
    shadowOf(Looper.getMainLooper()).idle();
    return checkout;
  }

  @Test
  public void aCardRegisteredFromThePaymentScreenPaysThroughTheSdk() throws Exception {
    synchronized (backend.store) {
      backend.store.yunoPayLive = true; // the admin's choice: cards go through the checkout SDK
    }
    String userId = Journey.registeredUser(backend, PHONE, PASSWORD).get("_id").getAsString();
    PaymentMethodActivity screen = openPaymentScreen(Journey.logIn(PHONE, PASSWORD, HomeActivity.class), userId, 12.0);
    PaymentDialog dialog = paymentDialog(screen);
    option(screen, R.string.text_credit_card).findViewById(R.id.constraintLayout).performClick();
    TextView accept = screen.findViewById(R.id.accept);
    assertEquals(screen.getString(R.string.text_register_card), accept.getText().toString());

    // no card yet: the app asks to register one, gets a customer session and an enrollment, and
    // the SDK's enrollment screen opens for the payment screen's result
    accept.performClick();
    SimpleDialog[] register = new SimpleDialog[1];
    assertTrue("register a card?", Journey.waitFor(() -> {
      for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
        register[0] = f instanceof SimpleDialog && f.getView() != null ? (SimpleDialog) f : register[0];
      }
      return register[0] != null;
    }));
    register[0].requireView().findViewById(R.id.accept).performClick();
    EnrollmentActivity enroll = Journey.open(screen, EnrollmentActivity.class);
    Intent enrollIntent = enroll.getIntent();
    assertEquals(userId, backend.last("get_yuno_customer_session").str("user_id"));
    String session = backend.last("yuno/enrollment").str("customerSession");
    assertTrue("the card form", Journey.waitFor(() -> enroll.findViewById(R.id.textField_number) != null));
    type(enroll.findViewById(R.id.textField_number), "4111111111111111");
    type(enroll.findViewById(R.id.textField_expiration_date), "12/30");
    type(enroll.findViewById(R.id.textField_verification_code), "123");
    type(enroll.findViewById(R.id.textField_name), "Ana Diaz");
    View complete = enroll.findViewById(R.id.button_complete_form);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse("the document is required", complete.isEnabled());
    type(enroll.findViewById(R.id.textField_user_document), "12345678");
    assertTrue("the form is complete", Journey.waitFor(complete::isEnabled));
    complete.performClick();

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
    enroll.findViewById(R.id.button_success).performClick();
    assertTrue(enroll.isFinishing());

    // the result comes back to the payment screen, which lists the card the SDK holds now on its
    // card option; accept then pays
    shadowOf(screen).receiveResult(enrollIntent, shadowOf(enroll).getResultCode(), shadowOf(enroll).getResultIntent());
    String created = screen.getString(R.string.text_create_trip);
    assertTrue("the card is listed", Journey.waitFor(() -> created.contentEquals(accept.getText())));
    assertEquals("Visa ****1111", ((TextView) option(screen, R.string.text_credit_card).findViewById(R.id.message)).getText().toString());

    // the card processor declines: the checkout ends with its error on the payment screen
    assertEquals(Activity.RESULT_FIRST_USER, shadowOf(payThroughTheSdk(screen)).getResultCode());
    assertFalse(screen.isFinishing());
    String retryLater = screen.getString(R.string.text_retry_later);
    assertTrue("the card error", Journey.waitFor(() -> retryLater.contentEquals(
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messageView)).getText())));
    ShadowDialog.getLatestDialog().dismiss();

    // approved: the payment screen hands the paid card payment back to the trip
    synchronized (backend.store) {
      backend.store.cardProcessorApproves = true;
    }
    payThroughTheSdk(screen);
    Call checkoutSession = backend.last("get_yuno_checkout_session");
    assertEquals(userId, checkoutSession.str("user_id"));
    assertEquals(12.0, checkoutSession.num("amount", 0), 0.001);
    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    Intent result = shadowOf(screen).getResultIntent();
    assertEquals(19, result.getIntExtra("paymentType", -1));
    assertEquals(12.0, result.getDoubleExtra("amount", 0), 0.001);
  }
}
