/*
 * Wraps one inflated payment method row, whose root is a ConstraintLayout holding eleven child
 * views, and exposes each child as a public final field so callers need no repeated lookups.
 * Either inflate overload turns the layout resource into a view and passes it to bind. bind looks
 * up every child by id and calls the private constructor only after all of them are found. A
 * missing child stops the lookup at that id and throws with its resource name, so every instance
 * holds non-null views.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.ridery.R;

public final class PaymentMethodItemBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final ConstraintLayout constraintLayout;
    
    @NonNull
    public final TextView errorMsg;
    
    @NonNull
    public final ImageView icon;
    
    @NonNull
    public final View indicatorLine;
    
    @NonNull
    public final TextView infoMsg;
    
    @NonNull
    public final TextView message;
    
    @NonNull
    public final TextView overdraft;
    
    @NonNull
    public final TextView title;
    
    @NonNull
    public final TextView tvAddCard;
    
    @NonNull
    public final TextView tvAlert;
    
    @NonNull
    public final TextView tvReloadWallet;

    private PaymentMethodItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView errorMsg,
            @NonNull ImageView icon,
            @NonNull View indicatorLine,
            @NonNull TextView infoMsg,
            @NonNull TextView message,
            @NonNull TextView overdraft,
            @NonNull TextView title,
            @NonNull TextView tvAddCard,
            @NonNull TextView tvAlert,
            @NonNull TextView tvReloadWallet
    ) {
        // Only bind calls this, and only after it has checked each argument for null, so every
        // field is set once here and never reassigned.
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.errorMsg = errorMsg;
        this.icon = icon;
        this.indicatorLine = indicatorLine;
        this.infoMsg = infoMsg;
        this.message = message;
        this.overdraft = overdraft;
        this.title = title;
        this.tvAddCard = tvAddCard;
        this.tvAlert = tvAlert;
        this.tvReloadWallet = tvReloadWallet;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the row is inflated detached and the
        // caller must add it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentMethodItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attach set to false makes inflate return the row root rather than the
        // parent, so bind receives the row even when a parent is given. The parent still supplies
        // layout params, and attaching, when asked for, happens through the explicit addView
        // below.
        View view = inflater.inflate(R.layout.payment_method_item_v2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PaymentMethodItemBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error
        int id = R.id.constraintLayout;
        // Each lookup searches the descendants of rootView, and the next lookup is nested inside
        // its null check. The first absent view therefore ends the chain with id still naming it.
        // For example, if icon is missing, id stays R.id.icon and the exception reports that name.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
            id = R.id.error_msg;
            TextView errorMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorMsg != null) {
                id = R.id.icon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = R.id.indicatorLine;
                    View indicatorLine = ViewBindings.findChildViewById(rootView, id);
                    if (indicatorLine != null) {
                        id = R.id.info_msg;
                        TextView infoMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (infoMsg != null) {
                            id = R.id.message;
                            TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (message != null) {
                                id = R.id.overdraft;
                                TextView overdraft = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (overdraft != null) {
                                    id = R.id.title;
                                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        id = R.id.tvAddCard;
                                        TextView tvAddCard = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvAddCard != null) {
                                            id = R.id.tvAlert;
                                            TextView tvAlert = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvAlert != null) {
                                                id = R.id.tvReloadWallet;
                                                TextView tvReloadWallet = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvReloadWallet != null) {
                                                    // The root is cast to ConstraintLayout, so bind
                                                    // expects the row layout's own root view, not a
                                                    // parent that contains it.
                                                    return new PaymentMethodItemBinding(
                                                            (ConstraintLayout) rootView,
                                                            constraintLayout,
                                                            errorMsg,
                                                            icon,
                                                            indicatorLine,
                                                            infoMsg,
                                                            message,
                                                            overdraft,
                                                            title,
                                                            tvAddCard,
                                                            tvAlert,
                                                            tvReloadWallet
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the int id into its
        // package:type/name form for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
        );
    }
}
