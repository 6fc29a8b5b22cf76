/*
 * Checks that the build and Robolectric work together by running a project text watcher on a real
 * framework EditText.
 */
package com.ridery;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;
import org.robolectric.RuntimeEnvironment;
import app.input.ExpiryDateWatcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The build and Robolectric together: a project class on a real view. */
@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {

  @Test
  public void expiryWatcherFormatsTypedDigits() {
    Application app = RuntimeEnvironment.getApplication();
    EditText field = new EditText(app);
    // The watcher acts on text changes, so it has to be attached before setText; the digits "1225"
    // then read back as "12/25" with the "/" separator.
    field.addTextChangedListener(new ExpiryDateWatcher("/"));
    field.setText("1225");
    assertEquals("12/25", field.getText().toString());
  }
}
