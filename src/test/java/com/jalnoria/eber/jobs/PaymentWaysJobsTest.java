package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.util.PreferenceHelper;
import backend.Call;
import com.google.android.gms.maps.model.LatLng;
import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress;
import com.jalnoria.eber.refactor.utils.dialog.SimpleDialog;
import com.google.gson.Gson;
import com.jalnoria.eber.BackendTest;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.PaymentActivity;
import com.jalnoria.eber.models.responsemodels.TypesResponse;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentMethodActivity;
import com.jalnoria.eber.refactor.utils.ExtensionsKt;
import com.ridery.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The payment ways of the payment method screen (PaymentMethodActivity, opened by the trip screen
 * with the intent MapFragment.openPaymentMethods builds): the list the rider's city allows, and
 * each way's own screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentWaysJobsTest extends BackendTest {
  private static final String PHONE = "4141234567";
  private static final String PASSWORD = "secret123";

  private String userId;
  private String token;
  private TypesResponse types;

  @Before
  public void logIn() throws Exception {
    CurrentTrip.getInstance().clear(); // the trip of an earlier test in this process
    PreferenceHelper prefs = Journey.applyLogIn(backend, PHONE, PASSWORD);
    userId = prefs.getUserId();
    token = prefs.getSessionToken();
    // the trip screen's vehicle types and city, as it asks for them
    types = new Gson().fromJson(Journey.post(backend, "typelist_selectedcountrycity", "{\"user_id\":\"" + userId + "\",\"token\":\""
        + token + "\",\"latitude\":10.48,\"longitude\":-66.90}"), TypesResponse.class);
    Journey.restartLuka();
  }

  @After
  public void closeDialogs() {
    // the app keeps its one progress dialog in a static field: it goes with this test's windows
    app.util.AppUtils.hideProgressDialog();
  }

  @Test
  public void paymentsScreenListsTheLukaCardsAndSendsTheChosenOne() throws Exception {
    for (String card : new String[]{"4111111111111111", "5555555555554444"}) {
      Journey.post(backend, "addcard", "{\"user_id\":\"" + userId + "\",\"token\":\"" + token + "\",\"card_number\":\"" + card + "\"}");
    }
    // the program's start fetches the settings (the card processor's key among them)
    Robolectric.buildActivity(com.jalnoria.eber.SplashScreenActivity.class).setup();
    PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    assertTrue(Journey.waitFor(() -> !prefs.getStripePublicKey().isEmpty()));
    // the payments screen as the home screen's wallet opens it
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
        .putExtra("is_click_inside_drawer", true).putExtra("is_from_map", false);
    PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
    RecyclerView cards = screen.findViewById(R.id.card_recycler_view);
    assertTrue("no cards listed", Journey.waitFor(() -> cards.getChildCount() == 2));
    // the cards come from Luka's API, under the customer id the backend keeps for the user
    assertEquals("stand-in", backend.last("luka/api/v1/servicio/login").str("Username"));
    assertTrue(backend.last("luka/api/v1/tarjetacredito/servicio/" + userId).header("Authorization").startsWith("Bearer "));
    assertEquals("**** **** **** 4444", ((TextView) cards.getChildAt(1).findViewById(R.id.tvCardNo)).getText().toString());

    cards.getChildAt(1).findViewById(R.id.llCreditCard).performClick();
    assertTrue(Journey.waitFor(() -> backend.last("save_user_customer_id") != null));
    Call chosen = backend.last("save_user_customer_id");
    String secondCard = com.google.gson.JsonParser.parseString(Journey.post(backend, "cards", "{\"user_id\":\"" + userId
        + "\",\"token\":\"" + token + "\"}")).getAsJsonObject().getAsJsonArray("card").get(1).getAsJsonObject().get("id").getAsString();
    assertEquals(userId, chosen.str("luka_customer_id"));
    assertEquals(secondCard, chosen.str("selected_card_id"));
    assertEquals(secondCard, prefs.getSelectedCardId());
  }

  @Test
  public void cashAsksForTheAmountHandedOverAndReturnsIt() {
    PaymentMethodActivity screen = openPaymentMethods(12.0);
    choose(screen, screen.getString(R.string.text_cash));
    screen.findViewById(R.id.accept).performClick();
    assertTrue("no cash screen", Journey.waitFor(() -> screen.findViewById(R.id.amount_input) != null));
    ((EditText) screen.findViewById(R.id.amount_input)).setText("20");
    screen.findViewById(R.id.cont).performClick();

    assertTrue(screen.isFinishing());
    Intent result = shadowOf(screen).getResultIntent();
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertEquals(1, result.getIntExtra("paymentType", -1));
    assertEquals(20, result.getIntExtra("userPayCash", -1));
    assertEquals(12.0, result.getDoubleExtra("estTotal", 0), 0.001);
  }

  @Test
  public void posIsChosenWhenADriverWithATerminalIsNear() {
    PaymentMethodActivity screen = openPaymentMethods(12.0);
    choose(screen, screen.getString(R.string.text_pos));
    assertTrue("no driver check", Journey.waitFor(() -> backend.last("getnearbyprovider") != null));
    Call near = backend.last("getnearbyprovider");
    assertEquals(15, (int) near.num("payment_mode", 0));
    assertEquals(serviceTypeId(), near.str("service_type_id"));
    assertEquals(10.4985, near.num("latitude", 0), 0.0001);
    // a driver with a terminal is near: POS is chosen and the trip can be asked for
    String createTrip = screen.getString(R.string.text_create_trip);
    assertTrue(Journey.waitFor(() -> createTrip.contentEquals(((TextView) screen.findViewById(R.id.accept)).getText())));
    screen.findViewById(R.id.accept).performClick();

    assertTrue(screen.isFinishing());
    Intent result = shadowOf(screen).getResultIntent();
    assertEquals(15, result.getIntExtra("paymentType", -1));
    assertEquals(12.0, result.getDoubleExtra("amount", 0), 0.001);
  }

  @Test
  public void instantDebitChargesTheBankAccountWithTheBankCode() {
    PaymentMethodActivity screen = openPaymentMethods(12.0);
    choose(screen, screen.getString(R.string.instant_debit));
    screen.findViewById(R.id.accept).performClick();
    assertTrue("no instant debit form", Journey.waitFor(() -> screen.findViewById(R.id.actvBankType) != null
        && ((AutoCompleteTextView) screen.findViewById(R.id.actvBankType)).getAdapter() instanceof ArrayAdapter
        && ((AutoCompleteTextView) screen.findViewById(R.id.actvBankType)).getAdapter().getCount() > 0));
    AutoCompleteTextView bank = screen.findViewById(R.id.actvBankType);
    // a pick in the bank drop-down: the widget writes the name and tells its item listener
    bank.setText(bank.getAdapter().getItem(3).toString(), false);
    bank.getOnItemClickListener().onItemClick(null, null, 3, 3);
    ((EditText) screen.findViewById(R.id.etDni)).setText("12345678");
    ((EditText) screen.findViewById(R.id.etPhone)).setText("7654321");
    screen.findViewById(R.id.btnContinue).performClick();

    assertTrue("no code screen", Journey.waitFor(() -> screen.findViewById(R.id.etSecurityPin) != null));
    Call ask = backend.last("V2/direct-debit-transaction/");
    assertEquals("Banesco", bank.getText().toString());
    assertEquals("0134", ask.str("bank_code"));
    assertEquals("438.00", ask.str("amount"));
    assertEquals("12345678", ask.str("document_number"));
    String code = backend.store.otps.get(ask.str("phone"));
    backend.store.bankHolds(ask.str("phone"), 438.0);
    ((EditText) screen.findViewById(R.id.etSecurityPin)).setText(code);
    screen.findViewById(R.id.btnContinue).performClick();
    // the bank answers "in process"; the app asks again after its 20 s wait
    assertTrue(Journey.waitFor(() -> backend.requests("V2/direct-debit-transaction/").size() == 2));
    shadowOf(android.os.Looper.getMainLooper()).idleFor(21, java.util.concurrent.TimeUnit.SECONDS);
    assertTrue("no approval", Journey.waitFor(() -> backend.requests("V2/direct-debit-transaction/").size() == 3
        && acceptDialog(screen)));

    assertTrue(Journey.waitFor(screen::isFinishing));
    Intent result = shadowOf(screen).getResultIntent();
    assertEquals(21, result.getIntExtra("paymentType", -1));
    assertEquals(code, backend.last("V2/direct-debit-transaction/").str("otp"));
    assertFalse(result.getStringExtra("directDebitId").isEmpty());
  }

  @Test
  public void debitCardSendsTheCardThenTheCodeAndReturnsThePayment() {
    backend.store.cardProcessorApproves = true;
    PaymentMethodActivity screen = openPaymentMethods(12.0);
    choose(screen, screen.getString(R.string.text_debit_card));
    screen.findViewById(R.id.accept).performClick();
    // the sheet of the banks that take it, then the card form
    android.app.Dialog banks = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    banks.findViewById(R.id.btnContinue).performClick();
    assertTrue("no card form", Journey.waitFor(() -> screen.findViewById(R.id.et_card_number) != null));
    assertEquals("Bs. 438.00", ((TextView) screen.findViewById(R.id.tv_payment_amount)).getText().toString());
    ((EditText) screen.findViewById(R.id.et_card_number)).setText("6012345678901234");
    ((EditText) screen.findViewById(R.id.et_card_owner)).setText("Ana Perez");
    ((EditText) screen.findViewById(R.id.et_dni)).setText("12345678");
    ((AutoCompleteTextView) screen.findViewById(R.id.et_account_type)).setText(screen.getString(R.string.text_account_type_savings), false);
    ((EditText) screen.findViewById(R.id.et_cvv)).setText("123");
    ((EditText) screen.findViewById(R.id.et_exp_date)).setText("07/29");
    ((EditText) screen.findViewById(R.id.et_pin)).setText("1234");
    screen.findViewById(R.id.btn_continue).performClick();

    // the card's bank is looked up, the bank sends its code, and the code screen opens
    assertTrue("no code screen", Journey.waitFor(() -> screen.findViewById(R.id.et_otp) != null));
    assertEquals("0102", backend.last("credicard/sendtoken").str("bankCode"));
    assertEquals("V", backend.last("credicard/sendtoken").str("typeDocumentId"));
    ((EditText) screen.findViewById(R.id.et_otp)).setText(backend.store.otps.get("12345678"));
    screen.findViewById(R.id.btn_submit).performClick();
    assertTrue("no approval", Journey.waitFor(() -> backend.last("credicard/payment") != null && acceptDialog(screen)));

    Call pay = backend.last("credicard/payment");
    assertEquals("6012345678901234", pay.str("cardNumber"));
    assertEquals("AHORRO", pay.str("bankAccountType"));
    assertEquals(438.0, pay.num("amount", 0), 0.001);
    assertEquals(12.0, pay.num("fixedUsdAmount", 0), 0.001);
    assertEquals(backend.store.otps.get("12345678"), pay.str("otp"));
    assertTrue("the PIN is sent in clear", pay.str("pin").length() > 100); // RSA-encrypted, not "1234"
    assertTrue(screen.isFinishing());
    Intent result = shadowOf(screen).getResultIntent();
    assertEquals(17, result.getIntExtra("paymentType", -1));
    assertEquals(12.0, result.getDoubleExtra("amount", 0), 0.001);
    assertFalse(result.getStringExtra("credicardPaymentId").isEmpty());
  }

  /** The payment method screen as the trip screen opens it for a fare. */
  private PaymentMethodActivity openPaymentMethods(double fare) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodActivity.class);
    // what the trip screen has set by then: the pickup and the fare estimate
    AddressUtils.Companion.getInstance().setAddressesFromList(java.util.Arrays.asList(
        new TripDestinationAddress(1L, "Plaza Venezuela", new LatLng(10.4985, -66.8861), TripDestinationAddress.Status.SourceAddress, null),
        new TripDestinationAddress(2L, "Altamira", new LatLng(10.4961, -66.8493), TripDestinationAddress.Status.DestinationAddress, null)));
    CurrentTrip.getInstance().setEstimatedFareTotal(fare);
    CurrentTrip.getInstance().setEstimatedBolivaresFareTotal(fare * 36.5);
    intent.putExtra("serviceType", serviceTypeId());
    intent.putExtra("isFromMapFragment", true);
    intent.putExtra("isHide", false);
    intent.putExtra("estTotal", fare);
    intent.putExtra("isPaymentWallet", false);
    intent.putExtra("tripType", 0);
    intent.putExtra("corporateDetail", false);
    intent.putExtra("isDisplayUserMessage", false);
    intent.putExtra("displayUserMessage", "");
    intent.putExtra("isSchedule", false);
    intent.putExtra("is_shipment", false);
    intent.putExtra("is_towing", false);
    intent.putExtra("cityDetail", ExtensionsKt.toCity(types.getCityDetail()));
    intent.putExtra("creditCards", new Gson().toJson(null));
    PaymentMethodActivity screen = Robolectric.buildActivity(PaymentMethodActivity.class, intent).setup().get();
    Journey.waitFor(() -> screen.findViewById(R.id.option_list) != null);
    return screen;
  }

  private String serviceTypeId() {
    return types.getCityTypes().get(0).getServiceTypes().get(0).getId();
  }

  /** Accepts the dialog the screen shows (a SimpleDialog in some fragment's manager), if any. */
  private static boolean acceptDialog(androidx.fragment.app.FragmentActivity screen) {
    return acceptIn(screen.getSupportFragmentManager());
  }

  private static boolean acceptIn(androidx.fragment.app.FragmentManager manager) {
    for (androidx.fragment.app.Fragment f : manager.getFragments()) {
      if (f instanceof SimpleDialog && f.getView() != null) {
        f.getView().findViewById(R.id.accept).performClick();
        return true;
      }
      if (acceptIn(f.getChildFragmentManager())) {
        return true;
      }
    }
    return false;
  }

  /** Taps the payment way with this title in the list (scrolled to, as a finger would). */
  private static void choose(Activity screen, String title) {
    RecyclerView list = screen.findViewById(R.id.option_list);
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      shadowOf(android.os.Looper.getMainLooper()).idle();
      RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
      if (row != null && title.contentEquals(((TextView) row.itemView.findViewById(R.id.title)).getText())) {
        row.itemView.findViewById(R.id.constraintLayout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return;
      }
    }
    throw new AssertionError("no payment way " + title + " listed");
  }
}
