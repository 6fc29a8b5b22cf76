package com.jalnoria.eber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The program's start: the manifest's launcher, then each screen it leads to, with screenshots. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends BackendTest {
  @Test
  public void launcherLeadsToTheMainScreen() throws Exception {
    SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    Activity main = Journey.next(splash);
    Screenshot.of(splash, "splash");
    Screenshot.of(main, "main");
    assertNotNull("the splash asks for the settings", backend.last("get_user_setting_detail"));
    // the main screen's sign-in choices, from its fragment in the navigation host
    assertNotNull(main.findViewById(com.ridery.R.id.btnGoogleLogin));
    assertNotNull(main.findViewById(com.ridery.R.id.btnFbLogin));
  }

  /** The settings name a newer version than the app's: the launcher offers the update, which opens the store's page. */
  @Test
  public void launcherOffersTheNewerVersionTheSettingsName() throws Exception {
    backend.store.latestAppVersion = "1.1";
    SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    assertTrue("the update prompt", Journey.waitFor(() -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(com.ridery.R.id.btnUpdate) != null));
    Dialog prompt = ShadowDialog.getLatestDialog();
    Journey.tap(prompt.findViewById(com.ridery.R.id.btnUpdate));
    Intent store = Journey.nextIntent(splash);
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=com.ridery", store.getDataString());
  }

  /** The settings request gets no answer (the backend is not reachable): the launcher says so, and its one button closes the app. */
  @Test
  public void launcherTellsOfSettingsThatCouldNotBeLoaded() throws Exception {
    backend.stop();
    SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    assertTrue("the failure told", Journey.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
    Dialog told = ShadowDialog.getLatestDialog();
    assertEquals(splash.getString(com.ridery.R.string.text_error_unknown),
        ((TextView) told.findViewById(com.ridery.R.id.tvDialogMessage)).getText().toString());
    Journey.tap(told.findViewById(com.ridery.R.id.btnDialogPositive));
    assertTrue(splash.isFinishing());
  }
}
