/*
 * Concrete binding for fragment_otp. The constructor collects the root and six id-bearing views
 * into an array, passes them to the parent class, tags the root, and schedules one rebind. With no
 * variables and no observed fields, a rebind only clears mDirtyFlags, so hasPendingBindings turns
 * false after the first executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ridery.R;

public class OtpFragmentBindingImpl extends OtpFragmentBinding {

    /**
     * No layouts are included, so no slots are reserved for nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is kept for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llPassword, 1);
        sViewsWithIds.put(R.id.tvOtpHint, 2);
        sViewsWithIds.put(R.id.otp_view, 3);
        sViewsWithIds.put(R.id.tvResendCodeTime, 4);
        sViewsWithIds.put(R.id.tvEditMobileNumber, 5);
        sViewsWithIds.put(R.id.btnVerifyOtp, 6);
    }
    // views
    @NonNull
    private final LinearLayout llRoot;
    // pending rebind flags; non-zero means a rebind is still due
    private long mDirtyFlags = -1L;

    public OtpFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 7 slots, the root at 0 plus the six mapped ids at 1 to 6; for example
        // R.id.btnVerifyOtp maps to 6 and becomes btnVerifyOtp.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OtpFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked, which is why
        // onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.jalnoria.eber.components.PinView) bindings[3]
            , (com.jalnoria.eber.components.MyFontTextView) bindings[5]
            , (com.jalnoria.eber.components.MyFontTextView) bindings[2]
            , (com.jalnoria.eber.components.MyFontTextView) bindings[4]
            );
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores the binding on it.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the lowest bit, since there are no variables that need flags of their
                // own.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, once the flag is already set.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, since nothing observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the flags under the same lock
            // that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for any id: this layout has no variables to accept.
        return false;
    }
}
