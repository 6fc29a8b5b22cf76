/*
 * Gives typed access to a dialog layout whose ConstraintLayout root holds two Material text-input
 * fields with their wrapping layouts, a nested ConstraintLayout, two ImageViews and thirteen
 * TextViews. The inflate overloads build the tree detached, attach it only on request and pass it
 * to bind. bind resolves all twenty children in order of their id names, which differs from the
 * field and constructor order. It builds the binding only when none is missing, and the first
 * absent id ends in a NullPointerException that names it.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.R;

public final class ZellePaymentDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final ImageView backButton;

  /**
   * Wraps amountInput. It is the fourth constructor argument but only the tenth lookup, under id
   * tl_amount.
   */
  @NonNull
  public final TextInputLayout amountLayout;

  /**
   * Nested ConstraintLayout from id clPaymentInfo, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout paymentInfoLayout;

  /**
   * Found under id cont and typed as TextView, so the layout may place any TextView subclass
   * there.
   */
  @NonNull
  public final TextView continueButton;

  @NonNull
  public final TextView igtfMessage;

  @NonNull
  public final ImageView pagoMovilIcon;

  /**
   * Edit field from id reference; its wrapping TextInputLayout is referenceLayout, from
   * tl_reference.
   */
  @NonNull
  public final TextInputEditText referenceInput;

  @NonNull
  public final TextInputLayout referenceLayout;

  @NonNull
  public final TextView subtitle;

  /**
   * Filled from id textView5.
   */
  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView addDescription;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView amountToPay;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView descriptionValue;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final TextView zelleMessage1;

  @NonNull
  public final TextView zelleMessage2;

  /**
   * Parameters follow the field declarations, not the lookup order in bind. Adding a view means
   * updating the fields, this list and the call in bind together.
   */
  private ZellePaymentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText amountInput, @NonNull ImageView backButton,
      @NonNull TextInputLayout amountLayout, @NonNull ConstraintLayout paymentInfoLayout,
      @NonNull TextView continueButton, @NonNull TextView igtfMessage,
      @NonNull ImageView pagoMovilIcon, @NonNull TextInputEditText referenceInput,
      @NonNull TextInputLayout referenceLayout, @NonNull TextView subtitle,
      @NonNull TextView titleLabel, @NonNull TextView addDescription,
      @NonNull TextView amountLabel, @NonNull TextView amountToPay,
      @NonNull TextView descriptionLabel, @NonNull TextView descriptionValue,
      @NonNull TextView emailLabel, @NonNull TextView emailValue, @NonNull TextView zelleMessage1,
      @NonNull TextView zelleMessage2) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.backButton = backButton;
    this.amountLayout = amountLayout;
    this.paymentInfoLayout = paymentInfoLayout;
    this.continueButton = continueButton;
    this.igtfMessage = igtfMessage;
    this.pagoMovilIcon = pagoMovilIcon;
    this.referenceInput = referenceInput;
    this.referenceLayout = referenceLayout;
    this.subtitle = subtitle;
    this.titleLabel = titleLabel;
    this.addDescription = addDescription;
    this.amountLabel = amountLabel;
    this.amountToPay = amountToPay;
    this.descriptionLabel = descriptionLabel;
    this.descriptionValue = descriptionValue;
    this.emailLabel = emailLabel;
    this.emailValue = emailValue;
    this.zelleMessage1 = zelleMessage1;
    this.zelleMessage2 = zelleMessage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZellePaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZellePaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the dialog layout's own top view for bind, while the parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_zelle_payment_dialog, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZellePaymentDialogBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Each lookup either stores a view or breaks out with id still set to the id just tried.
      id = R.id.amount_input;
      TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, R.id.amount_input);
      if (amountInput == null) {
        break missingId;
      }

      // The ImageView field backButton comes from id back.
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.back);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clPaymentInfo;
      ConstraintLayout paymentInfoLayout = ViewBindings.findChildViewById(rootView, R.id.clPaymentInfo);
      if (paymentInfoLayout == null) {
        break missingId;
      }

      id = R.id.cont;
      TextView continueButton = ViewBindings.findChildViewById(rootView, R.id.cont);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.igtf_message;
      TextView igtfMessage = ViewBindings.findChildViewById(rootView, R.id.igtf_message);
      if (igtfMessage == null) {
        break missingId;
      }

      id = R.id.pago_movil_icon;
      ImageView pagoMovilIcon = ViewBindings.findChildViewById(rootView, R.id.pago_movil_icon);
      if (pagoMovilIcon == null) {
        break missingId;
      }

      id = R.id.reference;
      TextInputEditText referenceInput = ViewBindings.findChildViewById(rootView, R.id.reference);
      if (referenceInput == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, R.id.textView5);
      if (titleLabel == null) {
        break missingId;
      }

      // Example: if tl_amount is missing, the nine lookups before it have succeeded and id holds
      // R.id.tl_amount. The ten lookups after it never run, so one call reports at most one
      // missing view.
      id = R.id.tl_amount;
      TextInputLayout amountLayout = ViewBindings.findChildViewById(rootView, R.id.tl_amount);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.tl_reference;
      TextInputLayout referenceLayout = ViewBindings.findChildViewById(rootView, R.id.tl_reference);
      if (referenceLayout == null) {
        break missingId;
      }

      // The tv-prefixed ids map to fields without the prefix, for example tvAmount to amountLabel.
      id = R.id.tvAddDescription;
      TextView addDescription = ViewBindings.findChildViewById(rootView, R.id.tvAddDescription);
      if (addDescription == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, R.id.tvAmount);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.tvAmountToPay;
      TextView amountToPay = ViewBindings.findChildViewById(rootView, R.id.tvAmountToPay);
      if (amountToPay == null) {
        break missingId;
      }

      id = R.id.tvDescriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, R.id.tvDescriptionLabel);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.tvDescriptionValue;
      TextView descriptionValue = ViewBindings.findChildViewById(rootView, R.id.tvDescriptionValue);
      if (descriptionValue == null) {
        break missingId;
      }

      id = R.id.tvEmailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, R.id.tvEmailLabel);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.tvEmailValue;
      TextView emailValue = ViewBindings.findChildViewById(rootView, R.id.tvEmailValue);
      if (emailValue == null) {
        break missingId;
      }

      // These are the last two lookups; getting past zelle_msg2 means all twenty children exist.
      id = R.id.zelle_msg1;
      TextView zelleMessage1 = ViewBindings.findChildViewById(rootView, R.id.zelle_msg1);
      if (zelleMessage1 == null) {
        break missingId;
      }

      id = R.id.zelle_msg2;
      TextView zelleMessage2 = ViewBindings.findChildViewById(rootView, R.id.zelle_msg2);
      if (zelleMessage2 == null) {
        break missingId;
      }

      // Arguments are reordered from lookup order into constructor order; the cast assumes the
      // layout root is a ConstraintLayout.
      return new ZellePaymentDialogBinding((ConstraintLayout) rootView, amountInput, backButton,
          amountLayout, paymentInfoLayout, continueButton, igtfMessage, pagoMovilIcon,
          referenceInput, referenceLayout, subtitle, titleLabel, addDescription, amountLabel,
          amountToPay, descriptionLabel, descriptionValue, emailLabel, emailValue, zelleMessage1,
          zelleMessage2);
    }
    // Resolves the int id to its package:type/entry name so the message names the view as it
    // appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
