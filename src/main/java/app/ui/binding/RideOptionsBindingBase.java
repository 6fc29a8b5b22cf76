/*
 * Abstract data-binding type for bottom_sheet_vehicle_v2 that exposes 38 child views as public
 * final fields, among them buttons, text views, two RecyclerViews, a NestedScrollView and a
 * CheckBox. The protected constructor takes the views by position and assigns each one to the
 * field of the same name, while ViewDataBinding keeps the root. Static inflate and bind overloads
 * pass the layout id to the data-binding library, which returns the concrete binding typed as this
 * class. They use DataBindingUtil.getDefaultComponent() unless a component is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ridery.R;

/**
 * Data-binding base for R.layout.bottom_sheet_vehicle_v2, the ride options sheet: each view under the name of its id.
 */
public abstract class RideOptionsBindingBase extends ViewDataBinding {

    /**
     * Declared as a plain TextView, not a Button, so only TextView methods apply without a cast;
     * btnRideNow is the same.
     */
    @NonNull
    public final android.widget.TextView btnMore;

    @NonNull
    public final android.widget.TextView btnRideNow;

    /**
     * Unlike btnMore and btnRideNow, this one is a MyFontButton.
     */
    @NonNull
    public final com.jalnoria.eber.components.MyFontButton btnSelectRent;

    @NonNull
    public final android.widget.CheckBox cbPayByCorporate;

    /**
     * A plain View, offering only View methods such as visibility, size and background.
     */
    @NonNull
    public final android.view.View diveEta;

    /**
     * Despite the iv prefix this is a TextView, as is ivRideLater below. ivImage, ivPaymentIcon,
     * ivRemovePromo and ivSelectPaymentMode are the ImageViews.
     */
    @NonNull
    public final android.widget.TextView ivBtnPromo;

    @NonNull
    public final android.widget.ImageView ivImage;

    @NonNull
    public final android.widget.ImageView ivPaymentIcon;

    @NonNull
    public final android.widget.ImageView ivRemovePromo;

    @NonNull
    public final android.widget.TextView ivRideLater;

    @NonNull
    public final android.widget.ImageView ivSelectPaymentMode;

    /**
     * First of eight LinearLayout fields. The constructor takes them by position, so their order
     * there matters.
     */
    @NonNull
    public final android.widget.LinearLayout llAddPayment;

    @NonNull
    public final android.widget.LinearLayout llETA;

    @NonNull
    public final android.widget.LinearLayout llFareEstimate;

    @NonNull
    public final android.widget.LinearLayout llHeader;

    @NonNull
    public final android.widget.LinearLayout llNoService;

    @NonNull
    public final android.widget.LinearLayout llRentPackages;

    /**
     * A ConstraintLayout child field, held apart from the root passed to ViewDataBinding, which is
     * what getRoot() returns.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final android.widget.LinearLayout llRideNow;

    @NonNull
    public final android.widget.LinearLayout llRideView;

    /**
     * Has the ll prefix but is typed NestedScrollView, not LinearLayout.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView llScrollView;

    /**
     * lladdPromo and llselectPaymentMode are ConstraintLayouts despite the ll prefix.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout lladdPromo;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llselectPaymentMode;

    /**
     * One of two RecyclerViews. Each needs its own adapter and layout manager before it shows
     * items; setting one does not affect the other.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcvMapVehicleType;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcvVehicleType;

    @NonNull
    public final android.widget.TextView tvCoupon;

    @NonNull
    public final com.jalnoria.eber.components.MyAppTitleFontTextView tvEberNow;

    @NonNull
    public final com.jalnoria.eber.components.MyAppTitleFontTextView tvEberRental;

    /**
     * First of seven MyFontTextView fields in a row, all the same type and all assigned by
     * position.
     */
    @NonNull
    public final com.jalnoria.eber.components.MyFontTextView tvFareEst;

    @NonNull
    public final com.jalnoria.eber.components.MyFontTextView tvFareEstWithPromo;

    @NonNull
    public final com.jalnoria.eber.components.MyFontTextView tvInfo;

    @NonNull
    public final com.jalnoria.eber.components.MyFontTextView tvMapEta;

    @NonNull
    public final com.jalnoria.eber.components.MyFontTextView tvMessageNoService;

    @NonNull
    public final com.jalnoria.eber.components.MyFontTextView tvPaymentType;

    @NonNull
    public final com.jalnoria.eber.components.MyFontTextView tvRentalPackage;

    @NonNull
    public final android.widget.TextView tvSelectPaymentMode;

    /**
     * vBottomSpace and viewSelectRental are plain Views, like diveEta.
     */
    @NonNull
    public final android.view.View vBottomSpace;

    @NonNull
    public final android.view.View viewSelectRental;

    /**
     * Views arrive by position in field order. Many share a type (eight LinearLayouts, seven
     * MyFontTextViews), so swapping two arguments of the same type still compiles and quietly
     * wires the wrong view to a field. bindingComponent, root and localFieldCount pass straight to
     * ViewDataBinding.
     */
    protected RideOptionsBindingBase(Object bindingComponent, View root, int localFieldCount, android.widget.TextView btnMore, android.widget.TextView btnRideNow, com.jalnoria.eber.components.MyFontButton btnSelectRent, android.widget.CheckBox cbPayByCorporate, android.view.View diveEta, android.widget.TextView ivBtnPromo, android.widget.ImageView ivImage, android.widget.ImageView ivPaymentIcon, android.widget.ImageView ivRemovePromo, android.widget.TextView ivRideLater, android.widget.ImageView ivSelectPaymentMode, android.widget.LinearLayout llAddPayment, android.widget.LinearLayout llETA, android.widget.LinearLayout llFareEstimate, android.widget.LinearLayout llHeader, android.widget.LinearLayout llNoService, android.widget.LinearLayout llRentPackages, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.LinearLayout llRideNow, android.widget.LinearLayout llRideView, androidx.core.widget.NestedScrollView llScrollView, androidx.constraintlayout.widget.ConstraintLayout lladdPromo, androidx.constraintlayout.widget.ConstraintLayout llselectPaymentMode, androidx.recyclerview.widget.RecyclerView rcvMapVehicleType, androidx.recyclerview.widget.RecyclerView rcvVehicleType, android.widget.TextView tvCoupon, com.jalnoria.eber.components.MyAppTitleFontTextView tvEberNow, com.jalnoria.eber.components.MyAppTitleFontTextView tvEberRental, com.jalnoria.eber.components.MyFontTextView tvFareEst, com.jalnoria.eber.components.MyFontTextView tvFareEstWithPromo, com.jalnoria.eber.components.MyFontTextView tvInfo, com.jalnoria.eber.components.MyFontTextView tvMapEta, com.jalnoria.eber.components.MyFontTextView tvMessageNoService, com.jalnoria.eber.components.MyFontTextView tvPaymentType, com.jalnoria.eber.components.MyFontTextView tvRentalPackage, android.widget.TextView tvSelectPaymentMode, android.view.View vBottomSpace, android.view.View viewSelectRental) {
        super(bindingComponent, root, localFieldCount);
        this.btnMore = btnMore;
        this.btnRideNow = btnRideNow;
        this.btnSelectRent = btnSelectRent;
        this.cbPayByCorporate = cbPayByCorporate;
        this.diveEta = diveEta;
        this.ivBtnPromo = ivBtnPromo;
        this.ivImage = ivImage;
        this.ivPaymentIcon = ivPaymentIcon;
        this.ivRemovePromo = ivRemovePromo;
        this.ivRideLater = ivRideLater;
        this.ivSelectPaymentMode = ivSelectPaymentMode;
        this.llAddPayment = llAddPayment;
        this.llETA = llETA;
        this.llFareEstimate = llFareEstimate;
        this.llHeader = llHeader;
        this.llNoService = llNoService;
        this.llRentPackages = llRentPackages;
        this.rootLayout = rootLayout;
        this.llRideNow = llRideNow;
        this.llRideView = llRideView;
        this.llScrollView = llScrollView;
        this.lladdPromo = lladdPromo;
        this.llselectPaymentMode = llselectPaymentMode;
        this.rcvMapVehicleType = rcvMapVehicleType;
        this.rcvVehicleType = rcvVehicleType;
        this.tvCoupon = tvCoupon;
        this.tvEberNow = tvEberNow;
        this.tvEberRental = tvEberRental;
        this.tvFareEst = tvFareEst;
        this.tvFareEstWithPromo = tvFareEstWithPromo;
        this.tvInfo = tvInfo;
        this.tvMapEta = tvMapEta;
        this.tvMessageNoService = tvMessageNoService;
        this.tvPaymentType = tvPaymentType;
        this.tvRentalPackage = tvRentalPackage;
        this.tvSelectPaymentMode = tvSelectPaymentMode;
        this.vBottomSpace = vBottomSpace;
        this.viewSelectRental = viewSelectRental;
    }

    @NonNull
    public static RideOptionsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Fills in the default component. attachToRoot true needs a non-null root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RideOptionsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RideOptionsBindingBase>inflateInternal(inflater, R.layout.bottom_sheet_vehicle_v2, root,
                attachToRoot, component);
    }

    @NonNull
    public static RideOptionsBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RideOptionsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflate: no parent and no attaching.
        return ViewDataBinding.<RideOptionsBindingBase>inflateInternal(inflater, R.layout.bottom_sheet_vehicle_v2, null, false,
                component);
    }

    public static RideOptionsBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RideOptionsBindingBase bind(@NonNull View view, @Nullable Object component) {
        // Casts the ViewDataBinding returned by the library's bind. The view should be the root of
        // a bottom_sheet_vehicle_v2 tree.
        return (RideOptionsBindingBase) bind(component, view, R.layout.bottom_sheet_vehicle_v2);
    }
}
