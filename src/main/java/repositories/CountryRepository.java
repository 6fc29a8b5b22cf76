package repositories;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.payments.model.CountryModel;

/**
 * The countries (with their phone codes) the checkout SDK's configuration lists; the forms offer
 * them in their country and phone-code pickers. Null until the configuration has been read.
 */
public class CountryRepository {

    @Nullable
    private volatile List<CountryModel> countries;

    /** Replaces the stored countries with [countries]. */
    public void save(List<CountryModel> countries) {
        this.countries = Collections.unmodifiableList(new ArrayList<>(countries));
    }

    /** The stored countries, or null before any were saved. */
    @Nullable
    public List<CountryModel> getValue() {
        return countries;
    }
}
