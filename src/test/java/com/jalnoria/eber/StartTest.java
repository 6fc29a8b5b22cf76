package com.jalnoria.eber;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import backend.StubBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The program's start: the manifest's launcher, then each screen it leads to, with screenshots. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
  private StubBackend backend;

  @Before
  public void startBackend() throws Exception {
    backend = Journey.startBackend();
  }

  @After
  public void stopBackend() {
    backend.stop();
  }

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
}
