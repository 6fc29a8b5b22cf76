/*
 * Binds a card layout whose CardView root holds one ImageView, passing both to BannersCellBinding.
 * The id imgServiceIcon maps to slot 1 and the root takes slot 0, so mapBindings fills two slots.
 * There are no variables: invalidateAll sets one pending flag and executeBindings only clears it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ServiceIconCardBinding extends BannersCellBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsById = new android.util.SparseIntArray();
    static {
        viewsById.put(com.ridery.R.id.imgServiceIcon, 1);
    }

    public ServiceIconCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the single mapped icon id plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsById));
    }
    private ServiceIconCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // ctContent is the CardView root from slot 0, held by the base class; its tag is cleared
        // after lookup.
        this.ctContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0b1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No values are bound, so the pass only resets the flag that invalidateAll set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // 0x1 marks a full rebind; there are no variables
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable is declared, so every id is refused.
        return false;
    }
}
