/*
 * Holds typed references to the thirteen child views of a dialog layout: accept, second accept and
 * cancel actions, an amount input, a timer, a subtitle icon and several title, subtitle and
 * message texts. inflate inflates the layout and passes the root to bind. bind looks up every view
 * by id in a fixed order and builds the instance only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id, and the lookups after that one are never run.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class SimpleDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final ImageView subtitleIcon;

  @NonNull
  public final TextView message1Text;

  @NonNull
  public final TextView message2Text;

  @NonNull
  public final TextView message3Text;

  @NonNull
  public final TextView secondAcceptButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView subtitle2Text;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView titleText;

  private SimpleDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView acceptButton,
      @NonNull EditText amountInput, @NonNull TextView cancelButton, @NonNull TextView headlineText,
      @NonNull ImageView subtitleIcon, @NonNull TextView message1Text,
      @NonNull TextView message2Text, @NonNull TextView message3Text,
      @NonNull TextView secondAcceptButton, @NonNull TextView subtitleText,
      @NonNull TextView subtitle2Text, @NonNull TextView timerText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.amountInput = amountInput;
    this.cancelButton = cancelButton;
    this.headlineText = headlineText;
    this.subtitleIcon = subtitleIcon;
    this.message1Text = message1Text;
    this.message2Text = message2Text;
    this.message3Text = message3Text;
    this.secondAcceptButton = secondAcceptButton;
    this.subtitleText = subtitleText;
    this.subtitle2Text = subtitle2Text;
    this.timerText = timerText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params, and attaching is done separately. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.simple_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id holding the failing lookup. For example, if message2 is missing, the
    // exception names message2 even though message3 and later views are never checked.
    missingId: {
      id = R.id.accept;
      TextView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.amount_input;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.iconSubtitle;
      ImageView subtitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (subtitleIcon == null) {
        break missingId;
      }

      id = R.id.message1;
      TextView message1Text = ViewBindings.findChildViewById(rootView, id);
      if (message1Text == null) {
        break missingId;
      }

      id = R.id.message2;
      TextView message2Text = ViewBindings.findChildViewById(rootView, id);
      if (message2Text == null) {
        break missingId;
      }

      id = R.id.message3;
      TextView message3Text = ViewBindings.findChildViewById(rootView, id);
      if (message3Text == null) {
        break missingId;
      }

      id = R.id.secondAccept;
      TextView secondAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (secondAcceptButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.subtitle2;
      TextView subtitle2Text = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2Text == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. The views are passed in the
      // same order as the constructor's parameters.
      return new SimpleDialogBinding((ConstraintLayout) rootView, acceptButton, amountInput,
          cancelButton, headlineText, subtitleIcon, message1Text, message2Text, message3Text,
          secondAcceptButton, subtitleText, subtitle2Text, timerText, titleText);
    }
    // getResourceName gives the id in its package:type/name form, which the exception message
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
