package com.jalnoria.eber.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ridery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GpsDialogTest {

    @Test
    public void eachButtonRunsItsOwnActionAndTheDialogStaysUntilOneDismissesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        List<String> calls = new ArrayList<>();
        GpsDialog dialog = new GpsDialog(activity, "Turn on location", "No", "Yes") {
            @Override
            public void doWithEnable() {
                calls.add("enable");
            }

            @Override
            public void doWithDisable() {
                calls.add("disable");
                dismiss();
            }
        };
        dialog.show();

        TextView enable = dialog.findViewById(R.id.btnEnable);
        TextView disable = dialog.findViewById(R.id.btnDisable);
        assertEquals("Turn on location", ((TextView) dialog.findViewById(R.id.tvDialogMessage)).getText().toString());
        assertEquals("Yes", enable.getText().toString());
        assertEquals("No", disable.getText().toString());

        enable.performClick();
        assertTrue(dialog.isShowing());
        disable.performClick();
        assertEquals(List.of("enable", "disable"), calls);
        assertTrue(!dialog.isShowing());
    }
}
