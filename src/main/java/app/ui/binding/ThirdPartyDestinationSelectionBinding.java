/*
 * Wraps fragment_third_party_destination_selection and exposes fifteen child views, one of which
 * is a nested DestinationSelectionBinding2 for the address block. inflate creates the tree and
 * routes it to bind. bind finds each required child by id in a fixed order, hands the address
 * block's root to DestinationSelectionBinding2.bind, and builds the binding only when every lookup
 * succeeds. The first absent view aborts the whole bind with an exception that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.R;

public final class ThirdPartyDestinationSelectionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView addPersonIcon;
    public final TextView callMeText;
    /**
     * A binding rather than a view, built from the view with id clAddress, so its own children
     * come from that subtree.
     */
    public final DestinationSelectionBinding2 addressLayout;
    public final TextView createTripText;
    public final TextInputEditText inputPhone;
    public final LinearLayout addPersonLayout;
    public final TextView myPhoneNumberText;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final AutoCompleteTextView phonePrefixSpinner;
    /**
     * Kept as a plain View, so callers get no widget-specific API for it.
     */
    public final View phonePrefixLine;
    public final SwitchCompat callMeSwitch;
    public final TextView thirdPersonAddText;
    public final TextView thirdPersonText;
    public final TextInputLayout inputPhoneLayout;

    /**
     * Private, so only bind creates instances, after checking that every view argument is
     * non-null.
     */
    private ThirdPartyDestinationSelectionBinding(ConstraintLayout rootView, ImageView addPersonIcon,
                                                  TextView callMeText, DestinationSelectionBinding2 addressLayout,
                                                  TextView createTripText, TextInputEditText inputPhone,
                                                  LinearLayout addPersonLayout, TextView myPhoneNumberText,
                                                  TextInputEditText nameInput, TextInputLayout nameLayout,
                                                  AutoCompleteTextView phonePrefixSpinner, View phonePrefixLine,
                                                  SwitchCompat callMeSwitch, TextView thirdPersonAddText,
                                                  TextView thirdPersonText, TextInputLayout inputPhoneLayout) {
        this.rootView = rootView;
        this.addPersonIcon = addPersonIcon;
        this.callMeText = callMeText;
        this.addressLayout = addressLayout;
        this.createTripText = createTripText;
        this.inputPhone = inputPhone;
        this.addPersonLayout = addPersonLayout;
        this.myPhoneNumberText = myPhoneNumberText;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.phonePrefixSpinner = phonePrefixSpinner;
        this.phonePrefixLine = phonePrefixLine;
        this.callMeSwitch = callMeSwitch;
        this.thirdPersonAddText = thirdPersonAddText;
        this.thirdPersonText = thirdPersonText;
        this.inputPhoneLayout = inputPhoneLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ThirdPartyDestinationSelectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ThirdPartyDestinationSelectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                                @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the layout's own root comes back, while the optional
        // parent still shapes its layout params. When attachToParent is true, the parent must be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_third_party_destination_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ThirdPartyDestinationSelectionBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.addPerson;
            ImageView addPersonIcon = ViewBindings.findChildViewById(rootView, id);
            if (addPersonIcon == null) {
                break missingId;
            }
            id = R.id.callme_tv;
            TextView callMeText = ViewBindings.findChildViewById(rootView, id);
            if (callMeText == null) {
                break missingId;
            }
            id = R.id.clAddress;
            // Looked up as a plain View because it serves only as the root handed to the nested
            // binding.
            View addressLayoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (addressLayoutRoot == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so whatever the nested bind requires of the
            // address block is checked before create_trip and the ids after it. An exception
            // thrown there propagates out of this method.
            DestinationSelectionBinding2 addressLayout = DestinationSelectionBinding2.bind(addressLayoutRoot);
            id = R.id.create_trip;
            TextView createTripText = ViewBindings.findChildViewById(rootView, id);
            if (createTripText == null) {
                break missingId;
            }
            id = R.id.input_phone;
            TextInputEditText inputPhone = ViewBindings.findChildViewById(rootView, id);
            if (inputPhone == null) {
                break missingId;
            }
            id = R.id.llAddPerson;
            LinearLayout addPersonLayout = ViewBindings.findChildViewById(rootView, id);
            if (addPersonLayout == null) {
                break missingId;
            }
            id = R.id.my_phone_number;
            TextView myPhoneNumberText = ViewBindings.findChildViewById(rootView, id);
            if (myPhoneNumberText == null) {
                break missingId;
            }
            id = R.id.name;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.name_tl;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }
            id = R.id.phone_prefix_spinner;
            AutoCompleteTextView phonePrefixSpinner = ViewBindings.findChildViewById(rootView, id);
            if (phonePrefixSpinner == null) {
                break missingId;
            }
            id = R.id.phone_prefix_spinner_line;
            View phonePrefixLine = ViewBindings.findChildViewById(rootView, id);
            if (phonePrefixLine == null) {
                break missingId;
            }
            id = R.id.switchCallMe;
            SwitchCompat callMeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (callMeSwitch == null) {
                break missingId;
            }
            id = R.id.thirdPersonAdd;
            TextView thirdPersonAddText = ViewBindings.findChildViewById(rootView, id);
            if (thirdPersonAddText == null) {
                break missingId;
            }
            id = R.id.thirdPersonTv;
            TextView thirdPersonText = ViewBindings.findChildViewById(rootView, id);
            if (thirdPersonText == null) {
                break missingId;
            }
            id = R.id.tl_input_phone;
            TextInputLayout inputPhoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputPhoneLayout == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the root must be a ConstraintLayout
            // or the cast fails.
            return new ThirdPartyDestinationSelectionBinding((ConstraintLayout) rootView,
                    addPersonIcon, callMeText, addressLayout, createTripText, inputPhone,
                    addPersonLayout, myPhoneNumberText, nameInput, nameLayout, phonePrefixSpinner,
                    phonePrefixLine, callMeSwitch, thirdPersonAddText, thirdPersonText,
                    inputPhoneLayout);
        }
        // Converts the id left by the failed lookup into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
