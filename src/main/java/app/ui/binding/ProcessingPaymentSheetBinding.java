/*
 * Binds the processing payment bottom sheet layout: a loading image, a divider view and a content
 * text inside a ConstraintLayout root. Inflation always goes through bind, which resolves the
 * three views by id in order. If any is absent, bind throws and names the first missing id.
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

import com.ridery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProcessingPaymentSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView loadingImage;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView contentText;

    private ProcessingPaymentSheetBinding(
        @NonNull final ConstraintLayout rootLayout,
        @NonNull final ImageView loadingImage,
        @NonNull final View divider,
        @NonNull final TextView contentText
    ) {
        this.rootLayout = rootLayout;
        this.loadingImage = loadingImage;
        this.divider = divider;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root instance on every call; it was fixed at bind time.
        return rootLayout;
    }

    @NonNull
    public static ProcessingPaymentSheetBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent: the root is created detached, without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProcessingPaymentSheetBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // Here parent only informs layout params. The optional addView attaches the root and needs
        // a non-null parent.
        final View root = inflater.inflate(R.layout.fragment_processing_payment_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProcessingPaymentSheetBinding bind(@NonNull final View rootView) {
        int id;
        // Each nested check advances only when the previous view was found. Any failure falls out
        // of the block with id set to the failed lookup.
        missingId: {
            id = R.id.ivLoading;
            final ImageView loadingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loadingImage != null) {
                id = R.id.lineTop;
                // No cast, so this slot accepts a view of any type that carries the divider id.
                final View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = R.id.tvContent;
                    final TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (contentText != null) {
                        // Built only after all three lookups succeed, so a returned binding never
                        // holds a null view field.
                        return new ProcessingPaymentSheetBinding(
                            (ConstraintLayout) rootView,
                            loadingImage,
                            divider,
                            contentText
                        );
                    }
                }
            }
            break missingId;
        }
        final String missingResourceName = rootView.getResources().getResourceName(id);
        // The resource name turns the failing id into a readable message; for example, it ends in
        // the content text id's name when that view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
