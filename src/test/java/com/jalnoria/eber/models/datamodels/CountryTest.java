package com.jalnoria.eber.models.datamodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountryTest {

    @Test
    public void aCountryReadFromJsonSurvivesBeingHandedBetweenScreens() {
        Country country = new Gson().fromJson("{\"_id\":\"c1\",\"countryname\":\"Venezuela\","
                + "\"countryphonecode\":\"+58\",\"phone_number_length\":10,\"phone_number_min_length\":7,"
                + "\"is_referral\":true,\"is_multi_stop_allowed\":true,\"max_stops_allowed\":3}", Country.class);

        Parcel parcel = Parcel.obtain();
        country.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Country copy = Country.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("Venezuela", copy.getCountryName());
        assertEquals("+58", copy.getCountryPhoneCode());
        assertEquals(10, copy.getPhoneNumberLength());
        assertEquals(7, copy.getPhoneNumberMinLength());
        assertTrue(copy.isReferral());
        assertFalse(copy.isDigitalChange());
        assertTrue(copy.isMultiStopAllowed());
        assertEquals(3, copy.getMaxStopsAllowed());
    }
}
