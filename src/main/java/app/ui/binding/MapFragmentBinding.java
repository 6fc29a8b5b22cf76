/*
 * Keeps a title TextView in step with a title string, and exposes the layout's map container and
 * map view through the superclass. setTitle stores the value, sets dirty bit 0x1 and requests a
 * rebind. executeBindings later takes the bits under the lock and writes the title if bit 0x1 or
 * the refresh bit 0x2 is set. No observable fields are registered, so only setTitle, setVariable
 * and invalidateAll trigger updates.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ridery.R;

public class MapFragmentBinding extends ActivityTripPreviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two id-only views are listed; slots 0 to 2 (root, title and included toolbar)
        // are found by mapBindings without this table.
        sViewsWithIds.put(R.id.mapFrameLayout, 3);
        sViewsWithIds.put(R.id.mapView, 4);
    }
    // views
    private final android.widget.LinearLayout mRootLayout;
    private final com.jalnoria.eber.components.MyAppTitleFontTextView mTitleText;
    private final ToolbarAppCustomBinding mIncludedBinding;

    public MapFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MapFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.jalnoria.eber.components.CustomEventMapView) bindings[4]
            );
        // Slot 2 holds the included toolbar's root, which is bound with that layout's own binding;
        // the field stays null when the view is absent.
        this.mIncludedBinding = (bindings[2] != null) ? ToolbarAppCustomBinding.bind((android.view.View) bindings[2]) : null;
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleText = (com.jalnoria.eber.components.MyAppTitleFontTextView) bindings[1];
        this.mTitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is inside the 0x3 mask, so the first pass writes the title even before
            // setTitle is called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTitle(java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 19 is also the id that setVariable routes to setTitle.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;

        // Example: setTitle alone leaves 0x1, and 0x1 & 0x3 is non-zero, so the stored title is
        // written.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleText, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each variable is set under the id its setter notifies.
        if (19 == variableId) {
            setTitle((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }
}
