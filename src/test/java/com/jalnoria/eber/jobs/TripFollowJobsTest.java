package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.jalnoria.eber.BackendTest;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.Screenshot;
import com.jalnoria.eber.components.PagoMovilDetailDialog;
import com.jalnoria.eber.models.datamodels.Message;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.jalnoria.eber.refactor.modules.feedback.presentation.FeedbackFragment;
import com.jalnoria.eber.refactor.modules.invoice.presentation.InvoiceFragment2;
import com.jalnoria.eber.refactor.modules.trip.presentation.TripFragment;
import com.jalnoria.eber.refactor.modules.trip.presentation.TripSosSuccessDialog;
import com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel.ProviderDetailViewModel;
import com.jalnoria.eber.refactor.utils.dialog.CancelationDialog;
import com.jalnoria.eber.refactor.utils.dialog.TipDialog;
import com.ridery.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowDialog;

/** Following a running trip (driver, status, cancel), then its invoice and the driver's rating. */
@RunWith(RobolectricTestRunner.class)
public class TripFollowJobsTest extends BackendTest {
  private static final String PHONE = "4241234567";
  private static final String PASSWORD = "secret12";

  @Before
  public void prepareDevice() throws Exception {
    Journey.allowLocation();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    // the device's network state, which the system keeps as a sticky broadcast for every receiver
    RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
  }

  /** A user the backend knows asks for a ride that the nearest driver accepts (Journey.acceptedRide). */
  private MainDrawerActivity acceptedRide() throws Exception {
    Journey.registeredUser(backend, PHONE, PASSWORD);
    return Journey.acceptedRide(backend, PHONE, PASSWORD);
  }

  /** The user's trip at the backend. */
  private JsonObject trip() {
    return backend.store.trips.values().iterator().next();
  }

  private static String text(Activity screen, int id) {
    return text(screen.getWindow().getDecorView(), id);
  }

  private static String text(View root, int id) {
    return String.valueOf(((TextView) root.findViewById(id)).getText());
  }

  @Test
  public void runningTripShowsTheDriverFollowsItsStatusAndIsCancelled() throws Exception {
    MainDrawerActivity drawer = acceptedRide();
    JsonObject trip = trip();
    String tripId = trip.get("_id").getAsString();
    assertTrue("the driver", Journey.waitFor(() -> text(drawer, R.id.tvDriverName).equals(
        trip.get("provider_first_name").getAsString() + " " + trip.get("provider_last_name").getAsString())));
    // the driver's details as the trip screen read them: no list of drivers came, so an empty one
    ProviderDetailViewModel details = new ViewModelProvider(Journey.shown(drawer)).get(ProviderDetailViewModel.class);
    assertTrue("the driver's details", Journey.shown(drawer) instanceof TripFragment && details.getProviderDetail().getResult() != null);
    assertTrue(details.getProviderDetail().getResult().getProviderList().isEmpty());
    assertEquals(View.GONE, drawer.findViewById(R.id.llWaitTime).getVisibility());
    // the call button opens the phone's dialer with the driver's number
    android.content.ComponentName dialer = new android.content.ComponentName("com.android.dialer", "com.android.dialer.Dialer");
    android.content.IntentFilter dial = new android.content.IntentFilter(Intent.ACTION_DIAL);
    dial.addCategory(Intent.CATEGORY_DEFAULT);
    dial.addDataScheme("tel");
    shadowOf(drawer.getPackageManager()).addActivityIfNotPresent(dialer);
    shadowOf(drawer.getPackageManager()).addIntentFilterForActivity(dialer, dial);
    Journey.tap(drawer.findViewById(R.id.btnCallDriver));
    Intent call = Journey.nextIntent(drawer);
    assertEquals(Intent.ACTION_DIAL, call.getAction());
    JsonObject driver = backend.store.providers.stream()
        .filter(p -> p.get("_id").equals(trip.get("confirmed_provider"))).findFirst().get();
    assertEquals("tel:+58" + driver.get("phone").getAsString(), call.getDataString());
    // the car under its labels: model, colour and the plate
    assertEquals(driver.get("car_number").getAsString(), text(drawer, R.id.tvLabelPlateNo));
    assertTrue("the plate", drawer.findViewById(R.id.tvLabelPlateNo).isShown());
    assertEquals(drawer.getString(R.string.text_vehicle), text(drawer, R.id.tvLabelVehicle));
    assertEquals(drawer.getString(R.string.text_car_color), text(drawer, R.id.tvLabelCarColor));
    // the trip's time (Caracas to Valencia: hours), distance and payment way, each under its heading
    View screen = drawer.getWindow().getDecorView();
    long minutes = Math.round(trip.get("estimated_time").getAsDouble());
    java.util.Map.of(R.string.text_total_time, drawer.getString(R.string.text_hours_left, minutes / 60) + " " + drawer.getString(R.string.text_mins_left, minutes % 60),
        R.string.text_total_distance, String.format(java.util.Locale.getDefault(), "%.1f km", trip.get("estimated_distance").getAsDouble()),
        R.string.text_payment_method_label, drawer.getString(R.string.text_cash)).forEach((heading, value) -> {
          TextView title = Journey.find(screen, TextView.class, t -> t.isShown() && drawer.getString(heading).contentEquals(t.getText()));
          assertTrue(value + " under " + drawer.getString(heading), title != null && Journey.withinWindow(title) && Journey.waitFor(() -> Journey.find(screen,
              TextView.class, t -> t.isShown() && value.contentEquals(t.getText()) && Journey.top(t) == Journey.top(title) + title.getHeight()) != null));
        });

    // the driver arrives at the pick-up
    backend.store.setTripStatus(tripId, 4);
    Journey.push("204");
    assertTrue("the waiting time", Journey.waitFor(() -> drawer.findViewById(R.id.llWaitTime).getVisibility() == View.VISIBLE));
    assertEquals(drawer.getString(R.string.text_wait_time), text(drawer, R.id.tvWaitTimeLabel));
    Screenshot.of(drawer, "trip-driver-arrived");

    // the user cancels, giving one of the reasons the backend offers
    Journey.tap(drawer.findViewById(R.id.btnTripCancel));
    Dialog confirm = ShadowDialog.getLatestDialog();
    Journey.tap(confirm.findViewById(R.id.btnDialogPositive));
    shadowOf(Looper.getMainLooper()).idle();
    View reasons = Journey.sheet(drawer, com.jalnoria.eber.refactor.utils.dialog.CancelationDialog.class).requireView();
    androidx.recyclerview.widget.RecyclerView list = reasons.findViewById(R.id.reasons);
    assertEquals(4, list.getChildCount()); // three reasons and the user's own words
    Journey.tap(list.getChildAt(1).findViewById(R.id.reason));
    Journey.tap(reasons.findViewById(R.id.accept));
    Intent home = Journey.nextIntent(drawer);
    JsonObject cancel = backend.last("v2/trip/cancel/user").fields;
    assertEquals(tripId, cancel.get("trip_id").getAsString());
    assertEquals("Driver is late", cancel.get("cancel_reason").getAsString());
    assertEquals(1, trip.get("is_trip_cancelled").getAsInt());
    assertTrue("the arrived driver's cancellation fee", trip.get("cancellation_fee").getAsDouble() > 0);
    assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    assertTrue(drawer.isFinishing());
  }

  /**
   * The trip screen's chat button opens the chat with the trip's driver: a message goes into the
   * trip's chat in the realtime database and the driver's app is told; the driver's answer shows.
   */
  @Test
  public void chatWithTheDriverFromTheTripScreen() throws Exception {
    MainDrawerActivity drawer = acceptedRide();
    String trip = trip().get("_id").getAsString();
    String driver = trip().get("confirmed_provider").getAsString();
    assertTrue("the driver", Journey.waitFor(() -> drawer.findViewById(R.id.btnChat).isShown() && !text(drawer, R.id.tvDriverName).isEmpty()));
    Journey.tap(drawer.findViewById(R.id.btnChat));
    Activity chat = Journey.open(drawer, com.jalnoria.eber.ChatActivity.class);
    ((EditText) chat.findViewById(R.id.messageEditText)).setText("I am at the door");
    Journey.tap(chat.findViewById(R.id.btnSend));
    assertTrue("the driver told", Journey.waitFor(() -> backend.last("chat_push_notification") != null));
    assertEquals(trip, backend.last("chat_push_notification").str("trip_id"));
    assertEquals("10", backend.last("chat_push_notification").str("type"));
    assertEquals("", ((EditText) chat.findViewById(R.id.messageEditText)).getText().toString());

    DatabaseReference messages = FirebaseDatabase.getInstance().getReference().child(trip);
    List<Message> written = new ArrayList<>();
    messages.addValueEventListener(new ValueEventListener() {
      @Override public void onDataChange(DataSnapshot snapshot) {
        written.clear();
        snapshot.getChildren().forEach(child -> written.add(Message.parse(child)));
      }
      @Override public void onCancelled(DatabaseError error) {}
    });
    shadowOf(Looper.getMainLooper()).idle();
    Message sent = written.stream().filter(m -> m.type == 10).findFirst().get();
    assertEquals("I am at the door", sent.message);
    assertEquals(driver, sent.pid);

    // the driver answers: the answer shows in the list
    String key = messages.push().getKey();
    messages.child(key).setValue(new Message(key, 20, "2026-01-01T10:00:00.000Z", "On my way", driver, false));
    RecyclerView list = chat.findViewById(R.id.rcvChat);
    assertTrue(Journey.waitFor(() -> list.getChildCount() == 2));
    List<String> shown = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tvMessage)).getText().toString());
    }
    assertEquals(java.util.Arrays.asList("I am at the door", "On my way"), shown);
  }

  /**
   * Tapping the destination on the trip screen opens the address dialog, where the user searches a
   * new one (with the default search engine, Google Places): the trip's destination becomes the
   * picked place, with its position, once that has come back. The trip screen lets no fixed-fare
   * trip's stops change (IsStopDetailsClickableSelector) and the trip map asks a fixed fare for
   * every ride (a rental alone goes without one, and the stand-in's types offer no rental): this
   * trip was booked from the user's other session, and home opens it after the log-in.
   */
  @Test
  @Config(shadows = FilterOnItsThread.class)
  public void destinationChangedFromTheTripScreen() throws Exception {
    JsonObject user = Journey.registeredUser(backend, PHONE, PASSWORD);
    Journey.post(backend, "V2/trip", "{\"user_id\":\"" + user.get("_id").getAsString() + "\",\"token\":\"" + user.get("token").getAsString()
        + "\",\"service_type_id\":\"" + Journey.driverNearby(backend).get("service_type").getAsString()
        + "\",\"latitude\":10.4806,\"longitude\":-66.9036,\"d_latitude\":10.5,\"d_longitude\":-66.85,"
        + "\"source_address\":\"Plaza Bolivar\",\"destination_address\":\"Altamira\",\"payment_mode\":1}");
    MainDrawerActivity drawer = Journey.open(Journey.logIn(PHONE, PASSWORD, HomeActivity.class), MainDrawerActivity.class);
    assertTrue("home found the running trip", drawer.getIntent().getBooleanExtra("have_trip_in_progress", false));
    JsonObject trip = trip();
    androidx.recyclerview.widget.RecyclerView stops = drawer.findViewById(R.id.rvDestinations);
    assertTrue("the trip's addresses", Journey.waitFor(() -> Journey.shown(drawer) instanceof TripFragment && stops.getChildCount() == 2));
    Journey.tap(stops.getChildAt(1));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals(drawer.getString(R.string.text_change_destination), text(dialog.getWindow().getDecorView(), R.id.tvDialogTitle));
    android.widget.AutoCompleteTextView field = dialog.findViewById(R.id.etAddress);
    Journey.tap(field);
    field.setText("Valencia");
    assertTrue("suggestions", Journey.waitFor(() -> field.getAdapter().getCount() > 0));
    // typed, the suggestions closed without picking one: refused, nothing sent
    field.dismissDropDown();
    Journey.tap(dialog.findViewById(R.id.btnDialogPositive));
    assertEquals(drawer.getString(R.string.msg_enter_address), String.valueOf(field.getError()));
    assertTrue(dialog.isShowing());
    assertNull(backend.last("usersetdestination"));
    // picked, and saved before the place's position has come back (the stand-in holds its answer): refused
    synchronized (backend.store) {
      field.getOnItemClickListener().onItemClick(null, field, 0, 0);
      Journey.tap(dialog.findViewById(R.id.btnDialogPositive));
      assertTrue("the place asked", Journey.waitFor(() -> backend.last("places/details") != null));
      assertTrue("saved without the place's position", dialog.isShowing());
      assertNull(backend.last("usersetdestination"));
    }
    long back = System.currentTimeMillis() + 1500; // the answer's way back to the dialog
    assertTrue("the position came back", Journey.waitFor(() -> backend.last("places/details").answered && System.currentTimeMillis() > back));
    tapBesideTheError(dialog.findViewById(R.id.btnDialogPositive));
    assertTrue("destination changed", Journey.waitFor(() -> backend.last("usersetdestination") != null));
    assertFalse(dialog.isShowing());
    synchronized (backend.store) {
      assertTrue(trip.get("destination_address").getAsString().startsWith("Valencia"));
      assertEquals(-67.9972, trip.getAsJsonArray("destinationLocation").get(1).getAsDouble(), 1e-4);
    }
  }

  /**
   * On the trip screen the rider, with $3 in the wallet, pays the rest of the fare by automatic
   * mobile payment: its amount in bolivares (thousands) shows, and the prefix the rider typed in
   * the form (not picked from its list) goes with the number to the bank check. The bank does not
   * hold the reference: the refusal closes the check and the rider is back on the form.
   */
  @Test
  public void automaticMobilePaymentFromTheTripScreenSendsTheTypedPrefix() throws Exception {
    JsonObject user = Journey.registeredUser(backend, PHONE, PASSWORD);
    synchronized (backend.store) {
      user.addProperty("wallet", 3.0);
      // a city without Luka cards, whose trip screen offers the mobile payments
      backend.store.cities.forEach(city -> city.addProperty("is_payment_mode_luka_card", 0));
    }
    MainDrawerActivity drawer = Journey.acceptedRide(backend, PHONE, PASSWORD);
    Journey.tap(drawer.findViewById(R.id.layout_payment_mode));
    Dialog ways = ShadowDialog.getLatestDialog();
    Journey.tap(ways.findViewById(R.id.llWallet));
    Journey.tap(ways.findViewById(R.id.llPagoMovilAuto));
    assertTrue("the payment details", Journey.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PagoMovilDetailDialog));
    Dialog details = ShadowDialog.getLatestDialog();
    // the rest of the fare at the backend's rate, over a thousand bolivares
    double bolivares = Math.round((trip().get("estimated_fare").getAsDouble() - 3)
        * backend.store.country.get("currency_rate").getAsDouble() * 100) / 100.0;
    String amount = text(details.getWindow().getDecorView(), R.id.tvTripAmountPago);
    assertTrue(amount, bolivares > 1000 && amount.endsWith(" BS. " + String.format(java.util.Locale.US, "%.2f", bolivares)));
    Journey.tap(details.findViewById(R.id.btnAccept));

    Dialog form = ShadowDialog.getLatestDialog();
    View fields = form.getWindow().getDecorView();
    Journey.type(fields, drawer.getString(R.string.ph_number_code), "0414");
    Journey.type(fields, drawer.getString(R.string.text_contact_number), "1234567");
    Journey.tap(form.findViewById(R.id.tvBankName));
    RecyclerView banks = ShadowDialog.getLatestDialog().findViewById(R.id.rcvBankCode);
    assertTrue("the banks", Journey.waitFor(() -> banks.getChildCount() > 0 && Journey.withinWindow(banks.getChildAt(0))));
    int[] bank = new int[2]; // the list's rows answer a finger's touch, not a click
    banks.getChildAt(0).getLocationOnScreen(bank);
    touch(banks, bank[0] + banks.getChildAt(0).getWidth() / 2f, bank[1] + banks.getChildAt(0).getHeight() / 2f);
    Journey.type(fields, drawer.getString(R.string.text_reference_number), "0730");
    Journey.tap(form.findViewById(R.id.btnAccept));
    assertTrue("the bank check", Journey.waitFor(() -> backend.last("V2/bank-transaction/add-km-pago-movil") != null
        && backend.last("V2/bank-transaction/add-km-pago-movil").answered));
    assertEquals("4141234567", backend.last("V2/bank-transaction/add-km-pago-movil").str("phone"));
    Dialog check = ShadowDialog.getLatestDialog();
    assertTrue("the check closed", check != form && Journey.waitFor(() -> !check.isShowing()));
    assertTrue("back on the form", form.isShowing());
  }

  /**
   * A finger's tap on the part of the button that the field's error (its own window, laid over the
   * button's top) leaves uncovered.
   */
  private static void tapBesideTheError(View button) {
    View error = Journey.coveringWindow(button);
    int[] at = new int[2], over = new int[2];
    button.getLocationOnScreen(at);
    error.getLocationOnScreen(over);
    float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() - 2;
    assertTrue("the button's bottom shown", button.isShown() && button.isEnabled() && y >= over[1] + error.getHeight());
    touch(button, x, y);
  }

  /** A finger's touch, down and up, at that point of the screen in the view's window. */
  private static void touch(View view, float x, float y) {
    int[] root = new int[2];
    view.getRootView().getLocationOnScreen(root);
    for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
      android.view.MotionEvent touch = android.view.MotionEvent.obtain(0, 0, action, x - root[0], y - root[1], 0);
      view.getRootView().dispatchTouchEvent(touch);
      touch.recycle();
    }
  }

  /**
   * A suggestion list's filter as a device runs it, on its own thread with its results back on the
   * main thread (Robolectric's runs it on the caller's, where Places' client may not wait).
   */
  @Implements(android.widget.Filter.class)
  public static class FilterOnItsThread {
    @RealObject private android.widget.Filter filter;

    @Implementation
    protected void filter(CharSequence constraint, android.widget.Filter.FilterListener listener) {
      reflector(Direct.class, filter).filter(constraint, listener);
    }

    @ForType(android.widget.Filter.class)
    interface Direct {
      @org.robolectric.util.reflector.Direct
      void filter(CharSequence constraint, android.widget.Filter.FilterListener listener);
    }
  }

  /**
   * The ended trip's invoice, then the rating: four stars from a rider with $3 in the wallet
   * (topped up earlier) offer a tip from it, of one of the country's four amounts.
   */
  @Test
  public void endedTripShowsItsInvoiceThenTheRatingAndTipTheBackendReceives() throws Exception {
    JsonObject user = Journey.registeredUser(backend, PHONE, PASSWORD);
    synchronized (backend.store) {
      user.addProperty("wallet", 3.0);
    }
    MainDrawerActivity drawer = Journey.acceptedRide(backend, PHONE, PASSWORD);
    JsonObject trip = trip();
    String tripId = trip.get("_id").getAsString();
    // the driver starts the trip: the trip screen offers SOS
    backend.store.setTripStatus(tripId, 6);
    Journey.push("206");
    assertTrue("the started trip", Journey.waitFor(() -> text(drawer, R.id.btnTripCancel).equals(drawer.getString(R.string.text_sos))));
    // SOS sent at once: the alert carries the device's position
    Journey.tap(drawer.findViewById(R.id.btnTripCancel));
    Journey.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogPositive));
    assertTrue("the SOS", Journey.waitFor(() -> backend.last("send_sms_to_emergency_contact") != null));
    assertEquals("https://maps.google.com/?q=10.4806,-66.9036", backend.last("send_sms_to_emergency_contact").fields.get("map").getAsString());
    // the user has no emergency contact: the app's notice that it was not sent is closed
    assertTrue(Journey.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TripSosSuccessDialog));
    Journey.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogNegative));

    // the driver ends the trip: the invoice with the backend's fare
    backend.store.completeTrip(tripId);
    Journey.push("209");
    assertTrue("the invoice", Journey.waitFor(() -> Journey.shown(drawer) instanceof InvoiceFragment2
        && drawer.findViewById(R.id.tvInvoiceTotalCash) != null && !text(drawer, R.id.tvInvoiceTotalCash).isEmpty()));
    assertEquals(tripId, backend.last("getuserinvoice").fields.get("trip_id").getAsString());
    // the backend's fare, in the currency format of the user's language
    assertEquals(drawer.currencyHelper.getLocaleCurrencyFormat(drawer).format(trip.get("total").getAsDouble()),
        text(drawer, R.id.tvInvoiceTotalCash));
    assertEquals(drawer.getString(R.string.text_payment_verified), text(drawer, R.id.tvPaymentStatus));
    Screenshot.of(drawer, "trip-invoice");

    Journey.tap(drawer.findViewById(R.id.btnRate));
    assertTrue("the rating", Journey.waitFor(() -> Journey.shown(drawer) instanceof FeedbackFragment));
    assertEquals(1, trip.get("is_user_invoice_show").getAsInt());
    // the trip's time and distance, as the invoice had them
    assertEquals(String.format(java.util.Locale.US, "%.2f %s", trip.get("total_time").getAsDouble(), drawer.getString(R.string.text_unit_mins)),
        text(drawer, R.id.tvTripTime));
    assertEquals(String.format(java.util.Locale.US, "%.2f km", trip.get("total_distance").getAsDouble()), text(drawer, R.id.tvTripDistance));
    RatingBar stars = drawer.findViewById(R.id.ratingBar);
    stars.setRating(4);
    ((EditText) drawer.findViewById(R.id.etComment)).setText("Smooth ride");
    Screenshot.of(drawer, "trip-rating");
    Journey.tap(drawer.findViewById(R.id.btnFeedBackDone));

    // the tip sheet: the four amounts, "Give tip" disabled until one is picked; $5 is more than
    // the wallet holds, $2 is given
    Fragment[] sheet = new Fragment[1];
    assertTrue("the tip sheet", Journey.waitFor(() -> (sheet[0] = Journey.shown(drawer).getChildFragmentManager()
        .findFragmentByTag("FeedbackFragment")) != null && sheet[0].getView() != null));
    View tips = sheet[0].requireView();
    List<String> amounts = new ArrayList<>();
    for (int id : new int[] {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4}) amounts.add(text(tips, id).replaceAll("[^0-9.]", ""));
    assertEquals(java.util.Arrays.asList("1.00", "2.00", "5.00", "10.00"), amounts);
    View give = tips.findViewById(R.id.support);
    assertFalse(give.isEnabled());
    // "$" typed first into the other amount holds no cents: $0.00, under the minimum
    Journey.type(tips, drawer.getString(R.string.text_tip_other_amount), "$");
    assertEquals("$0.00", text(tips, R.id.amount_Input));
    assertFalse(give.isEnabled());
    Journey.tap(tips.findViewById(R.id.tv3));
    assertEquals(drawer.getString(R.string.msg_enough_balance), text(tips, R.id.tvWalletError));
    assertFalse(give.isEnabled());
    Journey.tap(tips.findViewById(R.id.tv2));
    Journey.tap(give);
    assertTrue("the tip", Journey.waitFor(() -> backend.last("tips/send") != null));
    assertEquals(2.0, backend.last("tips/send").num("amount", 0), 0);
    assertEquals(tripId, backend.last("tips/send").str("trip_id"));
    synchronized (backend.store) {
      assertEquals(1.0, user.get("wallet").getAsDouble(), 0.001);
    }
    // the thanks page shown, one of the app's assets (the phone's web view loads it), the rating follows
    android.webkit.WebView thanks = drawer.findViewById(R.id.webview);
    assertTrue("the thanks page", Journey.waitFor(thanks::isShown));
    String page = shadowOf(thanks).getLastLoadedUrl();
    try (java.io.InputStream in = drawer.getAssets().open(page.replace("file:///android_asset/", ""))) {
      assertTrue(page, new String(in.readAllBytes(), "UTF-8").contains("Thank you for your tip!"));
    }
    shadowOf(thanks).getWebViewClient().onPageFinished(thanks, page);

    Intent home = Journey.nextIntent(drawer);
    JsonObject rated = backend.last("usergiverating").fields;
    assertEquals(tripId, rated.get("trip_id").getAsString());
    assertEquals(4.0, rated.get("rating").getAsDouble(), 0);
    assertEquals("Smooth ride", rated.get("review").getAsString());
    assertEquals(4.0, trip.get("user_rating").getAsDouble(), 0);
    assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
  }

  @Test
  public void invoiceOfAFailedLukaCardPaymentStartsTheCardChargeAgain() throws Exception {
    // the user's Luka cards, saved in an earlier session (the card processor refuses until the
    // test approves it below, for the charge made again)
    JsonObject user = Journey.registeredUser(backend, PHONE, PASSWORD);
    Journey.savedCard(backend, user, "4111111111111111");
    Journey.savedCard(backend, user, "5555555555554444");
    // the ride is paid with it: the payment ways' card way (the city offers Luka cards, not the
    // checkout SDK's), which opens no screen of its own
    MainDrawerActivity drawer = Journey.acceptedRide(backend, PHONE, PASSWORD, R.string.text_credit_card, screen -> { });
    JsonObject trip = trip();
    String tripId = trip.get("_id").getAsString();
    assertEquals(11, backend.last("V2/trip").fields.get("payment_mode").getAsInt());

    // the trip ends and the backend's charge of the card fails (the card processor declines):
    // the trip is unpaid and the invoice offers to pay again
    backend.store.completeTrip(tripId);
    Journey.push("209");
    assertTrue("the failed payment", Journey.waitFor(() -> payAgain(drawer) != null));
    View firstTry = payAgain(drawer);
    TextView failed = firstTry.getRootView().findViewById(R.id.tvErrorMessage);
    assertEquals(drawer.getString(R.string.text_card_payment_failed), failed.getText().toString());
    assertTrue("the message above its buttons", Journey.waitFor(() -> Journey.withinWindow(firstTry) && failed.getBottom() <= firstTry.getTop()));
    Journey.tap(firstTry);
    // while the charge is in process, its sheet says so within the window
    View[] processing = new View[1];
    assertTrue("the payment being processed", Journey.waitFor(() ->
        (processing[0] = onSheet(drawer, com.jalnoria.eber.fragments.LoaderDialog.class, R.id.tvContent)) != null && Journey.withinWindow(processing[0])));
    assertEquals(drawer.getString(R.string.msg_waiting_for_payment), ((TextView) processing[0]).getText().toString());

    // the Luka SDK finds no payment under the trip's id, takes the card the user pays with from
    // the user's Luka cards and starts its charge: its config and the card processor's token
    assertTrue("the charge starts", Journey.waitFor(() -> backend.last("luka/api/v1/transaccion/token") != null));
    assertEquals(tripId, backend.requests("luka/api/v1/transaccion").get(0).query.get("trazaId"));
    assertTrue(backend.last("luka/api/v1/tarjetacredito/servicio/" + user.get("_id").getAsString()) != null);
    assertTrue(backend.last("luka/api/v1/servicio/config").header("Authorization").startsWith("Bearer "));
    // the card processor (BlueSnap, whose stand-in refuses the setup) takes no charge, POST
    // transaccion is not sent: the loading sheet goes and the failed payment is offered again
    assertTrue("the failure shown", Journey.waitFor(() -> payAgain(drawer) != null && payAgain(drawer) != firstTry));
    for (Fragment f : Journey.shown(drawer).getChildFragmentManager().getFragments()) {
      assertTrue(f + " still loading", !(f instanceof com.jalnoria.eber.fragments.LoaderDialog) || !f.isVisible());
    }
    assertEquals(1, backend.requests("luka/api/v1/transaccion").size());

    // the rider picks the other card on the cards screen that the sheet's "add" opens, and is back
    Journey.tap(payAgain(drawer).getRootView().findViewById(R.id.btnAddCard));
    com.jalnoria.eber.PaymentActivity cards = Journey.open(drawer, com.jalnoria.eber.PaymentActivity.class);
    RecyclerView listed = cards.findViewById(R.id.card_recycler_view);
    assertTrue("the cards listed", Journey.waitFor(() -> listed.getChildCount() == 2));
    Journey.tap(listed.getChildAt(1).findViewById(R.id.llCreditCard));
    assertTrue("the card chosen", Journey.waitFor(() -> backend.last("save_user_customer_id") != null));
    String chosen = backend.last("save_user_customer_id").str("selected_card_id");
    Journey.tap(cards.findViewById(R.id.icBack));
    shadowOf(drawer).receiveResult(cards.getIntent(), shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
    assertTrue("the sheet again", Journey.waitFor(() -> payAgain(drawer) != null));

    // once the card processor approves, paying again charges the card chosen and the trip is paid
    com.bluesnap.androidapi.services.BlueSnapService.approve(true);
    synchronized (backend.store) {
      backend.store.cardProcessorApproves = true;
    }
    Journey.tap(payAgain(drawer));
    assertTrue("the trip paid", Journey.waitFor(() -> trip.get("payment_status").getAsInt() == 1 && payAgain(drawer) == null));
    assertEquals("POST", backend.last("luka/api/v1/transaccion").method);
    assertEquals(tripId, backend.last("luka/api/v1/transaccion").str("IdTraza"));
    assertEquals(chosen, backend.last("luka/api/v1/transaccion").str("IdTarjetaCredito"));
    // the app started again opens the invoice: the card paid the fare, nothing remains
    MainDrawerActivity again = Journey.startedAgainOnTheTrip();
    assertTrue(Journey.waitFor(() -> PaymentWaysJobsTest.invoiceRows(again).contains("Card US$130.80")));
  }

  /**
   * The phone turns while the invoice offers to pay a failed card payment again: the invoice comes
   * back with one such sheet, whose "pay again" starts the charge.
   */
  @Test
  public void failedCardPaymentSheetAfterThePhoneTurns() throws Exception {
    JsonObject user = Journey.registeredUser(backend, PHONE, PASSWORD);
    Journey.savedCard(backend, user, "4111111111111111");
    MainDrawerActivity drawer = Journey.acceptedRide(backend, PHONE, PASSWORD, R.string.text_credit_card, screen -> { });
    backend.store.completeTrip(trip().get("_id").getAsString());
    Journey.push("209");
    assertTrue("the failed payment", Journey.waitFor(() -> payAgain(drawer) != null));
    MainDrawerActivity turned = Journey.recreate(drawer);
    assertTrue("the sheet again", Journey.waitFor(() -> payAgain(turned) != null));
    assertEquals(1, Journey.shown(turned).getChildFragmentManager().getFragments().stream()
        .filter(f -> f instanceof com.jalnoria.eber.fragments.CardPaymentBottomSheet && f.isVisible()).count());
    int asked = backend.requests("luka/api/v1/transaccion").size();
    Journey.tap(payAgain(turned));
    assertTrue("the charge starts", Journey.waitFor(() -> backend.requests("luka/api/v1/transaccion").size() > asked));
  }

  /**
   * The phone turns while the rating's tip sheet shows: the rating comes back with the sheet, and
   * the tip picked there reaches the backend.
   */
  @Test
  public void tipSheetAfterThePhoneTurns() throws Exception {
    JsonObject user = Journey.registeredUser(backend, PHONE, PASSWORD);
    synchronized (backend.store) {
      user.addProperty("wallet", 3.0);
    }
    MainDrawerActivity drawer = Journey.acceptedRide(backend, PHONE, PASSWORD);
    backend.store.completeTrip(trip().get("_id").getAsString());
    Journey.push("209");
    assertTrue("the invoice", Journey.waitFor(() -> Journey.shown(drawer) instanceof InvoiceFragment2
        && drawer.findViewById(R.id.tvInvoiceTotalCash) != null && !text(drawer, R.id.tvInvoiceTotalCash).isEmpty()));
    Journey.tap(drawer.findViewById(R.id.btnRate));
    assertTrue("the rating", Journey.waitFor(() -> Journey.shown(drawer) instanceof FeedbackFragment));
    ((RatingBar) drawer.findViewById(R.id.ratingBar)).setRating(4);
    Journey.tap(drawer.findViewById(R.id.btnFeedBackDone));
    assertTrue("the tip sheet", Journey.waitFor(() -> onSheet(drawer, TipDialog.class, R.id.tv1) != null));
    MainDrawerActivity turned = Journey.recreate(drawer);
    assertTrue("the tip sheet again", Journey.waitFor(() -> onSheet(turned, TipDialog.class, R.id.tv1) != null));
    Journey.tap(onSheet(turned, TipDialog.class, R.id.tv1));
    Journey.tap(onSheet(turned, TipDialog.class, R.id.support));
    assertTrue("the tip", Journey.waitFor(() -> backend.last("tips/send") != null));
    assertEquals(1.0, backend.last("tips/send").num("amount", 0), 0);
  }

  /**
   * The phone turns while the trip screen asks for the reason of the cancellation: the screen
   * comes back without the sheet (its cancelling went with the old screen); the cancel button asks
   * again, and the reason picked there cancels the trip.
   */
  @Test
  public void cancelReasonsAfterThePhoneTurns() throws Exception {
    MainDrawerActivity drawer = acceptedRide();
    assertTrue("the reasons", cancelReasons(drawer) != null);
    MainDrawerActivity turned = Journey.recreate(drawer);
    assertNull(Journey.sheet(turned, CancelationDialog.class));
    View reasons = cancelReasons(turned).requireView();
    Journey.tap(((RecyclerView) reasons.findViewById(R.id.reasons)).getChildAt(1).findViewById(R.id.reason));
    Journey.tap(reasons.findViewById(R.id.accept));
    assertTrue("the cancellation", Journey.waitFor(() -> backend.last("v2/trip/cancel/user") != null));
    assertEquals("Driver is late", backend.last("v2/trip/cancel/user").str("cancel_reason"));
  }

  /** The trip screen's cancel button, confirmed: the sheet of the reasons. */
  private static Fragment cancelReasons(MainDrawerActivity drawer) {
    assertTrue("the driver", Journey.waitFor(() -> Journey.shown(drawer) instanceof TripFragment && !text(drawer, R.id.tvDriverName).isEmpty()));
    Journey.tap(drawer.findViewById(R.id.btnTripCancel));
    Journey.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogPositive));
    shadowOf(Looper.getMainLooper()).idle();
    return Journey.sheet(drawer, CancelationDialog.class);
  }

  /** The pay-again button of the invoice's failed-payment sheet, if it is shown. */
  private static View payAgain(FragmentActivity drawer) {
    return onSheet(drawer, com.jalnoria.eber.fragments.CardPaymentBottomSheet.class, R.id.btnPayAgain);
  }

  /** The view of that id on the invoice's sheet of that kind, if it is shown. */
  private static View onSheet(FragmentActivity drawer, Class<? extends Fragment> kind, int id) {
    Fragment sheet = Journey.sheet(drawer, kind);
    return sheet == null ? null : sheet.requireView().findViewById(id);
  }
}
