/*
 * Creating the binding maps the tagged views of the inflated root into 33 slots and passes slots 1
 * to 32 to VehicleBottomSheetBinding's constructor. It then tags the root with this binding and
 * requests one rebind, and that rebind only clears the dirty flag set by invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.bottom_sheet_vehicle. The layout has no bound variables: every view is found
 * by its tag (binding_1 to binding_32, in the order of the base class's fields) and stays as
 * inflated.
 */
public class BottomSheetVehicleBinding extends VehicleBottomSheetBinding {
    /**
     * With no included layouts and no views looked up by id, mapBindings finds each view through
     * its tag alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /** Only the full-rebind bit; there is nothing else to rebind. */
    private long mDirtyFlags = -1L;

    public BottomSheetVehicleBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private BottomSheetVehicleBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 0 is not passed on, and zero local fields means nothing observable is watched. Each
        // other slot is cast to the type of the matching base-class field, so a tag on a view of
        // another type throws ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (com.jalnoria.eber.components.MyFontButton) bindings[2],
                (android.widget.CheckBox) bindings[3],
                (android.view.View) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.ImageView) bindings[6],
                (android.widget.ImageView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.ImageView) bindings[9],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.LinearLayout) bindings[11],
                (android.widget.LinearLayout) bindings[12],
                (android.widget.LinearLayout) bindings[13],
                (android.widget.LinearLayout) bindings[14],
                (android.widget.LinearLayout) bindings[15],
                (android.widget.LinearLayout) bindings[16],
                (android.widget.LinearLayout) bindings[17],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[18],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[19],
                (androidx.recyclerview.widget.RecyclerView) bindings[20],
                (androidx.recyclerview.widget.RecyclerView) bindings[21],
                (com.jalnoria.eber.components.MyAppTitleFontTextView) bindings[22],
                (com.jalnoria.eber.components.MyAppTitleFontTextView) bindings[23],
                (com.jalnoria.eber.components.MyFontTextView) bindings[24],
                (com.jalnoria.eber.components.MyFontTextView) bindings[25],
                (com.jalnoria.eber.components.MyFontTextView) bindings[26],
                (com.jalnoria.eber.components.MyFontTextView) bindings[27],
                (com.jalnoria.eber.components.MyFontTextView) bindings[28],
                (com.jalnoria.eber.components.MyFontTextView) bindings[29],
                (android.widget.TextView) bindings[30],
                (android.view.View) bindings[31],
                (android.view.View) bindings[32]);
        // setRootTag ties this binding to the root view so the data-binding library can find it
        // from the view later.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags, here, in hasPendingBindings and in executeBindings,
        // holds the binding's lock.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No variable id is accepted; returning false tells the caller the variable was not set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so no change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing to 0 is the only work done, which makes hasPendingBindings false again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
