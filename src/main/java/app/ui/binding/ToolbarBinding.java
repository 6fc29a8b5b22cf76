/*
 * Binds toolbar_home's three children under a ConstraintLayout root: the greeting TextView, the
 * menu ImageView and a plain View badge. inflate builds the tree detached, adds it to the parent
 * only when asked, and then calls bind. bind finds the children in order and throws, naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

/**
 * View binding for toolbar_home: the home toolbar with its menu button, greeting and status badge.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView greetingText;

  @NonNull
  public final ImageView menuButton;

  /**
   * Typed as a plain View, so it offers only View methods such as setVisibility and setBackground.
   */
  @NonNull
  public final View statusBadge;

  private ToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView greetingText,
      @NonNull ImageView menuButton,
      @NonNull View statusBadge) {
    this.rootView = rootView;
    this.greetingText = greetingText;
    this.menuButton = menuButton;
    this.statusBadge = statusBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, then added with addView when asked, so bind gets the toolbar root and not
    // the parent.
    View root = inflater.inflate(R.layout.toolbar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is greetingText, menuButton, statusBadge. A break leaves id at the one that
    // failed, for example menuButton when the menu icon is missing, and statusBadge is then never
    // searched.
    missingId: {
      id = R.id.greetingText;
      TextView greetingText = ViewBindings.findChildViewById(rootView, id);
      if (greetingText == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.statusBadge;
      View statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new ToolbarBinding((ConstraintLayout) rootView, greetingText, menuButton, statusBadge);
    }
    // getResourceName gives the full name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
