/*
 * Holds typed references to the views of the fragment_auth_step_two layout, so callers reach them
 * without their own id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind resolves thirteen required children by id and passes them, with the root, to the
 * private constructor; it can also be called on a root inflated elsewhere. Every field is final,
 * so a binding stays tied to the one tree it was built from, and a missing child makes bind throw
 * rather than return a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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

public final class AuthStepTwoBinding implements ViewBinding {
  /**
   * The layout's top-level view; it is exposed only through getRoot, while the children are public
   * fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnTakeAgain;

  @NonNull
  public final Button btnTakePicture;

  @NonNull
  public final TextInputEditText etIdNumber;

  @NonNull
  public final View idNumberPrefixLine;

  @NonNull
  public final AutoCompleteTextView idTypeDocumentSpinner;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIdentification;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextInputLayout tlNumber;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvStepTwo;

  @NonNull
  public final TextView tvStepTwoMessage;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private AuthStepTwoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFinish,
      @NonNull Button btnTakeAgain, @NonNull Button btnTakePicture,
      @NonNull TextInputEditText etIdNumber, @NonNull View idNumberPrefixLine,
      @NonNull AutoCompleteTextView idTypeDocumentSpinner, @NonNull ImageView ivBack,
      @NonNull ImageView ivIdentification, @NonNull ImageView ivPreview,
      @NonNull TextInputLayout tlNumber, @NonNull TextView tvSkip, @NonNull TextView tvStepTwo,
      @NonNull TextView tvStepTwoMessage) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnTakeAgain = btnTakeAgain;
    this.btnTakePicture = btnTakePicture;
    this.etIdNumber = etIdNumber;
    this.idNumberPrefixLine = idNumberPrefixLine;
    this.idTypeDocumentSpinner = idTypeDocumentSpinner;
    this.ivBack = ivBack;
    this.ivIdentification = ivIdentification;
    this.ivPreview = ivPreview;
    this.tlNumber = tlNumber;
    this.tvSkip = tvSkip;
    this.tvStepTwo = tvStepTwo;
    this.tvStepTwoMessage = tvStepTwoMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are dropped and nothing is attached, so the
    // caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than
    // parent, which is what bind needs as its starting point.
    View root = inflater.inflate(R.layout.fragment_auth_step_two, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthStepTwoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block with its id set.
    int id;
    // Breaking out skips the return and falls through to the throw; e.g. if btnFinish is found but
    // btnTakeAgain is not, id holds R.id.btnTakeAgain and the later views are never searched.
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnTakeAgain;
      Button btnTakeAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeAgain == null) {
        break missingId;
      }

      id = R.id.btnTakePicture;
      Button btnTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePicture == null) {
        break missingId;
      }

      id = R.id.etIdNumber;
      TextInputEditText etIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.id_number_prefix_line;
      View idNumberPrefixLine = ViewBindings.findChildViewById(rootView, id);
      if (idNumberPrefixLine == null) {
        break missingId;
      }

      id = R.id.idTypeDocumentSpinner;
      AutoCompleteTextView idTypeDocumentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (idTypeDocumentSpinner == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivIdentification;
      ImageView ivIdentification = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentification == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tlNumber;
      TextInputLayout tlNumber = ViewBindings.findChildViewById(rootView, id);
      if (tlNumber == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvStepTwo;
      TextView tvStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwo == null) {
        break missingId;
      }

      id = R.id.tvStepTwoMessage;
      TextView tvStepTwoMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwoMessage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here with
      // ClassCastException even when every child exists.
      return new AuthStepTwoBinding((ConstraintLayout) rootView, btnFinish, btnTakeAgain,
          btnTakePicture, etIdNumber, idNumberPrefixLine, idTypeDocumentSpinner, ivBack,
          ivIdentification, ivPreview, tlNumber, tvSkip, tvStepTwo, tvStepTwoMessage);
    }
    // getResourceName gives the name in package:type/entry form for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
