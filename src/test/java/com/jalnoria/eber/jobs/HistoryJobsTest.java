package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import backend.StubBackend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.SplashScreenActivity;
import com.jalnoria.eber.refactor.modules.auth.login.presentation.view_model.LoginViewModel;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.ridery.R;
import java.io.InputStreamReader;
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

/** A logged-in user's past and coming rides: favourite drivers, trip history, scheduled bookings. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {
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

  /** A request to the backend stand-in as another client (the driver side, an earlier session) makes it. */
  private JsonObject post(String path, String body) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = c.getOutputStream()) {
      out.write(body.getBytes(StandardCharsets.UTF_8));
    }
    assertEquals(200, c.getResponseCode());
    return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
  }

  /** A user the backend knows, past the referral step. */
  private JsonObject registeredUser() throws Exception {
    post("userregister", "{\"first_name\":\"Ana\",\"last_name\":\"Diaz\",\"email\":\"" + PHONE
        + "@example.com\",\"phone\":\"" + PHONE + "\",\"country_phone_code\":\"+58\",\"password\":\""
        + PASSWORD + "\",\"login_by\":\"manual\"}");
    JsonObject user = backend.store.userByPhone("+58", PHONE);
    user.addProperty("is_referral", 1);
    return user;
  }

  /** The user's session fields (set by the log-in) for a request made on the user's behalf. */
  private static String session(JsonObject user) {
    return "\"user_id\":\"" + user.get("_id").getAsString() + "\",\"token\":\"" + user.get("token").getAsString() + "\"";
  }

  /** The driver nearest Caracas centre, as the backend lists nearby drivers. */
  private JsonObject driverNearby() throws Exception {
    return post("getnearbyprovider", "{\"latitude\":10.4806,\"longitude\":-66.9036}")
        .getAsJsonArray("providers").get(0).getAsJsonObject();
  }

  /** The app's start to the logged-out main screen, the password log-in, then home. */
  private HomeActivity logIn() throws Exception {
    SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    ComponentActivity main = Journey.next(splash);
    Intent started;
    while ((started = shadowOf(main).peekNextStartedActivity()) != null && started.getComponent() == null) {
      shadowOf(main).getNextStartedActivity();
    }
    new ViewModelProvider(main).get(LoginViewModel.class).manualLogin(PHONE, "+58", PASSWORD, "1");
    return Journey.next(main);
  }

  private static String text(View root, int id) {
    return String.valueOf(((TextView) root.findViewById(id)).getText());
  }

  /** The drawer's favourite entry lists the drivers the user marked as favourite. */
  @Test
  public void favouriteDrivers() throws Exception {
    JsonObject user = registeredUser();
    HomeActivity home = logIn();
    JsonObject driver = driverNearby();
    post("add_favourite_driver", "{" + session(user) + ",\"provider_id\":\"" + driver.get("_id").getAsString() + "\"}");

    home.findViewById(R.id.favorite).performClick();
    Activity favourites = Journey.next(home);
    RecyclerView list = favourites.findViewById(R.id.rcvFavouriteDriver);
    assertTrue(Journey.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1));
    assertEquals(user.get("_id").getAsString(), backend.last("get_favourite_driver").fields.get("user_id").getAsString());
    assertEquals(driver.get("first_name").getAsString() + " " + driver.get("last_name").getAsString(),
        text(list.getChildAt(0), R.id.tvDriverName));
    assertEquals(View.GONE, favourites.findViewById(R.id.tvNoFavourite).getVisibility());
  }
}
