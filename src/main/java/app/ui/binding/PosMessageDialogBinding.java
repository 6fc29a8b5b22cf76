/*
 * Holds the views of the message dialog layout: accept and cancel buttons, a top image, a divider
 * view and a message text, all under a ConstraintLayout root. inflate always passes the view
 * through bind, which finds the five children in sequence and builds the binding only when every
 * one exists. A missing view raises NullPointerException naming the view's resource id, before any
 * field is assigned.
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

import com.ridery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PosMessageDialogBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, as the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button acceptButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final ImageView topImage;

    /**
     * Typed as a plain View because the lookup below does not cast it, so any view type with that
     * id is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView messageText;

    private PosMessageDialogBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final Button acceptButton,
        @NonNull final Button cancelButton,
        @NonNull final ImageView topImage,
        @NonNull final View divider,
        @NonNull final TextView messageText
    ) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.cancelButton = cancelButton;
        this.topImage = topImage;
        this.divider = divider;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PosMessageDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        // Without a parent, the inflater has no container to build the root's layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PosMessageDialogBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // Attaching is never left to the inflater. When attachToParent is true, parent must be
        // non-null for the addView below.
        final View root = inflater.inflate(R.layout.fragment_pos_message_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PosMessageDialogBinding bind(@NonNull final View rootView) {
        int id;
        // Shared exit: id is reassigned before each lookup, so on failure it holds the id whose
        // lookup returned null.
        missingId: {
            // Lookup order is accept button, cancel button, top image, divider, message; the first
            // missing view is the one reported.
            id = R.id.btnAccept;
            final Button acceptButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (acceptButton != null) {
                id = R.id.btnCancel;
                final Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
                if (cancelButton != null) {
                    id = R.id.ivTop;
                    final ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (topImage != null) {
                        id = R.id.lineTop;
                        final View divider = ViewBindings.findChildViewById(rootView, id);
                        if (divider != null) {
                            id = R.id.tvMessage;
                            final TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (messageText != null) {
                                // Reached only when all five lookups returned views; the root cast
                                // requires a ConstraintLayout root.
                                return new PosMessageDialogBinding(
                                    (ConstraintLayout) rootView,
                                    acceptButton,
                                    cancelButton,
                                    topImage,
                                    divider,
                                    messageText
                                );
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        final String missingResourceName = rootView.getResources().getResourceName(id);
        // Example: with every view present except the message text, the first four checks pass, id
        // is the message id, and the exception names it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
