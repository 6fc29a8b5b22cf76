package com.jalnoria.eber.components;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.listener.AutocompleteListener;
import com.ridery.R;

/**
 * Saves an address of a given type (home, work or a named place): the user checks or edits the
 * address text of the chosen position and saves it, which hands address, position and type to
 * {@link #setSavedData(String, LatLng, int)}. An empty address is not saved.
 */
public abstract class DestinationPickDialog extends Dialog {

    protected final LatLng location;
    protected final int type;
    protected final String screenName;
    protected final AutocompleteListener autocompleteListener;
    private final EditText etAddress;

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
        btnCancel.setOnClickListener(v -> dismiss());
        btnSave.setOnClickListener(v -> {
            String text = etAddress.getText().toString().trim();
            if (text.isEmpty() || this.location == null) {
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

    public abstract void setSavedData(String address, LatLng latLng, int type);
}
