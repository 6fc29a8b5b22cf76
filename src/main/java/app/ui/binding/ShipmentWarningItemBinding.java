/*
 * Gives typed handles to an ImageView and a TextView under a ConstraintLayout root for a single
 * warning item. inflate builds the view, and bind finds both children by id or throws, naming the
 * first one missing.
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

public final class ShipmentWarningItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView image;

  public final TextView item;

  private ShipmentWarningItemBinding(ConstraintLayout rootView, ImageView image, TextView item) {
    this.rootView = rootView;
    this.image = image;
    this.item = item;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShipmentWarningItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShipmentWarningItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only informs the layout params. Attaching is done by addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.shipment_warning_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShipmentWarningItemBinding bind(View rootView) {
    // Every required child view must be present; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item;
      TextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // Both lookups succeeded; a root that is not a ConstraintLayout fails this cast.
      return new ShipmentWarningItemBinding((ConstraintLayout) rootView, image, item);
    }
    // A missing item view, for example, gives a message ending in id/item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
