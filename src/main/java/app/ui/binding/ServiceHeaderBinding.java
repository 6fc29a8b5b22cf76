/*
 * Concrete data binding for a service header layout with a title text, a service icon and a
 * notification image, none of which takes a bound value. mapBindings collects four views, with the
 * root at index 0 and the ids listed in sViewsWithIds at 1 to 3, and passes them to the
 * ServiceComponentItemBinding constructor. It has no variables or observed fields, so a rebind
 * only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ridery.R;

/**
 * Layout for service header with icon, title and notification image.
 */
public class ServiceHeaderBinding extends ServiceComponentItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child id to its slot in the array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.imgServiceIcon, 2);
        sViewsWithIds.put(R.id.imgNotification, 3);
    }

    private long mDirtyFlags = -1L;

    public ServiceHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root
                , ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ServiceHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the base constructor expects: root, notification image
        // (3), service icon (2), title (1).
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty flag, so hasPendingBindings stays true until the first executeBindings
        // clears it.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
