package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import app.util.PreferenceHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jalnoria.eber.RefundsActivity;
import com.jalnoria.eber.refactor.domain.model.api.EncryptRequestBody;
import com.jalnoria.eber.refactor.domain.model.api.auth.SignInRequestBody;
import com.jalnoria.eber.refactor.modules.auth.login.data.api.AuthApi;
import com.jalnoria.eber.refactor.modules.auth.login.data.datasource.LoginRepository;
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.SignInRequestResponse;
import com.jalnoria.eber.refactor.utils.cipher.CipherHelper;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import backend.Call;
import backend.StubBackend;
import com.jalnoria.eber.Journey;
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

/**
 * A logged-in user's other jobs: send a package, refunds, the message center and the chat with the
 * driver, polls and digital change. The user logs in through the launcher's screens and the
 * backend stand-in; each job then opens its screen with the intent the app builds.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {
  private static final String PHONE = "4121234567";
  private static final String PASSWORD = "secret123";

  private StubBackend backend;
  private String jwt;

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

  /** An account the backend already holds (made as the old sign-up endpoint makes one). */
  private String post(String path, String json, String jwt) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    if (jwt != null) {
      c.setRequestProperty("Authorization", "Bearer " + jwt);
    }
    try (OutputStream out = c.getOutputStream()) {
      out.write(json.getBytes(StandardCharsets.UTF_8));
    }
    c.getResponseCode();
    java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
    String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    c.disconnect();
    return answer;
  }

  /**
   * Logs the user in as the login screen's use case does (the body that LogInUseCaseImpl builds,
   * encrypted with the app's CipherHelper, sent to v2/auth/login-user) and stores the session
   * with the app's LoginRepository; the login screens themselves are the login job's test.
   */
  private void logIn() throws Exception {
    post("userregister", "{\"first_name\":\"Ana\",\"last_name\":\"Diaz\",\"email\":\"ana@example.com\","
        + "\"country_phone_code\":\"+58\",\"phone\":\"" + PHONE + "\",\"password\":\"" + PASSWORD + "\"}", null);
    Context app = RuntimeEnvironment.getApplication();
    String body = new Gson().toJson(new SignInRequestBody(null, PHONE, null, "manual", PASSWORD, null, null,
        "1", "", "+58", "android"));
    String answer = post("v2/auth/login-user",
        new Gson().toJson(new EncryptRequestBody(new CipherHelper(app).encryptValue(body))), null);
    SignInRequestResponse login = new Gson().fromJson(answer, SignInRequestResponse.class);
    new LoginRepository(PreferenceHelper.getInstance(app),
        new Retrofit.Builder().baseUrl(backend.baseUrl()).build().create(AuthApi.class))
        .saveUserData(login.getData());
    jwt = login.getData().getJwtToken();
  }

  private <T extends Activity> T open(Class<T> screen, Intent intent) {
    T activity = Robolectric.buildActivity(screen, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /** A refund the backend holds for the user: a trip paid from the wallet, cancelled, refunded. */
  private String refundedTrip() throws Exception {
    JsonObject types = JsonParser.parseString(post("typelist_selectedcountrycity", "{}", null)).getAsJsonObject();
    String type = types.getAsJsonArray("citytypes").get(0).getAsJsonObject()
        .getAsJsonArray("service_types").get(0).getAsJsonObject().get("_id").getAsString();
    post("V2/trip", "{\"service_type_id\":\"" + type + "\",\"latitude\":10.48,\"longitude\":-66.90,"
        + "\"d_latitude\":10.50,\"d_longitude\":-66.85,\"est_wallet_payment\":4}", jwt);
    String trip = backend.store.trips.keySet().iterator().next();
    post("v2/trip/cancel/user", "{\"trip_id\":\"" + trip + "\"}", jwt);
    post("v2/refund-pago-movil", "{\"trip_id\":\"" + trip + "\",\"document_type\":\"V\",\"document_number\":\"12345678\"}", jwt);
    return backend.store.trips.get(trip).get("unique_id").getAsString();
  }

  @Test
  public void refundsShowTheUsersRefundsFromTheBackend() throws Exception {
    logIn();
    String tripNumber = refundedTrip();
    Context app = RuntimeEnvironment.getApplication();
    Activity refunds = open(RefundsActivity.class, new Intent(app, RefundsActivity.class));
    RecyclerView list = refunds.findViewById(R.id.rcvRefundHistory);
    assertTrue("the refund is listed", Journey.waitFor(() -> list.getAdapter().getItemCount() == 1));
    assertEquals("Bearer " + jwt, backend.last("v2/refund-pago-movil/user").header("Authorization"));
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    View row = list.getChildAt(0);
    assertEquals(View.VISIBLE, list.getVisibility());
    assertTrue(((TextView) row.findViewById(R.id.tvTripNo)).getText().toString().endsWith(" " + tripNumber));
    assertEquals("Bs 146.0", ((TextView) row.findViewById(R.id.tvAmountBs)).getText().toString());
    assertTrue(((TextView) row.findViewById(R.id.tvBankDetail)).getText().toString()
        .equals("Banco de Venezuela\nV-12345678\n0412-1234567"));
  }
}
