package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.util.PreferenceHelper;
import backend.Call;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.gson.JsonObject;
import com.jalnoria.eber.BackendTest;
import com.jalnoria.eber.FacebookGraph;
import com.jalnoria.eber.ForgotPasswordActivity;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.ReferralEnterActivity;
import com.jalnoria.eber.Screenshot;
import com.jalnoria.eber.SplashScreenActivity;
import com.jalnoria.eber.refactor.modules.auth.otp.presentation.OTPActivity;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view.AuthenticationActivity;
import com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.SignUpFormActivity;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.ridery.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log-in (a forgotten password too), sign-up, social sign-in and the returning user, from the launcher through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest extends BackendTest {
  private static final String PHONE = "4121234567";

  @Before
  public void prepareDevice() throws Exception {
    Journey.allowLocation(); // the user allows location when the app asks
  }

  private static String text(Activity screen, int id) {
    return String.valueOf(((TextView) screen.findViewById(id)).getText());
  }

  @Test
  public void registeredUserIsRefusedAWrongPasswordThenLogsInAndReachesHome() throws Exception {
    JsonObject user = Journey.registeredUser(backend, PHONE, "secret12");
    Activity login = Journey.passwordStep(Journey.launch(), PHONE);
    PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    // a wrong password: the backend refuses it, the screen says so in the app's words and stays, no session is kept
    ((EditText) login.findViewById(R.id.etPassword)).setText("wrong999");
    assertTrue("the password hidden as it is typed", ((EditText) login.findViewById(R.id.etPassword)).getTransformationMethod()
        instanceof android.text.method.PasswordTransformationMethod);
    ShadowToast.reset();
    Journey.tap(login.findViewById(R.id.btnLogin));
    assertTrue("the refusal shown", Journey.waitFor(
        () -> backend.last("v2/auth/login-user") != null && ShadowToast.getLatestToast() != null));
    assertEquals(login.getString(R.string.error_code_447), ShadowToast.getTextOfLatestToast());
    assertNull("no next screen", shadowOf(login).getNextStartedActivity());
    assertTrue("no session", prefs.getUserId().isEmpty() && prefs.getAccessToken().isEmpty());
    assertNotNull("still the password step", login.findViewById(R.id.btnLogin));

    ((EditText) login.findViewById(R.id.etPassword)).setText("secret12");
    Screenshot.of(login, "login-password");
    Journey.tap(login.findViewById(R.id.btnLogin));

    Intent home = Journey.nextIntent(login);
    assertEquals(PHONE, backend.last("v2/auth/check-registered").fields.get("phone").getAsString());
    assertNotNull("the encrypted log-in", backend.last("v2/auth/login-user").fields.get("data"));
    assertNotNull("the next screen", home);
    assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    assertEquals(user.get("_id").getAsString(), prefs.getUserId());
    assertEquals(user.get("token").getAsString(), prefs.getAccessToken());
  }

  /** The password step's "forgot password": the backend sends a new password to the phone, and it logs in. */
  @Test
  public void forgottenPasswordIsReplacedByOneSentToThePhone() throws Exception {
    Journey.registeredUser(backend, PHONE, "secret12");
    Activity login = Journey.passwordStep(Journey.launch(), PHONE);
    Journey.tap(login.findViewById(R.id.tvForgotPassword));
    Activity forgot = Journey.open(login, ForgotPasswordActivity.class);
    assertTrue("declared, as a device needs", Journey.declared(forgot.getIntent()));
    assertEquals(PHONE, text(forgot, R.id.etForgotPhone));
    Journey.tap(forgot.findViewById(R.id.btnSendPassword));

    assertTrue("back to the password step", Journey.waitFor(forgot::isFinishing));
    assertEquals("+58", backend.last("forgotpassword").str("country_phone_code"));
    String sent = backend.store.sentPasswords.get(PHONE);
    assertEquals("Your new password was sent to +58 " + PHONE, ShadowToast.getTextOfLatestToast());
    ((EditText) login.findViewById(R.id.etPassword)).setText(sent);
    Journey.tap(login.findViewById(R.id.btnLogin));
    assertNotNull(Journey.open(login, HomeActivity.class));
  }

  /**
   * A new phone gets a code: a wrong one is refused, a new one is asked for and sent to the same
   * phone, and it opens the sign-up form; the form's account then sends its selfie and identity
   * document (the step the form opens; "Skip" asks whether to verify now, and "Yes" stays), and
   * the confirmation leads home.
   */
  @Test
  public void newUserSignsUpWithTheCodeSentToThePhoneAndTheirDocuments() throws Exception {
    String phone = "4149876543";
    Activity login = Journey.enterPhone(Journey.launch(), phone);
    Activity otp = Journey.next(login);
    assertEquals(OTPActivity.class, otp.getClass());
    assertTrue(text(otp, R.id.tvOtpHint).startsWith("We sent a code to +58 " + phone));
    assertEquals(otp.getString(R.string.text_change_number), text(otp, R.id.tvEditMobileNumber));
    String first = backend.store.otps.get(phone);
    assertNotNull("a code was sent", first);
    EditText code = otp.findViewById(R.id.otp_view);
    code.setText(first.equals("000000") ? "111111" : "000000");
    assertTrue("the wrong code refused", Journey.waitFor(
        () -> otp.getString(R.string.msg_otp_wrong).equals(ShadowToast.getTextOfLatestToast())));
    assertFalse(otp.findViewById(R.id.tvResendCodeTime).isEnabled());
    shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS); // the resend link waits 29 s
    Journey.tap(otp.findViewById(R.id.tvResendCodeTime));
    assertTrue("a new code asked for", Journey.waitFor(() -> backend.requests("v2/auth/check-registered").size() == 2));
    assertEquals(phone, backend.last("v2/auth/check-registered").str("phone"));
    assertEquals("+58", backend.last("v2/auth/check-registered").str("country_phone_code"));
    code.setText(backend.store.otps.get(phone));

    Activity form = Journey.next(otp);
    assertEquals(SignUpFormActivity.class, form.getClass());
    // each field shown with its hint, the verified phone beside its country code, the terms box with what it accepts
    android.view.View fields = form.getWindow().getDecorView();
    Journey.type(fields, form.getString(R.string.text_first_name), "Luis");
    Journey.type(fields, form.getString(R.string.text_last_name), "Mora");
    Journey.type(fields, form.getString(R.string.text_enter_email), "luis@example.com");
    Journey.type(fields, form.getString(R.string.text_password), "secret12");
    assertTrue("the password hidden", Journey.find(fields, EditText.class, f -> "secret12".contentEquals(f.getText()))
        .getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
    assertEquals(form.getString(R.string.text_phone_no_hint), String.valueOf(((EditText) form.findViewById(R.id.etContactNumber)).getHint()));
    assertEquals("+58", text(form, R.id.tvCountryCode));
    assertEquals(form.getString(R.string.text_terms_info), text(form, R.id.tvTerms));
    assertEquals(form.getString(R.string.text_accept_terms), text(form, R.id.cbTerms));
    Journey.tap(form.findViewById(R.id.cbTerms));
    Screenshot.of(form, "signup-form");
    // back asks before leaving the form for the sign-in choices; "No" stays on it
    form.onBackPressed();
    android.app.Dialog leave = ShadowDialog.getLatestDialog();
    assertEquals("Are you sure you want to leave?", String.valueOf(((TextView) leave.findViewById(R.id.tvDialogTitle)).getText()));
    assertEquals(form.getString(R.string.msg_not_save), String.valueOf(((TextView) leave.findViewById(R.id.tvDialogMessage)).getText()));
    Journey.tap(leave.findViewById(R.id.btnDialogNegative));
    assertFalse(leave.isShowing() || form.isFinishing());
    Journey.tap(form.findViewById(R.id.btnRegister));

    AuthenticationActivity screen = Journey.next(form);
    assertNotNull("the verified phone's token", backend.last("v2/auth/register-user").headers.get("x-token-otp"));
    JsonObject user = backend.store.userByPhone("+58", phone);
    assertNotNull("the new account", user);
    assertEquals("Luis", user.get("first_name").getAsString());
    assertEquals("Mora", user.get("last_name").getAsString());
    assertEquals("luis@example.com", user.get("email").getAsString());
    PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    assertEquals(user.get("_id").getAsString(), prefs.getUserId());

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    Journey.tap(screen.findViewById(R.id.btnContinue));
    Journey.waitFor(() -> screen.findViewById(R.id.tvStepOne) != null);
    Journey.tap(screen.findViewById(R.id.btnTakePicture));
    photograph(screen);
    assertTrue("the selfie kept", Journey.waitFor(() -> screen.findViewById(R.id.btnContinue).isShown()));
    Journey.tap(screen.findViewById(R.id.btnContinue));
    Journey.waitFor(() -> screen.findViewById(R.id.tvStepTwo) != null);
    Journey.tap(screen.findViewById(R.id.btnTakePicture));
    photograph(screen);
    assertTrue("the document's picture kept", Journey.waitFor(() -> screen.findViewById(R.id.btnFinish).isShown()));
    Journey.type(screen, R.string.text_id_number, "12345678");
    Screenshot.of(screen, "signup-documents");
    assertTrue("Skip out of reach", Journey.withinWindow(screen.findViewById(R.id.tvSkip)));
    answerSkip(screen, R.string.text_yes);
    assertFalse("\"Yes\" goes on verifying", screen.isFinishing());
    Journey.tap(screen.findViewById(R.id.btnFinish));

    assertTrue("the confirmation", Journey.waitFor(() -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.actionButton) != null));
    Call sent = backend.last("user_authentication/submit_user_authentication_request");
    assertEquals(user.get("_id").getAsString(), sent.str("user_id"));
    assertEquals("V12345678", sent.str("user_cedula"));
    assertTrue(sent.files.containsKey("user_photo") && sent.files.containsKey("user_photo_cedula"));
    assertEquals(0, prefs.getAuthenticationStatus());
    Journey.tap(ShadowDialog.getLatestDialog().findViewById(R.id.actionButton));
    Intent home = Journey.nextIntent(screen);
    assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    assertTrue(screen.isFinishing());
  }

  /** Skip asks whether to verify now, and the answer is tapped. */
  private static void answerSkip(Activity screen, int answer) {
    Journey.tap(screen.findViewById(R.id.tvSkip));
    assertTrue("the skip question", Journey.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).length() > 0));
    android.app.Dialog question = ShadowDialog.getLatestDialog();
    assertEquals("Verify your identity now?", String.valueOf(((TextView) question.findViewById(R.id.tvTitle)).getText()));
    Journey.tap(Journey.find(question.getWindow().getDecorView(), android.widget.Button.class, b -> screen.getString(answer).contentEquals(b.getText())));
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

  /**
   * A user who logged in before: the launcher takes them straight home with the session kept then.
   * The back key there asks before leaving: "No" stays home, "Yes" closes it.
   */
  @Test
  public void launcherTakesAUserWithAStoredSessionStraightHome() throws Exception {
    JsonObject user = Journey.registeredUser(backend, PHONE, "secret12");
    Journey.logIn(PHONE, "secret12", HomeActivity.class);

    SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    HomeActivity home = Journey.open(splash, HomeActivity.class);
    JsonObject settings = backend.last("get_user_setting_detail").fields;
    assertEquals(user.get("_id").getAsString(), settings.get("user_id").getAsString());
    assertEquals(user.get("token").getAsString(), settings.get("token").getAsString());

    pressBack(home);
    android.app.Dialog exit = ShadowDialog.getLatestDialog();
    assertTrue("no question on back", exit != null && exit.isShowing());
    assertEquals(home.getString(R.string.text_exit), text(exit, R.id.tvDialogTitle));
    assertEquals("Are you sure you want to leave?", text(exit, R.id.tvDialogMessage));
    Journey.tap(exit.findViewById(R.id.btnDialogNegative));
    assertFalse(exit.isShowing() || home.isFinishing());
    pressBack(home);
    Journey.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogPositive));
    assertTrue(home.isFinishing());
  }

  /** The back key pressed and let go, sent to the screen's window as a device sends it. */
  private static void pressBack(Activity screen) {
    android.view.View window = screen.getWindow().getDecorView();
    window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
    window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String text(android.app.Dialog dialog, int id) {
    return String.valueOf(((TextView) dialog.findViewById(id)).getText());
  }

  /**
   * The sign-in choices' social buttons open Google's and Facebook's sign-in screens. An account
   * that the backend does not know gets the sign-up form with its name (Facebook's as its Graph
   * host answers for the token); a phone already registered is refused there, a new one is
   * verified by the code sent to it (a wrong code refused) and the account signed up (the one that
   * answers "No" to verifying its identity now goes home). Once known, it logs in.
   */
  @Test
  public void googleOrFacebookAccountSignsUpWhenNewAndLogsInWhenKnown() throws Exception {
    Activity main = Journey.launch();
    signInWithFacebook(main, "fb-200", "Marta", "Ruiz", "marta@example.com");
    Activity facebookForm = Journey.next(main);
    assertEquals(SignUpFormActivity.class, facebookForm.getClass());
    assertEquals("Marta", text(facebookForm, R.id.etFirstName));
    assertEquals("Ruiz", text(facebookForm, R.id.etLastName));
    assertEquals("marta@example.com", text(facebookForm, R.id.etRegisterEmailId));
    Journey.type(facebookForm, R.string.text_phone_no_hint, "4245556677");
    Journey.tap(facebookForm.findViewById(R.id.cbTerms));
    Journey.tap(facebookForm.findViewById(R.id.btnRegister));
    Activity facebookOtp = Journey.next(facebookForm);
    ((EditText) facebookOtp.findViewById(R.id.otp_view)).setText(backend.store.otps.get("4245556677"));
    assertTrue("the code screen hands its token back", Journey.waitFor(facebookOtp::isFinishing));
    shadowOf(facebookForm).receiveResult(facebookOtp.getIntent(), shadowOf(facebookOtp).getResultCode(), shadowOf(facebookOtp).getResultIntent());
    Activity facebookSteps = Journey.next(facebookForm);
    assertEquals(AuthenticationActivity.class, facebookSteps.getClass());
    // not verifying now: "No" leaves the identity step for home
    Journey.tap(facebookSteps.findViewById(R.id.btnContinue));
    Journey.waitFor(() -> facebookSteps.findViewById(R.id.tvStepOne) != null);
    answerSkip(facebookSteps, R.string.text_no);
    assertEquals(HomeActivity.class.getName(), Journey.nextIntent(facebookSteps).getComponent().getClassName());
    assertTrue(facebookSteps.isFinishing());
    JsonObject facebookUser = backend.store.userByPhone("+58", "4245556677");
    assertEquals("facebook", facebookUser.get("login_by").getAsString());
    assertEquals("fb-200", facebookUser.get("social_unique_id").getAsString());
    assertEquals("Marta", facebookUser.get("first_name").getAsString());
    assertEquals("marta@example.com", facebookUser.get("email").getAsString());

    signInWithGoogle(main);
    Activity form = Journey.next(main);
    assertEquals(SignUpFormActivity.class, form.getClass());
    assertEquals("Luis", text(form, R.id.etFirstName));
    assertEquals("Mora", text(form, R.id.etLastName));
    assertEquals("luis@example.com", text(form, R.id.etRegisterEmailId));

    Journey.registeredUser(backend, PHONE, "secret12");
    assertEquals("+58", text(form, R.id.tvCountryCode)); // the code the phone is verified with
    Journey.type(form, R.string.text_phone_no_hint, PHONE);
    Journey.tap(form.findViewById(R.id.cbTerms));
    Journey.tap(form.findViewById(R.id.btnRegister));
    assertTrue("the registered phone refused", Journey.waitFor(
        () -> form.getString(R.string.msg_user_already_registered).equals(ShadowToast.getTextOfLatestToast())));

    String phone = "4241112233";
    Journey.type(form, R.string.text_phone_no_hint, phone);
    Journey.tap(form.findViewById(R.id.btnRegister));
    Activity otp = Journey.next(form);
    assertEquals(OTPActivity.class, otp.getClass());
    assertEquals("+58", backend.last("check_user_registered").str("country_phone_code"));
    String sent = backend.store.otps.get(phone);
    EditText code = otp.findViewById(R.id.otp_view);
    code.setText(sent.equals("000000") ? "111111" : "000000");
    assertTrue("the wrong code refused", Journey.waitFor(
        () -> otp.getString(R.string.msg_otp_wrong).equals(ShadowToast.getTextOfLatestToast())));
    code.setText(sent);
    assertTrue("the code screen hands its token back", Journey.waitFor(otp::isFinishing));
    shadowOf(form).receiveResult(otp.getIntent(), shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
    Activity steps = Journey.next(form);
    assertEquals(AuthenticationActivity.class, steps.getClass());
    JsonObject user = backend.store.userByPhone("+58", phone);
    assertEquals("google", user.get("login_by").getAsString());
    assertEquals("g-100", user.get("social_unique_id").getAsString());
    assertEquals("Luis", user.get("first_name").getAsString());

    // once known, the account logs in (on to the referral step that a new account has not passed): back on the sign-in choices
    steps.onBackPressed();
    signInWithGoogle(main);
    assertEquals(ReferralEnterActivity.class.getName(), Journey.nextIntent(main).getComponent().getClassName()); // asked for (Facebook is next)
    assertEquals(user.get("_id").getAsString(), PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getUserId());
    signInWithFacebook(main, "fb-200", "Marta", "Ruiz", "marta@example.com");
    assertNotNull(Journey.open(main, ReferralEnterActivity.class));
    assertEquals(facebookUser.get("_id").getAsString(), PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getUserId());
  }

  /**
   * Facebook's button, then its log-in screen hands back the access token of the user's Facebook
   * account with this profile (whose Graph "me" the stand-in FacebookGraph answers).
   */
  private static void signInWithFacebook(Activity main, String id, String firstName, String lastName, String email) throws Exception {
    Journey.tap(main.findViewById(R.id.btnFbLogin));
    Intent facebook = Journey.nextIntent(main);
    assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
    assertTrue(Journey.declared(facebook));
    LoginClient.Request login = facebook.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
    AccessToken token = FacebookGraph.signIn(login, id, firstName, lastName, email);
    shadowOf(main).receiveResult(facebook, Activity.RESULT_OK,
        new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(login, token)));
  }

  /** Google's button, then its sign-in screen hands back the device's account (Luis Mora, id g-100). */
  private static void signInWithGoogle(Activity main) throws Exception {
    // the user taps the button that Google's sign-in view holds
    Journey.tap(((ViewGroup) main.findViewById(R.id.btnGoogleLogin)).getChildAt(0));
    Intent google = Journey.nextIntent(main);
    assertEquals(SignInHubActivity.class.getName(), google.getComponent().getClassName());
    assertTrue(Journey.declared(google));
    // the account as Play services keeps it (read back with the library's own parser of that form)
    GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g-100\",\"email\":\"luis@example.com\","
        + "\"displayName\":\"Luis Mora\",\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"g-100\",\"grantedScopes\":[]}");
    shadowOf(main).receiveResult(google, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
  }
}
