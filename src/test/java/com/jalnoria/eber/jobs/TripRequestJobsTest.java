package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import com.google.gson.JsonObject;
import com.jalnoria.eber.DeviceMap;
import com.jalnoria.eber.fragments.MapFragment;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.PromoCodeDialogFragment;
import com.google.android.gms.maps.model.LatLng;
import com.jalnoria.eber.BackendTest;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.Screenshot;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.view.NewDestinationSelectionActivity;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.ridery.R;
import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A logged-in user picks a destination from home and requests a trip. */
@RunWith(RobolectricTestRunner.class)
public class TripRequestJobsTest extends BackendTest {
  private static final String PHONE = "4141234567";
  private static final String PASSWORD = "secret12";

  @Before
  public void prepareDevice() throws Exception {
    Journey.allowLocation();
    Journey.restartLuka(); // the saved cards the trip map lists come from the Luka SDK
    CurrentTrip.getInstance().clear(); // the trip of an earlier test in this process
  }

  @After
  public void closeDialogs() {
    app.util.AppUtils.hideProgressDialog();
  }

  /** The address fields the destination screen shows, pickup first. */
  private static List<AutoCompleteTextView> addressFields(View root, List<AutoCompleteTextView> found) {
    if (root instanceof AutoCompleteTextView && root.getId() == R.id.address_et && root.isShown()) {
      found.add((AutoCompleteTextView) root);
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        addressFields(((ViewGroup) root).getChildAt(i), found);
      }
    }
    return found;
  }

  /** The map's "where to?" card opens the destination screen, with its pickup and destination fields. */
  static NewDestinationSelectionActivity openDestinationScreen(MainDrawerActivity drawer, List<AutoCompleteTextView> fields) {
    drawer.findViewById(R.id.cardWhereTo).performClick();
    NewDestinationSelectionActivity destination = Journey.open(drawer, NewDestinationSelectionActivity.class);
    assertTrue("pickup and destination fields", Journey.waitFor(() -> {
      fields.clear();
      return addressFields(destination.getWindow().getDecorView(), fields).size() == 2;
    }));
    return destination;
  }

  /** Types into an address field and picks the first suggestion, as the user does. */
  static void pickAddress(AutoCompleteTextView field, String text) {
    field.requestFocus();
    field.setText(text);
    // both fields share the suggestion list: wait for this text's suggestions
    assertTrue("suggestions for " + text, Journey.waitFor(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0
        && String.valueOf(field.getAdapter().getItem(0)).contains(text)));
    field.getOnItemClickListener().onItemClick(null, field, 0, 0);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * From home's "Where to?" the user reaches the trip map, opens the destination screen, searches
   * the pickup and the destination (the admin set the Pelias search engine, served by the stand-in),
   * and "create trip" hands both, with the stand-in's coordinates, back to the trip map. The map
   * (DeviceMap: Play services' renderer is not here) finds the pickup's country, loads the vehicle
   * types and fares; the user applies a promo code in the promo dialog and asks for the trip.
   */
  @Test
  public void destinationFromHome() throws Exception {
    synchronized (backend.store) {
      backend.store.peliasSearchEngine = true;
      // Google's routing answers from afar: the fleet list is laid out (and a service selected)
      // before the route's distance comes back, as on a device
      backend.store.mapsHostDelayMs = 150;
    }
    JsonObject user = Journey.registeredUser(backend, PHONE, PASSWORD);
    synchronized (backend.store) {
      user.addProperty("home_address", "Altamira, Caracas"); // saved earlier from the destination screen
      user.add("home_location", com.google.gson.JsonParser.parseString("[10.4961,-66.8491]"));
    }
    HomeActivity home = Journey.logIn(PHONE, PASSWORD, HomeActivity.class);
    // the home's search bar ("where to?") opens the trip screen
    home.findViewById(R.id.ctSearchContainer).performClick();
    MainDrawerActivity drawer = Journey.open(home, MainDrawerActivity.class);
    assertEquals("TRIPS", drawer.getIntent().getStringExtra("service_type"));
    Screenshot.of(drawer, "trip-map");
    // the device's map renderer is ready: the map hands its GoogleMap to the callback the trip map registered
    MapFragment tripMap = (MapFragment) drawer.getSupportFragmentManager().findFragmentById(R.id.contain_frame);
    DeviceMap device = new DeviceMap(new LatLng(10.4806, -66.9036));
    tripMap.onMapReady(device.map);
    shadowOf(Looper.getMainLooper()).idle();
    // the map's "where to?" card opens the destination screen for a result
    List<AutoCompleteTextView> fields = new ArrayList<>();
    NewDestinationSelectionActivity destination = openDestinationScreen(drawer, fields);
    // the saved home address is offered under "my addresses"
    androidx.recyclerview.widget.RecyclerView saved = destination.findViewById(R.id.my_addresses_rv);
    assertTrue("saved addresses", saved.isShown() && saved.getAdapter() != null && saved.getAdapter().getItemCount() == 1);
    View create = destination.findViewById(R.id.create_trip);
    assertFalse(create.isEnabled());
    pickAddress(fields.get(0), "Caracas");
    pickAddress(fields.get(1), "Valencia");
    assertEquals("Valencia", backend.last("pelias/v1/autocomplete").query.get("text"));
    assertTrue("create trip enabled", Journey.waitFor(create::isEnabled));
    Screenshot.of(destination, "trip-destination");
    create.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(destination.isFinishing());
    assertEquals(Activity.RESULT_FIRST_USER, shadowOf(destination).getResultCode());
    AddressUtils addresses = AddressUtils.getInstance();
    assertEquals(10.4806, addresses.getPickupLatLng().latitude, 1e-4);
    assertEquals(-67.9972, addresses.getDestinationLatLng().longitude, 1e-4);
    assertTrue(addresses.getDestinationAddress().contains("Valencia"));
    // the result goes back to the trip map, which shows its request panel again
    shadowOf(drawer).receiveResult(destination.getIntent(), Activity.RESULT_FIRST_USER, shadowOf(destination).getResultIntent());
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(drawer.findViewById(R.id.rootCoordinator).isShown());
    Screenshot.of(drawer, "trip-after-destination");
    // the map, ready now, finds the pickup's country at the pickup, and loads the city's vehicle
    // types and the fares of the route
    assertTrue("fares asked", Journey.waitFor(() -> !backend.requests("get-farest-estimated-for-all-v2").isEmpty()));
    assertEquals("10.4806,-66.9036", backend.last("maps/gmapsapi/maps/api/geocode/json").query.get("latlng"));
    assertEquals("VE", backend.last("typelist_selectedcountrycity").fields.get("country_code").getAsString());
    View rideNow = drawer.findViewById(R.id.btnRideNow);
    assertTrue("ride now enabled", Journey.waitFor(rideNow::isEnabled));
    Screenshot.of(drawer, "trip-fares");
    // the selected type's map pin, a path under the storage host
    assertTrue("pin image", Journey.waitFor(() -> !backend.requests("storage/pin_Standard.png").isEmpty()));
    // the map's camera frames the route, between the pickup and the destination
    double cameraLng = device.camera().target.longitude;
    assertTrue("camera at " + cameraLng, cameraLng < -66.95 && cameraLng > -67.95);
    // the promo row opens the promo dialog, where the user types a code
    drawer.findViewById(R.id.lladdPromo).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    PromoCodeDialogFragment promo = null;
    for (androidx.fragment.app.Fragment f : tripMap.getChildFragmentManager().getFragments()) {
      if (f instanceof PromoCodeDialogFragment) promo = (PromoCodeDialogFragment) f;
    }
    assertTrue("promo dialog", promo != null);
    ((android.widget.EditText) promo.requireView().findViewById(R.id.etCode)).setText("RIDE5");
    promo.requireView().findViewById(R.id.btnApply).performClick();
    assertTrue("promo applied", Journey.waitFor(() -> !backend.requests("apply_promo_code").isEmpty()));
    assertTrue("fares with the promo", Journey.waitFor(() -> backend.last("get-farest-estimated-for-all-v2").fields.has("promo_id") && rideNow.isEnabled()));
    Screenshot.of(drawer, "trip-promo");
    // "ride now" asks for the trip with the selected vehicle type, the payment mode and the promo
    rideNow.performClick();
    assertTrue("trip requested", Journey.waitFor(() -> backend.last("V2/trip") != null));
    assertEquals("RIDE5", backend.last("apply_promo_code").fields.get("promocode").getAsString());
    String promoId = backend.last("get-farest-estimated-for-all-v2").fields.get("promo_id").getAsString();
    JsonObject sent = backend.last("V2/trip").fields;
    assertEquals(promoId, sent.get("promo_id").getAsString());
    assertEquals(0, sent.get("payment_mode").getAsInt()); // card, the trip's payment mode until the user picks another
    assertEquals("Valencia", sent.get("destination_address").getAsString());
    JsonObject trip = backend.store.trips.values().iterator().next();
    assertEquals(sent.get("service_type_id").getAsString(), trip.get("service_type_id").getAsString());
    assertEquals("Standard", trip.get("typename").getAsString()); // the city's default type, selected first
    assertEquals(promoId, trip.get("promo_id").getAsString());
    assertEquals(5.0, trip.get("promo_payment").getAsDouble(), 1e-6); // RIDE5: $5 off
    assertEquals(162.4, trip.get("estimated_distance").getAsDouble(), 0.1); // km of the stand-in's route
    // the app takes the trip as its own and shows the search for a driver
    String tripId = trip.get("_id").getAsString();
    app.util.PreferenceHelper prefs = app.util.PreferenceHelper.getInstance(drawer);
    assertTrue("trip taken", Journey.waitFor(() -> tripId.equals(prefs.getTripId())));
    android.app.Dialog searching = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    assertTrue("searching for a driver", searching != null && searching.isShowing()
        && searching.findViewById(R.id.btnCancelTrip) != null);
  }
}
