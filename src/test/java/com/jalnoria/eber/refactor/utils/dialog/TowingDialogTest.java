package com.jalnoria.eber.refactor.utils.dialog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.ridery.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** No screen of the app opens the towing sheet yet: it is shown here as a screen would show it. */
@RunWith(RobolectricTestRunner.class)
public class TowingDialogTest {

  /**
   * The phone turns while the sheet shows: the system re-creates the screen and the sheet, which
   * shows again (it reads none of the builder's values); its "send" closes it.
   */
  @Test
  public void theSheetShowsAgainAfterThePhoneTurns() {
    ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
    new TowingDialog.Builder().setTripType(1).build().show(screen.get().getSupportFragmentManager(), "towing");
    shadowOf(Looper.getMainLooper()).idle();
    screen.recreate();
    shadowOf(Looper.getMainLooper()).idle();
    TowingDialog sheet = (TowingDialog) screen.get().getSupportFragmentManager().findFragmentByTag("towing");
    assertTrue(sheet.requireDialog().isShowing());
    sheet.requireView().findViewById(R.id.send).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("towing"));
  }
}
