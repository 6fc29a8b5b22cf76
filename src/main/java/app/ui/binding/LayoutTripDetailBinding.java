/*
 * Binds the trip detail layout to eleven typed child views under its LinearLayout root. bind
 * resolves each child by id in a fixed order, with one nested null check per view. It builds the
 * binding only when all eleven are found, and otherwise throws naming the first id that was
 * missing. The inflate overloads create the view tree from layout_trip_detail and always go
 * through bind, and getRoot returns the root cast there.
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

import com.jalnoria.eber.components.MyTitleFontTextView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.ridery.R;

public final class LayoutTripDetailBinding implements ViewBinding {

    /**
     * Kept private, apart from the public view fields, so callers reach the root only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final View divider4;

    @NonNull
    public final View divider5;

    @NonNull
    public final ImageView serviceTypeIcon;

    @NonNull
    public final MyTitleFontTextView tripAmountText;

    @NonNull
    public final MyTitleFontTextView tripAmountWithPromoText;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final LinearLayout earnLayout;

    @NonNull
    public final LinearLayout tripNumberLayout;

    @NonNull
    public final TextView luggageText;

    @NonNull
    public final TextView passengersText;

    @NonNull
    public final MyTitleFontTextView serviceTypeNameText;

    /**
     * Private, so instances come only from bind, which passes non-null views for every argument.
     */
    private LayoutTripDetailBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull View divider4,
            @NonNull View divider5,
            @NonNull ImageView serviceTypeIcon,
            @NonNull MyTitleFontTextView tripAmountText,
            @NonNull MyTitleFontTextView tripAmountWithPromoText,
            @NonNull LinearLayout detailLayout,
            @NonNull LinearLayout earnLayout,
            @NonNull LinearLayout tripNumberLayout,
            @NonNull TextView luggageText,
            @NonNull TextView passengersText,
            @NonNull MyTitleFontTextView serviceTypeNameText
    ) {
        this.rootLayout = rootLayout;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.serviceTypeIcon = serviceTypeIcon;
        this.tripAmountText = tripAmountText;
        this.tripAmountWithPromoText = tripAmountWithPromoText;
        this.detailLayout = detailLayout;
        this.earnLayout = earnLayout;
        this.tripNumberLayout = tripNumberLayout;
        this.luggageText = luggageText;
        this.passengersText = passengersText;
        this.serviceTypeNameText = serviceTypeNameText;
    }

    @NonNull
    public static LayoutTripDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. Each step overwrites it before searching, so at
        // the throw it holds the id that came back null.
        int id;
        View divider4;
        View divider5;
        ImageView serviceTypeIcon;
        MyTitleFontTextView tripAmountText;
        MyTitleFontTextView tripAmountWithPromoText;
        LinearLayout detailLayout;
        LinearLayout earnLayout;
        LinearLayout tripNumberLayout;
        TextView luggageText;
        TextView passengersText;
        MyTitleFontTextView serviceTypeNameText;

        // The lookup order decides which id is reported when several views are missing. div4 is
        // checked first, so a layout lacking both div4 and tvServiceTypeName reports div4.
        id = R.id.div4;
        divider4 = ViewBindings.findChildViewById(rootView, id);
        if (divider4 != null) {

            id = R.id.div5;
            divider5 = ViewBindings.findChildViewById(rootView, id);
            if (divider5 != null) {

                id = R.id.ivServiceType;
                serviceTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (serviceTypeIcon != null) {

                    id = R.id.ivTripAmount;
                    // The cast assumes the view under ivTripAmount is a MyTitleFontTextView. A
                    // view of another type fails with ClassCastException instead of the
                    // missing-view error.
                    tripAmountText = (MyTitleFontTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tripAmountText != null) {

                        id = R.id.ivTripAmountWithPromo;
                        tripAmountWithPromoText = (MyTitleFontTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tripAmountWithPromoText != null) {

                            id = R.id.llDetail;
                            detailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (detailLayout != null) {

                                id = R.id.llEarn;
                                earnLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (earnLayout != null) {

                                    id = R.id.llTripNumber;
                                    tripNumberLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (tripNumberLayout != null) {

                                        id = R.id.luggage;
                                        luggageText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (luggageText != null) {

                                            id = R.id.passengers;
                                            passengersText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (passengersText != null) {

                                                id = R.id.tvServiceTypeName;
                                                serviceTypeNameText = (MyTitleFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                // Reached only when all ten earlier lookups
                                                // succeeded, and this is the single path that
                                                // returns a binding.
                                                if (serviceTypeNameText != null) {

                                                    return new LayoutTripDetailBinding(
                                                            (LinearLayout) rootView,
                                                            divider4,
                                                            divider5,
                                                            serviceTypeIcon,
                                                            tripAmountText,
                                                            tripAmountWithPromoText,
                                                            detailLayout,
                                                            earnLayout,
                                                            tripNumberLayout,
                                                            luggageText,
                                                            passengersText,
                                                            serviceTypeNameText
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

        // Every failed check falls through to here. getResourceName turns the stored id into its
        // full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LayoutTripDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTripDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated without attaching and added to parent afterwards, so bind receives the layout
        // root, not parent. attachToParent true with a null parent fails at addView.
        View view = inflater.inflate(R.layout.layout_trip_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root captured in bind, already typed as LinearLayout.
        return rootLayout;
    }
}
