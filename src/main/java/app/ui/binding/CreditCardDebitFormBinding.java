/*
 * Gives callers typed, direct references to the views of the fragment_credicard_debit_form layout,
 * so they can reach its inputs, labels and buttons without repeating ID lookups. inflate builds
 * the view tree from that layout and hands its root to bind. bind looks up twenty-six child views
 * by resource ID, casts each one to its declared type and passes them, together with the root, to
 * the private constructor. Every field is final and set once, so an instance is a fixed snapshot
 * of one inflated tree. bind either returns a complete binding or throws an exception that names
 * the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditCardDebitFormBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is the rootView that bind received, cast to ConstraintLayout,
   * and it is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backButton;

  /**
   * Bound from R.id.btn_continue. It is typed as TextView, so only TextView members are available
   * on it without a further cast.
   */
  @NonNull
  public final TextView continueButton;

  /**
   * An AutoCompleteTextView rather than a TextInputEditText like most of the inputs here, bound
   * from R.id.et_account_type. dniTypeInput is the only other field of this type.
   */
  @NonNull
  public final AutoCompleteTextView accountTypeInput;

  @NonNull
  public final TextInputEditText bankTypeInput;

  @NonNull
  public final TextInputEditText cardNumberInput;

  @NonNull
  public final TextInputEditText cardOwnerInput;

  @NonNull
  public final TextInputEditText cvvInput;

  @NonNull
  public final TextInputEditText dniInput;

  @NonNull
  public final AutoCompleteTextView dniTypeInput;

  @NonNull
  public final TextInputEditText expDateInput;

  @NonNull
  public final TextInputEditText pinInput;

  @NonNull
  public final ImageView logoImage;

  /**
   * The TextInputLayout fields pair by name with the input fields above, using tl_ IDs where the
   * inputs use et_ IDs; tl_card_number and et_card_number are one such pair. Each layout is looked
   * up separately by its own ID and is not derived from its input.
   */
  @NonNull
  public final TextInputLayout accountTypeLayout;

  @NonNull
  public final TextInputLayout bankTypeLayout;

  @NonNull
  public final TextInputLayout cardNumberLayout;

  @NonNull
  public final TextInputLayout cardOwnerLayout;

  @NonNull
  public final TextInputLayout cvvLayout;

  @NonNull
  public final TextInputLayout dniLayout;

  @NonNull
  public final TextInputLayout dniTypeLayout;

  @NonNull
  public final TextInputLayout expDateLayout;

  @NonNull
  public final TextInputLayout pinLayout;

  @NonNull
  public final TextView cardDataText;

  @NonNull
  public final TextView cardInfoText;

  @NonNull
  public final TextView paymentAmountText;

  @NonNull
  public final TextView paymentAmountTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, which has already found every argument. The
   * constructor only stores references and performs no checks of its own.
   */
  private CreditCardDebitFormBinding(@NonNull ConstraintLayout root, @NonNull ImageView backButton,
      @NonNull TextView continueButton, @NonNull AutoCompleteTextView accountTypeInput,
      @NonNull TextInputEditText bankTypeInput, @NonNull TextInputEditText cardNumberInput,
      @NonNull TextInputEditText cardOwnerInput, @NonNull TextInputEditText cvvInput,
      @NonNull TextInputEditText dniInput, @NonNull AutoCompleteTextView dniTypeInput,
      @NonNull TextInputEditText expDateInput, @NonNull TextInputEditText pinInput,
      @NonNull ImageView logoImage, @NonNull TextInputLayout accountTypeLayout,
      @NonNull TextInputLayout bankTypeLayout, @NonNull TextInputLayout cardNumberLayout,
      @NonNull TextInputLayout cardOwnerLayout, @NonNull TextInputLayout cvvLayout,
      @NonNull TextInputLayout dniLayout, @NonNull TextInputLayout dniTypeLayout,
      @NonNull TextInputLayout expDateLayout, @NonNull TextInputLayout pinLayout,
      @NonNull TextView cardDataText, @NonNull TextView cardInfoText,
      @NonNull TextView paymentAmountText, @NonNull TextView paymentAmountTitleText,
      @NonNull TextView titleText) {
    this.root = root;
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.accountTypeInput = accountTypeInput;
    this.bankTypeInput = bankTypeInput;
    this.cardNumberInput = cardNumberInput;
    this.cardOwnerInput = cardOwnerInput;
    this.cvvInput = cvvInput;
    this.dniInput = dniInput;
    this.dniTypeInput = dniTypeInput;
    this.expDateInput = expDateInput;
    this.pinInput = pinInput;
    this.logoImage = logoImage;
    this.accountTypeLayout = accountTypeLayout;
    this.bankTypeLayout = bankTypeLayout;
    this.cardNumberLayout = cardNumberLayout;
    this.cardOwnerLayout = cardOwnerLayout;
    this.cvvLayout = cvvLayout;
    this.dniLayout = dniLayout;
    this.dniTypeLayout = dniTypeLayout;
    this.expDateLayout = expDateLayout;
    this.pinLayout = pinLayout;
    this.cardDataText = cardDataText;
    this.cardInfoText = cardInfoText;
    this.paymentAmountText = paymentAmountText;
    this.paymentAmountTitleText = paymentAmountTitleText;
    this.titleText = titleText;
  }

  /**
   * Returns the same ConstraintLayout on every call: the object that was inflated, or the one that
   * was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes in the XML have no parent to resolve
   * against. The result is identical to inflate(inflater, null, false).
   */
  @NonNull
  public static CreditCardDebitFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardDebitFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching to it. Passing parent lets the root's layout
    // parameters be generated. Passing false makes inflate return the layout root itself rather
    // than parent, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_credicard_debit_form, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // view is added after inflation and keeps the layout parameters that inflation produced.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookup path as a view that a caller supplies
    // to bind directly.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. Each ID is searched for inside it, and at the end it
   * is cast to ConstraintLayout, so any other root type raises ClassCastException.
   */
  @NonNull
  public static CreditCardDebitFormBinding bind(@NonNull View rootView) {
    // Resolve every required child view; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup break straight past the return statement. id always
    // holds the ID that was tried last, which is the one that failed.
    missingId: {
      id = R.id.back;
      // findChildViewById searches among rootView's descendants for the ID. The cast runs before
      // the null check, so a view with the right ID but a different class throws
      // ClassCastException and never reaches the missing-ID path.
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      TextView continueButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.et_account_type;
      AutoCompleteTextView accountTypeInput = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountTypeInput == null) {
        break missingId;
      }

      id = R.id.et_bank_type;
      TextInputEditText bankTypeInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (bankTypeInput == null) {
        break missingId;
      }

      id = R.id.et_card_number;
      TextInputEditText cardNumberInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.et_card_owner;
      TextInputEditText cardOwnerInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (cardOwnerInput == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several views are missing only the first one in this
      // sequence is reported. For example, if both et_cvv and tl_cvv are absent, the exception
      // names et_cvv.
      id = R.id.et_cvv;
      TextInputEditText cvvInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (cvvInput == null) {
        break missingId;
      }

      id = R.id.et_dni;
      TextInputEditText dniInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (dniInput == null) {
        break missingId;
      }

      id = R.id.et_dni_type;
      AutoCompleteTextView dniTypeInput = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (dniTypeInput == null) {
        break missingId;
      }

      id = R.id.et_exp_date;
      TextInputEditText expDateInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (expDateInput == null) {
        break missingId;
      }

      id = R.id.et_pin;
      TextInputEditText pinInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tl_account_type;
      TextInputLayout accountTypeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountTypeLayout == null) {
        break missingId;
      }

      id = R.id.tl_bank_type;
      TextInputLayout bankTypeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (bankTypeLayout == null) {
        break missingId;
      }

      id = R.id.tl_card_number;
      TextInputLayout cardNumberLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLayout == null) {
        break missingId;
      }

      id = R.id.tl_card_owner;
      TextInputLayout cardOwnerLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardOwnerLayout == null) {
        break missingId;
      }

      id = R.id.tl_cvv;
      TextInputLayout cvvLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (cvvLayout == null) {
        break missingId;
      }

      id = R.id.tl_dni;
      TextInputLayout dniLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (dniLayout == null) {
        break missingId;
      }

      id = R.id.tl_dni_type;
      TextInputLayout dniTypeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (dniTypeLayout == null) {
        break missingId;
      }

      id = R.id.tl_exp_date;
      TextInputLayout expDateLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (expDateLayout == null) {
        break missingId;
      }

      id = R.id.tl_pin;
      TextInputLayout pinLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.tv_card_data;
      TextView cardDataText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardDataText == null) {
        break missingId;
      }

      id = R.id.tv_card_info;
      TextView cardInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardInfoText == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount;
      TextView paymentAmountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountText == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount_title;
      TextView paymentAmountTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups have succeeded. The argument order must match the
      // constructor's parameter order, because many neighbouring parameters share a type and a
      // swap would still compile.
      return new CreditCardDebitFormBinding((ConstraintLayout) rootView, backButton, continueButton,
          accountTypeInput, bankTypeInput, cardNumberInput, cardOwnerInput, cvvInput, dniInput,
          dniTypeInput, expDateInput, pinInput, logoImage, accountTypeLayout, bankTypeLayout,
          cardNumberLayout, cardOwnerLayout, cvvLayout, dniLayout, dniTypeLayout, expDateLayout,
          pinLayout, cardDataText, cardInfoText, paymentAmountText, paymentAmountTitleText,
          titleText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // identifies the view by its XML ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with the ID in its message. For example, a
    // layout that lacks tv_title produces a message ending in id/tv_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
