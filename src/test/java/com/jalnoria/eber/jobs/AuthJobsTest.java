package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import app.util.AppUtils;
import app.util.PreferenceHelper;
import backend.Call;
import com.google.gson.JsonObject;
import com.jalnoria.eber.BackendTest;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.Screenshot;
import com.jalnoria.eber.SplashScreenActivity;
import com.jalnoria.eber.refactor.modules.auth.otp.presentation.OTPActivity;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view.AuthenticationActivity;
import com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.SignUpFormActivity;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.ridery.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import java.io.OutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log-in, sign-up and the returning user, from the launcher through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest extends BackendTest {
  private static final String PHONE = "4121234567";

  @Before
  public void prepareDevice() throws Exception {
    Journey.allowLocation(); // the user allows location when the app asks
  }

  /** The launcher's main screen, then its phone field: the phone log-in screen. */
  private Activity openPhoneLogin() throws Exception {
    Activity main = Journey.next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
    main.findViewById(R.id.llContactNumber).performClick();
    return Journey.next(main);
  }

  @Test
  public void registeredUserIsRefusedAWrongPasswordThenLogsInAndReachesHome() throws Exception {
    JsonObject user = Journey.registeredUser(backend, PHONE, "secret12");
    Activity login = openPhoneLogin();
    ((EditText) login.findViewById(R.id.etContactNumber)).setText(PHONE);
    login.findViewById(R.id.btnGetOtp).performClick();
    assertTrue("the password step", Journey.waitFor(() -> login.findViewById(R.id.etPassword) != null));
    PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    // a wrong password: the backend refuses it (HTTP 401), the screen says so and stays, no session is kept
    ((EditText) login.findViewById(R.id.etPassword)).setText("wrong999");
    ShadowToast.reset();
    login.findViewById(R.id.btnLogin).performClick();
    assertTrue("the refusal shown", Journey.waitFor(
        () -> backend.last("v2/auth/login-user") != null && ShadowToast.getLatestToast() != null));
    assertEquals(AppUtils.getErrorMessage(401, login),
        ShadowToast.getTextOfLatestToast());
    assertNull("no next screen", shadowOf(login).getNextStartedActivity());
    assertTrue("no session", prefs.getUserId().isEmpty() && prefs.getAccessToken().isEmpty());
    assertNotNull("still the password step", login.findViewById(R.id.btnLogin));

    ((EditText) login.findViewById(R.id.etPassword)).setText("secret12");
    Screenshot.of(login, "login-password");
    login.findViewById(R.id.btnLogin).performClick();

    Intent home = Journey.nextIntent(login);
    assertEquals(PHONE, backend.last("v2/auth/check-registered").fields.get("phone").getAsString());
    assertNotNull("the encrypted log-in", backend.last("v2/auth/login-user").fields.get("data"));
    assertNotNull("the next screen", home);
    assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    assertEquals(user.get("_id").getAsString(), prefs.getUserId());
    assertEquals(user.get("token").getAsString(), prefs.getAccessToken());
  }

  @Test
  public void newUserSignsUpWithTheCodeSentToThePhone() throws Exception {
    String phone = "4149876543";
    Activity login = openPhoneLogin();
    ((EditText) login.findViewById(R.id.etContactNumber)).setText(phone);
    login.findViewById(R.id.btnGetOtp).performClick();
    Activity otp = Journey.next(login);
    assertEquals(OTPActivity.class, otp.getClass());
    String code = backend.store.otps.get(phone);
    assertNotNull("a code was sent", code);
    ((EditText) otp.findViewById(R.id.otp_view)).setText(code);

    Activity form = Journey.next(otp);
    assertEquals(SignUpFormActivity.class, form.getClass());
    ((EditText) form.findViewById(R.id.etFirstName)).setText("Luis");
    ((EditText) form.findViewById(R.id.etLastName)).setText("Mora");
    ((EditText) form.findViewById(R.id.etRegisterEmailId)).setText("luis@example.com");
    ((EditText) form.findViewById(R.id.etRegisterPassword)).setText("secret12");
    ((CheckBox) form.findViewById(R.id.cbTerms)).setChecked(true);
    Screenshot.of(form, "signup-form");
    form.findViewById(R.id.btnRegister).performClick();

    Intent next = Journey.nextIntent(form);
    assertNotNull("the verified phone's token", backend.last("v2/auth/register-user").headers.get("x-token-otp"));
    JsonObject user = backend.store.userByPhone("+58", phone);
    assertNotNull("the new account", user);
    assertEquals("Luis", user.get("first_name").getAsString());
    assertEquals("Mora", user.get("last_name").getAsString());
    assertEquals("luis@example.com", user.get("email").getAsString());
    assertEquals(user.get("_id").getAsString(),
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getUserId());
    assertNotNull("the next screen", next);
    assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
  }

  /**
   * The documents step that the sign-up form opens (BaseActivity.goToAuthenticationActivity(true),
   * with the session the sign-up stored): a selfie, then the identity document's picture and
   * number go to the backend; the confirmation leads home.
   */
  @Test
  public void newUserSendsASelfieAndTheirIdentityDocumentThenReachesHome() throws Exception {
    JsonObject user = Journey.registeredUser(backend, PHONE, "secret12");
    PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    prefs.setUserId(user.get("_id").getAsString());
    prefs.setAccessToken(user.get("token").getAsString());
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), AuthenticationActivity.class.getName())
        .putExtra("is_from_register", true);
    AuthenticationActivity screen = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();

    screen.findViewById(R.id.btnContinue).performClick();
    Journey.waitFor(() -> screen.findViewById(R.id.tvStepOne) != null);
    screen.findViewById(R.id.btnTakePicture).performClick();
    photograph(screen);
    assertTrue("the selfie kept", Journey.waitFor(() -> screen.findViewById(R.id.btnContinue).isShown()));
    screen.findViewById(R.id.btnContinue).performClick();
    Journey.waitFor(() -> screen.findViewById(R.id.tvStepTwo) != null);
    screen.findViewById(R.id.btnTakePicture).performClick();
    photograph(screen);
    assertTrue("the document's picture kept", Journey.waitFor(() -> screen.findViewById(R.id.btnFinish).isShown()));
    ((EditText) screen.findViewById(R.id.etIdNumber)).setText("12345678");
    Screenshot.of(screen, "signup-documents");
    screen.findViewById(R.id.btnFinish).performClick();

    assertTrue("the confirmation", Journey.waitFor(() -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.actionButton) != null));
    Call sent = backend.last("user_authentication/submit_user_authentication_request");
    assertEquals("Bearer " + user.get("token").getAsString(), sent.headers.get("authorization"));
    assertEquals(user.get("_id").getAsString(), sent.str("user_id"));
    assertEquals("V12345678", sent.str("user_cedula"));
    assertTrue(sent.files.containsKey("user_photo") && sent.files.containsKey("user_photo_cedula"));
    assertEquals(0, prefs.getAuthenticationStatus());
    ShadowDialog.getLatestDialog().findViewById(R.id.actionButton).performClick();
    Intent home = Journey.nextIntent(screen);
    assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    assertTrue(screen.isFinishing());
  }

  /** The camera app writes a photo where the screen asked, then the crop screen cuts it; both answer the screen. */
  private static void photograph(Activity screen) throws Exception {
    Intent camera = Journey.nextIntent(screen);
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
      Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    Intent crop = Journey.nextIntent(screen);
    Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
    shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
  }

  @Test
  public void launcherTakesAUserWithAStoredSessionStraightHome() throws Exception {
    JsonObject user = Journey.registeredUser(backend, PHONE, "secret12");
    PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    prefs.setUserId(user.get("_id").getAsString());
    prefs.setAccessToken(user.get("token").getAsString());

    SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    Intent next = Journey.nextIntent(splash);
    JsonObject settings = backend.last("get_user_setting_detail").fields;
    assertEquals(user.get("_id").getAsString(), settings.get("user_id").getAsString());
    assertEquals(user.get("token").getAsString(), settings.get("token").getAsString());
    assertNotNull("the next screen", next);
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
  }
}
