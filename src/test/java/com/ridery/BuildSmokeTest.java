package com.ridery;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;
import org.robolectric.RuntimeEnvironment;
import app.input.ExpiryDateWatcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The build, com.ridery.R and Robolectric together: a project class on a real view. */
@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {

  @Test
  public void expiryWatcherFormatsTypedDigitsAndLiteralDrawableIdsResolve() {
    Application app = RuntimeEnvironment.getApplication();
    EditText field = new EditText(app);
    field.addTextChangedListener(new ExpiryDateWatcher("/"));
    field.setText("1225");
    assertEquals("12/25", field.getText().toString());

    // the literal ids that the code uses point at the drawables public.xml fixes
    assertEquals(2131231205, R.drawable.default_profile);
    assertEquals("default_profile", app.getResources().getResourceEntryName(2131231205));
  }
}
