package com.jalnoria.eber;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
