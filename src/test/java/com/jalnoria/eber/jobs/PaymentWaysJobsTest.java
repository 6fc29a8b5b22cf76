package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.api.ResponseHandler;
import app.util.PreferenceHelper;
import backend.StubBackend;
import com.google.gson.Gson;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.models.responsemodels.TypesResponse;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.models.responsemodels.UserDataResponse;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentMethodActivity;
import com.jalnoria.eber.refactor.utils.ExtensionsKt;
import com.obtafen.lukasdk.Luka;
import com.obtafen.lukasdk.services.auth.LukaAuthCredentials;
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

/**
 * The payment ways of the payment method screen (PaymentMethodActivity, opened by the trip screen
 * with the intent MapFragment.openPaymentMethods builds): the list the rider's city allows, and
 * each way's own screen. The Luka SDK is started by the test: the app hands it no credentials
 * (its Application does not implement LukaApp), so the test gives the stand-in's Luka API a user
 * through the SDK's own entry point, as an application would.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentWaysJobsTest {
  private static final String PHONE = "4141234567";
  private static final String PASSWORD = "secret123";

  private StubBackend backend;
  private String userId;
  private String token;
  private TypesResponse types;

  @Before
  public void logIn() throws Exception {
    Journey.startProviders();
    CurrentTrip.getInstance().clear(); // the trip of an earlier test in this process
    backend = StubBackend.start();
    backend.pointApp();
    post("userregister", "{\"first_name\":\"Ana\",\"last_name\":\"Diaz\",\"phone\":\"" + PHONE
        + "\",\"country_phone_code\":\"+58\",\"email\":\"ana@example.com\",\"password\":\"" + PASSWORD + "\"}");
    String answer = post("userslogin", "{\"phone\":\"" + PHONE + "\",\"country_phone_code\":\"+58\",\"password\":\""
        + PASSWORD + "\",\"login_by\":\"manual\"}");
    ResponseHandler session = ResponseHandler.getInstance();
    session.attachContext(RuntimeEnvironment.getApplication());
    assertTrue(session.applyUserData(new Gson().fromJson(answer, UserDataResponse.class), true, true));
    PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    userId = prefs.getUserId();
    token = prefs.getSessionToken();
    // the trip screen's vehicle types and city, as it asks for them
    types = new Gson().fromJson(post("typelist_selectedcountrycity", "{\"user_id\":\"" + userId + "\",\"token\":\""
        + token + "\",\"latitude\":10.48,\"longitude\":-66.90}"), TypesResponse.class);
    Luka.initialize(RuntimeEnvironment.getApplication(), new LukaAuthCredentials("stand-in", "stand-in"), null);
  }

  @After
  public void stopBackend() throws Exception {
    backend.stop();
    // the SDK keeps its first initialisation (and the Luka host's address) for the process
    java.lang.reflect.Field instance = Luka.class.getDeclaredField("sInstance");
    instance.setAccessible(true);
    instance.set(null, null);
  }

  @Test
  public void cashAsksForTheAmountHandedOverAndReturnsIt() {
    PaymentMethodActivity screen = openPaymentMethods(12.0);
    choose(screen, screen.getString(R.string.text_cash));
    screen.findViewById(R.id.accept).performClick();
    assertTrue("no cash screen", Journey.waitFor(() -> screen.findViewById(R.id.amount_input) != null));
    ((EditText) screen.findViewById(R.id.amount_input)).setText("20");
    screen.findViewById(R.id.cont).performClick();

    assertTrue(screen.isFinishing());
    Intent result = shadowOf(screen).getResultIntent();
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertEquals(1, result.getIntExtra("paymentType", -1));
    assertEquals(20, result.getIntExtra("userPayCash", -1));
    assertEquals(12.0, result.getDoubleExtra("estTotal", 0), 0.001);
  }

  /** The payment method screen as the trip screen opens it for a fare. */
  private PaymentMethodActivity openPaymentMethods(double fare) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodActivity.class);
    intent.putExtra("serviceType", types.getCityTypes().get(0).getServiceTypes().get(0).getId());
    intent.putExtra("isFromMapFragment", true);
    intent.putExtra("isHide", false);
    intent.putExtra("estTotal", fare);
    intent.putExtra("isPaymentWallet", false);
    intent.putExtra("tripType", 0);
    intent.putExtra("corporateDetail", false);
    intent.putExtra("isDisplayUserMessage", false);
    intent.putExtra("displayUserMessage", "");
    intent.putExtra("isSchedule", false);
    intent.putExtra("is_shipment", false);
    intent.putExtra("is_towing", false);
    intent.putExtra("cityDetail", ExtensionsKt.toCity(types.getCityDetail()));
    intent.putExtra("creditCards", new Gson().toJson(null));
    PaymentMethodActivity screen = Robolectric.buildActivity(PaymentMethodActivity.class, intent).setup().get();
    Journey.waitFor(() -> screen.findViewById(R.id.option_list) != null);
    return screen;
  }

  /** Taps the payment way with this title in the list. */
  private static void choose(Activity screen, String title) {
    RecyclerView list = screen.findViewById(R.id.option_list);
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      if (title.contentEquals(((TextView) row.findViewById(R.id.title)).getText())) {
        row.findViewById(R.id.constraintLayout).performClick();
        Journey.waitFor(() -> true);
        return;
      }
    }
    throw new AssertionError("no payment way " + title + " listed");
  }

  private String post(String path, String json) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = c.getOutputStream()) {
      out.write(json.getBytes(StandardCharsets.UTF_8));
    }
    return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
  }
}
