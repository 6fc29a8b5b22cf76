/*
 * Holds the views of the shipment dialog layout: a guideline, a rounded avatar image, an icon,
 * receive and send text views and an amount text, all under a ConstraintLayout root. inflate
 * creates the view tree and always hands it to bind, which resolves the six children by id one
 * after another and only then builds the binding. If any lookup fails, bind throws
 * NullPointerException with that view's resource name, so a binding with a missing view is never
 * returned.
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
import androidx.constraintlayout.widget.Guideline;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ridery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShipmentDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * A Guideline draws nothing; it only serves as a position that other views are constrained to.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * Typed as the rounded image view class; the cast in bind fails if the layout uses another
     * image class for this id.
     */
    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView receiveText;

    @NonNull
    public final TextView sendText;

    @NonNull
    public final TextView amountText;

    private ShipmentDialogBinding(
        @NonNull final ConstraintLayout rootLayout,
        @NonNull final Guideline guideline,
        @NonNull final RoundedImageView avatar,
        @NonNull final ImageView icon,
        @NonNull final TextView receiveText,
        @NonNull final TextView sendText,
        @NonNull final TextView amountText
    ) {
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.avatar = avatar;
        this.icon = icon;
        this.receiveText = receiveText;
        this.sendText = sendText;
        this.amountText = amountText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ShipmentDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent: the root is inflated detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShipmentDialogBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // Passes parent only for layout params. When attachToParent is true, the addView below
        // needs parent to be non-null.
        final View root = inflater.inflate(R.layout.shipment_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShipmentDialogBinding bind(@NonNull final View rootView) {
        int id;
        // The labeled block gives every failed lookup one exit; id always holds the id of the most
        // recent lookup.
        missingId: {
            // Order is guideline, avatar, icon, receive, send, amount. With several views missing,
            // the earliest in this order is reported.
            id = R.id.guideline4;
            final Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline != null) {
                id = R.id.imageView5;
                final RoundedImageView avatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
                if (avatar != null) {
                    id = R.id.imageView8;
                    final ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (icon != null) {
                        id = R.id.receive;
                        final TextView receiveText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (receiveText != null) {
                            id = R.id.send;
                            final TextView sendText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (sendText != null) {
                                id = R.id.textView6;
                                final TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (amountText != null) {
                                    // All six lookups succeeded; the root cast requires the layout
                                    // root to be a ConstraintLayout.
                                    return new ShipmentDialogBinding(
                                        (ConstraintLayout) rootView,
                                        guideline,
                                        avatar,
                                        icon,
                                        receiveText,
                                        sendText,
                                        amountText
                                    );
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        final String missingResourceName = rootView.getResources().getResourceName(id);
        // Example: if only the send text is absent, four checks pass, id was just set to the send
        // id, and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
