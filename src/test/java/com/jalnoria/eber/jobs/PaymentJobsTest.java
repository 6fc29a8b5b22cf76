package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.util.AppUtils;
import app.util.PreferenceHelper;
import backend.Call;
import com.google.gson.JsonObject;
import com.jalnoria.eber.BackendTest;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.PaymentActivity;
import com.jalnoria.eber.WalletMobilePaymentActivity;
import com.jalnoria.eber.ZelleWalletRechargeActivity;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.ridery.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet screen (PaymentActivity) as the home menu's wallet entry opens it: the Luka cards, the
 * card the user pays with, adding a card, and topping the wallet up by card, Zelle and mobile payment.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest extends BackendTest {
  private static final String PHONE = "4141234567";
  private static final String PASSWORD = "secret123";

  private JsonObject user;
  private HomeActivity home;

  @Before
  public void registeredUser() throws Exception {
    user = Journey.registeredUser(backend, PHONE, PASSWORD);
  }

  /** The app's start, the log-in, home, and the wallet screen that the menu's wallet entry opens. */
  private PaymentActivity wallet() throws Exception {
    home = Journey.logIn(PHONE, PASSWORD, HomeActivity.class);
    return walletFromTheMenu();
  }

  private PaymentActivity walletFromTheMenu() {
    Journey.menuEntry(home, R.id.wallet);
    return Journey.open(home, PaymentActivity.class);
  }

  /** Two cards the user added earlier (from another session). */
  private void addCards() throws Exception {
    for (String card : new String[]{"4111111111111111", "5555555555554444"}) {
      Journey.savedCard(backend, user, card);
    }
  }

  /** The user's cards as the backend lists them. */
  private com.google.gson.JsonArray savedCards() throws Exception {
    return com.google.gson.JsonParser.parseString(Journey.post(backend, "cards", "{\"user_id\":\"" + user.get("_id").getAsString()
        + "\",\"token\":\"" + user.get("token").getAsString() + "\"}")).getAsJsonObject().getAsJsonArray("card");
  }

  private static String text(Activity screen, int id) {
    return String.valueOf(((TextView) screen.findViewById(id)).getText());
  }

  @Test
  public void chosenLukaCardIsKeptByTheBackendAndATopUpGoesToTheCardProcessor() throws Exception {
    addCards();
    PaymentActivity wallet = wallet();
    RecyclerView cards = wallet.findViewById(R.id.card_recycler_view);
    assertTrue("no cards listed", Journey.waitFor(() -> cards.getChildCount() == 2));
    // the cards come from Luka's API, under the customer id the backend keeps for the user
    String userId = user.get("_id").getAsString();
    assertEquals("stand-in", backend.last("luka/api/v1/servicio/login").str("Username"));
    assertTrue(backend.last("luka/api/v1/tarjetacredito/servicio/" + userId).header("Authorization").startsWith("Bearer "));
    assertEquals("**** **** **** 4444", ((TextView) cards.getChildAt(1).findViewById(R.id.tvCardNo)).getText().toString());

    int listed = backend.requests("luka/api/v1/tarjetacredito/servicio/" + userId).size();
    Journey.tap(cards.getChildAt(1).findViewById(R.id.llCreditCard));
    // the backend keeps the choice and answers it; the screen lists the cards again
    assertTrue(Journey.waitFor(() -> backend.requests("luka/api/v1/tarjetacredito/servicio/" + userId).size() > listed));
    String secondCard = savedCards().get(1).getAsJsonObject().get("id").getAsString();
    assertEquals(secondCard, backend.last("save_user_customer_id").str("selected_card_id"));

    // back home and the wallet again from the menu: the card chosen is the one shown as chosen
    Journey.tap(wallet.findViewById(R.id.icBack));
    assertTrue(wallet.isFinishing());
    PaymentActivity again = walletFromTheMenu();
    RecyclerView listedAgain = again.findViewById(R.id.card_recycler_view);
    assertTrue("no cards listed", Journey.waitFor(() -> listedAgain.getChildCount() == 2));
    assertEquals(secondCard, PreferenceHelper.getInstance(again).getSelectedCardId());
    assertEquals(R.drawable.bg_rounded_pink, shadowOf(listedAgain.getChildAt(1).findViewById(R.id.llCreditCard).getBackground()).getCreatedFromResId());
    android.graphics.drawable.Drawable other = listedAgain.getChildAt(0).findViewById(R.id.llCreditCard).getBackground();
    assertTrue(other == null || shadowOf(other).getCreatedFromResId() != R.drawable.bg_rounded_pink);

    // a top-up by card: "add" opens the amount form, "submit" sends it; then the card processor's confirmation of the payment
    TextView add = again.findViewById(R.id.tvSubmitWalletAmount);
    assertEquals(again.getString(R.string.text_add), add.getText().toString());
    Journey.tap(add);
    EditText amount = again.findViewById(R.id.etWalletAmount);
    assertTrue(amount.isShown());
    amount.setText("10");
    assertEquals(again.getString(R.string.text_submit), add.getText().toString());
    Journey.tap(add);
    assertTrue("no payment asked", Journey.waitFor(() -> backend.last("get_stripe_payment_intent") != null));
    assertEquals(10.0, backend.last("get_stripe_payment_intent").num("amount", 0), 0.001);
    // the card processor (Stripe, whose host the app cannot be pointed at here) cannot confirm it:
    // its relay screen hands the failure back, and the wallet screen tells the user
    Activity relay = Journey.open(again, com.stripe.android.view.PaymentRelayActivity.class);
    assertTrue(relay.isFinishing());
    shadowOf(again).receiveResult(relay.getIntent(), shadowOf(relay).getResultCode(), shadowOf(relay).getResultIntent());
    assertTrue("no failure shown", Journey.waitFor(() -> !AppUtils.isProgressDialogShowing() && ShadowToast.getTextOfLatestToast() != null));
    assertEquals(0.0, user.get("wallet").getAsDouble(), 0.001);
  }

  /** The wallet screen's notice with this text, once it is shown. */
  private static Dialog notice(String text) {
    assertTrue("no notice: " + text, Journey.waitFor(() -> {
      Dialog shown = ShadowDialog.getLatestDialog();
      return shown != null && shown.isShowing() && shown.findViewById(R.id.tvDialogMessage) != null
          && text.contentEquals(((TextView) shown.findViewById(R.id.tvDialogMessage)).getText());
    }));
    return ShadowDialog.getLatestDialog();
  }

  @Test
  public void aCardIsAddedOnlyWhenTheCardProcessorApproves() throws Exception {
    PaymentActivity wallet = wallet();
    Journey.tap(wallet.findViewById(R.id.btnAddCard));
    // Luka's config and the card processor's session, whose setup the processor refuses
    assertTrue("no card processor session", Journey.waitFor(() -> backend.last("luka/api/v1/transaccion/token") != null));
    Dialog failed = notice(wallet.getString(R.string.msg_add_card_fail));
    assertFalse("the spinner stays", AppUtils.isProgressDialogShowing());
    assertEquals(0, savedCards().size());
    Journey.tap(failed.findViewById(R.id.btnDialogPositive));

    // the card processor approves: its checkout screen takes the card, which Luka keeps
    com.bluesnap.androidapi.services.BlueSnapService.approve(true);
    backend.store.cardProcessorApproves = true;
    Journey.tap(wallet.findViewById(R.id.btnAddCard));
    Activity checkout = Journey.open(wallet, com.bluesnap.androidapi.views.activities.BluesnapCheckoutActivity.class);
    android.view.View form = checkout.getWindow().getDecorView();
    Journey.type(form, "Cardholder name", "Ana Diaz");
    Journey.type(form, "Card number", "5555555555554444");
    Journey.type(form, "MM/YYYY", "12/2030");
    Journey.tap(Journey.find(form, android.widget.Button.class));
    assertTrue(checkout.isFinishing());
    shadowOf(wallet).receiveResult(checkout.getIntent(), shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
    notice(wallet.getString(R.string.msg_add_card_success));
    assertEquals("4444", savedCards().get(0).getAsJsonObject().get("last_four").getAsString());
    RecyclerView cards = wallet.findViewById(R.id.card_recycler_view);
    assertTrue("the card listed", Journey.waitFor(() -> cards.getChildCount() == 1));
  }

  @Test
  public void zelleReferenceTopsUpTheWallet() throws Exception {
    PaymentActivity wallet = wallet();
    Journey.tap(wallet.findViewById(R.id.llZelle));
    ZelleWalletRechargeActivity zelle = Journey.open(wallet, ZelleWalletRechargeActivity.class);
    assertEquals(backend.store.zelleEmail, text(zelle, R.id.tvEmailValue)); // the admin's Zelle address to send to
    EditText amount = zelle.findViewById(R.id.amount_input);
    amount.setText("1500"); // the digits come in as cents
    assertEquals("$15.00", amount.getText().toString());
    ((EditText) zelle.findViewById(R.id.reference)).setText("ZL778899");
    Journey.tap(zelle.findViewById(R.id.cont));

    // the bank does not hold the transfer yet; it does a moment later, and the app checks again
    // 30 s after the answer (its timer counts a device's real time)
    assertTrue("no check sent", Journey.waitFor(() -> backend.last("zelle_payment") != null));
    // meanwhile the waiting sheet, no higher than it needs: its title and the loading picture, drawn, within the window
    ImageView loading = PaymentWaysJobsTest.shownDialogView(zelle, R.id.loading_animation);
    View waiting = (View) loading.getParent();
    TextView title = waiting.findViewById(R.id.title);
    assertEquals(zelle.getString(R.string.text_wait_for_payment_approval), title.getText().toString());
    assertTrue(Journey.withinWindow(title) && Journey.withinWindow(loading));
    assertTrue("the sheet fills the window", waiting.getHeight() < waiting.getRootView().getHeight() / 2);
    assertTrue("the loading picture unseen", Journey.waitFor(() -> {
      Bitmap drawn = Bitmap.createBitmap(loading.getWidth(), loading.getHeight(), Bitmap.Config.ARGB_8888);
      loading.draw(new Canvas(drawn));
      return Color.alpha(drawn.getPixel(loading.getWidth() / 2, loading.getHeight() / 2)) == 255;
    }));
    backend.store.bankHolds("ZL778899", 15);
    assertTrue("not checked again", Journey.waitFor(() -> backend.requests("zelle_payment").size() == 2, 45));
    String success = zelle.getString(R.string.text_success_payment);
    assertTrue("no success shown", Journey.waitFor(() -> PaymentWaysJobsTest.dialogShows(zelle, success)));
    Call pay = backend.last("zelle_payment");
    assertEquals(user.get("_id").getAsString(), pay.str("user_id"));
    assertEquals("ZL778899", pay.str("reference"));
    assertEquals(15.0, pay.num("amount", 0), 0.001);
    assertEquals("true", pay.str("is_reload"));
    // a moment later the wallet again, with the backend's new balance
    PaymentActivity back = Journey.open(zelle, PaymentActivity.class);
    assertTrue(back.getIntent().getBooleanExtra("is_from_add_wallet_zelle", false));
    assertTrue(Journey.waitFor(() -> text(back, R.id.tvWalletAmount).endsWith("15.00")));
  }

  @Test
  public void zelleWithoutAReferenceIsNotSent() throws Exception {
    PaymentActivity wallet = wallet();
    Journey.tap(wallet.findViewById(R.id.llZelle));
    ZelleWalletRechargeActivity zelle = Journey.open(wallet, ZelleWalletRechargeActivity.class);
    ((EditText) zelle.findViewById(R.id.amount_input)).setText("1500");
    ((EditText) zelle.findViewById(R.id.reference)).setText("ZL7");
    Journey.tap(zelle.findViewById(R.id.cont));

    com.google.android.material.textfield.TextInputLayout reference = zelle.findViewById(R.id.tl_reference);
    String tooShort = zelle.getString(R.string.enter_valid_reference_code);
    assertTrue("no error on the reference", Journey.waitFor(() -> tooShort.contentEquals(String.valueOf(reference.getError()))));
    assertEquals(null, backend.last("zelle_payment"));
  }

  @Test
  public void mobilePaymentReferenceTopsUpTheWallet() throws Exception {
    PaymentActivity wallet = wallet();
    Journey.tap(wallet.findViewById(R.id.llWalletPagoMovil));
    Dialog sheet = ShadowDialog.getLatestDialog();
    ((EditText) sheet.findViewById(R.id.etCashAmount)).setText("20");
    Journey.tap(sheet.findViewById(R.id.btnAccept));
    // the backend converts the dollars to bolivares for the payment screen
    WalletMobilePaymentActivity pago = Journey.open(wallet, WalletMobilePaymentActivity.class);
    assertEquals(20.0, backend.last("get_bolivares_currency_for_wallet").num("amount", 0), 0.001);
    assertEquals("Bs 730.00", text(pago, R.id.amount));
    Journey.tap(pago.findViewById(R.id.bank_input));
    RecyclerView banks = PaymentWaysJobsTest.shownDialogView(pago, R.id.list);
    assertTrue(Journey.waitFor(() -> banks.getChildCount() > 0));
    Journey.tap(banks.getChildAt(0).findViewById(R.id.bankButton));
    Journey.type(pago.getWindow().getDecorView(), pago.getString(R.string.text_phone_no_hint), "7654321");
    Journey.type(pago.getWindow().getDecorView(), pago.getString(R.string.text_reference_number), "0730");
    Journey.tap(pago.findViewById(R.id.cont));

    // the bank holds no such payment: refused with the app's text, which asks for another way (no placeholder left in it)
    String refused = pago.getString(R.string.text_payment_reject_705_1);
    assertTrue("no refusal shown", Journey.waitFor(() -> PaymentWaysJobsTest.latestDialogShows(refused)));
    assertTrue(PaymentWaysJobsTest.latestDialogShows(pago.getString(R.string.text_select_another_payment_method)));
    assertFalse("a placeholder in the refusal", PaymentWaysJobsTest.latestDialogShows("%"));
    Call check = backend.last("V2/bank-transaction/add-km-pago-movil");
    assertEquals("0730", check.str("reference"));
    assertEquals("4267654321", check.str("phone"));
    assertFalse(check.str("bank").isEmpty());
    assertEquals(0.0, user.get("wallet").getAsDouble(), 0.001);
    Journey.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative));

    // once the bank holds it (Bs 730, $20), sent again it is paid
    backend.store.bankHolds("0730", 730);
    Journey.tap(pago.findViewById(R.id.cont));
    String success = pago.getString(R.string.text_success_payment);
    assertTrue("no success shown", Journey.waitFor(() -> PaymentWaysJobsTest.dialogShows(pago, success)));
    assertEquals(20.0, user.get("wallet").getAsDouble(), 0.001);
    PaymentActivity back = Journey.open(pago, PaymentActivity.class);
    assertTrue(back.getIntent().getBooleanExtra("is_from_add_wallet_pago", false));
  }

  /**
   * A mobile payment sent earlier with its photo (from another session) that the bank has not
   * confirmed: its push makes home ask about it, and "decide later" skips it, no top-up asked. The
   * next one sent, its push makes home ask again.
   */
  @Test
  public void pendingMobilePaymentOnHomeIsSkippedOnDecideLater() throws Exception {
    Journey.allowLocation();
    paymentSentWithItsPhoto();
    home = Journey.logIn(PHONE, PASSWORD, HomeActivity.class);
    Journey.push("251");
    assertTrue("home asks", Journey.waitFor(() -> asking() != null));
    TextView later = asking().findViewById(R.id.negativeButton);
    assertEquals(home.getString(R.string.payment_mobile_auto_decide_later), later.getText().toString());
    Journey.tap(later);
    assertTrue("skipped", Journey.waitFor(() -> backend.last("skip_automatic_pago_movil") != null));
    assertEquals(null, backend.last("add_wallet_with_pago_movil"));
    paymentSentWithItsPhoto();
    Journey.push("251");
    assertTrue("home asks again", Journey.waitFor(() -> asking() != null));
  }

  /** The wallet screen asks about a pending mobile payment too: again for the next one sent after "decide later". */
  @Test
  public void pendingMobilePaymentOnTheWalletIsAskedAgainAfterDecideLater() throws Exception {
    home = Journey.logIn(PHONE, PASSWORD, HomeActivity.class);
    paymentSentWithItsPhoto();
    walletFromTheMenu();
    assertTrue("the wallet asks", Journey.waitFor(() -> asking() != null));
    Journey.tap(asking().findViewById(R.id.negativeButton));
    assertTrue("skipped", Journey.waitFor(() -> backend.last("skip_automatic_pago_movil") != null));
    paymentSentWithItsPhoto();
    Journey.push("251");
    assertTrue("the wallet asks again", Journey.waitFor(() -> asking() != null));
  }

  /** The question about a pending mobile payment, while one is shown. */
  private static Dialog asking() {
    return ShadowDialog.getShownDialogs().stream()
        .filter(d -> d instanceof com.jalnoria.eber.fragments.TwoButtonDialog && d.isShowing()).findFirst().orElse(null);
  }

  /** A mobile payment of $20 sent with its photo from another session, which the bank has not confirmed. */
  private void paymentSentWithItsPhoto() throws Exception {
    String cut = "photo-part";
    StringBuilder form = new StringBuilder();
    for (String[] f : new String[][]{{"user_id", user.get("_id").getAsString()}, {"token", user.get("token").getAsString()}, {"amount", "20"}}) {
      form.append("--").append(cut).append("\r\nContent-Disposition: form-data; name=\"").append(f[0]).append("\"\r\n\r\n").append(f[1]).append("\r\n");
    }
    form.append("--").append(cut).append("\r\nContent-Disposition: form-data; name=\"image\"; filename=\"paid.png\"\r\n\r\npng\r\n--").append(cut).append("--\r\n");
    java.net.HttpURLConnection upload = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "upload_payment_photo").openConnection();
    upload.setDoOutput(true);
    upload.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + cut);
    upload.getOutputStream().write(form.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    assertEquals(200, upload.getResponseCode());
  }
}
