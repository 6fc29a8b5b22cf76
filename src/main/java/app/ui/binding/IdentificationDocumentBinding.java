/*
 * Holds typed references to the twelve child views of a form layout with accept, cancel and
 * support actions, an id-type dropdown, a number input and separate content and error containers.
 * Both inflate overloads inflate the layout and pass the root to bind. bind looks up each view by
 * id in a fixed order and builds the instance only when all of them are found, throwing on the
 * first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.R;

public final class IdentificationDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView supportButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final TextInputEditText idNumberInput;

  @NonNull
  public final View idNumberPrefixLine;

  @NonNull
  public final AutoCompleteTextView idTypeSpinner;

  @NonNull
  public final TextInputLayout idNumberLayout;

  @NonNull
  public final TextView enterIdText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private IdentificationDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptButton, @NonNull Button cancelButton,
      @NonNull TextView supportButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout errorLayout, @NonNull TextInputEditText idNumberInput,
      @NonNull View idNumberPrefixLine, @NonNull AutoCompleteTextView idTypeSpinner,
      @NonNull TextInputLayout idNumberLayout, @NonNull TextView enterIdText,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.supportButton = supportButton;
    this.contentLayout = contentLayout;
    this.errorLayout = errorLayout;
    this.idNumberInput = idNumberInput;
    this.idNumberPrefixLine = idNumberPrefixLine;
    this.idTypeSpinner = idTypeSpinner;
    this.idNumberLayout = idNumberLayout;
    this.enterIdText = enterIdText;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentificationDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentificationDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be generated, and attaching happens
    // separately below. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_identification_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentificationDocumentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id holding the lookup that failed. For example, if tvMessage is absent, the
    // exception names that resource and the lookups after it are skipped.
    missingId: {
      id = R.id.btnAccept;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnSupport;
      TextView supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.clError;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.etIdNumber;
      TextInputEditText idNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (idNumberInput == null) {
        break missingId;
      }

      id = R.id.id_number_prefix_line;
      View idNumberPrefixLine = ViewBindings.findChildViewById(rootView, id);
      if (idNumberPrefixLine == null) {
        break missingId;
      }

      id = R.id.idTypeDocumentSpinner;
      AutoCompleteTextView idTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (idTypeSpinner == null) {
        break missingId;
      }

      id = R.id.tlNumber;
      TextInputLayout idNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (idNumberLayout == null) {
        break missingId;
      }

      id = R.id.tvEnterId;
      TextView enterIdText = ViewBindings.findChildViewById(rootView, id);
      if (enterIdText == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new IdentificationDocumentBinding((ConstraintLayout) rootView, acceptButton,
          cancelButton, supportButton, contentLayout, errorLayout, idNumberInput,
          idNumberPrefixLine, idTypeSpinner, idNumberLayout, enterIdText, messageText, titleText);
    }
    // getResourceName gives the id in its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
