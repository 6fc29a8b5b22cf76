/*
 * Declares the base binding for a layout with an icon, a title text, an app title text and an
 * included third-party title binding, plus a view model slot of a booking state type. The static
 * factories pass the layout resource to ViewDataBinding, which builds the concrete binding, and
 * cast the result to this type. The plain overloads use DataBindingUtil's default component, while
 * the deprecated ones take the component explicitly. setViewModel is left to a subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.adapter.BookingTripContract;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.ridery.R;

public abstract class PartialBookingTripUnassignedBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    /**
     * This is the binding of an included layout, not a view; its own fields reach the include's
     * children.
     */
    @NonNull
    public final TripThirdPartyBinding titleBinding;

    @NonNull
    public final MyFontTextView titleText;

    @NonNull
    public final MyAppTitleFontTextView appTitle;

    /**
     * No code here writes it, so it stays null unless a subclass assigns it.
     */
    protected BookingTripContract.BookingState viewModel;

    /**
     * titleText2 is stored as appTitle, and the third argument is passed to the ViewDataBinding
     * constructor unchanged.
     */
    protected PartialBookingTripUnassignedBinding(Object bindingComponent, View root, int localeFieldId,
                                                  ImageView icon, TripThirdPartyBinding titleBinding, MyFontTextView titleText, MyAppTitleFontTextView titleText2) {
        super(bindingComponent, root, localeFieldId);
        this.icon = icon;
        this.titleBinding = titleBinding;
        this.titleText = titleText;
        this.appTitle = titleText2;
    }

    @Deprecated
    public static PartialBookingTripUnassignedBinding bindWith(View root, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind chooses the binding class from the given layout id, so the cast
        // holds only when root was inflated from that layout.
        return (PartialBookingTripUnassignedBinding) ViewDataBinding
                .bind(bindingComponent, root, R.layout.partial_booking_trip_unassigned);
    }

    @Deprecated
    public static PartialBookingTripUnassignedBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach, @Nullable Object bindingComponent) {
        // attach decides whether the new tree is added to parent; with parent null and attach
        // false, as inflateWith passes, the result is detached.
        return (PartialBookingTripUnassignedBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.partial_booking_trip_unassigned, parent, attach, bindingComponent);
    }

    @Deprecated
    public static PartialBookingTripUnassignedBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (PartialBookingTripUnassignedBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.partial_booking_trip_unassigned, null, false, bindingComponent);
    }

    public static PartialBookingTripUnassignedBinding bind(@NonNull View root) {
        return bindWith(root, DataBindingUtil.getDefaultComponent());
    }

    public static PartialBookingTripUnassignedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PartialBookingTripUnassignedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return inflateWithGroup(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(@Nullable BookingTripContract.BookingState viewModel);
}
