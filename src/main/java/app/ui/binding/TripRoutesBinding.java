/*
 * Binds a routes panel. Seven nullable values (title, subtitle, address, label, hint, count and
 * selected) are pushed into an included header binding and three partial_destination_info
 * bindings, and selected switches between the header and the destination list. Each setter stores
 * its value in an inherited field, sets its own bit in dirtyFlags, notifies its property id and
 * requests a rebind. executeBindings later takes a snapshot of the flags and applies only the
 * changed values. The full-rebind bit 0x100, set by invalidateAll, belongs to every mask, so the
 * first pass writes all values plus the fixed row titles.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jalnoria.eber.refactor.utils.customviews.HalfHeightRecyclerView;

public class TripRoutesBinding extends DestinationLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The root at slot 0 includes the multistop resume header into slot 3. The view at index 2
        // includes partial_destination_info three times, into slots 4, 5 and 6, which the
        // constructor assigns to total time, total distance and payment method.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(
                0, new String[]{"layout_multistop_trip_resume"}, new int[]{3},
                new int[]{com.ridery.R.layout.layout_multistop_trip_resume}
        );
        includes.setIncludes(
                2,
                new String[]{
                        "partial_destination_info",
                        "partial_destination_info",
                        "partial_destination_info"
                },
                new int[]{4, 5, 6},
                new int[]{
                        com.ridery.R.layout.partial_destination_info,
                        com.ridery.R.layout.partial_destination_info,
                        com.ridery.R.layout.partial_destination_info
                }
        );
        // No views are looked up by id; every slot comes from a binding tag or an include.
        viewsWithIds = null;
    }

    /**
     * Held only so its binding tag can be cleared.
     */
    private final LinearLayout routeContainer;
    /**
     * These three bindings use the same included layout and differ only by slot. Each gets a fixed
     * title on a full rebind and a subtitle from one setter.
     */
    private final PartialDestinationInfoBinding paymentMethodInfo;
    private final PartialDestinationInfoBinding totalDistanceInfo;
    private final PartialDestinationInfoBinding totalTimeInfo;
    /**
     * Pending-change bits: 0x1 header object, 0x2 address, 0x4 subtitle, 0x8 selected, 0x10 title,
     * 0x20 label, 0x40 hint, 0x80 count, 0x100 full rebind.
     */
    private long dirtyFlags;

    public TripRoutesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private TripRoutesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, localFieldId 0, is reserved for the header binding. bindings[2] is
        // the destinations container and bindings[1] is the recycler.
        super(
                bindingComponent,
                root,
                1,
                (LinearLayout) bindings[2],
                (HalfHeightRecyclerView) bindings[1],
                (MultistopTripResumeBinding) bindings[3]
        );
        // All ones until invalidateAll at the end of the constructor replaces it with 0x100.
        this.dirtyFlags = -1L;
        this.llDestinations.setTag(null);
        this.routeContainer = (LinearLayout) bindings[0];
        this.routeContainer.setTag(null);
        this.totalTimeInfo = (PartialDestinationInfoBinding) bindings[4];
        this.setContainedBinding(this.totalTimeInfo);
        this.totalDistanceInfo = (PartialDestinationInfoBinding) bindings[5];
        this.setContainedBinding(this.totalDistanceInfo);
        this.paymentMethodInfo = (PartialDestinationInfoBinding) bindings[6];
        this.setContainedBinding(this.paymentMethodInfo);
        this.rvDestinations.setTag(null);
        this.setContainedBinding(this.header);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only a whole-object change, fieldId 0, marks bit 0x1 and returns true so that a rebind is
     * requested.
     */
    private boolean onResumeBindingChanged(
            MultistopTripResumeBinding multistopTripResumeBinding,
            int fieldId
    ) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // With a single slot, any other localFieldId returns false.
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onResumeBindingChanged((MultistopTripResumeBinding) obj, fieldId);
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // All four contained bindings receive the owner, so their observers share this binding's
        // lifecycle.
        this.header.setLifecycleOwner(lifecycleOwner);
        this.totalTimeInfo.setLifecycleOwner(lifecycleOwner);
        this.totalDistanceInfo.setLifecycleOwner(lifecycleOwner);
        this.paymentMethodInfo.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stores into mTitle. Bit 0x10 routes it to header.setDestinationAddress.
     */
    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }

        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        // Bit 0x8. True shows the header and hides llDestinations and rvDestinations; false or
        // null does the reverse.
        this.mSelected = selected;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }

        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Stores into mAddress. Bit 0x2 routes it to the value of paymentMethodInfo.
     */
    @Override
    public void setAddress(@Nullable String address) {
        this.mAddress = address;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }

        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Stores into mSubtitle. Bit 0x4 routes it to header.setOriginAddress.
     */
    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }

        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable Integer count) {
        // Bit 0x80. The count becomes the header's stop count, with null read as 0.
        this.mCount = count;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }

        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Stores into mHint. Bit 0x40 routes it to the value of totalDistanceInfo.
     */
    @Override
    public void setHint(@Nullable String hint) {
        this.mHint = hint;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }

        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Stores into mLabel. Bit 0x20 routes it to the value of totalTimeInfo.
     */
    @Override
    public void setLabel(@Nullable String label) {
        this.mLabel = label;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }

        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localFlags;
        synchronized (this) {
            // Taking a snapshot and clearing under the lock keeps bits raised during this pass for
            // the next pass.
            localFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Fields are read once into locals, so the whole pass works from one set of values; a
        // setter that runs meanwhile only raises flags for the next pass.
        String paymentMethod = this.mAddress;
        String originAddress = this.mSubtitle;
        Boolean isSelected = this.mSelected;
        String totalTime = this.mLabel;
        String destinationAddress = this.mTitle;
        String totalDistance = this.mHint;
        Integer destinationCount = this.mCount;

        boolean selected = false;
        int stopCount = 0;

        int destinationsVisibility = 0;
        int headerVisibility = 0;

        if ((localFlags & 0x108L) != 0L) {

            // A null selection unboxes to false, so the destination list shows and the header
            // hides.
            selected = safeUnbox(isSelected);

            if ((localFlags & 0x108L) != 0L) {
                if (selected) {
                    localFlags |= 0x400L;
                    localFlags |= 0x1000L;
                } else {
                    localFlags |= 0x200L;
                    localFlags |= 0x800L;
                }
            }

            // Example: selected true gives the list GONE and the header VISIBLE.
            destinationsVisibility = selected ? View.GONE : View.VISIBLE;
            headerVisibility = selected ? View.VISIBLE : View.GONE;
        }

        if ((localFlags & 0x180L) != 0L) {
            // Example: setCount(null) gives stop count 0 and setCount(4) gives 4; no offset is
            // applied here.
            stopCount = ViewDataBinding.safeUnbox(destinationCount);
        }

        if ((localFlags & 0x108L) != 0L) {
            this.llDestinations.setVisibility(destinationsVisibility);
            this.rvDestinations.setVisibility(destinationsVisibility);
            this.header.getRoot().setVisibility(headerVisibility);
        }

        if ((localFlags & 0x120L) != 0L) {
            // The label becomes the total-time row's subtitle.
            this.totalTimeInfo.setSubtitle(totalTime);
        }

        // 0x100 is only set on a full rebind, so the static labels are written once
        if ((localFlags & 0x100L) != 0L) {
            this.totalTimeInfo.setTitle(this.getRoot().getResources().getString(com.ridery.R.string.text_total_time));
            this.totalDistanceInfo.setTitle(this.getRoot().getResources().getString(com.ridery.R.string.text_total_distance));
            this.totalDistanceInfo.setHighlighted(true);
            this.paymentMethodInfo.setTitle(this.getRoot().getResources().getString(com.ridery.R.string.text_payment_method_label));
        }

        if ((localFlags & 0x140L) != 0L) {
            this.totalDistanceInfo.setSubtitle(totalDistance);
        }

        if ((localFlags & 0x102L) != 0L) {
            this.paymentMethodInfo.setSubtitle(paymentMethod);
        }

        if ((localFlags & 0x110L) != 0L) {
            this.header.setDestinationAddress(destinationAddress);
        }

        if ((localFlags & 0x104L) != 0L) {
            this.header.setOriginAddress(originAddress);
        }

        if ((localFlags & 0x180L) != 0L) {
            this.header.setStopCount(stopCount);
        }

        // Child bindings flush last, after this pass has set their titles, subtitles and header
        // values.
        ViewDataBinding.executeBindingsOn(this.header);
        ViewDataBinding.executeBindingsOn(this.totalTimeInfo);
        ViewDataBinding.executeBindingsOn(this.totalDistanceInfo);
        ViewDataBinding.executeBindingsOn(this.paymentMethodInfo);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags first, then each of the four children.
        synchronized (this) {
            if (this.dirtyFlags != 0L)
                return true;
        }

        if (this.header.hasPendingBindings())
            return true;
        if (this.totalTimeInfo.hasPendingBindings())
            return true;
        if (this.totalDistanceInfo.hasPendingBindings())
            return true;
        if (this.paymentMethodInfo.hasPendingBindings())
            return true;

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x100, which every mask below includes, then invalidates
            // the four children so they redraw fully too.
            this.dirtyFlags = 0x100L;
        }

        this.header.invalidateAll();
        this.totalTimeInfo.invalidateAll();
        this.totalDistanceInfo.invalidateAll();
        this.paymentMethodInfo.invalidateAll();

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each variable is set under the id its setter notifies.
        if (11 == variableId) {
            setTitle((String) variable);
        } else if (12 == variableId) {
            setSelected((Boolean) variable);
        } else if (14 == variableId) {
            setAddress((String) variable);
        } else if (15 == variableId) {
            setSubtitle((String) variable);
        } else if (16 == variableId) {
            setCount((Integer) variable);
        } else if (20 == variableId) {
            setHint((String) variable);
        } else if (21 == variableId) {
            setLabel((String) variable);
        } else {
            // Unknown ids return false and leave every field unchanged.
            return false;
        }
        return true;
    }
}
