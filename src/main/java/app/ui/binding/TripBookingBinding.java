/*
 * Binds a booking trip screen to a BookingTripContract.BookingState handler. setHandler stores the
 * handler and marks it dirty; executeBindings then reads the handler's trip, date, time, text,
 * payment method and visibility LiveData into text views, visibility settings and three contained
 * bindings. Each observed source owns one bit in dirtyFlags, and its on...Changed method sets that
 * bit when the source changes. executeBindings copies and clears the flags under the object lock,
 * then updates only the views whose bits are set. The handler bit 0x200 and the full-rebind bit
 * 0x400 are part of every mask, so a new handler or a full rebind refreshes every view.
 */
package app.ui.binding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BookingTripContract;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.components.MyTitleFontTextView;
import com.jalnoria.eber.models.datamodels.Trip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TripBookingBinding extends ItemBookingTripBinding {

    /**
     * Both static tables are built once for the class and passed to mapBindings by each instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The view at index 4 hosts the unassigned and driver partial layouts in binding slots 11
        // and 12. The view at index 5 hosts the multistop resume layout in slot 13. mapBindings
        // creates those child bindings from this description.
        includes = new ViewDataBinding.IncludedLayouts(19);
        includes.setIncludes(
                4,
                new String[]{
                        "partial_booking_trip_unassigned",
                        "partial_booking_trip_driver"
                },
                new int[]{
                        11,
                        12
                },
                new int[]{
                        com.ridery.R.layout.partial_booking_trip_unassigned,
                        com.ridery.R.layout.partial_booking_trip_driver
                }
        );
        includes.setIncludes(
                5,
                new String[]{"layout_multistop_trip_resume_booking"},
                new int[]{13},
                new int[]{com.ridery.R.layout.layout_multistop_trip_resume_booking}
        );
        // Views found by id rather than by binding tag land in slots 14 to 18, which the
        // constructor hands on as the route, view map, amount and payment method titles and the
        // cancel button.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.ridery.R.id.tvRouteTitle, 14);
        viewsWithIds.put(com.ridery.R.id.tvViewMap, 15);
        viewsWithIds.put(com.ridery.R.id.tvAmountTitle, 16);
        viewsWithIds.put(com.ridery.R.id.tvPaymentMethodTitle, 17);
        viewsWithIds.put(com.ridery.R.id.btnCancel, 18);
    }

    /**
     * Held only so their binding tags can be cleared; nothing else in this class reads them.
     */
    private final LinearLayout detailsContainer;
    private final ConstraintLayout mainContainer;
    /**
     * Pending-change bits: 0x1 date, 0x2 text, 0x4 resume binding, 0x8 payment method, 0x10
     * visibility flag, 0x20 time, 0x40 trip, 0x80 unassigned binding, 0x100 driver binding, 0x200
     * handler, 0x400 full rebind. After construction, every read and write happens under
     * synchronized(this).
     */
    private long dirtyFlags;

    public TripBookingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree once and returns a 19-slot array indexed by binding
        // tag, include or id, which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }

    private TripBookingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observer slots and matches localFieldId 0 to 8 in onFieldChange.
        // The remaining arguments pass the mapped views and child bindings to the superclass by
        // slot.
        super(
                bindingComponent,
                root,
                9,
                (TextView) bindings[18],
                (FloatingActionButton) bindings[8],
                (MyTitleFontTextView) bindings[10],
                (MyTitleFontTextView) bindings[9],
                (PartialBookingTripUnassignedBinding) bindings[11],
                (ConstraintLayout) bindings[5],
                (MultistopTripResumeBinding2) bindings[13],
                (PartialBookingTripDriverBinding) bindings[12],
                (RecyclerView) bindings[6],
                (MyAppTitleFontTextView) bindings[16],
                (MyAppTitleFontTextView) bindings[17],
                (MyAppTitleFontTextView) bindings[14],
                (MyFontTextView) bindings[2],
                (MyFontTextView) bindings[1],
                (MyFontTextView) bindings[3],
                (MyFontTextView) bindings[15],
                (View) bindings[7]
        );
        // All ones while the fields are still being set up; invalidateAll at the end overwrites it
        // with the single bit 0x400.
        this.dirtyFlags = -1L;

        // Clearing each tag after mapping removes the marker data binding used to locate the view.
        this.btnAction.setTag(null);
        this.tvPickupTitle.setTag(null);
        this.tvDropTitle.setTag(null);

        // Registering the included bindings makes them children of this binding. Their pending
        // work is still driven explicitly from executeBindings, hasPendingBindings and
        // invalidateAll here.
        this.setContainedBinding(this.toolbar);
        this.containerTrip.setTag(null);
        this.setContainedBinding(this.tripDetails);
        this.setContainedBinding(this.tripFooter);

        this.detailsContainer = (LinearLayout) bindings[0];
        this.detailsContainer.setTag(null);

        this.mainContainer = (ConstraintLayout) bindings[4];
        this.mainContainer.setTag(null);

        this.rvOptions.setTag(null);
        this.tvPickup.setTag(null);
        this.tvDrop.setTag(null);
        this.tvDriver.setTag(null);
        this.view2.setTag(null);

        // Ties the root view to this binding; invalidateAll then schedules the first full pass.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only fieldId 0, a change of the whole observed object, marks bit 0x100 and returns true,
     * which makes the framework request a rebind. Any other fieldId returns false and nothing is
     * scheduled.
     */
    private boolean onDriverBindingChanged(PartialBookingTripDriverBinding driverBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
            return true;
        }
    }

    /**
     * Slot 7, bit 0x80, with the same fieldId 0 rule.
     */
    private boolean onUnassignedBindingChanged(PartialBookingTripUnassignedBinding unassignedBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
            return true;
        }
    }

    /**
     * Slot 2, bit 0x4, with the same fieldId 0 rule.
     */
    private boolean onResumeBindingChanged(MultistopTripResumeBinding2 multistopTripResumeBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
            return true;
        }
    }

    /**
     * Slot 0 holds the trip date LiveData registered in executeBindings; bit 0x1 makes the next
     * pass reformat tvPickup.
     */
    private boolean onTripDateChanged(LiveData<String> value, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    /**
     * Slot 5 holds the trip time; bit 0x20 makes the next pass reformat tvDriver.
     */
    private boolean onTripTimeChanged(LiveData<String> value, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
            return true;
        }
    }

    /**
     * Slot 1 holds the trip text; bit 0x2 makes the next pass rewrite tvDropTitle.
     */
    private boolean onTripTextChanged(LiveData<String> value, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }

    /**
     * Slot 4 holds the visibility flag; bit 0x10 makes the next pass reset the rvOptions and
     * tripFooter visibility.
     */
    private boolean onVisibilityFlagChanged(androidx.lifecycle.MutableLiveData<Boolean> value, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
            return true;
        }
    }

    /**
     * Slot 3 holds the payment method; bit 0x8 makes the next pass rewrite tvPickupTitle.
     */
    private boolean onPaymentMethodChanged(LiveData<String> value, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
            return true;
        }
    }

    /**
     * Slot 6 holds the trip; bit 0x40 makes the next pass recompute every trip-derived view.
     */
    private boolean onTripChanged(androidx.lifecycle.MutableLiveData<com.jalnoria.eber.models.datamodels.Trip> value, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, so each case casts
        // the observable to the type observed in that slot. An unknown slot returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0:
                return this.onTripDateChanged((LiveData<String>) observable, fieldId);
            case 1:
                return this.onTripTextChanged((LiveData<String>) observable, fieldId);
            case 2:
                return this.onResumeBindingChanged((MultistopTripResumeBinding2) observable, fieldId);
            case 3:
                return this.onPaymentMethodChanged((LiveData<String>) observable, fieldId);
            case 4:
                return this.onVisibilityFlagChanged((androidx.lifecycle.MutableLiveData<Boolean>) observable, fieldId);
            case 5:
                return this.onTripTimeChanged((LiveData<String>) observable, fieldId);
            case 6:
                return this.onTripChanged((androidx.lifecycle.MutableLiveData<com.jalnoria.eber.models.datamodels.Trip>) observable, fieldId);
            case 7:
                return this.onUnassignedBindingChanged((PartialBookingTripUnassignedBinding) observable, fieldId);
            case 8:
                return this.onDriverBindingChanged((PartialBookingTripDriverBinding) observable, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The three contained bindings receive the same owner, so their LiveData observers follow
        // the same lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.tripDetails.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.tripFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setHandler(@Nullable BookingTripContract.BookingState handler) {
        // The handler is stored before bit 0x200 is set, so any pass that sees the bit reads the
        // new handler. requestRebind defers the view work to executeBindings instead of updating
        // views here.
        this.mHandler = handler;
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
        }
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // a fresh bit for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // A null handler is accepted: every source below becomes null, its slot registration is
        // cleared, strings read from LiveData are null and the booleans fall back to false.
        BookingTripContract.BookingState state = this.mHandler;

        Spanned dateText = null;
        String dropplocation = null;
        String payment = null;
        Spanned timeText = null;
        Spanned scheduledTitle = null;

        String tripTitleText = null;
        boolean visible = false;
        String footerAddress = null;

        // Left at 0, which is View.VISIBLE, when the matching branch does not run. The setters
        // below apply them only under the same masks that compute them, so these defaults never
        // reach a view.
        int driverVisibility = 0;
        int rvOptionsVisibility = 0;
        int routesVisibility = 0;
        int toolbarVisibility = 0;
        int detailsVisibility = 0;
        int stopCount = 0;

        // 0x200 is the handler itself, the lower bits are its observed live data
        if ((flags & 0x67bL) != 0L) {

            if ((flags & 0x601L) != 0L) {
                // Re-registering slot 0 on each pass that touches it moves the observer to the
                // current handler's LiveData; passing null clears the slot.
                LiveData<String> date = state != null ? state.getTripDate() : null;
                this.updateLiveDataRegistration(0, date);

                String value = date != null ? date.getValue() : null;
                // The date is substituted into text_trip_date and parsed with
                // FROM_HTML_MODE_LEGACY, so markup in the formatted resource becomes spans on
                // tvPickup.
                dateText = Html.fromHtml(
                        this.tvPickup.getResources().getString(com.ridery.R.string.text_trip_date, value),
                        Html.FROM_HTML_MODE_LEGACY
                );
            }

            if ((flags & 0x602L) != 0L) {
                LiveData<String> dropp = state != null ? state.getTripText() : null;
                this.updateLiveDataRegistration(1, dropp);

                String value = dropp != null ? dropp.getValue() : null;
                dropplocation = value;
            }

            if ((flags & 0x608L) != 0L) {
                LiveData<String> paymentMethod = state != null ? state.getPaymentMethod() : null;
                this.updateLiveDataRegistration(3, paymentMethod);

                String value = paymentMethod != null ? paymentMethod.getValue() : null;
                payment = value;
            }

            if ((flags & 0x610L) != 0L) {
                LiveData<Boolean> visibilityFlag = state != null ? state.getVisibilityFlag() : null;
                this.updateLiveDataRegistration(4, visibilityFlag);

                Boolean value = visibilityFlag != null ? visibilityFlag.getValue() : null;
                // safeUnbox turns a null Boolean, whether from a missing handler or an unset
                // value, into false.
                visible = safeUnbox(value);

                if ((flags & 0x610L) != 0L) {
                    if (visible) {
                        flags |= 0x4000L;
                        flags |= 0x10000L;
                    } else {
                        flags |= 0x2000L;
                        flags |= 0x8000L;
                    }
                }

                // The two visibilities are always opposite: true shows rvOptions and hides the
                // footer, and false does the reverse.
                rvOptionsVisibility = visible ? View.VISIBLE : View.GONE;
                routesVisibility = visible ? View.GONE : View.VISIBLE;
            }

            if ((flags & 0x620L) != 0L) {
                LiveData<String> time = state != null ? state.getTripTime() : null;
                this.updateLiveDataRegistration(5, time);

                String value = time != null ? time.getValue() : null;

                // Same pattern as the date: the time fills text_trip_time and the HTML result goes
                // to tvDriver.
                timeText = Html.fromHtml(
                        this.tvDriver.getResources().getString(com.ridery.R.string.text_trip_time, value),
                        Html.FROM_HTML_MODE_LEGACY
                );
            }

            if ((flags & 0x640L) != 0L) {
                LiveData<Trip> trip2 = state != null ? state.getTrip() : null;
                this.updateLiveDataRegistration(6, trip2);

                // With a null trip every local keeps its default: no addresses, unique 0, both
                // flags false and routes 0.
                Trip trip1 = trip2 != null ? trip2.getValue() : null;

                int unique = 0;
                boolean associate = false;
                boolean MultiTrip = false;
                int routes = 0;

                if (trip1 != null) {
                    unique = trip1.getUniqueId();
                    tripTitleText = trip1.getSourceAddressClean();
                    associate = trip1.isAssociateTrips();
                    MultiTrip = trip1.isMultiStop();
                    routes = trip1.getRoutesCount();
                    footerAddress = trip1.getDestinationAddressClean();
                }

                if ((flags & 0x640L) != 0L) {
                    if (associate) {
                        flags |= 0x40000L;
                        flags |= 0x100000L;
                    } else {
                        flags |= 0x20000L;
                        flags |= 0x80000L;
                    }
                }

                if ((flags & 0x640L) != 0L) {
                    if (MultiTrip) {
                        flags |= 0x1000L;
                    } else {
                        flags |= 0x800L;
                    }
                }

                // The trip's unique id is the format argument of text_scheduled_trip; the result
                // is parsed as HTML below and set on tvDrop.
                String scheduledText = this.tvDrop.getResources()
                        .getString(com.ridery.R.string.text_scheduled_trip, unique);

                // associate true shows the toolbar and hides tripDetails. MultiTrip true shows
                // both btnAction and view2.
                toolbarVisibility = associate ? View.VISIBLE : View.GONE;
                detailsVisibility = associate ? View.GONE : View.VISIBLE;
                driverVisibility = MultiTrip ? View.VISIBLE : View.GONE;

                int routeCount = ViewDataBinding.safeUnbox(routes);
                scheduledTitle = Html.fromHtml(scheduledText, Html.FROM_HTML_MODE_LEGACY);
                // Example: routes 3 gives tripFooter a stop count of 2; with no trip, routes 0
                // gives -1.
                stopCount = routeCount - 1;
            }
        }

        // Views are written only after every value has been computed, and each group uses the same
        // mask that computed its values.
        if ((flags & 0x640L) != 0L) {
            this.btnAction.setVisibility(driverVisibility);
            this.toolbar.getRoot().setVisibility(toolbarVisibility);
            this.tripDetails.getRoot().setVisibility(detailsVisibility);
            this.tripFooter.setTitle(footerAddress);
            this.tripFooter.setSubtitle(tripTitleText);
            this.tripFooter.setStopCount(stopCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDrop, scheduledTitle);
            this.view2.setVisibility(driverVisibility);
        }

        if ((flags & 0x608L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickupTitle, payment);
        }

        if ((flags & 0x602L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDropTitle, dropplocation);
        }

        // Mask 0x600 means only a new handler or a full rebind passes the handler on as the
        // toolbar listener and the tripDetails view model; LiveData changes alone do not.
        if ((flags & 0x600L) != 0L) {
            this.toolbar.setListener(state);
            this.tripDetails.setViewModel(state);
        }

        if ((flags & 0x610L) != 0L) {
            this.tripFooter.getRoot().setVisibility(routesVisibility);
            this.rvOptions.setVisibility(rvOptionsVisibility);
        }

        if ((flags & 0x601L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickup, dateText);
        }

        if ((flags & 0x620L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDriver, timeText);
        }

        // Child bindings run their pending work last, after this pass has pushed values such as
        // the footer title and stop count into them.
        ViewDataBinding.executeBindingsOn(this.tripDetails);
        ViewDataBinding.executeBindingsOn(this.toolbar);
        ViewDataBinding.executeBindingsOn(this.tripFooter);
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags first, then each contained binding, so pending child work also
        // counts as pending here.
        synchronized (this) {
            if (this.dirtyFlags != 0L)
                return true;
        }

        if (this.tripDetails.hasPendingBindings())
            return true;
        if (this.toolbar.hasPendingBindings())
            return true;
        if (this.tripFooter.hasPendingBindings())
            return true;

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any pending bits are replaced by 0x400, which every mask in
            // executeBindings includes.
            this.dirtyFlags = 0x400L;
        }

        this.tripDetails.invalidateAll();
        this.toolbar.invalidateAll();
        this.tripFooter.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each variable is set under the id its setter notifies.
        if (22 == variableId) {
            setHandler((BookingTripContract.BookingState) variable);
        } else {
            // Any other id returns false, telling the caller this layout has no such variable.
            return false;
        }
        return true;
    }
}
