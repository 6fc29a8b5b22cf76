/*
 * Gives typed access to a layout whose LinearLayout root holds an ImageView, a TextView and a
 * plain View. Both inflate overloads build the tree detached, add it to the parent only on request
 * and pass it to bind. bind resolves the three children in order, returns a binding only when all
 * exist, and otherwise throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class VehicleTypeNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vehicleTypeIcon;

  @NonNull
  public final TextView vehicleTypeName;

  @NonNull
  public final View selectDivider;

  private VehicleTypeNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView vehicleTypeIcon,
      @NonNull TextView vehicleTypeName, @NonNull View selectDivider) {
    this.rootView = rootView;
    this.vehicleTypeIcon = vehicleTypeIcon;
    this.vehicleTypeName = vehicleTypeName;
    this.selectDivider = selectDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleTypeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleTypeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root that bind searches; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_vehicle_type_new, parent, false);
    // A true flag with a null parent fails inside addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleTypeNewBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Field names differ from ids: vehicleTypeIcon comes from ivVehicleType, vehicleTypeName
      // from tvVehicleTypeName, selectDivider from viewSelectDiv. Errors report the id name.
      id = R.id.ivVehicleType;
      ImageView vehicleTypeIcon = ViewBindings.findChildViewById(rootView, R.id.ivVehicleType);
      if (vehicleTypeIcon == null) {
        break missingId;
      }

      id = R.id.tvVehicleTypeName;
      TextView vehicleTypeName = ViewBindings.findChildViewById(rootView, R.id.tvVehicleTypeName);
      if (vehicleTypeName == null) {
        break missingId;
      }

      id = R.id.viewSelectDiv;
      View selectDivider = ViewBindings.findChildViewById(rootView, R.id.viewSelectDiv);
      if (selectDivider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new VehicleTypeNewBinding((LinearLayout) rootView, vehicleTypeIcon, vehicleTypeName,
          selectDivider);
    }
    // For example, if only viewSelectDiv is absent, the first two lookups succeed and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
