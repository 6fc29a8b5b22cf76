/*
 * Looks up three child views of fragment_support_dialog by id, an ImageView and two TextViews, and
 * keeps them with the root ConstraintLayout. inflate never attaches during inflation; it adds the
 * view to the parent only on request and then defers to bind. bind throws with the name of the
 * first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class SupportDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconView;

  public final TextView supportText;

  public final TextView titleText;

  private SupportDialogBinding(ConstraintLayout rootView, ImageView iconView,
      TextView supportText, TextView titleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.supportText = supportText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SupportDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SupportDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_support_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SupportDialogBinding bind(View rootView) {
    int id;
    // id is updated before each search, so a break reports the view that failed and the remaining
    // searches are skipped.
    missingId: {
      id = R.id.imageView7;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.support;
      TextView supportText = ViewBindings.findChildViewById(rootView, id);
      if (supportText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Built only when all three views are found; the cast requires the root to be a
      // ConstraintLayout.
      return new SupportDialogBinding((ConstraintLayout) rootView, iconView, supportText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
