/*
 * Declares the data-binding contract for the item_booking_trip layout: view references of several
 * custom text view types, three included layout bindings, and one bindable handler variable.
 * Static bind and inflate ask the data binding library for the binding of that layout and cast the
 * result to this type. The handler is set through the abstract setHandler, which a concrete
 * subclass implements.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BookingTripContract;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.components.MyTitleFontTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ridery.R;

public abstract class ItemBookingTripBinding extends ViewDataBinding {

  @NonNull
  public final FloatingActionButton btnAction;

  @NonNull
  public final ConstraintLayout containerTrip;

  /**
   * Binding of an included layout, created together with this one.
   */
  @NonNull
  public final PartialBookingTripUnassignedBinding tripDetails;

  /**
   * Another included layout's binding; it uses the type MultistopTripResumeBinding2, not the
   * MultistopTripResumeBinding used by DestinationLayoutBinding.
   */
  @NonNull
  public final MultistopTripResumeBinding2 tripFooter;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final MyFontTextView tvDriver;

  @NonNull
  public final MyAppTitleFontTextView tvDrop;

  @NonNull
  public final MyAppTitleFontTextView tvFare;

  @NonNull
  public final MyTitleFontTextView tvPickup;

  @NonNull
  public final TextView tvTripTitle;

  @NonNull
  public final MyAppTitleFontTextView tvDistance;

  @NonNull
  public final MyFontTextView tvVehicle;

  @NonNull
  public final MyFontTextView tvDuration;

  @NonNull
  public final MyTitleFontTextView tvDropTitle;

  /**
   * Binding of an included layout held under the name toolbar.
   */
  @NonNull
  public final PartialBookingTripDriverBinding toolbar;

  @NonNull
  public final View view2;

  @NonNull
  public final MyFontTextView tvPickupTitle;

  /**
   * Handler variable given through setHandler; protected so a subclass can read it when it binds.
   */
  protected BookingTripContract.BookingState mHandler;

  /**
   * Parameters do not follow field order, so a subclass must pass views in exactly this sequence;
   * a swap between two parameters of the same type would compile and bind the wrong view.
   */
  protected ItemBookingTripBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTripTitle, FloatingActionButton btnAction, MyTitleFontTextView tvPickup,
      MyTitleFontTextView tvDropTitle, PartialBookingTripUnassignedBinding tripDetails,
      ConstraintLayout containerTrip, MultistopTripResumeBinding2 tripFooter,
      PartialBookingTripDriverBinding toolbar, RecyclerView rvOptions,
      MyAppTitleFontTextView tvDrop, MyAppTitleFontTextView tvFare,
      MyAppTitleFontTextView tvDistance, MyFontTextView tvDriver, MyFontTextView tvVehicle,
      MyFontTextView tvDuration, MyFontTextView tvPickupTitle, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTripTitle = tvTripTitle;
    this.btnAction = btnAction;
    this.tvPickup = tvPickup;
    this.tvDropTitle = tvDropTitle;
    this.tripDetails = tripDetails;
    this.containerTrip = containerTrip;
    this.tripFooter = tripFooter;
    this.toolbar = toolbar;
    this.rvOptions = rvOptions;
    this.tvDrop = tvDrop;
    this.tvFare = tvFare;
    this.tvDistance = tvDistance;
    this.tvDriver = tvDriver;
    this.tvVehicle = tvVehicle;
    this.tvDuration = tvDuration;
    this.tvPickupTitle = tvPickupTitle;
    this.view2 = view2;
  }

  /**
   * Abstract, so storing the handler and rebinding are left to the concrete subclass.
   */
  public abstract void setHandler(@Nullable BookingTripContract.BookingState handler);

  @NonNull
  public static ItemBookingTripBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBookingTripBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from item_booking_trip, since that layout id selects
    // the binding class.
    return (ItemBookingTripBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_booking_trip);
  }

  @NonNull
  public static ItemBookingTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBookingTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the default component and passes the parent and attach flag on unchanged.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBookingTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The library inflates, attaches when asked, and builds the binding.
    return (ItemBookingTripBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_booking_trip, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemBookingTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemBookingTripBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_booking_trip, null, false, component);
  }
}
