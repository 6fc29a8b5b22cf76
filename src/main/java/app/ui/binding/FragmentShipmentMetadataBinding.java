/*
 * Declares the data-binding base for a shipment metadata form: twenty view references and one
 * bindable ShipmentTitles variable. The static inflate and bind helpers never construct this class
 * themselves. They hand the fragment_shipment_metadata layout id to the data binding library and
 * cast what it returns to this type. The overloads without a component argument pass the library's
 * default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentTitles;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.R;

public abstract class FragmentShipmentMetadataBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final TextView tvTitleHint;

  @NonNull
  public final TextInputEditText etInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDropdown;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final View separatorMiddle;

  @NonNull
  public final TextInputLayout tilNotes;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final AutoCompleteTextView actvType;

  @NonNull
  public final View separatorExtra;

  @NonNull
  public final EditText etSecondary;

  @NonNull
  public final View separatorSecondary;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHelper;

  @NonNull
  public final TextInputLayout tilSecondary;

  /**
   * Storage for the ShipmentTitles variable; assigning it and refreshing the views is left to the
   * subclass that implements setShipmentTitles.
   */
  protected ShipmentTitles mShipmentTitles;

  protected FragmentShipmentMetadataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, TextView tvHeader, EditText etValue,
      TextView tvTitleHint, TextInputEditText etInput, ImageView ivClear, ImageView ivDropdown,
      LinearLayout llContainer, View separatorTop, TextInputEditText etNotes, View separatorMiddle,
      TextInputLayout tilNotes, View separatorBottom, AutoCompleteTextView actvType,
      View separatorExtra, EditText etSecondary, View separatorSecondary, TextView tvError,
      TextView tvHelper, TextInputLayout tilSecondary) {
    // _localFieldCount tells the base class how many observable fields the implementing subclass
    // will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvHeader = tvHeader;
    this.etValue = etValue;
    this.tvTitleHint = tvTitleHint;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.ivDropdown = ivDropdown;
    this.llContainer = llContainer;
    this.separatorTop = separatorTop;
    this.etNotes = etNotes;
    this.separatorMiddle = separatorMiddle;
    this.tilNotes = tilNotes;
    this.separatorBottom = separatorBottom;
    this.actvType = actvType;
    this.separatorExtra = separatorExtra;
    this.etSecondary = etSecondary;
    this.separatorSecondary = separatorSecondary;
    this.tvError = tvError;
    this.tvHelper = tvHelper;
    this.tilSecondary = tilSecondary;
  }

  public abstract void setShipmentTitles(@Nullable ShipmentTitles shipmentTitles);

  @NonNull
  public static FragmentShipmentMetadataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with DataBindingUtil's default component, which
    // inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShipmentMetadataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the root receives no layout parameters
    // from a parent.
    return inflateInternal(inflater, R.layout.fragment_shipment_metadata, null, false, component);
  }

  @NonNull
  public static FragmentShipmentMetadataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the two-argument form, but lets root supply layout parameters and optionally attach
    // the result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShipmentMetadataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.fragment_shipment_metadata, root, attachToRoot, component);
  }

  public static FragmentShipmentMetadataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShipmentMetadataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to create for this view; the result is cast to
    // this base type.
    return (FragmentShipmentMetadataBinding)bind(component, view, R.layout.fragment_shipment_metadata);
  }
}
