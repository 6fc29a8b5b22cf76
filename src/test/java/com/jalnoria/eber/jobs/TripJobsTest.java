package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import com.jalnoria.eber.BaseActivity;
import com.jalnoria.eber.MainDrawerActivity;
import org.robolectric.RuntimeEnvironment;
import com.jalnoria.eber.refactor.modules.auth.login.presentation.view_model.LoginViewModel;
import backend.StubBackend;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.SplashScreenActivity;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.ridery.R;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The trip jobs: request a ride from home, follow it once a driver accepts, end it with invoice and rating. */
@RunWith(RobolectricTestRunner.class)
public class TripJobsTest {
  private static final String PHONE = "4141234567";
  private static final String PASSWORD = "secret12";
  private StubBackend backend;

  @Before
  public void startBackend() throws Exception {
    Journey.startProviders();
    backend = StubBackend.start();
    backend.pointApp();
    // an account that exists already (signed up earlier), through the stand-in's sign-up route
    post("userregister", "first_name=Ana&last_name=Rider&email=ana%40example.com&phone=" + PHONE
        + "&country_phone_code=%2B58&password=" + PASSWORD + "&login_by=manual");
    // who has been past the referral step already
    backend.store.userByPhone("+58", PHONE).addProperty("is_referral", 1);
  }

  @After
  public void stopBackend() {
    backend.stop();
  }

  @Test
  @Ignore("blocked: MainDrawerActivity's MapFragment crashes in onCreateView (vehicleTypeList and "
      + "providerRecyclerView are never assigned; 29 ids it looks up, e.g. rcvVehicleType, llRideNow, "
      + "llFareEstimate, btnRideNow, are not in fragment_map.xml), so no destination can be chosen")
  public void requestRide() throws Exception {
    HomeActivity home = logIn();
    home.findViewById(R.id.ctSearchContainer).performClick();
    MainDrawerActivity drawer = open(home, MainDrawerActivity.class);
    // next: a destination on the map's search, a vehicle type, "ride now", then assert the
    // create-trip request (backend.last("V2/trip")): service_type_id, latitude/longitude,
    // d_latitude/d_longitude, source/destination address, payment_mode
    assertNotNull(drawer);
  }

  /**
   * The launcher, the main screen, then the log-in with phone and password (the password screen's
   * call on the activity's log-in view model, against the stand-in): the main screen opens home.
   */
  private HomeActivity logIn() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    AppCompatActivity main = Journey.next(splash);
    new ViewModelProvider(main).get(LoginViewModel.class)
        .manualLogin(PHONE, "+58", PASSWORD, ((BaseActivity) main).getAppVersion());
    return open(main, HomeActivity.class);
  }

  /** The activity of that type that {@code from} starts (the other intents it sends pass by). */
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

  private void post(String path, String form) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    try (OutputStream os = c.getOutputStream()) {
      os.write(form.getBytes(StandardCharsets.UTF_8));
    }
    assertEquals(200, c.getResponseCode());
  }
}
