package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.jalnoria.eber.AddFavouriteDriverActivity;
import com.jalnoria.eber.BackendTest;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.BookingActivity;
import com.jalnoria.eber.DeviceMap;
import com.jalnoria.eber.TripHistoryDetailActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.textfield.TextInputLayout;
import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.fragments.IconButtonDialog;
import com.jalnoria.eber.refactor.modules.feedback.presentation.FeedbackFragment;
import com.jalnoria.eber.refactor.modules.invoice.presentation.InvoiceFragment2;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentMethodActivity;
import org.robolectric.shadows.ShadowDialog;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.ridery.R;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A logged-in user's past and coming rides: favourite drivers, trip history, scheduled bookings. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest extends BackendTest {
  private static final String PHONE = "4141234567";
  private static final String PASSWORD = "secret12";

  private final TimeZone phoneZone = TimeZone.getDefault();
  /** The time the ride-later sheet showed when the last ride was booked. */
  private String timeShown;

  @After
  public void restorePhoneZone() {
    TimeZone.setDefault(phoneZone);
  }

  private static String text(Activity screen, int id) {
    return text(screen.getWindow().getDecorView(), id);
  }

  private static String text(View root, int id) {
    return String.valueOf(((TextView) root.findViewById(id)).getText());
  }

  /**
   * The user's ride, which a driver took and ended and which the user rated on its invoice; the
   * app is back home.
   */
  private HomeActivity ratedRide() throws Exception {
    MainDrawerActivity drawer = Journey.acceptedRide(backend, PHONE, PASSWORD);
    backend.store.completeTrip(backend.store.trips.keySet().iterator().next());
    Journey.push("209");
    assertTrue("the invoice", Journey.waitFor(() -> Journey.shown(drawer) instanceof InvoiceFragment2 && drawer.findViewById(R.id.btnRate).isShown()));
    Journey.tap(drawer.findViewById(R.id.btnRate));
    assertTrue("the rating", Journey.waitFor(() -> Journey.shown(drawer) instanceof FeedbackFragment));
    ((RatingBar) drawer.findViewById(R.id.ratingBar)).setRating(5);
    Journey.tap(drawer.findViewById(R.id.btnFeedBackDone));
    return Journey.open(drawer, HomeActivity.class);
  }

  /**
   * The drawer's favourite entry lists the drivers the user marked as favourite: none at first;
   * its add button lists the drivers of the user's rides, and the one added is then listed.
   */
  @Test
  public void favouriteDrivers() throws Exception {
    JsonObject user = Journey.registeredUser(backend, PHONE, PASSWORD);
    HomeActivity home = ratedRide();
    JsonObject trip = backend.store.trips.values().iterator().next();
    String driver = trip.get("provider_first_name").getAsString() + " " + trip.get("provider_last_name").getAsString();

    Journey.menuEntry(home, R.id.favorite);
    Activity favourites = Journey.next(home);
    assertTrue("none yet", Journey.waitFor(() -> favourites.findViewById(R.id.tvNoFavourite).isShown()));
    Journey.tap(favourites.findViewById(R.id.btnAddDriver));
    AddFavouriteDriverActivity add = Journey.open(favourites, AddFavouriteDriverActivity.class);
    RecyclerView drivers = add.findViewById(R.id.rcvAllDriver);
    assertTrue("the drivers of the user's rides", Journey.waitFor(() -> drivers.isShown() && drivers.getChildCount() == 1));
    assertEquals(driver, text(drivers.getChildAt(0), R.id.tvDriverName));
    Journey.tap(drivers.getChildAt(0).findViewById(R.id.ivAction));
    assertTrue("added", Journey.waitFor(add::isFinishing));
    assertEquals(trip.get("confirmed_provider").getAsString(), backend.last("add_favourite_driver").str("provider_id"));
    shadowOf(favourites).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

    RecyclerView list = favourites.findViewById(R.id.rcvFavouriteDriver);
    assertTrue(Journey.waitFor(() -> list.isShown() && list.getChildCount() == 1));
    assertEquals(user.get("_id").getAsString(), backend.last("get_favourite_driver").fields.get("user_id").getAsString());
    assertEquals(driver, text(list.getChildAt(0), R.id.tvDriverName));
    assertEquals(View.GONE, favourites.findViewById(R.id.tvNoFavourite).getVisibility());
  }

  /**
   * A finished trip (the user's ride, which the driver ended and the user rated) is in the drawer's
   * history list with its number, the date and time it was asked for, and its addresses; tapping it
   * opens its detail screen, which draws the trip on its map (the device's, here DeviceMap).
   */
  @Test
  public void tripHistoryAndDetail() throws Exception {
    Journey.registeredUser(backend, PHONE, PASSWORD);
    HomeActivity home = ratedRide();
    JsonObject trip = backend.store.trips.values().iterator().next();
    String tripId = trip.get("_id").getAsString();

    Journey.menuEntry(home, R.id.history);
    Activity history = Journey.next(home);
    ListView list = history.findViewById(R.id.rcvTripHistory);
    assertTrue(Journey.waitFor(() -> list.getAdapter().getCount() == 1));
    assertEquals(View.GONE, history.findViewById(R.id.tvNoHistory).getVisibility());
    View row = list.getAdapter().getView(0, null, list);
    String asked = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault())
        .format(Instant.parse(trip.get("user_create_time").getAsString()));
    assertEquals("#" + trip.get("unique_id").getAsString() + "  " + asked, text(row, android.R.id.text1));
    assertEquals(trip.get("source_address").getAsString() + " \u2192 " + trip.get("destination_address").getAsString(),
        text(row, android.R.id.text2));
    assertTrue(text(row, android.R.id.text2).contains("Valencia"));

    Journey.tap(list.getChildAt(0));
    TripHistoryDetailActivity detail = Journey.open(history, TripHistoryDetailActivity.class);
    DeviceMap device = new DeviceMap(new LatLng(10.48, -66.90));
    detail.onMapReady(device.map);
    assertTrue("the trip drawn", Journey.waitFor(() -> device.polylines.size() == 1));
    assertEquals(tripId, backend.last("usertripdetail").str("trip_id"));
    // the driver where the ride began, the pickup and the destination, and the route between them
    assertEquals(List.of(at(trip, "initialProviderLocation"), at(trip, "sourceLocation"), at(trip, "destinationLocation")),
        device.markers.stream().map(MarkerOptions::getPosition).collect(Collectors.toList()));
    assertEquals(List.of(at(trip, "sourceLocation"), at(trip, "destinationLocation")), device.polylines.get(0).getPoints());
    assertTrue(text(detail, R.id.tvHistoryTripNumber).endsWith(trip.get("unique_id").getAsString()));
    // the completed trip's invoice button sits at the toolbar's end, its title keeping the rest of the row
    View invoice = detail.findViewById(R.id.btnToolBar);
    View title = detail.findViewById(R.id.tvToolbarTitle);
    assertTrue("title beside the invoice", invoice.isShown() && Journey.withinWindow(invoice) && title.getWidth() > 0
        && title.getRight() <= invoice.getLeft());
  }

  private static LatLng at(JsonObject trip, String location) {
    return new LatLng(trip.getAsJsonArray(location).get(0).getAsDouble(), trip.getAsJsonArray(location).get(1).getAsDouble());
  }

  /**
   * Rides booked for later on the trip map (the admin lets rides be scheduled, two hours ahead at
   * least): the user takes the earliest time offered and pays at the driver's card terminal, then
   * books another from home (a booking is no running trip). Home then tells that the booking was
   * made, and its "view details" opens the bookings, which list both at their times in the city's
   * zone, as the sheet showed the time picked, on a phone in Madrid; a row's cancel, confirmed with
   * the user's own words (the reason "Other reason" opens their box), cancels it at the backend.
   */
  @Test
  public void scheduledBookings() throws Exception {
    TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid")); // the phone is in Madrid
    Journey.newProcess();
    synchronized (backend.store) {
      backend.store.scheduledRides = true;
    }
    JsonObject user = Journey.registeredUser(backend, PHONE, PASSWORD);
    HomeActivity home = book(Journey.tripMapWithFares(backend, PHONE, PASSWORD));
    // booked for the earliest time offered: two hours ahead
    assertEquals(2 * 3600 * 1000L, backend.last("V2/trip").num("start_time", 0), 60 * 1000L);
    // the sheet showed that time at the city's hour
    java.time.ZonedDateTime start = Instant.parse(backend.store.trips.values().iterator().next()
        .get("server_start_time_for_schedule").getAsString()).atZone(ZoneId.of("America/Caracas"));
    assertTrue(timeShown, timeShown.startsWith(start.format(DateTimeFormatter.ofPattern("h:mm "))));
    Journey.tap(booked().findViewById(R.id.btnNegative)); // "exit": the user books another
    home = book(Journey.tripMapWithFares(home));
    TextView details = booked().findViewById(R.id.btnPositive);
    assertEquals(home.getString(R.string.text_view_details), details.getText().toString());
    Journey.tap(details);
    Activity bookings = Journey.open(home, BookingActivity.class);
    RecyclerView list = bookings.findViewById(R.id.rcvBooking);
    assertTrue("the bookings' rows", Journey.waitFor(() -> list.getChildCount() == 2));
    assertEquals(user.get("_id").getAsString(), backend.last("getfuturetrip").fields.get("user_id").getAsString());
    assertEquals(View.GONE, bookings.findViewById(R.id.tvNoItemBooking).getVisibility());
    // each row shows its booking's start at the city's hour (Caracas, UTC-4)
    assertEquals(2, backend.store.trips.size());
    assertEquals(backend.store.trips.values().stream().map(HistoryJobsTest::startShown).collect(Collectors.toSet()),
        java.util.Set.of(rowShows(list.getChildAt(0)), rowShows(list.getChildAt(1))));

    // a row reads its heading first, names the pickup and the destination once each, and ends with its cancel
    JsonObject first = backend.store.trips.values().stream().filter(t -> startShown(t).equals(rowShows(list.getChildAt(0)))).findFirst().get();
    List<String> row = shownTexts(list.getChildAt(0)).sorted(java.util.Comparator.comparingInt(Journey::top))
        .map(t -> t.getText().toString()).collect(Collectors.toList());
    assertEquals(bookings.getString(R.string.text_scheduled_trip, first.get("unique_id").getAsInt()), row.get(0));
    assertEquals(1, java.util.Collections.frequency(row, first.get("source_address").getAsString()));
    assertEquals(1, java.util.Collections.frequency(row, first.get("destination_address").getAsString()));
    assertEquals(bookings.getString(R.string.text_cancel_trip), row.get(row.size() - 1));

    String cancelled = rowShows(list.getChildAt(0));
    Journey.tap(list.getChildAt(0).findViewById(R.id.btnCancel));
    Journey.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive)); // "I am sure"
    Dialog reasons = ShadowDialog.getLatestDialog();
    assertFalse("the own words' box waits for its reason", reasons.findViewById(R.id.etOtherReason).isShown());
    RecyclerView reasonList = reasons.findViewById(R.id.rcvCancelReason);
    assertTrue("the reasons", Journey.waitFor(() -> reasonList.getChildCount() == 4));
    // the sheet opens with its reasons and both buttons within the window, with no drag
    View lastButton = reasons.findViewById(R.id.btnCancel);
    assertTrue("the buttons within the window", Journey.top(lastButton) + lastButton.getHeight() <= lastButton.getRootView().getHeight());
    View radio = reasonList.getChildAt(3).findViewById(R.id.rbtnCancellationReason);
    assertTrue("the radio beside its words", Journey.top(reasonList.getChildAt(3).findViewById(R.id.tvName)) < Journey.top(radio) + radio.getHeight());
    Journey.tap(reasonList.getChildAt(3)); // "Other reason", the backend's last
    assertTrue(Journey.waitFor(() -> ((RadioButton) reasonList.getChildAt(3).findViewById(R.id.rbtnCancellationReason)).isChecked()));
    Journey.type(reasons.getWindow().getDecorView(), bookings.getString(R.string.text_other_reason_hint), "Plans changed");
    Journey.tap(reasons.findViewById(R.id.btnIamSure));
    assertTrue("cancelled", Journey.waitFor(() -> backend.last("v2/trip/cancel/user") != null && backend.last("v2/trip/cancel/user").answered));
    JsonObject trip = backend.store.trips.get(backend.last("v2/trip/cancel/user").str("trip_id"));
    assertEquals(cancelled, startShown(trip));
    assertEquals("Plans changed", trip.get("cancel_reason").getAsString());
    assertTrue("one booking left", Journey.waitFor(() -> list.getChildCount() == 1));
  }

  /** Home's notice that the booking was made (beside its own ask to turn the GPS on). */
  private static Dialog booked() {
    return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof IconButtonDialog && d.isShowing()).reduce((a, b) -> b).get();
  }

  /** The views within the view that show a text (a row is read top to bottom by sorting them on {@link Journey#top}). */
  private static java.util.stream.Stream<TextView> shownTexts(View view) {
    if (!view.isShown()) {
      return java.util.stream.Stream.empty();
    }
    if (view instanceof TextView) {
      return ((TextView) view).length() > 0 ? java.util.stream.Stream.of((TextView) view) : java.util.stream.Stream.empty();
    }
    android.view.ViewGroup group = view instanceof android.view.ViewGroup ? (android.view.ViewGroup) view : null;
    return group == null ? java.util.stream.Stream.empty()
        : java.util.stream.IntStream.range(0, group.getChildCount()).boxed().flatMap(i -> shownTexts(group.getChildAt(i)));
  }

  /** A booking's start as its row shows it, at the city's hour (Caracas, UTC-4): time, then date. */
  private static String startShown(JsonObject trip) {
    java.time.ZonedDateTime local = Instant.parse(trip.get("server_start_time_for_schedule").getAsString()).atZone(ZoneId.of("America/Caracas"));
    return local.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm:ss")) + " " + local.toLocalDate();
  }

  /** The start a bookings row shows: its time line's last word, then its date line's. */
  private static String rowShows(View row) {
    String time = text(row, R.id.tvDriver);
    String date = text(row, R.id.tvPickup);
    return time.substring(time.lastIndexOf(' ') + 1) + " " + date.substring(date.lastIndexOf(' ') + 1);
  }

  /** The trip map's ride booked for the earliest time offered, paid at the car's POS terminal; returns home, where the app goes back. */
  private HomeActivity book(MainDrawerActivity drawer) {
    Journey.tap(drawer.findViewById(R.id.ivRideLater));
    Dialog picker = ShadowDialog.getLatestDialog();
    timeShown = String.valueOf(((TextInputLayout) picker.findViewById(R.id.tilTime)).getEditText().getText());
    Journey.tap(picker.findViewById(R.id.btnClose));
    PaymentMethodActivity pay = Journey.open(drawer, PaymentMethodActivity.class);
    Journey.pickPaymentWay(pay, pay.getString(R.string.text_pos));
    TextView accept = pay.findViewById(R.id.accept);
    assertTrue("a terminal near", Journey.waitFor(() -> pay.getString(R.string.text_create_trip).contentEquals(accept.getText())));
    Journey.tap(accept);
    Journey.rideWithThePayment(drawer, pay);
    return Journey.open(drawer, HomeActivity.class);
  }
}
