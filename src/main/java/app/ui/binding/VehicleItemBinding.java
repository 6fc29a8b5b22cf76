/*
 * Wraps the new_item_vehicle layout and exposes ten required children: a card, a guideline, an
 * inner ConstraintLayout, an image, a divider and several text views. inflate creates the tree and
 * hands it to bind. bind finds each child by id in order and constructs the binding only when
 * every one is present; otherwise it throws and names the first absent id. The root view is kept
 * separately and returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class VehicleItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CardView cardView;
    public final Guideline guideline;
    public final ImageView vehicleImage;
    /**
     * The view with id llView, which is a separate object from the root even though both are
     * ConstraintLayouts.
     */
    public final ConstraintLayout container;
    public final TextView luggageText;
    public final TextView passengersText;
    public final TextView priceText;
    public final TextView priceBeforePromoText;
    public final TextView vehicleTypeText;
    /**
     * Typed as a general View, so only its presence is required.
     */
    public final View selectDivider;

    /**
     * Private, so bind is the sole creator and passes only non-null views.
     */
    private VehicleItemBinding(ConstraintLayout rootView, CardView cardView, Guideline guideline,
                               ImageView vehicleImage, ConstraintLayout container,
                               TextView luggageText, TextView passengersText, TextView priceText,
                               TextView priceBeforePromoText, TextView vehicleTypeText,
                               View selectDivider) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.guideline = guideline;
        this.vehicleImage = vehicleImage;
        this.container = container;
        this.luggageText = luggageText;
        this.passengersText = passengersText;
        this.priceText = priceText;
        this.priceBeforePromoText = priceBeforePromoText;
        this.vehicleTypeText = vehicleTypeText;
        this.selectDivider = selectDivider;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static VehicleItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the caller adds the root.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static VehicleItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                             @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the item root. Attaching happens through addView only when
        // asked, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.new_item_vehicle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static VehicleItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.guideline3;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = R.id.ivVehicle;
            ImageView vehicleImage = ViewBindings.findChildViewById(rootView, id);
            if (vehicleImage == null) {
                break missingId;
            }
            id = R.id.llView;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.luggage;
            TextView luggageText = ViewBindings.findChildViewById(rootView, id);
            if (luggageText == null) {
                break missingId;
            }
            id = R.id.passengers;
            TextView passengersText = ViewBindings.findChildViewById(rootView, id);
            if (passengersText == null) {
                break missingId;
            }
            id = R.id.tvPrice;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.tvPriceBeforePromo;
            TextView priceBeforePromoText = ViewBindings.findChildViewById(rootView, id);
            if (priceBeforePromoText == null) {
                break missingId;
            }
            id = R.id.tvVehicleTypeFancy;
            TextView vehicleTypeText = ViewBindings.findChildViewById(rootView, id);
            if (vehicleTypeText == null) {
                break missingId;
            }
            id = R.id.viewSelectDiv;
            View selectDivider = ViewBindings.findChildViewById(rootView, id);
            if (selectDivider == null) {
                break missingId;
            }

            // Reached when all ten views are found; the cast requires the root to be a
            // ConstraintLayout.
            return new VehicleItemBinding((ConstraintLayout) rootView, cardView, guideline,
                    vehicleImage, container, luggageText, passengersText, priceText,
                    priceBeforePromoText, vehicleTypeText, selectDivider);
        }
        // Gets the resource name of the id left by the failed lookup, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
