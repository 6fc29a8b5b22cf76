/*
 * Data-binding implementation for the mobile number entry layout, which declares no variables and
 * observes nothing. The constructor maps six views into slots, keeps the root container and hands
 * the other five to the base class. invalidateAll, hasPendingBindings and executeBindings only
 * manage a dirty flag, because there are no expressions to evaluate.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.MyFontEdittextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ridery.R;

public class MobileNumberInputBinding extends LoginFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout container;
    private long mDirtyFlags = -1L;

    public MobileNumberInputBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the slot count: slot 0 is the root container and slots 1 to 5 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MobileNumberInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable sources. The casts follow the slot numbers in sViewsWithIds; for
        // example, slot 5 is btnGetOtp and slot 4 is etContactNumber.
        super(bindingComponent, root, 0, (FloatingActionButton) bindings[5],
                (MyFontEdittextView) bindings[4], (MyFontTextView) bindings[2],
                (LinearLayout) bindings[1], (MyFontTextView) bindings[3]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks work as pending; executeBindings has nothing to write, so
            // it only clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMobileNumber, 1);
        sViewsWithIds.put(R.id.ivGetMovingWith, 2);
        sViewsWithIds.put(R.id.tvCountryCode, 3);
        sViewsWithIds.put(R.id.etContactNumber, 4);
        sViewsWithIds.put(R.id.btnGetOtp, 5);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // This layout has no variable ids, so every attempt to set one is rejected.
        return false;
    }
}
