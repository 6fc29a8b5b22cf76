/*
 * Declares the typed view fields of the bottom_sheet_vehicle data-binding layout on top of
 * ViewDataBinding. The static inflate and bind methods delegate to ViewDataBinding.inflateInternal
 * and ViewDataBinding.bind with that layout ID, then cast the result to this abstract type. The
 * overloads without a component argument use DataBindingUtil.getDefaultComponent(). The protected
 * constructor forwards the binding component, root and local field count to ViewDataBinding and
 * stores thirty-two view references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontTextView;
import com.ridery.R;

/**
 * Abstract, so instances are obtained from the static inflate and bind methods through
 * ViewDataBinding rather than created with new.
 */
public abstract class VehicleBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final MyFontButton confirmButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout vehicleTypeLayout;

  @NonNull
  public final LinearLayout seatsLayout;

  @NonNull
  public final LinearLayout luggageLayout;

  @NonNull
  public final LinearLayout featuresLayout;

  @NonNull
  public final LinearLayout fareLayout;

  @NonNull
  public final LinearLayout etaLayout;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final RecyclerView vehicleList;

  @NonNull
  public final RecyclerView optionList;

  /**
   * Two fields use MyAppTitleFontTextView and six use MyFontTextView, component classes from
   * com.jalnoria.eber.components. They are stored like the plain TextView fields.
   */
  @NonNull
  public final MyAppTitleFontTextView titleFontText;

  @NonNull
  public final MyAppTitleFontTextView headerFontText;

  @NonNull
  public final MyFontTextView nameText;

  @NonNull
  public final MyFontTextView capacityText;

  @NonNull
  public final MyFontTextView descriptionText;

  @NonNull
  public final MyFontTextView etaText;

  @NonNull
  public final MyFontTextView distanceText;

  @NonNull
  public final MyFontTextView durationText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * The first three arguments go unchanged to ViewDataBinding. The remaining thirty-two are
   * assigned to fields exactly as received, with no lookup or null check in this class.
   */
  protected VehicleBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, MyFontButton confirmButton, CheckBox checkBox, View divider,
      TextView subtitleText, ImageView iconImage, ImageView arrowImage, TextView priceText,
      ImageView logoImage, LinearLayout rootLayout, LinearLayout vehicleTypeLayout,
      LinearLayout seatsLayout, LinearLayout luggageLayout, LinearLayout featuresLayout,
      LinearLayout fareLayout, LinearLayout etaLayout, LinearLayout distanceLayout,
      ConstraintLayout contentLayout, ConstraintLayout footerLayout, RecyclerView vehicleList,
      RecyclerView optionList, MyAppTitleFontTextView titleFontText,
      MyAppTitleFontTextView headerFontText, MyFontTextView nameText, MyFontTextView capacityText,
      MyFontTextView descriptionText, MyFontTextView etaText, MyFontTextView distanceText,
      MyFontTextView durationText, TextView statusText, View topDivider, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.checkBox = checkBox;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.priceText = priceText;
    this.logoImage = logoImage;
    this.rootLayout = rootLayout;
    this.vehicleTypeLayout = vehicleTypeLayout;
    this.seatsLayout = seatsLayout;
    this.luggageLayout = luggageLayout;
    this.featuresLayout = featuresLayout;
    this.fareLayout = fareLayout;
    this.etaLayout = etaLayout;
    this.distanceLayout = distanceLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.vehicleList = vehicleList;
    this.optionList = optionList;
    this.titleFontText = titleFontText;
    this.headerFontText = headerFontText;
    this.nameText = nameText;
    this.capacityText = capacityText;
    this.descriptionText = descriptionText;
    this.etaText = etaText;
    this.distanceText = distanceText;
    this.durationText = durationText;
    this.statusText = statusText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @NonNull
  public static VehicleBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent. It then takes the deprecated single-component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VehicleBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same default component as above. The parent and attach flag are forwarded unchanged to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VehicleBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.bottom_sheet_vehicle and returns its binding. The cast
    // requires that binding to be a VehicleBottomSheetBinding, which depends on the layout ID
    // passed here.
    return (VehicleBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_vehicle, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VehicleBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the binding's root is the layout's own top
    // view and is not yet part of any hierarchy.
    return (VehicleBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_vehicle, null, false, component);
  }

  public static VehicleBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VehicleBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind takes the component first, then the view and the layout ID. This is a
    // different argument order from the public bind signature above it.
    return (VehicleBottomSheetBinding)ViewDataBinding.bind(component, view, R.layout.bottom_sheet_vehicle);
  }
}
