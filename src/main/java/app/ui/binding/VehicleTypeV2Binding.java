/*
 * Abstract data-binding base for the item_vehicle_type_v2 layout. It exposes a LinearLayout
 * container, a plain divider View, an ImageView and a TextView, plus one bindable CityItemState
 * value. The static inflate and bind overloads all route through ViewDataBinding, with
 * DataBindingUtil's default component when none is given. Instances come from a subclass, which
 * must implement the setter.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.adapter.VehicleSelectAdapter2.CityItemState;

import com.ridery.R;

public abstract class VehicleTypeV2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View selectDivider;

  @NonNull
  public final ImageView vehicleTypeIcon;

  @NonNull
  public final TextView vehicleTypeName;

  @Bindable
  protected CityItemState mVehicleTypeListener;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
   * views are stored as given.
   */
  protected VehicleTypeV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, View selectDivider, ImageView vehicleTypeIcon,
      TextView vehicleTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.selectDivider = selectDivider;
    this.vehicleTypeIcon = vehicleTypeIcon;
    this.vehicleTypeName = vehicleTypeName;
  }

  public abstract void setVehicleTypeListener(@Nullable CityItemState vehicleTypeListener);

  @Nullable
  public CityItemState getVehicleTypeListener() {
    // Returns null until a value has been stored here.
    return mVehicleTypeListener;
  }

  public static VehicleTypeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the overload that inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static VehicleTypeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VehicleTypeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true requires a non-null root.
    return ViewDataBinding.<VehicleTypeV2Binding>inflateInternal(inflater, R.layout.item_vehicle_type_v2, root, attachToRoot, component);
  }

  @Deprecated
  public static VehicleTypeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VehicleTypeV2Binding>inflateInternal(inflater, R.layout.item_vehicle_type_v2, null, false, component);
  }

  public static VehicleTypeV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VehicleTypeV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from item_vehicle_type_v2, because the binding is
    // resolved by that layout id.
    return (VehicleTypeV2Binding)bind(component, view, R.layout.item_vehicle_type_v2);
  }
}
