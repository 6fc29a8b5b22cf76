/*
 * Gives typed access to the views of an instant debit one-time-code screen: back and logo images,
 * a scrollable form with a security PIN field, payment amount texts, resend-code texts and a
 * continue control. inflate builds the layout and delegates to bind. bind resolves all fourteen
 * child views by id in a fixed order and either returns a fully populated binding or throws,
 * naming the first id it did not find.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.R;

public final class FragmentInstantDebitOtpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under the id back; several fields here have names that differ from their resource ids,
     * so search the layout by the id used in bind.
     */
    @NonNull
    public final ImageView ivBack;

    /**
     * Declared as a TextView although it is looked up under btnContinue, so the layout element
     * must be a TextView or a subclass of it.
     */
    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final ConstraintLayout cvForm;

    @NonNull
    public final TextInputEditText etSecurityPin;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextInputLayout tlSecurityPin;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvPaymentAmount;

    @NonNull
    public final TextView tvPaymentAmountTitle;

    @NonNull
    public final TextView tvResendCode;

    @NonNull
    public final TextView tvResendCodeCountdown;

    @NonNull
    public final TextView tvSecurityPin;

    @NonNull
    public final TextView tvTitle;

    private FragmentInstantDebitOtpBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView ivBack, @NonNull TextView tvContinue, @NonNull ConstraintLayout cvForm,
        @NonNull TextInputEditText etSecurityPin, @NonNull ImageView ivLogo,
        @NonNull NestedScrollView scrollView, @NonNull TextInputLayout tlSecurityPin,
        @NonNull TextView tvDescription, @NonNull TextView tvPaymentAmount,
        @NonNull TextView tvPaymentAmountTitle, @NonNull TextView tvResendCode,
        @NonNull TextView tvResendCodeCountdown, @NonNull TextView tvSecurityPin,
        @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvContinue = tvContinue;
        this.cvForm = cvForm;
        this.etSecurityPin = etSecurityPin;
        this.ivLogo = ivLogo;
        this.scrollView = scrollView;
        this.tlSecurityPin = tlSecurityPin;
        this.tvDescription = tvDescription;
        this.tvPaymentAmount = tvPaymentAmount;
        this.tvPaymentAmountTitle = tvPaymentAmountTitle;
        this.tvResendCode = tvResendCode;
        this.tvResendCodeCountdown = tvResendCodeCountdown;
        this.tvSecurityPin = tvSecurityPin;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInstantDebitOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInstantDebitOtpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches by itself, so parent only supplies layout parameters; with
        // attachToParent true, parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.fragment_instant_debit_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInstantDebitOtpBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order and id is reassigned before each search. For example,
        // if tvPaymentAmount is absent but every earlier view exists, the break leaves id on
        // tvPaymentAmount and the message names that id.
        missingId: {
            id = R.id.back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.cvForm;
            ConstraintLayout cvForm = ViewBindings.findChildViewById(rootView, id);
            if (cvForm == null) {
                break missingId;
            }

            id = R.id.etSecurityPin;
            TextInputEditText etSecurityPin = ViewBindings.findChildViewById(rootView, id);
            if (etSecurityPin == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tlSecurityPin;
            TextInputLayout tlSecurityPin = ViewBindings.findChildViewById(rootView, id);
            if (tlSecurityPin == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvPaymentAmount;
            TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentAmount == null) {
                break missingId;
            }

            id = R.id.tvPaymentAmountTitle;
            TextView tvPaymentAmountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentAmountTitle == null) {
                break missingId;
            }

            id = R.id.tvResendCode;
            TextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
            if (tvResendCode == null) {
                break missingId;
            }

            id = R.id.tvResendCodeCountdown;
            TextView tvResendCodeCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvResendCodeCountdown == null) {
                break missingId;
            }

            id = R.id.tvSecurityPin;
            TextView tvSecurityPin = ViewBindings.findChildViewById(rootView, id);
            if (tvSecurityPin == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all children are found; a different
            // root type throws ClassCastException here.
            return new FragmentInstantDebitOtpBinding((ConstraintLayout) rootView, ivBack, tvContinue, cvForm, etSecurityPin, ivLogo, scrollView, tlSecurityPin, tvDescription, tvPaymentAmount, tvPaymentAmountTitle, tvResendCode, tvResendCodeCountdown, tvSecurityPin, tvTitle);
        }
        // getResourceName turns the numeric id into its full resource name for the message; every
        // missing view is reported as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
