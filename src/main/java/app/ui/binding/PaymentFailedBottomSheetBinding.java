/*
 * Binds the payment-failed bottom sheet layout, rooted at a ConstraintLayout, to fields for its
 * add-card and pay-again buttons, top icon and error message text. Both inflate overloads inflate
 * the layout detached and pass its root to bind, which checks the four child ids in order and
 * throws on the first missing one. Field names differ from the layout ids: addCardButton maps to
 * btnAddCard, payAgainButton to btnPayAgain, iconImage to ivIconTop and errorMessageText to
 * tvErrorMessage.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class PaymentFailedBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addCardButton;

  @NonNull
  public final Button payAgainButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView errorMessageText;

  private PaymentFailedBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addCardButton, @NonNull Button payAgainButton, @NonNull ImageView iconImage,
      @NonNull TextView errorMessageText) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.payAgainButton = payAgainButton;
    this.iconImage = iconImage;
    this.errorMessageText = errorMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFailedBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFailedBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root for bind; the add to the
    // parent happens separately below.
    View root = inflater.inflate(R.layout.fragment_payment_failed_bottom_sheet, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFailedBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Checks run btnAddCard, btnPayAgain, ivIconTop, tvErrorMessage; if btnAddCard is found but
    // btnPayAgain is not, the break leaves id at btnPayAgain and the message names it.
    missingId: {
      id = R.id.btnAddCard;
      Button addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.btnPayAgain;
      Button payAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (payAgainButton == null) {
        break missingId;
      }

      id = R.id.ivIconTop;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView errorMessageText = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageText == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new PaymentFailedBottomSheetBinding((ConstraintLayout) rootView, addCardButton,
          payAgainButton, iconImage, errorMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
