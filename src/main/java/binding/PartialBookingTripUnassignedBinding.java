/*
 * Binds one booking-trip row from a BookingState. setViewModel and LiveData changes raise dirty
 * bits under the object's lock and ask for a rebind. executeBindings then takes and clears the
 * bits in one step and redoes the text and visibility when a relevant bit is set. It then always
 * lets the included binding run its own pending work.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.adapter.BookingTripContract;
import app.ui.binding.TripThirdPartyBinding;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.models.datamodels.Trip;

/**
 * The binding that DataBinderMapperImpl creates for partial_booking_trip_unassigned: the trip's
 * pickup in titleText, and the included third-party title shown only for a trip booked by or
 * for a third party (BookingState.visibilityFlag false). Dirty bits: 0x1 trip, 0x2
 * visibility flag, 0x4 included title, 0x8 view model, 0x10 full rebind.
 */
public class PartialBookingTripUnassignedBinding extends app.ui.binding.PartialBookingTripUnassignedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, 1 the icon, 2 the included title, 3 titleText and 4 titleText2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"partial_booking_trip_third_party"},
                new int[]{2},
                new int[]{com.ridery.R.layout.partial_booking_trip_third_party});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x10, which
     * the 0x1b mask in executeBindings still covers, so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;

    public PartialBookingTripUnassignedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PartialBookingTripUnassignedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local field slots for observed values; slots 0 and 1 hold the trip
        // and flag LiveData registered in executeBindings.
        super(bindingComponent, root, 3,
                (ImageView) bindings[1],
                (TripThirdPartyBinding) bindings[2],
                (MyFontTextView) bindings[3],
                (MyAppTitleFontTextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.appTitle.setTag(null);
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return titleBinding.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable BookingTripContract.BookingState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable == null || variable instanceof BookingTripContract.BookingState) {
            setViewModel((BookingTripContract.BookingState) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData changes arrive with fieldId 0, and localFieldId is the slot from
        // updateLiveDataRegistration. So a trip change sets 1L << 0 = 0x1 and a flag change sets
        // 1L << 1 = 0x2.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags in one locked step means a change that arrives
            // mid-binding sets its bit again and triggers another pass instead of being lost.
            mDirtyFlags = 0L;
        }
        BookingTripContract.BookingState state = this.viewModel;
        // 0x1b covers trip, flag, view model and full rebind but not 0x4. So a change only in the
        // included title skips this block and is handled by executeBindingsOn below.
        if ((dirtyFlags & 0x1bL) != 0L) {
            // the trip's pickup (TripBookingBinding's tripTitleText): the destination is the row's tvDropTitle
            LiveData<Trip> trip = state != null ? state.getTrip() : null;
            // Registering again on each pass moves the observer to the current state's LiveData
            // and drops the previous state's; a null LiveData just clears the slot.
            updateLiveDataRegistration(0, trip);
            LiveData<Boolean> flag = state != null ? state.getVisibilityFlag() : null;
            updateLiveDataRegistration(1, flag);
            titleText.setText(trip != null && trip.getValue() != null ? trip.getValue().getSourceAddressClean() : null);
            // A null flag or a null value counts as the user's own trip and hides the title; only
            // an explicit false shows it.
            boolean ownTrip = flag == null || !Boolean.FALSE.equals(flag.getValue());
            titleBinding.getRoot().setVisibility(ownTrip ? View.GONE : View.VISIBLE);
        }
        ViewDataBinding.executeBindingsOn(titleBinding);
    }
}
