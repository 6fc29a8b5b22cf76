package com.jalnoria.eber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import backend.StubBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher, as the manifest names it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {
  private StubBackend backend;

  @Before
  public void startBackend() {
    backend = StubBackend.start();
    backend.pointApp();
  }

  @After
  public void stopBackend() {
    backend.stop();
  }

  @Test
  public void splashAsksTheBackendForSettingsAndLeadsALoggedOutUserOn() throws Exception {
    ActivityController<SplashScreenActivity> controller =
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
    SplashScreenActivity splash = controller.get();
    Intent next = Journey.nextIntent(splash);
    Screenshot.of(splash, "splash");
    assertNotNull("the settings request", backend.last("get_user_setting_detail"));
    assertNotNull("the next screen", next);
    assertEquals("com.jalnoria.eber.refactor.modules.main.presentation.NewMainActivity",
        next.getComponent().getClassName());
  }
}
