/*
 * Looks up the views of the activity_profile2 layout and stores them as final typed fields.
 * inflate creates the tree, optionally attaches it to a parent, and hands it to bind. bind fetches
 * 27 child views in a fixed order, then passes them with the root to the private constructor. The
 * first lookup that returns null ends the search and throws a NullPointerException naming that
 * view's resource id, so a binding with a missing field is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileBinding implements ViewBinding {
    /**
     * Private and returned by getRoot, which narrows ViewBinding's View return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button editProfileButton;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final ConstraintLayout messageLayout;

    /**
     * The six TextInputEditText fields and six TextInputLayout fields are fetched by separate ids;
     * this class keeps no link between an edit text and the layout around it.
     */
    @NonNull
    public final TextInputEditText confirmPasswordInput;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputEditText lastNameInput;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputEditText phoneInput;

    /**
     * backButton is read from R.id.ivBack here, while InstantDebitFormBinding uses R.id.back for a
     * field of the same name; check the id, not the field name, when matching to a layout.
     */
    @NonNull
    public final ImageView backButton;

    /**
     * Typed as CircleImageView; a plain ImageView under ivProfileImage fails the cast in bind,
     * since ImageView is its superclass, not a subclass.
     */
    @NonNull
    public final CircleImageView profileImage;

    @NonNull
    public final TextInputLayout confirmPasswordLayout;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputLayout lastNameLayout;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final TextInputLayout phoneLayout;

    /**
     * The nine TextView fields from emailText to touchHereText are read in the order they are
     * declared, and all of them must exist for bind to succeed.
     */
    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView rateText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView titleErrorText;

    @NonNull
    public final TextView touchHereText;

    private ProfileBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button editProfileButton,
            @NonNull Button saveButton,
            @NonNull ConstraintLayout formLayout,
            @NonNull ConstraintLayout messageLayout,
            @NonNull TextInputEditText confirmPasswordInput,
            @NonNull TextInputEditText emailInput,
            @NonNull TextInputEditText lastNameInput,
            @NonNull TextInputEditText nameInput,
            @NonNull TextInputEditText passwordInput,
            @NonNull TextInputEditText phoneInput,
            @NonNull ImageView backButton,
            @NonNull CircleImageView profileImage,
            @NonNull TextInputLayout confirmPasswordLayout,
            @NonNull TextInputLayout emailLayout,
            @NonNull TextInputLayout lastNameLayout,
            @NonNull TextInputLayout nameLayout,
            @NonNull TextInputLayout passwordLayout,
            @NonNull TextInputLayout phoneLayout,
            @NonNull TextView emailText,
            @NonNull TextView messageText,
            @NonNull TextView nameText,
            @NonNull TextView phoneText,
            @NonNull TextView rateText,
            @NonNull TextView statusText,
            @NonNull TextView titleText,
            @NonNull TextView titleErrorText,
            @NonNull TextView touchHereText
    ) {
        this.rootView = rootView;
        this.editProfileButton = editProfileButton;
        this.saveButton = saveButton;
        this.formLayout = formLayout;
        this.messageLayout = messageLayout;
        this.confirmPasswordInput = confirmPasswordInput;
        this.emailInput = emailInput;
        this.lastNameInput = lastNameInput;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.phoneInput = phoneInput;
        this.backButton = backButton;
        this.profileImage = profileImage;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.emailLayout = emailLayout;
        this.lastNameLayout = lastNameLayout;
        this.nameLayout = nameLayout;
        this.passwordLayout = passwordLayout;
        this.phoneLayout = phoneLayout;
        this.emailText = emailText;
        this.messageText = messageText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.rateText = rateText;
        this.statusText = statusText;
        this.titleText = titleText;
        this.titleErrorText = titleErrorText;
        this.touchHereText = touchHereText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // parent is null and attachToParent false, so the root is returned detached and without
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false; parent, if given, only supplies layout params here, and the
        // view is attached by the explicit addView below.
        View root = inflater.inflate(R.layout.activity_profile2, parent, false);
        // attachToParent true needs a non-null parent; otherwise addView is called on null and
        // throws before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, the root has already been added to parent and is left there.
        return bind(root);
    }

    @NonNull
    public static ProfileBinding bind(@NonNull View rootView) {
        // Updated before every lookup; when the block is left by break, it identifies the view
        // that was not found.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the return and falling
        // through to the throw below. The later String with the same name is legal because labels
        // live in a separate namespace.
        missingId:
        {
            // findChildViewById returns null when no view under rootView has the id. Its return
            // type is inferred from the variable, so a view of the wrong class fails with
            // ClassCastException at the assignment instead of returning null.
            id = R.id.btnEditProfile;
            Button editProfileButton = ViewBindings.findChildViewById(rootView, id);
            if (editProfileButton == null) {
                break missingId;
            }

            // Both buttons are typed Button; a MaterialButton under these ids also passes, since
            // it extends Button.
            id = R.id.btnSave;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.clForm;
            ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }

            id = R.id.clMessage;
            ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }

            id = R.id.etConfirmPassword;
            TextInputEditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordInput == null) {
                break missingId;
            }

            id = R.id.etEmail;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.etLastName;
            TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
            if (lastNameInput == null) {
                break missingId;
            }

            id = R.id.etName;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.etPassword;
            TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            // R.id.etPhone and, further down, R.id.tvTitle are ids that InstantDebitFormBinding
            // also reads; each bind searches only its own rootView.
            id = R.id.etPhone;
            TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.ivProfileImage;
            CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.tiConfirmPassword;
            TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordLayout == null) {
                break missingId;
            }

            id = R.id.tiEmail;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.tiLastName;
            TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (lastNameLayout == null) {
                break missingId;
            }

            id = R.id.tiName;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = R.id.tiPassword;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            // Example of the ordering: if tiPhone and tvStatus are both missing, lookups up to
            // tiPassword succeed and id becomes R.id.tiPhone. The null result then breaks out, the
            // message names tiPhone, and tvStatus is never checked.
            id = R.id.tiPhone;
            TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = R.id.tvEmail;
            TextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = R.id.tvRate;
            TextView rateText = ViewBindings.findChildViewById(rootView, id);
            if (rateText == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // tvTitleError is a separate required view from tvTitle; both must be present for bind
            // to succeed.
            id = R.id.tvTitleError;
            TextView titleErrorText = ViewBindings.findChildViewById(rootView, id);
            if (titleErrorText == null) {
                break missingId;
            }

            id = R.id.tvTouchHere;
            TextView touchHereText = ViewBindings.findChildViewById(rootView, id);
            if (touchHereText == null) {
                break missingId;
            }

            // Reached only when all 27 views were found. The ConstraintLayout cast of rootView is
            // the only type check on the root and throws ClassCastException if the layout's top
            // view is another class.
            return new ProfileBinding(
                    (ConstraintLayout) rootView,
                    editProfileButton,
                    saveButton,
                    formLayout,
                    messageLayout,
                    confirmPasswordInput,
                    emailInput,
                    lastNameInput,
                    nameInput,
                    passwordInput,
                    phoneInput,
                    backButton,
                    profileImage,
                    confirmPasswordLayout,
                    emailLayout,
                    lastNameLayout,
                    nameLayout,
                    passwordLayout,
                    phoneLayout,
                    emailText,
                    messageText,
                    nameText,
                    phoneText,
                    rateText,
                    statusText,
                    titleText,
                    titleErrorText,
                    touchHereText
            );
        }

        // Reached only via break; getResourceName renders id in package:type/entry form, giving a
        // message such as 'Missing required view with ID: <package>:id/tiPhone'.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is an unchecked NullPointerException, and nothing is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
