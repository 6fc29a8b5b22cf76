/*
 * Holds the view fields of the partial_booking_trip_driver layout, where driverRating is itself a
 * TripThirdPartyBinding for a nested layout rather than a single view. A concrete subclass
 * implements setListener to receive a BookingState, and it is what the static inflate and bind
 * overloads return. The overloads without a component fetch DataBindingUtil's default one and
 * forward to the deprecated ones. Those pass this layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.adapter.BookingTripContract.BookingState;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.ridery.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class PartialBookingTripDriverBinding extends ViewDataBinding {
	@NonNull
	public final ImageView ivCall;
	@NonNull
	public final ImageView ivChat;
	@NonNull
	public final View viewDivider1;
	@NonNull
	public final View viewDivider2;
	@NonNull
	public final CircleImageView ivDriverPhoto;
	/**
	 * Typed as a binding, so the views inside it are reached through its own fields.
	 */
	@NonNull
	public final TripThirdPartyBinding driverRating;
	@NonNull
	public final MyAppTitleFontTextView tvDriverName;
	@NonNull
	public final MyFontTextView tvVehicleType;
	@NonNull
	public final MyAppTitleFontTextView tvPrice;
	@NonNull
	public final MyAppTitleFontTextView tvEta;
	@NonNull
	public final MyFontTextView tvRating;
	@NonNull
	public final MyFontTextView tvTripNumber;
	@NonNull
	public final MyAppTitleFontTextView tvPaymentType;
	@NonNull
	public final MyFontTextView tvTime;
	@NonNull
	public final TextView tvStatus;
	
	/**
	 * Protected, so the implementing subclass can keep the BookingState given to setListener; this
	 * class never reads it.
	 */
	protected BookingState mListener;
	
	/**
	 * Parameter order decides which view lands in which field; tvPrice, tvEta and tvPaymentType
	 * share a type, so a swapped argument would compile yet fill the wrong field.
	 */
	protected PartialBookingTripDriverBinding(Object _bindingComponent, View _root, int _localFieldCount,
	                                          ImageView ivCall, ImageView ivChat, View viewDivider1,
	                                          View viewDivider2, CircleImageView ivDriverPhoto,
	                                          TripThirdPartyBinding driverRating, MyAppTitleFontTextView tvDriverName,
	                                          MyFontTextView tvVehicleType, MyAppTitleFontTextView tvPrice,
	                                          MyAppTitleFontTextView tvEta, MyFontTextView tvRating,
	                                          MyFontTextView tvTripNumber, MyAppTitleFontTextView tvPaymentType,
	                                          MyFontTextView tvTime, TextView tvStatus) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ivCall = ivCall;
		this.ivChat = ivChat;
		this.viewDivider1 = viewDivider1;
		this.viewDivider2 = viewDivider2;
		this.ivDriverPhoto = ivDriverPhoto;
		this.driverRating = driverRating;
		this.tvDriverName = tvDriverName;
		this.tvVehicleType = tvVehicleType;
		this.tvPrice = tvPrice;
		this.tvEta = tvEta;
		this.tvRating = tvRating;
		this.tvTripNumber = tvTripNumber;
		this.tvPaymentType = tvPaymentType;
		this.tvTime = tvTime;
		this.tvStatus = tvStatus;
	}
	
	/**
	 * Accepts null; what the views do with no listener depends on the implementing subclass.
	 */
	public abstract void setListener(@Nullable BookingState listener);
	
	@NonNull
	public static PartialBookingTripDriverBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	@Deprecated
	public static PartialBookingTripDriverBinding inflate(@NonNull LayoutInflater inflater,
	                                                      @Nullable Object component) {
		// A null root and false leave the tree detached, so the root's XML layout params are not
		// applied until it is added to a container.
		return ViewDataBinding.inflateInternal(
				inflater,
				R.layout.partial_booking_trip_driver,
				null,
				false,
				component);
	}
	
	@NonNull
	public static PartialBookingTripDriverBinding inflate(@NonNull LayoutInflater inflater,
	                                                      @Nullable ViewGroup root,
	                                                      boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	@Deprecated
	public static PartialBookingTripDriverBinding inflate(@NonNull LayoutInflater inflater,
	                                                      @Nullable ViewGroup root,
	                                                      boolean attachToRoot,
	                                                      @Nullable Object component) {
		// A non-null root supplies layout params for the new tree, and with attachToRoot true the
		// tree is also added to root.
		return ViewDataBinding.inflateInternal(
				inflater,
				R.layout.partial_booking_trip_driver,
				root, attachToRoot, component);
	}
	
	public static PartialBookingTripDriverBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	
	@Deprecated
	public static PartialBookingTripDriverBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast assumes view is the root of a partial_booking_trip_driver tree.
		return (PartialBookingTripDriverBinding) ViewDataBinding.bind(component, view, R.layout.partial_booking_trip_driver);
	}
}
