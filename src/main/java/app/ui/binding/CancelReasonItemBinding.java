/*
 * Wraps one cancel-reason row: a ConstraintLayout root holding a single RadioButton. inflate
 * creates the row and hands it to bind, which finds the button by id or throws
 * NullPointerException with the missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class CancelReasonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton reasonButton;

  private CancelReasonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton reasonButton) {
    this.rootView = rootView;
    this.reasonButton = reasonButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the row is attached just below when attachToParent
    // is true, otherwise the caller or container adds it later.
    View root = inflater.inflate(R.layout.cancel_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelReasonItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, reaching the code after this block always means the reason button was
    // absent.
    missingId: {
      id = R.id.reason;
      RadioButton reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new CancelReasonItemBinding((ConstraintLayout) rootView, reason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
