/*
 * Binds an empty-state item made of an icon, a title, a description and a schedule-trip button,
 * passing them to NoItemBinding and keeping the ConstraintLayout root locally. viewsById maps the
 * four ids to slots 1 to 4 and the root takes slot 0, so mapBindings fills five slots. With no
 * variables, invalidateAll sets a single pending flag and executeBindings only clears it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScheduleTripItemBinding extends NoItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsById = new android.util.SparseIntArray();
    static {
        viewsById.put(com.ridery.R.id.ivIcon, 1);
        viewsById.put(com.ridery.R.id.tvTitle, 2);
        viewsById.put(com.ridery.R.id.tvDesc, 3);
        viewsById.put(com.ridery.R.id.btnScheduleTrip, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ScheduleTripItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the four mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsById));
    }
    private ScheduleTripItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's order: button from slot 4, icon from 1, description
        // from 3, then title from 2.
        super(bindingComponent, root, 0
            , (com.jalnoria.eber.components.MyFontButton) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.jalnoria.eber.components.MyTitleFontTextView) bindings[3]
            , (com.jalnoria.eber.components.MyTitleFontTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapBindings has resolved the views.
        this.rootLayout.setTag(null);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // 0x1 marks a full rebind; there are no variables
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id because the layout has no variables.
        return false;
    }
}
