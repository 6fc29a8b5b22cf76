package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.jalnoria.eber.Journey.tap;
import static com.jalnoria.eber.Journey.type;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import backend.Call;
import backend.StubBackend;
import com.google.gson.JsonObject;
import com.jalnoria.eber.BackendTest;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.refactor.modules.invoice.presentation.InvoiceFragment2;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentMethodActivity;
import com.jalnoria.eber.refactor.modules.trip.presentation.TripFragment;
import com.jalnoria.eber.refactor.utils.dialog.SimpleDialog;
import com.ridery.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The payment ways of a trip, each chosen from the trip map's payment row: the payment method
 * screen (PaymentMethodActivity) lists what the rider's city allows, each way's own screen takes
 * the payment, and the trip the user asks for then carries it.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentWaysJobsTest extends BackendTest {
  private static final String PHONE = "4141234567";
  private static final String PASSWORD = "secret123";

  private MainDrawerActivity drawer;

  /**
   * Cash with the wallet: the rider's KM 20.00 do not cover the fare, the wallet pays them and cash
   * (asked for with its tax) the rest.
   */
  @Test
  public void cashAsksForTheAmountHandedOverAndTheTripCarriesIt() throws Exception {
    PaymentMethodActivity screen = withTheWallet(20);
    assertTrue(Journey.waitFor(() -> shows(screen.getWindow().getDecorView(), "choose another payment method for the remaining KM 110.80.")));
    Journey.pickPaymentWay(screen, screen.getString(R.string.text_cash));
    tap(screen.findViewById(R.id.accept));
    assertTrue("no cash screen", Journey.waitFor(() -> screen.findViewById(R.id.amount_input) != null));
    // less than the fare is refused
    type(screen, R.string.text_cash_amount_hint, "1");
    assertFalse(screen.findViewById(R.id.cont).isEnabled());
    assertEquals(screen.getString(R.string.msg_enter_amount_equal_or_higher),
        String.valueOf(((com.google.android.material.textfield.TextInputLayout) screen.findViewById(R.id.tl_amount)).getError()));
    // the amount to pay, as the screen states it, rounded up to whole dollars
    int cash = Journey.handCash(screen);

    JsonObject sent = requestTheTrip(screen, 6);
    assertEquals(cash, sent.get("user_pay_cash").getAsInt());
    paidOnTheInvoice(backend, drawer, "Wallet US$20.00", "Cash US$110.80");
  }

  @Test
  public void posIsChosenWhenADriverWithATerminalIsNear() throws Exception {
    PaymentMethodActivity screen = chooseWay(R.string.text_pos);
    assertTrue("no driver check", Journey.waitFor(() -> backend.last("getnearbyprovider") != null
        && backend.last("getnearbyprovider").num("payment_mode", 0) == 15));
    Call near = backend.last("getnearbyprovider");
    assertEquals(10.4806, near.num("latitude", 0), 0.0001);
    // a driver with a terminal is near: POS is chosen and the trip can be asked for
    String createTrip = screen.getString(R.string.text_create_trip);
    assertTrue(Journey.waitFor(() -> createTrip.contentEquals(((TextView) screen.findViewById(R.id.accept)).getText())));
    tap(screen.findViewById(R.id.accept));

    JsonObject sent = requestTheTrip(screen, 15);
    assertEquals(near.str("service_type_id"), sent.get("service_type_id").getAsString());
    paidOnTheInvoice(backend, drawer, "Card terminal (POS) US$130.80");
  }

  @Test
  public void instantDebitChargesTheBankAccountAndTheTripCarriesIt() throws Exception {
    PaymentMethodActivity screen = chooseWay(R.string.instant_debit);
    tap(screen.findViewById(R.id.accept));
    assertTrue("no instant debit form", Journey.waitFor(() -> screen.findViewById(R.id.actvBankType) != null
        && ((AutoCompleteTextView) screen.findViewById(R.id.actvBankType)).getAdapter() != null));
    // the bank from the drop-down, as a finger picks its fourth row
    AutoCompleteTextView bank = screen.findViewById(R.id.actvBankType);
    tap(bank);
    android.widget.ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
    assertTrue(bank.isPopupShowing());
    assertTrue("the banks", Journey.waitFor(() -> rows.getChildCount() > 3));
    tap(rows.getChildAt(3));
    type(screen, R.string.text_phone_no_hint, "7654321");
    valuesUnderTheirLabels(screen, R.id.etDni, R.id.actvBankType, R.id.actvDniType, R.id.actvPhoneCode);
    // an id of five digits is too short
    type(screen, R.string.text_id_number_hint, "12345");
    assertFalse(screen.findViewById(R.id.btnContinue).isEnabled());
    ((EditText) screen.findViewById(R.id.etDni)).setText("12345678");
    tap(screen.findViewById(R.id.btnContinue));

    assertTrue("no code screen", Journey.waitFor(() -> screen.findViewById(R.id.etSecurityPin) != null));
    Call ask = backend.last("V2/direct-debit-transaction/");
    backend.store.bankHolds(ask.str("phone"), ask.num("amount", 0)); // the bank debits the account once the user's code authorises it
    assertEquals("Banesco", bank.getText().toString());
    assertEquals("0134", ask.str("bank_code"));
    assertEquals("12345678", ask.str("document_number"));
    String code = backend.store.otps.get(ask.str("phone"));
    // a wrong code first: the bank's answer is shown as the app's wrong-code text
    type(screen, R.string.text_security_code, code.equals("000000") ? "111111" : "000000");
    tap(screen.findViewById(R.id.btnContinue));
    String wrong = screen.getString(R.string.instant_debit_error_code);
    assertTrue("no wrong code shown", Journey.waitFor(() -> latestDialogShows(wrong)));
    tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.actionButton));
    ((EditText) screen.findViewById(R.id.etSecurityPin)).setText(code);
    tap(screen.findViewById(R.id.btnContinue));
    // the bank answers "in process"; the app asks again after its 20 s wait
    assertTrue(Journey.waitFor(() -> backend.requests("V2/direct-debit-transaction/").size() == 3));
    shadowOf(Looper.getMainLooper()).idleFor(21, java.util.concurrent.TimeUnit.SECONDS);
    assertTrue("no approval", Journey.waitFor(() -> backend.requests("V2/direct-debit-transaction/").size() == 4
        && acceptDialog(screen)));

    JsonObject sent = requestTheTrip(screen, 21);
    assertFalse(sent.get("direct_debit_transaction").getAsString().isEmpty());
    paidOnTheInvoice(backend, drawer, "Instant debit US$130.80");
  }

  /**
   * The user's account at Banesco, saved in an earlier session: picked from the saved accounts, the
   * bank field reads Banesco and lists it alone; that row picked again debits Banesco.
   */
  @Test
  public void theBankPickedFromTheNarrowedListIsTheOneDebited() throws Exception {
    JsonObject user = Journey.registeredUser(backend, PHONE, PASSWORD);
    String id = user.get("_id").getAsString();
    // the backend holds it as its savePagoAccount stored it
    synchronized (backend.store) {
      backend.store.pagoAccounts.put(id, new java.util.ArrayList<>(java.util.List.of(
          com.google.gson.JsonParser.parseString("{\"_id\":\"5f00000000000000000000aa\",\"user_id\":\"" + id + "\",\"bank\":\"0134\","
              + "\"bank_name\":\"Banesco\",\"phone\":\"4147654321\",\"cedula\":\"12345678\",\"type_document\":\"V\","
              + "\"alias\":\"Mine\",\"status\":1}").getAsJsonObject())));
    }
    drawer = Journey.tripMapWithFares(backend, PHONE, PASSWORD);
    PaymentMethodActivity screen = Journey.openPaymentWay(drawer, R.string.instant_debit);
    tap(screen.findViewById(R.id.accept));
    assertTrue("no saved accounts", Journey.waitFor(() -> screen.findViewById(R.id.tvAddContact) != null
        && screen.findViewById(R.id.tvAddContact).isShown()));
    tap(screen.findViewById(R.id.tvAddContact));
    android.app.Dialog accounts = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    RecyclerView list = accounts.findViewById(R.id.rcvSavedAccount);
    assertTrue(Journey.waitFor(() -> list.getChildCount() == 1));
    tap(list.getChildAt(0).findViewById(R.id.llItem));
    tap(accounts.findViewById(R.id.btnContinue));
    AutoCompleteTextView bank = screen.findViewById(R.id.actvBankType);
    assertEquals("Banesco", bank.getText().toString());
    // the bank's list, narrowed to the bank the field reads: its only row picked
    tap(bank);
    android.widget.ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
    assertTrue("the bank", Journey.waitFor(() -> rows.getChildCount() == 1));
    tap(rows.getChildAt(0));
    tap(screen.findViewById(R.id.btnContinue));

    assertTrue("no code screen", Journey.waitFor(() -> screen.findViewById(R.id.etSecurityPin) != null));
    assertEquals("0134", backend.last("V2/direct-debit-transaction/").str("bank_code"));
  }

  @Test
  public void debitCardSendsTheCardThenTheCodeAndTheTripCarriesThePayment() throws Exception {
    backend.store.cardProcessorApproves = true; // the card's bank pays
    PaymentMethodActivity screen = chooseWay(R.string.text_debit_card);
    tap(screen.findViewById(R.id.accept));
    // the sheet of the banks that take it, then the card form
    android.app.Dialog banks = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    tap(banks.findViewById(R.id.btnContinue));
    assertTrue("no card form", Journey.waitFor(() -> screen.findViewById(R.id.et_card_number) != null));
    type(screen, R.string.text_card_holder_name, "Ana Perez");
    type(screen, R.string.text_id_number_hint, "12345678");
    ((AutoCompleteTextView) screen.findViewById(R.id.et_account_type)).setText(screen.getString(R.string.text_account_type_savings), false);
    type(screen, R.string.text_cvv, "123");
    type(screen, R.string.text_exp_date_hint, "07/29");
    type(screen, R.string.text_card_pin, "1234");
    valuesUnderTheirLabels(screen, R.id.et_dni, R.id.et_dni_type, R.id.et_account_type);
    // a card number of twelve digits is not a card's
    EditText number = screen.findViewById(R.id.et_card_number);
    assertEquals(screen.getString(R.string.text_card_number), String.valueOf(number.getHint()));
    number.setText("601234567890");
    assertEquals(screen.getString(R.string.invalid_card_number), String.valueOf(number.getError()));
    tap(screen.findViewById(R.id.btn_continue));
    assertFalse(screen.findViewById(R.id.btn_continue).isEnabled());
    assertTrue(backend.requests("credicard/601234567890/info").isEmpty());
    number.setText("6012345678901234");
    tap(screen.findViewById(R.id.btn_continue));

    // the card's bank is looked up, the bank sends its code, and the code screen opens
    assertTrue("no code screen", Journey.waitFor(() -> screen.findViewById(R.id.et_otp) != null));
    assertEquals("0102", backend.last("credicard/sendtoken").str("bankCode"));
    // it asks for the code just sent (the form took the card's PIN), which the user types
    String asks = ((TextView) screen.findViewById(R.id.tv_otp_hint)).getText().toString();
    assertEquals(screen.getString(R.string.text_debit_card_pin), asks);
    assertFalse(asks.toLowerCase().contains(screen.getString(R.string.text_card_pin).toLowerCase()));
    String code = backend.store.otps.get("12345678");
    // a mistyped code first: the app's wrong-code text, and nothing is paid
    type(screen, R.string.text_security_code, code.equals("000000") ? "111111" : "000000");
    tap(screen.findViewById(R.id.btn_submit));
    String wrong = screen.getString(R.string.text_error_otp);
    assertTrue("no wrong code shown", Journey.waitFor(() -> latestDialogShows(wrong)));
    assertFalse("paid with a wrong code", acceptDialog(screen));
    android.app.Dialog refused = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    View icon = refused.findViewById(R.id.ivIconTop), title = refused.findViewById(R.id.titleView), ok = refused.findViewById(R.id.actionButton);
    assertTrue("the icon, the title, then the button", Journey.waitFor(() -> Journey.withinWindow(ok)
        && icon.getHeight() > 0 && icon.getBottom() <= title.getTop() && title.getBottom() <= ok.getTop()));
    tap(ok);
    type(screen, R.string.text_security_code, code);
    tap(screen.findViewById(R.id.btn_submit));
    assertTrue("no approval", Journey.waitFor(() -> backend.requests("credicard/payment").size() == 2 && acceptDialog(screen)));
    Call pay = backend.last("credicard/payment");
    assertEquals("6012345678901234", pay.str("cardNumber"));
    assertEquals("AHORRO", pay.str("bankAccountType"));
    assertTrue("the PIN is sent in clear", pay.str("pin").length() > 100); // RSA-encrypted, not "1234"

    JsonObject sent = requestTheTrip(screen, 17);
    assertFalse(sent.get("credicard_transaction_id").getAsString().isEmpty());
    paidOnTheInvoice(backend, drawer, "Debit card US$130.80");
  }

  /**
   * Each drop-down shows its value in its box under its label: as low in its field as the value of
   * a text field under its own label.
   */
  private static void valuesUnderTheirLabels(FragmentActivity screen, int textField, int... dropDowns) {
    int underLabel = ((TextView) screen.findViewById(textField)).getCompoundPaddingTop();
    for (int id : dropDowns) {
      TextView value = screen.findViewById(id);
      assertTrue(value.getText() + " over its label", value.length() > 0 && value.getLineCount() == 1
          && value.getCompoundPaddingTop() >= underLabel);
    }
  }

  @Test
  public void zelleTransferPaysTheTripBeforeItIsAsked() throws Exception {
    zelleChecked();
    PaymentMethodActivity screen = chooseWay(R.string.text_zelle);
    double fare = payByZelleForm(screen, null);
    Call pay = backend.last("zelle_payment");
    assertEquals(fare, pay.num("amount", 0), 0.001);
    assertEquals(fare, pay.num("trip_amount", 0), 0.001);

    requestTheTrip(screen, 13);
    paidOnTheInvoice(backend, drawer, "Zelle US$130.80");
  }

  /** A Zelle of less than the amount the screen asks for is credited to the wallet, and the trip is not paid. */
  @Test
  public void zelleShortOfTheTripIsCreditedToTheWalletAndDoesNotPayIt() throws Exception {
    zelleChecked();
    PaymentMethodActivity screen = chooseWay(R.string.text_zelle);
    assertEquals(134.72, payByZelleForm(screen, 100.0), 0.001);
    String notEnough = screen.getString(R.string.text_zelle_ubii_amount_not_enough);
    assertTrue("no less than the fare", Journey.waitFor(() -> latestDialogShows(notEnough)));
    synchronized (backend.store) {
      assertEquals(100, backend.store.userByPhone("+58", PHONE).get("wallet").getAsDouble(), 0.001);
    }
  }

  /** A trip's Zelle of more than the amount asked: the trip takes back that amount, and the rest stays in the wallet. */
  @Test
  public void zelleOverTheTripLeavesTheRestInTheWallet() throws Exception {
    zelleChecked();
    PaymentMethodActivity screen = chooseWay(R.string.text_zelle);
    payByZelleForm(screen, 135.72);
    requestTheTrip(screen, 13);
    paidOnTheInvoice(backend, drawer, 1.00, "Zelle US$130.80");
  }

  /** The trip paid by mobile payment, then by Zelle, and asked for with Zelle: the mobile payment stays in the wallet. */
  @Test
  public void aTripTakesBackOnlyThePaymentMadeAheadForItsWay() throws Exception {
    zelleChecked();
    PaymentMethodActivity screen = paidByMobilePaymentThen(R.string.text_zelle);
    payByZelleForm(screen, null);
    requestTheTrip(screen, 13);
    paidOnTheInvoice(backend, drawer, 130.80, "Zelle US$130.80");
  }

  /**
   * The wallet's KM 20.00 with the Zelle the app checks (the city lists it alone): its form asks the
   * rest with its tax, US$114.12, and gets one dollar over that; the wallet pays its KM 20.00, the
   * Zelle the rest of the fare, and the dollar stays in the wallet.
   */
  @Test
  public void walletWithTheCheckedZelleOverItsPartLeavesTheRestInTheWallet() throws Exception {
    zelleChecked();
    PaymentMethodActivity screen = withTheWallet(20);
    Journey.pickPaymentWay(screen, screen.getString(R.string.text_zelle));
    assertEquals(114.12, payByZelleForm(screen, 115.12), 0.001);
    requestTheTrip(screen, 14);
    paidOnTheInvoice(backend, drawer, 1.00, "Wallet US$20.00", "Zelle US$110.80");
  }

  /**
   * The plain Zelle the city lists: the notice of its tax accepted, the trip is asked for with it,
   * to be paid later, and no form to check a transfer opens.
   */
  @Test
  public void plainZelleIsAskedForWithTheTripAndNotChecked() throws Exception {
    PaymentMethodActivity screen = chooseWay(R.string.text_zelle);
    assertTrue(Journey.waitFor(() -> acceptDialog(screen)));
    tap(screen.findViewById(R.id.accept));
    requestTheTrip(screen, 3);
  }

  /** The rider's city lists the Zelle the app checks alone, not the plain one. */
  private void zelleChecked() {
    synchronized (backend.store) {
      backend.store.cities.forEach(city -> {
        city.addProperty("is_payment_mode_zelle_ubii", 1);
        city.addProperty("is_payment_mode_zelle", 0);
      });
    }
  }

  /**
   * The checked Zelle way, tapped on the payment method screen: from its "accept", the user
   * transfers this amount, or (null) the amount its screen asks for, which the bank holds, and
   * gives the amount and reference; a payment of at least the amount asked is approved. Returns the amount asked.
   */
  private double payByZelleForm(PaymentMethodActivity screen, Double transferred) {
    tap(screen.findViewById(R.id.accept));
    assertTrue("no Zelle screen", Journey.waitFor(() -> screen.findViewById(R.id.reference) != null));
    assertEquals(backend.store.zelleEmail, ((TextView) screen.findViewById(R.id.tvEmailValue)).getText().toString());
    double fare = Double.parseDouble(((TextView) screen.findViewById(R.id.tvAmount)).getText().toString().replaceAll("[^0-9.]", ""));
    double sent = transferred == null ? fare : transferred;
    backend.store.bankHolds("ZT445566", sent);
    type(screen, R.string.text_zelle_amount, String.valueOf(Math.round(sent * 100)));
    type(screen, R.string.text_zelle_reference, "ZT445566");
    tap(screen.findViewById(R.id.cont));
    assertTrue("no answer", Journey.waitFor(() -> backend.last("zelle_payment") != null && (transferred != null && transferred < fare || acceptDialog(screen))));
    return fare;
  }

  /**
   * The phone turned while the Zelle payment waits for the bank: the system re-creates the screen
   * and the waiting sheet, which closes (the screen that would close it went with the turn),
   * leaving the form free.
   */
  @Test
  public void zelleWaitingForTheBankWhenThePhoneTurns() throws Exception {
    zelleChecked();
    PaymentMethodActivity screen = chooseWay(R.string.text_zelle);
    tap(screen.findViewById(R.id.accept));
    assertTrue("no Zelle screen", Journey.waitFor(() -> screen.findViewById(R.id.reference) != null));
    type(screen, R.string.text_zelle_amount, ((TextView) screen.findViewById(R.id.tvAmount)).getText().toString().replaceAll("[^0-9]", ""));
    type(screen, R.string.text_zelle_reference, "ZT445566");
    tap(screen.findViewById(R.id.cont));
    String waiting = screen.getString(R.string.text_wait_for_payment_approval);
    assertTrue("the waiting sheet", Journey.waitFor(() -> backend.last("zelle_payment") != null && dialogShows(screen, waiting)));
    PaymentMethodActivity turned = Journey.recreate(screen);
    assertEquals(null, Journey.coveringWindow(turned.findViewById(R.id.reference)));
  }

  @Test
  public void mobilePaymentPaysTheTripBeforeItIsAsked() throws Exception {
    PaymentMethodActivity screen = chooseWay(R.string.text_pago_movil);
    tap(screen.findViewById(R.id.accept));
    payByMobilePayment(backend, screen);
    assertEquals("4521", backend.last("V2/bank-transaction/add-km-pago-movil").str("reference"));

    JsonObject sent = requestTheTrip(screen, 4);
    assertFalse(sent.get("bank_transaction_id").getAsString().isEmpty());
    paidOnTheInvoice(backend, drawer, "Mobile payment US$130.80");
  }

  /**
   * Mobile payment with the wallet's KM 20.00, one dollar over the part it asks: the wallet pays its
   * KM 20.00, the mobile payment its part, and the dollar stays in the wallet.
   */
  @Test
  public void walletWithMobilePaymentOverItsPartLeavesTheRestInTheWallet() throws Exception {
    PaymentMethodActivity screen = withTheWallet(20);
    Journey.pickPaymentWay(screen, screen.getString(R.string.text_pago_movil));
    tap(screen.findViewById(R.id.accept));
    payByMobilePayment(backend, screen, 1.00);
    requestTheTrip(screen, 9);
    paidOnTheInvoice(backend, drawer, 1.00, "Wallet US$20.00", "Mobile payment US$110.80");
  }

  /** The trip paid by mobile payment, then cash chosen for it: what was paid stays in the wallet. */
  @Test
  public void paidAheadStaysInTheWalletWhenAnotherWayIsChosen() throws Exception {
    PaymentMethodActivity screen = paidByMobilePaymentThen(R.string.text_cash);
    tap(screen.findViewById(R.id.accept));
    Journey.handCash(screen);
    requestTheTrip(screen, 1);
    paidOnTheInvoice(backend, drawer, 130.80, "Cash US$130.80");
  }

  /** The trip paid ahead by mobile payment; back on the trip map, the way with this title opened. */
  private PaymentMethodActivity paidByMobilePaymentThen(int title) throws Exception {
    PaymentMethodActivity paid = chooseWay(R.string.text_pago_movil);
    tap(paid.findViewById(R.id.accept));
    payByMobilePayment(backend, paid);
    Journey.paymentTaken(drawer, paid);
    return Journey.openPaymentWay(drawer, title);
  }

  /**
   * The mobile payment way's screen: the user pays the bolivares it asks for from the phone (the
   * bank holds the transfer, reference 4521), gives the bank, phone and reference, and accepts the
   * approval; returns the bolivares paid.
   */
  static double payByMobilePayment(StubBackend backend, PaymentMethodActivity screen) {
    return payByMobilePayment(backend, screen, 0);
  }

  /** The same, the user paying this many dollars over what the screen asks. */
  static double payByMobilePayment(StubBackend backend, PaymentMethodActivity screen, double over) {
    assertTrue("no mobile payment screen", Journey.waitFor(() -> screen.findViewById(R.id.reference_input) != null));
    double bolivares = Double.parseDouble(((TextView) screen.findViewById(R.id.amount)).getText().toString().replaceAll("[^0-9]", "")) / 100;
    backend.store.bankHolds("4521", bolivares + over * backend.store.country.get("currency_rate").getAsDouble());
    tap(screen.findViewById(R.id.bank_input));
    RecyclerView banks = shownDialogView(screen, R.id.list);
    assertTrue(Journey.waitFor(() -> banks.getChildCount() > 0));
    tap(banks.getChildAt(0).findViewById(R.id.bankButton));
    type(screen, R.string.text_phone_no_hint, "7654321");
    type(screen, R.string.text_reference_number, "4521");
    tap(screen.findViewById(R.id.cont));
    assertTrue("no approval", Journey.waitFor(() -> backend.last("V2/bank-transaction/add-km-pago-movil") != null && acceptDialog(screen)));
    return bolivares;
  }

  /** The user's wallet holds this; the trip map's payment row opens the payment method screen, where "KM in favour" is tapped. */
  private PaymentMethodActivity withTheWallet(double wallet) throws Exception {
    JsonObject user = Journey.registeredUser(backend, PHONE, PASSWORD);
    synchronized (backend.store) {
      user.addProperty("wallet", wallet);
    }
    drawer = Journey.tripMapWithFares(backend, PHONE, PASSWORD);
    return Journey.openPaymentWay(drawer, R.string.km_in_favor);
  }

  /**
   * The trip map with its fares (Journey.tripMapWithFares), whose payment row opens the payment
   * method screen, where the way with this title is tapped.
   */
  private PaymentMethodActivity chooseWay(int title) throws Exception {
    Journey.registeredUser(backend, PHONE, PASSWORD);
    drawer = Journey.tripMapWithFares(backend, PHONE, PASSWORD);
    return Journey.openPaymentWay(drawer, title);
  }

  /**
   * The way's screen closes with the payment; back on the trip map "ride now" asks for the trip,
   * with the way's payment mode: what it sent.
   */
  private JsonObject requestTheTrip(PaymentMethodActivity screen, int paymentMode) {
    return requestTheTrip(backend, drawer, screen, paymentMode);
  }

  static JsonObject requestTheTrip(StubBackend backend, MainDrawerActivity drawer, PaymentMethodActivity screen, int paymentMode) {
    Journey.rideWithThePayment(drawer, screen);
    assertTrue("trip requested", Journey.waitFor(() -> backend.last("V2/trip") != null));
    assertEquals(paymentMode, backend.last("V2/trip").fields.get("payment_mode").getAsInt());
    return backend.last("V2/trip").fields;
  }

  /**
   * The driver accepts the trip asked for and ends it (the backend's pushes): its invoice reads
   * these rows (title and amount) and no "Remaining", and the wallet is empty, as it was before a
   * way paid ahead into it, or spent on its part of the fare.
   */
  static void paidOnTheInvoice(StubBackend backend, MainDrawerActivity drawer, String... rows) {
    paidOnTheInvoice(backend, drawer, 0, rows);
  }

  /** The same, the wallet holding this afterwards. */
  static void paidOnTheInvoice(StubBackend backend, MainDrawerActivity drawer, double wallet, String... rows) {
    Journey.push("203");
    assertTrue("the trip screen", Journey.waitFor(() -> Journey.shown(drawer) instanceof TripFragment));
    JsonObject trip = backend.store.trips.values().iterator().next();
    backend.store.completeTrip(trip.get("_id").getAsString());
    Journey.push("209");
    Journey.waitFor(() -> invoiceRows(drawer).containsAll(java.util.List.of(rows)));
    java.util.List<String> shown = invoiceRows(drawer);
    assertTrue(shown.toString(), shown.containsAll(java.util.List.of(rows))
        && shown.stream().noneMatch(row -> row.startsWith(drawer.getString(R.string.text_remain))));
    synchronized (backend.store) {
      assertEquals(wallet, backend.store.users.get(trip.get("user_id").getAsString()).get("wallet").getAsDouble(), 0.001);
    }
  }

  /** The rows the invoice shows, each its title and amount. */
  static java.util.List<String> invoiceRows(MainDrawerActivity drawer) {
    java.util.List<String> shown = new java.util.ArrayList<>();
    RecyclerView list = Journey.shown(drawer) instanceof InvoiceFragment2 ? drawer.findViewById(R.id.rcvInvoice) : null;
    for (int i = 0; list != null && i < list.getChildCount(); i++) {
      shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText() + " "
          + ((TextView) list.getChildAt(i).findViewById(R.id.tvPriceValue)).getText());
    }
    return shown;
  }

  /** Whether a visible dialog fragment (of any fragment's manager) shows this text, as the user reads it. */
  static boolean dialogShows(FragmentActivity screen, String text) {
    return find(screen.getSupportFragmentManager(), f -> f.getView() != null && shows(f.getView(), text)) != null;
  }

  /** A view of the dialog fragment shown last that has this id. */
  @SuppressWarnings("unchecked")
  static <T extends View> T shownDialogView(FragmentActivity screen, int id) {
    Journey.waitFor(() -> find(screen.getSupportFragmentManager(), f -> f.getView() != null && f.getView().findViewById(id) != null) != null);
    return (T) find(screen.getSupportFragmentManager(), f -> f.getView() != null && f.getView().findViewById(id) != null)
        .getView().findViewById(id);
  }

  private static DialogFragment find(FragmentManager manager, java.util.function.Predicate<DialogFragment> which) {
    for (Fragment f : manager.getFragments()) {
      if (f instanceof DialogFragment && f.isVisible() && which.test((DialogFragment) f)) {
        return (DialogFragment) f;
      }
      DialogFragment inner = find(f.getChildFragmentManager(), which);
      if (inner != null) {
        return inner;
      }
    }
    return null;
  }

  /** Whether the dialog opened last is showing with this text. */
  static boolean latestDialogShows(String text) {
    android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    return shown != null && shown.isShowing() && shows(shown.getWindow().getDecorView(), text);
  }

  private static boolean shows(View view, String text) {
    if (view instanceof TextView && view.isShown() && String.valueOf(((TextView) view).getText()).contains(text)) {
      return true;
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  /** Accepts the dialog the screen shows (a SimpleDialog in some fragment's manager), if any. */
  private static boolean acceptDialog(androidx.fragment.app.FragmentActivity screen) {
    return acceptIn(screen.getSupportFragmentManager());
  }

  private static boolean acceptIn(androidx.fragment.app.FragmentManager manager) {
    for (androidx.fragment.app.Fragment f : manager.getFragments()) {
      if (f instanceof SimpleDialog && f.getView() != null) {
        tap(f.getView().findViewById(R.id.accept));
        return true;
      }
      if (acceptIn(f.getChildFragmentManager())) {
        return true;
      }
    }
    return false;
  }
}
