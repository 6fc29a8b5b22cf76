/*
 * Builds a country-code dialog over three countries and drives its filter, checking the adapter
 * count after each query and that a click reports the country from the filtered list.
 */
package com.jalnoria.eber.components;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.jalnoria.eber.models.datamodels.Country;
import com.ridery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountryCodeDialogTest {

    private static Country country(String name, String code) {
        Country c = new Country();
        c.setCountryName(name);
        c.setCountryPhoneCode(code);
        return c;
    }

    @Test
    public void filterMatchesNameIgnoringCaseOrCodeAndSelectsInFilteredList() {
        ArrayList<Country> countries = new ArrayList<>();
        countries.add(country("Venezuela", "+58"));
        countries.add(country("Colombia", "+57"));
        countries.add(country("Panama", "+507"));
        final List<Country> picked = new ArrayList<>();
        // onSelect is overridden to record filterList.get(position), so the assertion shows that
        // the position indexes the filtered list: after "50", position 0 is Panama, though
        // Venezuela is first in the full list.
        CountryCodeDialog dialog = new CountryCodeDialog(
                RuntimeEnvironment.getApplication(), countries) {
            @Override
            public void onSelect(int position, ArrayList<Country> filterList) {
                picked.add(filterList.get(position));
            }
        };
        ListView list = dialog.findViewById(R.id.rcvCountryCode);
        assertEquals(3, list.getAdapter().getCount());

        dialog.filter("COLOM");
        assertEquals(1, list.getAdapter().getCount());

        // All three codes contain "+5", so the count goes back to 3 after "COLOM" left 1: each
        // query filters the full list, not the last result.
        dialog.filter("+5");
        assertEquals(3, list.getAdapter().getCount());

        dialog.filter("50");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("Panama", picked.get(0).getCountryName());

        dialog.filter("xyz");
        assertEquals(0, list.getAdapter().getCount());
    }
}
