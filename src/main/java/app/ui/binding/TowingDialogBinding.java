/*
 * Holds the towing dialog layout's ConstraintLayout root and five required children: a
 * LinearLayout container, an ImageView and three TextViews. inflate builds the tree and passes it
 * to bind, which resolves each child by id and throws with the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class TowingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView receive;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView textView;

  private TowingDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout buttonContainer, @NonNull ImageView image, @NonNull TextView receive,
      @NonNull TextView send, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.buttonContainer = buttonContainer;
    this.image = image;
    this.receive = receive;
    this.send = send;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TowingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TowingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens by hand below, so a non-null parent is needed whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.towing_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TowingDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // Found by the id imageView and stored as image.
      id = R.id.imageView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The checks stop at the first absent child. Example: if receive is missing, send and
      // textView are never looked up.
      id = R.id.receive;
      TextView receive = ViewBindings.findChildViewById(rootView, id);
      if (receive == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Built only after all five lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new TowingDialogBinding((ConstraintLayout) rootView, buttonContainer, image, receive,
          send, textView);
    }
    // id is the resource of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
