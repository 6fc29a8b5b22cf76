/*
 * A searchable list of country phone codes. filter rebuilds filterList and the adapter's row
 * strings together, in the same order, so a tapped position indexes filterList. onSelect receives
 * that position and the live filterList field itself. The field is refilled on the next keystroke,
 * so a subclass should read its entry at once.
 */
package com.jalnoria.eber.components;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.jalnoria.eber.models.datamodels.Country;
import com.ridery.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lets the user pick a country phone code from a list that a search field filters by name or code.
 * {@link #onSelect(int, ArrayList)} gets the position in the filtered list and that list.
 */
public abstract class CountryCodeDialog extends Dialog {

    private final ArrayList<Country> countries;
    private final ArrayList<Country> filterList = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    public CountryCodeDialog(Context context, ArrayList<Country> countries) {
        super(context);
        // A null list becomes empty, so filtering still works and simply shows no rows.
        this.countries = countries == null ? new ArrayList<>() : countries;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_country_code);
        ListView listView = findViewById(R.id.rcvCountryCode);
        EditText search = findViewById(R.id.etCountrySearch);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onSelect(position, filterList));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters again on every text change, with the whole current text.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The initial empty query shows every country.
        filter("");
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Keeps the countries whose name or phone code contains query (case-insensitive). */
    void filter(String query) {
        // The query is trimmed and lowercased, so " SP" becomes "sp" and matches "Spain". The
        // phone code is compared as typed, so "58" matches a code containing "58".
        String q = query.trim().toLowerCase(Locale.ROOT);
        filterList.clear();
        for (Country country : countries) {
            // A null name or code counts as empty text, which matches only an empty query.
            String name = country.getCountryName() == null ? "" : country.getCountryName();
            String code = country.getCountryPhoneCode() == null ? "" : country.getCountryPhoneCode();
            if (q.isEmpty() || name.toLowerCase(Locale.ROOT).contains(q) || code.contains(q)) {
                filterList.add(country);
            }
        }
        adapter.clear();
        for (Country country : filterList) {
            adapter.add(country.getCountryPhoneCode() + "  " + country.getCountryName());
        }
        // Redraws the list after the rows were replaced.
        adapter.notifyDataSetChanged();
    }

    public abstract void onSelect(int position, ArrayList<Country> filterList);
}
