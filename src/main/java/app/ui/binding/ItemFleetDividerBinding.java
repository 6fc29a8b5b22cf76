/*
 * Binding for the item_fleet_divider layout that exposes only its FrameLayout root. No child views
 * are looked up, so bind just rejects a null view and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ridery.R;

import androidx.viewbinding.ViewBinding;

public final class ItemFleetDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemFleetDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFleetDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFleetDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself; attaching happens only through the explicit addView.
    View root = inflater.inflate(R.layout.item_fleet_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFleetDividerBinding bind(@NonNull View rootView) {
    // Without any child lookups, this null check is the only validation; a root that is not a
    // FrameLayout fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFleetDividerBinding((FrameLayout) rootView);
  }
}
