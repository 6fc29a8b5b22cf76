/*
 * Binds the eight children of promo_code_item: a nested ConstraintLayout, a Guideline, two images,
 * and four text views for a promo code's name and value and a travel-for label and value. inflate
 * creates the tree and bind finds each child by ID. The binding is returned only if all eight
 * exist; otherwise bind throws with the missing view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class PromoCodeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Field names differ from their IDs: travelForContainer holds clTravelFor and ticketGuideline
   * holds glTicket.
   */
  @NonNull
  public final ConstraintLayout travelForContainer;

  @NonNull
  public final Guideline ticketGuideline;

  /**
   * promoIcon2 holds imgProCode2 and promoIcon holds imgPromoCode; the two IDs differ in spelling,
   * not only in the trailing number.
   */
  @NonNull
  public final ImageView promoIcon2;

  @NonNull
  public final ImageView promoIcon;

  /**
   * The four text views map from the IDs tvPromoCodeName, tvPromoValue, tvTravelFor and
   * tvTravelForValue, in field order.
   */
  @NonNull
  public final TextView promoCodeName;

  @NonNull
  public final TextView promoValue;

  @NonNull
  public final TextView travelForLabel;

  @NonNull
  public final TextView travelForValue;

  private PromoCodeItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout travelForContainer, @NonNull Guideline ticketGuideline,
      @NonNull ImageView promoIcon2, @NonNull ImageView promoIcon,
      @NonNull TextView promoCodeName, @NonNull TextView promoValue,
      @NonNull TextView travelForLabel, @NonNull TextView travelForValue) {
    this.root = root;
    this.travelForContainer = travelForContainer;
    this.ticketGuideline = ticketGuideline;
    this.promoIcon2 = promoIcon2;
    this.promoIcon = promoIcon;
    this.promoCodeName = promoCodeName;
    this.promoValue = promoValue;
    this.travelForLabel = travelForLabel;
    this.travelForValue = travelForValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromoCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the view is added to parent below only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.promo_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCodeItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.clTravelFor;
      ConstraintLayout travelForContainer = ViewBindings.findChildViewById(rootView, id);
      if (travelForContainer == null) {
        break missingId;
      }

      id = R.id.glTicket;
      // A Guideline is a child view of the ConstraintLayout, so it is found by ID like any other
      // view.
      Guideline ticketGuideline = ViewBindings.findChildViewById(rootView, id);
      if (ticketGuideline == null) {
        break missingId;
      }

      id = R.id.imgProCode2;
      ImageView promoIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (promoIcon2 == null) {
        break missingId;
      }

      id = R.id.imgPromoCode;
      // Looked up after imgProCode2, so when both images are missing the error names imgProCode2.
      ImageView promoIcon = ViewBindings.findChildViewById(rootView, id);
      if (promoIcon == null) {
        break missingId;
      }

      id = R.id.tvPromoCodeName;
      TextView promoCodeName = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeName == null) {
        break missingId;
      }

      id = R.id.tvPromoValue;
      TextView promoValue = ViewBindings.findChildViewById(rootView, id);
      if (promoValue == null) {
        break missingId;
      }

      id = R.id.tvTravelFor;
      TextView travelForLabel = ViewBindings.findChildViewById(rootView, id);
      if (travelForLabel == null) {
        break missingId;
      }

      id = R.id.tvTravelForValue;
      TextView travelForValue = ViewBindings.findChildViewById(rootView, id);
      if (travelForValue == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout;
      // travelForContainer is a separate child, not the root.
      return new PromoCodeItemBinding((ConstraintLayout) rootView, travelForContainer,
          ticketGuideline, promoIcon2, promoIcon, promoCodeName, promoValue, travelForLabel,
          travelForValue);
    }
    // Reached only after a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
