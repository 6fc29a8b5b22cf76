/*
 * Binds the fragment_mobile_payment_dialog layout to thirty-three typed public fields plus its
 * ConstraintLayout root. inflate creates the tree and passes its root to bind. bind looks up each
 * child by resource ID in a fixed order, casts it and feeds all of them to the private
 * constructor. The first ID that is not found ends the lookup and is reported in a
 * NullPointerException. The fields include text labels, text inputs, a prefix
 * AutoCompleteTextView, a ScrollView and two SkeletonLayout containers, and all of them are fixed
 * once the instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MobilePaymentDialogBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot. It is the rootView given to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * A nested ConstraintLayout bound from R.id.actionView. It is distinct from root even though
   * both have the same type, so mixing the two up in the constructor call would still compile.
   */
  @NonNull
  public final ConstraintLayout actionView;

  /**
   * Bound from R.id.amount. amountLabelText comes from the separate R.id.amount_label.
   */
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView amountLabelText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView bankText;

  @NonNull
  public final TextView bankInputText;

  /**
   * Typed as plain View and bound without a cast, so a view of any class that carries
   * R.id.bank_input_line is accepted. The same holds for dateInputLine and phonePrefixSpinnerLine.
   */
  @NonNull
  public final View bankInputLine;

  @NonNull
  public final TextView bankLabelText;

  @NonNull
  public final TextView bankSelectedLabelText;

  /**
   * Bound from R.id.cont. This differs from the btn_continue ID that the credit card form uses for
   * its continue button, so search for cont when tracing this view in the layout.
   */
  @NonNull
  public final TextView continueButton;

  @NonNull
  public final TextView dateInputText;

  @NonNull
  public final View dateInputLine;

  @NonNull
  public final TextView dateSelectedText;

  /**
   * Bound from R.id.imgBankLogo, and moreBanksArrowImage from R.id.imgMoreBanksArrow. These IDs
   * use camel case, unlike the snake case IDs around them.
   */
  @NonNull
  public final ImageView bankLogoImage;

  @NonNull
  public final ImageView moreBanksArrowImage;

  @NonNull
  public final TextInputEditText phoneInput;

  /**
   * Bound from R.id.msg, and message2Text from R.id.msg2.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView message2Text;

  @NonNull
  public final ImageView pagoMovilIcon;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final TextView phoneNumberLabelText;

  /**
   * Despite the spinner in its name and ID, this view must be an AutoCompleteTextView, or the cast
   * in bind throws ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView phonePrefixSpinner;

  @NonNull
  public final View phonePrefixSpinnerLine;

  @NonNull
  public final TextInputEditText referenceInput;

  /**
   * Bound from R.id.reference_input_tl, the only layout ID here that puts the tl marker last.
   * phoneInputLayout instead comes from tl_input_phone.
   */
  @NonNull
  public final TextInputLayout referenceInputLayout;

  @NonNull
  public final TextView rifText;

  @NonNull
  public final TextView rifLabelText;

  /**
   * Bound from R.id.scrollView3. The field name differs from the ID, so search the layout by the
   * ID when tracing this view.
   */
  @NonNull
  public final ScrollView contentScrollView;

  /**
   * A SkeletonLayout from the skeletonlayout library, looked up like any other view. This binding
   * never changes its state; it only holds the reference.
   */
  @NonNull
  public final SkeletonLayout skeletonLogo;

  @NonNull
  public final SkeletonLayout skeletonView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView textView5;

  /**
   * The last field and the last lookup in bind, from R.id.tl_input_phone. It is found
   * independently of phoneInput, not through it.
   */
  @NonNull
  public final TextInputLayout phoneInputLayout;

  /**
   * Private. It takes the root and thirty-three children in the same order as the field
   * declarations and bind's lookups, and it stores each reference without checking it.
   */
  private MobilePaymentDialogBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout actionView, @NonNull TextView amountText,
      @NonNull TextView amountLabelText, @NonNull ImageView backButton,
      @NonNull TextView bankText, @NonNull TextView bankInputText, @NonNull View bankInputLine,
      @NonNull TextView bankLabelText, @NonNull TextView bankSelectedLabelText,
      @NonNull TextView continueButton, @NonNull TextView dateInputText,
      @NonNull View dateInputLine, @NonNull TextView dateSelectedText,
      @NonNull ImageView bankLogoImage, @NonNull ImageView moreBanksArrowImage,
      @NonNull TextInputEditText phoneInput, @NonNull TextView messageText,
      @NonNull TextView message2Text, @NonNull ImageView pagoMovilIcon,
      @NonNull TextView phoneNumberText, @NonNull TextView phoneNumberLabelText,
      @NonNull AutoCompleteTextView phonePrefixSpinner, @NonNull View phonePrefixSpinnerLine,
      @NonNull TextInputEditText referenceInput,
      @NonNull TextInputLayout referenceInputLayout, @NonNull TextView rifText,
      @NonNull TextView rifLabelText, @NonNull ScrollView contentScrollView,
      @NonNull SkeletonLayout skeletonLogo, @NonNull SkeletonLayout skeletonView,
      @NonNull TextView subtitleText, @NonNull TextView textView5,
      @NonNull TextInputLayout phoneInputLayout) {
    this.root = root;
    this.actionView = actionView;
    this.amountText = amountText;
    this.amountLabelText = amountLabelText;
    this.backButton = backButton;
    this.bankText = bankText;
    this.bankInputText = bankInputText;
    this.bankInputLine = bankInputLine;
    this.bankLabelText = bankLabelText;
    this.bankSelectedLabelText = bankSelectedLabelText;
    this.continueButton = continueButton;
    this.dateInputText = dateInputText;
    this.dateInputLine = dateInputLine;
    this.dateSelectedText = dateSelectedText;
    this.bankLogoImage = bankLogoImage;
    this.moreBanksArrowImage = moreBanksArrowImage;
    this.phoneInput = phoneInput;
    this.messageText = messageText;
    this.message2Text = message2Text;
    this.pagoMovilIcon = pagoMovilIcon;
    this.phoneNumberText = phoneNumberText;
    this.phoneNumberLabelText = phoneNumberLabelText;
    this.phonePrefixSpinner = phonePrefixSpinner;
    this.phonePrefixSpinnerLine = phonePrefixSpinnerLine;
    this.referenceInput = referenceInput;
    this.referenceInputLayout = referenceInputLayout;
    this.rifText = rifText;
    this.rifLabelText = rifLabelText;
    this.contentScrollView = contentScrollView;
    this.skeletonLogo = skeletonLogo;
    this.skeletonView = skeletonView;
    this.subtitleText = subtitleText;
    this.textView5 = textView5;
    this.phoneInputLayout = phoneInputLayout;
  }

  /**
   * Always returns the root captured at construction, never one of the nested layouts such as
   * actionView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MobilePaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout parameters
    // at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobilePaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only to build layout parameters. Passing false keeps the return value
    // as the layout's own root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_mobile_payment_dialog, parent, false);
    // A true attachToParent needs a non-null parent, because the root is added to it with addView
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root. It is searched for each ID and then cast to
   * ConstraintLayout at construction.
   */
  @NonNull
  public static MobilePaymentDialogBinding bind(@NonNull View rootView) {
    // Resolve every required child view; the first one missing is reported by its ID.
    int id;
    // Any break leaves this block with id set to the ID that just failed. Control then skips the
    // return and falls through to the exception.
    missingId: {
      id = R.id.actionView;
      // The cast is applied to the lookup result before the null test. A wrong view class under
      // this ID therefore fails with ClassCastException, not with the missing-ID message.
      ConstraintLayout actionView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.amount_label;
      TextView amountLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountLabelText == null) {
        break missingId;
      }

      // back is the same R.id constant the credit card form binds its back button from.
      id = R.id.back;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bank;
      TextView bankText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bankText == null) {
        break missingId;
      }

      id = R.id.bank_input;
      TextView bankInputText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bankInputText == null) {
        break missingId;
      }

      id = R.id.bank_input_line;
      // No cast is needed because the field type is View. The only way this lookup can fail is by
      // the ID being absent.
      View bankInputLine = ViewBindings.findChildViewById(rootView, id);
      if (bankInputLine == null) {
        break missingId;
      }

      id = R.id.bank_label;
      TextView bankLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bankLabelText == null) {
        break missingId;
      }

      id = R.id.bank_selected_label;
      TextView bankSelectedLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bankSelectedLabelText == null) {
        break missingId;
      }

      id = R.id.cont;
      TextView continueButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.date_input;
      TextView dateInputText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateInputText == null) {
        break missingId;
      }

      id = R.id.date_input_line;
      View dateInputLine = ViewBindings.findChildViewById(rootView, id);
      if (dateInputLine == null) {
        break missingId;
      }

      id = R.id.date_selected;
      TextView dateSelectedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateSelectedText == null) {
        break missingId;
      }

      id = R.id.imgBankLogo;
      ImageView bankLogoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bankLogoImage == null) {
        break missingId;
      }

      id = R.id.imgMoreBanksArrow;
      ImageView moreBanksArrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreBanksArrowImage == null) {
        break missingId;
      }

      id = R.id.input_phone;
      TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.msg2;
      TextView message2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message2Text == null) {
        break missingId;
      }

      id = R.id.pago_movil_icon;
      ImageView pagoMovilIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pagoMovilIcon == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.phone_number_label;
      TextView phoneNumberLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabelText == null) {
        break missingId;
      }

      id = R.id.phone_prefix_spinner;
      AutoCompleteTextView phonePrefixSpinner = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (phonePrefixSpinner == null) {
        break missingId;
      }

      id = R.id.phone_prefix_spinner_line;
      View phonePrefixSpinnerLine = ViewBindings.findChildViewById(rootView, id);
      if (phonePrefixSpinnerLine == null) {
        break missingId;
      }

      id = R.id.reference_input;
      TextInputEditText referenceInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (referenceInput == null) {
        break missingId;
      }

      id = R.id.reference_input_tl;
      TextInputLayout referenceInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (referenceInputLayout == null) {
        break missingId;
      }

      id = R.id.rif;
      TextView rifText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rifText == null) {
        break missingId;
      }

      id = R.id.rif_label;
      TextView rifLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rifLabelText == null) {
        break missingId;
      }

      // Lookups run in the order written, so the reported ID is the earliest missing one. For
      // example, if both scrollView3 and skeletonView are absent, the message names scrollView3.
      id = R.id.scrollView3;
      ScrollView contentScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.skeletonLogo;
      SkeletonLayout skeletonLogo = (SkeletonLayout) ViewBindings.findChildViewById(rootView, id);
      if (skeletonLogo == null) {
        break missingId;
      }

      id = R.id.skeletonView;
      SkeletonLayout skeletonView = (SkeletonLayout) ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tl_input_phone;
      TextInputLayout phoneInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      // Reached only after all thirty-three lookups succeed. Seventeen of the arguments are
      // TextViews, so a swapped pair would compile and silently bind the wrong label.
      return new MobilePaymentDialogBinding((ConstraintLayout) rootView, actionView, amountText,
          amountLabelText, backButton, bankText, bankInputText, bankInputLine, bankLabelText,
          bankSelectedLabelText, continueButton, dateInputText, dateInputLine, dateSelectedText,
          bankLogoImage, moreBanksArrowImage, phoneInput, messageText, message2Text, pagoMovilIcon,
          phoneNumberText, phoneNumberLabelText, phonePrefixSpinner, phonePrefixSpinnerLine,
          referenceInput, referenceInputLayout, rifText, rifLabelText, contentScrollView,
          skeletonLogo, skeletonView, subtitleText, textView5, phoneInputLayout);
    }
    // Converts the failed numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without reference_input ends the message with id/reference_input.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
