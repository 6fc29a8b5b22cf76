/*
 * Gives typed access to the 26 views of the activity_digital_change layout, under a
 * ConstraintLayout root. Both inflate overloads funnel into bind, which looks up every view by id
 * and stops at the first one that is absent. The field names often differ from the layout ids (the
 * id cont is stored as tvContinue, textView5 as tvSection), so the constructor's assignments are
 * the map from layout id to field. No state changes after construction, since every field is
 * final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.R;

public final class ActivityDigitalChangeBinding implements ViewBinding {

  /**
   * Root of the inflated layout, handed out only through getRoot; bind casts the root view to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id id_number_prefix.
   */
  @NonNull
  public final AutoCompleteTextView actvIdNumberPrefix;

  /**
   * Filled from the view with id phone_prefix_spinner, even though it is an AutoCompleteTextView
   * and not a spinner.
   */
  @NonNull
  public final AutoCompleteTextView actvPhonePrefix;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View bankInputLine;

  /**
   * Filled from id_number_input; the matching layout id_number_input_ly lands in tilIdNumber.
   */
  @NonNull
  public final TextInputEditText etIdNumber;

  /**
   * Filled from input_name; its layout tl_input_name lands in tilName.
   */
  @NonNull
  public final TextInputEditText etName;

  /**
   * Filled from input_phone; its layout tl_input_phone lands in tilPhone.
   */
  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final View idNumberPrefixLine;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final ImageView pagoMovilIcon;

  /**
   * Filled from phone_prefix_spinner_line.
   */
  @NonNull
  public final View phonePrefixLine;

  @NonNull
  public final SwitchCompat switchSaveAccount;

  @NonNull
  public final TextInputLayout tilIdNumber;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextView tvAddContact;

  /**
   * Filled from the id amount; amount_label goes to tvAmountLabel.
   */
  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvBankInput;

  @NonNull
  public final TextView tvBankSelectedLabel;

  /**
   * Filled from the id cont.
   */
  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvCurrencyRate;

  @NonNull
  public final TextView tvCurrencyRateValue;

  @NonNull
  public final TextView tvSaveAccount;

  /**
   * Filled from the id textView5.
   */
  @NonNull
  public final TextView tvSection;

  /**
   * Filled from the id subtitle.
   */
  @NonNull
  public final TextView tvSubtitle;

  /**
   * Private, so bind is the only way to build one. Parameters follow the order in which bind looks
   * the views up, not the order the fields are declared, so a new view must be added at the same
   * position in both places.
   */
  private ActivityDigitalChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull TextView amountLabel, @NonNull ImageView back,
      @NonNull TextView bankInput, @NonNull View bankInputLine,
      @NonNull TextView bankSelectedLabel, @NonNull TextView cont,
      @NonNull TextInputEditText idNumberInput, @NonNull TextInputLayout idNumberInputLy,
      @NonNull AutoCompleteTextView idNumberPrefix, @NonNull View idNumberPrefixLine,
      @NonNull TextInputEditText inputName, @NonNull TextInputEditText inputPhone,
      @NonNull LinearLayout llRate, @NonNull ImageView pagoMovilIcon,
      @NonNull AutoCompleteTextView phonePrefix, @NonNull View phonePrefixLine,
      @NonNull TextView subtitle, @NonNull SwitchCompat switchSaveAccount,
      @NonNull TextView textView5, @NonNull TextInputLayout tlInputName,
      @NonNull TextInputLayout tlInputPhone, @NonNull TextView tvAddContact,
      @NonNull TextView tvCurrencyRate, @NonNull TextView tvCurrencyRateValue,
      @NonNull TextView tvSaveAccount) {
    this.rootView = rootView;
    this.tvAmount = amount;
    this.tvAmountLabel = amountLabel;
    this.back = back;
    this.tvBankInput = bankInput;
    this.bankInputLine = bankInputLine;
    this.tvBankSelectedLabel = bankSelectedLabel;
    this.tvContinue = cont;
    this.etIdNumber = idNumberInput;
    this.tilIdNumber = idNumberInputLy;
    this.actvIdNumberPrefix = idNumberPrefix;
    this.idNumberPrefixLine = idNumberPrefixLine;
    this.etName = inputName;
    this.etPhone = inputPhone;
    this.llRate = llRate;
    this.pagoMovilIcon = pagoMovilIcon;
    this.actvPhonePrefix = phonePrefix;
    this.phonePrefixLine = phonePrefixLine;
    this.tvSubtitle = subtitle;
    this.switchSaveAccount = switchSaveAccount;
    this.tvSection = textView5;
    this.tilName = tlInputName;
    this.tilPhone = tlInputPhone;
    this.tvAddContact = tvAddContact;
    this.tvCurrencyRate = tvCurrencyRate;
    this.tvCurrencyRateValue = tvCurrencyRateValue;
    this.tvSaveAccount = tvSaveAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityDigitalChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. With true, LayoutInflater returns
    // the parent instead of the new root, and bind would then search and cast the wrong view. The
    // parent is still passed so the root gets layout params that fit it.
    View root = inflater.inflate(R.layout.activity_digital_change, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. A true attachToParent therefore needs a
      // non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Validates that every required view exists under rootView and wraps them. It can be used on a
   * view inflated elsewhere, as long as it carries this layout's ids.
   */
  @NonNull
  public static ActivityDigitalChangeBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it still names the view that was not
    // found.
    int id;
    // Any null lookup breaks out of this block to the throw below; the return inside runs only
    // when all 26 lookups succeed.
    missingId: {
      id = R.id.amount;
      // The generic lookup searches below rootView and returns null when the id is absent; if a
      // view exists but has a different type, the assignment throws ClassCastException rather than
      // breaking out.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_label;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bank_input;
      TextView bankInput = ViewBindings.findChildViewById(rootView, id);
      if (bankInput == null) {
        break missingId;
      }

      id = R.id.bank_input_line;
      View bankInputLine = ViewBindings.findChildViewById(rootView, id);
      if (bankInputLine == null) {
        break missingId;
      }

      id = R.id.bank_selected_label;
      TextView bankSelectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (bankSelectedLabel == null) {
        break missingId;
      }

      id = R.id.cont;
      TextView cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      id = R.id.id_number_input;
      TextInputEditText idNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (idNumberInput == null) {
        break missingId;
      }

      id = R.id.id_number_input_ly;
      TextInputLayout idNumberInputLy = ViewBindings.findChildViewById(rootView, id);
      if (idNumberInputLy == null) {
        break missingId;
      }

      id = R.id.id_number_prefix;
      AutoCompleteTextView idNumberPrefix = ViewBindings.findChildViewById(rootView, id);
      if (idNumberPrefix == null) {
        break missingId;
      }

      id = R.id.id_number_prefix_line;
      View idNumberPrefixLine = ViewBindings.findChildViewById(rootView, id);
      if (idNumberPrefixLine == null) {
        break missingId;
      }

      id = R.id.input_name;
      TextInputEditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_phone;
      TextInputEditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.llRate;
      LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      id = R.id.pago_movil_icon;
      ImageView pagoMovilIcon = ViewBindings.findChildViewById(rootView, id);
      if (pagoMovilIcon == null) {
        break missingId;
      }

      id = R.id.phone_prefix_spinner;
      AutoCompleteTextView phonePrefix = ViewBindings.findChildViewById(rootView, id);
      if (phonePrefix == null) {
        break missingId;
      }

      id = R.id.phone_prefix_spinner_line;
      View phonePrefixLine = ViewBindings.findChildViewById(rootView, id);
      if (phonePrefixLine == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.switchSaveAccount;
      SwitchCompat switchSaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (switchSaveAccount == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tl_input_name;
      TextInputLayout tlInputName = ViewBindings.findChildViewById(rootView, id);
      if (tlInputName == null) {
        break missingId;
      }

      id = R.id.tl_input_phone;
      TextInputLayout tlInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (tlInputPhone == null) {
        break missingId;
      }

      id = R.id.tvAddContact;
      TextView tvAddContact = ViewBindings.findChildViewById(rootView, id);
      if (tvAddContact == null) {
        break missingId;
      }

      id = R.id.tvCurrencyRate;
      TextView tvCurrencyRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyRate == null) {
        break missingId;
      }

      id = R.id.tvCurrencyRateValue;
      TextView tvCurrencyRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyRateValue == null) {
        break missingId;
      }

      id = R.id.tvSaveAccount;
      TextView tvSaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAccount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even with all children present.
      return new ActivityDigitalChangeBinding((ConstraintLayout) rootView, amount, amountLabel,
          back, bankInput, bankInputLine, bankSelectedLabel, cont, idNumberInput,
          idNumberInputLy, idNumberPrefix, idNumberPrefixLine, inputName, inputPhone, llRate,
          pagoMovilIcon, phonePrefix, phonePrefixLine, subtitle, switchSaveAccount, textView5,
          tlInputName, tlInputPhone, tvAddContact, tvCurrencyRate, tvCurrencyRateValue,
          tvSaveAccount);
    }
    // Turns the numeric id into its full resource name so the error says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the layout lacks the cont view, the first six lookups pass, id stays R.id.cont,
    // and the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
