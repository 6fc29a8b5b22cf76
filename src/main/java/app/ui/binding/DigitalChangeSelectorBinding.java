/*
 * Wraps the root ConstraintLayout of digital_change_selector_layout and exposes only that root;
 * inflate builds the view and hands it to bind, which checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ridery.R;

public final class DigitalChangeSelectorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private DigitalChangeSelectorBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DigitalChangeSelectorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DigitalChangeSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout parameters apply, then adds the view only
    // when asked; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.digital_change_selector_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DigitalChangeSelectorBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new DigitalChangeSelectorBinding((ConstraintLayout) rootView);
  }
}
