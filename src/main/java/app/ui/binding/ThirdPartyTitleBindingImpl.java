/*
 * Binds one nullable string, thirdPartyText, to messageText in a ConstraintLayout-rooted title
 * layout. setThirdPartyText stores the value, sets dirty bit 1 and schedules a rebind.
 * executeBindings takes and clears the bits under the lock and writes the text when bit 1 or the
 * invalidate bit 2 is set. The layout registers no observable fields, so onFieldChange never marks
 * anything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.ridery.R;

public class ThirdPartyTitleBindingImpl extends TripThirdPartyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slot 2 of the mapBindings array is the view with this id; slots 0 and 1 hold tagged
        // views, which gives the three slots requested below.
        sViewsWithIds.put(R.id.tvThirdPartyTitle, 2);
    }

    public ThirdPartyTitleBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ThirdPartyTitleBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (MyAppTitleFontTextView) bindings[2],
                (MyFontTextView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.messageText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough, because the 0x3 mask in executeBindings includes it; the
            // first pass writes the text, which is null if it was never set.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is ever registered here, so there is nothing to react to.
        return false;
    }

    @Override
    public void setThirdPartyText(@Nullable String thirdPartyText) {
        this.thirdPartyText = thirdPartyText;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        // requestRebind schedules executeBindings rather than writing the text right away, so
        // several setter calls before the pass lead to a single write of the latest value.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        String thirdPartyText = this.thirdPartyText;

        if ((dirtyFlags & 0x3L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, thirdPartyText);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each variable is set under the id its setter notifies.
        if (13 == variableId) {
            setThirdPartyText((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
