package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import backend.StubBackend;
import com.google.gson.JsonObject;
import com.jalnoria.eber.BaseActivity;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.Screenshot;
import com.jalnoria.eber.SplashScreenActivity;
import com.jalnoria.eber.refactor.modules.auth.login.presentation.view_model.LoginViewModel;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.view.NewDestinationSelectionActivity;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.ridery.R;
import com.jalnoria.eber.models.singleton.AddressUtils;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A logged-in user picks a destination from home and requests a trip. */
@RunWith(RobolectricTestRunner.class)
public class TripRequestJobsTest {
  private static final String PHONE = "4141234567";
  private static final String PASSWORD = "secret12";
  private StubBackend backend;

  @Before
  public void startBackend() throws Exception {
    Journey.startProviders();
    backend = StubBackend.start();
    backend.pointApp();
  }

  @After
  public void stopBackend() {
    backend.stop();
  }

  private JsonObject registeredUser() throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "userregister").openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = c.getOutputStream()) {
      out.write(("{\"first_name\":\"Luis\",\"last_name\":\"Mora\",\"email\":\"luis@example.com\",\"phone\":\""
          + PHONE + "\",\"country_phone_code\":\"+58\",\"password\":\"" + PASSWORD + "\"}")
          .getBytes(StandardCharsets.UTF_8));
    }
    assertEquals(200, c.getResponseCode());
    JsonObject user = backend.store.userByPhone("+58", PHONE);
    synchronized (backend.store) {
      user.addProperty("is_referral", 1);
    }
    return user;
  }

  private HomeActivity logIn() throws Exception {
    registeredUser();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    AppCompatActivity main = Journey.next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
    new ViewModelProvider(main).get(LoginViewModel.class)
        .manualLogin(PHONE, "+58", PASSWORD, ((BaseActivity) main).getAppVersion());
    return open(main, HomeActivity.class);
  }

  private static <T extends Activity> T open(Activity from, Class<T> type) {
    Intent intent;
    while ((intent = Journey.nextIntent(from)) != null) {
      if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
      }
    }
    throw new AssertionError(from.getClass().getSimpleName() + " opened no " + type.getSimpleName());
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

  /** Types into an address field and picks the first suggestion, as the user does. */
  private static void pickAddress(AutoCompleteTextView field, String text) {
    field.requestFocus();
    field.setText(text);
    assertTrue("suggestions for " + text, Journey.waitFor(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0));
    field.getOnItemClickListener().onItemClick(null, field, 0, 0);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * From home's "Where to?" the user reaches the trip map, opens the destination screen, searches
   * the pickup and the destination (the admin set the Pelias search engine, served by the stand-in),
   * and "create trip" hands both, with the stand-in's coordinates, back to the trip map. Without
   * Google's map (no Play services here) the map does not go on to load vehicle types and fares.
   */
  @Test
  public void destinationFromHome() throws Exception {
    synchronized (backend.store) {
      backend.store.peliasSearchEngine = true;
    }
    HomeActivity home = logIn();
    // the home's search bar ("where to?") opens the trip screen
    home.findViewById(R.id.ctSearchContainer).performClick();
    MainDrawerActivity drawer = open(home, MainDrawerActivity.class);
    assertEquals("TRIPS", drawer.getIntent().getStringExtra("service_type"));
    Screenshot.of(drawer, "trip-map");
    // the map's "where to?" card opens the destination screen for a result
    drawer.findViewById(R.id.cardWhereTo).performClick();
    Intent toDestination = shadowOf(drawer).peekNextStartedActivityForResult().intent;
    NewDestinationSelectionActivity destination = open(drawer, NewDestinationSelectionActivity.class);
    List<AutoCompleteTextView> fields = new ArrayList<>();
    assertTrue("pickup and destination fields", Journey.waitFor(() -> {
      fields.clear();
      return addressFields(destination.getWindow().getDecorView(), fields).size() == 2;
    }));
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
    shadowOf(drawer).receiveResult(toDestination, Activity.RESULT_FIRST_USER, shadowOf(destination).getResultIntent());
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(drawer.findViewById(R.id.rootCoordinator).isShown());
    Screenshot.of(drawer, "trip-after-destination");
  }
}
