package com.jalnoria.eber.refactor.modules.pos_bancamiga;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** No screen shows this sheet yet, so it is shown here on a plain screen. */
@RunWith(RobolectricTestRunner.class)
public class PosMessageDialogFragmentTest {

  /**
   * The screen turned while the sheet asks: the system makes the sheet again without the caller's
   * texts and callbacks, so it closes instead of showing an empty sheet whose buttons do nothing.
   */
  @Test
  public void closesWhenTheSystemMakesItAgain() {
    ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
    new PosMessageDialogFragment(true, 0, "Pay at the POS?", "Accept", "Cancel", () -> Unit.INSTANCE, () -> Unit.INSTANCE)
        .show(screen.get().getSupportFragmentManager(), "pos");
    shadowOf(Looper.getMainLooper()).idle();
    screen.recreate();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("pos"));
  }
}
