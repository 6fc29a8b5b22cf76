/*
 * Binds three variables, a title, a subtitle and a stop count, to the views of a multi-stop trip
 * layout. Each setter stores its value, sets a bit in pendingFlags under the object lock, notifies
 * the change and requests a rebind. executeBindings later takes and clears those bits and updates
 * only the views tied to them. A positive stop count shows rootLayout and hides the divider, zero
 * or null does the reverse, and the count text comes from a plural resource.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalnoria.eber.components.MyFontTextView;
import com.ridery.R;

public class RideStopsBindingImpl extends MultistopTripResumeBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots, 6 to 11, in the twelve-entry array that mapBindings fills.
        // The lower slots come from the views mapBindings finds by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.origin_pin, 6);
        sViewsWithIds.put(R.id.guideline1, 7);
        sViewsWithIds.put(R.id.ivTopDot, 8);
        sViewsWithIds.put(R.id.ivMiddleDot, 9);
        sViewsWithIds.put(R.id.ivBottomDot, 10);
        sViewsWithIds.put(R.id.ivContentDest, 11);
    }

    public RideStopsBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 must cover every slot index read below, 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RideStopsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields watched, which fits onFieldChange returning
        // false.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (Guideline) bindings[7]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (View) bindings[1]
                , (ImageView) bindings[9]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[6]
                , (MyFontTextView) bindings[5]
                , (MyFontTextView) bindings[4]
                , (MyFontTextView) bindings[3]
                );
        // Clearing the tags that mapBindings used to find these six views leaves them free for
        // other use.
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.stopsContainer.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.stopCountText.setTag(null);
        // Links the root view to this binding, so DataBindingUtil.getBinding on that view finds
        // this object.
        setRootTag(root);
        // Queues the first full bind. The initial all-ones pendingFlags is replaced by the single
        // invalidate-all bit 0x8.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters and executeBindings use, so a flag set on another
        // thread is seen.
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                pendingFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            // Bit 0x2 marks only title dirty, so the next pass rewrites titleText and leaves the
            // stop count views alone.
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setStopCount(@Nullable Integer StopCount) {
        this.stopCount = StopCount;
        synchronized(this) {
            // Bit 0x4 covers all three stop count outputs: rootLayout visibility, divider
            // visibility and the count text.
            pendingFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step. A setter running during this pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // Values are read once into locals so the whole pass uses one consistent set.
        java.lang.String subtitle = this.subtitle;
        java.lang.String title = this.title;
        java.lang.Integer stopCount = this.stopCount;

        int androidxDatabindingViewDataBindingSafeUnboxStopCount = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxStopCountIntegerZero = false;
        java.lang.String stopCountTextGetResourcesGetQuantityStringRPluralsTextStopsCount = null;
        int androidxDatabindingViewDataBindingSafeUnboxStopCountIntegerZeroViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxStopCountIntegerZeroViewGONEViewVISIBLE = 0;

        // 0xc is stopCount (0x4) or invalidate-all (0x8), and either one recomputes every stop
        // count output.
        if ((dirtyFlags & 0xcL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(stopCount)
                androidxDatabindingViewDataBindingSafeUnboxStopCount = ViewDataBinding.safeUnbox(stopCount);
                // read androidx.databinding.ViewDataBinding.safeUnbox(stopCount) > 0
                androidxDatabindingViewDataBindingSafeUnboxStopCountIntegerZero = (androidxDatabindingViewDataBindingSafeUnboxStopCount) > (0);

                stopCountText.getResources().getQuantityString(R.plurals.text_stops_count, androidxDatabindingViewDataBindingSafeUnboxStopCount, androidxDatabindingViewDataBindingSafeUnboxStopCount);
                // read stopCountText.getResources().getQuantityString(R.plurals.text_stops_count, safeUnbox(stopCount), safeUnbox(stopCount))
                stopCountTextGetResourcesGetQuantityStringRPluralsTextStopsCount = stopCountText.getResources().getQuantityString(R.plurals.text_stops_count, androidxDatabindingViewDataBindingSafeUnboxStopCount, androidxDatabindingViewDataBindingSafeUnboxStopCount);
            if((dirtyFlags & 0xcL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxStopCountIntegerZero) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                // read (safeUnbox(stopCount) > 0) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxStopCountIntegerZeroViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxStopCountIntegerZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read (safeUnbox(stopCount) > 0) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxStopCountIntegerZeroViewGONEViewVISIBLE = (androidxDatabindingViewDataBindingSafeUnboxStopCountIntegerZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // For example, a null stopCount unboxes to 0, so the test is false: rootLayout becomes
        // GONE, the divider VISIBLE, and the text is the plural form chosen for 0. A stopCount of
        // 3 gives VISIBLE, GONE and the form for 3.
        if ((dirtyFlags & 0xcL) != 0) {
            this.rootLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxStopCountIntegerZeroViewVISIBLEViewGONE);
            this.divider.setVisibility(androidxDatabindingViewDataBindingSafeUnboxStopCountIntegerZeroViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.stopCountText, stopCountTextGetResourcesGetQuantityStringRPluralsTextStopsCount);
        }
        // 0xa is title (0x2) or invalidate-all (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // 0x9 is subtitle (0x1) or invalidate-all (0x8); a null subtitle is passed on as it is.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }
    // dirty flag
    private  long pendingFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subtitle
        flag 1 (0x2L): title
        flag 2 (0x4L): stopCount
        flag 3 (0x8L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each variable is set under the id its setter notifies.
        if (11 == variableId) {
            setTitle((String) variable);
        } else if (15 == variableId) {
            setSubtitle((String) variable);
        } else if (16 == variableId) {
            setStopCount((Integer) variable);
        } else {
            // An unknown id is reported back as not handled and leaves all state unchanged.
            return false;
        }
        return true;
    }
}
