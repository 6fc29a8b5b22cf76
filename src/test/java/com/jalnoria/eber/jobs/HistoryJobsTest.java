package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.jalnoria.eber.BackendTest;
import com.jalnoria.eber.Journey;
import app.api.ResponseHandler;
import org.robolectric.shadows.ShadowDialog;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.ridery.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A logged-in user's past and coming rides: favourite drivers, trip history, scheduled bookings. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest extends BackendTest {
  private static final String PHONE = "4141234567";
  private static final String PASSWORD = "secret12";

  /** The user's session fields (set by the log-in) for a request made on the user's behalf. */
  private static String session(JsonObject user) {
    return "\"user_id\":\"" + user.get("_id").getAsString() + "\",\"token\":\"" + user.get("token").getAsString() + "\"";
  }

  private static String text(Activity screen, int id) {
    return text(screen.getWindow().getDecorView(), id);
  }

  private static String text(View root, int id) {
    return String.valueOf(((TextView) root.findViewById(id)).getText());
  }

  /** The drawer's favourite entry lists the drivers the user marked as favourite. */
  @Test
  public void favouriteDrivers() throws Exception {
    JsonObject user = Journey.registeredUser(backend, PHONE, PASSWORD);
    HomeActivity home = Journey.logIn(PHONE, PASSWORD, HomeActivity.class);
    JsonObject driver = Journey.driverNearby(backend);
    Journey.post(backend, "add_favourite_driver", "{" + session(user) + ",\"provider_id\":\"" + driver.get("_id").getAsString() + "\"}");

    home.findViewById(R.id.favorite).performClick();
    Activity favourites = Journey.next(home);
    RecyclerView list = favourites.findViewById(R.id.rcvFavouriteDriver);
    assertTrue(Journey.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1));
    assertEquals(user.get("_id").getAsString(), backend.last("get_favourite_driver").fields.get("user_id").getAsString());
    assertEquals(driver.get("first_name").getAsString() + " " + driver.get("last_name").getAsString(),
        text(list.getChildAt(0), R.id.tvDriverName));
    assertEquals(View.GONE, favourites.findViewById(R.id.tvNoFavourite).getVisibility());
  }

  /**
   * A finished trip is in the drawer's history list with its number and addresses; tapping it
   * opens its detail screen for that trip.
   */
  @Test
  public void tripHistoryAndDetail() throws Exception {
    JsonObject user = Journey.registeredUser(backend, PHONE, PASSWORD);
    HomeActivity home = Journey.logIn(PHONE, PASSWORD, HomeActivity.class);
    JsonObject trip = Journey.bookedTrip(backend, user, "");
    String tripId = trip.get("_id").getAsString();
    backend.store.completeTrip(tripId);

    home.findViewById(R.id.history).performClick();
    Activity history = Journey.next(home);
    ListView list = history.findViewById(R.id.rcvTripHistory);
    assertTrue(Journey.waitFor(() -> list.getAdapter().getCount() == 1));
    assertEquals(View.GONE, history.findViewById(R.id.tvNoHistory).getVisibility());
    View row = list.getAdapter().getView(0, null, list);
    assertTrue(text(row, android.R.id.text1).startsWith("#" + trip.get("unique_id").getAsString()));
    assertEquals("Plaza Bolivar \u2192 Altamira", text(row, android.R.id.text2));

    // The detail screen asks for the trip (usertripdetail) once its Google map is ready, which
    // never happens without Play services: the test follows the app up to the screen it opens.
    list.performItemClick(row, 0, 0);
    Activity detail = Journey.next(history);
    assertEquals("TripHistoryDetailActivity", detail.getClass().getSimpleName());
    assertEquals(tripId, detail.getIntent().getStringExtra("trip_id"));
    assertEquals(trip.get("unit").getAsInt(), detail.getIntent().getIntExtra("unit", -1));
  }

  /**
   * A ride booked for later is listed under the drawer's schedule entry, at its time in the
   * city's zone; its row's cancel, confirmed with a reason, cancels it at the backend.
   */
  @Test
  public void scheduledBookings() throws Exception {
    JsonObject user = Journey.registeredUser(backend, PHONE, PASSWORD);
    HomeActivity home = Journey.logIn(PHONE, PASSWORD, HomeActivity.class);
    long inTwoHours = System.currentTimeMillis() + 2 * 3600 * 1000L;
    String tripId = Journey.bookedTrip(backend, user, ",\"start_time\":" + inTwoHours).get("_id").getAsString();

    home.findViewById(R.id.schedule).performClick();
    Activity bookings = Journey.next(home);
    RecyclerView list = bookings.findViewById(R.id.rcvBooking);
    assertTrue("the booking's row", Journey.waitFor(() -> {
      Journey.layOut(list);
      return list.getChildCount() == 1;
    }));
    assertEquals(user.get("_id").getAsString(), backend.last("getfuturetrip").fields.get("user_id").getAsString());
    assertEquals(View.GONE, bookings.findViewById(R.id.tvNoItemBooking).getVisibility());
    View row = list.getChildAt(0);
    // the start in Caracas (UTC-4), as the app writes times
    java.util.Date local = new java.util.Date(inTwoHours - 4 * 3600 * 1000L);
    assertTrue(text(row, R.id.tvDriver).endsWith(" " + ResponseHandler.getInstance().timeFormat.format(local)));
    assertTrue(text(row, R.id.tvPickup).endsWith(" " + ResponseHandler.getInstance().dateFormat.format(local)));

    row.findViewById(R.id.btnCancel).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick(); // "I am sure"
    Dialog reasons = ShadowDialog.getLatestDialog();
    RecyclerView reasonList = reasons.findViewById(R.id.rcvCancelReason);
    Journey.layOut(reasonList);
    reasonList.getChildAt(1).performClick();
    reasons.findViewById(R.id.btnIamSure).performClick();
    assertTrue("cancelled", Journey.waitFor(() -> backend.last("v2/trip/cancel/user") != null));
    assertEquals(tripId, backend.last("v2/trip/cancel/user").str("trip_id"));
    assertEquals("Driver is late", backend.store.trips.get(tripId).get("cancel_reason").getAsString());
    assertTrue("no bookings left", Journey.waitFor(() -> bookings.findViewById(R.id.tvNoItemBooking).getVisibility() == View.VISIBLE));
  }
}
