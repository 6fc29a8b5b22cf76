/*
 * Binds the tooltip layout, an indicator image and a text under a ConstraintLayout root, to typed
 * fields. bind checks each child right after looking it up and throws at once for a missing one.
 * The inflate overloads feed a freshly inflated root into bind.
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

public final class TooltipRideryLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView tooltipIndicator;

    @NonNull
    public final TextView tooltipText;

    private TooltipRideryLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView tooltipIndicator,
            @NonNull TextView tooltipText
    ) {
        this.rootLayout = rootLayout;
        this.tooltipIndicator = tooltipIndicator;
        this.tooltipText = tooltipText;
    }

    @NonNull
    public static TooltipRideryLayoutBinding bind(@NonNull View rootView) {
        int id;

        // The indicator is checked first, so when both views are missing the error names
        // ic_tooltip_indicator.
        id = R.id.ic_tooltip_indicator;
        ImageView tooltipIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (tooltipIndicator == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.tooltip_text;
        TextView tooltipText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tooltipText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The root cast is unchecked, so a root that is not a ConstraintLayout raises
        // ClassCastException after both children were found.
        return new TooltipRideryLayoutBinding(
                (ConstraintLayout) rootView,
                tooltipIndicator,
                tooltipText
        );
    }

    @NonNull
    public static TooltipRideryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TooltipRideryLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent is honoured by hand after inflation so that bind gets the tooltip root.
        // parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.tooltip_ridery_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
