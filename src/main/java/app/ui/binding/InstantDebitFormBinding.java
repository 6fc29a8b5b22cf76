/*
 * Looks up the views of fragment_instant_debit_form by id and holds them as final typed fields, so
 * callers can use fields such as bankTypeInput or continueButton instead of searching by id.
 * Control runs from inflate to bind. inflate builds the view tree and optionally adds it to a
 * parent. bind fetches 28 child views in a fixed order and passes them, with the root, to the
 * private constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource id, so a returned binding never carries a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoria.eber.components.MyFontTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.R;

public final class InstantDebitFormBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose override narrows the ViewBinding return type
     * to ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The three AutoCompleteTextView fields and the six TextInputLayout fields are separate views
     * read by distinct ids; nothing in this class ties an input to the layout around it.
     */
    @NonNull
    public final AutoCompleteTextView bankTypeInput;

    @NonNull
    public final AutoCompleteTextView dniTypeInput;

    @NonNull
    public final AutoCompleteTextView phoneCodeInput;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView continueButton;

    @NonNull
    public final ConstraintLayout formCard;

    @NonNull
    public final TextInputEditText accountNameInput;

    @NonNull
    public final TextInputEditText dniInput;

    @NonNull
    public final TextInputEditText phoneInput;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final ImageView instructionsIcon;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SwitchCompat saveAccountSwitch;

    @NonNull
    public final TextInputLayout accountNameLayout;

    @NonNull
    public final TextInputLayout bankTypeLayout;

    @NonNull
    public final TextInputLayout dniLayout;

    @NonNull
    public final TextInputLayout dniTypeLayout;

    @NonNull
    public final TextInputLayout phoneLayout;

    @NonNull
    public final TextInputLayout phoneCodeLayout;

    @NonNull
    public final TextView addContactText;

    @NonNull
    public final TextView enterDataText;

    /**
     * Typed as MyFontTextView rather than TextView, so bind's lookup for tvInfo fails with
     * ClassCastException if the view under that id is of a different class.
     */
    @NonNull
    public final MyFontTextView infoText;

    @NonNull
    public final TextView paymentAmountText;

    @NonNull
    public final TextView paymentAmountTitleText;

    @NonNull
    public final TextView saveAccountDataText;

    @NonNull
    public final TextView titleText;

    private InstantDebitFormBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AutoCompleteTextView bankTypeInput,
            @NonNull AutoCompleteTextView dniTypeInput,
            @NonNull AutoCompleteTextView phoneCodeInput,
            @NonNull ImageView backButton,
            @NonNull TextView continueButton,
            @NonNull ConstraintLayout formCard,
            @NonNull TextInputEditText accountNameInput,
            @NonNull TextInputEditText dniInput,
            @NonNull TextInputEditText phoneInput,
            @NonNull ImageView infoIcon,
            @NonNull ImageView instructionsIcon,
            @NonNull ImageView logo,
            @NonNull LinearLayout infoLayout,
            @NonNull NestedScrollView scrollView,
            @NonNull SwitchCompat saveAccountSwitch,
            @NonNull TextInputLayout accountNameLayout,
            @NonNull TextInputLayout bankTypeLayout,
            @NonNull TextInputLayout dniLayout,
            @NonNull TextInputLayout dniTypeLayout,
            @NonNull TextInputLayout phoneLayout,
            @NonNull TextInputLayout phoneCodeLayout,
            @NonNull TextView addContactText,
            @NonNull TextView enterDataText,
            @NonNull MyFontTextView infoText,
            @NonNull TextView paymentAmountText,
            @NonNull TextView paymentAmountTitleText,
            @NonNull TextView saveAccountDataText,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.bankTypeInput = bankTypeInput;
        this.dniTypeInput = dniTypeInput;
        this.phoneCodeInput = phoneCodeInput;
        this.backButton = backButton;
        this.continueButton = continueButton;
        this.formCard = formCard;
        this.accountNameInput = accountNameInput;
        this.dniInput = dniInput;
        this.phoneInput = phoneInput;
        this.infoIcon = infoIcon;
        this.instructionsIcon = instructionsIcon;
        this.logo = logo;
        this.infoLayout = infoLayout;
        this.scrollView = scrollView;
        this.saveAccountSwitch = saveAccountSwitch;
        this.accountNameLayout = accountNameLayout;
        this.bankTypeLayout = bankTypeLayout;
        this.dniLayout = dniLayout;
        this.dniTypeLayout = dniTypeLayout;
        this.phoneLayout = phoneLayout;
        this.phoneCodeLayout = phoneCodeLayout;
        this.addContactText = addContactText;
        this.enterDataText = enterDataText;
        this.infoText = infoText;
        this.paymentAmountText = paymentAmountText;
        this.paymentAmountTitleText = paymentAmountTitleText;
        this.saveAccountDataText = saveAccountDataText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InstantDebitFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached;
        // the caller adds it where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstantDebitFormBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false here, even when attachToParent is true. Passing parent
        // still lets the inflater build layout params from it, and the attaching is done by hand
        // on the next lines.
        View root = inflater.inflate(R.layout.fragment_instant_debit_form, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; with parent null, this
            // call throws NullPointerException before bind runs.
            parent.addView(root);
        }
        // If bind throws, the root stays in parent, since nothing here removes it after addView.
        return bind(root);
    }

    @NonNull
    public static InstantDebitFormBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it still names the view that was
        // not found, which the code below the block turns into the error message.
        int id;
        // Labelled block used as a jump target: each failed lookup does break missingId, skipping
        // the constructor call and landing on the throw after the block. The label and the String
        // declared later with the same name don't clash, because Java keeps labels in their own
        // namespace.
        missingId:
        {
            // Each step assigns id before the lookup, never after, so a break always reports the
            // right view. ViewBindings.findChildViewById searches below rootView and returns null
            // when no view there has the id.
            id = R.id.actvBankType;
            AutoCompleteTextView bankTypeInput = ViewBindings.findChildViewById(rootView, id);
            if (bankTypeInput == null) {
                break missingId;
            }

            id = R.id.actvDniType;
            AutoCompleteTextView dniTypeInput = ViewBindings.findChildViewById(rootView, id);
            if (dniTypeInput == null) {
                break missingId;
            }

            id = R.id.actvPhoneCode;
            AutoCompleteTextView phoneCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneCodeInput == null) {
                break missingId;
            }

            // R.id.back is also read by ShipmentInstructionsBinding; each bind searches only its
            // own rootView, so the two never see each other's view.
            id = R.id.back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // continueButton is typed TextView, not Button; any TextView subclass with this id
            // passes the implicit cast at this assignment.
            id = R.id.btnContinue;
            TextView continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.cvForm;
            ConstraintLayout formCard = ViewBindings.findChildViewById(rootView, id);
            if (formCard == null) {
                break missingId;
            }

            // Lookups run in declaration order, and when several views are missing only the first
            // in this sequence is named. Example: if etDni and tvTitle are both absent, bind stops
            // at etDni and never reaches tvTitle.
            id = R.id.etAccountName;
            TextInputEditText accountNameInput = ViewBindings.findChildViewById(rootView, id);
            if (accountNameInput == null) {
                break missingId;
            }

            id = R.id.etDni;
            TextInputEditText dniInput = ViewBindings.findChildViewById(rootView, id);
            if (dniInput == null) {
                break missingId;
            }

            id = R.id.etPhone;
            TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.ivInfo;
            ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.ivInstructions;
            ImageView instructionsIcon = ViewBindings.findChildViewById(rootView, id);
            if (instructionsIcon == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.llInfo;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Typed as androidx SwitchCompat; a platform Switch under swSaveAccount would not pass
            // the cast, since neither class extends the other.
            id = R.id.swSaveAccount;
            SwitchCompat saveAccountSwitch = ViewBindings.findChildViewById(rootView, id);
            if (saveAccountSwitch == null) {
                break missingId;
            }

            id = R.id.tilAccountName;
            TextInputLayout accountNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountNameLayout == null) {
                break missingId;
            }

            id = R.id.tilBankType;
            TextInputLayout bankTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (bankTypeLayout == null) {
                break missingId;
            }

            id = R.id.tilDni;
            TextInputLayout dniLayout = ViewBindings.findChildViewById(rootView, id);
            if (dniLayout == null) {
                break missingId;
            }

            id = R.id.tilDniType;
            TextInputLayout dniTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (dniTypeLayout == null) {
                break missingId;
            }

            id = R.id.tilPhone;
            TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = R.id.tilPhoneCode;
            TextInputLayout phoneCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneCodeLayout == null) {
                break missingId;
            }

            id = R.id.tvAddContact;
            TextView addContactText = ViewBindings.findChildViewById(rootView, id);
            if (addContactText == null) {
                break missingId;
            }

            id = R.id.tvEnterData;
            TextView enterDataText = ViewBindings.findChildViewById(rootView, id);
            if (enterDataText == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            MyFontTextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.tvPaymentAmount;
            TextView paymentAmountText = ViewBindings.findChildViewById(rootView, id);
            if (paymentAmountText == null) {
                break missingId;
            }

            id = R.id.tvPaymentAmountTitle;
            TextView paymentAmountTitleText = ViewBindings.findChildViewById(rootView, id);
            if (paymentAmountTitleText == null) {
                break missingId;
            }

            id = R.id.tvSaveAccountData;
            TextView saveAccountDataText = ViewBindings.findChildViewById(rootView, id);
            if (saveAccountDataText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all 28 lookups succeeded. The cast of rootView to ConstraintLayout
            // is the one type check on the root itself and throws ClassCastException if the
            // layout's top view is another class.
            return new InstantDebitFormBinding(
                    (ConstraintLayout) rootView,
                    bankTypeInput,
                    dniTypeInput,
                    phoneCodeInput,
                    backButton,
                    continueButton,
                    formCard,
                    accountNameInput,
                    dniInput,
                    phoneInput,
                    infoIcon,
                    instructionsIcon,
                    logo,
                    infoLayout,
                    scrollView,
                    saveAccountSwitch,
                    accountNameLayout,
                    bankTypeLayout,
                    dniLayout,
                    dniTypeLayout,
                    phoneLayout,
                    phoneCodeLayout,
                    addContactText,
                    enterDataText,
                    infoText,
                    paymentAmountText,
                    paymentAmountTitleText,
                    saveAccountDataText,
                    titleText
            );
        }

        // Runs only after a break, when id holds the failing lookup's id. getResourceName renders
        // it in package:type/entry form, so the message reads like 'Missing required view with ID:
        // <package>:id/etDni'.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers catching by type must catch that class; no
        // partial binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
