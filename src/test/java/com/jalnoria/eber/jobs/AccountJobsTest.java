package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import com.google.gson.JsonObject;
import android.widget.TextView;
import backend.Call;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import app.util.AppUtils;
import com.jalnoria.eber.ReferralDisplayActivtiy;
import com.jalnoria.eber.ReferralEnterActivity;
import com.jalnoria.eber.refactor.modules.home.presentation.sections.referals.ReferralsView;
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view.AuthenticationActivity;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.jalnoria.eber.refactor.modules.main.presentation.NewMainActivity;
import app.util.PreferenceHelper;
import com.jalnoria.eber.BackendTest;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.PaymentActivity;
import com.ridery.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A logged-in user's own account: profile, settings, referrals, favourite drivers, history, bookings. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends BackendTest {
  private static final String PHONE = "4141234567";
  private static final String PASSWORD = "secret12";

  /** The test's user; referred: the referral step is behind them. */
  private JsonObject registeredUser(boolean referred) throws Exception {
    JsonObject user = Journey.registeredUser(backend, PHONE, PASSWORD);
    user.addProperty("is_referral", referred ? 1 : 0);
    return user;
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
    Activity profile = profileForm();
    assertEquals("Ana Diaz", text(profile, R.id.tvName));
    assertTrue("the form", profile.findViewById(R.id.etPassword).isShown());
    ((EditText) profile.findViewById(R.id.etName)).setText("Anabel");
    ((EditText) profile.findViewById(R.id.etLastName)).setText("Ruiz");
    ((EditText) profile.findViewById(R.id.etPassword)).setText("newpass123");
    ((EditText) profile.findViewById(R.id.etConfirmPassword)).setText("newpass123");
    assertTrue(profile.findViewById(R.id.btnSave).isEnabled());
    Journey.tap(profile.findViewById(R.id.btnSave));
    Dialog verify = ShadowDialog.getLatestDialog();
    ((EditText) verify.findViewById(R.id.etVerifyPassword)).setText(PASSWORD);
    Journey.tap(verify.findViewById(R.id.btnDialogPositive));

    assertTrue(Journey.waitFor(() -> "Anabel Ruiz".equals(text(profile, R.id.tvName))));
    Call update = backend.last("userupdate");
    assertEquals("Anabel", sent(update, "first_name"));
    assertEquals("Ruiz", sent(update, "last_name"));
    assertEquals(PASSWORD, sent(update, "old_password"));
    assertEquals("newpass123", sent(update, "new_password"));
    assertEquals(View.GONE, profile.findViewById(R.id.clForm).getVisibility());
    assertFalse("the form closed", profile.findViewById(R.id.etPassword).isShown());
  }

  /** A profile update the server cannot be reached for: the loading goes, the failure is shown, the form stays open. */
  @Test
  public void editProfileWithoutTheServerShowsTheFailure() throws Exception {
    Activity profile = profileForm();
    ((EditText) profile.findViewById(R.id.etName)).setText("Anabel");
    ((EditText) profile.findViewById(R.id.etPassword)).setText("newpass123");
    ((EditText) profile.findViewById(R.id.etConfirmPassword)).setText("newpass123");
    Journey.tap(profile.findViewById(R.id.btnSave));
    Dialog verify = ShadowDialog.getLatestDialog();
    ((EditText) verify.findViewById(R.id.etVerifyPassword)).setText(PASSWORD);
    backend.stop(); // the network is gone
    Journey.tap(verify.findViewById(R.id.btnDialogPositive));

    assertTrue("the failure shown", Journey.waitFor(() -> !AppUtils.isProgressDialogShowing()
        && ShadowToast.showedToast(profile.getString(R.string.text_error_unknown))));
    assertTrue("the form still open", profile.findViewById(R.id.etPassword).isShown());
    assertEquals("Ana Diaz", text(profile, R.id.tvName));
  }

  /** The drawer's profile entry of the logged-in user, its edit form opened. */
  private Activity profileForm() throws Exception {
    registeredUser(true);
    HomeActivity home = Journey.logIn(PHONE, PASSWORD, HomeActivity.class);
    Journey.menuEntry(home, R.id.profile);
    Activity profile = Journey.next(home);
    Journey.tap(profile.findViewById(R.id.btnEditProfile));
    return profile;
  }

  /** The drawer's settings entry: deleting the account, once confirmed, ends it at the backend and starts the app over signed out. */
  @Test
  public void deleteAccount() throws Exception {
    JsonObject user = registeredUser(true);
    HomeActivity home = Journey.logIn(PHONE, PASSWORD, HomeActivity.class);
    Journey.menuEntry(home, R.id.settings);
    Activity settings = Journey.next(home);
    Journey.tap(settings.findViewById(R.id.tvDeleteAccount));
    Journey.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogPositive));

    assertNotNull("the sign-in choices", Journey.open(settings, NewMainActivity.class));
    assertEquals(user.get("token").getAsString(), sent(backend.last("update_unapprove_status"), "token"));
    assertFalse("the account is gone", backend.store.users.containsKey(user.get("_id").getAsString()));
    assertTrue("no session", PreferenceHelper.getInstance(settings).getAccessToken().isEmpty());
  }

  /** The drawer's settings entry: Spanish is chosen, kept, and the next requests ask for Spanish answers. */
  @Test
  public void chooseLanguage() throws Exception {
    registeredUser(true);
    HomeActivity home = Journey.logIn(PHONE, PASSWORD, HomeActivity.class);
    Journey.menuEntry(home, R.id.settings);
    Activity settings = Journey.next(home);
    assertTrue(((RadioButton) settings.findViewById(R.id.rbEnglish)).isChecked());
    Journey.tap(settings.findViewById(R.id.rbSpanish));
    settings.finish();

    Journey.menuEntry(home, R.id.referral);
    Activity referral = Journey.next(home);
    assertTrue(Journey.waitFor(() -> backend.last("get_user_referal_credit") != null
        && text(referral, R.id.tvReferralMsg).startsWith("Comparte")));
    assertEquals("es", backend.last("get_user_referal_credit").headers.get("lang"));
    referral.onBackPressed();
    // the choice is kept: the settings screen opens on it again
    Journey.menuEntry(home, R.id.settings);
    Activity again = Journey.next(home);
    assertTrue(((RadioButton) again.findViewById(R.id.rbSpanish)).isChecked());
  }

  /**
   * The backend's settings switch the identity check on: home's drawer shows the entry with the
   * user's status (not verified yet) and it opens the identity check, not as part of a sign-up.
   */
  @Test
  public void settingsTurnOnTheIdentityCheck() throws Exception {
    JsonObject user = registeredUser(true);
    user.add("user_auth_status", null);
    user.add("user_auth_current_status", null);
    backend.store.userAuthenticationActive = true;
    // home asks for the settings once the user allows location
    Journey.allowLocation();
    HomeActivity home = Journey.logIn(PHONE, PASSWORD, HomeActivity.class);
    assertTrue(Journey.waitFor(() -> home.getString(R.string.text_not_verified).equals(text(home, R.id.tvStatus))));
    assertEquals(user.get("token").getAsString(), sent(backend.last("get_user_setting_detail"), "token"));

    Journey.menuEntry(home, R.id.tvAuthentication);
    Intent check = Journey.nextIntent(home);
    assertEquals(AuthenticationActivity.class.getName(), check.getComponent().getClassName());
    assertFalse(check.getBooleanExtra("is_from_register", true));
  }

  /**
   * A new user's login leads to the referral step: an unknown code is refused on the screen, a
   * friend's code is applied and home opens; home's referral card opens the referrals, and the
   * drawer's referral entry shows the user's own code and shares it.
   */
  @Test
  public void enterAndShareReferralCodes() throws Exception {
    Journey.allowLocation(); // home shows its sections for the device's position
    String friendCode = Journey.registeredUser(backend, "4149876543", PASSWORD).get("referral_code").getAsString();
    String ownCode = registeredUser(false).get("referral_code").getAsString();
    ReferralEnterActivity enter = Journey.logIn(PHONE, PASSWORD, ReferralEnterActivity.class);

    ((EditText) enter.findViewById(R.id.etReferralCode)).setText("NOSUCHCODE");
    Journey.tap(enter.findViewById(R.id.btnReferralSubmit));
    assertTrue(Journey.waitFor(() -> enter.findViewById(R.id.llInvalidReferral).getVisibility() == View.VISIBLE));
    ((EditText) enter.findViewById(R.id.etReferralCode)).setText(friendCode);
    Journey.tap(enter.findViewById(R.id.btnReferralSubmit));
    HomeActivity home = Journey.next(enter);
    assertEquals(friendCode, sent(backend.last("apply_referral_code"), "referral_code"));
    assertEquals("0", sent(backend.last("apply_referral_code"), "is_skip"));

    // home's referral card opens the user's code, as the drawer's referral entry does
    ReferralsView[] card = new ReferralsView[1];
    assertTrue("the referral card", Journey.waitFor(() -> (card[0] = Journey.find(home.getWindow().getDecorView(), ReferralsView.class)) != null));
    Journey.tap(card[0].getBinding().ctContent);
    assertEquals(ReferralDisplayActivtiy.class.getName(), Journey.nextIntent(home).getComponent().getClassName());
    Journey.menuEntry(home, R.id.referral);
    Activity display = Journey.next(home);
    assertTrue(Journey.waitFor(() -> ownCode.equals(text(display, R.id.tvUserReferralCode))));
    Journey.tap(display.findViewById(R.id.btnShareReferralCode));
    Intent share = shadowOf(display).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("Use my code " + ownCode, share.getStringExtra(Intent.EXTRA_TEXT));
  }

  /** Home's settings (once the user allows location) turn the checkout SDK's cards on; the wallet that the menu opens lists the user's cards. */
  private static androidx.recyclerview.widget.RecyclerView walletCards(HomeActivity home) {
    assertTrue("the settings", Journey.waitFor(() -> PreferenceHelper.getInstance(home).getEnrollmentMode() == 1));
    Journey.menuEntry(home, R.id.wallet);
    androidx.recyclerview.widget.RecyclerView cards = Journey.open(home, PaymentActivity.class).findViewById(R.id.card_recycler_view);
    assertTrue("the cards listed", Journey.waitFor(() -> cards.getAdapter() != null));
    return cards;
  }

  /**
   * The drawer's log-out, once confirmed, ends the session and opens the sign-in choices; the next
   * rider who logs in on the phone is offered none of the cards the last one's wallet listed.
   */
  @Test
  public void logOutLeavesNoCardForTheNextRider() throws Exception {
    backend.store.yunoPayLive = true; // the admin's choice: cards go through the checkout SDK
    JsonObject user = registeredUser(true);
    // a card rider A added earlier
    Journey.savedCard(backend, user, "5555555555555100");
    Journey.registeredUser(backend, "4149876543", PASSWORD);
    Journey.allowLocation();
    HomeActivity home = Journey.logIn(PHONE, PASSWORD, HomeActivity.class);
    androidx.recyclerview.widget.RecyclerView cards = walletCards(home);
    assertEquals(1, cards.getAdapter().getItemCount());
    ((Activity) cards.getContext()).finish();

    Journey.menuEntry(home, R.id.logout);
    Dialog confirm = ShadowDialog.getLatestDialog();
    assertTrue(confirm.isShowing());
    Journey.tap(confirm.findViewById(R.id.btnDialogPositive));
    Activity main = Journey.open(home, NewMainActivity.class);
    assertEquals(user.get("_id").getAsString(), sent(backend.last("logout"), "user_id"));

    HomeActivity next = Journey.logIn(main, "4149876543", PASSWORD, HomeActivity.class);
    assertEquals(0, walletCards(next).getAdapter().getItemCount());
  }
}
