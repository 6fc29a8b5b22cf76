/*
 * Wraps the promo-code dialog layout, exposing a code entry field and its text-input wrapper, an
 * apply button, a promo image, a divider, a list of codes and two labels. bind resolves all eight
 * children in order and returns a wrapper only when each is found; otherwise it throws a
 * NullPointerException with the resource name of the first missing one. Both inflate overloads end
 * in bind, so a fresh inflation goes through the same checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.R;

/** Dialog layout: promo code entry and list. */
public final class PromoCodeDialogBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final Button applyButton;

  /**
   * The editable field itself; its Material wrapper is the separate codeLayout field.
   */
  @NonNull public final TextInputEditText codeInput;

  @NonNull public final ImageView promoImage;

  /**
   * Typed as plain View, so widget-specific methods need a cast.
   */
  @NonNull public final View divider;

  @NonNull public final RecyclerView promoCodeList;

  @NonNull public final TextInputLayout codeLayout;

  @NonNull public final TextView selectCodeText;

  @NonNull public final TextView titleText;

  private PromoCodeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button applyButton,
      @NonNull TextInputEditText codeInput, @NonNull ImageView promoImage, @NonNull View divider,
      @NonNull RecyclerView promoCodeList, @NonNull TextInputLayout codeLayout,
      @NonNull TextView selectCodeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.codeInput = codeInput;
    this.promoImage = promoImage;
    this.divider = divider;
    this.promoCodeList = promoCodeList;
    this.codeLayout = codeLayout;
    this.selectCodeText = selectCodeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the inflated root is added to it afterwards when
    // attachToParent is true, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_promo_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCodeDialogBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and reports its resource name.
    int id;
    missingId: {
      // Lookups run from the apply button to the title text. The first null stops the chain, and
      // id still holds that lookup's value for the error below.
      id = R.id.btnApply;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.etCode;
      TextInputEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.imgPromo;
      ImageView promoImage = ViewBindings.findChildViewById(rootView, id);
      if (promoImage == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rcvPromoCode;
      RecyclerView promoCodeList = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeList == null) {
        break missingId;
      }

      id = R.id.tlCode;
      TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.tvSelectCode;
      TextView selectCodeText = ViewBindings.findChildViewById(rootView, id);
      if (selectCodeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reaching here means all eight lookups returned non-null, which matches the @NonNull
      // annotations on the fields.
      return new PromoCodeDialogBinding((ConstraintLayout) rootView, applyButton, codeInput,
          promoImage, divider, promoCodeList, codeLayout, selectCodeText, titleText);
    }
    // Reached only through a break; getResourceName expands the id into its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
