/*
 * Binds the six child views of the fragment_credicard_otp layout to typed final fields, so callers
 * reach them without their own lookups. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order and stops at the first one that is absent, throwing with that id's
 * resource name. The root must be a ConstraintLayout, because bind casts it to one. Each call
 * builds a new binding over the views it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ridery.R;

/**
 * View binding for fragment_credicard_otp, the debit card OTP screen. All six children are
 * required, and any one missing makes bind throw.
 */
public final class CredicardOtpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView otpHintText;

    @NonNull
    public final TextInputEditText otpInput;

    @NonNull
    public final TextView resendButton;

    @NonNull
    public final TextView submitButton;

    private CredicardOtpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
        @NonNull TextView amountText, @NonNull TextView otpHintText,
        @NonNull TextInputEditText otpInput, @NonNull TextView resendButton,
        @NonNull TextView submitButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.amountText = amountText;
        this.otpHintText = otpHintText;
        this.otpInput = otpInput;
        this.resendButton = resendButton;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CredicardOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until a
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CredicardOtpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false on purpose: a given parent only supplies layout params here.
        // Attaching is left to the addView below, so bind gets the layout's own root and not the
        // parent that inflate returns when it attaches.
        View root = inflater.inflate(R.layout.fragment_credicard_otp, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CredicardOtpBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block: each missing view breaks out of it while id still holds the id that
        // failed, so the code after the block reports the first absent child. With back present
        // and tv_amount absent, the message names tv_amount, and et_otp is never searched.
        missingId: {
            id = R.id.back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.tv_otp_hint;
            TextView otpHintText = ViewBindings.findChildViewById(rootView, id);
            if (otpHintText == null) {
                break missingId;
            }

            id = R.id.et_otp;
            TextInputEditText otpInput = ViewBindings.findChildViewById(rootView, id);
            if (otpInput == null) {
                break missingId;
            }

            id = R.id.tv_resend;
            TextView resendButton = ViewBindings.findChildViewById(rootView, id);
            if (resendButton == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a ConstraintLayout. Any other root type
            // throws ClassCastException here, and only after all six lookups have succeeded.
            return new CredicardOtpBinding((ConstraintLayout) rootView, backButton, amountText,
                otpHintText, otpInput, resendButton, submitButton);
        }
        // Reached only through a break. getResourceName turns the int id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
