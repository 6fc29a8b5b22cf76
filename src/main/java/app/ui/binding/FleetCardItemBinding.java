/*
 * Declares a data-binding class for item_fleet_card that holds the layout's views and a
 * ServiceItemViewModel item. Unlike the view bindings beside it, this class is abstract. A
 * subclass supplies the views through the protected constructor and implements setItem, and the
 * static inflate and bind methods obtain that subclass instance from ViewDataBinding and cast it.
 * The overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads that take one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.adapter.VehicleSelectAdapter.ServiceItemViewModel;

import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.components.MyTitleFontTextView;
import com.ridery.R;

/**
 * This class receives its views through the constructor and does no ID lookup of its own, so it
 * raises no missing-view error.
 */
public abstract class FleetCardItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivServiceType;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayout llExpandablePane;

  @NonNull
  public final MyFontTextView fontTextView;

  @NonNull
  public final MyTitleFontTextView titleTextView;

  @NonNull
  public final MyTitleFontTextView subtitleTextView;

  @NonNull
  public final MyTitleFontTextView priceTextView;

  @NonNull
  public final MyTitleFontTextView nameTextView;

  @NonNull
  public final MyTitleFontTextView modelTextView;

  @NonNull
  public final MyTitleFontTextView seatsTextView;

  @NonNull
  public final View divider;

  /**
   * The backing field for getItem. This class never writes it, so it stays null until a subclass
   * sets it.
   */
  protected ServiceItemViewModel mItem;

  protected FleetCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton, RadioButton radioButton1, ConstraintLayout constraintLayout,
      Group group, Guideline guideline, ImageView ivServiceType, RadioGroup radioGroup,
      LinearLayout llExpandablePane, MyFontTextView fontTextView, MyTitleFontTextView titleTextView,
      MyTitleFontTextView subtitleTextView, MyTitleFontTextView priceTextView,
      MyTitleFontTextView nameTextView, MyTitleFontTextView modelTextView,
      MyTitleFontTextView seatsTextView, View divider) {
    // The binding component, root view and local field count go to ViewDataBinding; this class
    // does nothing else with them.
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.radioButton1 = radioButton1;
    this.constraintLayout = constraintLayout;
    this.group = group;
    this.guideline = guideline;
    this.ivServiceType = ivServiceType;
    this.radioGroup = radioGroup;
    this.llExpandablePane = llExpandablePane;
    this.fontTextView = fontTextView;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.priceTextView = priceTextView;
    this.nameTextView = nameTextView;
    this.modelTextView = modelTextView;
    this.seatsTextView = seatsTextView;
    this.divider = divider;
  }

  public abstract void setItem(@Nullable ServiceItemViewModel item);

  /**
   * Returns mItem as stored, which is null before any item is set.
   */
  @Nullable
  public ServiceItemViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static FleetCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FleetCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal is given a null root and false, so the item view is created detached, with
    // no parent layout params.
    return (FleetCardItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_fleet_card, null, false, component);
  }

  @NonNull
  public static FleetCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FleetCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attaching to root is left to inflateInternal instead of
    // being done with addView here.
    return (FleetCardItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_fleet_card, root, attachToRoot, component);
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(), the same default the inflate overloads use.
   */
  public static FleetCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FleetCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells ViewDataBinding which binding the view must match, and the result is
    // cast to this abstract type.
    return (FleetCardItemBinding) ViewDataBinding.bind(component, view, R.layout.item_fleet_card);
  }
}
