/*
 * Finds the four child views of mobile_pay_confirmation_fragment_layout by id and bundles them
 * with the root ConstraintLayout. inflate creates the view detached and adds it to the parent only
 * when asked. It then goes through bind, which fails fast with the resource name of the first id
 * it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class MobilePayConfirmationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView acceptButton;

  public final TextView goBackButton;

  public final View lineTop;

  public final TextView titleText;

  private MobilePayConfirmationBinding(ConstraintLayout rootView,
      TextView acceptButton, TextView goBackButton, View lineTop,
      TextView titleText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.goBackButton = goBackButton;
    this.lineTop = lineTop;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MobilePayConfirmationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MobilePayConfirmationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mobile_pay_confirmation_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MobilePayConfirmationBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first missing view, and the later lookups are skipped.
    missingId: {
      id = R.id.accept;
      TextView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.go_back;
      TextView goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all four views exist; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new MobilePayConfirmationBinding((ConstraintLayout) rootView, acceptButton,
          goBackButton, lineTop, titleText);
    }
    // getResourceName gives the full package:type/entry name, so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
