package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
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
import androidx.recyclerview.widget.RecyclerView;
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
import java.io.OutputStream;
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

  /** The last address field the destination screen shows (the destination row). */
  private static AutoCompleteTextView lastAddressField(View root) {
    AutoCompleteTextView found = null;
    if (root instanceof AutoCompleteTextView && root.getId() == R.id.address_et && root.isShown()) {
      found = (AutoCompleteTextView) root;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        AutoCompleteTextView inner = lastAddressField(((ViewGroup) root).getChildAt(i));
        if (inner != null) {
          found = inner;
        }
      }
    }
    return found;
  }

  @Test
  public void destinationFromHome() throws Exception {
    HomeActivity home = logIn();
    // the home's search bar ("where to?") opens the trip screen
    home.findViewById(R.id.ctSearchContainer).performClick();
    MainDrawerActivity drawer = open(home, MainDrawerActivity.class);
    assertEquals("TRIPS", drawer.getIntent().getStringExtra("service_type"));
    Screenshot.of(drawer, "trip-map");
    // the map's "where to?" card opens the destination screen
    drawer.findViewById(R.id.cardWhereTo).performClick();
    NewDestinationSelectionActivity destination = open(drawer, NewDestinationSelectionActivity.class);
    AutoCompleteTextView[] field = new AutoCompleteTextView[1];
    assertTrue("the destination field", Journey.waitFor(() -> (field[0] = lastAddressField(destination.getWindow().getDecorView())) != null));
    Screenshot.of(destination, "trip-destination");
  }
}
