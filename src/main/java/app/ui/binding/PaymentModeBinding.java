/*
 * Binds the layout_payment_mode layout, whose root is a LinearLayout, to two images, a plain View
 * named line and a text view. The root itself also serves as the container field. inflate builds
 * the root and passes it to bind. bind resolves the three looked-up ids in order and throws on the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

/**
 * The type Payment mode binding.
 */
public final class PaymentModeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPayment2;

    @NonNull
    public final ImageView ivSelectPayment;

    @NonNull
    public final View line;

    /**
     * Holds the same object as the root, so getRoot and container always return one LinearLayout.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tvSelectPayment;

    private PaymentModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPayment2,
            @NonNull ImageView ivSelectPayment, @NonNull View line, @NonNull LinearLayout container,
            @NonNull TextView tvSelectPayment) {
        this.rootView = rootView;
        this.ivPayment2 = ivPayment2;
        this.ivSelectPayment = ivSelectPayment;
        this.line = line;
        this.container = container;
        this.tvSelectPayment = tvSelectPayment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout parameters; when attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.layout_payment_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentModeBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, for the error message.
        int id;
        missingId: {
            id = R.id.ivPayment2;
            ImageView ivPayment2 = ViewBindings.findChildViewById(rootView, id);
            if (ivPayment2 == null) {
                break missingId;
            }

            id = R.id.ivSelectPayment;
            ImageView ivSelectPayment = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectPayment == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // Container needs no lookup, because the root cast serves and cannot be missing. It
            // fails only with ClassCastException when the root is not a LinearLayout.
            LinearLayout container = (LinearLayout) rootView;

            // tvSelectPayment is checked after the container assignment; its order affects only
            // which missing id is reported first.
            id = R.id.tvSelectPayment;
            TextView tvSelectPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectPayment == null) {
                break missingId;
            }

            return new PaymentModeBinding((LinearLayout) rootView, ivPayment2, ivSelectPayment,
                    line, container, tvSelectPayment);
        }
        // Example: if ivSelectPayment is absent, ivPayment2 has already passed and id holds
        // R.id.ivSelectPayment, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
