/*
 * Implements the multistop trip summary binding. Setters record a value and a dirty bit, and
 * executeBindings later copies only the dirty values into the views. Each setter, and the
 * constructor's invalidateAll, leads to requestRebind, which schedules that pass. The pass
 * snapshots and clears the dirty bits under the object's lock and then works only on the snapshot.
 * The stop count drives the stops label through a plural resource and toggles which views are
 * visible; the two addresses go straight into their text views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.MyFontTextView;
import com.ridery.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class MultistopTripResumeBindingImpl extends MultistopTripResumeBinding {
    /**
     * This layout has no included layouts, so mapBindings has nothing to bind separately.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * Starts with all bits set, so the object counts as pending until the constructor's
     * invalidateAll narrows it to the full-rebind bit.
     */
    private long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.origin_pin, 7);
        viewIds.put(R.id.guideline1, 8);
        viewIds.put(R.id.ivTopDot, 9);
        viewIds.put(R.id.ivMiddleDot, 10);
        viewIds.put(R.id.ivBottomDot, 11);
        viewIds.put(R.id.ivContentDest, 12);
    }

    public MultistopTripResumeBindingImpl(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the root's view tree once and fills a 13-slot array, one slot per view
        // this binding reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewIds));
    }

    private MultistopTripResumeBindingImpl(final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Each cast matches a slot to the view type the parent constructor expects. A layout whose
        // view at that slot has another type fails here with ClassCastException.
        super(
            bindingComponent,
            root,
            0,
            (View) bindings[6],
            (ConstraintLayout) bindings[2],
            (Guideline) bindings[8],
            (ImageView) bindings[11],
            (ImageView) bindings[12],
            (View) bindings[1],
            (ImageView) bindings[10],
            (ImageView) bindings[9],
            (LinearLayout) bindings[0],
            (ImageView) bindings[7],
            (MyFontTextView) bindings[5],
            (MyFontTextView) bindings[4],
            (MyFontTextView) bindings[3]
        );
        // Clears the binding tags on the seven tagged views (slots 0 to 6) now that they have been
        // found.
        originDivider.setTag(null);
        rootLayout.setTag(null);
        stopsRow.setTag(null);
        stopsContainer.setTag(null);
        originText.setTag(null);
        destinationText.setTag(null);
        stopsText.setTag(null);

        // Stores this binding on the root so a later bind on the same root finds it.
        setRootTag(root);
        // Forces the first pass to set every view, since no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-rebind bit; every view-update branch in executeBindings tests a
            // mask that contains it.
            dirtyFlags = 8;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, or after any setter call, until executeBindings clears the
            // flags.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void setDestinationAddress(@Nullable final String destinationAddress) {
        this.destinationAddress = destinationAddress;

        // The field is written before the bit is set, so a pass that sees the bit also sees the
        // new value.
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // Notifies property-change listeners under this property's id; the view itself changes
        // only in the following binding pass.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setOriginAddress(@Nullable final String originAddress) {
        this.originAddress = originAddress;

        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setStopCount(@Nullable final Integer stopCount) {
        this.stopCount = stopCount;

        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen under the lock. A setter that runs after this point sets
            // its bit again, so the next pass picks it up instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final String originAddress = this.originAddress;
        final String destinationAddress = this.destinationAddress;
        final Integer stopCount = this.stopCount;

        String stopsCountText = null;
        int visibilityWithStops = 0;
        int visibilityStopsText = 0;

        // dirty bits: 1 origin address, 2 destination address, 4 stop count, 8 full rebind
        if ((dirtyFlags & 12L) != 0) {
            // safeUnbox turns a null count into 0, so an unset count behaves like no stops.
            final int stopsCountValue = ViewDataBinding.safeUnbox(stopCount);
            final boolean stopsExist = stopsCountValue > 0;
            stopsText.getResources().getQuantityString(R.plurals.text_stops_count, stopsCountValue, stopsCountValue);
            // Example: a count of 3 selects the plural form for 3 and formats 3 into it, while a
            // count of 0 produces the zero-quantity form.
            stopsCountText = stopsText.getResources().getQuantityString(R.plurals.text_stops_count, stopsCountValue, stopsCountValue);
            if ((dirtyFlags & 12L) != 0) {
                dirtyFlags |= stopsExist ? 32L : 16L;
                dirtyFlags |= stopsExist ? 128L : 64L;
            }
            // Example: a count of 2 makes originDivider and rootLayout visible and hides stopsRow;
            // a count of 0 or null does the reverse. GONE means the hidden views take no space.
            visibilityStopsText = stopsExist ? View.VISIBLE : View.GONE;
            visibilityWithStops = stopsExist ? View.GONE : View.VISIBLE;
        }

        // Runs when the stop count changed (bit 4) or on a full rebind (bit 8).
        if ((dirtyFlags & 12L) != 0) {
            originDivider.setVisibility(visibilityStopsText);
            rootLayout.setVisibility(visibilityStopsText);
            stopsRow.setVisibility(visibilityWithStops);
            TextViewBindingAdapter.setText(stopsText, stopsCountText);
        }

        // Mask 10 is bit 2 or bit 8. After only setDestinationAddress the flags are 2, so 2 & 12
        // and 2 & 9 are both 0 and only this branch runs.
        if ((dirtyFlags & 10L) != 0) {
            TextViewBindingAdapter.setText(destinationText, destinationAddress);
        }

        // Mask 9 is bit 1 or bit 8, so the origin text is refreshed on setOriginAddress or on a
        // full rebind.
        if ((dirtyFlags & 9L) != 0) {
            TextViewBindingAdapter.setText(originText, originAddress);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so values reach this binding only through the typed setters.
        return false;
    }
}
