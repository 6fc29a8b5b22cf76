package com.jalnoria.eber.components;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import app.adapter.PeliasAutocompleteAdapter;
import app.adapter.PlaceAutocompleteAdapter;
import com.google.android.gms.maps.model.LatLng;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.Feature;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.adapter.DestinationStopAdapter;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.listener.AutocompleteListener;
import com.ridery.R;

import java.util.List;

import kotlin.Unit;

/**
 * Saves an address of a given type (home, work or a named place): the user searches the address
 * with the screen's {@link AutocompleteListener} (Pelias or Google places, as the screen's fields
 * do) and picks a suggestion, which gives its position, or checks the text of the given position;
 * saving hands address, position and type to {@link #setSavedData(String, LatLng, int)}. An empty
 * address, one without a position, or a typed one whose suggestion was not picked is not saved.
 */
public abstract class DestinationPickDialog extends Dialog implements DestinationStopAdapter.SearchListener {

    protected LatLng location;
    protected final int type;
    protected final String screenName;
    protected final AutocompleteListener autocompleteListener;
    private final AutoCompleteTextView etAddress;
    private DestinationStopAdapter.MotorType motorType = DestinationStopAdapter.MotorType.GOOGLE;
    private boolean firstCall = true;
    private int errorCount;
    /** The text the position stands for: the given address, then each picked suggestion's. */
    private String locatedText;
    /** Counts the picks, so that only the latest pick's fetched position is kept. */
    private int pickCount;

    public DestinationPickDialog(Context context, LatLng location, String address, int type,
                                 String screenName, String placeName,
                                 AutocompleteListener autocompleteListener) {
        super(context);
        this.location = location;
        this.type = type;
        this.screenName = screenName;
        this.autocompleteListener = autocompleteListener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_destination_pick);
        TextView tvTitle = findViewById(R.id.tvDialogTitle);
        etAddress = findViewById(R.id.etAddress);
        Button btnSave = findViewById(R.id.btnDialogPositive);
        Button btnCancel = findViewById(R.id.btnDialogNegative);
        tvTitle.setText(TextUtils.isEmpty(placeName)
                ? context.getString(R.string.text_save_address) : placeName);
        etAddress.setText(address);
        locatedText = etAddress.getText().toString().trim();
        if (autocompleteListener != null) {
            if (autocompleteListener.isPeliasActive()) {
                motorType = DestinationStopAdapter.MotorType.PELIAS;
                etAddress.setAdapter(new PeliasAutocompleteAdapter(context, this, autocompleteListener));
            } else {
                etAddress.setAdapter((PlaceAutocompleteAdapter) autocompleteListener.getAdapter());
            }
            etAddress.setOnItemClickListener((parent, view, position, id) -> pickSuggestion(position));
        }
        btnCancel.setOnClickListener(v -> dismiss());
        btnSave.setOnClickListener(v -> {
            String text = etAddress.getText().toString().trim();
            if (text.isEmpty() || this.location == null || !text.equals(locatedText)) {
                etAddress.setError(context.getString(R.string.msg_enter_address));
                return;
            }
            dismiss();
            setSavedData(text, this.location, this.type);
        });
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The picked suggestion's position: a Pelias feature holds it (longitude first), a Google place is fetched (none until it comes back). */
    private void pickSuggestion(int position) {
        locatedText = etAddress.getText().toString().trim();
        final int pick = ++pickCount;
        Object item = etAddress.getAdapter().getItem(position);
        if (item instanceof Feature) {
            List<Double> point = ((Feature) item).getGeometry().getLocation();
            location = new LatLng(point.get(1), point.get(0));
        } else if (etAddress.getAdapter() instanceof PlaceAutocompleteAdapter) {
            PlaceAutocompleteAdapter places = (PlaceAutocompleteAdapter) etAddress.getAdapter();
            location = null;
            places.fetchPlace(places.getPlaceId(position), response -> {
                if (pick == pickCount) {
                    location = response.getPlace().getLatLng();
                }
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void dismissDropDown() {
        etAddress.dismissDropDown();
    }

    @Override
    public void onChangeAdapter(PlaceAutocompleteAdapter adapter) {
        etAddress.setAdapter(adapter);
    }

    @Override
    public void refresh(List<Feature> list) {
        if (etAddress.getAdapter() instanceof PeliasAutocompleteAdapter) {
            ((PeliasAutocompleteAdapter) etAddress.getAdapter()).updateItems(list);
        }
    }

    @Override
    public DestinationStopAdapter.MotorType getType() {
        return motorType;
    }

    @Override
    public void setType(DestinationStopAdapter.MotorType type) {
        motorType = type;
    }

    @Override
    public boolean isFirstCall() {
        return firstCall;
    }

    @Override
    public void setFirstCall(boolean firstCall) {
        this.firstCall = firstCall;
    }

    @Override
    public int getErrorCount() {
        return errorCount;
    }

    @Override
    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public abstract void setSavedData(String address, LatLng latLng, int type);
}
