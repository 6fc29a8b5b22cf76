/*
 * Binds the driver section of a booking-trip screen to a BookingTripContract.BookingState
 * listener, which supplies eight LiveData sources plus a trip. It also holds a nested third-party
 * binding, included from partial_booking_trip_third_party, whose lifecycle owner, invalidation and
 * pending state are forwarded. A dirty bit mask, guarded by the object lock, collects changes from
 * setListener and from onFieldChange. executeBindings snapshots and clears the mask, re-reads and
 * re-registers only the dirty sources, writes the dependent views, and finally runs the nested
 * binding's pending work. Views get values by position rather than by their names: for example,
 * carType goes into tvDriverName and driverName into tvRating.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.ridery.R;

import app.adapter.BookingTripContract;
import de.hdodenhof.circleimageview.CircleImageView;

public class DriverDetailBinding2 extends PartialBookingTripDriverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The tree has 16 binding slots; slot 0 (the root) contains one include, which mapBindings
        // places in slot 9 as a nested binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"partial_booking_trip_third_party"}, new int[]{9}, new int[]{com.ridery.R.layout.partial_booking_trip_third_party});
        // Views without binding tags are found by id and placed in slots 10 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ridery.R.id.tvDriverTitle, 10);
        sViewsWithIds.put(com.ridery.R.id.tvCarTypeTitle, 11);
        sViewsWithIds.put(com.ridery.R.id.divider1, 12);
        sViewsWithIds.put(com.ridery.R.id.tvCarColorTitle, 13);
        sViewsWithIds.put(com.ridery.R.id.divider2, 14);
        sViewsWithIds.put(com.ridery.R.id.tvCarPlateTitle, 15);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bits 0x1 to 0x100 follow local fields 0 to 8, 0x200 is the listener and 0x400 is a full
     * rebind. Bits above 0x400 are set only on the copy inside executeBindings.
     */
    private long dirtyFlags = -1L;

    public DriverDetailBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private DriverDetailBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                 final Object[] bindings) {
        // The 9 is the number of observable local fields, matching the cases in onFieldChange.
        super(bindingComponent, root, 9,
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (android.view.View) bindings[12],
                (android.view.View) bindings[14],
                (CircleImageView) bindings[1],
                (TripThirdPartyBinding) bindings[9],
                (MyAppTitleFontTextView) bindings[7],
                (com.jalnoria.eber.components.MyFontTextView) bindings[13],
                (MyAppTitleFontTextView) bindings[6],
                (MyAppTitleFontTextView) bindings[8],
                (com.jalnoria.eber.components.MyFontTextView) bindings[15],
                (com.jalnoria.eber.components.MyFontTextView) bindings[11],
                (MyAppTitleFontTextView) bindings[2],
                (com.jalnoria.eber.components.MyFontTextView) bindings[10],
                (android.widget.TextView) bindings[5]
        );
        this.ivCall.setTag(null);
        this.ivChat.setTag(null);
        this.ivDriverPhoto.setTag(null);
        // Links the nested binding to this one, so that its rebinds are scheduled through this
        // binding.
        setContainedBinding(this.driverRating);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDriverName.setTag(null);
        this.tvVehicleType.setTag(null);
        this.tvPrice.setTag(null);
        this.tvEta.setTag(null);
        this.tvRating.setTag(null);
        setRootTag(root);
        // Runs once the views are final so the first pass fills all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 lies in every branch mask except the one for bit 0x2, so a full rebind reads
            // every listener source.
            dirtyFlags = 0x400L;
        }
        // The nested binding has its own dirty mask, so it must be invalidated separately for a
        // full refresh.
        driverRating.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, because executeBindings ends
        // by running it.
        if (driverRating.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets LiveData sources inside the nested binding observe the same
        // lifecycle.
        driverRating.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setListener(@Nullable BookingTripContract.BookingState Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 0x200 sits in every listener branch mask, so a new listener makes all eight
            // sources be read and registered again.
            dirtyFlags |= 0x200L;
        }
        // Id 22 is the same id that setVariable accepts.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot used in an update registration call or the nested binding
        // slot (1), and casts the source to the type registered there.
        switch (localFieldId) {
            case 0:
                return onImageUrlChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onThirdPartyBindingChanged((TripThirdPartyBinding) object, fieldId);
            case 2:
                return onCarTypeChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3:
                return onDriverNameChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4:
                return onCarPlateChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5:
                return onVisibilityChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6:
                return onTripChanged((androidx.lifecycle.MutableLiveData<com.jalnoria.eber.models.datamodels.Trip>) object, fieldId);
            case 7:
                return onCarColorChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8:
                return onSelectedChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onImageUrlChanged(androidx.lifecycle.LiveData<java.lang.String> viewModelImageUrl, int fieldId) {
        // The registered observables report changes with fieldId 0; other ids return false and do
        // not request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onThirdPartyBindingChanged(TripThirdPartyBinding ThirdPartyBinding, int fieldId) {
        // Bit 0x2 is left out of the 0x7fd read mask, so this change alone only leads to the
        // nested binding being run at the end of executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onCarTypeChanged(androidx.lifecycle.LiveData<java.lang.String> viewModelCarType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onDriverNameChanged(androidx.lifecycle.LiveData<java.lang.String> viewModelDriverName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onCarPlateChanged(androidx.lifecycle.LiveData<java.lang.String> viewModelCarPlate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibilityChanged(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onTripChanged(androidx.lifecycle.MutableLiveData<com.jalnoria.eber.models.datamodels.Trip> viewModelTrip, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onCarColorChanged(androidx.lifecycle.LiveData<java.lang.String> viewModelCarColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectedChanged(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset in one locked step, so changes that arrive mid-pass set bits for the
        // next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelCarTypeValue = null;
        androidx.lifecycle.MutableLiveData<com.jalnoria.eber.models.datamodels.Trip> viewModelTrip = null;
        com.jalnoria.eber.models.datamodels.Trip viewModelTripGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCarPlate = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisibility = null;
        java.lang.Boolean viewModelVisibilityGetValue = null;
        java.lang.String viewModelTripGetValueThirdPartyUsername = null;
        java.lang.String viewModelTripGetValueAssociatedDriverName = null;
        boolean viewModelTripGetValueThirdPartyTrip = false;
        java.lang.String viewModelCarPlateValue = null;
        BookingTripContract.BookingState listener = this.mListener;
        java.lang.String viewModelCarColorValue = null;
        java.lang.String viewModelDriverNameValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCarType = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDriverName = null;
        java.lang.Boolean viewModelSelectedGetValue = null;
        int viewModelSelectedViewBackgroundTintSecondary_greenViewBackgroundTintRidery_light_gray_40 = 0;
        int viewModelTripGetValueThirdPartyTripViewVISIBLEViewGONE = 0;
        int viewModelVisibilityGetValueViewVISIBLEViewGONE = 0;
        java.lang.String viewModelImageUrlValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelImageUrl = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCarColor = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSelected = null;

        // 0x7fd is every low bit except 0x2; if only 0x2 is set, every read and view write is
        // skipped.
        if ((dirtyFlags & 0x7fdL) != 0) {


            // Each branch mask is the source's own bit plus 0x600 (listener or full rebind); with
            // a null listener the source stays null, its registration is cleared and the view gets
            // a null or default value.
            if ((dirtyFlags & 0x601L) != 0) {
                if (listener != null) {
                    // read listener.imageUrl
                    viewModelImageUrl = listener.getImageUrl();
                }
                // Registering on every pass follows the listener if it returns a different
                // LiveData instance.
                updateLiveDataRegistration(0, viewModelImageUrl);


                if (viewModelImageUrl != null) {
                    // read listener.imageUrl.getValue()
                    viewModelImageUrlValue = viewModelImageUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                if (listener != null) {
                    // read listener.carType
                    viewModelCarType = listener.getCarType();
                }
                updateLiveDataRegistration(2, viewModelCarType);


                if (viewModelCarType != null) {
                    // read listener.carType.getValue()
                    viewModelCarTypeValue = viewModelCarType.getValue();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                if (listener != null) {
                    // read listener.driverName
                    viewModelDriverName = listener.getDriverName();
                }
                updateLiveDataRegistration(3, viewModelDriverName);


                if (viewModelDriverName != null) {
                    // read listener.driverName.getValue()
                    viewModelDriverNameValue = viewModelDriverName.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                if (listener != null) {
                    // read listener.carPlate
                    viewModelCarPlate = listener.getCarPlate();
                }
                updateLiveDataRegistration(4, viewModelCarPlate);


                if (viewModelCarPlate != null) {
                    // read listener.carPlate.getValue()
                    viewModelCarPlateValue = viewModelCarPlate.getValue();
                }
            }
            // Visibility of ivChat: a null or false value unboxes to false, giving View.GONE.
            if ((dirtyFlags & 0x620L) != 0) {


                if ((dirtyFlags & 0x620L) != 0) {
                    if (listener != null) {
                        // read listener.isVisible()
                        viewModelVisibility = listener.isVisible();
                    }
                    updateLiveDataRegistration(5, viewModelVisibility);


                    if (viewModelVisibility != null) {
                        // read listener.isVisible().getValue()
                        viewModelVisibilityGetValue = viewModelVisibility.getValue();
                    }
                    if ((dirtyFlags & 0x620L) != 0) {
                        // These bits only record which branch was taken, on the local copy; the
                        // view write below uses the computed value.
                        if (safeUnbox(viewModelVisibilityGetValue)) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }


                    // read safeUnbox(listener.isVisible().getValue()) ? View.VISIBLE : View.GONE
                    viewModelVisibilityGetValueViewVISIBLEViewGONE = ((safeUnbox(viewModelVisibilityGetValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // The trip branch feeds three outputs. A null trip leaves the username and driver name
            // null and the third-party flag false, so the include is hidden and tvEta's text is
            // set to null.
            if ((dirtyFlags & 0x640L) != 0) {
                if (listener != null) {
                    // read listener.trip
                    viewModelTrip = listener.getTrip();
                }
                updateLiveDataRegistration(6, viewModelTrip);


                if (viewModelTrip != null) {
                    // read listener.trip.getValue()
                    viewModelTripGetValue = viewModelTrip.getValue();
                }


                if (viewModelTripGetValue != null) {
                    // read listener.trip.getValue().getAssociatedDriverName()
                    viewModelTripGetValueAssociatedDriverName = viewModelTripGetValue.getAssociatedDriverName();
                    // read listener.trip.getValue().getThirdPartyUsername()
                    viewModelTripGetValueThirdPartyUsername = viewModelTripGetValue.getThirdPartyUsername();
                    // read listener.trip.getValue().getThirdPartyTrip()
                    viewModelTripGetValueThirdPartyTrip = viewModelTripGetValue.isThirdPartyTrip();
                }
                // The boolean is already primitive, so this safeUnbox call just passes the value
                // through.
                if ((dirtyFlags & 0x640L) != 0) {
                    if (safeUnbox(viewModelTripGetValueThirdPartyTrip)) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // read listener.trip.getValue().getThirdPartyTrip() ? View.VISIBLE : View.GONE
                viewModelTripGetValueThirdPartyTripViewVISIBLEViewGONE = ((safeUnbox(viewModelTripGetValueThirdPartyTrip)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Car color, under mask 0x680 and local field 7.
            if ((dirtyFlags & 0x680L) != 0) {
                if (listener != null) {
                    // read listener.carColor
                    viewModelCarColor = listener.getCarColor();
                }
                updateLiveDataRegistration(7, viewModelCarColor);


                if (viewModelCarColor != null) {
                    // read listener.carColor.getValue()
                    viewModelCarColorValue = viewModelCarColor.getValue();
                }
            }
            // Selection picks the call-button tint; example: isSelected() holding null unboxes to
            // false, so the color is the ridery_light_gray_40 resource.
            if ((dirtyFlags & 0x700L) != 0) {


                if ((dirtyFlags & 0x700L) != 0) {
                    if (listener != null) {
                        // read listener.isSelected()
                        viewModelSelected = listener.isSelected();
                    }
                    updateLiveDataRegistration(8, viewModelSelected);


                    if (viewModelSelected != null) {
                        // read listener.isSelected().getValue()
                        viewModelSelectedGetValue = viewModelSelected.getValue();
                    }
                    if ((dirtyFlags & 0x700L) != 0) {
                        // Branch bits on the local copy only, as with visibility above.
                        if (safeUnbox(viewModelSelectedGetValue)) {
                            dirtyFlags |= 0x1000L;
                        } else {
                            dirtyFlags |= 0x800L;
                        }
                    }


                    // read safeUnbox(listener.isSelected().getValue()) ? @color/secondary_green : @color/ridery_light_gray_40
                    viewModelSelectedViewBackgroundTintSecondary_greenViewBackgroundTintRidery_light_gray_40 = ((safeUnbox(viewModelSelectedGetValue)) ? (getColorFromResource(ivCall, R.color.secondary_green)) : (getColorFromResource(ivCall, R.color.ridery_light_gray_40)));
                }
            }
        }
        // Tint goes through a project binding adapter rather than a direct View call, so whatever
        // that adapter does with the int applies here.
        if ((dirtyFlags & 0x700L) != 0) {

            com.jalnoria.eber.refactor.utils.adapter.BindingAdapters.setBackgroundTint(this.ivCall, viewModelSelectedViewBackgroundTintSecondary_greenViewBackgroundTintRidery_light_gray_40);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.ivChat.setVisibility(viewModelVisibilityGetValueViewVISIBLEViewGONE);
        }
        // The photo URL, which may be null, is handed to a binding adapter that loads it into the
        // circular image view.
        if ((dirtyFlags & 0x601L) != 0) {

            com.jalnoria.eber.refactor.utils.adapter.BindingAdapters.setImageViewUrl(this.ivDriverPhoto, viewModelImageUrlValue);
        }
        // All three trip-derived writes share one mask, so they always update together from the
        // same trip value.
        if ((dirtyFlags & 0x640L) != 0) {

            this.driverRating.getRoot().setVisibility(viewModelTripGetValueThirdPartyTripViewVISIBLEViewGONE);
            // Sets a variable on the nested binding; its own dirty mask then carries the change to
            // its views when it is run below.
            this.driverRating.setThirdPartyText(viewModelTripGetValueThirdPartyUsername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEta, viewModelTripGetValueAssociatedDriverName);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // Car type feeds tvDriverName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDriverName, viewModelCarTypeValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // Car color feeds tvVehicleType.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVehicleType, viewModelCarColorValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // Car plate feeds tvPrice.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, viewModelCarPlateValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // Driver name feeds tvRating.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRating, viewModelDriverNameValue);
        }
        // Runs last so the nested binding sees values set in this pass, such as the third-party
        // text.
        executeBindingsOn(driverRating);
    }
    /* flag mapping
        flag 0 (0x1L): listener.imageUrl.getValue()
        flag 1 (0x2L): driverRating
        flag 2 (0x4L): listener.carType.getValue()
        flag 3 (0x8L): listener.driverName.getValue()
        flag 4 (0x10L): listener.carPlate.getValue()
        flag 5 (0x20L): listener.isVisible().getValue()
        flag 6 (0x40L): listener.trip.getValue()
        flag 7 (0x80L): listener.carColor.getValue()
        flag 8 (0x100L): listener.isSelected().getValue()
        flag 9 (0x200L): listener
        flag 10 (0x400L): null
        flag 11 (0x800L): listener.isSelected().getValue() is false
        flag 12 (0x1000L): listener.isSelected().getValue() is true
        flag 13 (0x2000L): listener.isVisible().getValue() is false
        flag 14 (0x4000L): listener.isVisible().getValue() is true
        flag 15 (0x8000L): listener.trip.getValue().getThirdPartyTrip() is false
        flag 16 (0x10000L): listener.trip.getValue().getThirdPartyTrip() is true
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each variable is set under the id its setter notifies.
        if (22 == variableId) {
            // A value of another type fails the cast here with ClassCastException.
            setListener((BookingTripContract.BookingState) variable);
        } else {
            // Unknown ids return false so callers can tell the variable does not belong to this
            // layout.
            return false;
        }
        return true;
    }
}
