package com.jalnoria.eber.jobs;

import static com.jalnoria.eber.Journey.createTrip;
import static com.jalnoria.eber.Journey.fleetCard;
import static com.jalnoria.eber.Journey.openDestinationScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import backend.Call;
import com.google.gson.JsonObject;
import com.jalnoria.eber.DeviceMap;
import com.jalnoria.eber.refactor.modules.promo_code.presentation.PromoCodeDialogFragment;
import com.google.android.gms.maps.model.LatLng;
import com.jalnoria.eber.BackendTest;
import com.jalnoria.eber.DeviceFilter;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.Screenshot;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.view.NewDestinationSelectionActivity;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.view.ThirdPartyDestinationSelectionFragment;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentMethodActivity;
import com.ridery.R;
import com.jalnoria.eber.models.singleton.AddressUtils;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A logged-in user picks a destination from home and requests a trip. */
@RunWith(RobolectricTestRunner.class)
public class TripRequestJobsTest extends BackendTest {
  private static final String PHONE = "4141234567";
  private static final String PASSWORD = "secret12";

  @Before
  public void prepareDevice() throws Exception {
    Journey.allowLocation();
  }

  private DeviceMap device;

  /** Home's "where to?" and the trip map it opens (Journey.openTripMap), its renderer kept as {@code device}. */
  private MainDrawerActivity openTripMap(HomeActivity home) {
    device = new DeviceMap(new LatLng(10.4806, -66.9036));
    return Journey.openTripMap(home, device);
  }

  /**
   * From home's "Where to?" the user reaches the trip map, opens the destination screen, searches the pickup and the destination (the admin's
   * default search engine, Google Places, served by the stand-in), and "create trip" hands both, with the stand-in's
   * coordinates, back to the trip map. The map finds the pickup's country, shows the drivers near
   * it, loads the vehicle types, and the route and its fares once it has laid the types' rows out (the maps host is slow
   * here: the stand-in held); the drivers are asked for with each answer of fares. The user picks a second vehicle type, tries
   * a promo code that does not exist, applies one that does and asks for the trip.
   */
  @Test
  @Config(shadows = DeviceFilter.class)
  public void destinationFromHome() throws Exception {
    JsonObject user = Journey.registeredUser(backend, PHONE, PASSWORD);
    synchronized (backend.store) {
      user.addProperty("home_address", "Altamira, Caracas"); // saved earlier from the destination screen
      user.add("home_location", com.google.gson.JsonParser.parseString("[10.4961,-66.8491]"));
    }
    MainDrawerActivity drawer = openTripMap(Journey.logIn(PHONE, PASSWORD, HomeActivity.class));
    Screenshot.of(drawer, "trip-map");
    List<AutoCompleteTextView> fields = new ArrayList<>();
    NewDestinationSelectionActivity destination = openDestinationScreen(drawer, fields);
    // the saved home address is offered under "my addresses"
    androidx.recyclerview.widget.RecyclerView saved = destination.findViewById(R.id.my_addresses_rv);
    assertTrue("saved addresses", Journey.waitFor(() -> saved.isShown() && saved.getChildCount() == 1));
    assertFalse(destination.findViewById(R.id.create_trip).isEnabled());
    Journey.pickAddress(fields.get(0), "Cara", "Caracas");
    Journey.pickAddress(fields.get(1), "Valen", "Valencia");
    Screenshot.of(destination, "trip-destination");
    createTripRowsFirst(destination, drawer);
    AddressUtils addresses = AddressUtils.getInstance();
    assertEquals(10.4806, addresses.getPickupLatLng().latitude, 1e-4);
    assertEquals(-67.9972, addresses.getDestinationLatLng().longitude, 1e-4);
    assertTrue(addresses.getDestinationAddress().contains("Valencia"));
    Screenshot.of(drawer, "trip-after-destination");
    // the map, ready now, finds the pickup's country at the pickup, and loads the city's vehicle
    // types and the fares of the route: each type's card shows its name and fare
    assertTrue("fares asked", Journey.waitFor(() -> !backend.requests("get-farest-estimated-for-all-v2").isEmpty()));
    assertEquals("10.4806,-66.9036", backend.last("maps/gmapsapi/maps/api/geocode/json").query.get("latlng"));
    assertEquals("VE", backend.last("typelist_selectedcountrycity").fields.get("country_code").getAsString());
    // the drivers near the pickup are asked for and put on the map
    assertTrue("nearby drivers asked", Journey.waitFor(() -> !backend.requests("getnearbyprovider").isEmpty()));
    com.google.gson.JsonArray driverAt = Journey.driverNearby(backend).getAsJsonArray("providerLocation");
    assertTrue("the driver's marker", Journey.waitFor(() -> device.markers.stream().anyMatch(m ->
        Math.abs(m.getPosition().latitude - driverAt.get(0).getAsDouble()) < 1e-6
            && Math.abs(m.getPosition().longitude - driverAt.get(1).getAsDouble()) < 1e-6)));
    assertTrue("the vehicle types and their fares", Journey.waitFor(() -> fleetCard(drawer, "Standard") != null && fleetCard(drawer, "Comfort") != null));
    View rideNow = drawer.findViewById(R.id.btnRideNow);
    assertTrue("ride now enabled", Journey.waitFor(rideNow::isEnabled));
    Screenshot.of(drawer, "trip-fares");
    // the city's default type is selected first: its map pin, a path under the storage host
    assertTrue("pin image", Journey.waitFor(() -> !backend.requests("storage/pin_Standard.png").isEmpty()));
    // the map's camera frames the route (as its markers are drawn), between the pickup and the destination
    assertTrue("camera on the route", Journey.waitFor(() -> device.camera().target.longitude < -66.95 && device.camera().target.longitude > -67.95));
    // the user picks the second type of the list
    Journey.tap(fleetCard(drawer, "Comfort"));
    assertTrue("comfort's pin", Journey.waitFor(() -> !backend.requests("storage/pin_Comfort.png").isEmpty()));
    // "ride now", enabled by the app once the type is tapped, with no payment way chosen yet
    // opens the payment ways: cash, the fare handed over
    assertTrue("ride now shown and enabled", Journey.waitFor(() -> rideNow.isShown() && rideNow.isEnabled() && driversAskedWithEachFares()));
    Journey.tap(rideNow);
    PaymentMethodActivity ways = Journey.open(drawer, PaymentMethodActivity.class);
    Journey.pickPaymentWay(ways, ways.getString(R.string.text_cash));
    Journey.tap(ways.findViewById(R.id.accept));
    Journey.handCash(ways);
    assertTrue(Journey.waitFor(ways::isFinishing));
    shadowOf(drawer).receiveResult(ways.getIntent(), shadowOf(ways).getResultCode(), shadowOf(ways).getResultIntent());
    assertNull(backend.last("V2/trip"));
    // the promo row opens the promo dialog, which lists the city's codes (BIENVENIDO: 20% off)
    View promoView = promoDialog(drawer);
    assertTrue("the percent code listed", Journey.waitFor(() -> shows(promoView, drawer.getString(R.string.text_percent_off, "20"))));
    // a code that does not exist is refused with the backend's message
    android.widget.EditText code = promoView.findViewById(R.id.etCode);
    code.setText("NOPE");
    Journey.tap(promoView.findViewById(R.id.btnApply));
    com.google.android.material.textfield.TextInputLayout codeLayout = promoView.findViewById(R.id.tlCode);
    assertTrue("refused", Journey.waitFor(() -> codeLayout.getError() != null));
    assertEquals("The promo code does not exist", codeLayout.getError().toString());
    code.setText("RIDE5");
    Journey.tap(promoView.findViewById(R.id.btnApply));
    assertTrue("promo applied", Journey.waitFor(() -> backend.last("apply_promo_code").fields.get("promocode").getAsString().equals("RIDE5")));
    assertTrue("fares with the promo", Journey.waitFor(() -> backend.last("get-farest-estimated-for-all-v2").fields.has("promo_id") && rideNow.isEnabled()));
    Screenshot.of(drawer, "trip-promo");
    String promoId = backend.last("get-farest-estimated-for-all-v2").fields.get("promo_id").getAsString();
    // with the payment way chosen, "ride now" asks for the trip with the selected vehicle type and the promo
    Journey.tap(rideNow);
    assertTrue("trip requested", Journey.waitFor(() -> backend.last("V2/trip") != null && !backend.store.trips.isEmpty()));
    assertEquals(1, backend.last("V2/trip").fields.get("payment_mode").getAsInt());
    JsonObject sent = backend.last("V2/trip").fields;
    assertEquals(promoId, sent.get("promo_id").getAsString());
    assertEquals("Valencia, Venezuela", sent.get("destination_address").getAsString());
    JsonObject trip;
    synchronized (backend.store) {
      trip = backend.store.trips.values().iterator().next();
      assertEquals(sent.get("service_type_id").getAsString(), trip.get("service_type_id").getAsString());
      assertEquals("Comfort", trip.get("typename").getAsString());
      assertEquals(promoId, trip.get("promo_id").getAsString());
      assertEquals(5.0, trip.get("promo_payment").getAsDouble(), 1e-6); // RIDE5: $5 off
      assertEquals(162.4, trip.get("estimated_distance").getAsDouble(), 0.1); // km of the stand-in's route
    }
    // the app takes the trip as its own and shows the search for a driver
    String tripId = trip.get("_id").getAsString();
    app.util.PreferenceHelper prefs = app.util.PreferenceHelper.getInstance(drawer);
    assertTrue("trip taken", Journey.waitFor(() -> tripId.equals(prefs.getTripId())));
    android.app.Dialog searching = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    assertTrue("searching for a driver", searching != null && searching.isShowing()
        && searching.findViewById(R.id.btnCancelTrip) != null);
    // no driver yet: the user cancels the search, and with it the trip
    Journey.tap(searching.findViewById(R.id.btnCancelTrip));
    assertTrue("trip cancelled", Journey.waitFor(() -> backend.last("v2/trip/cancel/user") != null));
    assertEquals(tripId, backend.last("v2/trip/cancel/user").str("trip_id"));
    synchronized (backend.store) {
      assertEquals(1, trip.get("is_trip_cancelled").getAsInt());
    }
  }

  /**
   * The destination row's button adds a stop between the pickup and the destination; "show the
   * whole route" previews the three addresses, which go back to the trip map, which routes through
   * the stop and offers no shipment type for a trip with stops.
   */
  @Test
  public void stopAddedOnTheDestinationScreen() throws Exception {
    synchronized (backend.store) {
      backend.store.peliasSearchEngine = true;
    }
    Journey.registeredUser(backend, PHONE, PASSWORD);
    MainDrawerActivity drawer = openTripMap(Journey.logIn(PHONE, PASSWORD, HomeActivity.class));
    List<AutoCompleteTextView> fields = new ArrayList<>();
    NewDestinationSelectionActivity destination = openDestinationScreen(drawer, fields);
    Journey.pickAddress(fields.get(0), "Caracas");
    View row = fields.get(1);
    while (row.findViewById(R.id.action_btn) == null) row = (View) row.getParent();
    Journey.tap(row.findViewById(R.id.action_btn));
    assertTrue("a stop row", Journey.waitFor(() -> {
      fields.clear();
      return Journey.addressFields(destination.getWindow().getDecorView(), fields).size() == 3;
    }));
    Journey.pickAddress(fields.get(1), "Valencia");
    Journey.pickAddress(fields.get(2), "Los Teques");
    // "Show the whole route", offered with a stop, opens the preview of the three places
    Journey.tap(destination.findViewById(R.id.view_map_container));
    com.jalnoria.eber.TripPreviewActivity preview = Journey.open(destination, com.jalnoria.eber.TripPreviewActivity.class);
    assertEquals(preview.getString(R.string.text_stop_details), ((android.widget.TextView) preview.findViewById(R.id.mTitleText)).getText().toString());
    assertEquals(3, preview.getIntent().getParcelableArrayListExtra("routes").size());
    preview.onBackPressed(); // back to the destination screen
    int before = device.markers.size();
    createTrip(destination, drawer);
    // the route the trip map asks for goes through the stop (Valencia), and the fleet list has no shipment type
    assertTrue("route through the stop", Journey.waitFor(() -> backend.last("maps/gmapsapi/maps/api/directions/json") != null
        && String.valueOf(backend.last("maps/gmapsapi/maps/api/directions/json").query.get("waypoints")).contains("-67.9972")));
    // the map, cleared for the route, marks its pickup, stop and destination there, and nothing at (0,0)
    Call route = backend.last("maps/gmapsapi/maps/api/directions/json");
    for (String at : new String[] {route.query.get("origin"), route.query.get("waypoints"), route.query.get("destination")}) {
      LatLng point = new LatLng(Double.parseDouble(at.split(",")[0]), Double.parseDouble(at.split(",")[1]));
      assertTrue("a marker at " + at, Journey.waitFor(() -> device.markers.stream().skip(before).anyMatch(m ->
          Math.abs(m.getPosition().latitude - point.latitude) + Math.abs(m.getPosition().longitude - point.longitude) < 1e-6)));
    }
    assertTrue(device.markers.stream().skip(before).noneMatch(m -> m.getPosition().equals(new LatLng(0, 0))));
    assertTrue("the vehicle types and their fares", Journey.waitFor(() -> fleetCard(drawer, "Standard") != null));
    assertEquals(null, fleetCard(drawer, "Envios"));
  }

  /**
   * "For someone else": on that tab the user picks the route, types the rider's name and phone
   * (after the first operator code offered) and requests the trip, which carries that person, whom
   * the driver is to call.
   */
  @Test
  public void tripForSomeoneElse() throws Exception {
    MainDrawerActivity drawer = loggedInTripMap();
    NewDestinationSelectionActivity destination = openDestinationScreen(drawer, new ArrayList<>());
    Journey.tap(((com.google.android.material.tabs.TabLayout) destination.findViewById(R.id.destinationTabLayout)).getTabAt(1).view);
    View[] page = new View[1];
    assertTrue("the tab's page", Journey.waitFor(() -> destination.getSupportFragmentManager().getFragments().stream()
        .anyMatch(f -> f instanceof ThirdPartyDestinationSelectionFragment && (page[0] = f.getView()) != null && page[0].isShown())));
    List<AutoCompleteTextView> fields = Journey.addressFields(page[0], new ArrayList<>());
    Journey.pickAddress(fields.get(0), "Caracas");
    Journey.pickAddress(fields.get(1), "Valencia");
    Journey.type(page[0], destination.getString(R.string.text_full_name), "Ana Pérez");
    Journey.type(page[0], destination.getString(R.string.text_phone_no_hint), "1234567");
    createTrip(destination, drawer);
    assertTrue("fares", Journey.waitFor(() -> fleetCard(drawer, "Standard") != null));
    Journey.tap(fleetCard(drawer, "Standard"));
    PaymentMethodActivity ways = Journey.openPaymentWay(drawer, R.string.text_cash);
    Journey.tap(ways.findViewById(R.id.accept));
    Journey.handCash(ways);
    Journey.rideWithThePayment(drawer, ways);
    assertTrue("trip requested", Journey.waitFor(() -> backend.last("V2/trip") != null));
    JsonObject rider = backend.last("V2/trip").fields.getAsJsonObject("third_party_trip");
    assertEquals("Ana Pérez", rider.get("username").getAsString());
    assertEquals("04121234567", rider.get("phone").getAsString());
    assertTrue(rider.get("is_third_party_call").getAsBoolean());
  }

  /**
   * The phone turns on the "for someone else" tab: the destination screen comes back on that tab's
   * page, whose search still looks near the position the trip map sent (the device's).
   */
  @Test
  public void tripForSomeoneElseAfterThePhoneTurns() throws Exception {
    NewDestinationSelectionActivity opened = openDestinationScreen(loggedInTripMap(), new ArrayList<>());
    Journey.tap(((com.google.android.material.tabs.TabLayout) opened.findViewById(R.id.destinationTabLayout)).getTabAt(1).view);
    assertTrue("the tab's page", Journey.waitFor(() -> opened.getSupportFragmentManager().getFragments().stream()
        .anyMatch(f -> f instanceof ThirdPartyDestinationSelectionFragment && f.getView() != null && f.getView().isShown())));
    NewDestinationSelectionActivity destination = Journey.recreate(opened);
    View[] page = new View[1];
    assertTrue("the tab's page again", Journey.waitFor(() -> destination.getSupportFragmentManager().getFragments().stream()
        .anyMatch(f -> f instanceof ThirdPartyDestinationSelectionFragment && (page[0] = f.getView()) != null && page[0].isShown())));
    Journey.pickAddress(Journey.addressFields(page[0], new ArrayList<>()).get(1), "Valencia");
    Call search = backend.last("pelias/v1/autocomplete");
    assertEquals("10.4806,-66.9036", search.query.get("focus.point.lat") + "," + search.query.get("focus.point.lon"));
  }

  /**
   * Before any route, "+ home" on the destination screen opens the address dialog, where the user
   * searches the place (with the screen's Pelias search) and picks it: its address and position
   * are saved as home, with the country the trip map found at the device's position, and listed
   * under "my addresses"; tapped, it fills the destination with its address and position; its delete
   * icon deletes it.
   */
  @Test
  public void homeAddressSavedOnTheDestinationScreen() throws Exception {
    synchronized (backend.store) {
      backend.store.peliasSearchEngine = true;
    }
    JsonObject user = Journey.registeredUser(backend, PHONE, PASSWORD);
    MainDrawerActivity drawer = openTripMap(Journey.logIn(PHONE, PASSWORD, HomeActivity.class));
    assertTrue("the country at the device's position", Journey.waitFor(() -> "VE".equals(AddressUtils.getInstance().getCountryCode())));
    List<AutoCompleteTextView> fields = new ArrayList<>();
    NewDestinationSelectionActivity destination = openDestinationScreen(drawer, fields);
    Journey.tap(destination.findViewById(R.id.add_home_address));
    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    AutoCompleteTextView field = dialog.findViewById(R.id.etAddress);
    Journey.pickAddress(field, "Los Palos Grandes");
    com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.Feature place =
        (com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.Feature) field.getAdapter().getItem(0);
    Journey.tap(dialog.findViewById(R.id.btnDialogPositive));
    assertTrue("home saved", Journey.waitFor(() -> backend.last("set_home_address") != null && backend.last("set_home_address").answered));
    synchronized (backend.store) {
      assertTrue(user.get("home_address").getAsString().startsWith("Los Palos Grandes"));
      assertEquals(place.getGeometry().getLocation().get(1), user.getAsJsonArray("home_location").get(0).getAsDouble(), 1e-6);
      assertEquals(place.getGeometry().getLocation().get(0), user.getAsJsonArray("home_location").get(1).getAsDouble(), 1e-6);
    }
    androidx.recyclerview.widget.RecyclerView saved = destination.findViewById(R.id.my_addresses_rv);
    assertTrue("listed under my addresses", Journey.waitFor(() -> saved.getChildCount() == 1));
    assertTrue(destination.findViewById(R.id.add_work_address).isShown());
    // tapped while the destination field has the focus, home becomes the destination
    Journey.pickAddress(Journey.addressFields(destination).get(0), "Caracas");
    Journey.tap(Journey.addressFields(destination).get(1));
    Journey.tap(saved.getChildAt(0));
    // (the screen shows the new addresses in new rows)
    assertTrue("home as the destination", Journey.waitFor(() -> Journey.addressFields(destination).get(1).getText().toString().startsWith("Los Palos Grandes")));
    // its delete icon deletes home, at the backend too: "+ home" is offered again
    Journey.tap(saved.getChildAt(0).findViewById(R.id.delete));
    assertTrue("home deleted", Journey.waitFor(() -> !saved.isShown() && destination.findViewById(R.id.add_home_address).isShown()
        && backend.last("set_home_address").fields.has("is_fav_address_delete")));
    synchronized (backend.store) {
      assertEquals("", user.get("home_address").getAsString());
    }
    createTrip(destination, drawer);
    // the trip map asks for the vehicle types of the route to home's position
    assertTrue("the route's vehicle types", Journey.waitFor(() -> backend.last("typelist_selectedcountrycity") != null
        && backend.last("typelist_selectedcountrycity").fields.has("destination_latitude")));
    Call types = backend.last("typelist_selectedcountrycity");
    assertEquals(place.getGeometry().getLocation().get(1), types.num("destination_latitude", 0), 1e-6);
    assertEquals(place.getGeometry().getLocation().get(0), types.num("destination_longitude", 0), 1e-6);
  }

  /**
   * A promo applied before the payment way: the fleet card shows the fare with RIDE5's $5 off,
   * cash is chosen after, and the trip goes with that promo and that price, which the trip screen
   * shows once a driver accepts.
   */
  @Test
  public void promoBeforeThePaymentWay() throws Exception {
    Journey.registeredUser(backend, PHONE, PASSWORD);
    MainDrawerActivity drawer = Journey.tripMapWithFares(backend, PHONE, PASSWORD);
    double full = cardFare(fleetCard(drawer, "Standard"));
    View promoView = promoDialog(drawer);
    ((android.widget.EditText) promoView.findViewById(R.id.etCode)).setText("RIDE5");
    Journey.tap(promoView.findViewById(R.id.btnApply));
    assertTrue("the card with the promo", Journey.waitFor(() -> fleetCard(drawer, "Standard") != null
        && Math.abs(cardFare(fleetCard(drawer, "Standard")) - (full - 5)) < 0.01));
    String promoId = backend.last("get-farest-estimated-for-all-v2").str("promo_id");
    PaymentMethodActivity ways = Journey.openPaymentWay(drawer, R.string.text_cash);
    Journey.tap(ways.findViewById(R.id.accept));
    Journey.handCash(ways);
    assertTrue(Journey.waitFor(ways::isFinishing));
    int asked = backend.requests("get-farest-estimated-for-all-v2").size();
    shadowOf(drawer).receiveResult(ways.getIntent(), shadowOf(ways).getResultCode(), shadowOf(ways).getResultIntent());
    // the map asks the fares again for the payment way (ride now waits for them); the card still
    // shows the promo's price
    View rideNow = drawer.findViewById(R.id.btnRideNow);
    assertTrue("fares again", Journey.waitFor(() -> backend.requests("get-farest-estimated-for-all-v2").size() > asked
        && fleetCard(drawer, "Standard") != null && rideNow.isShown() && rideNow.isEnabled()));
    assertEquals(full - 5, cardFare(fleetCard(drawer, "Standard")), 0.01);
    Journey.tap(rideNow);
    assertTrue("trip requested", Journey.waitFor(() -> backend.last("V2/trip") != null));
    assertEquals(promoId, backend.last("V2/trip").str("promo_id"));
    JsonObject trip = backend.store.trips.values().iterator().next();
    assertEquals(full - 5, trip.get("estimated_fare").getAsDouble(), 0.01);
    // a driver accepts: the trip screen shows the fare with the promo
    Journey.push("203");
    assertTrue("the promo fare", Journey.waitFor(() -> Journey.shown(drawer) instanceof com.jalnoria.eber.refactor.modules.trip.presentation.TripFragment
        && drawer.findViewById(R.id.ivTripAmountWithPromo) != null && drawer.findViewById(R.id.ivTripAmountWithPromo).isShown()));
    android.widget.TextView promoFare = drawer.findViewById(R.id.ivTripAmountWithPromo);
    assertEquals(full - 5, Double.parseDouble(promoFare.getText().toString().replaceAll("[^0-9.]", "")), 0.01);
  }

  /**
   * The system ends the app in the background while the promo sheet shows on the trip map, and
   * restores it: the map comes back without the sheet (its listener and codes went with the old
   * map), and a code applies from the sheet the map opens again.
   */
  @Test
  public void promoSheetAfterTheAppIsRestored() throws Exception {
    Journey.registeredUser(backend, PHONE, PASSWORD);
    MainDrawerActivity drawer = Journey.tripMapWithFares(backend, PHONE, PASSWORD);
    promoDialog(drawer);
    MainDrawerActivity restored = Journey.restored(drawer);
    ((com.jalnoria.eber.fragments.MapFragment) Journey.shown(restored)).onMapReady(new DeviceMap(new LatLng(10.4806, -66.9036)).map);
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(Journey.sheet(restored, PromoCodeDialogFragment.class));
    createTrip(routeChosen(restored), restored);
    assertTrue("fares", Journey.waitFor(() -> fleetCard(restored, "Standard") != null));
    View promoView = promoDialog(restored);
    ((android.widget.EditText) promoView.findViewById(R.id.etCode)).setText("RIDE5");
    Journey.tap(promoView.findViewById(R.id.btnApply));
    assertTrue("promo applied", Journey.waitFor(() -> backend.last("apply_promo_code") != null));
  }

  /**
   * A promo that covers the whole fare: on a short ride in Caracas (to Altamira) the types cost
   * their minimum (Standard $3, Comfort $5), which RIDE5's $5 off, applied before any payment way,
   * covers: the user picks Comfort, free, and the trip map stays, its request button asking how to pay.
   */
  @Test
  public void promoCoveringTheWholeFare() throws Exception {
    MainDrawerActivity drawer = loggedInTripMap();
    List<AutoCompleteTextView> fields = new ArrayList<>();
    NewDestinationSelectionActivity destination = openDestinationScreen(drawer, fields);
    Journey.pickAddress(fields.get(0), "Caracas");
    Journey.pickAddress(fields.get(1), "Altamira");
    createTrip(destination, drawer);
    assertTrue("fares", Journey.waitFor(() -> fleetCard(drawer, "Standard") != null && fleetCard(drawer, "Comfort") != null));
    assertEquals(3.0, cardFare(fleetCard(drawer, "Standard")), 1e-6);
    assertEquals(5.0, cardFare(fleetCard(drawer, "Comfort")), 1e-6);
    View promoView = promoDialog(drawer);
    ((android.widget.EditText) promoView.findViewById(R.id.etCode)).setText("RIDE5");
    Journey.tap(promoView.findViewById(R.id.btnApply));
    assertTrue("the cards free with the promo", Journey.waitFor(() -> fleetCard(drawer, "Standard") != null && fleetCard(drawer, "Comfort") != null
        && cardFare(fleetCard(drawer, "Standard")) == 0 && cardFare(fleetCard(drawer, "Comfort")) == 0));
    Journey.tap(fleetCard(drawer, "Comfort"));
    android.widget.TextView rideNow = drawer.findViewById(R.id.btnRideNow);
    assertTrue("ride now shown and enabled", Journey.waitFor(() -> rideNow.isShown() && rideNow.isEnabled() && driversAskedWithEachFares()));
    assertEquals("$0.00", ((android.widget.TextView) fleetCard(drawer, "Comfort").findViewById(R.id.modelTextView)).getText().toString());
    assertFalse(drawer.isFinishing());
    assertTrue(Journey.shown(drawer) instanceof com.jalnoria.eber.fragments.MapFragment);
    assertEquals(drawer.getString(R.string.text_pay_by), rideNow.getText().toString());
  }

  /**
   * A push reached the phone (the backend's 382, which shows nothing) before the trip map: the
   * push service's language leaves the app's locale alone, and the fare cards show dollars.
   */
  @Test
  public void fareCardsAfterAPush() throws Exception {
    Journey.registeredUser(backend, PHONE, PASSWORD);
    Journey.push("382");
    MainDrawerActivity drawer = Journey.tripMapWithFares(backend, PHONE, PASSWORD);
    android.widget.TextView fare = fleetCard(drawer, "Standard").findViewById(R.id.modelTextView);
    assertTrue(fare.getText().toString(), fare.getText().toString().matches("\\$[0-9,]+\\.[0-9]{2}"));
  }

  /**
   * A long press on a fleet card opens that vehicle type's fare breakdown, with the card's fare,
   * read in the order a user meets it (scrolled where it is taller than the window); "Cancel" closes it.
   */
  @Test
  public void fareBreakdownOfAFleetCard() throws Exception {
    Journey.registeredUser(backend, PHONE, PASSWORD);
    MainDrawerActivity drawer = Journey.tripMapWithFares(backend, PHONE, PASSWORD);
    View card = fleetCard(drawer, "Comfort");
    assertTrue(card.isShown() && card.isEnabled() && Journey.withinWindow(card));
    card.performLongClick(); // a finger held on the card
    android.app.Dialog breakdown = ShadowDialog.getLatestDialog();
    assertTrue(breakdown instanceof com.jalnoria.eber.components.FareEstimateDetailDialog && breakdown.isShowing());
    assertEquals("Comfort", ((android.widget.TextView) breakdown.findViewById(R.id.tvVehicleTypeName)).getText().toString());
    assertEquals(cardFare(card), Double.parseDouble(((android.widget.TextView) breakdown.findViewById(R.id.tvMainFareEta))
        .getText().toString().replaceAll("[^0-9.]", "")), 0.005);
    // it reads as the user meets it, each view within the window once scrolled to: the type's
    // picture and name, pickup then destination, the estimate, each rate after its label, the note,
    // then "Continue" and "Cancel"
    View[] reading = {breakdown.findViewById(R.id.ivVehicleImage), breakdown.findViewById(R.id.tvVehicleTypeName),
        breakdown.findViewById(R.id.tvFareSrc), breakdown.findViewById(R.id.tvFareDest),
        label(breakdown, R.string.text_fare_est), breakdown.findViewById(R.id.tvMainFareEta),
        label(breakdown, R.string.text_total_distance), breakdown.findViewById(R.id.tvFareDistance),
        label(breakdown, R.string.text_total_time), breakdown.findViewById(R.id.tvEta),
        label(breakdown, R.string.text_min_fare_caps), breakdown.findViewById(R.id.tvMinFare),
        label(breakdown, R.string.text_distance_cost), breakdown.findViewById(R.id.tvPerMile),
        label(breakdown, R.string.text_time_cost), breakdown.findViewById(R.id.tvFareTimeCost),
        label(breakdown, R.string.text_max_size), breakdown.findViewById(R.id.tvMaxSize),
        label(breakdown, R.string.text_cancellation_fee), breakdown.findViewById(R.id.tvCancelFee),
        breakdown.findViewById(R.id.tvEtaMessage), breakdown.findViewById(R.id.btnGetFareEstimate), breakdown.findViewById(R.id.btnCancel)};
    for (int i = 0; i < reading.length; i++) {
      View seen = reading[i];
      assertTrue(i + " within the window", seen != null && Journey.waitFor(() -> Journey.withinWindow(seen)));
      assertTrue(seen + " after " + reading[Math.max(0, i - 1)], i == 0 || Journey.top(reading[i - 1]) < Journey.top(seen));
    }
    assertTrue(((android.widget.TextView) breakdown.findViewById(R.id.tvPerMile)).getText().toString().matches("US\\$[0-9.]+ per km"));
    assertTrue(((android.widget.TextView) breakdown.findViewById(R.id.tvFareTimeCost)).getText().toString().matches("US\\$[0-9.]+ per min"));
    assertFalse("no surge", breakdown.findViewById(R.id.tvSurgePricing).isShown());
    Journey.tap(reading[reading.length - 1]);
    assertFalse(breakdown.isShowing());
  }

  /**
   * No driver within 15 km of the pickup (the drivers' apps have them all in Maracaibo): the trip
   * map tells that no driver is available, the user closes that and the fares still come; cash is
   * chosen and the trip asked for finds no driver: the app tells so, and no driver is searched for.
   */
  @Test
  public void noDriverNearby() throws Exception {
    synchronized (backend.store) {
      for (JsonObject driver : backend.store.providers) {
        driver.add("providerLocation", com.google.gson.JsonParser.parseString("[10.6427,-71.6125]"));
      }
    }
    MainDrawerActivity drawer = loggedInTripMap();
    assertTrue("no drivers available", Journey.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), drawer.getString(R.string.text_no_providers_title))));
    Journey.tap(ShadowDialog.getLatestDialog().findViewById(R.id.actionButton));
    createTrip(routeChosen(drawer), drawer);
    assertTrue("the fares", Journey.waitFor(() -> fleetCard(drawer, "Standard") != null));
    PaymentMethodActivity ways = Journey.openPaymentWay(drawer, R.string.text_cash);
    Journey.tap(ways.findViewById(R.id.accept));
    Journey.handCash(ways);
    assertTrue(Journey.waitFor(ways::isFinishing));
    shadowOf(drawer).receiveResult(ways.getIntent(), shadowOf(ways).getResultCode(), shadowOf(ways).getResultIntent());
    View rideNow = drawer.findViewById(R.id.btnRideNow);
    assertTrue("ride now shown and enabled", Journey.waitFor(() -> rideNow.isShown() && rideNow.isEnabled()));
    int toasts = ShadowToast.shownToastCount();
    Journey.tap(rideNow);
    assertTrue("trip requested", Journey.waitFor(() -> backend.last("V2/trip") != null && ShadowToast.shownToastCount() > toasts));
    assertEquals(drawer.getString(R.string.message_no_provider_found), ShadowToast.getTextOfLatestToast());
    synchronized (backend.store) {
      assertTrue(backend.store.trips.isEmpty());
    }
    assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.btnCancelTrip) != null));
  }

  /**
   * "Create trip" with the stand-in busy (held) from the answer of the vehicle types until the trip
   * map has laid out the fleet list's rows: the route, and the fares after it, come in after them.
   */
  private void createTripRowsFirst(NewDestinationSelectionActivity destination, MainDrawerActivity drawer) throws InterruptedException {
    int asked = backend.requests("typelist_selectedcountrycity").size();
    synchronized (backend.store) {
      createTrip(destination, drawer);
      assertTrue("types asked", Journey.waitFor(() -> backend.requests("typelist_selectedcountrycity").size() > asked));
      // the stand-in answers the types (waiting lets it take the store; it signals its answer);
      // the phone's main thread, not run meanwhile, asks no route yet
      Call types = backend.requests("typelist_selectedcountrycity").get(asked);
      for (long until = System.nanoTime() + 20_000_000_000L; !types.answered && System.nanoTime() < until; ) {
        backend.store.wait(1000);
      }
      assertTrue("types answered", types.answered);
      assertTrue("the fleet rows before the route", Journey.waitFor(() -> fleetRow(drawer, "Comfort") != null
          && backend.last("maps/gmapsapi/maps/api/distancematrix/json") != null));
      assertNull(fleetCard(drawer, "Comfort"));
    }
  }

  /** A registered user (the admin set the Pelias search engine) logged in, and home's trip map. */
  private MainDrawerActivity loggedInTripMap() throws Exception {
    synchronized (backend.store) {
      backend.store.peliasSearchEngine = true;
    }
    Journey.registeredUser(backend, PHONE, PASSWORD);
    return openTripMap(Journey.logIn(PHONE, PASSWORD, HomeActivity.class));
  }

  /** The destination screen opened from the trip map, with a pickup in Caracas and a destination in Valencia. */
  private static NewDestinationSelectionActivity routeChosen(MainDrawerActivity drawer) {
    List<AutoCompleteTextView> fields = new ArrayList<>();
    NewDestinationSelectionActivity destination = openDestinationScreen(drawer, fields);
    Journey.pickAddress(fields.get(0), "Caracas");
    Journey.pickAddress(fields.get(1), "Valencia");
    return destination;
  }

  /** Whether the drivers near the pickup were asked for once with each answer of fares. */
  private boolean driversAskedWithEachFares() {
    return backend.requests("main_provider_list").size() == backend.requests("get-farest-estimated-for-all-v2").size();
  }

  /** The fleet list's row of that vehicle type, laid out (its fare shown or not); else null. */
  private static View fleetRow(MainDrawerActivity drawer, String typeName) {
    ViewGroup list = drawer.findViewById(R.id.rcvMapVehicleType);
    for (int i = 0; i < list.getChildCount(); i++) {
      android.widget.TextView name = list.getChildAt(i).findViewById(R.id.nameTextView);
      if (name != null && typeName.contentEquals(name.getText())) return list.getChildAt(i);
    }
    return null;
  }

  /** The fare a fleet card shows ("$125.80"). */
  private static double cardFare(View card) {
    return Double.parseDouble(((android.widget.TextView) card.findViewById(R.id.modelTextView)).getText().toString().replaceAll("[^0-9.]", ""));
  }

  /** The trip map's promo row opens the promo dialog; its view. */
  private static View promoDialog(MainDrawerActivity drawer) {
    Journey.tap(drawer.findViewById(R.id.lladdPromo));
    shadowOf(Looper.getMainLooper()).idle();
    PromoCodeDialogFragment promo = Journey.sheet(drawer, PromoCodeDialogFragment.class);
    assertTrue("promo dialog", promo != null);
    return promo.requireView();
  }

  /** The shown label of the dialog that reads that string, or null. */
  private static android.widget.TextView label(android.app.Dialog dialog, int text) {
    return Journey.find(dialog.getWindow().getDecorView(), android.widget.TextView.class,
        t -> t.isShown() && dialog.getContext().getString(text).contentEquals(t.getText()));
  }

  /** Whether a text view under {@code root} shows that text. */
  private static boolean shows(View root, String text) {
    if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
      return true;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
      }
    }
    return false;
  }
}
