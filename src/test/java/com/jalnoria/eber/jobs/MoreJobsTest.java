package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.util.AppUtils;
import backend.Call;
import com.google.gson.JsonObject;
import com.jalnoria.eber.BackendTest;
import com.jalnoria.eber.ChangeActivity;
import com.jalnoria.eber.DeviceLocation;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.RefundsActivity;
import com.jalnoria.eber.fragments.PaymentChoiceDialog;
import com.jalnoria.eber.refactor.modules.refund.presentation.RefundFragment;
import com.jalnoria.eber.refactor.modules.digitalchange.DigitalChangeActivity;
import com.jalnoria.eber.refactor.modules.feedback.presentation.FeedbackFragment;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.jalnoria.eber.refactor.modules.home.presentation.sections.banners.BannersView;
import com.jalnoria.eber.refactor.modules.invoice.presentation.InvoiceFragment2;
import com.jalnoria.eber.refactor.modules.message_center.MessageCenterActivity;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentMethodActivity;
import com.jalnoria.eber.refactor.modules.polls.presentation.PollActivity;
import com.jalnoria.eber.refactor.modules.trip.presentation.TripFragment;
import com.jalnoria.eber.refactor.modules.webview.WebViewActivity;
import com.jalnoria.eber.refactor.modules.zupper.ZupperWebViewActivity;
import com.jalnoria.eber.refactor.utils.customviews.AlertBottomSheetDialog;
import com.jalnoria.eber.refactor.utils.dialog.invoice_change.DigitalChangeSelectorDialog;
import com.jalnoria.eber.refactor.utils.dialog.invoice_change.IconMessageDialogFragment;
import com.ridery.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A logged-in user's other jobs: refunds, the message center, a home banner's page, the market,
 * polls and digital change. The user logs in through the launcher's screens and asks for rides on
 * the trip map; each job is reached from the menu, home or the trip's invoice.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest extends BackendTest {
  private static final String PHONE = "4121234567";
  private static final String PASSWORD = "secret123";

  @Before
  public void prepareDevice() throws Exception {
    Journey.allowLocation();
    // the device's network state, which the system keeps as a sticky broadcast for every receiver
    RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
  }

  /**
   * The refund of a ride paid ahead by mobile payment: the user cancels the search for a driver,
   * the backend's answer offers the refund and the user takes it back by mobile payment on the
   * refund screen (document given); the menu's refunds entry, which the settings (arriving after
   * the log-in) switch on, then lists it with the amount paid.
   */
  @Test
  public void refundOfACancelledRidePaidByMobilePaymentIsListed() throws Exception {
    JsonObject user = Journey.registeredUser(backend, PHONE, PASSWORD);
    synchronized (backend.store) {
      user.addProperty("is_show_refund_payment", true); // the admin shows refunds to this user
    }
    double[] paid = new double[1];
    MainDrawerActivity drawer = Journey.requestRide(backend, PHONE, PASSWORD, R.string.text_pago_movil,
        screen -> paid[0] = PaymentWaysJobsTest.payByMobilePayment(backend, screen));
    String trip = backend.store.currentTrip(user).get("_id").getAsString();
    Dialog searching = ShadowDialog.getLatestDialog();
    Journey.tap(searching.findViewById(R.id.btnCancelTrip));
    assertTrue("the refund offered", Journey.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PaymentChoiceDialog));
    TextView byMobilePayment = ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton);
    assertEquals(drawer.getString(R.string.text_pago_movil), byMobilePayment.getText().toString());
    Journey.tap(byMobilePayment);
    assertTrue("the refund screen", Journey.waitFor(() -> Journey.shown(drawer) instanceof RefundFragment));
    shadowOf(Looper.getMainLooper()).idle();
    View form = Journey.shown(drawer).requireView();
    String amount = String.valueOf(paid[0]); // nothing is due before a driver is found
    long asked = System.currentTimeMillis();
    assertEquals("Bs. " + amount, ((TextView) form.findViewById(R.id.tvAmountBs)).getText().toString());
    ((EditText) form.findViewById(R.id.edtDocument)).setText("12345678");
    Journey.tap(form.findViewById(R.id.btnContinue));
    assertTrue("the refund asked for", Journey.waitFor(() -> backend.last("v2/refund-pago-movil/") != null));
    assertEquals(trip, backend.last("v2/refund-pago-movil/").str("trip_id"));
    assertEquals("12345678", backend.last("v2/refund-pago-movil/").str("document_number"));
    assertEquals("V", backend.last("v2/refund-pago-movil/").str("document_type"));
    assertEquals("V", ((TextView) form.findViewById(R.id.actvType)).getText().toString()); // the type the field shows
    // the backend's refund made: its notice with the amount, whose button goes home
    assertTrue("the refund made", Journey.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.messageView) != null
        && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messageView)).getText().toString()
            .equals(drawer.getString(R.string.refund_success_desc, amount))));
    assertEquals(drawer.getString(R.string.refund_success), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleView)).getText().toString());
    assertEquals(drawer.getString(R.string.text_accept), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.actionButton)).getText().toString());
    Journey.tap(ShadowDialog.getLatestDialog().findViewById(R.id.actionButton));

    Activity refunds = fromTheMenu(Journey.open(drawer, HomeActivity.class), R.id.refunds, RefundsActivity.class);
    RecyclerView list = refunds.findViewById(R.id.rcvRefundHistory);
    assertTrue("the refund is listed", Journey.waitFor(() -> list.getChildCount() == 1));
    View row = list.getChildAt(0);
    assertTrue(((TextView) row.findViewById(R.id.tvTripNo)).getText().toString().endsWith(" " + backend.store.trips.get(trip).get("unique_id").getAsString()));
    assertEquals("Bs " + amount, ((TextView) row.findViewById(R.id.tvAmountBs)).getText().toString());
    // paid back to the bank and phone that paid, the date as trip dates read, at the city's hour
    assertEquals("Banco de Venezuela\nV-12345678\n0426-7654321", ((TextView) row.findViewById(R.id.tvBankDetail)).getText().toString());
    assertCityTime(((TextView) row.findViewById(R.id.tvDate)).getText().toString(), asked);
  }

  /** A refund the backend refuses (asked already, from the rider's other phone): the loading goes and the refusal is shown. */
  @Test
  public void refundTheBackendRefusesIsShownRefused() throws Exception {
    JsonObject user = Journey.registeredUser(backend, PHONE, PASSWORD);
    View form = refundForm(user);
    String trip = backend.store.trips.keySet().iterator().next(); // the cancelled ride, the only trip
    Journey.post(backend, "v2/refund-pago-movil", "{\"user_id\":\"" + user.get("_id").getAsString() + "\",\"token\":\""
        + user.get("token").getAsString() + "\",\"trip_id\":\"" + trip + "\",\"document_type\":\"V\",\"document_number\":\"12345678\"}");
    ((EditText) form.findViewById(R.id.edtDocument)).setText("12345678");
    Journey.tap(form.findViewById(R.id.btnContinue));

    assertTrue("the refusal shown", Journey.waitFor(() -> !AppUtils.isProgressDialogShowing()
        && ShadowToast.showedToast(form.getContext().getString(R.string.text_error_unknown))));
    assertEquals(trip, backend.last("v2/refund-pago-movil/").str("trip_id"));
  }

  /**
   * The banks' platform cannot pay the refund back: "retry" leaves the form to send again; "refund
   * to my KM wallet" tells that the payment went to the wallet.
   */
  @Test
  public void refundThePlatformFailsIsTriedAgainOrLeftInTheWallet() throws Exception {
    View form = refundForm(Journey.registeredUser(backend, PHONE, PASSWORD));
    ((EditText) form.findViewById(R.id.edtDocument)).setText("12345678");
    backend.store.refundPlatformFails = true;
    for (int button : new int[]{R.id.btnPositive, R.id.btnNegative}) {
      Journey.tap(form.findViewById(R.id.btnContinue));
      assertTrue("the failure shown", Journey.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
          && ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive) != null));
      TextView retry = ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive);
      assertEquals(form.getContext().getString(R.string.text_re_try), retry.getText().toString());
      Journey.tap(ShadowDialog.getLatestDialog().findViewById(button));
      shadowOf(Looper.getMainLooper()).idle();
      if (button == R.id.btnPositive) {
        assertNull("the form left to send again", Journey.coveringWindow(form.findViewById(R.id.btnContinue)));
      }
    }
    assertEquals(form.getContext().getString(R.string.text_zelle_ubii_cancel_trip),
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleView)).getText().toString());
  }

  /** The rider, offered refunds, cancels a ride paid by mobile payment and takes the refund by mobile payment: its form. */
  private View refundForm(JsonObject user) throws Exception {
    synchronized (backend.store) {
      user.addProperty("is_show_refund_payment", true);
    }
    MainDrawerActivity drawer = Journey.requestRide(backend, PHONE, PASSWORD, R.string.text_pago_movil,
        screen -> PaymentWaysJobsTest.payByMobilePayment(backend, screen));
    Journey.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnCancelTrip));
    assertTrue("the refund offered", Journey.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PaymentChoiceDialog));
    Journey.tap(ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton));
    assertTrue("the refund screen", Journey.waitFor(() -> Journey.shown(drawer) instanceof RefundFragment));
    shadowOf(Looper.getMainLooper()).idle();
    return Journey.shown(drawer).requireView();
  }

  /**
   * The menu's notifications entry loads the user's notifications page from the app's web host
   * (the stand-in): the admin's notice, whose buttons copy its code and open its link through the
   * app's bridge, as the page's script calls it.
   */
  @Test
  public void messageCenterShowsTheUsersNotificationsPage() throws Exception {
    synchronized (backend.store) {
      backend.store.notifications.add(com.google.gson.JsonParser.parseString("{\"title\":\"A ride on us\",\"message\":\"Use the code"
          + " for $5 off\",\"code\":\"RF1001\",\"link\":\"" + backend.baseUrl() + "storage/promo.html\"}").getAsJsonObject());
    }
    Journey.registeredUser(backend, PHONE, PASSWORD);
    MessageCenterActivity center = fromTheMenu(logInFromTheLauncher(), R.id.notification, MessageCenterActivity.class);
    WebView page = center.findViewById(R.id.webView);
    String loaded = shadowOf(page).getLastLoadedUrl();
    Uri url = Uri.parse(loaded);
    JsonObject user = backend.store.userByPhone("+58", PHONE);
    assertTrue(loaded, loaded.startsWith(backend.baseUrl() + "webview/notifications?"));
    assertEquals(user.get("token").getAsString(), url.getQueryParameter("token"));
    assertEquals(user.get("_id").getAsString(), url.getQueryParameter("user_id"));
    assertTrue("the session is kept", !center.isFinishing());
    String html = fetch(loaded, null);
    assertTrue(html, html.contains("<h3>A ride on us</h3>") && html.contains("Use the code for $5 off"));
    // the page's "copy" and "open" buttons reach the app through its App bridge
    MessageCenterActivity.WebInterface app = (MessageCenterActivity.WebInterface) shadowOf(page).getJavascriptInterface("App");
    app.copyToClipboard(bridgeArgument(html, "copyToClipboard"));
    ClipboardManager clipboard = (ClipboardManager) center.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("RF1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    app.openLink(bridgeArgument(html, "openLink"));
    Intent opened = shadowOf(center).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals(backend.baseUrl() + "storage/promo.html", opened.getDataString());
  }

  /** The page at that address, or the answer to the form posted there (its fields url-encoded). */
  private static String fetch(String address, String form) throws java.io.IOException {
    java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(address).openConnection();
    if (form != null) {
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
    assertEquals(address, 200, c.getResponseCode());
    return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
  }

  /** The text a page's button hands the App bridge's method ({@code App.method('text')}). */
  private static String bridgeArgument(String html, String method) {
    java.util.regex.Matcher call = java.util.regex.Pattern.compile("App\\." + method + "\\('([^']*)'\\)").matcher(html);
    assertTrue(method + " in " + html, call.find());
    return call.group(1);
  }

  /**
   * The user's cash ride, asked for on the trip map and accepted by a driver
   * (Journey.acceptedRide); the driver ends it, and the backend's push brings its invoice. The
   * driver's app records the cash the user handed over: the fare and {@code change} more.
   */
  private MainDrawerActivity invoiceOfACashTrip(double change) throws Exception {
    return invoiceOfACashTrip(0, change);
  }

  /** The same with {@code wallet} in the user's wallet, which pays its part ("KM in favour", then cash for the rest). */
  private MainDrawerActivity invoiceOfACashTrip(double wallet, double change) throws Exception {
    JsonObject user = Journey.registeredUser(backend, PHONE, PASSWORD);
    synchronized (backend.store) {
      user.addProperty("wallet", wallet);
    }
    MainDrawerActivity drawer;
    if (wallet == 0) {
      drawer = Journey.acceptedRide(backend, PHONE, PASSWORD);
    } else {
      drawer = Journey.tripMapWithFares(backend, PHONE, PASSWORD);
      PaymentMethodActivity screen = Journey.openPaymentWay(drawer, R.string.km_in_favor);
      Journey.pickPaymentWay(screen, screen.getString(R.string.text_cash));
      Journey.tap(screen.findViewById(R.id.accept));
      Journey.handCash(screen);
      Journey.rideWithThePayment(drawer, screen);
      Journey.push("203");
      assertTrue("the trip screen", Journey.waitFor(() -> Journey.shown(drawer) instanceof TripFragment));
    }
    JsonObject trip = backend.store.trips.values().iterator().next();
    synchronized (backend.store) {
      // the fare is the estimate; the cash part is what the wallet does not pay
      trip.addProperty("user_pay_cash", trip.get("estimated_fare").getAsDouble() - wallet + change);
      backend.store.completeTrip(trip.get("_id").getAsString());
    }
    Journey.push("209");
    assertTrue("the invoice", Journey.waitFor(() -> Journey.shown(drawer) instanceof InvoiceFragment2
        && backend.last("is_digital_change_active") != null && drawer.findViewById(R.id.btnRate).isShown()));
    shadowOf(Looper.getMainLooper()).idle();
    return drawer;
  }

  /** The invoice's "continue", offered for the change, opens the digital change's sheet. */
  private static DialogFragment changeOffered(MainDrawerActivity drawer) {
    TextView next = drawer.findViewById(R.id.btnRate);
    assertTrue("the change offered", Journey.waitFor(() -> drawer.getString(R.string.text_continue_or_next).equals(next.getText().toString())));
    Journey.tap(next);
    shadowOf(Looper.getMainLooper()).idle();
    return Journey.sheet(drawer, DigitalChangeSelectorDialog.class);
  }

  /**
   * With the admin's switch for more ways of the change on, and a fee on the change by mobile
   * payment, the invoice's sheet offers both: mobile payment asks to accept the fee first, then for
   * the identity document (its cancel and the fee's "go back" return to the ways); "KM in favour"
   * adds the change to the wallet, as the kilometers sheet says. The trip was paid with the wallet
   * and cash: the invoice lists all its rows, each its label over its amount, under the payment
   * line, which names both ways and stands 8dp under the distance icon.
   */
  @Test
  @Config(qualifiers = "h640dp") // a phone's height (Robolectric's default screen is 470dp high)
  public void digitalChangeGoesToTheWalletOrByMobilePaymentWithItsFee() throws Exception {
    synchronized (backend.store) {
      backend.store.country.addProperty("is_multiple_digital_change", true);
      backend.store.digitalChangeFee = 2;
    }
    MainDrawerActivity drawer = invoiceOfACashTrip(20, 4);
    JsonObject user = backend.store.userByPhone("+58", PHONE);
    double wallet = user.get("wallet").getAsDouble();
    View sheet = changeOffered(drawer).requireView();
    assertEquals(drawer.getString(R.string.text_change_subtitle), ((TextView) sheet.findViewById(R.id.title)).getText().toString());
    assertEquals(drawer.getString(R.string.text_change_to_wallet), ((TextView) sheet.findViewById(R.id.km_in_favor)).getText().toString());
    TextView byMobilePayment = sheet.findViewById(R.id.pago_movil);
    assertEquals(drawer.getString(R.string.text_pago_movil), byMobilePayment.getText().toString());

    Journey.tap(byMobilePayment);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Change sent by mobile payment carries a fee of 2% of it.", ((TextView) sheet.findViewById(R.id.title)).getText().toString());
    assertEquals(drawer.getString(R.string.text_go_back), ((TextView) sheet.findViewById(R.id.go_back)).getText().toString());
    Journey.tap(sheet.findViewById(R.id.accept));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue("the identity document is asked for", sheet.findViewById(R.id.etIdNumber).isShown());
    Journey.tap(sheet.findViewById(R.id.btnCancel));
    shadowOf(Looper.getMainLooper()).idle();
    Journey.tap(sheet.findViewById(R.id.go_back));
    shadowOf(Looper.getMainLooper()).idle();

    Journey.tap(sheet.findViewById(R.id.km_in_favor));
    assertTrue("the kilometers sheet", Journey.waitFor(() -> Journey.sheet(drawer, IconMessageDialogFragment.class) != null));
    assertEquals(wallet + 4, user.get("wallet").getAsDouble(), 0.001);
    DialogFragment told = Journey.sheet(drawer, IconMessageDialogFragment.class);
    assertEquals("US$4.00 of change were added to your wallet.", ((TextView) told.requireView().findViewById(R.id.tvMessage)).getText().toString());
    told.requireDialog().onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(drawer.getString(R.string.text_rate_trip), ((TextView) drawer.findViewById(R.id.btnRate)).getText().toString());
    // the invoice's last row: the change paid to the wallet
    String changeRow = drawer.getString(R.string.text_invoice_change, drawer.getString(R.string.text_invoice_wallet));
    assertTrue("the change row", Journey.waitFor(() -> PaymentWaysJobsTest.invoiceRows(drawer).stream().reduce((a, b) -> b)
        .map(row -> row.startsWith(changeRow + " ")).orElse(false)));
    assertEquals(java.util.List.of("Fixed rate US$130.80", "Wallet US$20.00", "Cash US$110.80", changeRow + " US$4.00"),
        PaymentWaysJobsTest.invoiceRows(drawer));
    // the first row's label and amount are seen as the invoice shows, each row whole once scrolled to, its label over its amount
    RecyclerView rows = drawer.findViewById(R.id.rcvInvoice);
    assertTrue("the first row out of sight", seenWhole(rows.getChildAt(0).findViewById(R.id.tvTitle))
        && seenWhole(rows.getChildAt(0).findViewById(R.id.tvPriceValue)));
    for (int i = 0; i < rows.getChildCount(); i++) {
      View row = rows.getChildAt(i);
      assertTrue("row " + i + " out of sight", seenWholeOnceScrolledTo(row)
          && row.findViewById(R.id.tvTitle).getBottom() <= row.findViewById(R.id.tvPriceValue).getTop());
    }
    // the payment line: "wallet and another way" over the way, each seen whole; the rows start under it and the icons
    assertEquals(drawer.getString(R.string.text_mixed_payment_mode), ((TextView) drawer.findViewById(R.id.tvPaymentMethod)).getText().toString());
    assertEquals(drawer.getString(R.string.text_wallet_cash), ((TextView) drawer.findViewById(R.id.tvPaymentWith)).getText().toString());
    int firstRowTop = ((View) rows.getParent()).getTop() + rows.getTop() + rows.getChildAt(0).getTop();
    for (int id : new int[] {R.id.ivPaymentMethod1, R.id.ivPaymentMethod2, R.id.tvPaymentMethod, R.id.tvPaymentWith}) {
      View part = drawer.findViewById(id);
      String name = drawer.getResources().getResourceEntryName(id);
      assertTrue(name + " out of sight", seenWholeOnceScrolledTo(part));
      assertTrue(name + " on the rows", part.getBottom() <= firstRowTop);
    }
    // the payment line's icons and text 8dp under the distance icon, the way's own icon hidden
    int under = drawer.findViewById(R.id.ivDistance).getBottom() + Math.round(8 * drawer.getResources().getDisplayMetrics().density);
    for (int id : new int[] {R.id.ivPaymentMethod1, R.id.ivPaymentMethod2, R.id.tvPaymentMethod}) {
      assertEquals(drawer.getResources().getResourceEntryName(id) + " top", under, drawer.findViewById(id).getTop());
    }
    // the trip time and the distance, each beside its picture
    for (int id : new int[] {R.id.ivTime, R.id.ivDistance}) {
      android.widget.ImageView icon = drawer.findViewById(id);
      assertTrue(drawer.getResources().getResourceEntryName(id) + " shows nothing", icon.getDrawable() != null && seenWholeOnceScrolledTo(icon));
    }

    // the app started again opens the invoice: the change, paid, is not offered; the wallet's message and its row, once
    MainDrawerActivity again = Journey.startedAgainOnTheTrip();
    assertTrue("the message", Journey.waitFor(() -> Journey.sheet(again, IconMessageDialogFragment.class) != null));
    assertEquals("US$4.00 of change were added to your wallet.",
        ((TextView) Journey.sheet(again, IconMessageDialogFragment.class).requireView().findViewById(R.id.tvMessage)).getText().toString());
    assertEquals(1, java.util.Collections.frequency(PaymentWaysJobsTest.invoiceRows(again), changeRow + " US$4.00"));
  }

  /**
   * The phone turns while the invoice offers the change: the invoice comes back without the sheet
   * (the invoice's answer to it went with the old screen); "continue" offers the change again,
   * and mobile payment with the identity document goes on to the digital change screen, where the
   * bank and phone are given.
   */
  @Test
  public void digitalChangeOfferedAgainAfterThePhoneTurns() throws Exception {
    MainDrawerActivity drawer = invoiceOfACashTrip(2.5);
    assertTrue("the sheet", changeOffered(drawer) != null);
    MainDrawerActivity turned = Journey.recreate(drawer);
    assertEquals(null, Journey.sheet(turned, DigitalChangeSelectorDialog.class));
    bankAndPhoneGiven(turned);
  }

  /** Whether all of the view is seen within its window once scrolled to, as a finger does. */
  private static boolean seenWholeOnceScrolledTo(View view) {
    view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
    return seenWhole(view);
  }

  /** Whether all of the view is seen within its window (not cut by a scrolling parent). */
  private static boolean seenWhole(View view) {
    android.graphics.Rect seen = new android.graphics.Rect();
    return view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight() && seen.width() == view.getWidth()
        && seen.bottom <= view.getRootView().getHeight() && seen.right <= view.getRootView().getWidth();
  }

  /**
   * The invoice of a cash trip paid with more than its fare offers the change ("continue"): the
   * user chooses mobile payment, gives the identity document, then the bank and phone on the
   * digital change screen, which sends the change; the invoice then goes on to the rating, and
   * the menu's change entry lists the change received.
   */
  @Test
  public void digitalChangeSendsTheChangeToTheUsersMobilePayment() throws Exception {
    MainDrawerActivity drawer = invoiceOfACashTrip(2.5);
    String trip = backend.store.trips.keySet().iterator().next();
    TextView next = drawer.findViewById(R.id.btnRate);
    long sent = System.currentTimeMillis();
    DigitalChangeActivity change = bankAndPhoneGiven(drawer);
    View send = change.findViewById(R.id.cont);
    // the account saved for next time, under the name the user gives it
    TextView save = change.findViewById(R.id.tvSaveAccount);
    assertEquals(change.getString(R.string.text_save_account), save.getText().toString());
    assertTrue("the label is on screen", Journey.withinWindow(save));
    Journey.tap(change.findViewById(R.id.switchSaveAccount));
    assertTrue("a name is asked for", !send.isEnabled());
    Journey.type(change, R.string.text_full_name, "Mi cuenta");
    assertTrue(send.isEnabled());

    Journey.tap(send);
    assertTrue("the change is sent", Journey.waitFor(() -> backend.last("send_digital_change") != null));
    Call call = backend.last("send_digital_change");
    assertEquals(trip, call.str("trip_id"));
    assertEquals(2.5, call.num("amount", 0), 0.001);
    assertEquals("4241234567", call.str("phone"));
    assertEquals("0102", call.str("bank"));
    assertEquals("12345678", call.str("cedula"));
    assertEquals("true", call.str("save_account"));
    assertEquals("Mi cuenta", call.str("alias"));
    // the success dialog's accept returns the result the invoice waits for
    Journey.waitFor(() -> change.getSupportFragmentManager().getFragments().stream()
        .anyMatch(f -> f.getView() != null && f.getView().findViewById(R.id.accept) != null));
    Journey.tap(change.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f.getView() != null && f.getView().findViewById(R.id.accept) != null)
        .findFirst().get().requireView().findViewById(R.id.accept));
    assertTrue(change.isFinishing());
    shadowOf(drawer).receiveResult(change.getIntent(), shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(drawer.getString(R.string.text_rate_trip), next.getText().toString());

    // rated, the app is back home: the menu's change entry lists the change with its trip, bank and document
    Journey.tap(next);
    assertTrue("the rating", Journey.waitFor(() -> Journey.shown(drawer) instanceof FeedbackFragment));
    ((RatingBar) drawer.findViewById(R.id.ratingBar)).setRating(5);
    Journey.tap(drawer.findViewById(R.id.btnFeedBackDone));
    Activity changes = fromTheMenu(Journey.open(drawer, HomeActivity.class), R.id.change, ChangeActivity.class);
    RecyclerView received = changes.findViewById(R.id.rcvChangeReceived);
    assertTrue("the change is listed", Journey.waitFor(() -> received.isShown() && received.getChildCount() == 1));
    View row = received.getChildAt(0);
    assertTrue(((TextView) row.findViewById(R.id.tvTripNo)).getText().toString()
        .endsWith(" " + backend.store.trips.get(trip).get("unique_id").getAsString()));
    assertEquals("Banco de Venezuela\nV-12345678\n0424-1234567", ((TextView) row.findViewById(R.id.tvBankDetail)).getText().toString());
    assertEquals("Bs 91.25", ((TextView) row.findViewById(R.id.tvAmountBs)).getText().toString());
    assertCityTime(((TextView) row.findViewById(R.id.tvDate)).getText().toString(), sent);
  }

  /**
   * The bank cannot send the change (its "try again"): the screen offers to try again. The phone
   * turned while it does, the offer closes (what it would try went with the old screen), and
   * "send" sends the change again.
   */
  @Test
  public void digitalChangeTriedAgainAfterThePhoneTurns() throws Exception {
    DigitalChangeActivity change = bankAndPhoneGiven(invoiceOfACashTrip(2.5));
    backend.store.digitalChangeTransferFails = true;
    Journey.tap(change.findViewById(R.id.cont));
    assertTrue("try again offered", Journey.waitFor(() -> change.getSupportFragmentManager().getFragments().stream()
        .anyMatch(f -> f.getView() != null && f.getView().findViewById(R.id.btnOk) != null)));
    DigitalChangeActivity turned = Journey.recreate(change);
    assertNull(Journey.coveringWindow(turned.findViewById(R.id.cont)));
    backend.store.digitalChangeTransferFails = false;
    Journey.tap(turned.findViewById(R.id.cont));
    assertTrue("sent again", Journey.waitFor(() -> backend.requests("send_digital_change").size() == 2));
    assertEquals("0102", backend.last("send_digital_change").str("bank"));
  }

  /**
   * The invoice's change by mobile payment, the user's identity document, then the bank and phone
   * given on the digital change screen; returns that screen, its "send" enabled.
   */
  private DigitalChangeActivity bankAndPhoneGiven(MainDrawerActivity drawer) {
    DialogFragment selector = changeOffered(drawer);
    // the change by mobile payment, then the user's identity document
    Journey.tap(selector.requireView().findViewById(R.id.btnOk));
    shadowOf(Looper.getMainLooper()).idle();
    ((EditText) selector.requireView().findViewById(R.id.etIdNumber)).setText("12345678");
    Journey.tap(selector.requireView().findViewById(R.id.btnAccept));
    assertTrue("the document is checked", Journey.waitFor(() -> backend.last("user_validate_document") != null));
    assertEquals("12345678", backend.last("user_validate_document").str("document_number"));
    DigitalChangeActivity change = Journey.open(drawer, DigitalChangeActivity.class);
    // $2.50 at the trip's 36.5 Bs, no fee
    assertEquals("Bs 91.25", ((TextView) change.findViewById(R.id.amount)).getText().toString().replace('\u00a0', ' '));
    View send = change.findViewById(R.id.cont);
    assertTrue("no bank and phone yet", !send.isEnabled());

    Journey.type(change, R.string.text_phone_no_hint, "1234567");
    Journey.tap(change.findViewById(R.id.bank_input));
    shadowOf(Looper.getMainLooper()).idle();
    Fragment banks = change.getSupportFragmentManager().getFragments().get(0);
    RecyclerView list = banks.requireView().findViewById(R.id.list);
    assertTrue("the banks", Journey.waitFor(() -> list.getChildCount() > 0));
    Journey.tap(list.getChildAt(0).findViewById(R.id.bankButton));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Banco de Venezuela", ((TextView) change.findViewById(R.id.bank_input)).getText().toString());
    assertTrue("bank, phone and document filled", send.isEnabled());
    return change;
  }

  /** A list row's date as the app shows trip dates, at the city's hour (Caracas): a moment between {@code from} and now. */
  private static void assertCityTime(String shown, long from) {
    long at = java.time.LocalDateTime.parse(shown, java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        .atZone(java.time.ZoneId.of("America/Caracas")).toInstant().toEpochMilli();
    assertTrue(shown, at > from - 1000 && at <= System.currentTimeMillis());
  }

  /** The launcher's main screen, the password step's log-in (as AccountJobsTest), then home. */
  private HomeActivity logInFromTheLauncher() throws Exception {
    return Journey.logIn(PHONE, PASSWORD, HomeActivity.class);
  }

  /** Home's menu entry (once the settings show it) and the screen it opens. */
  private static <T extends Activity> T fromTheMenu(HomeActivity home, int entryId, Class<T> screen) {
    Journey.menuEntry(home, entryId);
    return Journey.open(home, screen);
  }

  @Test
  public void homeBannerOpensItsPageInsideTheApp() throws Exception {
    synchronized (backend.store) {
      backend.store.banners.add(com.google.gson.JsonParser.parseString("{\"title\":\"Ride safe\","
          + "\"image\":\"banners/safe.png\",\"redirectType\":3,\"url\":\"storage/safe.html\"}").getAsJsonObject());
    }
    Journey.registeredUser(backend, PHONE, PASSWORD);
    HomeActivity home = logInFromTheLauncher();
    BannersView[] banners = new BannersView[1];
    assertTrue("the banners are shown", Journey.waitFor(() -> (banners[0] = Journey.find(home.getWindow().getDecorView(), BannersView.class)) != null));
    // home asked for them itself, with the device's position and the user's session
    Call asked = backend.last("v2/home");
    assertEquals(10.4806, asked.num("latitude", 0), 0.0001);
    assertEquals("Bearer " + backend.store.userByPhone("+58", PHONE).get("token").getAsString(), asked.header("Authorization"));
    RecyclerView list = banners[0].getBinding().bannersGridView;
    assertTrue("the banner", Journey.waitFor(() -> list.getChildCount() > 0));
    Journey.tap(list.getChildAt(0).findViewById(R.id.ctContent));
    Intent opened = Journey.nextIntent(home);
    assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
    Activity page = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
    WebView web = page.findViewById(R.id.webview);
    assertEquals(backend.baseUrl() + "storage/safe.html", shadowOf(web).getLastLoadedUrl());
    assertTrue(web.getSettings().getJavaScriptEnabled());
  }

  /**
   * A home banner that opens the tows service, which the city lacks: once the route is chosen the
   * trip map says so on a sheet, which says the same when the system restores the app it ended in
   * the background (it re-creates the screen and the sheet).
   */
  @Test
  public void homeBannerToAServiceTheCityLacksSaysSoAfterARestoreToo() throws Exception {
    synchronized (backend.store) {
      backend.store.peliasSearchEngine = true;
      backend.store.banners.add(com.google.gson.JsonParser.parseString("{\"title\":\"Tows\","
          + "\"image\":\"banners/tows.png\",\"redirectType\":2,\"url\":\"TOWS\"}").getAsJsonObject());
    }
    Journey.registeredUser(backend, PHONE, PASSWORD);
    HomeActivity home = logInFromTheLauncher();
    BannersView[] banners = new BannersView[1];
    assertTrue("the banners are shown", Journey.waitFor(() -> (banners[0] = Journey.find(home.getWindow().getDecorView(), BannersView.class)) != null));
    RecyclerView list = banners[0].getBinding().bannersGridView;
    assertTrue("the banner", Journey.waitFor(() -> list.getChildCount() > 0));
    Journey.tap(list.getChildAt(0).findViewById(R.id.ctContent));
    MainDrawerActivity drawer = Journey.open(home, MainDrawerActivity.class);
    ((com.jalnoria.eber.fragments.MapFragment) Journey.shown(drawer))
        .onMapReady(new com.jalnoria.eber.DeviceMap(new com.google.android.gms.maps.model.LatLng(10.4806, -66.9036)).map);
    java.util.List<android.widget.AutoCompleteTextView> fields = new java.util.ArrayList<>();
    com.jalnoria.eber.refactor.modules.destination_selection.presentation.view.NewDestinationSelectionActivity destination =
        Journey.openDestinationScreen(drawer, fields);
    Journey.pickAddress(fields.get(0), "Caracas");
    Journey.pickAddress(fields.get(1), "Valencia");
    Journey.createTrip(destination, drawer);
    String lacking = drawer.getString(R.string.text_fleet_not_available), another = drawer.getString(R.string.text_choose_another_fleet);
    assertTrue("the city lacks it", Journey.waitFor(() -> PaymentWaysJobsTest.dialogShows(drawer, lacking)));
    MainDrawerActivity restored = Journey.restored(drawer);
    shadowOf(Looper.getMainLooper()).idle();
    java.util.List<Fragment> sheets = new java.util.ArrayList<>(restored.getSupportFragmentManager().getFragments());
    sheets.removeIf(f -> !(f instanceof AlertBottomSheetDialog));
    assertEquals(1, sheets.size());
    String says = org.robolectric.shadows.ShadowView.innerText(sheets.get(0).requireView());
    assertTrue(says, says.contains(lacking) && says.contains(another));
  }

  /**
   * Home shows "Where to?" and its service tiles on its first screen; its "Market" service opens
   * the market's page inside the app: the session home asks the
   * backend for, and the device's position then, go in its address; the title is the session's,
   * and the close icon leaves the page.
   */
  @Test
  public void homeMarketTileOpensTheMarketPageWithTheSessionAndPosition() throws Exception {
    Journey.registeredUser(backend, PHONE, PASSWORD);
    HomeActivity home = logInFromTheLauncher();
    View[] market = new View[1];
    assertTrue("home's services", Journey.waitFor(() -> (market[0] = Journey.service(home, "Market")) != null));
    // "Where to?" and the service tiles, once their pictures are in, lie within home's first screen
    View[] seen = {home.findViewById(R.id.tvSearchText), Journey.service(home, "Trips"), Journey.service(home, "Shipments"), market[0]};
    assertTrue("the tiles' pictures", Journey.waitFor(() -> java.util.Arrays.stream(seen, 1, seen.length)
        .allMatch(tile -> ((android.widget.ImageView) tile.findViewById(R.id.imgServiceIcon)).getDrawable() != null)));
    for (View view : seen) {
      assertTrue(view + " on the first screen", view.isShown() && Journey.top(view) + view.getHeight() <= view.getRootView().getHeight());
    }
    double latitude = 10.4961, longitude = -66.8531; // the device has moved to Chacao since home opened
    DeviceLocation.at(latitude, longitude);
    Journey.tap(market[0]);
    ZupperWebViewActivity page = Journey.open(home, ZupperWebViewActivity.class);
    JsonObject session = backend.store.userByPhone("+58", PHONE).getAsJsonObject("zupper_session");
    Uri loaded = Uri.parse(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    assertEquals("https://zupper.market/home", loaded.buildUpon().clearQuery().toString());
    assertEquals(session.get("access_token").getAsString(), loaded.getQueryParameter("rideryToken"));
    // in millionths of a degree, as the market takes them
    assertEquals(String.valueOf((int) (latitude * 1_000_000)), loaded.getQueryParameter("latitude"));
    assertEquals(String.valueOf((int) (longitude * 1_000_000)), loaded.getQueryParameter("longitude"));
    assertEquals(session.get("section_title").getAsString(), ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
    Journey.tap(page.findViewById(R.id.imgClose));
    assertTrue(page.isFinishing());
  }

  /**
   * Rating a trip for which the backend runs a poll opens the poll's page; back does not leave it
   * unanswered. The page's form sends the answer chosen, and the page that follows closes it
   * through the app's bridge: the trip's poll is answered.
   */
  @Test
  public void pollAfterATripShowsItsPageUntilItIsAnswered() throws Exception {
    backend.store.poll = "poll-after-trip";
    MainDrawerActivity drawer = invoiceOfACashTrip(0);
    String trip = backend.store.trips.keySet().iterator().next();
    Journey.tap(drawer.findViewById(R.id.btnRate));
    assertTrue("the rating", Journey.waitFor(() -> Journey.shown(drawer) instanceof FeedbackFragment));
    ((RatingBar) drawer.findViewById(R.id.ratingBar)).setRating(5);
    Journey.tap(drawer.findViewById(R.id.btnFeedBackDone));

    PollActivity poll = Journey.open(drawer, PollActivity.class);
    assertEquals("/poll/answer/" + trip, "/" + backend.last("poll/answer/" + trip).path);
    WebView page = poll.findViewById(R.id.webView);
    String loaded = shadowOf(page).getLastLoadedUrl();
    Uri url = Uri.parse(loaded);
    JsonObject user = backend.store.userByPhone("+58", PHONE);
    assertTrue(loaded, loaded.startsWith(backend.baseUrl() + "webview/polls?"));
    assertEquals("2", url.getQueryParameter("userType"));
    assertEquals(user.get("_id").getAsString(), url.getQueryParameter("userID"));
    assertEquals("poll-after-trip", url.getQueryParameter("pollID"));
    assertEquals(trip, url.getQueryParameter("tripID"));
    assertEquals("en", url.getQueryParameter("lang"));
    // back does not leave an unanswered poll
    poll.getOnBackPressedDispatcher().onBackPressed();
    assertTrue(!poll.isFinishing());
    // the page's question and choices; its form posts the one chosen with its hidden fields
    String html = fetch(loaded, null);
    assertTrue(html, html.contains("How was your trip?") && html.contains("value=\"Good\""));
    java.util.regex.Matcher form = java.util.regex.Pattern.compile("<form method=\"post\" action=\"([^\"]*)\"").matcher(html);
    assertTrue(html, form.find());
    StringBuilder fields = new StringBuilder("answer=Good");
    java.util.regex.Matcher hidden = java.util.regex.Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(html);
    while (hidden.find()) fields.append('&').append(hidden.group(1)).append('=').append(Uri.encode(hidden.group(2)));
    String answered = fetch(new java.net.URL(new java.net.URL(loaded), form.group(1)).toString(), fields.toString());
    assertTrue(answered, answered.contains("App.submitPoll()"));
    ((PollActivity.WebInterface) shadowOf(page).getJavascriptInterface("App")).submitPoll();
    assertTrue(poll.isFinishing());
    synchronized (backend.store) {
      assertEquals("Good", backend.store.trips.get(trip).get("poll_answer").getAsString());
    }
    assertTrue(fetch(backend.baseUrl() + "poll/answer/" + trip, null).contains("\"answerPoll\":false"));
  }
}
