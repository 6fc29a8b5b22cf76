/*
 * Holds typed references to the views of a screen built around an amount text input inside its
 * TextInputLayout, together with a back icon, a continue text, another icon and several message
 * texts. Callers inflate the layout, optionally attaching it to a parent, and bind resolves each
 * of the nine required children under the ConstraintLayout root. The first child that cannot be
 * found stops the lookup and raises an exception naming its resource id. All fields are final and
 * set once in the private constructor, so a binding always points at a single view tree.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.ridery.R;

public final class CashFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final TextView igtfMessage;

  @NonNull
  public final ImageView pagoMovilIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final TextView zelleMessage;

  private CashFragmentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextInputEditText amountInput, @NonNull ImageView backButton,
      @NonNull TextView continueText, @NonNull TextView igtfMessage,
      @NonNull ImageView pagoMovilIcon, @NonNull TextView subtitle, @NonNull TextView helperText,
      @NonNull TextInputLayout amountLayout, @NonNull TextView zelleMessage) {
    this.rootLayout = rootLayout;
    this.amountInput = amountInput;
    this.backButton = backButton;
    this.continueText = continueText;
    this.igtfMessage = igtfMessage;
    this.pagoMovilIcon = pagoMovilIcon;
    this.subtitle = subtitle;
    this.helperText = helperText;
    this.amountLayout = amountLayout;
    this.zelleMessage = zelleMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so it only borrows parent for layout params. Attaching happens
    // in the next step, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup reuses id, so after a break it still names the view that was not found. For
      // example, if amount_input exists but back does not, the message is built from the resource
      // name of R.id.back.
      id = R.id.amount_input;
      TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cont;
      TextView continueText = ViewBindings.findChildViewById(rootView, id);
      if (continueText == null) {
        break missingId;
      }

      id = R.id.igtf_message;
      TextView igtfMessage = ViewBindings.findChildViewById(rootView, id);
      if (igtfMessage == null) {
        break missingId;
      }

      id = R.id.pago_movil_icon;
      ImageView pagoMovilIcon = ViewBindings.findChildViewById(rootView, id);
      if (pagoMovilIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.tl_amount;
      TextInputLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.zelle_msg1;
      TextView zelleMessage = ViewBindings.findChildViewById(rootView, id);
      if (zelleMessage == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a ConstraintLayout.
      return new CashFragmentBinding((ConstraintLayout) rootView, amountInput, backButton,
          continueText, igtfMessage, pagoMovilIcon, subtitle, helperText, amountLayout,
          zelleMessage);
    }
    // getResourceName turns the int id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
