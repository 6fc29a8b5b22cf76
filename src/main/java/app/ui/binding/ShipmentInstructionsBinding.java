/*
 * Looks up the six views of fragment_shipment_instructions and holds them with the root as final
 * fields: a tab selector, a ViewPager2, a header image, a title, a back view and a continue view.
 * inflate builds the tree and calls bind. bind fetches each view by id in a fixed order and throws
 * a NullPointerException naming the first id it cannot find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ridery.R;

public final class ShipmentInstructionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Several field names differ from their ids: headerImage comes from R.id.imageView6,
     * shipmentTypeSelector from R.id.shiptmentTypeSelector and viewPager from R.id.viewpager.
     * Match on the id when editing the layout.
     */
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView continueButton;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final TabLayout shipmentTypeSelector;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager2 viewPager;

    private ShipmentInstructionsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView backButton,
            @NonNull TextView continueButton,
            @NonNull ImageView headerImage,
            @NonNull TabLayout shipmentTypeSelector,
            @NonNull TextView titleText,
            @NonNull ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.continueButton = continueButton;
        this.headerImage = headerImage;
        this.shipmentTypeSelector = shipmentTypeSelector;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShipmentInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShipmentInstructionsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates with attachToRoot false, so parent only lends layout params. The addView below
        // does the attaching, which needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_shipment_instructions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShipmentInstructionsBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this labelled block to the throw after it; id is set before
        // every lookup, so it then holds the missing view's id.
        missingId:
        {
            id = R.id.back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.continue_button;
            TextView continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            // Example: if imageView6 is missing, back and continue_button are found and id becomes
            // R.id.imageView6. The lookup returns null and the error names imageView6;
            // shiptmentTypeSelector and the later ids are not checked.
            id = R.id.imageView6;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.shiptmentTypeSelector;
            TabLayout shipmentTypeSelector = ViewBindings.findChildViewById(rootView, id);
            if (shipmentTypeSelector == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new ShipmentInstructionsBinding(
                    (ConstraintLayout) rootView,
                    backButton,
                    continueButton,
                    headerImage,
                    shipmentTypeSelector,
                    titleText,
                    viewPager
            );
        }

        // getResourceName gives the package:type/entry name of the missing id for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
