package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import backend.Call;
import org.robolectric.shadows.ShadowDialog;
import com.jalnoria.eber.refactor.modules.auth.login.presentation.view_model.LoginViewModel;
import com.jalnoria.eber.ReferralEnterActivity;
import android.content.Context;
import androidx.lifecycle.ViewModelProvider;
import androidx.activity.ComponentActivity;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import org.robolectric.RuntimeEnvironment;
import backend.StubBackend;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.SplashScreenActivity;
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

/** A logged-in user's own account: profile, settings, referrals, favourite drivers, history, bookings. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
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

  /** A user the backend knows (signed up earlier); referred: the referral step is behind them. */
  private void registeredUser(boolean referred) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "userregister").openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    String body = "{\"first_name\":\"Ana\",\"last_name\":\"Diaz\",\"email\":\"ana@example.com\",\"phone\":\"" + PHONE
        + "\",\"country_phone_code\":\"+58\",\"password\":\"" + PASSWORD + "\",\"login_by\":\"manual\"}";
    try (OutputStream out = c.getOutputStream()) {
      out.write(body.getBytes(StandardCharsets.UTF_8));
    }
    assertEquals(200, c.getResponseCode());
    backend.store.userByPhone("+58", PHONE).addProperty("is_referral", referred ? 1 : 0);
  }

  /**
   * The app's start (launcher to the logged-out main screen), then the log-in the password step
   * runs (its view model: the encrypted log-in request, the session it stores, where it sends the
   * user next); returns the intent of the screen the password step opens then, as it builds it.
   */
  private Intent logIn() throws Exception {
    SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    ComponentActivity main = Journey.next(splash);
    LoginViewModel login = new ViewModelProvider(main).get(LoginViewModel.class);
    login.manualLogin(PHONE, "+58", PASSWORD, "1");
    Context app = RuntimeEnvironment.getApplication();
    Intent[] next = new Intent[1];
    assertTrue("logged in", Journey.waitFor(() -> {
      if (login.getOnRedirectToMainActivity().getValue() != null) {
        next[0] = new Intent(app, HomeActivity.class);
      } else if (login.getOnRedirectToReferralActivity().getValue() != null) {
        next[0] = new Intent(app, ReferralEnterActivity.class);
      }
      return next[0] != null;
    }));
    return next[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
  }

  private static <T extends Activity> T open(Class<T> type, Intent intent) {
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  private static String text(Activity screen, int id) {
    return String.valueOf(((TextView) screen.findViewById(id)).getText());
  }

  private static String sent(Call call, String field) {
    return call.fields.has(field) ? call.fields.get(field).getAsString() : null;
  }

  /** The drawer's profile entry, the edit form, the current password asked to confirm: the update is sent and shown. */
  @Test
  public void editProfile() throws Exception {
    registeredUser(true);
    HomeActivity home = open(HomeActivity.class, logIn());
    home.findViewById(R.id.profile).performClick();
    Activity profile = Journey.next(home);
    assertEquals("Ana Diaz", text(profile, R.id.tvName));
    profile.findViewById(R.id.btnEditProfile).performClick();
    ((EditText) profile.findViewById(R.id.etName)).setText("Anabel");
    ((EditText) profile.findViewById(R.id.etLastName)).setText("Ruiz");
    ((EditText) profile.findViewById(R.id.etPassword)).setText("newpass123");
    ((EditText) profile.findViewById(R.id.etConfirmPassword)).setText("newpass123");
    assertTrue(profile.findViewById(R.id.btnSave).isEnabled());
    profile.findViewById(R.id.btnSave).performClick();
    Dialog verify = ShadowDialog.getLatestDialog();
    ((EditText) verify.findViewById(R.id.etVerifyPassword)).setText(PASSWORD);
    verify.findViewById(R.id.btnDialogPositive).performClick();

    assertTrue(Journey.waitFor(() -> "Anabel Ruiz".equals(text(profile, R.id.tvName))));
    Call update = backend.last("userupdate");
    assertEquals("Anabel", sent(update, "first_name"));
    assertEquals("Ruiz", sent(update, "last_name"));
    assertEquals(PASSWORD, sent(update, "old_password"));
    assertEquals("newpass123", sent(update, "new_password"));
    assertEquals(View.GONE, profile.findViewById(R.id.clForm).getVisibility());
  }
}
